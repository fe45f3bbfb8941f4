/*
 * Action handler for mode configuration on the system option mode resource, accepting PUT and
 * answering synchronously. invokeSync checks the storage series, takes the target id from the URI
 * and the parameters from the action body, and lets ActionModeConfigurationLogic apply them,
 * returning the resulting SystemOptionMode with HTTP 200. GET on the action is refused with 404,
 * and validation goes through a SystemOptionModeValidationManager, the same manager type
 * SystemOptionModeHandler uses.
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
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic.ActionModeConfigurationLogic;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic.ActionModeConfigurationModel;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.validator.SystemOptionModeValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.validator.SystemOptionModeValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.SystemOptionMode;
import com.elbelio.hscs.focus.rip.rest.utils.ValidationUtil;

import java.net.HttpURLConnection;

import javax.ws.rs.WebApplicationException;

public class ModeConfigurationActionHandler extends DefaultAction {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModeConfigurationActionHandler.class);

	public ModeConfigurationActionHandler(RipManagerContext rip, String resourceType) {
		super(RestActionDef.ObjectActions.ModeConfiguration, rip, resourceType);
		// Registers the action as synchronous for PUT, which is why invokeSync does the work
		// directly instead of returning a job.
		setSyncApi(NumOfInstance.INDEFINITE, AllowMethod.PUT);
		// The validator is keyed by SystemOptionModeHandler's class and the resource type, the
		// same key SystemOptionModeHandler registers, so action and resource requests are checked
		// by the same validator type.
		validationManager.registerValidator(new ValidatorTypeInfo(SystemOptionModeHandler.class, resourceType), new SystemOptionModeValidator());
	}

	@Override
	public HttpResult<?> invokeSync(RestQuery query) throws RipException {
		final String METHOD_NAME = "invokeSync";
		final Object[] logParam = { "query" + "=" + query };
		logger.beginHandlerMethod(METHOD_NAME, logParam);

		try {
			ValidationUtil.storageValidationIsReleasedAfterSpecifiedSeries(query, StorageSeries.HM850);
			final Authentication auth = query.getAuthentication();

			ActionModeConfigurationLogic modeConfigLogic = new ActionModeConfigurationLogic();

			// The object id from the URI names which mode is being configured.
			String modeSettingTargetId = query.getObjectId();
			// The casts assume the body was parsed as an ActionTemplateBodyModel whose parameters
			// are an ActionModeConfigurationModel; any other body type fails here with
			// ClassCastException.
			ActionModeConfigurationModel actionModeConfigurationModel = (ActionModeConfigurationModel) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();
			SystemOptionMode som = modeConfigLogic.configurationMode(rip, auth, modeSettingTargetId, actionModeConfigurationModel);
			return new HttpResult<>(HttpURLConnection.HTTP_OK, som);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public <T extends TemplateBodyModelBase> T getDataObject(RestQuery query) throws RipException {
		// This resource should not be accessed by GET command.
		throw new WebApplicationException(HttpURLConnection.HTTP_NOT_FOUND);
	}

	@Override
	protected void registerValidationManager() {
		// Supplies the validation manager that the constructor calls registerValidator on, so
		// validationManager must be set before that call runs.
		validationManager = new SystemOptionModeValidationManager(resourceType);
	}
}
