/*
 * Decides whether a storage may be deleted now by checking three sources of activity: REST
 * requests counted on the storage's authentications, jobs of the storage in the database that are
 * not Completed, and server locks held on the storage. checkRequest fails at once with HTTP 503 if
 * any of the three is found. checkRequests polls only the request check, once per second up to a
 * configured count, and fails with 503 if requests are still running after the last poll. Both
 * methods take the storage and the optional logged-on user from the RestQuery.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.JobEntity;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.job.JobStatus;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.lock.ServerLockController;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserController;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * check utilities for localstorage deletion
 *
 */
public class DeleteLocalStorageUtil {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteLocalStorageUtil.class);

    /**
     * if the logonuser is currently executing requests 
     * @param storage
     * @param userId
     * @return true if logon user is executing requests otherwise false 
     * @throws DbException
     */
    public static boolean existsExecutingRequest(StorageEntity storage, String userId) throws DbException {
        // Authentications are looked up by the storage's uk; a null map means none are registered
        // and is treated as no running request.
        Map<String, RestAuthentication> restAuthMap =
            RestUserController.getInstance().getRestAuthCtrl().getRestAuth(storage.getUk());

        if (restAuthMap == null) {
            return false;
        }

        for (RestAuthentication rest : restAuthMap.values()) {
            // The counter restarts at zero for each authentication and becomes 1 only when that
            // authentication belongs to userId, so the caller's own current request is discounted
            // once.
            int checkExecCount = 0;
            if (rest.getAuth().getUserId().equals(userId)) {
                checkExecCount++;
            }

            // Example: the caller's authentication with executeCount 1 gives 1 < 1, false; with
            // executeCount 2 it gives true; another user's authentication with executeCount 1
            // gives 0 < 1, true. The first authentication found busy ends the search.
            if (checkExecCount < rest.getAuth().getExecuteCount()) {
                return true;
            }
        }

        return false;
    }

    /**
     * if there are executing jobs
     * @param db
     * @param storage
     * @return true if there are executing jobs otherwise false
     * @throws DbException
     */
    public static boolean existsExecutingJob(DatabaseController db, StorageEntity storage) throws DbException {
        final String METHOD_NAME = "existsExecutingJob";
        List<JobEntity> jobList = null;
        // The accessor is closed by try-with-resources before the list is scanned; only jobs whose
        // storage_uk equals the storage's uk are read.
        try (EntityAccessor<JobEntity> ea = db.openAccessor(JobEntity.class)) {
            jobList = ea.find("where storage_uk = ?", storage.getUk());
        }
        for (JobEntity job : jobList) {
            // Every status other than Completed counts as executing; the first such job is logged
            // and ends the search with true.
            if (job.getState().status() != JobStatus.Completed) {
                LogMsg msg = RipMessage.get().TRACE_DMN_USR_PROCESS_EXECUTING(job.toString());
                logger.put(METHOD_NAME, msg);
                return true;
            }
        }

        return false;
    }

    /**
     * Check if it is possible to delete storage within {waitingTimeForLogout} seconds.
     * 
     * @param rip
     *            RipManagerContext
     * @param query
     *            RestQuery
     * @throws DbException
     * @throws RestException
     */
    public static void checkRequests(RipManagerContext rip, RestQuery query) throws DbException, RestException {
        final String METHOD_NAME = "checkRequests";
        // The configured value is used as a number of one-second polls, so 30 allows about 30
        // seconds; zero or a negative value skips the loop and throws immediately.
        int waitingTimeForLogout = rip.getEnv().getRestEnv().getRemoveRmLogoutForDisableUpperFunctionTimeOut();
        int count = 0;
        for (; count < waitingTimeForLogout; count++) {
            // Without an authentication the user id stays null and matches no authentication, so
            // no request is discounted.
            String userId = null;
            if (query.getAuthentication() != null) {
                userId = query.getAuthentication().getUserId();
            }
            
            if (!existsExecutingRequest(query.getStorage(), userId)) {
                return;
            }

            // An interruption is only logged, and the loop goes on to the next poll without
            // waiting the rest of the second.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);
            }
        }

        // Reached only when every poll found running requests.
        LogMsg msg = RipMessage.get().REST_REMOVE_STORAGE_FAILED_JOB_EXEC(query.getStorage().getDevId());
        throw new RestException(503 /*SERVICE_UNAVAILABLE*/, msg);
    }

    /**
     * Check if it is possible to delete storage
     * @param rip RipManagerContext
     * @param query RestQuery
     * @throws RestException
     * @throws DbException
     */
    public static void checkRequest(RipManagerContext rip, RestQuery query) throws RestException, DbException {
        String userId = null;
        if (query.getAuthentication() != null) {
            userId = query.getAuthentication().getUserId();
        }

        //check logon user current executing request
        if (DeleteLocalStorageUtil.existsExecutingRequest(query.getStorage(), userId)) {
            // All three checks throw the same status and message, so a caller cannot tell from the
            // response which check failed; they run in this order and stop at the first hit.
            LogMsg msg = RipMessage.get().REST_REMOVE_STORAGE_FAILED_JOB_EXEC(query.getStorage().getDevId());
            throw new RestException(503 /*SERVICE_UNAVAILABLE*/, msg);
        }

        //check other user current processed request
        if (DeleteLocalStorageUtil.existsExecutingJob(rip.getDbCtrl(), query.getStorage())) {
            LogMsg msg = RipMessage.get().REST_REMOVE_STORAGE_FAILED_JOB_EXEC(query.getStorage().getDevId());
            throw new RestException(503 /*SERVICE_UNAVAILABLE*/, msg);
        }

        //check wait for lock server
        if (ServerLockController.getInstance().getLockInfo(query.getStorage()).size() != 0) {
            LogMsg msg = RipMessage.get().REST_REMOVE_STORAGE_FAILED_JOB_EXEC(query.getStorage().getDevId());
            throw new RestException(503 /*SERVICE_UNAVAILABLE*/, msg);
        }
    }
}
