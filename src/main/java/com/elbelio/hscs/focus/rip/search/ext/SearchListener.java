package com.elbelio.hscs.focus.rip.search.ext;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.ObjectResource;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ChangeNotificationMessage;
import com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener.IUpperPackageClassListener;
import com.elbelio.hscs.focus.rip.dmn.upper.function.classlistener.UpperPackageClassListenerParam;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.cvt.ConvertException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.enums.FetchUpdateMode;
import com.elbelio.hscs.focus.rip.search.ext.auditLog.AuditLogToParam;
import com.elbelio.hscs.focus.rip.search.updater.AbstractFetchUpdater;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateResourceMapper;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTask;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdateTaskController;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdaterUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Start of DB registration processing for search function.
 */
public class SearchListener implements IUpperPackageClassListener{
    
    /**
     * The logger is shared by all instances.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SearchListener.class);
    
    private final SearchRipManagerContext searchRip;
    private final FetchUpdateTaskController taskController;
    /** DB update request to search function from each notification source is executed through {@code SearchListener} from {@link #perform(UpperPackageClassListenerParam)}. */    
    public SearchListener(SearchRipManagerContext searchRip) throws RipException{

        this.searchRip = searchRip;
        // DB update request acceptance processing is controlled.
        taskController = FetchUpdateTaskController.getInstance();
        // The controller is a process-wide singleton; init must run before start, so that start
        // sees this search context.
        taskController.init(searchRip);
        
        taskController.start();
    }

    /**
     * Stop processing of {@code SearchListener}.
     */
    public void stop() {
        taskController.stop();
    }
    
    /**
     * Registers DB update request (such as refresh of DB information for specified object).
     */
    @Override
    public Object perform(UpperPackageClassListenerParam param) throws SearchException{
        // The guard fails when the instance was built without a search context.
        if (searchRip == null) {
            Assert.fail("Initialize this instance by executing init().");
        }
        final String METHOD_NAME = "perform";
        // Only resource types that have a fetch updater are queued; any other type is logged and
        // skipped.
        if (isExecutableTask(param.getTagertObjectType())) {
            List<FetchUpdateTask> tasks = createFetchUpdateTaskList(param);
            for (FetchUpdateTask task : tasks) {
                // One task is registered per object resource, and the whole parameter is logged
                // once for each task.
                FetchUpdateTaskController.getInstance().registerTask(task);
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("DB update request was registered. UpperPackageClassExecutorParam:" + param);
                logger.put(METHOD_NAME, msg);            
            }
        } else {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("DB update request was skipped. UpperPackageClassExecutorParam:" + param);
            logger.put(METHOD_NAME, msg);
        }
        return null;
    }

    @Override
    public Object perform(StorageEntity storage, ChangeNotificationMessage notificationMessage) throws RipException {

        final String METHOD_NAME = "perform";
        if (searchRip == null) {
            Assert.fail("Initialize this instance by executing init().");
        }
        // An all-refresh notification replaces per-object handling, so no audit log parsing is
        // done for it.
        if (FetchUpdateResourceMapper.isAllRefreshRequired(notificationMessage)) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The notificationMessage is required the all refresh of the storage (" + storage.getDevId() + ")");
            logger.put(METHOD_NAME, msg);
            FetchUpdaterUtils.registerAllRefreshTask(storage);
            return null;
        }
        
        // Messages that are not events are dropped without logging.
        if(!FetchUpdateResourceMapper.isEventMessage(notificationMessage)) return null;
  
        // Each audit log entry becomes a parameter that goes through the same path as a direct
        // request.
        UpperPackageClassListenerParam[] params = AuditLogToParam.auditLogToParam(storage, notificationMessage);
        if(params == null) return null;

