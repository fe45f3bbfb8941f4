package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.lock.RestLockStatus;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.exception.ExceptionUtils;

/*
 * The class monitors the timeout of sessions
 * and deletes timed out sessions.
 *
 */
public class SessionMonitor implements Runnable {
    /** LOGGER */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SessionMonitor.class);

    /**
     * Implementation method of Runnable interface.
     * Monitor the timeout of sessions and delete timed out sessions.
     *
     */
    @Override
    public void run(){
        final String METHOD_NAME = "run";

        try {
            // One pass over every storage and every user's authentication; a Throwable from any
            // entry ends the whole pass, which is then only logged.
            Map<Long, Map<String, RestAuthentication>> restAuthMap = RestUserController.getInstance()
                    .getRestAuthCtrl().getRestAuth();
            for (Map<String, RestAuthentication> userIdRestAuthMap : restAuthMap.values()) {
                for (RestAuthentication restAuth : userIdRestAuthMap.values()) {
                    syncSessionTimeoutCheck(restAuth);
                }
            }
        }catch(Throwable e){
            // Catching Throwable keeps the monitor's thread alive if it is run repeatedly by a
            // scheduler, because an escaping exception would stop later runs.
            String stackTrace = ExceptionUtils.getFullStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        }
    }


    /**
     * Execute a session timeout check.
     * Before the check starts, the object to synchronize with other resources is acquired.
     * While the check process is underway, only this thread can operate on resources. (other threads are blocked.)
     *
     * @param restAuth the authentication information
     */
    private void syncSessionTimeoutCheck(RestAuthentication restAuth) throws RestException {
        // Stays null if generating the key throws, and the finally block still releases with that
        // null key.
        Object lockObjectKey = null;
        try {
            lockObjectKey = RestUserControllerUtils.generateLockKey(restAuth.getAuth());
            Object lockObject = RestUserController.getInstance().getSyncObject(lockObjectKey);
            synchronized(lockObject){
                // Re-reads the entry under the lock because another thread may have removed or
                // replaced it since the outer loop took its snapshot; a null result means it is
                // gone and there is nothing to check.
                restAuth = RestUserController.getInstance().getRestAuthCtrl().getRestAuth(
                        restAuth.getStorage().getUk(), restAuth.getAuth().getUK());
                if (restAuth == null) {
                    return;
                }
                sessionTimeoutCheck(restAuth);
            }
        }finally{
            // Releases in finally so every getSyncObject is paired with a release, even when the
            // check returns early or throws.
            RestUserController.getInstance().releaseSyncObject(lockObjectKey);
        }
    }


    /*
     * A session timeout check.
     * Save the time stamp of the start time of the check
     * to determine if a session has timed out.
     * Determine if this process is a timeout by checking whether
     * the elapsed time from the last access of a session has exceeded the timeout time.
     * If it is a timeout, the session and lock information are deleted.
     *
     * @param restAuth the authentication information
     */
    private void sessionTimeoutCheck(RestAuthentication restAuth) throws RestException {
        final String METHOD_NAME = "sessionTimeoutCheck";
        // One timestamp is taken for the whole pass, so every session is judged against the same
        // moment.
        long currentTime = System.currentTimeMillis();
        List<UserSession> deleteSessionList = new ArrayList<>();

        for (UserSession userSession : restAuth.getUserSessionMap().values()) {
            // A session that is still serving a request is never timed out, however long ago it
            // was last accessed.
            int activeCount = SessionObserver.getProcessingRequestCount(userSession.getToken());
            if (activeCount > 0) {
                continue;
            }
            boolean isTimeout = TimeUtil.checkTime(currentTime, userSession.getLastAccessedTime().getTime(),
                    userSession.getAliveTime());

            if(isTimeout){
                // Timed-out sessions are collected first and removed afterwards, so the session
                // map is not changed while it is being iterated.
                deleteSessionList.add(userSession);
            }
        }

        for(UserSession deleteSession : deleteSessionList){
            RestLockStatus restLockStatus = LockController.getInstance().getLockStatus(deleteSession);
            // Only a lock held by this same session is released; a failed unlock is logged and the
            // session is removed anyway.
            if(restLockStatus == RestLockStatus.LockedSelf){
                try {
                    LockController.getInstance().unlock(deleteSession, true);
                } catch (RipException e) {
                    String stackTrace = ExceptionUtils.getFullStackTrace(e);
                    LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                    logger.put(METHOD_NAME, msg);
                }
            }
            Map<String,UserSession> sessionMap = restAuth.getUserSessionMap();
            sessionMap.remove(deleteSession.getToken());

            // The shared auth map is updated once for each removed session, after that session's
            // removal.
            RestUserController.getInstance().getRestAuthCtrl().updateSyncAuthMap(restAuth);

            LogMsg msg = RipMessage.get().TRACE_REST_SESSION_TIMEOUT(Integer.toString(deleteSession.getSessionId()));
            logger.put(METHOD_NAME, msg);
        }
    }
}
