/*
 * REST handler that serves the system option resource as a single-instance, GET-only object. Each
 * GET checks that the target storage passes the HM850 series check, then delegates to
 * GetSystemOptionLogic, which reads the settings over a CLI channel, and returns them with HTTP
 * 200.
 */
package com.elbelio.hscs.focus.rip.rest.handler.systemoption;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.systemoption.logic.GetSystemOptionLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.SystemOption;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

import java.net.HttpURLConnection;

public class SystemOptionHandler extends DefaultObjectHandler {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SystemOptionHandler.class);

	public SystemOptionHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.SystemOption, rip);
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
	}

	@Override
	public HttpResult<SystemOption> handleSingleGetMethodSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handleSingleGetMethodSync";
		final Object[] logParam = { "query" + "=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		// Runs before any CLI channel is opened, so storage that fails the HM850 series check
		// never reaches a device query.
		ValidationUtil.storageValidationIsReleasedAfterSpecifiedSeries(query, StorageSeries.HM850);
		final Authentication auth = query.getAuthentication();

		try {
			// A fresh logic object is made per request; it has no fields, so concurrent requests
			// share only rip.
			GetSystemOptionLogic logic = new GetSystemOptionLogic();
			SystemOption som = logic.getSystemOption(rip, auth);
			return new HttpResult<>(HttpURLConnection.HTTP_OK, som);
		} finally {
			// In finally so the method end is logged whether the logic returns or throws.
			logger.endMethod(METHOD_NAME);
		}
	}

}
