/*
 * Expires idle user sessions in every RestAuthentication held by RestUserController. For each
 * authentication it takes the per-auth sync object and re-reads the latest RestAuthentication
 * under that lock, then checks each UserSession. Sessions with requests in flight, per
 * SessionObserver, are only touched and saved. Idle sessions are tested with TimeUtil.checkTime,
 * and for those with a storage session the storage side's last-access time decides the outcome.
 * Expired sessions get their self-held user lock released and their storage JSON clients closed;
 * then their DB record is removed, they are dropped from the auth's map, and the updated auth is
 * published back.
 */
package com.elbelio.hscs.focus.rip.rest.usr.session;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserSessionTimeInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.db.ctrl.UserSessionKeeper;
import com.elbelio.hscs.focus.rip.rest.ext.gum.session.JsonClientController;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.lock.RestLockStatus;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserController;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserControllerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class SessionMonitor implements Runnable {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SessionMonitor.class);

    @Override
    public void run() {

        final String METHOD_NAME = "run";
        try {
            // Outer map is keyed by a Long, inner maps by a String; every RestAuthentication in
            // every inner map is visited.
            Map<Long, Map<String, RestAuthentication>> restAuthMap = RestUserController.getInstance().getRestAuthCtrl().getRestAuth();
            for (Map<String, RestAuthentication> userIdRestAuthMap : restAuthMap.values()) {
                for (RestAuthentication restAuth : userIdRestAuthMap.values()) {
                    // An exception from one authentication is caught only in run, so it ends this
                    // sweep for all authentications not yet visited.
                    syncSessionTimeoutCheck(restAuth);
                }
            }
        } catch (Throwable e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        }
    }

    private void syncSessionTimeoutCheck(RestAuthentication restAuth) throws RestException {

        // Starts as null so the finally block can still call releaseSyncObject if generateLockKey
        // throws; otherwise each getSyncObject is paired with a release.
        Object lockObjectKey = null;
        try {
            lockObjectKey = RestUserControllerUtils.generateLockKey(restAuth.getAuth());
            Object lockObject = RestUserController.getInstance().getSyncObject(lockObjectKey);
            synchronized (lockObject) {
                // ロック取得後、最新のRestAuthを取得し直す。
                restAuth = RestUserController.getInstance().getRestAuthCtrl().getRestAuth(restAuth.getStorage().getUk(),
                        restAuth.getAuth().getUK());
                // Null means the authentication was removed while this thread waited for the lock,
                // so there is nothing left to check.
                if (restAuth == null) {
                    return;
                }

                sessionTimeoutCheck(restAuth);
            }
        } finally {
            RestUserController.getInstance().releaseSyncObject(lockObjectKey);
        }
    }

    /**
     * タイトルセッションのRestUIセッションIDのタイムアウトチェックを行う<br>
     * タイムアウトしている場合はlockを解除しRestUISessionを無効化する。
     * <br>
     * Note:本メソッドは必ずRestUserController.syncObjectを取得した状態で呼び出すこと。
     *
     * @param restAuth
     *            RestAuthentication
     * @throws RestException
     *             RestException
     */
    private void sessionTimeoutCheck(RestAuthentication restAuth) throws RestException {

        final String METHOD_NAME = "sessionTimeoutCheck";

        long currentTime = System.currentTimeMillis();

        // Expired sessions are collected first and removed after the loop, so the map being
        // iterated is not modified during iteration.
        List<UserSession> deleteSessionList = new ArrayList<UserSession>();

        for (UserSession userSession : restAuth.getUserSessionMap().values()) {
            if (SessionObserver.getProcessingRequestCount(userSession.getToken()) > 0) {
                // タイトルセッションへの要求が発行されているので、
                // タイトルセッションのタイムアウトチェックを行わず、更新日時のみTouchする。
                try {
                    JsonClientController.getInstance().updateJsonClientSession(userSession);
                    UserSessionKeeper.getInstance().save(userSession);
                } catch (JsonInvocationException | DbException e) {
                    String stackTrace = ExceptionUtils.getStackTrace(e);
                    logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
                }
                // Skips the timeout test entirely, however old the session's last access time is.
                continue;
            }

            // タイトルセッションのタイムアウトチェック
            boolean isTimeout = TimeUtil
                    .checkTime(currentTime, userSession.getLastAccessedTime().getTime(), userSession.getAliveTime());

            if (isTimeout) {
                // Starts as the local last-access time; it is replaced only when the storage side
                // answers.
                Long storageAccessTime = userSession.getLastAccessedTime().getTime();
                if (userSession.hasStorageSession()) {
                    // RestUISessionがタイムアウトしていたとしてもStorageセッションの期限が切れていない場合が有るので、
                    // GetUserSessionTimeでタイムアウトチェックを行う。

                    try (JsonClient jsonClient = new JsonClient(userSession.getAuthentication(),
                            userSession.getStorageSessionId())) {
                        // セッション有効期限チェック(GetUserSessionTime)
                        JsonBody<?> userSessionTimeResponse = jsonClient
                                .execute(JsonInterface.GetUserSessionTime);

                        // The server's creation and last-access dates are parsed as seconds, and
                        // their difference is turned into milliseconds and added to the locally
                        // recorded storage-session creation time. Example: creation 1000 and last
                        // access 1300 give 300 × 1000 = 300000 ms after that creation time. A
                        // non-numeric date makes Long.parseLong throw NumberFormatException, which
                        // is not caught here and ends the sweep in run.
                        JsonUserSessionTimeInfo jsonUserSessionTimeInfo = userSessionTimeResponse
                                .getBody(JsonUserSessionTimeInfo.class);

                        // 最終使用日時の算出
                        storageAccessTime = ((Long.parseLong(jsonUserSessionTimeInfo.getLastAccessDate()))
                                - (Long.parseLong(jsonUserSessionTimeInfo.getCreationDate())))
                                        * 1000
                                + userSession.getStorageSessionCreatedTime().getTime();
                        // Re-tests with the storage-derived time against the same alive time; only
                        // this result decides whether the session is deleted.
                        isTimeout = TimeUtil.checkTime(
                                currentTime,
                                storageAccessTime,
                                userSession.getAliveTime());
                    } catch (JsonInvocationException e) {
                        // J-SSKからの応答が無い場合、タイムアウトチェックの結果はタイムアウトとする
                        String stackTrace = ExceptionUtils.getStackTrace(e);
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
                    }
                }
                if (isTimeout) {
                    deleteSessionList.add(userSession);
                } else {
                    // Moves the local last-access time up to the storage side's, so the next sweep
                    // measures idleness from there.
                    userSession.setLastAccessedTime(storageAccessTime);
                    try {
                        // DB更新
                        UserSessionKeeper.getInstance().save(userSession);
                    } catch (DbException e) {
                        String stackTrace = ExceptionUtils.getStackTrace(e);
                        logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
                    }
                }
            }
        }

        // Order per session: release the lock, close the storage clients, remove the DB record,
        // remove it from the map, then publish the auth.
        for (UserSession deleteSession : deleteSessionList) {

            // ユーザロック確認
            RestLockStatus restLockStatus = LockController.getInstance().getLockStatus(deleteSession);

            // ユーザロック所有者は本ユーザセッション
            if (restLockStatus == RestLockStatus.LockedSelf) {
                // ユーザロック解除
                try {
                    LockController.getInstance().unlock(deleteSession, true);
                } catch (RipException e) {
                    String stackTrace = ExceptionUtils.getStackTrace(e);
                    LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                    logger.put(METHOD_NAME, msg);
                }
            }

            // The lock release and client close failures are only logged, so the remaining cleanup
            // steps still run.
            if (deleteSession.hasStorageSession()) {
                // J-SSKのJSESSIONIDを無効化する。
                try {
                    JsonClientController.getInstance()
                            .closeJsonClients(deleteSession.getAuthentication(),
                                    deleteSession.getStorageSessionId());
                } catch (JsonInvocationException e) {
                    LogMsg msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e));
                    logger.put(METHOD_NAME, msg);
                }
            }

            UserSessionKeeper.getInstance().remove(deleteSession);

            // Mapから削除
            Map<String, UserSession> sessionMap = restAuth.getUserSessionMap();
            sessionMap.remove(deleteSession.getToken());

            // 更新したRestAuthを反映する。
            RestUserController.getInstance().getRestAuthCtrl().updateSyncAuthMap(restAuth);

            // セッションタイムアウトログ出力
            LogMsg msg = RipMessage.get().TRACE_REST_SESSION_TIMEOUT(Integer.toString(deleteSession.getSessionId()));
            logger.put(METHOD_NAME, msg);
        }
    }

}
