/*
 * Runs one cleanup pass through RestUserController and works with two process-wide stores fed by
 * static methods. registerDeletedAuth queues each user session of a dropped authentication with
 * its Authentication, and each run closes the storage session of at most one queued entry. A map
 * sorted by last execute time collects authentications whose logout is deferred. It is read oldest
 * first and cleared after both controller passes return.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Pair;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.db.ctrl.UserSessionKeeper;
import com.elbelio.hscs.focus.rip.rest.ext.gum.session.JsonClientController;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.lang3.exception.ExceptionUtils;

/** 削除条件に合致した RestSession を自動ログアウトする Runnable です。 */
public class LogoutExecutor implements Runnable {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LogoutExecutor.class);

    /** 削除された RestSession */
    private static ConcurrentLinkedQueue<Pair<UserSession, Authentication>> deletedSessions =
            new ConcurrentLinkedQueue<>();

    /** RestSessionの有効期限切れ削除のソート済みリスト PLV用 */
    private static SortedMap<Long, RestAuthentication> restAuthCandidatesToDelete =
            Collections.synchronizedSortedMap(new TreeMap<Long, RestAuthentication>());

    /** ユーザ制御 */
    private final RestUserController user;

    /**
     * 削除された RestSession を登録します。<br>
     * logoutAll の実行に際して、旧 RestSession と紐づく StorageSession の削除も合わせて行うために、<br>
     * この処理を実装しています。<br>
     * <br>
     * @param auth RestAuthentication
     */
    public static void registerDeletedAuth(final RestAuthentication auth) {
        // Adds one queue entry per user session, each paired with the same Authentication. An
        // empty session map queues nothing.
        for (UserSession session : auth.getUserSessionMap().values()) {
            deletedSessions.add(new Pair<>(session, auth.getAuth()));
        }
    }

    /**
     * PLV 用：掃除が必要ながらすぐに行えない RestAuth を、最終実行時間をキーとして登録します。
     *
     * @param restAuth logout を予約する RestAuth
     */
    public static void registerRestAuthCandidateToDelete(final RestAuthentication restAuth) {
        // Keyed by last execute time, so two authentications with the same time share one slot and
        // the later registration replaces the earlier.
        restAuthCandidatesToDelete.put(
                Long.valueOf(restAuth.getAuth().getLastExecuteTime()), restAuth);
    }

    /**
     * PLV 専用：有効期限切れによるログアウト用のエントリを restAuthCandidatesToDelete から取得します。<br>
     * 最終実行時間が最も古いエントリを返します。空の場合は null を返します。
     *
     * @return RestAuthentication
     */
    public static RestAuthentication getRestAuthCandidateToDelete() {
        if (restAuthCandidatesToDelete.isEmpty()) {
            return null;
        }
        // The smallest key is the oldest last execute time. For example, keys 1000 and 2500 give
        // the entry stored at 1000.
        Long executeTime = restAuthCandidatesToDelete.firstKey();
        return restAuthCandidatesToDelete.get(executeTime);
    }

    /**
     * PLV 専用：有効期限切れによるログアウト用の restAuth を restAuthCandidatesToDelete から削除します。
     *
     * @param restAuth 対象のRestAuthentication
     */
    public static void removeRestAuthCandidateToDelete(final RestAuthentication restAuth) {
        // 処理対象無しは実行しない
        if (restAuthCandidatesToDelete.isEmpty()) {
            return;
        }
        // The key is read from the authentication's current last execute time. The entry is
        // therefore removed only if that time still equals the one used at registration.
        Long executeTime = restAuth.getAuth().getLastExecuteTime();
        // エントリが存在しない場合は何もしない
        restAuthCandidatesToDelete.remove(executeTime);
    }

    /**
     * コンストラクタ。
     *
     * @param user ユーザ制御。
     */
    public LogoutExecutor(RestUserController user) {
        this.user = user;
    }

    /*
     * ここでのエラーは握りつぶす。
     * 次のstartLogoutService実行までにエラーの根本原因が解決している可能性もあるため、
     * リトライに意味があるとする判断。
     */
    @Override
    public void run() {
        final String METHOD_NAME = "run";
        logger.beginMethod(METHOD_NAME, this);
        try {
            // Both controller passes finish before the candidate map is cleared. An exception from
            // either one skips the clearing and the queued-session step for this run.
            this.user.logoutAll(false);
            this.user.logoutUntilLessThanRestSessionMax();

            // logoutAll 及びログアウト候補の削除後に有効期限切れ logout リストをパージする
            restAuthCandidatesToDelete.clear();

            // 削除されていた Session のゾンビ StorageSession を削除する
            handleDeletedSession(METHOD_NAME);
        } catch (InterruptedException e) {
            // An interrupt is only logged, and the method then returns normally.
            LogMsg msg = RipMessage.get().TRACE_INTERRUPTED_THREAD(e.getMessage());
            logger.put(METHOD_NAME, msg);
        } catch (Throwable e) {
            // Any other Throwable, errors included, is logged with its stack trace instead of
            // escaping the thread.
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * 削除された RestSession と紐づく StorageSession について取り出して削除します。
     *
     * @param methodName methodName
     */
    private void handleDeletedSession(final String methodName) {
        // Only one entry is taken per run. For example, three queued sessions need three runs to
        // be handled.
        Pair<UserSession, Authentication> deletedSession = deletedSessions.poll();
        if (deletedSession == null) {
            return;
        }
        // An entry without a storage session leaves the queue without being removed from
        // UserSessionKeeper.
        if (deletedSession.getFirst().hasStorageSession()) {
            try {
                JsonClientController.getInstance()
                        .closeJsonClients(
                                deletedSession.getSecond(),
                                deletedSession.getFirst().getStorageSessionId());
            } catch (Throwable th) {
                LogMsg msg = RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(th));
                logger.put(methodName, msg);
            }

            // Runs even when closing the JSON clients failed, since that failure is only logged.
            UserSessionKeeper.getInstance().remove(deletedSession.getFirst());
        }
    }
}
