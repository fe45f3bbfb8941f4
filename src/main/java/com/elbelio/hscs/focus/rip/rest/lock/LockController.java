/*
 * Coordinates REST exclusive locks. Each lock pairs a storage-side lock (StorageLockController)
 * with a server-side lock record (ServerLockController). In-flight lock calls are tracked through
 * the shared LockProcessingMonitor, and progress is recorded as UserSessionKeeper lock statuses.
 * lock takes the storage lock first, retrying retryable errors while wait time remains, then takes
 * the server lock; if that step fails, it releases what it took unless another session holds the
 * lock. unlock releases storage first, then server, and can force the server release after a
 * storage failure. getInstance returns null until createInstance has run.
 */
package com.elbelio.hscs.focus.rip.rest.lock;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.object.LockChangingStatus;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.common.DkcLockStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiResourcelockStatus;
import com.elbelio.hscs.focus.rip.dmn.lock.LockOption;
import com.elbelio.hscs.focus.rip.dmn.lock.StorageLockController;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.SynchronizedObjectController;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.db.ctrl.UserSessionKeeper;
import com.elbelio.hscs.focus.rip.rest.periodic.process.PeriodicProcessController;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * REST API排他ロックを管理するためのクラスです。
 *
 * 排他を行うには以下の2種類があります。
 * 1. サーバへの排他
 * 2. ストレージへの排他
 *
 * ロック処理では、以下のような順番で排他を行います。
 *
 * 1. ストレージに対して排他をかける
 * 2. サーバへ排他をかける
 *
 */
public final class LockController {
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(LockController.class);

	/** インスタンス */
	private static LockController instance = null;

	/** 同期オブジェクト */
	private final SynchronizedObjectController syncCtrl = new SynchronizedObjectController();

	/** サーバ側排他ロックコントローラ */
	private ServerLockController serverLockController = null;

	/** ストレージ排他ロックコントローラ */
	private StorageLockController storageLockController = null;

	/** 排他中ユーザ管理 */
	private LockProcessingMonitor lockProcessingMonitor = null;

	/**
	 * インスタンスを生成する
	 *
	 * @param rip RIPインフラ
	 * @return LockControllerインスタンス
	 *
	 */
	public static synchronized LockController createInstance(RipManagerContext rip) {
		// The instance is created lazily under the class lock; later calls ignore their rip
		// argument and return the first instance.
		if (instance == null) {
			instance = new LockController(rip);
		}
		return instance;
	}

	/**
	 * インスタンスを取得する
	 *
	 * @return LockControllerインスタンス
	 *
	 */
	public static LockController getInstance() {
		return instance;
	}

	/**
	 * コンストラクタ
	 *
	 * @param rip RIPインフラ
	 *
	 */
	private LockController(RipManagerContext rip) {
		// The server lock controller and the processing monitor are shared singletons, while the
		// storage lock controller is built from rip for this instance.
		this.serverLockController = ServerLockController.getInstance();
		this.storageLockController = new StorageLockController(rip);
		this.lockProcessingMonitor = LockProcessingMonitor.getInstance();
	}

	/**
	 * サーバ側排他の排他オブジェクトを確保する（ストレージ共通）
	 *
	 * @param auth ストレージに対する認証定義
	 *
	 * @return 排他オブジェクト
	 */
	public Object getServerLockSyncObject(Authentication auth) {
		return serverLockController.getSyncObject(auth);
	}

	/**
	 * 排他オブジェクトを解放する（ストレージ共通）
	 *
	 * @param auth ストレージに対する認証定義
	 */
	public void releaseServerLockSyncObject(Authentication auth) {
		serverLockController.releaseSyncObject(auth);
	}

	/**
	 * サーバ側排他の排他オブジェクトを確保する（ストレージ単位）
	 *
	 * @param storage ストレージエンティティ
	 *
	 * @return 排他オブジェクト
	 */
	public Object getServerLockSyncObjectPerDkc(StorageEntity storage) {
		return serverLockController.getSyncObjectPerDkc(storage);
	}

	/**
	 * 排他オブジェクトを解放する（ストレージ単位）
	 *
	 * @param storage ストレージエンティティ
	 */
	public void releaseServerLockSyncObjectPerDkc(StorageEntity storage) {
		serverLockController.releaseSyncObjectPerDkc(storage);
	}