        for(UpperPackageClassListenerParam param : params) {
            perform(param);
        }
        return null;
    }
    
    private boolean isExecutableTask(String resourceType) {
        // A null updater class marks a resource type that the search function does not handle.
        Class<? extends AbstractFetchUpdater> fetchUpdaterClass = FetchUpdateResourceMapper.getFetchUpdater(resourceType);
        return fetchUpdaterClass != null;
    }
    
    /**
     * List of DB update request for each target object for DB update.
     *
     * @param param Parameter structure of monitoring information that triggers DB update.
     * @return DB update request for each target object for DB update.
     */
    private List<FetchUpdateTask> createFetchUpdateTaskList(UpperPackageClassListenerParam param) {
        List<FetchUpdateTask> ret = new ArrayList<FetchUpdateTask>();
        // Objects whose ID model cannot be built are left out, so the list can be shorter than the
        // input or empty.
        for(ObjectResource objectResource : param.getObjectResourceList()) {
            ObjectIdModelBase objectIdModel = generateObjectIdModel(objectResource.getResourceType(), objectResource.getObjectId());
            if (objectIdModel != null) {
                FetchUpdateTask task = createFetchUpdateTask(param.getStorage(), param.getMethod(), param.getTagertObjectType(), param.getChangedData(), objectIdModel);
                ret.add(task);
            }
        }
        return ret;
    }
   
    /**
     * Creates DB update request for target object (such as refresh of DB information for specified object).
     * When {@code resourceType} is "storages" and the target is POST, FetchUpdateMode indicates REFRESH_DATABASE. <br>
     * When DELETE, FetchUpdateMode indicates DELETE_DATABASE. When any other case, FetchUpdateMode indicates error. <br>
     * When {@code changedData} is null and the target is DELETE, FetchUpdateMode indicates PARTIAL_DELETE. <br>
     * When any other case, FetchUpdateMode indicates PARTIAL_UPDATE_WITH_STORAGE_ACCESS. <br>
     * When {@code changedData} is not null, FetchUpdateMode indicates PARTIAL_UPDATE_WITHOUT_STORAGE_ACCESS.
     *
     * @param storage Storage models.
     * @param method  Authorized method of REST API.
     * @param resourceType Resource type.
     * @param changedData Content that has been changed (null when information during search FetchUpdate call is updated).
     * @param objectId    Object ID Model.
     * @return DB update request for target object (such as refresh of DB information for specified object)..
     */
    private FetchUpdateTask createFetchUpdateTask(StorageEntity storage, final AllowMethod method, final String resourceType, 
      final Map<Class<? extends BodyModelBase>, List<? extends BodyModelBase>> changedData, final ObjectIdModelBase objectId){

        FetchUpdateMode fetchUpdateMode = null;
        // Storages are handled as a whole: POST rebuilds the DB and DELETE drops it; any other
        // method fails the assertion.
        if ("storages".equals(resourceType)) {
            if (method == AllowMethod.POST) {
                fetchUpdateMode = FetchUpdateMode.REFRESH_DATABASE;
            }else if (method == AllowMethod.DELETE)  {
                fetchUpdateMode = FetchUpdateMode.DELETE_DATABASE;
            }else {
                Assert.fail();
            }
        }else if (changedData == null) {
            if (method == AllowMethod.DELETE) {
                fetchUpdateMode = FetchUpdateMode.PARTIAL_DELETE;
            }else {
                fetchUpdateMode = FetchUpdateMode.PARTIAL_UPDATE_WITH_STORAGE_ACCESS;
            }
        }else {
            // Changed data is supplied, so the DB is updated from it without storage access.
            fetchUpdateMode = FetchUpdateMode.PARTIAL_UPDATE_WITHOUT_STORAGE_ACCESS;
        }
        return new FetchUpdateTask(fetchUpdateMode, storage, resourceType, objectId, changedData);
    }

    /**
     * Gets object ID model from resource type that triggered at audit log and value (as String type) of object ID for target object.
     *
     * @param resourceType  Resource type that triggered at audit log.
     * @param objectId value (as String type) of object ID for target object.
     * @return  Object ID model for resource type and value (as String type) of object ID for target object.
     */
    private ObjectIdModelBase generateObjectIdModel(String resourceType, String objectId) {
        final String METHOD_NAME = "generateObjectIdModel";
        Class<? extends ObjectIdModelBase> objectIdModelClazz = FetchUpdateResourceMapper.getObjectIdModel(resourceType);
        try {
            // An unmapped type is thrown into the catch below, so it is logged and gives null
            // instead of passing the exception on.
            if (objectIdModelClazz == null) {
                throw Assert.fail("ResourceMapping is not defined. resourceType:" + resourceType);
            }
            return ResourceUtil.createObjectIdModel(objectIdModelClazz, objectId);
        }catch(Exception e) {
            // Conversion failures log only a short message; other exceptions log the full stack
            // trace.
            if (e instanceof ConvertException) {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("ConvertException");
                logger.put(METHOD_NAME, msg);                 
            } else {
                LogMsg msg = RipMessage.get().TRACE_EXCEPTION_TRACE(ExceptionUtils.getStackTrace(e));
                logger.put(METHOD_NAME, msg);                
            }
            // Null tells the caller to skip this object instead of failing the whole batch.
            return null;
        }
    }
}
