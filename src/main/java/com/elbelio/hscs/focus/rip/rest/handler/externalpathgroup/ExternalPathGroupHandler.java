/*
 * Serves REST GET requests for external path groups, both for a single group and for the whole
 * collection. The handler also registers the add-path and remove-path actions, which run as
 * separate asynchronous jobs. Both GET methods read groups through the same
 * GetExternalPathGroupLogic, and a boolean flag tells it whether a single group or the collection
 * is wanted. The registerValidationManager override supplies an
 * ExternalPathGroupValidationManager, and the constructor registers the GET validator into that
 * manager.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.logic.GetExternalPathGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.validator.ExternalPathGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.externalpathgroup.validator.ExternalPathGroupValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalPathGroup;

import java.util.List;

/**
 * ExternalPathGroup REST Handler
 */
public class ExternalPathGroupHandler extends DefaultObjectHandler {
	/**
	 * A single logic instance is created in the constructor and shared by both GET methods.
	 */
	private GetExternalPathGroupLogic  logic;

	/** Logger */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalPathGroupHandler.class);

	/**
	 * Constructor
	 * 
	 * @param rip
	 *            RipManagerContext
	 */
	public ExternalPathGroupHandler(RipManagerContext rip) {
		super(RestResourceDef.Objects.ExternalPathGroup, rip);
		logic = new GetExternalPathGroupLogic();
				
		// GET is the only method set up for the resource URIs; adding or removing paths goes
		// through the registered actions instead.
		setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
		setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);

	    registerAction(new AddExternalPathInvokeAction(rip, resourceType));
	    registerAction(new RemoveExternalPathInvokeAction(rip, resourceType));

	    
	    // This registers the GET-side validator, keyed by this handler class and resource type, in
	    // the inherited validation manager. The two actions register their own validator in their
	    // own managers.
	    validationManager.registerValidator(new ValidatorTypeInfo(ExternalPathGroupHandler.class, resourceType),
				new ExternalPathGroupValidator());
	}

	@Override
	public HttpResult<ExternalPathGroup> handleSingleGetMethodSync(RestQuery query) throws RipException {
		String METHOD_NAME = "handleSingleGetMethodSync";
		try {
			logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
			List<ExternalPathGroup> externalPathGroups = logic.getExternalPathGroup(query, rip, true);
			// An empty result means no group matched the requested id, and the request is answered
			// with HTTP 404 and an invalid-argument message.
			if (externalPathGroups.size() < 1) {
				LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
				throw new RestException(404, msg);
			}
			// Only the first group is returned; any further entries in the list are ignored.
			ExternalPathGroup externalPathGroup = externalPathGroups.get(0);
			return new HttpResult<ExternalPathGroup>(200, externalPathGroup);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	public HttpResult<ResourceCollection<ExternalPathGroup>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
		String METHOD_NAME = "handleCollectionGetMethodSync";
		try {
			logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
			// Passing false asks for the collection; an empty list is still returned as a 200
			// response with an empty ResourceCollection.
			List<ExternalPathGroup> externalPathGroup = logic.getExternalPathGroup(query, rip, false);
			ResourceCollection<ExternalPathGroup> ret = new ResourceCollection<ExternalPathGroup>(externalPathGroup);
			return new HttpResult<ResourceCollection<ExternalPathGroup>>(200, ret);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	@Override
	protected void registerValidationManager() {
		// Supplies the ExternalPathGroupValidationManager that the constructor's validator
		// registration is added to.
		validationManager = new ExternalPathGroupValidationManager(resourceType);
	}
	

}
