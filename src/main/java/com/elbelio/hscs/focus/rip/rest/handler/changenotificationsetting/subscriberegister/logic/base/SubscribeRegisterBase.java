/*
 * Registers, lists and removes change-notification publishers for the one storage held in the
 * authentication, using the context and authentication given to the constructor. Subclasses make
 * the REST calls through four abstract hooks, and the public methods wrap those calls with
 * database and in-memory state changes. addPublisher clears the in-memory receive information for
 * the storage and registers with the publisher. It then waits until the subscriber has seen that
 * storage, marks the storage ENABLE and replaces its receive rows. If anything fails after
 * registration, it undoes the work. removePublisher unregisters, deletes rows and sets DISABLE
 * once no rows remain.
 */
package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.logic.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.SubscriberReceiveEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.SubscriberMode;
import com.elbelio.hscs.focus.rip.dmn.notification.top.SubscriberController;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util.SubscribeRegisterDbUtils;
import com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util.SubscribeRegisterUtils;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChangeNotificationSetting;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * SubscribeRegisterBase
 */
public abstract class SubscribeRegisterBase {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SubscribeRegisterBase.class);

    /**
     * Supplies the database controller for every database step and the environment settings that
     * waitRegisteringReceiver reads.
     */
    protected RipManagerContext rip;
    /**
     * Its storage supplies the device id for the in-memory receive information and the uk that
     * keys the receive rows.
     */
    protected Authentication auth;

    /**
     * コンストラクタ.
     *
     * @param rip  RipManagerContextコンテキスト
     * @param auth 認証情報を保持する
     */
    public SubscribeRegisterBase(RipManagerContext rip, Authentication auth) {
        this.rip = rip;
        this.auth = auth;
    }

    /**
     * PUBのRESTコネクション情報を取得する.
     *
     * @param pfRestPort RESTサーバーのポート番号
     * @return PUBのRESTのコネクション情報のレスポンス
     * @throws RipException RIPに関する例外
     */
    protected abstract List<ChangeNotificationSetting> getPublisherRestConnection(Integer pfRestPort) throws RipException;

    /**
     * PUBのRESTのコネクションを追加する.
     *
     * @param pfRestPort RESTサーバーのポート番号
     * @return コネクションの結果
     * @throws RipException RIPに関する例外
     */
    protected abstract List<SubscriberReceiveEntity> addPublisherRestConnection(Integer pfRestPort) throws RipException;

    /**
     * PUBのRESTコネクション追加のロールバック処理.
     *
     * @param pfRestPort RESTサーバーのポート番号
     * @param subscriberReceiveList 結果のリスト
     */
    protected abstract void rollbackAddPublisherRestConnection(Integer pfRestPort, List<SubscriberReceiveEntity> subscriberReceiveList);

    /**
     * PUBのRESTコネクションの登録を解除する.
     *
     * @param pfRestPort RESTサーバーのポート番号
     * @param publisherId 削除対象のコネクション
     * @throws RipException RIPに関する例外
     */
    protected abstract void removePublisherRestConnection(Integer pfRestPort, String publisherId) throws RipException;

    /**
     * PUBのRESTコネクション情報を取得する.
     *
     * @param pfRestPort RESTサーバーのポート番号
     * @return PUBのRESTのコネクション情報のレスポンス
     * @throws RipException RIPに関する例外
     */
    public List<ChangeNotificationSetting> getPublisher(Integer pfRestPort) throws RipException {
        // Delegates straight to the subclass hook, with no logging, database or in-memory work.
        return getPublisherRestConnection(pfRestPort);
    }

    /**
     * PUBのRESTのコネクションを追加する.
     *
     * @param pfRestPort RESTサーバーのポート番号
     * @return コネクションの結果
     * @throws RipException RIPに関する例外
     */
    public List<SubscriberReceiveEntity> addPublisher(Integer pfRestPort) throws RipException {

        final String METHOD_NAME = "addPublisher";
        logger.beginMethod(METHOD_NAME);

        // Becomes true only after the REST add returns, so a failure while clearing or inside the
        // REST add rethrows without rollback. A failure in the wait or in any database write
        // afterwards does trigger rollback.
        boolean isRollback = false;
        List<SubscriberReceiveEntity> subscriberReceiveList = new ArrayList<>();
        try {
            // Clearing before registering means the wait below can only succeed on receive
            // information that arrives after this point, not on an entry left over from earlier.
            SubscriberController.getInstance().getSubscriber().removeStorageReceiveInformation(auth.getStorage().getDevId());

            subscriberReceiveList = addPublisherRestConnection(pfRestPort);
            isRollback = true;

            SubscribeRegisterUtils.waitRegisteringReceiver(rip, auth.getStorage());

            SubscribeRegisterDbUtils.updateStorageEntity(rip.getDbCtrl(), auth.getStorage(), SubscriberMode.ENABLE.getDisplayName());

            // Old rows for the storage are deleted before the returned entries are inserted, so on
            // success the table holds only this registration's entries.
            SubscribeRegisterDbUtils.cleanSubscriberReceiveEntity(rip.getDbCtrl(), auth.getStorage().getUk());

            for (SubscriberReceiveEntity subscriberReceive : subscriberReceiveList) {
                SubscribeRegisterDbUtils.setSubscriberReceiveEntity(rip.getDbCtrl(), subscriberReceive);
            }

        } catch (Exception ex) {
            // rollbackAddPublisher is given the list from the REST hook so the subclass knows what
            // to undo.
            if (isRollback) {
                rollbackAddPublisher(pfRestPort, subscriberReceiveList);
            }
            throw ex;
        } finally {
            // Runs on success and failure alike, so no receive information for this storage stays
            // in memory after the call.
            SubscriberController.getInstance().getSubscriber().removeStorageReceiveInformation(auth.getStorage().getDevId());
            logger.endMethod(METHOD_NAME);
        }

        return subscriberReceiveList;
    }

    /**
     * Undoes a partial addPublisher: the REST registration first, then the storage mode goes back
     * to DISABLE and the storage's receive rows are deleted. A RipException from either database
     * step is only logged, so one failing step still lets the other run, and addPublisher can
     * rethrow its original exception.
     */
    private void rollbackAddPublisher(Integer pfRestPort, List<SubscriberReceiveEntity> subscriberReceiveList) throws RipException {

        final String METHOD_NAME = "rollbackAddPublisher";
        logger.beginMethod(METHOD_NAME);

        try {
            rollbackAddPublisherRestConnection(pfRestPort, subscriberReceiveList);

            try {
                SubscribeRegisterDbUtils.updateStorageEntity(rip.getDbCtrl(), auth.getStorage(), SubscriberMode.DISABLE.getDisplayName());
            } catch (RipException ex) {
                String stackTrace = ExceptionUtils.getStackTrace(ex);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);
            }

            try {
                SubscribeRegisterDbUtils.cleanSubscriberReceiveEntity(rip.getDbCtrl(), auth.getStorage().getUk());
            } catch (RipException ex) {
                String stackTrace = ExceptionUtils.getStackTrace(ex);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * PUBのRESTからコネクションの登録を解除する.
     *
     * @param pfRestPort RESTサーバーのポート番号
     * @param publisherId 削除対象PUBのID
     * @throws RipException RIPに関する例外
     */
    public void removePublisher(Integer pfRestPort, String publisherId) throws RipException {

        final String METHOD_NAME = "removePublisher";
        logger.beginMethod(METHOD_NAME);

        try {
            // The REST unregister runs first. If it throws, no rows or mode change, but the
            // finally block still clears the in-memory receive information.
            removePublisherRestConnection(pfRestPort, publisherId);

            // A null publisherId deletes every receive row of the storage, while a given id
            // deletes only that publisher's rows.
            if (publisherId != null) {
                SubscribeRegisterDbUtils.cleanSubscriberReceiveEntity(rip.getDbCtrl(), auth.getStorage().getUk(), publisherId);
            } else {
                SubscribeRegisterDbUtils.cleanSubscriberReceiveEntity(rip.getDbCtrl(), auth.getStorage().getUk());
            }

            // Rows are read back after the delete so the mode reflects what is left. For example,
            // with two publishers registered, removing one leaves one row, and the mode is not
            // changed.
            List<SubscriberReceiveEntity> subscriberReceiveList = SubscribeRegisterDbUtils.getSubscriberReceiveEntity(rip.getDbCtrl(), auth.getStorage().getUk());

            if (subscriberReceiveList.size() == 0) {
                SubscribeRegisterDbUtils.updateStorageEntity(rip.getDbCtrl(), auth.getStorage(), SubscriberMode.DISABLE.getDisplayName());
            }

        } finally {
            SubscriberController.getInstance().getSubscriber().removeStorageReceiveInformation(auth.getStorage().getDevId());
            logger.endMethod(METHOD_NAME);
        }
    }
}
