/*
 * Handles the REST object action that assigns a virtual LDEV ID to an LDEV, split into a
 * precondition check and an asynchronous job. getDataObject rejects some storage models with 404.
 * It then reads the LDEV over a channel and returns an empty VirtualLdevTemplate only when the
 * LDEV's current virtual ID passes the check. invokeAsync validates the query, takes the physical
 * LDEV ID from the object ID and the target virtual ID from the body parameters, and hands both to
 * an AssignVirtualLdevJob wrapped in an AsyncHttpResult.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.AssignVirtualLdevJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.VirtualLdevTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;

import java.net.HttpURLConnection;

public class AssignVirtualLdevIdAction extends DefaultAction {

	/**
	 * Per-instance LDEV lookup, used by getDataObject to read the target LDEV's current virtual
	 * ID.
	 */
	private GetLdevLogic logic = new GetLdevLogic();
	/** default logger */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(AssignVirtualLdevIdAction.class);

	public AssignVirtualLdevIdAction(RipManagerContext rip, String resourceType) {
		super(RestActionDef.ObjectActions.LdevAssignVirtualLdevId, rip, resourceType);
		// Adds LdevValidator for LdevHandler-typed resources to validationManager, which this
		// class creates in registerValidationManager. enableLock opts the action into the base
		// class's locking.
		validationManager.registerValidator(new ValidatorTypeInfo(LdevHandler.class, resourceType),
				new LdevValidator());
		this.enableLock();
	}

	@Override
	public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
		final String METHOD_NAME = "invokeAsync";
		logger.beginHandlerMethod(METHOD_NAME, new Object[]{"query=" + query});

		// Dynamic validation runs before any of the casts or field reads below.
		LdevDynamicValidatorUtil.dynamicallyValidate(query);
		Authentication auth = query.getAuthentication();
		LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
		// The body must be an ActionTemplateBodyModel whose parameters object is a
		// VirtualLdevTemplate; any other type fails with ClassCastException here.
		VirtualLdevTemplate template = (VirtualLdevTemplate) ((ActionTemplateBodyModel)query.getBodyRootModel()).getParameters();

		Integer physicalLdevId = ldevObjectIdModel.getLdevId();
		// Both IDs are boxed and are passed to the job unchanged, null included.
		Integer virtualLdevId = template.getVirtualLdevId();

		// The storage change is delegated to the job; this method itself does not touch the LDEV.
		AssignVirtualLdevJob job = new AssignVirtualLdevJob(resourceType, rip, auth, query);
		job.setup(physicalLdevId, virtualLdevId);

		logger.endMethod(METHOD_NAME);
		return new AsyncHttpResult(job);
	}

	@Override
	public VirtualLdevTemplate getDataObject(RestQuery query) throws RipException {
		final String METHOD_NAME = "getDataObject";
		logger.beginHandlerMethod(METHOD_NAME, new Object[]{"query=" + query});

		// Storage models matched by checkIsX700Storage do not offer this action, so the request
		// fails with 404 and a message naming the request path, the original HTTP method and the
		// storage device ID.
		if(StorageModelUtil.checkIsX700Storage(query.getStorage().getModel())) {
			LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
					query.getRequestData().getContext().getUriInfo().getPath().toString(), query.getContext().getOriginalHttpMethod(), query.getStorage().getDevId());
			throw new RestException(HttpURLConnection.HTTP_NOT_FOUND,msg);
		}

		VirtualLdevTemplate template = new VirtualLdevTemplate();
		Authentication auth = query.getAuthentication();
		LdevObjectIdModel ldevObjectIdModel = (LdevObjectIdModel) query.getObjectIdModel();
		// The LDEV ID must be non-null here, because toString is called on it for the lookup.
		Integer ldevNum = ldevObjectIdModel.getLdevId();

		try {
			// Try-with-resources closes the channel even when the precondition check throws.
			try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
				Ldev ldev = logic.getLdev(query.getStorage(), session, ldevNum.toString(), true, true);

				// only an LDEV whose virtual LDEV ID is 65534 passes the precondition
				if(ldev.getVirtualLdevId() != null && (ldev.getVirtualLdevId() == null || ldev.getVirtualLdevId() == 65534) ) {
				    template.setVirtualLdevId(null);
				} else {
					// A null virtual ID or any value other than 65534 ends with HTTP 412. For
					// example, a virtual ID of 100 is rejected, while 65534 yields a template
					// whose virtual ID is null.
					LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
					throw new RestException(HttpURLConnection.HTTP_PRECON_FAILED, msg);
				}
			}

			return template;
		} catch (RipException e) {
			throw e;
		} finally{
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Installs an LDEV-specific validation manager bound to this action's resource type; the
	 * constructor then registers LdevValidator on it.
	 */
	@Override
	protected void registerValidationManager() {
		validationManager = new LdevValidationManager(resourceType);
	}
}
