/*
 * REST handler for a single system option mode object, serving GET synchronously and PUT as an
 * asynchronous job, and owning the mode configuration action. Both methods first check the storage
 * series against HM850 and take the caller's authentication from the query. GET passes the object
 * id to GetSystemOptionModeLogic and returns the mode with HTTP 200; PUT builds a
 * ModifySystemOptionModeJob from the request and returns it wrapped in AsyncHttpResult.
 */
package com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode;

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
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic.GetSystemOptionModeLogic;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic.ModifySystemOptionModeJob;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.validator.SystemOptionModeValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.validator.SystemOptionModeValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.SystemOptionMode;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

import java.net.HttpURLConnection;

public class SystemOptionModeHandler extends DefaultObjectHandler {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SystemOptionModeHandler.class);

	public SystemOptionModeHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.SystemOptionMode, rip);
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.PUT, AllowMethod.GET);
		// The action receives this handler's resourceType, so it registers its validator under the
		// same key as the line below.
		registerAction(new ModeConfigurationActionHandler(rip, resourceType));
		validationManager.registerValidator(new ValidatorTypeInfo(SystemOptionModeHandler.class, resourceType), new SystemOptionModeValidator());
	}

	@Override
	public HttpResult<SystemOptionMode> handleSingleGetMethodSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handleSingleGetMethodSync";
		final Object[] logParam = { "query" + "=" + query };
		// Begin and end are paired through the finally below, so the end entry is logged on
		// success and on every exception, including a failed series check.
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		try {
			ValidationUtil.storageValidationIsReleasedAfterSpecifiedSeries(query, StorageSeries.HM850);
			final Authentication auth = query.getAuthentication();

			GetSystemOptionModeLogic logic = new GetSystemOptionModeLogic();
			// The object id selects which mode is read, unlike SystemOptionHandler, which reads
			// without one.
			SystemOptionMode som = logic.getSystemOptionMode(rip, auth, query.getObjectId());
			return new HttpResult<>(HttpURLConnection.HTTP_OK, som);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "handlePutMethodAsync";
		final Object[] logParam = { "query" + "=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		try {
			ValidationUtil.storageValidationIsReleasedAfterSpecifiedSeries(query, StorageSeries.HM850);
			final Authentication auth = query.getAuthentication();

			// The job gets the whole query along with resourceType, rip and auth, and setup then
			// receives the parsed body; the change itself is not made in this method.
			ModifySystemOptionModeJob job = new ModifySystemOptionModeJob(resourceType, rip, auth, query);

			// The cast assumes the PUT body was parsed as a SystemOptionMode; any other body type
			// throws ClassCastException.
			SystemOptionMode inputSom = (SystemOptionMode) query.getBodyRootModel();
			job.setup(inputSom);
			return new AsyncHttpResult(job);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	protected void registerValidationManager() {
		validationManager = new SystemOptionModeValidationManager(resourceType);
	}
}
