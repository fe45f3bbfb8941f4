/*
 * Exposes external parity groups as a REST resource: GET lists all groups or fetches one by ID,
 * POST creates a group, and DELETE removes one. Reads run synchronously over a channel opened per
 * request with the caller's authentication and go through the shared GetExternalParityGroupLogic.
 * Writes are only prepared here: each builds a create or delete job from the request, calls its
 * setup and returns it wrapped in an AsyncHttpResult, so the storage commands run when the job
 * executes. The constructor also registers three extra actions and a validator for the resource
 * type.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalParityGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic.CreateExternalParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic.DeleteExternalParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic.GetExternalParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator.ExternalParityGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.validator.ExternalParityGroupValidator;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupClassInfoLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.ExternalParityGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ExternalParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalParityGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class ExternalParityGroupHandler extends DefaultObjectHandler {

	/**
	 * Read logic built once in the constructor from the CLI field mapping and shared by both GET
	 * handlers.
	 */
	private GetExternalParityGroupLogic logic;

	private CliFieldMapping.CliJavaMapping<CliExternalParityGroup> defs = null;

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalParityGroupHandler.class);


    public ExternalParityGroupHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.ExternalParityGroup, rip);
        // The mapping must exist before the read logic is constructed, because that logic receives
        // it.
        defs = CliFieldMapping.createCliJavaMapping(CliExternalParityGroup.class);
        logic = new GetExternalParityGroupLogic(defs);
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
        // A single-instance DELETE may carry a body, which becomes the template read in
        // handleDeleteMethodAsync, for example to request a forced delete.
        setAllowReadBodyMethod(new UriType(NumOfInstance.SINGLE),
                new HashSet<>(Arrays.asList(new AllowMethod[]{AllowMethod.DELETE})));

        registerAction(new ExternalParityGroupClprInvokeAction(rip, resourceType));
        registerAction(new DisconnectInvokeAction(rip, resourceType));
        registerAction(new ExternalParityGroupAssignMpBladeAction(rip, resourceType));

        // Registers on validationManager, so that field must already be set when this line runs;
        // registerValidationManager supplies it.
        validationManager.registerValidator(
                new ValidatorTypeInfo(
                        ExternalParityGroupHandler.class,
                        resourceType),
                        new ExternalParityGroupValidator());
    }


    @Override
    public HttpResult<ResourceCollection<ExternalParityGroup>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";

        try {
        	logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
            Authentication auth = query.getAuthentication();

            // The channel is opened with the caller's authentication and closed when this block
            // exits, whether the method returns or throws.
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                List<ExternalParityGroup> externalParityGroup = logic.getAllExternalParityGroups(session);

                ExternalParityGroupQueryModel externalParityGroupQueryModel = (ExternalParityGroupQueryModel)query.getQueryModel();
                // Class details are fetched only when there is at least one group and the query's
                // detail-info type asks for class data, so an empty result never triggers the
                // extra lookup.
                if (!externalParityGroup.isEmpty()) {
                    if (ClassAndPairQueryUtil.hasClassQueryParameter(externalParityGroupQueryModel.getDetailInfoType()) == true) {
                        GetParityGroupClassInfoLogic classInfoLogic = new GetParityGroupClassInfoLogic();
                        // The same list instance is passed in and wrapped in the response
                        // afterwards, and the call's return value is not used.
                        classInfoLogic.getExternalParityGroupClassInfo(rip, query, externalParityGroup);
                    }
                }

                // An empty list still yields a 200 response with an empty collection.
                ResourceCollection<ExternalParityGroup> ret = new ResourceCollection<ExternalParityGroup>(externalParityGroup);

                return new HttpResult<ResourceCollection<ExternalParityGroup>>(200, ret);
            } catch (RipException ex) {
                throw ex;
            }
        } finally {
        	logger.endMethod(METHOD_NAME);
        }
    }


    @Override
    public HttpResult<ExternalParityGroup> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";

        try {
        	logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
	        // The group ID comes from the URI's object ID model, not from the query parameters.
	        ExternalParityGroupObjectIdModel externalParityGroupObjectId = (ExternalParityGroupObjectIdModel)query.getObjectIdModel();
	        String externalParityGroupId = externalParityGroupObjectId.getExternalParityGroupId();
	        Authentication auth = query.getAuthentication();

	        try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
	            ExternalParityGroup externalParityGroup = logic.getExternalParityGroup(session, externalParityGroupId);

	            // A group that the lookup does not return is reported as 404, not as an empty 200.
	            if (DataCheckUtils.checkIsNull(externalParityGroup)) {
	                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
	                throw new RestException(404, msg);
	            }
	            return new HttpResult<ExternalParityGroup>(200, externalParityGroup);
	        } catch (RipException ex) {
	            throw ex;
	        }
        } finally {
        	logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Only sets up the job here; the group is registered when the returned job runs.
     */
    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";

        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
        try {
            Authentication auth = query.getAuthentication();
            // The request body becomes the create template, and its fields are turned into CLI
            // options by the job.
            ExternalParityGroup template = (ExternalParityGroup)query.getBodyRootModel();
            CreateExternalParityGroupLogic job = new CreateExternalParityGroupLogic(resourceType, rip, auth, query);
            job.setup(template);
            return new AsyncHttpResult(job);
        } finally {
			logger.endMethod(METHOD_NAME);
		}
    }

    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";

        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
        try {
            Authentication auth = query.getAuthentication();
            ExternalParityGroupObjectIdModel externalParityGroupObjectIdModel = (ExternalParityGroupObjectIdModel)query.getObjectIdModel();
            String externalParityGroupId = externalParityGroupObjectIdModel.getExternalParityGroupId();
            // May be null when the DELETE request has no body; the delete job then sends no force
            // option.
            ExternalParityGroup template = (ExternalParityGroup)query.getBodyRootModel();
            DeleteExternalParityGroupLogic job = new DeleteExternalParityGroupLogic(resourceType, rip, auth, query);
            job.setup(template, externalParityGroupId);
            return new AsyncHttpResult(job);
        } finally {
			logger.endMethod(METHOD_NAME);
		}
    }


	@Override
	protected void registerValidationManager() {
		// Called by the base handler to install the external-parity-group-specific validation
		// manager that the constructor then registers a validator on.
		validationManager = new ExternalParityGroupValidationManager(resourceType);
	}

}
