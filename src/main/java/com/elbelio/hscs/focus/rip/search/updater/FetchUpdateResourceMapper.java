package com.elbelio.hscs.focus.rip.search.updater;

import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ChangeNotificationMessage;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.CnReportStatus;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbawwnObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.StorageObjectIdModel;
import com.elbelio.hscs.focus.rip.search.enums.FetchUpdateMode;
import com.elbelio.hscs.focus.rip.search.updater.hbaWwn.HostWwnUpdater;
import com.elbelio.hscs.focus.rip.search.updater.hostIscsi.HostIscsiUpdater;
import com.elbelio.hscs.focus.rip.search.updater.hostgroup.HostGroupUpdater;
import com.elbelio.hscs.focus.rip.search.updater.ldev.LdevUpdater;
import com.elbelio.hscs.focus.rip.search.updater.lun.LunUpdater;
import com.elbelio.hscs.focus.rip.search.updater.paritygroup.ParityGroupUpdater;
import com.elbelio.hscs.focus.rip.search.updater.pool.PoolUpdater;
import com.elbelio.hscs.focus.rip.search.updater.port.PortUpdater;
import com.elbelio.hscs.focus.rip.search.updater.storage.StorageUpdater;

import java.util.HashMap;
import java.util.Map;

/**
 * FetchUpdateResourceMapper.
 * 
 */
public class FetchUpdateResourceMapper {

    /**
     * The keys are REST resource-type names. Both maps must hold the same set of keys so that a
     * type resolves to both an updater class and an object-ID model. An unknown type gives null
     * from either getter.
     */
    private static final Map<String, Class<? extends AbstractFetchUpdater>> updaterMap =
            new HashMap<>();

    private static final Map<String, Class<? extends ObjectIdModelBase>> objectIdModelMap;

    static {
        updaterMap.put("ldevs", LdevUpdater.class);
        updaterMap.put("pools", PoolUpdater.class);
        updaterMap.put("host-wwns", HostWwnUpdater.class);
        updaterMap.put("luns", LunUpdater.class);
        updaterMap.put("host-iscsis", HostIscsiUpdater.class);
        updaterMap.put("ports", PortUpdater.class);
        updaterMap.put("host-groups", HostGroupUpdater.class);
        updaterMap.put("parity-groups", ParityGroupUpdater.class);
        updaterMap.put("storages", StorageUpdater.class);

        objectIdModelMap = new HashMap<>();
        objectIdModelMap.put("ldevs", LdevObjectIdModel.class);
        objectIdModelMap.put("pools", PoolObjectIdModel.class);
        objectIdModelMap.put("host-wwns", HbawwnObjectIdModel.class);
        objectIdModelMap.put("luns", LunObjectIdModel.class);
        objectIdModelMap.put("host-iscsis", HbaIscsiObjectIdModel.class);
        objectIdModelMap.put("ports", PortObjectIdModel.class);
        objectIdModelMap.put("host-groups", HostGroupObjectIdModel.class);
        objectIdModelMap.put("parity-groups", ParityGroupObjectIdModel.class);
        objectIdModelMap.put("storages", StorageObjectIdModel.class);
    }

    /**
     * getFetchUpdater.
     * 
     * @param resourceType
     *            resourceType.
     * @return AbstractFetchUpdater Class object.
     */
    public static Class<? extends AbstractFetchUpdater> getFetchUpdater(String resourceType) {
        return updaterMap.get(resourceType);
    }

    /**
     * getObjectIdModel.
     * 
     * @param resourceType
     *            resourceType.
     * @return ObjectIdModelBase Class object.
     */
    public static Class<? extends ObjectIdModelBase> getObjectIdModel(String resourceType) {
        return objectIdModelMap.get(resourceType);
    }

