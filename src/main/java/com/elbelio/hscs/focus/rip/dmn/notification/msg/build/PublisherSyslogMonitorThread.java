/*
 * Runs a background worker bound to one storage device that turns incoming syslog records into
 * change notification messages (CNMs). Other threads hand records to receiveSyslog, which buffers
 * them in a bounded concurrent queue. run drains the queue and routes each record to per-location
 * state in storeStorageData, chosen by its external interface or by message-id continuity, where a
 * basic log collects its following detail lines. A stored group is parsed and published when the
 * next basic or anomaly record for that location arrives, or speculatively once receiveTimeout
 * passes with no new data. Id gaps, parse failures, oversized output and internal errors go out as
 * CNM error messages through sendCnm.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.BasicLogData;
import com.elbelio.hscs.focus.rip.dmn.notification.auditlog.SyslogData;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser.DetailLogParser;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser.ExchangeTable;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ChangeNotificationMessage;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnErrorStatus;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnEvent;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnReportStatus;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnStatus;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageFormatInvalidException;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageType;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.base.CNMessageUnidentifiedIdException;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**************************************************************************************
 * Thread class to be monitor syslog that received
 *
 *************************************************************************************/
public class PublisherSyslogMonitorThread extends Thread {

    private static final ICnLogger logger = CnLoggerFactory.getLogger(PublisherSyslogMonitorThread.class);

    /**
     * Hands records from the threads calling receiveSyslog to this worker thread; the concurrent
     * queue lets producers add while run polls.
     */
    private ConcurrentLinkedQueue<SyslogData> receivedSyslogQueue = new ConcurrentLinkedQueue<SyslogData>();
    /**
     * Counters reported by sendCnStatus: received syslogs are counted on arrival, including
     * rejected ones, and transmitted messages only after a publish call succeeds.
     */
    private CnStatus statusInfo = new CnStatus();
    private int storageSerialNumber;
    private String storageDeviceId;
    private StorageModel storageModel;
    /**
     * Capacity limit checked in receiveSyslog; once the queue holds this many records, further
     * records are rejected rather than queued.
     */
    private int receiveQueueLength;
    /**
     * Milliseconds a stored basic log may sit without new data before watchDetectionData publishes
     * it speculatively.
     */
    private long receiveTimeout;
    /**
     * Number of records handled between periodic timeout checks while the queue is being drained.
     */
    private int watchCycleOnHandling;
    private ExchangeTable exchangeTable;
    /**
     * Holds one StoreDetectionData per detected location plus the CNM message-id counter used by
     * sendCnm; resetStoredData replaces the whole object after a failure or on shutdown.
     */
    private StoreStorageData storeStorageData = new StoreStorageData();
    /**
     * Becomes true once any basic log has been stored at any location, and false again after an id
     * gap or a reset. A detail log with no pending basic log is reported as an error only while
     * this is true; before that it is dropped silently.
     */
    private boolean receivedfirstBasicLog = false;
    /**
     * Loop flag for run and handlingReceivedSyslog. It is cleared by stopProcess, and the
     * interrupt that follows wakes the thread from its sleep so the flag is seen at once.
     */
    private boolean doProcess = true;

    /**
     * Idle pause between run loop passes, and the longest single sleep step in stopProcess(long).
     */
    private static final long monitorLoopSleepTime = 500;
    private static final String LOGTYPE_BASICLOG = "BasicLog";
    private static final String LOGTYPE_DETAILLOG = "DetailLog";
    /**
     * Message ids and log serials are treated as unsigned 32-bit counters: after the maximum
     * 4294967295 comes 0, and checkSerialNumberContinuously accepts that step as continuous.
     */
    private static final long MESSAGEID_MIN_VALUE = 0;
    private static final long MESSAGEID_MAX_VALUE = 4294967295L;
    private static final long LOGSERIAL_MIN_VALUE = 0;
    private static final long LOGSERIAL_MAX_VALUE = 4294967295L;
    private static final String AUDITEVENT_ANOMALYEVENT = "AnomalyEvent";

    /**
     * Display names that the external-interface text of a syslog record is compared against in
     * getDetectedLocation to pick a storage location bucket.
     */
    private enum ExternalInterface {
        INBAND_OPEN("In-band OPEN"), //
        INBAND_MF("In-band MF"), //
        OUTOFBAND("Out-of-band"), //
        GUM("GUM"), //
        GUM_AP("GUM AP"), //
        MPC("MPC"), //
        RMI_AP("RMI AP"), //
        RM_AP("RM AP"), //
        SVP("SVP"), //
        ASSIST("ASSIST"), //
        CONF("ConfChg");

        private String displayName;

