package com.elbelio.hscs.focus.rip.rest.handler.notification;

import com.elbelio.hscs.focus.rip.dmn.db.def.PublisherSendEntityFieldDef;
import com.elbelio.hscs.focus.rip.dmn.db.model.PublisherSendEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.build.PublisherDataAccessor;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This class represents Notification-Manager's utilities.
 */
public class PublisherSendUtils {

    /**
     * The prefix of publisher id. The publisher ID is defined by prefix + UUID. UUID is derived from
     * <code>UUID.randomUUID()</code>.
     */
    private static final String PREFIX_OF_PUBLISHER_ID = "changeNotification-";

    /**
     * Gets list of PublisherSendEntity by using PublisherId and StorageId as key.
     * 
     * @param dbCtrl the DatabaseController instance
     * @param storageDeviceId the storage device id
     * @param publisherId the publisher id
     * @return the list of PublisherSendEntity
     * @throws DbException the error of DB operation
     * @throws RestException the error of REST
     */
    public static List<DatabaseEntities> getPublisherSendEntity(DatabaseController dbCtrl,
            String storageDeviceId, String publisherId) throws DbException, RestException {
        // The empty list is overwritten by the query result, so callers get whatever select()
        // returns; it only stands if no assignment happens.
        List<DatabaseEntities> result = new ArrayList<DatabaseEntities>();
        // The accessor is closed on exit even when select() throws, so a DbException leaves no
        // open accessor behind.
        try (EntitiesAccessor ea = dbCtrl.openEntitiesAccessor();) {
            result =
                    ea.from(PublisherSendEntity.class)
                            .where(PublisherSendEntityFieldDef.StorageDeviceId).is(storageDeviceId)
                            .and(PublisherSendEntityFieldDef.PublisherId).is(publisherId).select();
        }
        // Each element is one matched row as a group of entities; createResponse() looks inside
        // each group for the PublisherSendEntity.
        return result;
    }

    /**
     * Gets list of PublisherSendEntity by using StorageId as key.
     * 
     * @param dbCtrl the DatabaseController instance
     * @param storageDeviceId the storage device id
     * @return the list of PublisherSendEntity
     * @throws DbException the error of DB operation
     */
    public static List<DatabaseEntities> getPublisherSendEntityList(DatabaseController dbCtrl,
            String storageDeviceId) throws DbException {
        List<DatabaseEntities> result = new ArrayList<DatabaseEntities>();
        // Matches on storage device alone, so every destination of that storage is returned;
        // checkPublisherSendMaxNumber() counts this list.
        try (EntitiesAccessor ea = dbCtrl.openEntitiesAccessor();) {
            result =
                    ea.from(PublisherSendEntity.class)
                            .where(PublisherSendEntityFieldDef.StorageDeviceId).is(storageDeviceId)
                            .select();
        }
        return result;
    }

    /**
     * Gets list of PublisherSendEntity by using StorageId and ipAddress, port as key.
     * 
     * @param dbCtrl the DatabaseController instance
     * @param storageDeviceId the storage device id
     * @param ipAddress IP address
     * @param port port number
     * @return the list of PublisherSendEntity
     * @throws DbException the error of DB operation
     */
    public static List<DatabaseEntities> getPublisherSendEntityList(DatabaseController dbCtrl,
            String storageDeviceId, String ipAddress, int port) throws DbException {
        List<DatabaseEntities> result = new ArrayList<DatabaseEntities>();
        try (EntitiesAccessor ea = dbCtrl.openEntitiesAccessor();) {
            // All three keys must match, so the same IP and port under another storage device is
            // not returned.
            result =
                    ea.from(PublisherSendEntity.class)
                            .where(PublisherSendEntityFieldDef.StorageDeviceId).is(storageDeviceId)
                            .and(PublisherSendEntityFieldDef.MqServerIp).is(ipAddress)
                            .and(PublisherSendEntityFieldDef.MqServerPort).is(port).select();
        }
        return result;
    }

