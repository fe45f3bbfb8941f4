/*
 * Serves the virtual storage REST resource. A GET on the collection or on a single ID reads
 * virtual storages through a general channel opened with the caller's authentication. A POST on
 * the collection or a DELETE on a single ID does no storage work here; it wraps a
 * CreateVirtualStorageJob or a DeleteVirtualStorageJob in an AsyncHttpResult. The constructor
 * declares which methods each URI type accepts and registers a VirtualStorageValidator on the
 * validation manager, which registerValidationManager sets to a VirtualStorageValidationManager.
 * Every handler method logs its entry and, in a finally block, its exit.
 */
package com.elbelio.hscs.focus.rip.rest.handler.virtualStorage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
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
import com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.logic.CreateVirtualStorageJob;
import com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.logic.DeleteVirtualStorageJob;
import com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.validator.VirtualStorageValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.validator.VirtualStorageValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.VirtualStorageObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.VirtualStorageQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.VirtualStorageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rest Handler of Virtual Storage.
 *
 */
public class VirtualStorageHandler extends DefaultObjectHandler {

    /** Common logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VirtualStorageHandler.class);

    /**
     * Constructor.
     *
     * @param rip RipManagerContext
     */
    public VirtualStorageHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.VirtualStorage, rip);
        // A single virtual storage ID accepts GET and DELETE, while the collection URI accepts GET
        // for listing and POST for creation.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
        // The validator is keyed by this handler class together with the resource type.
        validationManager.registerValidator(new ValidatorTypeInfo(VirtualStorageHandler.class, this.resourceType), new VirtualStorageValidator());
    }

    /** {@inheritDoc} */
    @Override
    public HttpResult<ResourceCollection<VirtualStorage>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        try {            
            // RipLog
            logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
            
            // The cast assumes the framework parsed the collection query into a
            // VirtualStorageQueryModel, which is passed on to VirtualStorageInfoUtil together with
            // the storage's vendor type.
            VirtualStorageQueryModel virtualStorageQueryModel = (VirtualStorageQueryModel) query.getQueryModel();
       
            // try-with-resources closes the channel once the list is read, including when the
            // lookup throws; the outer finally then logs the exit.
            try (IChannel session = RestUtil.openGeneralChannel(rip, query.getAuthentication())) {
                List<VirtualStorage> virtualStorages = new ArrayList<>();
                virtualStorages = VirtualStorageInfoUtil.getVirtualStorages(session, virtualStorageQueryModel, query.getStorage().getVendorType());
                // An empty list still yields a 200 response carrying an empty collection.
                ResourceCollection<VirtualStorage> ret = new ResourceCollection<>(virtualStorages);
                return new HttpResult<>(200, ret);
            } 
        }    
        finally {
            logger.endMethod(METHOD_NAME);
        }    
    }

    /** {@inheritDoc} */
    @Override
    public HttpResult<?> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        // RipLog
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);
        query.getAuthentication();
        // The ID from the URI is compared as a string with each virtual storage device ID, so it
        // must match that format exactly, including case.
        VirtualStorageObjectIdModel vsmIdModel = (VirtualStorageObjectIdModel) query.getObjectIdModel();
        String vsmId = vsmIdModel.getVirtualStorageObjectId();
        try {
            try (IChannel session = RestUtil.openGeneralChannel(rip, query.getAuthentication())) {
                List<VirtualStorage> virtualStorages = new ArrayList<>();
                // No query model is passed here; the match is found by the linear scan below,
                // which returns the first storage whose device ID equals the requested ID.
                virtualStorages = VirtualStorageInfoUtil.getVirtualStorages(session, null, query.getStorage().getVendorType());
                for (VirtualStorage vs :  virtualStorages) {
                    if (vs.getVirtualStorageDeviceId().equals(vsmId)) {
                        return new HttpResult<>(200, vs);
                    }
                }
                // When no storage matches, the request fails with status 404 and the
                // invalid-argument message.
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_INVARG();
                throw new RestException(404, msg);
            }
        } 
        catch (RipException ex) {
            throw ex;
        } 
        finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /** {@inheritDoc} */
    @Override
    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodAsync";        
        logger.beginHandlerMethod(METHOD_NAME);
        try {
            // Only the job is built and set up here; listing the existing resource groups, the
            // duplicate check and the creation all happen when the job's executeJob runs.
            VirtualStorage virtualStorage = (VirtualStorage) query.getBodyRootModel();
            CreateVirtualStorageJob job = new CreateVirtualStorageJob(resourceType, rip, query.getAuthentication(), query);
            job.setup(virtualStorage, query);
            return new AsyncHttpResult(job);
        } 
        finally {
            logger.endMethod(METHOD_NAME);
        }
    }

     /** {@inheritDoc} */
     @Override
     public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
         final String METHOD_NAME = "handleDeleteMethodAsync";        
         logger.beginHandlerMethod(METHOD_NAME);
         try {
             // As with the single GET, the cast assumes the URI was parsed into a
             // VirtualStorageObjectIdModel.
             VirtualStorageObjectIdModel vsmIdModel = (VirtualStorageObjectIdModel) query.getObjectIdModel();
             String vsmId = vsmIdModel.getVirtualStorageObjectId();
             // Whether the ID exists is checked only when the job runs, so an unknown ID still
             // gets an AsyncHttpResult here.
             DeleteVirtualStorageJob job = new DeleteVirtualStorageJob(resourceType, rip, query.getAuthentication(), query);
             job.setup(vsmId, query);
             return new AsyncHttpResult(job);
         } 
         finally {
             logger.endMethod(METHOD_NAME);
         }
     }


    /** {@inheritDoc} */
    @Override
    protected void registerValidationManager() {
        // Supplies the virtual-storage-specific validation manager that the constructor's
        // registerValidator call works on.
        this.validationManager = new VirtualStorageValidationManager(resourceType);
    }
}
