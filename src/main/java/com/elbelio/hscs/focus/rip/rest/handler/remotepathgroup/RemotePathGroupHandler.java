/*
 * Serves the REST resource for remote path groups: reads them synchronously and turns create,
 * modify and delete requests into asynchronous jobs. Every handler shares one
 * GetRemotePathGroupLogic, which lists groups over a channel opened per request and is also handed
 * to each job. The read paths take a relational entity id from the query and always discard its
 * temporary information in a finally block. The write paths first check the current groups where
 * needed, then fill a template, call setup on the job and wrap it in an AsyncHttpResult.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.CreateRemotePathGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.CreateRemotePathGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.DeleteRemotePathGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.DeleteRemotePathGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.GetRemotePathGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.ModifyRemotePathGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.ModifyRemotePathGroupTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.validator.RemotePathGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.validator.RemotePathGroupValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Rcu;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A handler class for the Remote Path Groups.
 */
public class RemotePathGroupHandler extends DefaultObjectHandler {

    /**
     * One logger for the class, assigned once in the static initializer; each handler method
     * brackets its work with beginHandlerMethod and endMethod calls on it.
     */
    private static ICommonLogger  logger;
    static {
        logger = CommonLoggerFactory.getLogger(RemotePathGroupHandler.class);
    }
    
    /**
     * Shared by every request this handler serves and passed into the create, modify and delete
     * jobs, so it must not hold per-request state.
     */
    private GetRemotePathGroupLogic logic;


    /**
     * Declares which HTTP methods each URI shape accepts, registers the add and remove path
     * actions and installs the validator for this resource type.
     */
    public RemotePathGroupHandler(final RipManagerContext rip) {
        super(RestResourceDef.Objects.Rcu, rip);

        logic = new GetRemotePathGroupLogic(rip);
        // A single group answers GET, PUT and DELETE, while the collection answers GET and POST,
        // so creation only happens on the collection URI.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.PUT, AllowMethod.DELETE);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
        registerAction(new AddRemotePathAction(rip, resourceType));
        registerAction(new RemoveRemotePathAction(rip, resourceType));

        // Only the mutating methods take the lock; the two GET paths run without it.
        enableLock(AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT);
        // This dereferences validationManager, so it must already be assigned when construction
        // reaches here; registerValidationManager is the method in this class that assigns it.
        validationManager.registerValidator(new ValidatorTypeInfo(RemotePathGroupHandler.class, resourceType), 
                new RemotePathGroupValidator());
    }

