/*
 * Static helpers for publisher registration. One builds the POST body for the change-notification
 * setting. One polls until the subscriber holds receive information for a storage. One chooses the
 * platform REST port, and one checks that the platform's REST version supports change
 * notification. The poll and the version check report failure with RestException carrying HTTP
 * status codes 500, 400 or 412.
 */
package com.elbelio.hscs.focus.rip.rest.handler.changenotificationsetting.subscriberegister.util;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.MqServerEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.SubscriberReceiveEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.dmn.notification.top.SubscriberController;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.version.communication.TargetRestVersionChecker;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * SubscribeRegisterUtils.
 */
public class SubscribeRegisterUtils {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SubscribeRegisterUtils.class);

    /**
     * RestChangeNotificationSettingエンティティを作成します.
     *
     * @param rip RipManagerContext
     * @param restIp restIP
     * @return RestChangeNotificationSetting
     * @throws DbException 例外
     */
    public static RestChangeNotificationSetting createPostRequestBody(RipManagerContext rip, String restIp) throws DbException {

        RestChangeNotificationSetting changeNotification = new RestChangeNotificationSetting();
        // getMqServerEntity fails when no MQ server row exists, so no body is built without
        // credentials.
        MqServerEntity db = SubscribeRegisterDbUtils.getMqServerEntity(rip.getDbCtrl());
        changeNotification.setReceiverIp(restIp);
        // The receiver endpoint combines the caller's IP with the notification port from the MQ
        // environment settings, and the credentials come from the MQ server row.
        changeNotification.setReceiverPort(rip.getEnv().getMqEnv().getNotificationPort());
        changeNotification.setUserId(db.getMqUserId());
        changeNotification.setUserSecret(db.getMqUserSecret());
        changeNotification.setIsFromLocalStorageApi(true);

        return changeNotification;
    }

    /**
     * 指定のストレージが購読中になるまで待ち合わせる.
     *
     * @param rip RipManagerContext
     * @param storage StorageEntity
     * @throws RestException 登録されなかった
     */
    public static void waitRegisteringReceiver(RipManagerContext rip, StorageEntity storage) throws RestException {
        final String METHOD_NAME = "waitRegisteringReceiver";

        // ストレージのデバイスIDを取得
        String storageDeviceId = storage.getDevId();
        // 待ち合わせ回数（1秒間隔）を設定から取得
        int waitingTimeForNotificationCache = rip.getEnv().getRestEnv().getReceiveStorageMessageInfoTimeOut();

        // The setting counts attempts, each one check followed by a 1-second sleep. A setting of 3
        // checks at about 0, 1 and 2 seconds and throws after about 3 seconds. A setting of 0 or
        // less throws at once without checking.
        for (int count=0; count < waitingTimeForNotificationCache; count++) {
            if (SubscriberController.getInstance().getSubscriber().isExistStorageReceiveInformation(storageDeviceId)) {
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);
            }
        }
        // 指定タイムアウト回数に達しても登録されなかった場合、例外設定
        LogMsg msg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED();
        // Timing out is reported as status 500, which addPublisher treats as a failure after
        // registration and rolls back.
        throw new RestException(500, msg);
    }

    /**
     * PF REST APIポートを取得する.
     *
     * @param dbCtl DatabaseController
     * @param storage StorageEntity
     * @return PF REST APIポート
     * @throws DbException DBの例外
     */
    public static Integer getPfPort(DatabaseController dbCtl, StorageEntity storage) throws DbException {

        // Port precedence is the port stored on the first receive row, then the storage's HTTPS
        // port, then 443. For example, with no rows and a null HTTPS port the result is 443.
        List<SubscriberReceiveEntity> subscriberReceiveList = SubscribeRegisterDbUtils.getSubscriberReceiveEntity(dbCtl, storage.getUk());
        if (!subscriberReceiveList.isEmpty()) {
            return subscriberReceiveList.get(0).getWebServerPort();
        }

        if (storage.getMappWebServerHttpsPort() != null) {
            return storage.getMappWebServerHttpsPort();
        }

        // 登録したPUBのREST APIのポートが正しく登録されていない場合は固定値を戻す.
        return new Integer(443);
    }

    /**
     * PFのREST APIバージョンをチェックする.
     *
     * @param storage StorageEntity
     * @param port PFのポート番号
     * @throws RipException RIPに関する例外
     */
    public static void checkRestVersion(StorageEntity storage, Integer port) throws RipException {

        boolean result = false;
        try {
            String ipAddress = storage.getSvpIp();
            // Asks the version checker whether the CHANGE_NOTIFICATION function is available at
            // the storage's SVP IP and the given port.
            result = TargetRestVersionChecker.getInstance().isAvailableFunction("CHANGE_NOTIFICATION", storage.getDevId(), ipAddress, port);
        } catch (RipException e) {
            // A failure to reach or query the platform becomes status 400, with the original
            // exception kept as the cause.
            LogMsg msg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR();
            throw new RestException(400, msg, e);
        }
        // Reached only when the check succeeded but reported the function as unavailable.
        if (!result) {
            LogMsg msg = RipMessage.get().REST_PUBLISHER_RMI_VERSION_ERROR();
            // エラーコード=PRECONDITION_FAILED(412)
            throw new RestException(412, msg);
        }
    }
}