	/**
	 * ロック情報を取得します。<br>
	 *
	 * @param auth ストレージに対する認証定義
	 *
	 * @return ロック情報
	 *
	 */
	public RestLockInfo getLockInfo(Authentication auth) {
		// A null result means no server-side lock entry exists for auth, which
		// canExecute(Authentication) and syncLockStatus both test for.
		return serverLockController.getLockInfo(auth);
	}

	/**
	 * ロック情報を取得します。<br>
	 *
	 * @param userId ロックユーザ
	 * @param storageDevId ロックストレージのデバイスID
	 *
	 * @return ロック情報
	 *
	 */
	public RestLockInfo getLockInfo(String userId, String storageDevId) {
		return serverLockController.getLockInfo(userId, storageDevId);
	}

	/**
	 * 現在のロック状態を取得します
	 *
	 * @param session ユーザセッション
	 * @return サーバ/ストレージロック状態
	 */
	public RestLockStatus getLockStatus(UserSession session) {
		return serverLockController.getLockStatus(session);
	}

	/**
	 * ストレージに対してのロック情報を取得します。<br>
	 *
	 * @param storage ストレージ情報
	 *
	 * @return ストレージに対するロック情報のリスト
	 *
	 */
	public List<RestLockInfo> getLockInfo(StorageEntity storage) {
		return serverLockController.getLockInfo(storage);
	}

