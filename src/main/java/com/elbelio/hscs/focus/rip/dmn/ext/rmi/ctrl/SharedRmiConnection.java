/*
 * Lets every connection to the same storage and access pair share one RMI session through the
 * RmiStorageNegotiatorHolder singleton, keyed by generateStorageNegotiatorMapKey. connect either
 * creates and registers the session or joins an existing one, and joining means a keep-alive probe
 * and an in-use count increment. reconnect then rebuilds a timed-out session. lock and unlock go
 * through the holder so that one sharer locks the storage for all of them. logOff counts users
 * down and ends the session at zero.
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
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.RmiNegotiatorFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.RmiStorageNegotiatorHolder;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.fw.base.SynchronizedObjectController;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

abstract class SharedRmiConnection extends RmiConnection {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SharedRmiConnection.class);

	/**
	 * Per-key monitors used by both connect and logOff, so registration, joining and count changes
	 * for one key do not interleave with each other.
	 */
	private static final SynchronizedObjectController SYNC_OBJ_CTRL = new SynchronizedObjectController();
	/**
	 * Separate per-key monitors for re-login, so a slow reconnect does not hold the setup monitor.
	 */
	private static final SynchronizedObjectController RELOGIN_SYNC_OBJ_CTRL = new SynchronizedObjectController();
	
	public SharedRmiConnection(RmiApiEnv env, AccountInfo accountInfo) {
		super(env, accountInfo);
	}

	@Override
	void connect(StorageSeries series, AccessInfo accessInfo, StorageInfo storageInfo) throws RmiInvocationException {
		// Set before locking because the key, and the later reconnect, lock, unlock and logOff
		// calls, are all derived from these fields.
		this.accessInfo = accessInfo;
		this.storageInfo = storageInfo;
		
		RmiStorageNegotiatorHolder storageNegotiatorHolder = RmiStorageNegotiatorHolder.getInstance();
		RmiConnectionStatus connectionStatus = null;

		//	多重接続対策 : Remote Server単位のRMIセッション生成はまとめてロックしておく
		String key = RmiStorageNegotiatorHolder.generateStorageNegotiatorMapKey(storageInfo, accessInfo);
		// Paired with releaseSyncObject in the finally, so the key's entry is released even when
		// negotiator creation or connect() throws.
		Object lockObject = SYNC_OBJ_CTRL.getSyncObject(key);
		try {
			synchronized (lockObject){
				rmiNegotiator = storageNegotiatorHolder.getNegotiator(key);
				// First sharer: the negotiator is created and connected before it is registered,
				// so a failing connect() leaves nothing registered under the key.
				if (rmiNegotiator == null) {
					//	RMIセッション未開始の場合
					//	Negotiatorが当スレッド専用で生成される（LUN等のリソースロック状態に一意性がある）
					rmiNegotiator = RmiNegotiatorFactory.createRmiNegotiator(env, series, accessInfo, storageInfo);
					//	一旦ここでRMIセッション接続させる
					connect();
					//	生成したNegotiatorとコネクション接続状態を保持する（生成済みが前提となるkeepAlive処理があるため、先に保持）
					storageNegotiatorHolder.registerNegotiator(key, rmiNegotiator);
					//	コネクション接続状態を取得する
					connectionStatus = storageNegotiatorHolder.getConnectionStatus(key);
				} else {
					//	既にRMIセッション開始済の場合
					connectionStatus = storageNegotiatorHolder.getConnectionStatus(key);
					// Only a CONNECTED session is probed. A failed keepAlive writes
					// CONNECTION_TIMED_OUT to the shared status, so this thread and later joiners
					// take the re-login path.
					if (RmiConnectionStatus.CONNECTED == connectionStatus) {
						try {
							//	keepAlive処理。　コネクション状態の更新は対処が異なるので下記で個別に実施する
							keepAlive(true);
						} catch (RmiKeepAliveFailedException e) {
							connectionStatus = RmiConnectionStatus.CONNECTION_TIMED_OUT;
							storageNegotiatorHolder.setConnectionStatus(key, connectionStatus);
						}
					}
					//	当スレッドで使用するXXXNegotiatorの参照カウントアップ
					storageNegotiatorHolder.incrementInUseNegotiatorCount(key);
				}
			}
		} finally {
			SYNC_OBJ_CTRL.releaseSyncObject(key);
		}
		// Runs after the setup monitor is released. It acts only on CONNECTION_TIMED_OUT, and
		// every other status leaves the switch with no action.
		reconnect(connectionStatus, series);
	}

	
	private void reconnect(RmiConnectionStatus connectionStatus, StorageSeries series) throws RmiInvocationException {

		final String METHOD_NAME = "reconnect";

		//	RMIセッション使用中
		switch(connectionStatus) {
		case CONNECTION_TIMED_OUT:
			//	タイムアウトでコネクション切断されている
			
			//	RMIセッション再接続が必要
			RmiStorageNegotiatorHolder storageNegotiatorHolder = RmiStorageNegotiatorHolder.getInstance();
			
			//	多重接続対策 : Remote Server単位のRMIセッション
			String key = RmiStorageNegotiatorHolder.generateStorageNegotiatorMapKey(storageInfo, accessInfo);
			Object reloginSyncObj = RELOGIN_SYNC_OBJ_CTRL.getSyncObject(key);
			try {
				synchronized (reloginSyncObj){
					//	連結済か否かをLockした状態で再チェック
					//	切断を保持しているRemoteServerだけにあえて排他を掛ける（KeepAliveでDelayが大きいとRemoteServer全体の待ち時間になりそう）
					connectionStatus = storageNegotiatorHolder.getConnectionStatus(key);
					
					// Re-reading the status under the lock lets one of several waiting threads
					// rebuild the session. For example, threads A and B both see a timeout and A
					// reconnects and calls updateNegotiator. If B then reads any other status, it
					// just adopts the registered negotiator.
					if (RmiConnectionStatus.CONNECTION_TIMED_OUT == connectionStatus){
						//	（タイムアウトで）切断状態のまま
						
						//	新しい Negotiator を取得し、コネクション再接続
						rmiNegotiator = RmiNegotiatorFactory.createRmiNegotiator(env, series, accessInfo, storageInfo);
						// If the new connect fails, the in-use count is decremented before the
						// throwable is rethrown, since this connection will not hold the session.
						try {
							connect();
						} catch (Throwable t) {
							//	接続不可（保持しないので）
							storageNegotiatorHolder.decrementInUseNegotiatorCount(key);
							throw t;
						}
						//	生成したNegotiatorとコネクション接続状態を保持する
						storageNegotiatorHolder.updateNegotiator(key, rmiNegotiator);
						
						LogMsg logMsg = RipMessage.get().TRACE_MAINTENANCE_INFO("RMI-API Re-connect : OK");
						logger.put(METHOD_NAME, logMsg);

					} else {
						//	他スレッドからの再接続済状態であり、後続の処理続行へ
						rmiNegotiator = storageNegotiatorHolder.getNegotiator(key);
					}
				}
			} finally {
				RELOGIN_SYNC_OBJ_CTRL.releaseSyncObject(key);
			}
			break;
		}
	}
	
	@Override
	public RmiLockInfo lock() throws RmiInvocationException {
		RmiStorageNegotiatorHolder storageNegotiatorHolder = RmiStorageNegotiatorHolder.getInstance();
		
		//	多重接続対策 : Remote Server単位でのStorage資源のロックはまとめて行う
		String key = RmiStorageNegotiatorHolder.generateStorageNegotiatorMapKey(storageInfo, accessInfo);
		RmiLockStatus lockStatus = null;
		try {
			// An ALREADY_LOCKED result means another sharer holds the storage lock. In that case
			// null is returned and lockInfo is not assigned on this path.
			lockStatus = storageNegotiatorHolder.declareStartingLock(key);
			
			if (RmiLockStatus.ALREADY_LOCKED == lockStatus) {
				//	既にロックされている場合は本スレッドでのRMIセッションのロックは何もしない
				//	呼び出し元で LockInfo の null チェックが必要
				return null;
			}

			lockInfo = super.lock();
			
			lockStatus = storageNegotiatorHolder.declareEndingLock(key);
			
		} finally {
			//	Exception等でロックに失敗したケースを回収
			if (RmiLockStatus.RESERVED == lockStatus) {
				// lockStatus is still RESERVED only when super.lock or declareEndingLock threw.
				// For example, RESERVED followed by an RmiInvocationException from super.lock
				// clears the reservation here, and then the exception propagates.
				storageNegotiatorHolder.terminateLockingByError(key);
			}
		}
		return lockInfo;
	}
	
	@Override
	public void unlock() {
		// Covers a connection that did not take the lock itself, such as one whose lock() returned
		// null.
		if (lockInfo == null) {
			//	何もしない
			return;
		}
		if (rmiNegotiator == null) {
			//	何もしない
			return;
		}
		// declareEndingUnlock sits in the finally, so the holder's lock state is released even if
		// super.unlock throws.
		try {
			super.unlock();
		} finally {
			RmiStorageNegotiatorHolder storageNegotiatorHolder = RmiStorageNegotiatorHolder.getInstance();
			
			String key = RmiStorageNegotiatorHolder.generateStorageNegotiatorMapKey(storageInfo, accessInfo);
			storageNegotiatorHolder.declareEndingUnlock(key);
		}
	}
	
	@Override
	protected void logOff() throws RmiInvocationException {
		// logOff nulls this field, so a repeated logOff returns here without touching the count.
		if (rmiNegotiator == null) {
			//	何もしない
			return;
		}

		RmiStorageNegotiatorHolder storageNegotiatorHolder = RmiStorageNegotiatorHolder.getInstance();

		//	多重接続対策 : Remote Server単位のRMIセッションはまとめてロックしておく
		String key = RmiStorageNegotiatorHolder.generateStorageNegotiatorMapKey(storageInfo, accessInfo);
		Object lockObject = SYNC_OBJ_CTRL.getSyncObject(key);
		try {
			synchronized (lockObject) {
				//	当スレッドで使用しているXXXNegotiatorの参照カウントdown
				int count = storageNegotiatorHolder.decrementInUseNegotiatorCount(key);
				// Only the last sharer logs off and removes the session. For example, with two
				// sharers the first logOff brings the count to 1 and keeps the session, and the
				// second brings it to 0 and ends it.
				if(count <= 0) {
					//	セッションLOGOFF（同期処理範囲に含む）
					rmiNegotiator = storageNegotiatorHolder.getNegotiator(key);
					if (rmiNegotiator != null) {
						rmiNegotiator.logOff(this);
					}
					//	本セッションで使用していたRmi用データ削除
					storageNegotiatorHolder.removeNegotiator(key);
				}
				// Each caller drops its own reference whether or not it ended the session.
				rmiNegotiator = null;
			}
		} finally {
			SYNC_OBJ_CTRL.releaseSyncObject(key);
		}
	}
}
