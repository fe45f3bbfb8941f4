package com.elbelio.hscs.focus.rip.dmn.notification.msg.record;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ChangeNotificationMessage;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnErrorStatus;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * This class has the auxiliary function for the management of CNMessage.
 * 
 */
public class CnmRecordInfo {
    /**
     * Map key used when the caller passes no publisher label, so unlabeled messages share one
     * sequence.
     */
    private final String DEFAULT = "Default";

    private static final ICnLogger logger = CnLoggerFactory.getLogger(CnmRecordInfo.class);

    /** Minimum value of CnMessage ID */
    private static final long CNM_MESSAGE_ID_MIN_VALUE = 0L;

    /** Maximum value of CnMessage ID */
    private static final long CNM_MESSAGE_ID_MAX_VALUE = Long.MAX_VALUE;

    /** Storage record information */
    private StorageEntity storageEntity;

    /** List of previous message ID for each publisher */
    private Map<String, Long> previousMessageIdMap;

    /**
     * The constructor
     * 
     * @param storageEntity storage record information
     */
    public CnmRecordInfo(StorageEntity storageEntity) {
        // Plain HashMap: the per-label sequence state is not synchronized, so concurrent calls for
        // one storage must be serialized by the caller.
        this.previousMessageIdMap = new HashMap<String, Long>();
        this.storageEntity = storageEntity;
    }

    /**
     * Get the storage record information
     *
     * @return storage record information
     */
    public StorageEntity getStorageEntity() {
        return this.storageEntity;
    }

    /**
     * Update previous CNMessage ID of the CNMessage
     * 
     * @param message the message to update
     * @param label   publisher label
     * @return updated message
     */
    public ChangeNotificationMessage updateCNMessageId(ChangeNotificationMessage message, String label) {
        final String METHOD_NAME = "updateCNMessageId";

        ChangeNotificationMessage result;

        // Returns the message to forward, an error message when the id sequence breaks, or null
        // when nothing should be forwarded.
        switch (message.getMessageType()) {
        case REPORT:
        case EVENT:
        case ERROR:
            // Messages without an id bypass the sequence check and leave the stored previous id
            // untouched.
            if (message.getMessageId() == null) {
                result = message;
                break;
            }

            if (label == null) {
                label = DEFAULT;
            }

            result =  checkMessageId(message, label);
            break;
        case STATUS:
            // STATUS messages are only logged
            {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(message.outputStatisticsInfo());
                logger.put(METHOD_NAME, msg);
                // Null tells the caller there is nothing to forward.
                result = null;
                break;
            }
        default:
            {
                LogMsg msg = RipMessage.get()
                        .TRACE_MAINTENANCE_INFO("received CNMessage has unknown messageType " + message.getMessageType());
                logger.put(METHOD_NAME, msg);
                result = null;
                break;
            }
        }

        return result;
    }

    /**
     * Check the ID of the message
     * 
     * @param message message to check
     * @param label   publisher label
     * @return updated message
     */
    private ChangeNotificationMessage checkMessageId(ChangeNotificationMessage message, String label) {
        final String METHOD_NAME = "checkMessageId";

        ChangeNotificationMessage result = null;

        // A null entry means this label has not been seen since the record was created, so the
        // first id is accepted as is.
        Long previousMessageId = previousMessageIdMap.get(label);
        if (previousMessageId == null) {
            LogMsg msg = RipMessage.get()
                    .TRACE_MAINTENANCE_INFO("StorageDeviceId:" + storageEntity.getDevId() + " Label:" + label);
            logger.put(METHOD_NAME, msg);
            result = message;
        } else if ((previousMessageId == CNM_MESSAGE_ID_MAX_VALUE) && (message.getMessageId() == CNM_MESSAGE_ID_MIN_VALUE)) {
            result =  message;
        } else if ((previousMessageId+1) == message.getMessageId()) {
            result = message;
        }

        if (result == null) {
            // ID sequence error
            result = new ChangeNotificationMessage(message.getStorageDeviceId(), CnErrorStatus.NO_SEQUENTIAL_ID);
        }

        // The received id is stored even on a sequence error, so checking resynchronizes on the
        // next message instead of failing every later one.
        previousMessageId = message.getMessageId();
        previousMessageIdMap.put(label, previousMessageId);
        return result;
    }

}