        private ExternalInterface(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * Copies the queue limit, receive timeout and watch cycle from the publisher environment once,
     * so later environment changes do not reach a running thread.
     */
    public PublisherSyslogMonitorThread(int storageSerialNumber, String storageDeviceId, StorageModel storageModel, ExchangeTable exchangeTable) {
        this.storageSerialNumber = storageSerialNumber;
        this.storageDeviceId = storageDeviceId;
        this.storageModel = storageModel;
        this.exchangeTable = exchangeTable;
        PublisherDataAccessor accessor = PublisherDataAccessor.getInstance();
        receiveQueueLength = accessor.getEnv().getReceiveQueueLength();
        receiveTimeout = accessor.getEnv().getReceiveTimeout();
        watchCycleOnHandling = accessor.getEnv().getWatchCycleOnHandling();
    }

    /**
     * Stops this Thread
     */
    public void stopProcess() {
        doProcess = false;
        // Interrupting after clearing the flag ends a pending sleep in run early; that
        // InterruptedException is ignored, and the loop test then sees doProcess as false and
        // exits.
        interrupt();
    }

    /**
     * @param waitMilliSec
     *            : wait time by milli second unit
     * 
     */
    public void stopProcess(long waitMilliSec) {
        // Requests a stop, then waits at most waitMilliSec for the thread to end, polling isAlive
        // in steps of no more than 500 ms. For example, with 1200 ms the caller sleeps 500, 500
        // and then 200 ms, unless the thread dies first.
        stopProcess();
        long currentTime = System.currentTimeMillis();
        long timeoutTime = currentTime + waitMilliSec;
        while (this.isAlive() == true && currentTime < timeoutTime) {
            long sleepTime = timeoutTime - currentTime;
            // Caps each sleep so that a thread ending early is noticed within one loop pause
            // instead of after the full wait.
            if (sleepTime > monitorLoopSleepTime) {
                sleepTime = monitorLoopSleepTime;
            }
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                // When the waiting caller is itself interrupted, it gives up waiting and returns
                // even though this thread may still be alive.
                return;
            }
            currentTime = System.currentTimeMillis();
        }
    }

    /**
     * Stacks received syslog in queue
     *
     * @param syslogData
     *            : syslog information for receiving
     * @return false : if queue capacity is full
     *         true : succeed to queuing
     */
    public boolean receiveSyslog(SyslogData syslogData) {
        final String METHOD_NAME = "receiveSyslog";

        // Counted before the capacity check, so rejected records still appear in the status count
        // of received syslogs.
        statusInfo.incrementSyslogsReceived();

        // On a full queue the record is dropped and a TOO_MANY_RECEIVE_SYSLOG error CNM is sent
        // from the calling thread. The false return tells the caller that the record was not
        // queued.
        if (receivedSyslogQueue.size() >= receiveQueueLength) {
            publishErrorMessage(CnErrorStatus.TOO_MANY_RECEIVE_SYSLOG, syslogData.detectedLocation, syslogData.messageIdentification, null, -1, -1);
            return false;
        }

        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO(syslogData.toString());
        logger.put(METHOD_NAME, msg);
        receivedSyslogQueue.add(syslogData);

        return true;
    }

    /**
     * Sends CNM-Status for this syslog-monitor thread
     */
    public void sendCnStatus() {
        // Status messages carry no CNM message id, because sendCnm numbers only messages that are
        // not of type STATUS.
        ChangeNotificationMessage message = new ChangeNotificationMessage(storageDeviceId, statusInfo);
        sendCnm(message);
    }

    /**
     * Sends specified CNM-Report for this syslog-monitor thread
     *
     * @param reportStatus
     */
    public void sendCnReport(CnReportStatus reportStatus) {
        ChangeNotificationMessage message = new ChangeNotificationMessage(storageDeviceId, reportStatus);
        sendCnm(message);
    }

    /**
     * Main process of syslog-monitor thread.
     */
    @Override
    public void run() {
        // Alternates between draining the queue and, when it is empty, checking stored data for
        // timeouts, with a 500 ms pause after each pass.
        final String METHOD_NAME = "run";
        while (doProcess) {
            try {
                if (receivedSyslogQueue.size() > 0) {
                    handlingReceivedSyslog();
                } else {
                    watchStoredData();
                }
                try {
                    Thread.sleep(monitorLoopSleepTime);
                } catch (InterruptedException e) {
                    // ignored
                }
            } catch (Throwable t) {
                LogMsg msg = RipMessage.get().TRACE_STACKTRACE_INFO(ExceptionUtils.getStackTrace(t));
                logger.put(METHOD_NAME, msg);
                publishErrorMessage(CnErrorStatus.ILLEGAL_INTERNAL_EXCEPTION, null, -1, null, -1, -1);
                resetStoredData();
            }
        }
        // On shutdown, stored groups that were never published are discarded rather than sent.
        resetStoredData();
    }

    /**
     * Main process of issue monitoring thread
     */
    private void handlingReceivedSyslog() {
        // Drains the queue completely, storing each record at its location. After every
        // watchCycleOnHandling records it runs a timeout check, so a long burst of input does not
        // hold back timeout publishing for other locations.
        SyslogData tempSyslogData = null;
        StoreDetectionData detectionData = null;
        int watchCounter = 0;

        while (doProcess && receivedSyslogQueue.size() > 0) {
            //Extracts one data from queue
            tempSyslogData = receivedSyslogQueue.poll();

            // Ignores announce body is empty.
            if (tempSyslogData.messageIdentification == -1) {
                continue;
            }

            // A null result covers a BasicLog without logData or externalIF, an AnomalyEvent
            // without an external interface, and any record of an unknown type.
            detectionData = getDetectionData(storeStorageData, tempSyslogData);

            if (detectionData == null) {
                publishErrorMessage(CnErrorStatus.DETECTED_LOCATION_NOT_FOUND, tempSyslogData.detectedLocation, tempSyslogData.messageIdentification, null, -1,
                        -1);
            } else if (checkStoreSyslogExecuted(detectionData) == true) {
                storeSyslog(detectionData, tempSyslogData);
            }
            watchCounter += 1;
            // A watchCycleOnHandling of zero or less never equals the counter, which is at least 1
            // here, so the periodic check is then skipped and only the final check below runs.
            if (watchCounter == watchCycleOnHandling) {
                watchCounter = 0;
                watchStoredData();
            }
        }

        // After the queue empties, one more timeout check runs, unless a stop was requested.
        if (doProcess == true) {
            watchStoredData();
        }
    }