    /**
     * get All refresh request an incident.
     * 
     * @param fetchUpdateMode
     *            fetchUpdateMode.
     * @param resourceType
     *            resourceType.
     * @return {@code true} All refresh request requiring an incident,
     *         {@code false} is not All refresh request requiring an incident.
     */
    public static boolean isAllRefresh(FetchUpdateMode fetchUpdateMode, String resourceType) {
        // resourceType must not be null, or this throws NullPointerException. Only a storage-level
        // REFRESH_DATABASE task counts as a full refresh.
        if (resourceType.equals("storages")
                && fetchUpdateMode == FetchUpdateMode.REFRESH_DATABASE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param notificationMessage
     *            ChangeNotificationMessage.
     * @return {@code true} is All refresh request requiring an incident, if
     *         {@code false} is not All refresh request requiring an incident.
     */
    public static boolean isAllRefreshRequired(ChangeNotificationMessage notificationMessage) {
        // ERROR messages always force a full refresh. REPORT messages force one only for the
        // report IDs listed in isAllRefreshReportId. Every other message type does not.
        switch (notificationMessage.getMessageType()) {
            case ERROR:
                return true;
            case REPORT:
                if (isAllRefreshReportId(notificationMessage.getReport().getId())) {
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * @param reportId
     *            report ID.
     * @return {@code true} is All refresh required report ID, if {@code false}
     *         is not All refresh required report ID.
     */
    private static boolean isAllRefreshReportId(long reportId) {
        // service start
        if (reportId == CnReportStatus.SERVICE_START.getValue()) {
            return true;
        }

        // connection recovery
        if (reportId == CnReportStatus.CONNECTION_RECOVERY.getValue()) {
            return true;
        }

        // detail unidentifiable event
        if (reportId == CnReportStatus.DETAIL_UNIDENTIFIABLE_EVENT.getValue()) {
            return true;
        }

        // ID what always becomes evaluated as All refresh.
        if (isAllRefreshReservedId(reportId)) {
            return true;
        }

        return false;
    }

    /**
     * @param reportId
     *            reportID.
     * @return {@code true} is All refresh, if {@code false} is not All refresh.
     */
    private static boolean isAllRefreshReservedId(long reportId) {
        // The range is inclusive, so IDs 100 through 199 all force a full refresh; 99 and 200 do
        // not.
        long startAllRefreshReservedId = 100L;
        long lastAllRefreshReservedId = 199L;

        if (reportId >= startAllRefreshReservedId && reportId <= lastAllRefreshReservedId) {
            return true;
        }
        return false;
    }

    /**
     * @param notificationMessage
     *            ChangeNotificationMessage.
     * @return {@code true} is event message, if {@code false} is not event
     *         message.
     */
    public static boolean isEventMessage(ChangeNotificationMessage notificationMessage) {
        switch (notificationMessage.getMessageType()) {
            case EVENT:
                return true;
            default:
                return false;
        }
    }

    /**
     * is delete database request.
     * 
     * @param fetchUpdateMode
     *            fetchUpdateMode.
     * @param resourceType
     *            resourceType.
     * @return {@code true} is delete database request, if {@code false} is
     *         not delete database request.
     */
    public static boolean isDeleteDatabase(FetchUpdateMode fetchUpdateMode, String resourceType) {
        // resourceType must be non-null. As in isAllRefresh, only the "storages" type qualifies.
        if (resourceType.equals("storages")
                && fetchUpdateMode == FetchUpdateMode.DELETE_DATABASE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Is Partial Update.
     * 
     * @param fetchUpdateMode
     *            fetchUpdateMode
     * @return boolean is Partial Update.
     */
    public static boolean isPartialUpdate(FetchUpdateMode fetchUpdateMode) {
        // PARTIAL_UPDATE_WITHOUT_STORAGE_ACCESS counts as partial here even though
        // AbstractFetchUpdater rejects it.
        if (fetchUpdateMode == FetchUpdateMode.PARTIAL_UPDATE_WITH_STORAGE_ACCESS
                || fetchUpdateMode == FetchUpdateMode.PARTIAL_UPDATE_WITHOUT_STORAGE_ACCESS
                || fetchUpdateMode == FetchUpdateMode.PARTIAL_DELETE) {
            return true;
        }
        return false;
    }

}
