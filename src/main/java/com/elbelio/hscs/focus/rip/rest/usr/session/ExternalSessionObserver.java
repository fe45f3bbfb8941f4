/*
 * Keeps a reference-counted registry of external sessions keyed by token, held by one static
 * instance. The static wrappers delegate to synchronized private methods, so all map access is
 * serialized on that instance. A caller increments when it starts using a session and decrements
 * when done. The first increment registers the session wrapped in a ManagedSession, and the entry
 * is removed once its count drops to zero. ExternalSessionKeeper reads snapshots of the registry
 * and may force-remove a token the remote side rejected.
 */
package com.elbelio.hscs.focus.rip.rest.usr.session;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ExternalSessionObserver {

    /** ExternalSessionObserverインスタンス */
    private static final ExternalSessionObserver INSTANCE = new ExternalSessionObserver();

    /** Logger */
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(ExternalSessionObserver.class);

    /**
     * Only incrementUsingProcessCount puts into this map, and it always stores a ManagedSession,
     * which is why the casts below hold.
     */
    private Map<String, IExternalSession> externalSessionMap = new HashMap<String, IExternalSession>();

    public static ExternalSessionObserver getInstance() {
        return INSTANCE;
    }

    public static Collection<IExternalSession> getExternalSessions() {
        return INSTANCE.getSessions();
    }

    public static int getProcessingCount(String token) {
        return INSTANCE.getUsingProcessCount(token);
    }

    public static void incrementProcessingCount(ExternalSession externalSession) {
        INSTANCE.incrementUsingProcessCount(externalSession);
    }

    public static void decrementProcessingCount(ExternalSession externalSession) {
        INSTANCE.decrementUsingProcessCount(externalSession);
    }

    public static void decrementProcessingCount(String token) {
        INSTANCE.decrementUsingProcessCount(token);
    }

    /**
     * Removes the entry regardless of its count, unlike the decrement path.
     */
    public static void forceRemoveFromManaged(String token) {
        INSTANCE.removeFromManaged(token);
    }

    /**
     * コンストラクタ
     */
    private ExternalSessionObserver() {
    }

    // 呼び出し側が走査中に削除しても破綻しないよう、スナップショットを返す
    private synchronized Collection<IExternalSession> getSessions() {
        return new ArrayList<IExternalSession>(externalSessionMap.values());
    }

    /**
     * 指定したセッションを使用中の処理数を返却する。
     *
     * @param token
     *            外部セッショントークン
     * @return 使用中の処理数。管理対象外の場合は0。
     */
    private synchronized int getUsingProcessCount(String token) {
        // A null token is never stored, so it always reports zero.
        if (token == null) {
            return 0;
        }

        ManagedSession managedSession = (ManagedSession) externalSessionMap.get(token);
        if (managedSession != null) {
            return managedSession.getCounter().intValue();
        } else {
            return 0;
        }
    }

    /**
     * 指定したセッションの使用状況に、使用開始をマークする。
     * 必ず、{@link #decrementUsingProcessCount(ExternalSession)}と対になるようにする必要がある。
     *
     * @param externalSession
     *            使用開始する外部セッション情報
     */
    private synchronized void incrementUsingProcessCount(ExternalSession externalSession) {
        if (externalSession == null) {
            return;
        }

        String token = externalSession.getToken();
        if (token == null) {
            return;
        }

        // Only the first increment for a token stores its ExternalSession. Later increments with a
        // different object for the same token reuse the stored one and only raise the count.
        ManagedSession managedSession = (ManagedSession) externalSessionMap.get(token);
        if (managedSession == null) {
            managedSession = new ManagedSession();
            managedSession.setExternalSession(externalSession);
            externalSessionMap.put(token, managedSession);
        }

        // Example: two increments give 2; one decrement leaves 1; a second decrement reaches 0 and
        // removes the entry.
        managedSession.getCounter().incrementAndGet();
    }

    /**
     * 指定したユーザセッションの使用状況に、使用終了をマークする。
     *
     * @param externalSession
     *            外部セッション
     */
    private synchronized void decrementUsingProcessCount(ExternalSession externalSession) {
        if (externalSession == null) {
            return;
        }

        // Calls the token overload while already holding this monitor; Java monitors are
        // reentrant, so this does not block.
        decrementUsingProcessCount(externalSession.getToken());
    }

    /**
     * 指定したユーザセッションの使用状況に、使用終了をマークする。
     * <br>
     * 管理対象に存在しない場合は、トレースログを出力する。
     *
     * @param token
     *            外部セッショントークン
     */
    private synchronized void decrementUsingProcessCount(String token) {
        final String METHOD_NAME = "decrementUsingProcessCount";

        if (token == null) {
            return;
        }

        ManagedSession managedSession = (ManagedSession) externalSessionMap.get(token);
        if (managedSession != null) {
            int count = managedSession.getCounter().decrementAndGet();
            // Because the entry is removed at zero, a count never stays at zero in the map. A new
            // increment after that starts a fresh entry.
            if (count <= 0) {
                // 非使用中となったので、リストから削除する。
                externalSessionMap.remove(token);
            }
        } else {
            // Reached for a token that was never incremented, was already decremented to zero, or
            // was force-removed.
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_TRACE("The session has already been discarded.");
            LOGGER.put(METHOD_NAME, msg);
        }
    }

    private synchronized void removeFromManaged(String token) {
        if (token == null) {
            return;
        }
        externalSessionMap.remove(token);
    }

    /**
     * The counter is atomic, yet every access shown happens under the observer's lock.
     */
    private class ManagedSession implements IExternalSession {
        private ExternalSession externalSession = null;
        private AtomicInteger counter = new AtomicInteger();

        public void setExternalSession(ExternalSession externalSession) {
            this.externalSession = externalSession;
        }

        public AtomicInteger getCounter() {
            return counter;
        }

        @Override
        public String getToken() {
            // externalSession is set right after construction, before the entry is put into the
            // map, so it is non-null for every stored entry.
            return externalSession.getToken();
        }

        @Override
        public StorageEntity getStorage() {
            return externalSession.getStorage();
        }
    }
}
