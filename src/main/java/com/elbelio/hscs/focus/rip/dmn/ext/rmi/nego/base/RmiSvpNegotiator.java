/*
 * Negotiates with the SVP using only the RemoteInterface control adapter. Lock and unlock choose
 * their steps by the connection's lock condition. AllResource takes or releases the whole-storage
 * lock. MetaOnly pairs a resource lock on resource ID 0 with the pseudo SVP lock, taking the
 * resource lock first and releasing it last. Keep-alive runs only when it is forced and the
 * interface negotiation is done. Logoff is always sent through the control adapter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiKeepAliveFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiLockInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.BitSet;

/**
 * 			SVP交渉の基底オブジェクト
 */
public abstract class RmiSvpNegotiator extends RmiStorageNegotiator {

	/**
	 * 			コンストラクタ
	 * @param env
	 * @param rmiConstants
	 * @param series
	 * @param access
	 * @param storage
	 */
	public RmiSvpNegotiator(RmiApiEnv env, RmiConstants rmiConstants, StorageSeries series, AccessInfo access, StorageInfo storage) {
		super(env, rmiConstants, series, access, storage);
	}

	@Override
	public void checkRmiServer() throws RmiInvocationException {
		// The server is checked by looking up the RMI server through the interface negotiator;
		// neither inner negotiator is initialized here.
		super.rmiInterfaceNegotiator.lookupRmiServer();
	}

	@Override
	public void keepAlive(boolean force) throws RmiKeepAliveFailedException {

		// 強制実行かつinf交渉済みの場合のみ維持する
		if ( ( force ) && ( super.rmiInterfaceNegotiator.hasInitialized() ) ) {
			super.rmiInterfaceNegotiator.keepAlive();
		}
	}

	@Override
	public RmiLockInfo lock(IRmiConnection rmiConnection) throws RmiInvocationException {
		AccountInfo accountInfo = rmiConnection.getAccountInfo();
		IRmiInterfaceControlAdapter controlAdapter = super.rmiInterfaceNegotiator.getControlAdapter();
		RmiLockInfo lockInfo = new RmiLockInfo();

		// ロックを行う。
		switch( rmiConnection.getResourceLockCondition() ) {
		case AllResource:			// 全リソースロック
			// Success is recognized only when the return equals the locked value from the RMI
			// constants; any other code becomes a storage-lock-failure exception.
			if (controlAdapter.lock() != rmiConstants.getLocked()) {
				throw new RmiInvocationException(RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED());
			}
			break;

		case MetaOnly:				// pseudo SVPロック
			// リソースロック(リソースID 0)
			BitSet lockMetaResourceIdSet = new BitSet();
			// A BitSet with only bit 0 set selects resource ID 0, so the resource lock covers that
			// one resource for the account's user ID.
			lockMetaResourceIdSet.set(0);
			if (controlAdapter.resourceLock(accountInfo.getUserId(), lockMetaResourceIdSet) != rmiConstants.getLocked()) {
				throw new RmiInvocationException(RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED());
			}

			// Only the SVP lock is inside the try. If it fails or throws, the resource lock on ID
			// 0 taken just above is released for the same user before the exception is rethrown.
			try {
				// pSVPロック
				if (controlAdapter.svpLock() != rmiConstants.getLocked()) {
					throw new RmiInvocationException(RipMessage.get().DMN_EXT_STORAGE_LOCK_FAILED());
				}
			}
			catch (Exception e) {
				// pSVPロック失敗時はリソースロックをロールバックする。
				controlAdapter.resourceUnlock(accountInfo.getUserId(), lockMetaResourceIdSet);

				// 再スロー
				throw e;
			}
			break;

		default:
			// Any lock condition other than AllResource or MetaOnly is reported through
			// Assert.fail().
			Assert.fail();
		}

		// For both conditions the lock ID is set to -1 and the locked group set is the account's
		// resource group bitmap.
		lockInfo.setResourcelockId(-1L);
		lockInfo.setLockRsgIdSet(accountInfo.getResourceGroupBitmap());

		return lockInfo;
	}

	@Override
	public void unlock(IRmiConnection rmiConnection) throws RmiInvocationException {
		IRmiInterfaceControlAdapter controlAdapter = super.rmiInterfaceNegotiator.getControlAdapter();

		// アンロックを行う。
		switch( rmiConnection.getResourceLockCondition() ) {
		case AllResource:
			// 全リソースアンロック
			controlAdapter.unlock();
			break;

		case MetaOnly:
			AccountInfo accountInfo = rmiConnection.getAccountInfo();

			// リソースアンロック(リソースID 0)
			BitSet unlockMetaResourceIdSet = new BitSet();
			unlockMetaResourceIdSet.set(0);

			// The SVP unlock runs before the resource unlock on ID 0, the reverse of the order
			// used in lock.
			controlAdapter.svpUnlock();
			controlAdapter.resourceUnlock(accountInfo.getUserId(), unlockMetaResourceIdSet);
			break;

		default:
			// As in lock, an unexpected lock condition is reported through Assert.fail().
			Assert.fail();
		}
	}

	/**
	 * 			ログオフを行う。
	 */
	@Override
	public void logOff(IRmiConnection rmiConnection) throws RmiInvocationException {
		// ログオフ実行
		super.rmiInterfaceNegotiator.getControlAdapter().logOff();
	}
}
