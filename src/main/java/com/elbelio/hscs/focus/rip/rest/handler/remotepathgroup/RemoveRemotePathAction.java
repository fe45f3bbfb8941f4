/*
 * Handles the remove-remote-path action on a remote path group through two entry points.
 * getDataObject reads all groups over a general channel and finds the one named by the object id.
 * It answers 404 when none matches and 412 when the group cannot lose a path; otherwise it returns
 * a template with both port ids cleared. invokeAsync copies the serial number, storage type id and
 * path group id from the object id into the body's action template. It then wraps a
 * RemoveRemotePathJob built from that template in an AsyncHttpResult. The logic instance made in
 * the constructor serves both entry points and is handed to the job.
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
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.GetRemotePathGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.RemotePathActionTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic.RemoveRemotePathJob;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.validator.RemotePathGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.validator.RemotePathGroupValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Rcu;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.List;

public class RemoveRemotePathAction extends DefaultAction {
   
    /**
     * Built once per action from the context and passed to each job, so lookups here and in the
     * job go through the same object.
     */
    private GetRemotePathGroupLogic logic;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoveRemotePathAction.class);

    public RemoveRemotePathAction(RipManagerContext rip, String resourceType) {
        super(RestActionDef.ObjectActions.RemoveRemotePath, rip, resourceType);
        this.logic = new GetRemotePathGroupLogic(rip);
        // The validator is keyed by the group handler class together with this action's resource
        // type.
        validationManager.registerValidator(new ValidatorTypeInfo(RemotePathGroupHandler.class, resourceType), new RemotePathGroupValidator());
        enableLock();
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = {
            "query=" + query
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        RemotePathGroupObjectIdModel remotePathGrpObjectIdModel = (RemotePathGroupObjectIdModel) query.getObjectIdModel();
        String remoteSerialNumber = remotePathGrpObjectIdModel.getRemoteSerialNumber();
        String inputRemoteStorageTypeId = remotePathGrpObjectIdModel.getRemoteStorageTypeId();
        // The path group part of the object id is parsed as a decimal integer, so a non-numeric
        // value raises NumberFormatException here.
        Integer pathGroupId = Integer.valueOf(remotePathGrpObjectIdModel.getPathGroupIdOrCuNumber());
       
        // Values from the object id overwrite the serial number, storage type id and path group id
        // in the body's parameters, so the addressed group wins over anything sent in the body.
        RemotePathActionTemplate actionTemplate = (RemotePathActionTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();
        actionTemplate.setRemoteSerialNumber(remoteSerialNumber);
        actionTemplate.setRemoteStorageTypeId(inputRemoteStorageTypeId);
        actionTemplate.setPathGroupId(pathGroupId);

        // The job gets the same query and shared logic, and setup hands it the completed template
        // before it is wrapped in the result.
        RemoveRemotePathJob job = new RemoveRemotePathJob(resourceType, rip, auth, query, logic);
        job.setup(actionTemplate);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }
    
    @Override
    public RemotePathActionTemplate getDataObject(RestQuery query) throws RipException {

        final String METHOD_NAME = "getDataObject";
        Object[] logParam = {
            "query=" + query
        };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        RemotePathGroupObjectIdModel remotePathGrpObjectIdModel = (RemotePathGroupObjectIdModel) query.getObjectIdModel();
        String remoteSerialNumber = remotePathGrpObjectIdModel.getRemoteSerialNumber();
        String inputRemoteStorageTypeId = remotePathGrpObjectIdModel.getRemoteStorageTypeId();
        Integer pathGroupId = Integer.valueOf(remotePathGrpObjectIdModel.getPathGroupIdOrCuNumber());

        // This id selects the cached remote storage information used for the lookup; the finally
        // block removes it whatever the outcome.
        Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);
        Authentication auth = query.getAuthentication();

        RemotePathActionTemplate template = new RemotePathActionTemplate();
        
        try {

            // The channel is closed by try-with-resources before the finally block clears the
            // cached information.
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                List<Rcu> rcus = logic.getAllRemotePathGroups(session, substitutionId);
                boolean isPathPresent = false;
                for (Rcu rcu : rcus) {
                    // Serial numbers must match exactly, while storage type ids match ignoring
                    // case; a group with a null path group id is passed over.
                    if (rcu.getRemoteSerialNumber().equals(remoteSerialNumber)
                            && rcu.getRemoteStorageTypeId().equalsIgnoreCase(inputRemoteStorageTypeId)) {
                        if ((null != rcu.getPathGroupId()) && (rcu.getPathGroupId().intValue() == pathGroupId.intValue())) {
                            isPathPresent = true;

                            // A group is refused with 412 when it has one path or already sits at
                            // its minimum: 2 paths with a minimum of 2 fails, while 3 paths with a
                            // minimum of 1 goes on. A null minimum skips this test.
                            if ((null != rcu.getNumOfPaths()) && (null != rcu.getMinNumOfPaths())
                                    && ((rcu.getNumOfPaths().intValue() == 1) || (rcu.getMinNumOfPaths().equals(rcu.getNumOfPaths())))) {
                                LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                                throw new RestException(412, msg);
                            }
                            // A group whose path count is unknown is also refused with 412, but a
                            // known count with a null minimum passes both checks.
                            if (rcu.getNumOfPaths() == null) {
                                LogMsg msg = RipMessage.get().REST_PROV_POOL_PRECONDITION_FAILED(query.getObjectId());
                                throw new RestException(412, msg);
                            }
                            // The returned template carries no port ids, and only the first
                            // matching group is checked.
                            template.setLocalPortId(null);
                            template.setRemotePortId(null);
                            break;
                        }
                    }
                }

                // Reached when no group matches, including when the group list is empty, and
                // answered with 404.
                if (!isPathPresent) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(404, msg);
                }
            }
        }
        catch (RipException rip) {
            // Rethrown unchanged; the finally block still clears the cached entry and ends the
            // log.
            throw rip;
        }
        finally {
            TemporaryInformationController.getInstance().removeInfo(substitutionId);
            logger.endMethod(METHOD_NAME);
        }
        return template;
    }

    @Override
    protected void registerValidationManager() {
        // Supplies the group-specific validation manager for this action's resource type.
        validationManager = new RemotePathGroupValidationManager(resourceType);
    }
}
