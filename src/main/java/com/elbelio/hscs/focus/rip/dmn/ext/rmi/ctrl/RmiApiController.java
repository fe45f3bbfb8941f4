/*
 * Opens RMI connections to a storage system, runs key-value and interface functions over them with
 * bounded retries, and takes and releases the storage lock. Each opener builds access, account and
 * storage data, creates a connection object and connects it using the series of the storage model.
 * Each invoke method first locks when the function needs it and the connection is in auto-lock
 * mode. It then calls RmiExecuter in a loop, sleeping between failed attempts, with the retry
 * count and interval taken from the shared RmiApiEnv. Two static lists mark functions that are not
 * retried.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiApiMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiKeyValueFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiErrorCode;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiKeepAliveFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiLockInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiNeedsReloginException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiRetryTargetException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.RmiNegotiatorFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.IRmiStorageNegotiator;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Instances hold only the env; lock and session state live on the connection objects passed to
 * each method, so one controller can serve many connections.
 */
public class RmiApiController {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RmiApiController.class);
    /**
     * Computed once at class load, so a later change of the default locale is not seen. Matches
     * either Locale.JAPAN (language and country) or Locale.JAPANESE (language only).
     */
    private static final boolean isJapaneseEnvironment = Locale.getDefault().equals(Locale.JAPAN)
            || Locale.getDefault().equals(Locale.JAPANESE);
    /**
     * In the interface invoke, a function in this list gets any non-relogin, non-retry-target
     * RmiInvocationException rethrown at once, untranslated; RmiRetryTargetException is also not
     * retried.
     */
    private static final List<IRmiApiMeta> NO_RETRY_LIST_ASAP_RETURN = new ArrayList<IRmiApiMeta>();
    /**
     * A function in this list is never retried. In the interface invoke, an error that translates
     * to a retryable one is logged and thrown at once instead of being retried.
     */
    private static final List<IRmiApiMeta> NO_RETRY_LIST_WITH_FINAL_CHECK = new ArrayList<IRmiApiMeta>();
    static {
        NO_RETRY_LIST_WITH_FINAL_CHECK.add(RmiInterfaceControlMeta.RefreshUx);
    }

    /**
     * Supplies the execute retry count and interval and the storage access count and interval used
     * below.
     */
    private RmiApiEnv env;

    public RmiApiController(RmiApiEnv env) {
        this.env = env;
    }

    public void init() {

    }

    // ===================================================================================
    //                                                                          Connection
    //
    public IRmiKeyValueConnection openSupervisorConnection(AccessInfo accessInfo, StorageSeries series)
            throws RmiInvocationException {
        // The supervisor connection is connected with null storage info, because the caller gives
        // the series directly rather than through a storage model.
        AccountInfo accountInfo = new AccountInfo(accessInfo.getUserId(), accessInfo.getUserPassword());
        RmiKeyValueConnection rmiConnection = new RmiKeyValueConnection(env, accountInfo);
        rmiConnection.connect(series, accessInfo, null);
        return rmiConnection;
    }

    public IRmiKeyValueConnection openKeyValueConnection(Authentication auth) throws RmiInvocationException {
        // Address, RMI port and credentials all come from the authenticated storage entity; unlike
        // the AccessInfo overload, the auth's own AccountInfo is reused.
        StorageEntity storageEntity = auth.getStorage();
        String ipAddress = RmiUtils.getRmiServerIpAddress(storageEntity);
        AccessInfo accessInfo =
                new AccessInfo(ipAddress, storageEntity.getRmiPort(), auth.getUserId(), auth.getUserPassword());
        StorageInfo storageInfo = new StorageInfo(storageEntity.getModel(), storageEntity.getSerialNumber());
        return openKeyValueConnection(auth.getAccountInfo(), accessInfo, storageInfo);
    }

    public IRmiKeyValueConnection openKeyValueConnection(AccessInfo accessInfo, StorageInfo storageInfo)
            throws RmiInvocationException {
        // The account is built from the same credentials that go into the access info.
        AccountInfo accountInfo = new AccountInfo(accessInfo.getUserId(), accessInfo.getUserPassword());
        return openKeyValueConnection(accountInfo, accessInfo, storageInfo);
    }

    private IRmiKeyValueConnection openKeyValueConnection(AccountInfo accountInfo, AccessInfo accessInfo,
            StorageInfo storageInfo) throws RmiInvocationException {
        RmiKeyValueConnection rmiConnection = new RmiKeyValueConnection(env, accountInfo);
        // The series comes from the storage model, so storageInfo and its model must be non-null
        // here.
        rmiConnection.connect(storageInfo.getModel().getSeries(), accessInfo, storageInfo);
        return rmiConnection;
    }

    public IRmiInterfaceConnection openInterfaceConnection(Authentication auth) throws RmiInvocationException {
        StorageEntity storageEntity = auth.getStorage();
        // Same derivation as the key-value opener, but it yields an interface connection.
        String ipAddress = RmiUtils.getRmiServerIpAddress(storageEntity);
        AccessInfo accessInfo =
                new AccessInfo(ipAddress, auth.getStorage().getRmiPort(), auth.getUserId(), auth.getUserPassword());
        StorageInfo storageInfo = new StorageInfo(storageEntity.getModel(), storageEntity.getSerialNumber());
        return openInterfaceConnection(auth.getAccountInfo(), accessInfo, storageInfo);
    }

    public IRmiInterfaceConnection openInterfaceConnection(AccessInfo accessInfo, StorageInfo storageInfo)
            throws RmiInvocationException {
        AccountInfo accountInfo = new AccountInfo(accessInfo.getUserId(), accessInfo.getUserPassword());
        return openInterfaceConnection(accountInfo, accessInfo, storageInfo);
    }

    private IRmiInterfaceConnection openInterfaceConnection(AccountInfo accountInfo, AccessInfo accessInfo,
            StorageInfo storageInfo) throws RmiInvocationException {
        RmiInterfaceConnection rmiConnection = new RmiInterfaceConnection(env, accountInfo);
        rmiConnection.connect(storageInfo.getModel().getSeries(), accessInfo, storageInfo);
        return rmiConnection;
    }

    // ===================================================================================
    //                                                                             Execute
    //
    @SuppressWarnings("unchecked")
    public <T extends RmiKeyValueCommon> RmiKeyValueResponse<T> invoke(IRmiKeyValueConnection rmiConnection,
            IRmiKeyValueFunction function, Class<T> modelType) throws RmiInvocationException {
        // Casting null to T selects the private four-argument overload, not the varargs one, so
        // the function runs with no input model.
        return invoke(rmiConnection, function, modelType, (T) null);
    }

    public <T extends RmiKeyValueCommon> RmiKeyValueResponse<T> invoke(IRmiKeyValueConnection rmiConnection,
            IRmiKeyValueFunction function, T... inputData) throws RmiInvocationException {
        // At least one model is required. The model type is read from the runtime component type
        // of the varargs array, e.g. a call with one FooModel argument gives FooModel[] and so
        // FooModel.class.
        if (ArrayUtils.isEmpty(inputData)) {
            Assert.fail();
        }
        @SuppressWarnings("unchecked")
        Class<T> modelType = (Class<T>) inputData.getClass().getComponentType();
        // Only the first element is sent; any further arguments are ignored.
        return invoke(rmiConnection, function, modelType, inputData[0]);
    }

    private <T extends RmiKeyValueCommon> RmiKeyValueResponse<T> invoke(IRmiKeyValueConnection rmiConnection,
            IRmiKeyValueFunction function, Class<T> modelType, T inputData) throws RmiInvocationException {
        final String METHOD_NAME = "invoke";

        // The lock is taken once, before the retry loop, not on each attempt. lock returns the
        // existing lock info when the connection already holds one.
        if (function.needsLock() && rmiConnection.isAutoLock()) {
            lock(rmiConnection);
        }

        RmiKeyValueResponse<T> response = null;
        // Counts retries, not attempts: with a retry count of 3, attempts run while count is 0, 1,
        // 2 and 3, so up to 4 executions before the last exception is thrown.
        int count = 0;
        while (true) {
            RmiInvocationException throwException = null;
            try {
                response = RmiExecuter.execute(rmiConnection, function, modelType, inputData);
                // The check runs inside the try, so an RmiRetryTargetException raised by the check
                // is retried like one from execution. Other RmiInvocationExceptions leave the loop
                // without retry.
                RmiUtils.checkResponse(response, function, rmiConnection.getRmiNegotiator());
                return response;
            } catch (RmiRetryTargetException e) { // Retryable except important ones
                // Functions in either no-retry list get their stack trace logged and the exception
                // rethrown on the first failure.
                if (isNoRetryTarget(function)) {
                    prepareThrowException(e, METHOD_NAME);
                    throw e;
                }
                if (count >= env.getExecuteRetryCount()) {
                    prepareThrowException(e, METHOD_NAME);
                    throw e;
                }
                count++;
                LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API Execute: Retry [" + count + "]");
                logger.put(METHOD_NAME, logMsg);
                throwException = e;
            }
            try {
                // If the sleep is interrupted, the retryable exception from the failed attempt is
                // rethrown after the interrupt is logged.
                Thread.sleep(env.getExecuteRetryInterval());
            } catch (InterruptedException e1) {
                String stackTrace = ExceptionUtils.getStackTrace(e1);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);
                // #TODO if this circumstance, thrown exception is InterruptException or RetryTargetException ?
                throw throwException;
            }
        }
    }

    public <T extends RmiDataModel> List<T> invoke(IRmiInterfaceConnection rmiConnection, IRmiInterfaceMeta rmiMeta,
            Class<T> modelType) throws RmiInvocationException {
        // A null input list means the interface function runs with no input models.
        return invoke(rmiConnection, rmiMeta, modelType, null);
    }

    public <T extends RmiDataModel> List<T> invoke(IRmiInterfaceConnection rmiConnection, IRmiInterfaceMeta rmiMeta,
            T... inputData) throws RmiInvocationException {
        // Unlike the key-value variant, every element is passed on, wrapped as a list backed by
        // the varargs array.
        if (ArrayUtils.isEmpty(inputData)) {
            Assert.fail();
        }
        @SuppressWarnings("unchecked")
        Class<T> modelType = (Class<T>) inputData.getClass().getComponentType();
        return invoke(rmiConnection, rmiMeta, modelType, Arrays.asList(inputData));
    }

    private <T extends RmiDataModel> List<T> invoke(IRmiInterfaceConnection rmiConnection, IRmiInterfaceMeta rmiMeta,
            Class<T> modelType, List<T> inputData) throws RmiInvocationException {
        final String METHOD_NAME = "invoke";

        // Only the SetApply and SetApply2 categories lock first, and only on auto-lock
        // connections; other categories run without a lock.
        switch (rmiMeta.getCategory()) {
        case SetApply:
        case SetApply2: {
            if (rmiConnection.isAutoLock()) {
                lock(rmiConnection);
            }
            break;
        }
        default:
            break;
        }

        List<T> response = null;
        int count = 0;
        while (true) {
            RmiInvocationException retryableException = null;
            try {
                // No response check is done here; a result is returned as soon as execution
                // succeeds.
                response = RmiExecuter.execute(rmiConnection, rmiMeta, modelType, inputData);
                return response; // for quick return
            } catch (RmiNeedsReloginException e) {
                // Important exception for relogin
                throw e;
            } catch (RmiRetryTargetException e) {
                // A retry-target exception is retried unless the function is in either no-retry
                // list.
                if (isNoRetryTarget(rmiMeta)) {
                    prepareThrowException(e, METHOD_NAME);
                    throw e;
                }
                retryableException = e;
            } catch (RmiInvocationException e) {
                // For other invocation errors, ASAP-list functions get the raw exception. All
                // others have it translated using the interface negotiator and series; when the
                // translation is not retryable, the original exception, not the translated one, is
                // thrown.
                if (isNoRetryTargetAsapReturn(rmiMeta)) {
                    throw e; // As soon as possible return
                }
                RmiInvocationException translatedException = RmiUtils.translateToRetryableException(e,
                        rmiConnection.getInterfaceNegotiator(), rmiConnection.getStorageInfo().getModel().getSeries());
                if (RmiUtils.canRetryError(translatedException)) {
                    retryableException = translatedException;
                    // The translated error is logged and thrown right away, so a final-check
                    // function is attempted only once.
                    if (isNoRetryTargetWithFinalCheck(rmiMeta)) {
                        prepareThrowException(retryableException, METHOD_NAME);
                        throw retryableException;
                    }
                } else {
                    throw e;
                }
            }
            // Same bound as the key-value loop: a retry count of 2 allows 3 executions, after
            // which the last retryable exception is logged and thrown.
            if (count >= env.getExecuteRetryCount()) {
                prepareThrowException(retryableException, METHOD_NAME);
                throw retryableException;
            }
            count++;
            LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API Execute: Retry [" + count + "]");
            logger.put(METHOD_NAME, logMsg);
            try {
                Thread.sleep(env.getExecuteRetryInterval());
            } catch (InterruptedException e1) {
                String stackTrace = ExceptionUtils.getStackTrace(e1);
                LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, traceMsg);
                // An interrupted wait ends the loop with the last retryable exception rather than
                // an InterruptedException.
                prepareThrowException(retryableException, METHOD_NAME);
                throw retryableException;
            }
        }
    }

    /**
     * True when the function is in either list.
     */
    private boolean isNoRetryTarget(IRmiApiMeta rmiMeta) {
        if (isNoRetryTargetAsapReturn(rmiMeta)) {
            return true;
        }
        if (isNoRetryTargetWithFinalCheck(rmiMeta)) {
            return true;
        }
        return false;
    }

    private boolean isNoRetryTargetAsapReturn(IRmiApiMeta rmiMeta) {
        return NO_RETRY_LIST_ASAP_RETURN.contains(rmiMeta);
    }

    private boolean isNoRetryTargetWithFinalCheck(IRmiApiMeta rmiMeta) {
        return NO_RETRY_LIST_WITH_FINAL_CHECK.contains(rmiMeta);
    }

    /**
     * Logs only; the caller throws the exception after this returns.
     */
    private void prepareThrowException(Exception retryableException, String methodName) {
        String stackTrace = ExceptionUtils.getStackTrace(retryableException);
        LogMsg stackTraceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
        logger.put(methodName, stackTraceMsg);
    }

    // ===================================================================================
    //                                                                                Lock
    //
    public RmiLockInfo lock(IRmiConnection rmiConnection) throws RmiInvocationException {
        // Same as lock with retries enabled, using the storage access count from env.
        return lock(rmiConnection, true);
    }

    public RmiLockInfo lock(IRmiConnection rmiConnection, boolean doRetry) throws RmiInvocationException {
        final String METHOD_NAME = "lock";

        // A connection that already holds lock info gets it back without any storage call, which
        // makes repeated auto-locking cheap.
        if (rmiConnection.getLockInfo() != null) {
            return rmiConnection.getLockInfo();
        }

        RmiLockInfo lockInfo = null;
        // With doRetry false exactly one attempt is made. With an access count of 5, attempts run
        // for tryCount 1 to 5 and the fifth failure throws. A count of 0 or less still allows one
        // attempt, because tryCount starts at 1.
        int maxTryCount = !doRetry ? 1 : env.getStorageAccessCount();
        long retryInterval = env.getStorageAccessInterval();
        int tryCount = 1;
        while (true) {
            RmiInvocationException catchedException = null;
            try {
                // The connection must be an RmiConnection, or the cast throws ClassCastException.
                // A null result with no exception counts as a failed attempt, and if it is the
                // last one the thrown exception has no cause.
                lockInfo = ((RmiConnection) rmiConnection).lock();
                if (lockInfo != null) {
                    LogMsg logMsg = RipMessage.get().TRACE_DMN_EXT_RMI_STORAGE_LOCK_SUCCEEDED();
                    logger.put(METHOD_NAME, logMsg);
                    return lockInfo;
                }
            } catch (RmiNeedsReloginException e) {
                LogMsg logMsg = RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED();
                logger.put(METHOD_NAME, logMsg);
                // The relogin exception is wrapped as a plain RmiInvocationException with the
                // lock-failed message, so callers see the original only as the cause.
                throw new RmiInvocationException(logMsg, e.getRmiError(), e);
            } catch (RmiRetryTargetException e) { // Retryable except important ones
                catchedException = e;
            } catch (RmiInvocationException e) {
                RmiError rmiError = e.getRmiError();
                // The attempt is retried when the error codes say the storage is already locked by
                // another session, or when RmiUtils.canRetry accepts the error; otherwise it is
                // thrown unchanged.
                if ((rmiError == null || !hasAlreadyLockedByAnother(rmiError.getErrCode1(), rmiError.getErrCode2()))
                        && !RmiUtils.canRetry(e, rmiConnection.getRmiNegotiator().getInterfaceNegotiator(),
                                rmiConnection.getStorageInfo().getModel().getSeries())) {
                    LogMsg logMsg = RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED();
                    logger.put(METHOD_NAME, logMsg);
                    throw e;
                }
                catchedException = e;
            }
            // After the final attempt the last caught exception, if any, becomes the cause of the
            // lock-failed exception.
            if (tryCount >= maxTryCount) {
                LogMsg logMsg = RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED();
                logger.put(METHOD_NAME, logMsg);

                if (catchedException != null) {
                    throw new RmiInvocationException(logMsg, catchedException.getRmiError(), catchedException);
                } else {
                    throw new RmiInvocationException(logMsg);
                }
            }

            // A keep-alive is sent before each wait; if it fails, locking stops at once with a
            // lock-failed exception.
            try {
                try {
                    ((RmiConnection) rmiConnection).keepAlive();
                } catch (RmiKeepAliveFailedException e) {
                    LogMsg logMsg = RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED();
                    logger.put(METHOD_NAME, logMsg);
                    throw new RmiInvocationException(logMsg, e.getRmiError(), e);
                }
                LogMsg logMsg = RipMessage.get()
                        .TRACE_DMN_EXT_RMI_STORAGE_LOCK_RETRY(maxTryCount - tryCount, maxTryCount);
                logger.put(METHOD_NAME, logMsg);
                Thread.sleep(retryInterval);
                tryCount++;
            } catch (InterruptedException ie) {
                LogMsg logMsg = RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED();
                logger.put(METHOD_NAME, logMsg);
                throw new RmiInvocationException(logMsg, ie);
            }
        }
    }

    public void unlock(IRmiConnection rmiConnection) throws RmiInvocationException {
        final String METHOD_NAME = "unlock";

        // Does nothing when no lock is held; otherwise unlocks through the RmiConnection cast and
        // logs success.
        if (rmiConnection.getLockInfo() == null) {
            return; // for Quick return
        }
        ((RmiConnection) rmiConnection).unlock();
        LogMsg logMsg = RipMessage.get().TRACE_DMN_EXT_RMI_STORAGE_UNLOCK_SUCCEEDED();
        logger.put("unlock", logMsg);
    }

    public void setLockInfo(IRmiConnection rmiConnection, RmiLockInfo lockInfo) {
        // Null lock info fails the assertion. Setting lock info lets a connection adopt a lock
        // obtained elsewhere, so lock returns it without contacting storage.
        if (lockInfo == null) {
            Assert.fail();
        }
        ((RmiConnection) rmiConnection).setLockInfo(lockInfo);
    }

    private boolean hasAlreadyLockedByAnother(int errCode1, int errCode2) {
        // True when either the CODE_2_9000 or the CODE_3_2016 pair matches the two codes, as
        // judged by StorageErrorUtils.
        if (StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_2_9000, errCode1, errCode2)
                || StorageErrorUtils.matchesErrorCode(RmiErrorCode.CODE_3_2016, errCode1, errCode2)) {
            return true;
        }
        return false;
    }

    // ===================================================================================
    //                                                                        Check Server
    //
    public void checkRmiServer(StorageSeries series, AccessInfo access) throws RmiInvocationException {
        // A separate negotiator is created with null storage info, only for this check; it is not
        // kept or tied to any connection.
        IRmiStorageNegotiator rmiNegotiator = RmiNegotiatorFactory.createRmiNegotiator(env, series, access, null);
        rmiNegotiator.checkRmiServer();
    }

    // ===================================================================================
    //                                                                         Controller
    //

    public static boolean isJapaneseEnvironment() {
        // Returns the value fixed when the class was loaded.
        return isJapaneseEnvironment;
    }
}
