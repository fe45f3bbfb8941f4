/*
 * Exposes the short-range monitor setting as one object that can be read with GET and changed with
 * PUT. Neither handler does work of its own: each builds a SalamanderHttpClient from the manager
 * context and the incoming query, passes the query to proxySingleRequest and returns that client's
 * result cast to the setting type. Both methods are registered as not requiring login, and PUT is
 * marked as a synchronous API.
 */
package com.elbelio.hscs.focus.rip.rest.handler.shortrangemonitorsetting;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.client.handler.SalamanderHttpClient;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.model.v1.ShortRangeMonitorSetting;

public class ShortRangeMonitorSettingHandler extends DefaultObjectHandler {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ShortRangeMonitorSettingHandler.class);

	public ShortRangeMonitorSettingHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.ShortRangeMonitorSetting, rip);

		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT);

		setSyncApi(NumOfInstance.SINGLE, AllowMethod.PUT);

		setLoginIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.GET);
		setLoginIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.PUT);
	}

	@Override
	public HttpResult<ShortRangeMonitorSetting> handleSingleGetMethodSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handleSingleGetMethodSync";

		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		// A new client is created for each request from the same query it then forwards, so no
		// client state carries over between calls.
		SalamanderHttpClient client = new SalamanderHttpClient(rip, query, null);

		try {
			return (HttpResult<ShortRangeMonitorSetting>) client.proxySingleRequest(ShortRangeMonitorSetting.class, query);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public HttpResult<ShortRangeMonitorSetting> handlePutMethodSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handlePutMethodSync";

		Object[] logParam = { "query=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		SalamanderHttpClient client = new SalamanderHttpClient(rip, query, null);

		try {
			// This is the same call as in the GET handler, so any difference between PUT and GET
			// comes only from the query passed along.
			return (HttpResult<ShortRangeMonitorSetting>) client.proxySingleRequest(ShortRangeMonitorSetting.class, query);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
}
