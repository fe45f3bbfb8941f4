/*
 * Holds the session state of one storage connection and runs its lifecycle through a
 * series-specific negotiator. connect(series, ...) stores the access and storage info, gets a
 * negotiator from the factory, then calls the retrying connect(), which initializes that
 * negotiator with the subclass's pattern. lock, unlock and logOff pass this connection to the
 * negotiator, and keepAlive only forwards its flag. close() unlocks only in auto-lock mode, then
 * logs off and logs any failure instead of throwing. Clearing the negotiator on logoff makes later
 * unlock and logOff calls return early.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiKeepAliveFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiLockInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiRetryTargetException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.RmiNegotiatorFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.IRmiStorageNegotiator;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Subclasses only choose the connection pattern through getRmiPattern(). All other state and
 * negotiator calls live here.
 */
abstract class RmiConnection implements IRmiConnection {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RmiConnection.class);
    
    /** RMI環境情報です。 */
    protected RmiApiEnv env;

    /** RMIネゴシエーターです。 */
    protected IRmiStorageNegotiator rmiNegotiator;

    /** アクセス先情報です。 */
    protected AccessInfo accessInfo;
    
    /** 共有アクセスの接続先ストレージ情報です。 */
    protected StorageInfo storageInfo;

    /** アカウント情報です。 */
    protected AccountInfo accountInfo;

    /** ロック情報です。 */
    protected RmiLockInfo lockInfo;

    /** 自動ロックの場合 true */
    protected boolean autoLock = true;

    /** リソースロック条件です。 */
    protected ResourceLockCondition resourceLockCondition = ResourceLockCondition.AllResource;

    /**
     * <p>
     * コンストラクタです。
     * </p>
     * 
     * @param env RMI環境情報です。
     * @param accountInfo アカウント情報です。
     */
    public RmiConnection(RmiApiEnv env, AccountInfo accountInfo) {
        // The negotiator stays null until connect(series, accessInfo, storageInfo) runs, so that
        // call must come before keepAlive, lock or getRmiNegotiator are used.
        this.env = env;
        this.accountInfo = accountInfo;
    }

    /**
     * <p>
     * ストレージに接続します。
     * </p>
     * 
     * @param series ストレージシリーズです。
     * @param accessInfo アクセス先情報です。
     * @param storageInfo 共有アクセスの接続先ストレージ情報です。
     * @throws RmiInvocationException RMI-API 実行中に例外が発生した場合、スローされます。
     */
    void connect(StorageSeries series, AccessInfo accessInfo, StorageInfo storageInfo) throws RmiInvocationException {

        this.accessInfo = accessInfo;
        this.storageInfo = storageInfo;

        // シリーズに応じたネゴシエーターを生成
        rmiNegotiator = RmiNegotiatorFactory.createRmiNegotiator(env, series, accessInfo, storageInfo);
        // This must follow the factory call because the retry loop calls init on the negotiator
        // that was just created.
        this.connect();
    }

    /**
     * <p>
     * 実際にストレージに接続します。
     * </p>
     * 
     * @throws RmiInvocationException RMI-API 実行中に例外が発生した場合、スローされます。
     */
    protected void connect() throws RmiInvocationException {
    	final String METHOD_NAME = "connect";
    	logger.beginMethod( METHOD_NAME );

        // Counts the retries already made. The number of init attempts is therefore at most the
        // configured retry count plus one.
        int count = 0;
        while (true) {
        	RmiInvocationException throwException = null;
        	try {
            	// Only RmiRetryTargetException is retried. Any other RmiInvocationException from
            	// init leaves the method at once, without a retry and without the end-of-method
            	// log.
            	rmiNegotiator.init(getRmiPattern());
            	logger.endMethod( METHOD_NAME );
            	return;
            } catch (RmiRetryTargetException exception) {
            	// Example: with a retry count of 3, failures at count 0, 1 and 2 each raise count
            	// and sleep. The fourth failure sees 3 >= 3 and rethrows. With a retry count of 0,
            	// the first failure rethrows without sleeping.
            	if (count >= env.getInterfaceConnectRetryCount()) {
            		String stackTrace = ExceptionUtils.getStackTrace(exception);
            		LogMsg stackTraceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                	logger.put(METHOD_NAME, stackTraceMsg);
            		throw exception;
            	}
                count++;
                LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_DEBUG("RMI-API Connect: Retry [" + count + "]");
                logger.put(METHOD_NAME, logMsg);
                // The failure is kept so that an interrupted sleep rethrows the last connection
                // failure instead of the InterruptedException.
                throwException = exception;
            }
        	try {
				Thread.sleep(env.getInterfaceConnectRetryInterval());
			} catch (InterruptedException e) {
        		String stackTrace = ExceptionUtils.getStackTrace(e);
        		LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            	logger.put(METHOD_NAME, traceMsg);
            	throw throwException;
			}
            if (count > env.getInterfaceConnectRetryCount() + 1) {
                Assert.fail();
                return;
            }
        }        	
    }

    /**
     * Passes false as the force flag.
     */
    public void keepAlive() throws RmiKeepAliveFailedException {
        this.keepAlive(false);
    }

    public void keepAlive(boolean force) throws RmiKeepAliveFailedException {
        rmiNegotiator.keepAlive(force);
    }

    /**
     * 使用する {@link RmiApiPattern RMIコネクションパターン} を取得します。
     * 
     * @return {@link RmiApiPattern RMIコネクションパターン}
     */
    protected abstract RmiApiPattern getRmiPattern();

    @Override
    public IRmiStorageNegotiator getRmiNegotiator() {
        return this.rmiNegotiator;
    }

    @Override
    public StorageInfo getStorageInfo() {
        return storageInfo;
    }

    @Override
    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    @Override
    public RmiLockInfo getLockInfo() {
        return lockInfo;
    }

    /**
     * Lets a caller set lock info obtained elsewhere. unlock() then treats this connection as
     * locked.
     */
    public void setLockInfo(RmiLockInfo lockInfo) {
        this.lockInfo = lockInfo;
    }

    /**
     * The negotiator's result replaces any earlier lock info. unlock() only acts while this value
     * is non-null.
     */
    public RmiLockInfo lock() throws RmiInvocationException {
        lockInfo = rmiNegotiator.lock(this);
        return lockInfo;
    }

    public void unlock() {
    	
    	final String METHOD_NAME = "unlock";

        // ロックしてない可能性
        if (lockInfo == null) {
            return;
        }

        // ログオフしてる可能性
        if (rmiNegotiator == null) {
            // This check sits before the try, so lockInfo is left set when the connection has
            // already logged off.
            return;
        }

        // Any failure is logged and swallowed. The finally block still clears lockInfo, so a
        // repeated unlock does nothing.
        try {
            rmiNegotiator.unlock(this);
        } catch (Throwable t) {
    		String stackTrace = ExceptionUtils.getStackTrace(t);
    		LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
        	logger.put(METHOD_NAME, traceMsg);
            return;
        } finally {
            lockInfo = null;
        }
    }

    @Override
    public boolean isAutoLock() {
        return autoLock;
    }

    @Override
    public void setAutoLock(boolean autoLock) {
        this.autoLock = autoLock;
    }

    @Override
    public ResourceLockCondition getResourceLockCondition() {
        return resourceLockCondition;
    }

    @Override
    public void setResourceLockCondition(ResourceLockCondition resourceLockCondition) {
        this.resourceLockCondition = resourceLockCondition;
    }

    @Override
    public void close() {
    	final String METHOD_NAME = "close";
        // close() never throws. Errors from unlock or logoff only reach the trace log.
        try {
            unlockAndLogoff();
        } catch (Throwable t) {
    		String stackTrace = ExceptionUtils.getStackTrace(t);
    		LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
        	logger.put(METHOD_NAME, traceMsg);
        }
    }

    /**
     * <p>
     * 設定によりロック解除したうえでログオフします。
     * </p>
     *
     * @throws RmiInvocationException RMI-API 実行中に例外が発生した場合、スローされます。
     */
    private void unlockAndLogoff() throws RmiInvocationException {
        // ロック解除は自動ロックモードである場合のみ行う
        try {
            // In manual-lock mode, any held lock is left for the caller to release.
            if (autoLock) {
                unlock();
            }
        } finally {
            // The finally block makes logoff run even if the unlock step throws.
            logOff();
        }
    }

    /**
     * <p>
     * ログオフします。
     * </p>
     * 
     * @throws RmiInvocationException RMI-API 実行中に例外が発生した場合、スローされます。
     */
    protected void logOff() throws RmiInvocationException {

        if (rmiNegotiator == null) {
            return;
        }

        rmiNegotiator.logOff(this);
        // The field is cleared only after logOff returns normally. If logOff throws, the
        // negotiator stays set, so a later close can try to log off again.
        rmiNegotiator = null;
    }

}
