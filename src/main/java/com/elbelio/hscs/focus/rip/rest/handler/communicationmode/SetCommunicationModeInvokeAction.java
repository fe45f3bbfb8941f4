/*
 * Accepts a request to change a storage's communication mode and returns the change as an
 * asynchronous job. invokeAsync first rejects the request with 412 when the environment runs in
 * non-root mode, then with 403 when the caller lacks the initial-setting role. Only after both
 * checks pass does it read the change template from the request body, build a
 * SetCommunicationModeJob for the caller's authentication and query, and return it wrapped in an
 * AsyncHttpResult. Request validation is delegated to CommunicationModeValidator.
 */
package com.elbelio.hscs.focus.rip.rest.handler.communicationmode;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.StorageUserManagementUtils;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.communicationmode.logic.SetCommunicationModeJob;
import com.elbelio.hscs.focus.rip.rest.handler.communicationmode.logic.SetCommunicationModeTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.communicationmode.validator.CommunicationModeValidator;

/**
 * Invoke action that changes the communication mode.
 *
 */
public class SetCommunicationModeInvokeAction extends DefaultAction {
	private static ICommonLogger logger
			= CommonLoggerFactory.getLogger(SetCommunicationModeInvokeAction.class);

	/**
	 * Constructor.
	 *
	 * @param rip The RIP context object.
	 * @param resourceType The resource type of service.
	 */
	public SetCommunicationModeInvokeAction(RipManagerContext rip, String resourceType) {
		// Binds this action to the CommunicationModeChange service action for the resource type it
		// is given.
		super(RestActionDef.ServiceActions.CommunicationModeChange, rip, resourceType);
	}

	/*
	 * (non Javadoc)
	 * @see com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction#invokeAsync(com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery)
	 */
	@Override
	public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
		String METHOD_NAME = "invokeAsync";
		logger.beginHandlerMethod(METHOD_NAME, new Object[] { "query=" + query });

		// Check enable non-root mode
		boolean isNonRootMode = CommonEnvironmentHolder.getInstance().getEnv().isEnableNonRootMode();
		// Non-root mode is checked before the role, so in that mode every caller gets 412,
		// whatever their rights.
		if (isNonRootMode) {
			LogMsg msg = RipMessage.get().REST_NON_ROOT_CHANGE_INSTANCE_UNSUPPORTED();
			throw new RestException(412, msg);
		}

		// Check the user right.
		Authentication auth = query.getAuthentication();
		if (!StorageUserManagementUtils.hasInitialSettingRole(auth)) {
			LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
			throw new RestException(403, msg);
		}

		// The body must be an action template whose parameters are a SetCommunicationModeTemplate;
		// any other body type fails here with a ClassCastException.
		SetCommunicationModeTemplate template = (SetCommunicationModeTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();

		SetCommunicationModeJob job = new SetCommunicationModeJob(rip, auth, query);
		// The job reads the requested communication modes from this template, so setup has to run
		// before the job executes.
		job.setup(template);

		logger.endMethod("invokeAsync");
		// Returns without waiting; the storage and instance changes happen when the job runs.
		return new AsyncHttpResult(job);
	}

	@Override
	protected void registerValidationManager() {
		// The validator is built for this action's resource type.
		this.validationManager = new CommunicationModeValidator(this.resourceType);
	}
}
