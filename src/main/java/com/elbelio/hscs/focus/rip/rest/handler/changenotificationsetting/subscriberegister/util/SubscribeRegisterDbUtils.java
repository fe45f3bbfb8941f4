/*
 * Static database helpers for subscriber registration. Each opens an EntityAccessor in
 * try-with-resources so it is closed after its single query or write. They read the MQ server row,
 * and read, insert and delete SubscriberReceiveEntity rows keyed by storage uk and optionally
 * publisher id. They also build a receive entity in memory without touching the database. The mode
 * update writes the subscriber mode to both the stored storage row and the cached StorageEntity
 * passed in.
 */
package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.MqServerEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.SubscriberReceiveEntity;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.List;

/**
 * SubscribeRegisterDbUtils.
 */
public class SubscribeRegisterDbUtils {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SubscribeRegisterDbUtils.class);

    /**
     * MQサーバエンティティを取得する.
     *
     * @param dbCtrl DatabaseController
     * @return MQサーバエンティティ
     * @throws DbException DBの例外
     */
    public static MqServerEntity getMqServerEntity(DatabaseController dbCtrl) throws DbException {

        final String METHOD_NAME = "getMqServerEntity";
        logger.beginMethod(METHOD_NAME);

        MqServerEntity mqServerEntity;
        try (EntityAccessor<MqServerEntity> ea = dbCtrl.openAccessor(MqServerEntity.class)) {
            List<MqServerEntity> mqServerEntityList = ea.find();

            if (mqServerEntityList.isEmpty()) {
                // MQサーバ情報が存在しない場合はASSERT_FAILとする。
                Assert.fail();
            }

            // Only the first row returned by find is used; any further rows are ignored.
            mqServerEntity = mqServerEntityList.get(0);
        } finally {
            // Logs method end whether the lookup returns or throws.
            logger.endMethod(METHOD_NAME);
        }

        return mqServerEntity;
    }

    /**
     * SubscriberReceiveEntityを取得する.
     *
     * @param dbCtl DatabaseController
     * @param storageUk StorageEntityのUK
     * @return SubscriberReceiveEntityのリスト
     * @throws DbException DBの例外
     */
    public static List<SubscriberReceiveEntity> getSubscriberReceiveEntity(DatabaseController dbCtl, long storageUk) throws DbException {

        try (EntityAccessor<SubscriberReceiveEntity> ea = dbCtl.openAccessor(SubscriberReceiveEntity.class)) {
            // Returns every row for the storage. Callers call size() or isEmpty() on the result.
            return ea.find("where storage_uk = ?", storageUk);
        }
    }

    /**
     * SubscriberReceiveEntityを登録する.
     *
     * @param dbCtl DatabaseController
     * @param subscriberReceiveEntity SubscriberReceiveEntity
     * @throws DbException DBの例外
     */
    public static void setSubscriberReceiveEntity(DatabaseController dbCtl, SubscriberReceiveEntity subscriberReceiveEntity) throws DbException {

        try (EntityAccessor<SubscriberReceiveEntity> ea = dbCtl.openAccessor(SubscriberReceiveEntity.class)) {
            // No duplicate check here; addPublisher deletes the storage's rows before inserting.
            ea.insertEntity(subscriberReceiveEntity);
        }
    }

    /**
     * SubscriberReceiveEntityを全削除する.
     *
     * @param dbCtl DatabaseController
     * @param storageUk StorageEntityのUK
     * @throws DbException DBの例外
     */
    public static void cleanSubscriberReceiveEntity(DatabaseController dbCtl, long storageUk) throws DbException {

        try (EntityAccessor<SubscriberReceiveEntity> ea = dbCtl.openAccessor(SubscriberReceiveEntity.class)) {
            // Used to reset before inserting in addPublisher, in its rollback, and by
            // removePublisher when no publisher id is given.
            ea.delete("where storage_uk = ?", storageUk);
        }
    }

    /**
     * SubscriberReceiveEntityを削除する.
     *
     * @param dbCtl DatabaseController
     * @param storageUk StorageEntityのUK
     * @param publisherId PUBのID
     * @throws DbException DBの例外
     */
    public static void cleanSubscriberReceiveEntity(DatabaseController dbCtl, long storageUk, String publisherId) throws DbException {

        try (EntityAccessor<SubscriberReceiveEntity> ea = dbCtl.openAccessor(SubscriberReceiveEntity.class)) {
            // Narrows the delete to one publisher's rows, leaving other publishers of the same
            // storage in place.
            ea.delete("where storage_uk = ? and publisher_id = ? ", storageUk, publisherId);
        }
    }

    /**
     * SubscriberReceiveEntityを作成する.
     *
     * @param storageUk StorageEntityのUK
     * @param publisherId PUBのID
     * @param pfRestPort REST APIのポート
     * @param ctl PUBのCTL
     * @return SubscriberReceiveEntity
     */
    public static SubscriberReceiveEntity createSubscriberReceiveEntity(long storageUk, String publisherId, Integer pfRestPort, String ctl) {
        SubscriberReceiveEntity subscriberReceive = new SubscriberReceiveEntity();
        subscriberReceive.setStorageUk(storageUk);
        subscriberReceive.setPublisherId(publisherId);
        subscriberReceive.setCtl(ctl);

        // A null port falls back to 443. For example, 8443 gives webServerPort 8443, and null
        // gives 443.
        if (pfRestPort != null) {
            subscriberReceive.setWebServerPort(pfRestPort);
        } else {
            subscriberReceive.setWebServerPort(443);
        }
        return subscriberReceive;
    }

    /**
     * StorageCache#subscriberModeの更新.
     *
     * @param dbCtl DatabaseController
     * @param storageCache StorageCache
     * @param subscriberMode
     *            <br>
     *            設定値：<br>
     *            ・DISABLE<br>
     *            ・ENABLE<br>
     *            ・DISABLE_COMPLETED<br>
     *            ・ENABLE_COMPLETED<br>
     * @throws DbException DBの例外
     */
    public static void updateStorageEntity(DatabaseController dbCtl, StorageEntity storageCache, String subscriberMode) throws DbException {

        final String METHOD_NAME = "updateStorageEntity";
        LogMsg msg;
        // Storageはアプリケーションキャッシュに持っているので、更新はこの配下で行う。
        try (EntityAccessor<StorageEntity> ea = dbCtl.openAccessor(StorageEntity.class)) {
            // The stored row is looked up by the cached object's device id, not by its uk.
            StorageEntity storage = ea.findFirst("where dev_id = ?", storageCache.getDevId());
            if (storage == null) {
                // ストレージが見つからない場合はトレースを出力して終了する。
                msg = RipMessage.get().TRACE_DMN_USR_AUTH_NOT_FOUND_STORAGE();
                logger.put(METHOD_NAME, msg);
                // Returning here also skips the cache update below, so the cached mode keeps its
                // old value.
                return;
            }
            storage.setSubscriberMode(subscriberMode);
            // Because the cache is set only after this update returns, a failing update leaves the
            // stored row and the cache both unchanged.
            ea.updateEntity(storage);
        }
        // アプリケーションキャッシュ上のStorage情報を更新.
        storageCache.setSubscriberMode(subscriberMode);
    }
}