    /**
     * Create RestChangeNotification from a <code>List<DatabaseEntities></code>
     * 
     * @param notificationEntitiesList List of PublisherSend Entity from DB
     * @return List of RestChangeNotification in order to set with RestResourceCollection
     */
    public static List<RestChangeNotificationSetting> createResponse(
            List<DatabaseEntities> notificationEntitiesList) {
        List<RestChangeNotificationSetting> changeNotificationList =
                new ArrayList<RestChangeNotificationSetting>();
        // An empty input list gives an empty result list, never null.
        for (DatabaseEntities databaseEntities : notificationEntitiesList) {
            RestChangeNotificationSetting changeNotification =
                    new RestChangeNotificationSetting();
            PublisherSendEntity publisherSendEntity = null;
            // If a group holds several PublisherSendEntity objects, the last one wins.
            for (DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
                if (databaseEntity instanceof PublisherSendEntity) {
                    publisherSendEntity = (PublisherSendEntity) databaseEntity;
                }
            }
            // Skip entries without a PublisherSendEntity
            if (publisherSendEntity == null) {
                continue;
            }
            // The publisher id is what the REST response exposes as the receiver id.
            changeNotification.setReceiverId(publisherSendEntity.getPublisherId());
            changeNotification.setReceiverIp(publisherSendEntity.getMqServerIp());
            changeNotification.setReceiverPort(publisherSendEntity.getMqServerPort());

            changeNotificationList.add(changeNotification);
        }
        return changeNotificationList;
    }

    /**
     * Creates the publisher ID of PublisherSendEntity. The publisher ID is defined by PREFIX + UUID. UUID is
     * derived from <code>UUID.randomUUID()</code>. It should be unique in notification manager DB.
     * 
     * @param dbCtrl the DatabaseController instance
     * @return the publisher ID
     * @throws DbException the error of DB operation
     */
    public static String createPublisherId(DatabaseController dbCtrl) throws DbException {
        String objectId;
        // Loops until a generated id has no existing row; the check and the later insert are
        // separate steps, so uniqueness holds only at the time of the lookup.
        while (true) {
            // For example "changeNotification-" followed by a 36-character random UUID string.
            objectId = PREFIX_OF_PUBLISHER_ID + UUID.randomUUID().toString();
            List<PublisherSendEntity> publisherSendEntityList;
            publisherSendEntityList =
                    DatabaseFindUtils.findColumn(dbCtrl, PublisherSendEntity.class,
                            PublisherSendEntityFieldDef.PublisherId.getColumnFieldName(), objectId);
            if (publisherSendEntityList.size() == 0) {
                break;
            }
        }
        return objectId;
    }

    /**
     * change flag of PublisherSend Entity
     * 
     * @param dbCtrl the DatabaseController instance
     * @param storageDeviceId
     *            storage device id
     * @param isEnable
     *            flag for enable,disable of storage
     * @throws DbException
     *             the error of DB operation
     */
    public static void changeModePublisherEntity(DatabaseController dbCtrl,
            String storageDeviceId, boolean isEnable) throws DbException {

        try (EntityAccessor<PublisherSendEntity> ea = dbCtrl
                .openAccessor(PublisherSendEntity.class)) {
            // The field name is converted from camel case to underscore form to get the column
            // name used in the raw where clause.
            String objectColumn = StringUtil
                    .convertCamel2Underline(PublisherSendEntityFieldDef.StorageDeviceId
                            .getColumnFieldName());
            StringBuilder where = new StringBuilder();
            where.append("where ").append(objectColumn).append(" = ?");
            List<PublisherSendEntity> publisherSendEntityList = ea
                    .find(where.toString(), storageDeviceId);
            // Every destination of the storage is updated one row at a time; no rows means nothing
            // is written.
            for (PublisherSendEntity publisherSendEntity : publisherSendEntityList) {
                publisherSendEntity.setIsStorageEnable(isEnable);
                ea.updateEntity(publisherSendEntity);
            }
        }
    }

    /**
     * check maximum publisherSend table
     * 
     * @param dbCtrl
     *            the DatabaseController instance
     * @param storageDeviceId
     *            the storageDeviceId
     * @throws DbException
     *             the error of DB operation
     * @throws RestException
     *             the error of Rest operation
     */
    static void checkPublisherSendMaxNumber(DatabaseController dbCtrl, String storageDeviceId)
            throws DbException, RestException {
        List<DatabaseEntities> notificationEntitiesList =
                PublisherSendUtils.getPublisherSendEntityList(dbCtrl, storageDeviceId);

        // The limit is read on every call, so a changed environment value applies to the next
        // check.
        int publisherSendMaxNumber = PublisherDataAccessor.getInstance().getEnv()
                .getPublisherSendMaxNumber();
        // Uses >= because this runs before a new destination is added: with a maximum of 10, the
        // eleventh add is rejected when 10 already exist.
        if (notificationEntitiesList.size() >= publisherSendMaxNumber) {
            // Exceeding the limit is reported as status 500, not as a client error.
            throw new RestException(500,
                    RipMessage.get().REST_EXCEED_MAXIMUM_DESTINATION_NUMBER(
                            publisherSendMaxNumber));
        }
    }
}
