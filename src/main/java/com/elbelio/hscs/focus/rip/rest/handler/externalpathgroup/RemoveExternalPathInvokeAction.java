/*
 * Starts the asynchronous job that removes external paths from one external path group. It works
 * like the add action: its own validation manager carries the add/remove validator, locking is
 * enabled, and invokeAsync passes the template and group id to a RemoveExternalPathJob. The job is
 * then returned wrapped in an AsyncHttpResult. There is no special handling of an unknown host;
 * any exception from building the job propagates to the caller.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic.AddDeleteExternalPathTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic.RemoveExternalPathJob;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.validator.ExternalPathGroupAddRemoveActionValidator;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.validator.ExternalPathGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalPathGroupObjectIdModel;

import javax.ws.rs.WebApplicationException;

public class RemoveExternalPathInvokeAction extends DefaultAction {

	/** Logger */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoveExternalPathInvokeAction.class);

	/**
	 * Constructor
	 * 
	 * @param rip
	 *            RipManagerContext
	 */
	public RemoveExternalPathInvokeAction(RipManagerContext rip, String resourceType) {
		super(RestActionDef.ObjectActions.RemoveExternalPath, rip, resourceType);
		
		validationManager = new ExternalPathGroupValidationManager(resourceType);
		validationManager.registerValidator(new ValidatorTypeInfo(ExternalPathGroupHandler.class, resourceType), new ExternalPathGroupAddRemoveActionValidator());
		// Locking is enabled in the same way as for the add action, so both path-changing actions
		// use the same locking setup.
		enableLock();
	}

	@Override
	public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
		String METHOD_NAME = "invokeAsync";
		logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
		try {
			Authentication auth = query.getAuthentication();
			AddDeleteExternalPathTemplate template = (AddDeleteExternalPathTemplate) query.getTemplate();
			RemoveExternalPathJob job = new RemoveExternalPathJob(resourceType, rip, auth, query);
			ExternalPathGroupObjectIdModel objectIdModel = (ExternalPathGroupObjectIdModel) query.getObjectIdModel();
			// The job gets the group id as a string, together with the same template type that the
			// add action uses.
			job.setup(objectIdModel.getExternalPathGroupId().toString(), template);
			return new AsyncHttpResult(job);
		} finally {
			// Logs the end of the method even when building or setting up the job throws.
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public <T extends TemplateBodyModelBase> T getDataObject(RestQuery query) throws RipException {
		// Like the add action, this action has no data object to return, so any request for one is
		// answered with HTTP 404.
		throw new WebApplicationException(404);
	}

	
}
