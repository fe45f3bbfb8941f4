/*
 * Starts the asynchronous job that adds external paths to one external path group. The constructor
 * builds this action's own validation manager with the add/remove validator and enables locking.
 * invokeAsync reads the request template and the group id from the query, hands them to an
 * AddExternalPathJob through setup, and returns the job wrapped in an AsyncHttpResult. An
 * UnknownHostException raised while building the job becomes a 400 error that names the iSCSI IP
 * address from the template.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic.AddDeleteExternalPathTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic.AddExternalPathJob;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.validator.ExternalPathGroupAddRemoveActionValidator;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.validator.ExternalPathGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalPathGroupObjectIdModel;

import java.net.UnknownHostException;

import javax.ws.rs.WebApplicationException;

public class AddExternalPathInvokeAction extends DefaultAction {

	/** Logger */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(AddExternalPathInvokeAction.class);

	/**
	 * Constructor
	 * 
	 * @param rip
	 *            RipManagerContext
	 */
	public AddExternalPathInvokeAction(RipManagerContext rip, String resourceType) {
		super(RestActionDef.ObjectActions.AddExternalPath, rip, resourceType);
		
		// The action gets its own ExternalPathGroupValidationManager, so the add/remove validator
		// registered here applies to this action's requests and not to the handler's GET requests.
		validationManager = new ExternalPathGroupValidationManager(resourceType);
		validationManager.registerValidator(new ValidatorTypeInfo(ExternalPathGroupHandler.class, resourceType), new ExternalPathGroupAddRemoveActionValidator());
		enableLock();
	}

	@Override
	public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
		String METHOD_NAME = "invokeAsync";
		logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
		// The template is read before the try block so that the catch block can put the rejected
		// iSCSI IP address value into the error message.
		AddDeleteExternalPathTemplate template = (AddDeleteExternalPathTemplate) query.getTemplate();
		try {
			Authentication auth = query.getAuthentication();
			AddExternalPathJob job = new AddExternalPathJob(resourceType, rip, auth, query);
			ExternalPathGroupObjectIdModel objectIdModel = (ExternalPathGroupObjectIdModel) query.getObjectIdModel();
			// The group id is passed to the job as a string, and setup must run before the job is
			// wrapped in the result.
			job.setup(objectIdModel.getExternalPathGroupId().toString(), template);
			return new AsyncHttpResult(job);
		} catch (UnknownHostException e) {
			LogMsg bodyInputMsg = RipMessage.get()
					.FW_REST_VALIDATOR_INVALID_CHARACTER("iscsiIpAddress", template.getIscsiIpAddress());
			LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
					ErrorUtil.getMessage(bodyInputMsg, query.getContext()));
			throw new RestException(400, msg, e);
		} finally {
			// Runs on success and on failure, so each begin log entry gets a matching end entry.
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public <T extends TemplateBodyModelBase> T getDataObject(RestQuery query) throws RipException {
		// This action has no data object to return, so any request for one is answered with HTTP
		// 404.
		throw new WebApplicationException(404);
	}

	
}
