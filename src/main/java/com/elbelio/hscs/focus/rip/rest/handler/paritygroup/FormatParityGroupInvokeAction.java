/*
 * Runs the format-parity-group REST action as an asynchronous job. The constructor adds a
 * parity-group validator to the action's validation manager and turns on locking. invokeAsync
 * takes the parity group id from the request's object id and looks the group up over a channel
 * opened with the caller's authentication. If no group is found it answers 404; otherwise it hands
 * the id to a FormatParityGroupJob and returns that job wrapped in an AsyncHttpResult.
 */
package com.elbelio.hscs.focus.rip.rest.handler.paritygroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.FormatParityGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.util.ParityGroupUtil;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator.ParityGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator.ParityGroupValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;

/**
 * Format parity group invoke action
 * 
 * 
 */
public class FormatParityGroupInvokeAction extends DefaultAction {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(FormatParityGroupInvokeAction.class);

	public FormatParityGroupInvokeAction(RipManagerContext rip, String resourceType) {
		super(RestActionDef.ObjectActions.ParityGroupFormat, rip, resourceType);
		// The validator is keyed by the handler class together with this action's resource type.
		validationManager.registerValidator(new ValidatorTypeInfo(ParityGroupHandler.class, resourceType),
				new ParityGroupValidator());
		enableLock();		
	}

	@Override
	public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "invokeAsync";
		Object[] logParam = {"query=" + query};
		logger.beginHandlerMethod(METHOD_NAME, logParam);
		String parityGroupId = null;
		
		Authentication auth = query.getAuthentication();
		
		// The cast assumes every request routed here carries a parity group object id; any other
		// model type fails with a ClassCastException.
		ParityGroupObjectIdModel parityGroupObjectIdModel =	(ParityGroupObjectIdModel) query
				.getObjectIdModel();
		parityGroupId = parityGroupObjectIdModel.getParityGroupId();
		
		GetParityGroupLogic logic = ParityGroupUtil.getParityGroupLogicInstance();
		ParityGroup parityGroup = null;
		
		// Try-with-resources closes the lookup channel before the job is built, so the job gets no
		// open session from this method.
		try (IChannel session = RestUtil.openGeneralChannel(rip,auth)) {
			parityGroup = logic.getParityGroup(session, rip.getRmiApiCtrl(), query,
					parityGroupId,false);
		}

		// A missing group is reported as 404 before any job is created, so no asynchronous work
		// starts for an unknown id.
		if(parityGroup == null) {
			LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
            throw new RestException(404, msg);
		}
		
		FormatParityGroupJob job = new FormatParityGroupJob(resourceType, rip, auth,
				query);
		// The job is set up only with the id; it receives auth and query through its constructor.
		job.setup(parityGroupId);
		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
	}

	/**
	 * Replaces the base manager with the parity-group one, which the constructor then registers
	 * the validator into.
	 */
	@Override
	protected void registerValidationManager() {
		this.validationManager = new ParityGroupValidationManager(resourceType);

	}

}