	/**
	 * ストレージデバイスを排他します。<br>
	 * リトライ可能なエラーの場合は、待ち時間が残っている間ロックを再試行します。<br>
	 * 待ち時間を過ぎた場合、ロック失敗となります。<br>
	 *
	 * @param session ユーザセッション
	 * @param lockOption ロックオプション
	 * @param restAuth セッションの有効性チェックに使うREST認証情報
	 *
	 *
	 * @throws RestException REST例外
	 * @throws RipException RIP例外
	 *
	 */
	public void lock(UserSession session, LockOption lockOption, RestAuthentication restAuth) throws RestException, RipException {
		if (session == null) {
			// A null session goes to Assert.fail before the log parameters below dereference it.
			Assert.fail();
		}

		final String METHOD_NAME = "lock";

		Object[] logParam = { "userId=" + session.getUserId(),
				"storageDevId=" + session.getAuthentication().getStorage().getDevId() };

		logger.beginMethod(METHOD_NAME, logParam);

		// Declared before the try, so the finally's declareEndingLock always balances it. While it
		// is declared, an unlock for the same lock unit without a storage session skips the
		// storage-side unlock.
		declareStartingLock(session);
		try {
			// Rejects with 401 if the session token has left restAuth's session map, before any
			// lock is attempted.
			checkSession(session, restAuth);

			// GUM認証環境の場合はstorage session作成
			if (JsonUtils.isGumAuthEnvironment(session.getAuthentication().getStorage())) {
				RestUtil.createIntegratedSession(session);
			}

			// LOCK_PROGRESS marks the attempt; the outer finally resets it to UNLOCKED if the
			// method exits without reaching LOCKED.
			UserSessionKeeper.getInstance()
				.updateLockStatus(session, LockChangingStatus.LOCK_PROGRESS);

			do {
				// Each pass records its own start time, so the finally deducts only the time that
				// pass spent.
				long startTime = System.currentTimeMillis();
				try {
					try {
						if(session.hasStorageSession()) {
							// With a storage session, the lock goes through that session's ID,
							// index and increment numbers; otherwise it uses the authentication
							// alone.
							storageLockController.lock(session.getAuthentication(), session.getStorageSessionId(), session.getIndexNumber(), session.getIncNumber(), lockOption);
						}else{
							storageLockController.lock(session.getAuthentication(), lockOption);
						}
					} catch(ProcessInvocationException exception) {
						boolean isRetry = LockUtil.isRetryError(exception);
						if(!isRetry) {
							throw exception;
						} else {
							// In a do-while, continue jumps to the loop condition, so a retryable
							// error retries only while wait time remains after the finally has
							// reduced it; otherwise the loop ends and the 403 timeout below is
							// thrown.
							continue;
						}
					}

				} finally {
					// 待ち時間を更新する
					int waitTime = TimeUtil.calculateRemainingWaitTime(startTime, lockOption.getWaitTime());
					// This runs on success, retry and failure alike and changes the caller's
					// LockOption, so the server lock and any later pass see the reduced wait time.
					lockOption.setWaitTime(waitTime);
				}

				// The storage lock is held from here; LOCKED also keeps the outer finally from
				// resetting the status.
				UserSessionKeeper.getInstance()
						.updateLockStatus(session, LockChangingStatus.LOCKED);

				try {
					// The session is checked both before and after the server lock, so a session
					// removed during storage locking or during the server lock is caught.
					checkSession(session, restAuth);
					serverLockController.lock(session, lockOption);
					checkSession(session, restAuth);
				} catch (RestException e) {
					// The status is read before any cleanup to decide whether the locks just taken
					// may be released.
					RestLockStatus lockStatus = getLockStatus(session);

					UserSessionKeeper.getInstance()
						.updateLockStatus(session, LockChangingStatus.UNLOCK_PROGRESS);

					// 他セッションのロックでなければ、取得済みのストレージ排他とサーバ側排他を解除する
					if (lockStatus != RestLockStatus.LockedAnother) {
						// When another session holds the server lock, nothing is released; in
						// every case the status still ends as UNLOCKED and the original exception
						// is rethrown.
						if (session.hasStorageSession()){
							storageLockController.unlock(session.getAuthentication(), session.getStorageSessionId());
						} else {
							storageLockController.unlock(session.getAuthentication());
						}
						serverLockController.unlock(session);
					}

					UserSessionKeeper.getInstance()
						.updateLockStatus(session, LockChangingStatus.UNLOCKED);

					throw e;
				}
				// Success leaves at once; the loop repeats only through the retry continue.
				return;
			} while (0 < lockOption.getWaitTime());

			//タイムアウトエラー
			LogMsg msg = RipMessage.get()
					.REST_REJECTED_BY_LOCKING();
			// Reached only when retryable errors have used up the wait time.
			throw new RestException(403, msg);
		} finally {
			// A status still at LOCK_PROGRESS means no lock was taken, so it is reset; LOCKED and
			// UNLOCKED statuses set earlier are left alone.
			if (session.getEntity() != null &&
					LockChangingStatus.LOCK_PROGRESS.equals(
							LockChangingStatus.toEnum(session.getEntity().getLockStatus()))) {
				UserSessionKeeper.getInstance()
					.updateLockStatus(session, LockChangingStatus.UNLOCKED);
			}

			declareEndingLock(session);
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * ストレージデバイスを解放します。<br>
	 *
	 * @param session ユーザセッション
	 *
	 * @throws RestException REST例外
	 * @throws RipException RIP例外
	 *
	 */
	public void unlock(UserSession session) throws RestException, RipException {
		// Not forced: any storage unlock failure other than the already-unlocked case stops the
		// method before the server lock is released.
		unlock(session, false);
	}

	/**
	 * ストレージデバイスを解放します。<br>
	 * forceServerUnlockがtrueの場合、ストレージ排他解除に失敗しても、サーバ側の排他の解除を行います。<br>
	 *
	 * @param session ユーザセッション
	 * @param forceServerUnlock 排他解除を行うときに、サーバ側の排他を強制的に解除するかどうかを指定
	 *
	 *
	 * @throws RestException REST例外
	 * @throws RipException RIP例外
	 *
	 */
	public void unlock(UserSession session, boolean forceServerUnlock) throws RestException, RipException {
		if (session == null) {
			Assert.fail();
		}
		final String METHOD_NAME = "unlock";

		Object[] logParam = { "userId=" + session.getUserId(),
				"storageDevId=" + session.getAuthentication().getStorage().getDevId() };

		logger.beginMethod(METHOD_NAME, logParam);

		// Holds a storage failure deferred under forceServerUnlock so it can be rethrown after the
		// server lock is released.
		RipException ripException = null;

		try {
			// サーバの排他状況をチェック
			validateUnlock(session);

			// Reached only after ServerLockController.validateUnlock has accepted the session.
			UserSessionKeeper.getInstance()
					.updateLockStatus(session, LockChangingStatus.UNLOCK_PROGRESS);

			// The storage unlock is skipped only when the session has no storage session and a
			// lock call for the same lock unit is in progress; then only the server lock is
			// released.
			if (!isSkippedStorageUnlock(session)) {
				try {
					if(session.hasStorageSession()) {
						storageLockController.unlock(session.getAuthentication(), session.getStorageSessionId());
					}else{
						storageLockController.unlock(session.getAuthentication());
					}
				} catch (RipException e) {
					if (e instanceof RaidManagerException) {
						// Only a RaidManagerException can be recognised as a locked error, and
						// that case is logged without stopping the method.
						RaidManagerException rmex = (RaidManagerException) e;

						// 先にストレージでUnLockされていて、サーバ側が排他状態のままである場合は、
						// 特別扱いで処理を続ける
						if (storageLockController.isLockedError(rmex)) {
							// システム障害ログ
							logger.put(METHOD_NAME, e.getMsg());
						} else {
							// Other failures propagate at once unless forceServerUnlock is set, in
							// which case they are kept and rethrown at the end.
							if (!forceServerUnlock) {
								throw e;
							} else {
								ripException = e;
							}
						}
					} else {
						if (!forceServerUnlock) {
							throw e;
						} else {
							ripException = e;
						}
					}
				}
			}

			// The status is set to UNLOCKED before the server unlock, and both steps run even when
			// a storage failure was deferred.
			UserSessionKeeper.getInstance()
					.updateLockStatus(session, LockChangingStatus.UNLOCKED);

			serverLockController.unlock(session);

			if (ripException != null) {
				// The caller still gets the storage failure, although the server lock has already
				// been released.
				throw ripException;
			}
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * ユーザセッションマップに基づいて解放します。
	 *
	 * @param userSessionMap ロック解除を要求をしたセッションマップ。
	 *
	 * @throws RestException REST例外
	 * @throws RipException RIP例外
	 */
	public void unlock(Map<String, UserSession> userSessionMap) throws RestException, RipException {
		unlock(userSessionMap, false);
	}

	/**
	 * ユーザセッションマップに基づいて解放します。
	 *
	 * @param userSessionMap ロック解除を要求をしたセッションマップ。
	 * @param forceServerUnlock 排他解除を行うときに、サーバ側の排他を強制的に解除するかどうかを指定
	 *
	 * @throws RestException REST例外
	 * @throws RipException RIP例外
	 */
	public void unlock(Map<String, UserSession> userSessionMap, boolean forceServerUnlock)
		throws RestException, RipException {

		final String METHOD_NAME = "unlock";

		logger.beginMethod(METHOD_NAME);

		// ヌルチェック
		if (userSessionMap == null) {
			// A null map does nothing, and an empty map only logs begin and end.
			logger.endMethod(METHOD_NAME);
			return;
		}

		// unlock処理
		for (UserSession userSession : userSessionMap.values()) {
			// ロックされていない場合、または自身のロックを解除した場合は処理を終了する
			RestLockStatus restLockStatus = serverLockController.getLockStatus(userSession);

			// The loop stops at the first session found Unlocked or LockedSelf, so at most one
			// session is unlocked; sessions with any other status, such as LockedAnother, are
			// passed over.
			if (restLockStatus == RestLockStatus.Unlocked) {
				break;
			}
			if (restLockStatus == RestLockStatus.LockedSelf) {
				unlock(userSession, forceServerUnlock);
				break;
			}
		}

		logger.endMethod(METHOD_NAME);
	}

	/**
	 * ストレージの排他状態を同期する
	 *
	 * @param storage ストレージ
	 * @param lockStatusList ロックステータス
	 */
	public void syncLockStatus(StorageEntity storage, List<DkcLockStatus> lockStatusList) {
		// Each session holding a server lock on this storage is checked against the same status
		// list.
		List<RestLockInfo> restLockInfoList = serverLockController.getLockInfo(storage);
		for (RestLockInfo restLockInfo : restLockInfoList) {
			syncLockStatus(restLockInfo.getSession().getAuthentication(), lockStatusList);
		}
	}

	/**
	 * ストレージの排他状態を同期する
	 *
	 * @param auth ロックセッションの認証情報
	 * @param lockStatusList ロックステータス
	 */
	public void syncLockStatus(Authentication auth, List<DkcLockStatus> lockStatusList) {
		final String METHOD_NAME = "syncLockStatus";

		// LOCKエントリなしチェック
		RestLockInfo restLockInfo = getLockInfo(auth);
		// No server lock entry for auth means there is nothing to synchronise.
		if (restLockInfo == null) {
			// 処理なし
			return;
		}

		Object[] logParam = { "userId=" + restLockInfo.getSession().getUserId(),
				"storageDevId=" + restLockInfo.getSession().getAuthentication().getStorage().getDevId() };
		logger.beginMethod(METHOD_NAME, logParam);

		// ロックユニット判定
		String lockUnit = LockUtil.getUnitString(restLockInfo.getSession());

		// ロックユニット単位での排他処理
		Object LOCK = syncCtrl.getSyncObject(lockUnit);
		// The sync object is keyed by the lock unit string, so calls for the same unit run one at
		// a time, and the object is released in finally even if the unlock throws.
		try {
			synchronized (LOCK) {
				boolean isLocked = false;

				for (DkcLockStatus lockStatus : lockStatusList) {
					// Matches the lock holder's user ID against each entry's user name; one locked
					// entry for that user keeps the server lock.
					if (restLockInfo.getSession().getUserId().equals(lockStatus.getUserName()) && lockStatus.isLocked()) {
						isLocked = true;
						break;
					}
				}

				// If storage reports no lock for this user, the server-side record is dropped so
				// it follows the storage state; an empty list, for example, always releases it.
				if (!isLocked) {
					// サーバ側の排他解除
					serverLockController.unlock(auth);
				}
			}
		} finally {
			syncCtrl.releaseSyncObject(lockUnit);
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * セッションが処理を実行できるかどうかを判定します。
	 * 自身がロック中、またはロックされていない場合に実行できます。
	 *
	 * @param session ユーザセッション
	 *
	 * @return 処理実行できるかどうか
	 */
	public boolean canExecute(UserSession session) {
		if (session == null) {
			Assert.fail();
		}

		RestLockStatus lockStatus = serverLockController.getLockStatus(session);
		// Allowed when this session holds the lock or nobody does; LockedAnother and any other
		// status give false.
		if (RestLockStatus.LockedSelf == lockStatus || RestLockStatus.Unlocked == lockStatus) {
			return true;
		}
		return false;
	}

	/**
	 * 認証定義に対するサーバ側のロック情報がない場合に、処理を実行できると判定します。
	 *
	 * @param auth ストレージ接続認証定義
	 *
	 * @return 処理実行できるかどうか
	 */
	public boolean canExecute(Authentication auth) {
		if (auth == null) {
			Assert.fail();
		}

		// Any server lock entry for auth, whoever holds it, gives false.
		if (serverLockController.getLockInfo(auth) == null) {
			return true;
		}
		return false;
	}

	private void checkSession(UserSession session, RestAuthentication restAuth) throws RestException {
		// A session is valid while its token maps to a non-null session in restAuth's user session
		// map; otherwise the call fails with 401.
		if (restAuth.getUserSessionMap().get(session.getToken()) == null) {
			LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
			throw new RestException(401, msg);
		}
	}

	private void declareStartingLock(UserSession session) {
		lockProcessingMonitor.declareStartingLock(session);
	}

	private void declareEndingLock(UserSession session) {
		lockProcessingMonitor.declareEndingLock(session);
	}

	/**
	 * Returns true only when there is no storage session and the monitor counts an in-progress
	 * lock call for the same lock unit.
	 */
	private boolean isSkippedStorageUnlock(UserSession session) {
		// ストレージセッションが作成している場合はストレージUnlockが必要
		if (session.hasStorageSession()) {
			return false;
		}

		// 同じロック単位でロック処理中の場合は、Unlockをストレージ側に投げず、サーバ側 Unlockだけを行う。
		return lockProcessingMonitor.isSameUserProcessingLock(session);
	}

	public List<RmiResourcelockStatus> getResourceLockStatus(Authentication auth) throws RipException {
		// Reads resource lock state from the storage side, not from the server-side records.
		return storageLockController.getResourceLockStatus(auth);
	}

	/**
	 * サーバ側の排他状況をチェックします。
	 *
	 * @param session ユーザセッション
	 * @throws RestException REST例外
	 */
	private void validateUnlock(UserSession session) throws RestException {
		serverLockController.validateUnlock(session);
	}

	/**
	 * 監視処理を定期処理として登録する
	 *
	 * @param rip RIPインフラ
	 * @param storage ストレージエンティティ
	 */
	public void registerRegularProcess(RipManagerContext rip, StorageEntity storage) {
		// ロック状態監視処理登録
		final ScheduledExecutorService lockStatusMonitorScheduler = Executors
				.newSingleThreadScheduledExecutor(new DaemonThreadFactory());

		// Each call builds its own single-thread daemon scheduler. The first run starts at once,
		// and each later run starts the configured sleep, in minutes, after the previous one ends.
		final LockStatusMonitor lockStatusMonitor = new LockStatusMonitor(rip, storage);
		lockStatusMonitorScheduler.scheduleWithFixedDelay(lockStatusMonitor, 0,
				rip.getEnv().getRestEnv().getLockStatusMonitoringThreadSleep(), TimeUnit.MINUTES);

		// Registered with its scheduler under the name LockStatusMonitor so
		// PeriodicProcessController can manage it per storage.
		PeriodicProcessController.getInstance().registerStorageProcess("LockStatusMonitor",
				lockStatusMonitorScheduler, lockStatusMonitor);
	}

}
