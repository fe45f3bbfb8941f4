/*
 * Serves a read-only collection of short-range monitoring times. A GET first rejects with 404 any
 * product type that is not on GUM. It then passes the query's authentication to
 * GetShortRangeMonitorTimeLogic, which checks the user's role, reads monitor data from the storage
 * and turns each enabled entry into a ShortRangeMonitorTime. The list is wrapped in a
 * ResourceCollection and returned with 200.
 */
package com.elbelio.hscs.focus.rip.rest.handler.shortrangemonitortime;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.shortrangemonitortime.logic.GetShortRangeMonitorTimeLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ShortRangeMonitorTime;

import java.net.HttpURLConnection;
import java.util.List;

public class ShortRangeMonitorTimeHandler extends DefaultObjectHandler {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ShortRangeMonitorTimeHandler.class);

	/**
	 * One logic instance serves every request to this handler, and it holds no instance fields.
	 */
	private GetShortRangeMonitorTimeLogic logic = new GetShortRangeMonitorTimeLogic();

	public ShortRangeMonitorTimeHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.ShortRangeMonitorTime, rip);

		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
	}

	@Override
	public HttpResult<ResourceCollection<ShortRangeMonitorTime>> handleCollectionGetMethodSync(RestQuery query)
			throws RipException {
		final String METHOD_NAME = "handleCollectionGetMethodSync";

		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		// The product check runs before any storage call, so an unsupported product gets 404
		// rather than a role or communication error.
		checkPfRestOnGum(query);
		
		// The logic throws RestException with 403 when the role lacks the short-range get
		// permission, and with 500 when the storage reply has a non-zero return code.
		List<ShortRangeMonitorTime> results = logic.getMonitoringTime(query.getAuthentication());
		
		// Entries keep ascending index order, and when no bit is enabled an empty collection is
		// still returned with 200.
		ResourceCollection<ShortRangeMonitorTime> ret = new ResourceCollection<ShortRangeMonitorTime>(results);

		logger.endMethod(METHOD_NAME);
		return new HttpResult<ResourceCollection<ShortRangeMonitorTime>>(HttpURLConnection.HTTP_OK, ret);
	}
	
	private void checkPfRestOnGum(RestQuery query) throws RestException{
		if (!CommonEnvironmentHolder.getInstance().getEnv().getProductType().isOnGUM()) {
			// The message carries the request path, the original HTTP method and the storage
			// device id.
			LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(query.getRequestData().getContext().getUriInfo().getPath(), query.getContext().getOriginalHttpMethod(), query.getStorage().getDevId());
			throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
		}
	}
}
