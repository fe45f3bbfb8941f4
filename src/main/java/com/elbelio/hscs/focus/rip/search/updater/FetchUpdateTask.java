package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.search.enums.FetchUpdateMode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * FetchUpdateTaskModel.
 * 
 */
public class FetchUpdateTask {
    private final FetchUpdateMode fetchUpdateMode;
    private final StorageEntity storage;
    private final String resourceType;
    private final ObjectIdModelBase objectId;
    /**
     * The counter is shared by every task in the JVM, so sequence numbers rise in creation order
     * across all constructors and are never reused unless the long wraps.
     */
    static final AtomicLong seq = new AtomicLong();
    /**
     * This is null unless the change-data constructor was used.
     */
    private final Map<Class<? extends BodyModelBase>, List<? extends BodyModelBase>> changedData;
    private final boolean isForceExecute;

    /**
     * Sequence number of task.
     */
    final long sequenceNumber;

    /**
     * The separator placed between fields in toString.
     */
    static final String RESOURCE_ATTR_DELIMITER = ",";
    private final boolean isAPIRequest;

    /**
     * Constructor for message to ObjectIdModelBase.
     * 
     * @param fetchUpdateMode
     *            FetchUpdateMode.
     * @param storage
     *            Storage Entity.
     * @param resourceType
     *            Resource type.
     * @param isAPIRequest
     *            API request status.
     * @param objectId
     *            Object ID.
     */
    public FetchUpdateTask(FetchUpdateMode fetchUpdateMode, StorageEntity storage,
            String resourceType, boolean isAPIRequest, ObjectIdModelBase objectId) {
        this.fetchUpdateMode = fetchUpdateMode;
        this.storage = storage;
        this.resourceType = resourceType;
        this.objectId = objectId;
        this.changedData = null;
        this.isAPIRequest = isAPIRequest;
        this.isForceExecute = false;
        // Each constructor takes the next number exactly once, so sequenceNumber reflects creation
        // order, for example for ordering tasks.
        this.sequenceNumber = seq.getAndIncrement();
    }

    /**
     * Constructor for fetch update task model.
     * 
     * @param fetchUpdateMode
     *            refresh update mode
     * @param storage
     *            target storage
     * @param resourceType
     *            target resource type
     * @param objectId
     *            target resource id
     * @param forceExecute
     *            forced execution mode.
     */
    public FetchUpdateTask(FetchUpdateMode fetchUpdateMode, StorageEntity storage,
            String resourceType, ObjectIdModelBase objectId, boolean forceExecute) {
        this.fetchUpdateMode = fetchUpdateMode;
        this.storage = storage;
        this.resourceType = resourceType;
        this.objectId = objectId;
        this.changedData = null;
        // This constructor always sets isAPIRequest to false; only the first constructor accepts
        // it as an argument.
        this.isAPIRequest = false;
        this.isForceExecute = forceExecute;
        this.sequenceNumber = seq.getAndIncrement();
    }

    /**
     * Constructor for change data in Map.
     * 
     * @param fetchUpdateMode
     *            FetchUpdateMode.
     * @param storage
     *            Storage Entity.
     * @param resourceType
     *            Resource type.
     * @param objectId
     *            Object ID.
     * @param changedData
     *            changedData.
     */
    public FetchUpdateTask(FetchUpdateMode fetchUpdateMode, StorageEntity storage,
            String resourceType, ObjectIdModelBase objectId,
            Map<Class<? extends BodyModelBase>, List<? extends BodyModelBase>> changedData) {
        this.fetchUpdateMode = fetchUpdateMode;
        this.storage = storage;
        this.resourceType = resourceType;
        this.objectId = objectId;
        this.changedData = changedData;
        this.isAPIRequest = false;
        this.isForceExecute = false;
        this.sequenceNumber = seq.getAndIncrement();
    }

    /**
     * get Sequence Number.
     * 
     * @return sequenceNumber.
     */
    public long getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * get Storage Entity.
     * 
     * @return StorageEntity Storage.
     */
    public StorageEntity getStorage() {
        return storage;
    }

    /**
     * get resource Type.
     * 
     * @return String Resource type.
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * get Object Id Model.
     * 
     * @return ObjectIdModelBase object.
     */
    public ObjectIdModelBase getObjectId() {
        return objectId;
    }

    /**
     * get FetchUpdate Mode.
     * 
     * @return FetchUpdateMode object.
     */
    public FetchUpdateMode getFetchUpdateMode() {
        return fetchUpdateMode;
    }

    /**
     * get Change Data.
     * 
     * @return changedData.
     */
    public Map<Class<? extends BodyModelBase>, List<? extends BodyModelBase>> getChangedData() {
        return changedData;
    }

    /**
     * get API Request.
     * 
     * @return API request status.
     */
    public boolean isAPIRequest() {
        return isAPIRequest;
    }

    /**
     * Is it forced execution mode?
     *
     * @return true when forced execution mode.
     */
    public boolean isForceExecute() {
        return isForceExecute;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtil.toString(fetchUpdateMode));
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("storageDevId=");
        // storage must be non-null, or toString throws.
        sb.append(storage.getDevId());
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("resourceType=");
        sb.append(resourceType);
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("objectId=");
        sb.append(objectId);
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("sequenceNumber=");
        sb.append(sequenceNumber);
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("targetEntity=");
        sb.append(StringUtil.toString(changedData));
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("isAPIRequest=");
        sb.append(isAPIRequest);
        sb.append(RESOURCE_ATTR_DELIMITER);
        sb.append("isForceExecute=");
        sb.append(isForceExecute);
        return sb.toString();
    }
}