    /**
     * Get dedicated data by issue detection location from receiving syslog data
     * The issue detection location is used as an index of each data fetch from various locations.
     *
     * @param storeStorageData
     * @param syslogData
     *            : receiving syslog data
     * @return null : syslog does not contain issue detection location
     *         storeDetectionData : dedicated data(address) according to issue detection location
     */
    private StoreDetectionData getDetectionData(StoreStorageData storeStorageData, SyslogData syslogData) {
        // Picks the per-location bucket for a record. Basic logs and anomaly events carry an
        // external interface, which maps directly to a bucket. Detail logs carry none, so they go
        // to the first of DKC, GUM, SVP and CCL that has a pending basic log and whose latest
        // message id is directly followed by this one. A detail log that matches none of them
        // falls to the OTHER bucket and is therefore not stored. The storeStorageData parameter
        // hides the field of the same name.
        final String METHOD_NAME = "getDetectionData";
        if (LOGTYPE_BASICLOG.equals(syslogData.logType)) {
            BasicLogData basicLogData = (BasicLogData) syslogData.logData;
            if (basicLogData == null) {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Received syslog(BasicLog) does not contain the logData.");
                logger.put(METHOD_NAME, msg);
                return null;
            }

            // getDetectedLocation returns null only for a null externalIF; text that matches none
            // of the display names maps to OTHER.
            StoreStorageData.DetectedLocation detectedLocation = getDetectedLocation(basicLogData.externalIF);
            if (detectedLocation == null) {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Received syslog(BasicLog) does not contain the externalIF.");
                logger.put(METHOD_NAME, msg);
                return null;
            }
            switch (detectedLocation) {
                case DKC:
                    return storeStorageData.dkcDetectionData;
                case GUM:
                    return storeStorageData.gumDetectionData;
                case SVP:
                    return storeStorageData.svpDetectionData;
                case CCL:
                    return storeStorageData.cclDetectionData;
                case OTHER:
                    return storeStorageData.otherDetectionData;
                default:
                    return storeStorageData.otherDetectionData;
            }
        } else if (LOGTYPE_DETAILLOG.equals(syslogData.logType)) {
            // Example: if DKC has a pending basic log with latest id 41 and a detail log with id
            // 42 arrives, DKC is returned before GUM, SVP or CCL are checked.
            if (checkDetectionData(storeStorageData.dkcDetectionData, syslogData.messageIdentification)) {
                return storeStorageData.dkcDetectionData;
            }
            if (checkDetectionData(storeStorageData.gumDetectionData, syslogData.messageIdentification)) {
                return storeStorageData.gumDetectionData;
            }
            if (checkDetectionData(storeStorageData.svpDetectionData, syslogData.messageIdentification)) {
                return storeStorageData.svpDetectionData;
            }
            if (checkDetectionData(storeStorageData.cclDetectionData, syslogData.messageIdentification)) {
                return storeStorageData.cclDetectionData;
            }
            return storeStorageData.otherDetectionData;
        } else if (AUDITEVENT_ANOMALYEVENT.equals(syslogData.typeOfAuditEvent)) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Received syslog is AnomalyEvent.");
            logger.put(METHOD_NAME, msg);

            // An anomaly event carries its data as comma-separated text whose first field is read
            // as the external interface. For example, "GUM,..." maps to the GUM bucket.
            String logData = (String) syslogData.logData;
            String externalIF = logData.split(",")[0];
            StoreStorageData.DetectedLocation detectedLocation = getDetectedLocation(externalIF);
            if (detectedLocation == null) {
                msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Received syslog does not contain the externalIF.");
                logger.put(METHOD_NAME, msg);
                return null;
            }
            switch (detectedLocation) {
                case DKC:
                    return storeStorageData.dkcDetectionData;
                case GUM:
                    return storeStorageData.gumDetectionData;
                case SVP:
                    return storeStorageData.svpDetectionData;
                case CCL:
                    return storeStorageData.cclDetectionData;
                case OTHER:
                    return storeStorageData.otherDetectionData;
                default:
                    return storeStorageData.otherDetectionData;
            }
        } else {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Received syslog is not foreseen.");
            logger.put(METHOD_NAME, msg);
            return null;
        }
    }