    @Override
    public HttpResult<? extends IResourceCollection> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        final Object[] logParam = new Object[] { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        // The same id filters the listing and is later passed to removeInfo, so the finally block
        // clears it whether the listing succeeds or throws.
        Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);
        Authentication auth = query.getAuthentication();
        try {
            // try-with-resources closes the channel before the finally block clears the temporary
            // information.
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                List<Rcu> remotePathGroupList = logic.getAllRemotePathGroups(session, substitutionId);
                ResourceCollection<Rcu> ret = new ResourceCollection<Rcu>(remotePathGroupList);
                return new HttpResult<ResourceCollection<Rcu>>(200, ret);
            }
        } catch (RipException rip) {
            throw rip;
        } finally {
            TemporaryInformationController.getInstance().removeInfo(substitutionId);
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public HttpResult<Rcu> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        final Object[] logParam = new Object[] { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);
        Authentication auth = query.getAuthentication();
        RemotePathGroupObjectIdModel remotePathGrpObjectIdModel = (RemotePathGroupObjectIdModel) query.getObjectIdModel();
        String remoteSerialNumber = remotePathGrpObjectIdModel.getRemoteSerialNumber();
        String remoteStorageTypeId = remotePathGrpObjectIdModel.getRemoteStorageTypeId();
        String pathGroupIdOrCuNumber = null;
        // When the model has no value the variable just stays null, so the logic receives null in
        // both cases.
        if (remotePathGrpObjectIdModel.getPathGroupIdOrCuNumber() != null) {
            pathGroupIdOrCuNumber = remotePathGrpObjectIdModel.getPathGroupIdOrCuNumber();
        }
        try {
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                Rcu rcu = logic.getRemotePathsForSpecifiedPathGroup(session, remoteSerialNumber, remoteStorageTypeId,
                        pathGroupIdOrCuNumber, false, substitutionId);
                // A lookup that finds nothing yields 404 rather than an empty 200 body.
                if (DataCheckUtils.checkIsNull(rcu)) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                } else {
                    return new HttpResult<Rcu>(200, rcu);
                }
            }
        } catch (RipException rip) {
            throw rip;
        } finally {
            TemporaryInformationController.getInstance().removeInfo(substitutionId) ;
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";
        final Object[] logParam = new Object[] { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Authentication auth = query.getAuthentication();
        try {
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                Rcu rcu = (Rcu) query.getBodyRootModel();
                String remoteStorageDeviceId = rcu.getRemoteStorageDeviceId();
                String remoteSerialNumber = rcu.getRemoteSerialNumber();
                String remoteStorageTypeId = rcu.getRemoteStorageTypeId();
                Integer pathGroupId = rcu.getPathGroupId();
                String localPortId = rcu.getLocalPortId();
                String remotePortId = rcu.getRemotePortId();
                boolean ispathGroupIdExist = false;
                // A device id, when given, overrides any serial number and type id in the body:
                // both are derived from it, and a device id that yields no type id ends the
                // request with 400 and a detail naming the field.
                if (remoteStorageDeviceId != null) {
                    remoteStorageTypeId = RemoteStorageInfoUtils.getStorageTypeId(remoteStorageDeviceId);
                    if (remoteStorageTypeId == null) {
                        LogMsg remoteStorageDeviceIdMsg = RipMessage.get()
                                .REST_HANDLER_INVALID_VALUE("remoteStorageDeviceId", remoteStorageDeviceId);
                        LogMsg msg = RipMessage.get()
                                .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(remoteStorageDeviceIdMsg, query.getContext()));
                        throw new RestException(400, msg);
                    }
                    remoteSerialNumber = RemoteStorageInfoUtils.getSerialNoByDeviceId(remoteStorageDeviceId);
                }
                // Passing null instead of a relational entity id lists every group, so the
                // conflict check sees all remote storage systems.
                List<Rcu> rcus = logic.getAllRemotePathGroups(session, null);
                for (Rcu allrcus : rcus) {
                    // Serial number and path group id are dereferenced on the request side, so
                    // they must be present whenever any group exists. Only groups whose CU type is
                    // REMOTE count; the storage type id is not compared. For example, serial "A"
                    // with group 1 conflicts with an existing REMOTE group "A"/1 and gives 409.
                    if (remoteSerialNumber.equals(allrcus.getRemoteSerialNumber())
                            && pathGroupId.equals(allrcus.getPathGroupId())
                            && "REMOTE".equals(allrcus.getCuType())) {
                        ispathGroupIdExist = true;
                        break;
                    }
                }
                if (ispathGroupIdExist) {
                    // pathGroupId is already used by another remote path group in the same remote storage system.
                    LogMsg msg = RipMessage.get().REST_PATHGROUPID_CONFLICT(pathGroupId);
                    throw new RestException(409, msg);
                }

                // The create job is set up with a list holding exactly one template.
                List<CreateRemotePathGroupTemplate> templete = new ArrayList<CreateRemotePathGroupTemplate>();
                CreateRemotePathGroupTemplate obj = new CreateRemotePathGroupTemplate();
                obj.setRemoteSerialNumber(remoteSerialNumber);
                obj.setRemoteStorageTypeId(remoteStorageTypeId);
                obj.setPathGroupId(pathGroupId);
                obj.setLocalPortId(localPortId);
                obj.setRemotePortId(remotePortId);
                templete.add(obj);
                // The job receives rip, auth, the query and the logic, not the session, which is
                // closed as soon as this method returns.
                CreateRemotePathGroupJob job = new CreateRemotePathGroupJob(resourceType, rip, auth, query, logic);
                job.setup(templete);
                return new AsyncHttpResult(job);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";
        final Object[] logParam = new Object[] { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        try {
            Authentication auth = query.getAuthentication();
            RemotePathGroupObjectIdModel remotePathGrpObjectIdModel = (RemotePathGroupObjectIdModel) query.getObjectIdModel();
            String remoteSerialNumber = remotePathGrpObjectIdModel.getRemoteSerialNumber();
            String remoteStorageTypeId = remotePathGrpObjectIdModel.getRemoteStorageTypeId();
            // The id must be numeric here; a CU-number form such as "0,1" makes Integer.valueOf
            // throw NumberFormatException.
            Integer pathGroupId = Integer.valueOf(remotePathGrpObjectIdModel.getPathGroupIdOrCuNumber());
            DeleteRemotePathGroupTemplate param = new DeleteRemotePathGroupTemplate();
            param.setRemoteSerialNumber(remoteSerialNumber);
            param.setRemoteStorageTypeId(remoteStorageTypeId);
            param.setPathGroupId(pathGroupId);
            DeleteRemotePathGroupJob job = new DeleteRemotePathGroupJob(resourceType, rip, auth, query, logic);
            job.setup(param);
            return new AsyncHttpResult(job);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePutMethodAsync";
        final Object[] logParam = new Object[] { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        try {
            Authentication auth = query.getAuthentication();
            RemotePathGroupObjectIdModel remotePathGrpObjectIdModel = (RemotePathGroupObjectIdModel) query.getObjectIdModel();
            String remoteSerialNumber = remotePathGrpObjectIdModel.getRemoteSerialNumber();
            String remoteStorageTypeId = remotePathGrpObjectIdModel.getRemoteStorageTypeId();
            Integer pathGroupId = Integer.valueOf(remotePathGrpObjectIdModel.getPathGroupIdOrCuNumber());
            Rcu rcu = (Rcu) query.getBodyRootModel();
            Integer minNumOfPaths = rcu.getMinNumOfPaths();
            Integer timeoutValueForRemoteIOInSeconds = rcu.getTimeoutValueForRemoteIOInSeconds();
            Integer roundTripTime = rcu.getRoundTripTimeInMilliSeconds();

            Boolean remotePathGroupExists = false;
            try {
                try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                    List<Rcu> rcuObjs = logic.getAllRemotePathGroups(session, null);
                    for (Rcu rcus : rcuObjs) {
                        // Entries lacking serial number, type id or group id are skipped; the type
                        // id is compared without regard to case and the group id by int value.
                        if ((rcus.getRemoteSerialNumber() != null) && (rcus.getRemoteStorageTypeId() != null)
                                && (rcus.getPathGroupId() != null)
                                && (rcus.getRemoteSerialNumber().equals(remoteSerialNumber))
                                && (rcus.getRemoteStorageTypeId().equalsIgnoreCase((remoteStorageTypeId)))
                                && (rcus.getPathGroupId().intValue() == (pathGroupId.intValue()))) {
                            remotePathGroupExists = true;
                            // Fills the body's gaps from the matched group. For example, a body
                            // with minNumOfPaths 2 and the other two fields null, against a group
                            // holding timeout 15 and round trip 1, yields a template of 2, 15 and
                            // 1.
                            if (rcu.getMinNumOfPaths() == null) {
                                minNumOfPaths = rcus.getMinNumOfPaths();
                            }
                            if (rcu.getTimeoutValueForRemoteIOInSeconds() == null) {
                                timeoutValueForRemoteIOInSeconds = rcus.getTimeoutValueForRemoteIOInSeconds();
                            }
                            if (rcu.getRoundTripTimeInMilliSeconds() == null) {
                                roundTripTime = rcus.getRoundTripTimeInMilliSeconds();
                            }
                            // The first match wins, so later duplicates are ignored.
                            break;
                        }
                    }
                    // If no group matched, the request fails with 404 before any job is created.
                    if ((!remotePathGroupExists) || (rcuObjs.isEmpty())) {
                        LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                        throw new RestException(404, msg);
                    }
                }
            } catch (RipException e1) {
                throw e1;
            }

            // The template is filled after the channel is closed; it only carries the merged
            // values into the job.
            ModifyRemotePathGroupJob job = new ModifyRemotePathGroupJob(resourceType, rip, auth, query, logic);
            ModifyRemotePathGroupTemplate template = new ModifyRemotePathGroupTemplate();
            template.setRemoteSerialNumber(remoteSerialNumber);
            template.setRemoteStorageTypeId(remoteStorageTypeId);
            template.setPathGroupId(pathGroupId);
            template.setMinNumOfPaths(minNumOfPaths);
            template.setTimeoutValueForRemoteIOInSeconds(timeoutValueForRemoteIOInSeconds);
            template.setRoundTripTimeInMilliSeconds(roundTripTime);
            job.setup(template);
            return new AsyncHttpResult(job);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    protected void registerValidationManager() {
        this.validationManager = new RemotePathGroupValidationManager(resourceType);
    }
}
