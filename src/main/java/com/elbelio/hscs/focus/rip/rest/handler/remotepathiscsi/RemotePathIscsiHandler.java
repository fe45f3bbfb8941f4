/*
 * Serves the iSCSI remote path REST resource. GET on a single path or on the collection runs at
 * once: it opens a general channel and reads through the shared GetRemotePathIscsiLogic. POST and
 * DELETE instead fill a template and return it wrapped in an async job. GETs use a relational
 * entity ID from RemoteStorageInfoUtils, and its TemporaryInformationController entry is removed
 * when the call ends. registerValidationManager assigns validationManager, the object the
 * constructor registers RemotePathIscsiValidator with.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi;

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
import com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.logic.CreateRemotePathIscsiJob;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.logic.CreateRemotePathIscsiTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.logic.DeleteRemotePathIscsiJob;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.logic.DeleteRemotePathIscsiTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.logic.GetRemotePathIscsiLogic;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.validator.RemotePathIscsiValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.validator.RemotePathIscsiValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePathIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationController;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class RemotePathIscsiHandler extends DefaultObjectHandler {

    /** Logic */
    private GetRemotePathIscsiLogic logic;

    /** Common Logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemotePathIscsiHandler.class);

    /**
     * Constructor
     *
     * @param rip
     *            Context
     */
    public RemotePathIscsiHandler(RipManagerContext rip) {
        // Binds this handler to the RemotePathIscsi resource definition; resourceType and
        // validationManager used below come from the superclass.
        super(RestResourceDef.Objects.RemotePathIscsi, rip);

        // A single logic instance is shared by both GET handlers and is also given to the create
        // job.
        logic = new GetRemotePathIscsiLogic(rip);

        // Single-instance URIs accept DELETE and GET, and the collection accepts GET and POST; no
        // method here allows PUT.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.DELETE, AllowMethod.GET);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
        // Register validator
        validationManager.registerValidator(new ValidatorTypeInfo(RemotePathIscsiHandler.class, this.resourceType),
            new RemotePathIscsiValidator());

        // Only the two methods that change paths are locked; the GETs run without the lock.
        enableLock(AllowMethod.POST, AllowMethod.DELETE);
    }

    @Override
    public HttpResult<? extends IResourceCollection> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        // Resolved before the try so the finally block can remove the temporary information for
        // the same ID, whether the read returns or throws.
        Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);

        Authentication auth = query.getAuthentication();
        try {
            // Try-with-resources closes the channel before the outer finally runs, on success and
            // on failure alike.
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {

                List<RemotePathIscsi> remoteIscsiPortList = logic.getAllRemotePathIscsis(session, substitutionId);

                ResourceCollection<RemotePathIscsi> ret = new ResourceCollection<RemotePathIscsi>(remoteIscsiPortList);
                return new HttpResult<ResourceCollection<RemotePathIscsi>>(HttpURLConnection.HTTP_OK, ret);
            }
        } catch (RipException ex) {
            // RipExceptions are rethrown unchanged; the catch only passes them on to the finally
            // cleanup.
            throw ex;
        } finally {
            TemporaryInformationController.getInstance().removeInfo(substitutionId);
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public HttpResult<RemotePathIscsi> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);

        Authentication auth = query.getAuthentication();
        RemotePathIscsiObjectIdModel remotePathIscsiObjectIdModel = (RemotePathIscsiObjectIdModel) query.getObjectIdModel();
        try {
            try (IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
                // Reads one path by the key parts in the object ID model; the boolean passed here
                // is false, as in no other call in this class.
                RemotePathIscsi remotePathIscsi = logic.getSingleRemotePathIscsi(session, remotePathIscsiObjectIdModel, false, substitutionId);

                // A missing path becomes HTTP 404 instead of an empty 200 response.
                if (DataCheckUtils.checkIsNull(remotePathIscsi)) {
                    LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                    throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
                }

                return new HttpResult<RemotePathIscsi>(HttpURLConnection.HTTP_OK, remotePathIscsi);
            }
        } catch (RipException ex) {
            throw ex;
        } finally {
            TemporaryInformationController.getInstance().removeInfo(substitutionId);
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        RemotePathIscsi remotePathIscsi = (RemotePathIscsi) query.getBodyRootModel();
        String remoteStorageDeviceId = remotePathIscsi.getRemoteStorageDeviceId();
        String localPortId = remotePathIscsi.getLocalPortId();
        String remotePortId = remotePathIscsi.getRemotePortId();

        String remoteSerialNumber = remotePathIscsi.getRemoteSerialNumber();
        String remoteStorageTypeId = remotePathIscsi.getRemoteStorageTypeId();
        String remoteIpAddress = remotePathIscsi.getRemoteIpAddress();
        Integer remoteTcpPort = remotePathIscsi.getRemoteTcpPort();
        Boolean isOverWritten = remotePathIscsi.getIsOverWritten();

        // When a device ID is given, the storage type ID and serial number are taken from it,
        // replacing any body values. A device ID with no known type is rejected with 400.
        if (remoteStorageDeviceId != null) {
            remoteStorageTypeId = RemoteStorageInfoUtils.getStorageTypeId(remoteStorageDeviceId);
            if (remoteStorageTypeId == null) {
                LogMsg remoteStorageDeviceIdMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("remoteStorageDeviceId", remoteStorageDeviceId);
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(remoteStorageDeviceIdMsg, query.getContext()));
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }

            // Runs only after the type lookup succeeded, so the serial number comes from a device
            // ID that has a known type.
            remoteSerialNumber = RemoteStorageInfoUtils.getSerialNoByDeviceId(remoteStorageDeviceId);

        }

        // The create job takes a list, so the single request is wrapped as a one-element list.
        List<CreateRemotePathIscsiTemplate> templete = new ArrayList<>();
        CreateRemotePathIscsiTemplate obj = new CreateRemotePathIscsiTemplate();
        obj.setLocalPortId(localPortId);
        obj.setRemotePortId(remotePortId);
        obj.setRemoteSerialNumber(remoteSerialNumber);
        obj.setRemoteStorageTypeId(remoteStorageTypeId);
        obj.setRemoteIpAddress(remoteIpAddress);
        obj.setRemoteTcpPort(remoteTcpPort);
        obj.setIsOverWritten(isOverWritten);
        templete.add(obj);

        Authentication auth = query.getAuthentication();
        // The job gets the shared logic, the query and the caller's authentication. This method
        // only prepares the job and does not act on storage itself.
        CreateRemotePathIscsiJob job = new CreateRemotePathIscsiJob(resourceType, rip, auth, query, logic);
        job.setup(templete);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        RemotePathIscsiObjectIdModel remotePathIscsiObjectIdModel = (RemotePathIscsiObjectIdModel) query.getObjectIdModel();
        // DELETE reads the serial number and type ID straight from the object ID and does no
        // device-ID lookup as POST does.
        String remoteSerialNumber = remotePathIscsiObjectIdModel.getRemoteSerialNumber();
        String remoteStorageTypeId = remotePathIscsiObjectIdModel.getRemoteStorageTypeId();
        String localPortId = remotePathIscsiObjectIdModel.getLocalPortId();
        String remotePortId = remotePathIscsiObjectIdModel.getRemotePortId();

        DeleteRemotePathIscsiTemplate template = new DeleteRemotePathIscsiTemplate();
        template.setRemoteSerialNumber(remoteSerialNumber);
        template.setRemoteStorageTypeId(remoteStorageTypeId);
        template.setLocalPortId(localPortId);
        template.setRemotePortId(remotePortId);
        // Unlike the create job, the delete job is not given the logic instance.
        DeleteRemotePathIscsiJob job = new DeleteRemotePathIscsiJob(resourceType, rip, auth, query);
        job.setup(template);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    @Override
    protected void registerValidationManager() {
        // Makes the handler use the iSCSI validation manager, which the constructor then registers
        // RemotePathIscsiValidator with.
        validationManager = new RemotePathIscsiValidationManager(resourceType);
    }

}