    /**
     * Requiring a pending basic log stops a detail log from being attached to a location that has
     * nothing to add it to. The id test also accepts a latest id of -1, meaning no id has been
     * recorded yet.
     */
    private boolean checkDetectionData(StoreDetectionData detectionData, long nextMessageId) {
        if (detectionData.basicLogSyslogData != null && checkMessageIdContinuously(detectionData.latestMessageId, nextMessageId) == true) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Groups interface names into locations: the in-band and out-of-band names map to DKC, the two
     * GUM names to GUM, RMI AP, RM AP, SVP and ASSIST to SVP, and ConfChg to CCL. Matching is
     * exact and case-sensitive, so any other text maps to OTHER.
     */
    private StoreStorageData.DetectedLocation getDetectedLocation(String externalIF) {
        if (externalIF == null) {
            return null;
        }

        if (ExternalInterface.INBAND_MF.getDisplayName().equals(externalIF) || ExternalInterface.INBAND_OPEN.getDisplayName().equals(externalIF)
                || ExternalInterface.OUTOFBAND.getDisplayName().equals(externalIF)) {
            return StoreStorageData.DetectedLocation.DKC;
        } else if (ExternalInterface.GUM.getDisplayName().equals(externalIF) || ExternalInterface.GUM_AP.getDisplayName().equals(externalIF)) {
            return StoreStorageData.DetectedLocation.GUM;
        } else if (ExternalInterface.RMI_AP.getDisplayName().equals(externalIF) || ExternalInterface.RM_AP.getDisplayName().equals(externalIF)
                || ExternalInterface.SVP.getDisplayName().equals(externalIF) || ExternalInterface.ASSIST.getDisplayName().equals(externalIF)) {
            return StoreStorageData.DetectedLocation.SVP;
        } else if (ExternalInterface.CONF.getDisplayName().equals(externalIF)) {
            return StoreStorageData.DetectedLocation.CCL;
        } else {
            return StoreStorageData.DetectedLocation.OTHER;
        }
    }

    /**
     * @param detectionData
     *            : specified data that detects failure point to execute to store syslog to processed location
     * @return true : processed to be stored
     *         false : not processed to be stored
     */
    private Boolean checkStoreSyslogExecuted(StoreDetectionData detectionData) {
        // Only DKC, GUM, SVP and CCL buckets accept records; OTHER collects nothing, so records
        // routed there are dropped without an error message.
        switch (detectionData.detectedLocation) {
            case DKC:
                return true;
            case GUM:
                return true;
            case SVP:
                return true;
            case CCL:
                return true;
            case OTHER:
                return false;
            default:
                return false;
        }
    }

    /**
     * Processes one record in a fixed order. An id gap is reported first and discards the pending
     * group unpublished. A new basic log or anomaly event then flushes any pending group before it
     * is stored, so each group is published only once the next record shows that it is complete.
     * Detail logs are appended to the pending group.
     */
    private void storeSyslog(StoreDetectionData detectionData, SyslogData syslogData) {

        // A jump back to 0 counts as a valid restart rather than a gap; see
        // checkSerialNumberReset.
        if (checkMessageId(detectionData.latestMessageId, syslogData.messageIdentification) == false) {
            executeNotContinuousProcess(detectionData, syslogData);
        }

        if (LOGTYPE_BASICLOG.equals(syslogData.logType)) {
            if (detectionData.basicLogSyslogData != null) {
                publishDetectionData(detectionData);
                clearStoredSyslogData(detectionData);
            }
            checkAndStoreBasicLog(detectionData, syslogData);
        } else if (LOGTYPE_DETAILLOG.equals(syslogData.logType)) {
            checkAndStoreDetailLog(detectionData, syslogData);
        } else {
            if (detectionData.basicLogSyslogData != null) {
                publishDetectionData(detectionData);
                clearStoredSyslogData(detectionData);
            }
            storeOtherLogOnlyMessageId(detectionData, syslogData);
        }
    }

    /**
     * Finishes a pending group according to how it was last handled. DETERMINATE means it still
     * needs parsing and publishing. PARSE_ERROR means a speculative parse failed, so the error
     * saved then is sent now. SPECULATIVE means the group was already published after a timeout
     * and is not sent again. The status is then reset for the next group.
     */
    private void publishDetectionData(StoreDetectionData detectionData) {
        switch (detectionData.publishStatus) {
            case DETERMINATE_PUBLISH:
                parseAndSendCnm(detectionData);
                break;
            case PARSE_ERROR_PUBLISH:
                publishErrorMessage(detectionData.publishParseErrorStatus, null, -1, detectionData.detectedLocation.name(), detectionData.latestMessageId,
                        detectionData.latestLogSerial);
                break;
            case SPECULATIVE_PUBLISH:
                // unexecuted normally
                break;
            default:
                // unexecuted normally
                break;
        }
        detectionData.publishStatus = PublishStatus.DETERMINATE_PUBLISH;
    }

    /**
     * On a message-id gap, reports LOST_SYSLOG_ID and throws away the pending group unpublished.
     * Setting the latest id and serial to -1 makes the next record count as continuous, and
     * clearing receivedfirstBasicLog silences BASIC_LOG_NOT_FOUND reports until a new basic log is
     * stored.
     */
    private void executeNotContinuousProcess(StoreDetectionData detectionData, SyslogData syslogData) {
        final String METHOD_NAME = "executeNotContinuousProcess";

        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Received syslog's messageId is not continuous.");
        logger.put(METHOD_NAME, msg);
        publishErrorMessage(CnErrorStatus.LOST_SYSLOG_ID, syslogData.detectedLocation, syslogData.messageIdentification,
                detectionData.detectedLocation.name(), detectionData.latestMessageId,
                detectionData.latestLogSerial);
        clearStoredSyslogData(detectionData);
        detectionData.publishStatus = PublishStatus.DETERMINATE_PUBLISH;
        detectionData.latestMessageId = -1;
        detectionData.latestLogSerial = -1;
        receivedfirstBasicLog = false;
    }

    /**
     * A basic log without a log serial, for example one whose logData is not a BasicLogData, is
     * reported and only its message id is kept. A serial gap is reported as LOST_AUDIT_LOG_ID, but
     * the log is still stored and starts a new group.
     */
    private void checkAndStoreBasicLog(StoreDetectionData detectionData, SyslogData syslogData) {
        final String METHOD_NAME = "checkAndStoreBasicLog";
        if (getLogSerial(syslogData) == -1) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Received syslog's logSerialNumber is not included.");
            logger.put(METHOD_NAME, msg);
            publishErrorMessage(CnErrorStatus.LOG_SERIAL_NOT_FOUND, syslogData.detectedLocation, syslogData.messageIdentification,
                    detectionData.detectedLocation.name(), detectionData.latestMessageId,
                    detectionData.latestLogSerial);
            storeOtherLogOnlyMessageId(detectionData, syslogData);
            return;
        }

        if (checkLogSerial(detectionData.latestLogSerial, getLogSerial(syslogData)) == false) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Received syslog's logSerial is not continuous.");
            logger.put(METHOD_NAME, msg);
            publishErrorMessage(CnErrorStatus.LOST_AUDIT_LOG_ID, syslogData.detectedLocation, syslogData.messageIdentification,
                    detectionData.detectedLocation.name(), detectionData.latestMessageId,
                    detectionData.latestLogSerial);
        }

        storeBasicLog(detectionData, syslogData);
    }

    /**
     * Adding a detail log puts the group back to DETERMINATE. After a speculative publish, this
     * means the next flush parses the grown group and publishes it again, and a saved parse error
     * is dropped.
     */
    private void checkAndStoreDetailLog(StoreDetectionData detectionData, SyslogData syslogData) {
        final String METHOD_NAME = "checkAndStoreDetailLog";
        if (detectionData.basicLogSyslogData != null) {
            storeDetailLog(detectionData, syslogData);
            detectionData.publishStatus = PublishStatus.DETERMINATE_PUBLISH;
        } else {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Syslog(DetailLog) is received in advance of received Syslog(BasicLog).");
            logger.put(METHOD_NAME, msg);
            // Records only the message id, so the next record's continuity check still advances
            // from this one.
            if (receivedfirstBasicLog == true) {
                publishErrorMessage(CnErrorStatus.BASIC_LOG_NOT_FOUND, syslogData.detectedLocation, syslogData.messageIdentification,
                        detectionData.detectedLocation.name(), detectionData.latestMessageId, detectionData.latestLogSerial);
                storeOtherLogOnlyMessageId(detectionData, syslogData);
            }
        }
    }

    /**
     * Accepts either a continuous step or a reset to 0; checkMessageIdContinuously, used to route
     * detail logs, accepts only a continuous step.
     */
    private boolean checkMessageId(long baseMessageId, long nextMessageId) {
        return checkSerialNumber(baseMessageId, nextMessageId, MESSAGEID_MIN_VALUE, MESSAGEID_MAX_VALUE);
    }

    private boolean checkMessageIdContinuously(long baseMessageId, long nextMessageId) {
        return checkSerialNumberContinuously(baseMessageId, nextMessageId, MESSAGEID_MIN_VALUE, MESSAGEID_MAX_VALUE);
    }

    private boolean checkLogSerial(long baseLogSerial, long nextLogSerial) {
        return checkSerialNumber(baseLogSerial, nextLogSerial, LOGSERIAL_MIN_VALUE, LOGSERIAL_MAX_VALUE);
    }

    /**
     * Examples with the unsigned 32-bit range: base 41 and next 42 pass as continuous; base
     * 4294967295 and next 0 pass as a wrap; base 41 and next 0 pass as a reset; base 41 and next
     * 45 fail.
     */
    private boolean checkSerialNumber(long baseSerialNumber, long nextSerialNumber, long minSerialNumber, long maxSerialNumber) {
        if (checkSerialNumberContinuously(baseSerialNumber, nextSerialNumber, minSerialNumber, maxSerialNumber)) {
            return true;
        }

        if (checkSerialNumberReset(baseSerialNumber, nextSerialNumber, minSerialNumber, maxSerialNumber)) {
            return true;
        }
        return false;
    }

    private boolean checkSerialNumberContinuously(long baseSerialNumber, long nextSerialNumber, long minSerialNumber, long maxSerialNumber) {
        // -1 marks that no value has been recorded yet, so whatever arrives first is accepted.
        if (baseSerialNumber == -1) {
            return true;
        }
        if (baseSerialNumber == maxSerialNumber && nextSerialNumber == minSerialNumber) {
            return true;
        }
        if (baseSerialNumber + 1 == nextSerialNumber) {
            return true;
        }
        return false;
    }

    /**
     * Any drop back to the minimum from a value below the maximum is treated as the sender
     * restarting its numbering.
     */
    private boolean checkSerialNumberReset(long baseSerialNumber, long nextSerialNumber, long minSerialNumber, long maxSerialNumber) {
        if (baseSerialNumber < maxSerialNumber && nextSerialNumber == minSerialNumber) {
            return true;
        }
        return false;
    }

    /**
     * Starts a new group with this basic log. The receive time set here is both the start of the
     * timeout in watchDetectionData and the sort key in watchStoredData.
     */
    private void storeBasicLog(StoreDetectionData detectionData, SyslogData syslogData) {
        detectionData.latestMessageId = syslogData.messageIdentification;
        detectionData.latestLogSerial = getLogSerial(syslogData);
        detectionData.basicLogSyslogData = syslogData;
        detectionData.latestReceivedTime = System.currentTimeMillis();

        receivedfirstBasicLog = true;
    }

    /**
     * A detail string that begins with "-" continues the previous entry: the dash is removed and
     * the rest is appended. For example, "abc" followed by "-def" becomes the single entry
     * "abcdef". A continuation with no previous entry is only logged. The log serial is left
     * unchanged; each detail log moves the latest id and refreshes the receive time, which
     * restarts the timeout.
     */
    private void storeDetailLog(StoreDetectionData detectionData, SyslogData syslogData) {
        final String METHOD_NAME = "storeDetailLog";
        detectionData.latestMessageId = syslogData.messageIdentification;
        if (syslogData.logData != null) {
            String detailLogStr = (String) syslogData.logData;
            if (detailLogStr.startsWith("-")) {
                if (detectionData.detailInfoList.size() > 0) {
                    String oneBeforeDetailStr = detectionData.detailInfoList.get(detectionData.detailInfoList.size() - 1);
                    StringBuilder detailStrBuilder = new StringBuilder(oneBeforeDetailStr).append(detailLogStr.substring(1));
                    detectionData.detailInfoList.set(detectionData.detailInfoList.size() - 1, detailStrBuilder.toString());
                } else {
                    LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Receive syslog (DetailLog) invalid sequence.");
                    logger.put(METHOD_NAME, msg);
                }
            } else {
                detectionData.detailInfoList.add(detailLogStr);
            }
        }
        detectionData.latestReceivedTime = System.currentTimeMillis();
    }

    /**
     * Keeps id continuity for records whose content is not stored. Callers have already dropped
     * records with id -1, so the guard is defensive.
     */
    private void storeOtherLogOnlyMessageId(StoreDetectionData detectionData, SyslogData syslogData) {
        if (syslogData.messageIdentification != -1) {
            detectionData.latestMessageId = syslogData.messageIdentification;
        }
    }

    /**
     * Parses the stored basic log and detail lines into events and publishes each as its own CNM,
     * skipping any event whose JSON bytes exceed the configured notification length. A null parse
     * result means the record is excluded from notification. An exception partway through stops
     * the events not yet sent. The stored group is left in place, and its caller decides whether
     * to clear it.
     */
    private void parseAndSendCnm(StoreDetectionData detectionData) {
        final String METHOD_NAME = "parseAndSendCnm";
        LogMsg trace_msg = RipMessage.get().TRACE_MAINTENANCE_INFO(detectionData.toString());
        logger.put(METHOD_NAME, trace_msg);

        try {
            DetailLogParser detailLogParser = new DetailLogParser(exchangeTable, storageModel);
            CnEvent[] cmns = detailLogParser.parse(detectionData.basicLogSyslogData, detectionData.detailInfoList.toArray(new String[detectionData.detailInfoList.size()]));

            if (cmns != null) {
                for (CnEvent cmn : cmns) {
                    ChangeNotificationMessage message = new ChangeNotificationMessage(storageDeviceId, cmn);
                    if (checkMessageLength(message.toJsonBytes().length)) {
                        sendCnm(message);
                    } else {
                        publishErrorMessage(CnErrorStatus.TOO_MANY_MESSAGE_SIZE, null, -1, detectionData.detectedLocation.name(), detectionData.latestMessageId,
                                detectionData.latestLogSerial);
                    }
                }
            } else {
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Skip excluded syslog message. messageIdentification:" + detectionData.latestMessageId);
                logger.put(METHOD_NAME, msg);
            }
        } catch (CNMessageFormatInvalidException e) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Fail to parse syslog message.");
            logger.put(METHOD_NAME, msg);

            // A parse failure on a normal publish is reported at once. During a speculative
            // publish the error is saved instead and sent by publishDetectionData only if the
            // group is flushed without further detail logs, because late detail lines may still
            // make it parseable.
            switch (detectionData.publishStatus) {
                case DETERMINATE_PUBLISH:
                    publishErrorMessage(e.getErrorStatus(), null, -1, detectionData.detectedLocation.name(), detectionData.latestMessageId,
                            detectionData.latestLogSerial);
                    break;
                case PARSE_ERROR_PUBLISH:
                    // unexecuted normally
                    break;
                case SPECULATIVE_PUBLISH:
                    detectionData.publishStatus = PublishStatus.PARSE_ERROR_PUBLISH;
                    detectionData.publishParseErrorStatus = e.getErrorStatus();
                    break;
                default:
                    // unexecuted normally
                    break;
            }
        } catch (CNMessageUnidentifiedIdException e) {
            // An unresolvable resource id turns into a report CNM instead of an error; a null
            // result means nothing is sent.
            ChangeNotificationMessage cnmReport = makeUnidentifiedIdCNMReport(e);
            if (cnmReport != null) {
                sendCnm(cnmReport);
            }
        } catch (IOException e) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The message cannot change to JsonBytes");
            logger.put(METHOD_NAME, msg);
            publishErrorMessage(CnErrorStatus.ILLEGAL_INTERNAL_EXCEPTION, null, -1, detectionData.detectedLocation.name(), detectionData.latestMessageId,
                    detectionData.latestLogSerial);
        }
    }

    /**
     * Maps the unidentified-id cause to a report. AUTO ids produce a CONNECTION_RECOVERY report
     * for R800 or HM800 series and nothing otherwise. Missing or unexpected ids go to
     * getUnidentifiedIdCNMReport. Any other cause throws, which run catches as an internal error
     * that also resets stored data.
     */
    private ChangeNotificationMessage makeUnidentifiedIdCNMReport(CNMessageUnidentifiedIdException e) {
        final String METHOD_NAME = "makeUnidentifiedIdCNMReport";
        switch (e.getUnidentifiedIdStatus()) {
            case AUTO:
                if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageModel.getSeries(), //
                        StorageSeries.R800, StorageSeries.HM800)) {
                    LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The resource id is auto. Send report message.");
                    logger.put(METHOD_NAME, msg);
                    return new ChangeNotificationMessage(storageDeviceId, CnReportStatus.CONNECTION_RECOVERY);
                } else {
                    LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The resource id is auto. Don't send CNM");
                    logger.put(METHOD_NAME, msg);
                    return null;
                }
            case NOT_CONTAINS_EXPECTED_ID:
                LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The resource id doesn't contain expected id. Send report message.");
                logger.put(METHOD_NAME, msg);
                return getUnidentifiedIdCNMReport();
            case NOT_EXIST:
                msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The resource id doesn't exist. Send report message.");
                logger.put(METHOD_NAME, msg);
                return getUnidentifiedIdCNMReport();
            default:
                msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Unexpected UnidentifiedIdStatus." + "UnidentifiedIdStatus=" + e.getUnidentifiedIdStatus());
                logger.put(METHOD_NAME, msg);
                throw Assert.fail();
        }
    }

    /**
     * R800 and HM800 series receive CONNECTION_RECOVERY; all other series receive
     * DETAIL_UNIDENTIFIABLE_EVENT.
     */
    private ChangeNotificationMessage getUnidentifiedIdCNMReport() {
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storageModel.getSeries(), //
                StorageSeries.R800, StorageSeries.HM800)) {
            return new ChangeNotificationMessage(storageDeviceId, CnReportStatus.CONNECTION_RECOVERY);

        } else {
            return new ChangeNotificationMessage(storageDeviceId, CnReportStatus.DETAIL_UNIDENTIFIABLE_EVENT);
        }
    }

    private boolean checkMessageLength(int messageLength) {
        final String METHOD_NAME = "checkMessageLength";
        // The limit is read from the environment on each call, unlike the values copied in the
        // constructor.
        if (messageLength > PublisherDataAccessor.getInstance().getEnv().getNotificationMessageLength()) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Parsed message is too long.");
            logger.put(METHOD_NAME, msg);
            return false;
        }
        return true;
    }

    /**
     * Only the error status goes into the CNM itself. The target and latest location, id and
     * serial are written to the trace log only, with -1 or null where the caller has no value.
     */
    private void publishErrorMessage(CnErrorStatus cnErrorStatus, String targetDetectedLocation, long targetMessageId, String latestDetectedLocation,
            long latestMessageId, long latestLogSerial) {

        final String METHOD_NAME = "publishErrorMessage";
        
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("Send CNM-Error " + cnErrorStatus.name() //
                + ". targetDetectedLocation:" + targetDetectedLocation + ", targetMessageId:" + targetMessageId //
                + ", latestDetectedLocation:" + latestDetectedLocation + ", latestMessageId:" + latestMessageId + ", latestLogSerial:" + latestLogSerial);

        logger.put(METHOD_NAME, msg);

        sendCnm(new ChangeNotificationMessage(storageDeviceId, cnErrorStatus));
    }

    /**
     * Every outgoing CNM is published together with a connection-recovery report built here. For
     * non-status messages both get the same CNM message id, and the counter advances once per
     * pair. Both timestamps are refreshed right before publishing.
     */
    private void sendCnm(ChangeNotificationMessage message) {
        final String METHOD_NAME = "sendCnm";

        ChangeNotificationMessage connectionRecoveryMessage = new ChangeNotificationMessage(storageDeviceId, CnReportStatus.CONNECTION_RECOVERY);

        if (!message.getMessageType().equals(CNMessageType.STATUS)) {
            message.putMessageId(storeStorageData.getCnmMessageId());
            connectionRecoveryMessage.putMessageId(storeStorageData.getCnmMessageId());
            storeStorageData.incrementCnmMessageId();
        }
        message.updateTime();
        connectionRecoveryMessage.updateTime();

        try {
            // The PLATFORM_REST_GUM product type publishes the pair sequentially; any other type
            // publishes it in parallel.
            if (CommonEnvironmentHolder.getInstance().getEnv().getProductType() == ProductType.PLATFORM_REST_GUM) {
                Publisher.getInstance().sequentialPublish(storageSerialNumber, message.toJsonString(), connectionRecoveryMessage.toJsonString());
            } else {
                Publisher.getInstance().parallelPublish(storageSerialNumber, message.toJsonString(), connectionRecoveryMessage.toJsonString());
            }
            // Reached only when publishing returns normally, so failed sends are not counted as
            // transmitted.
            statusInfo.incrementTransmittedCount(message.getMessageType(), message.getDateTime());
        } catch (RipException | IOException e) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_INFO("The message cannot convert to JsonString or the publisherId cannot be got from DB:" + e);
            logger.put(METHOD_NAME, msg);
        }
    }

    /**
     * Drops the pending group but keeps the latest message id and log serial, so continuity checks
     * on later records still work; the publish status is set separately by callers.
     */
    private void clearStoredSyslogData(StoreDetectionData detectionData) {
        detectionData.basicLogSyslogData = null;
        detectionData.detailInfoList.clear();
        detectionData.latestReceivedTime = -1;
    }

    /**
     * Processed around watching detection by concerned storage information obtained except external interface
     */
    private void watchStoredData() {
        // Collects the SVP, DKC, GUM and CCL buckets that hold a pending basic log still in
        // DETERMINATE status. Speculatively published or failed groups are skipped, so they are
        // not timed out twice. The buckets are checked oldest receive time first, so timed-out
        // groups are published in the order their data arrived.
        HashMap<StoreDetectionData, Long> dataMap = new HashMap<StoreDetectionData, Long>();
        if (storeStorageData.svpDetectionData.basicLogSyslogData != null && storeStorageData.svpDetectionData.publishStatus == PublishStatus.DETERMINATE_PUBLISH) {
            dataMap.put(storeStorageData.svpDetectionData, storeStorageData.svpDetectionData.latestReceivedTime);
        }

        if (storeStorageData.dkcDetectionData.basicLogSyslogData != null && storeStorageData.dkcDetectionData.publishStatus == PublishStatus.DETERMINATE_PUBLISH) {
            dataMap.put(storeStorageData.dkcDetectionData, storeStorageData.dkcDetectionData.latestReceivedTime);
        }

        if (storeStorageData.gumDetectionData.basicLogSyslogData != null && storeStorageData.gumDetectionData.publishStatus == PublishStatus.DETERMINATE_PUBLISH) {
            dataMap.put(storeStorageData.gumDetectionData, storeStorageData.gumDetectionData.latestReceivedTime);
        }

        if (storeStorageData.cclDetectionData.basicLogSyslogData != null && storeStorageData.cclDetectionData.publishStatus == PublishStatus.DETERMINATE_PUBLISH) {
            dataMap.put(storeStorageData.cclDetectionData, storeStorageData.cclDetectionData.latestReceivedTime);
        }

        if (!dataMap.isEmpty()) {
            List<Map.Entry<StoreDetectionData, Long>> sortedEntries = new ArrayList<Map.Entry<StoreDetectionData, Long>>(dataMap.entrySet());
            Collections.sort(sortedEntries, new Comparator<Map.Entry<StoreDetectionData, Long>>() {
                public int compare(Map.Entry<StoreDetectionData, Long> entry1, Map.Entry<StoreDetectionData, Long> entry2) {
                    return entry1.getValue().compareTo(entry2.getValue());
                }
            });

            for (Map.Entry<StoreDetectionData, Long> s : sortedEntries) {
                watchDetectionData(s.getKey());
            }
        }
    }

    private void watchDetectionData(StoreDetectionData detectionData) {
        final String METHOD_NAME = "watchDetectionData";
        if (detectionData.basicLogSyslogData == null) {
            return;
        }

        // Example: receive time 10000, now 15000 and receiveTimeout 5000 gives 5000 >= 5000, so
        // the group is published speculatively.
        if (isWaitTimeOver(detectionData.latestReceivedTime, System.currentTimeMillis(), receiveTimeout)) {
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("The receiveTimeout was occured. " //
                    + "latestReceivedTime:" + detectionData.latestReceivedTime + "," + "currentTimeMillis:" + System.currentTimeMillis() //
                    + "," + "receiveTimeout:" + receiveTimeout);

            logger.put(METHOD_NAME, msg);
            // The status must be SPECULATIVE before parsing, so that parseAndSendCnm saves a parse
            // error instead of sending it and the later flush does not publish the group again.
            detectionData.publishStatus = PublishStatus.SPECULATIVE_PUBLISH;
            parseAndSendCnm(detectionData);
        }
    }

    private boolean isWaitTimeOver(long latestReceivedTime, long nowTime, long waitTime) {
        if (nowTime - latestReceivedTime >= waitTime) {
            return true;
        }

        return false;
    }

    /**
     * Returns -1 when logData is missing or is not a BasicLogData, which checkAndStoreBasicLog
     * treats as a missing log serial.
     */
    private long getLogSerial(SyslogData syslogData) {
        long logSerial = -1;
        if (syslogData.logData != null && syslogData.logData instanceof BasicLogData) {
            BasicLogData basicLogData = (BasicLogData) syslogData.logData;
            logSerial = basicLogData.logSerialNumber;
        }
        return logSerial;
    }

    /**
     * Discards every bucket with its pending groups, ids and publish states by replacing the whole
     * object, and clears the first-basic-log flag.
     */
    private void resetStoredData() {
        storeStorageData = new StoreStorageData();
        receivedfirstBasicLog = false;
    }
}
