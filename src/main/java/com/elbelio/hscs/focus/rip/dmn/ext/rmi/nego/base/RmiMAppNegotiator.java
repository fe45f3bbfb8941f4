/*
 * Negotiates with a storage through the RemoteKeyValue path, using both inner negotiators
 * inherited from RmiStorageNegotiator. Server checks and locks initialize the key-value
 * negotiator. Keep-alive and logoff go through the interface negotiator. Locking and unlocking are
 * handed to a RmiResourceLockLogic bound to the key-value framework's resource lock and unlock
 * functions. Unlock returns early when the key-value side is not initialized. Logoff returns early
 * when a key-value connection finds the interface side not yet negotiated.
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
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework.RmiKeyValueFrameworkFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.logic.RmiResourceLockLogic;

/**
 * 			RemoteKeyValue交渉の基底オブジェクト
 */
public abstract class RmiMAppNegotiator extends RmiStorageNegotiator {

	// 共通ロジック
	private final RmiResourceLockLogic logic;

	/**
	 * 			コンストラクタ
	 * @param env
	 * @param rmiConstants
	 * @param series
	 * @param access
	 * @param storage
	 */
	public RmiMAppNegotiator(RmiApiEnv env, RmiConstants rmiConstants, StorageSeries series, AccessInfo access, StorageInfo storage) {
		super(env, rmiConstants, series, access, storage);
		// The lock logic is given this negotiator together with the key-value framework's
		// SANlockResource and SANunlockResource functions. super() has already created both inner
		// negotiators at this point.
		this.logic = new RmiResourceLockLogic(
				this,
				RmiKeyValueFrameworkFunction.SANlockResource,
				RmiKeyValueFrameworkFunction.SANunlockResource);
	}

	@Override
	public void checkRmiServer() throws RmiInvocationException {
		// The server is checked by initializing the key-value negotiator, so any failure reaches
		// the caller as RmiInvocationException.
		super.rmiKeyValueNegotiator.init();
	}

	@Override
	public void keepAlive(boolean force) throws RmiKeepAliveFailedException {

		// inf交渉済みの場合のみ維持する
		if (super.rmiInterfaceNegotiator.hasInitialized()) {
			// The force flag is ignored here: keepAlive(false) and keepAlive(true) behave the
			// same, and both depend only on whether the interface negotiation is done.
			super.rmiInterfaceNegotiator.keepAlive();
		}
	}

	@Override
	public RmiLockInfo lock(IRmiConnection rmiConnection) throws RmiInvocationException {

		// 初期化
		if ( rmiConnection instanceof IRmiInterfaceConnection ) {
			// Only an interface connection initializes the key-value negotiator before locking; a
			// key-value connection goes straight to the lock logic.
			super.rmiKeyValueNegotiator.init();
		}

		// ロックを行う。
		return logic.resourceLock(rmiConnection.getAccountInfo(), rmiConnection.getResourceLockCondition());
	}

	@Override
	public void unlock(IRmiConnection rmiConnection) throws RmiInvocationException {

		// 初期化済みチェック
		if ( !super.rmiKeyValueNegotiator.hasInitialized() ) {
			// Before key-value initialization, unlock does nothing and throws nothing, and the
			// connection's lock info is not read.
			return;
		}

		// ロック解除を行う。
		logic.resourceUnlock(rmiConnection.getLockInfo());
	}

	/**
	 * 			ログオフを行う。
	 */
	@Override
	public void logOff(IRmiConnection rmiConnection) throws RmiInvocationException {

		// KeyValue接続の場合
		if (rmiConnection instanceof IRmiKeyValueConnection) {

			// inf交渉済みチェック
			if ( !super.rmiInterfaceNegotiator.hasInitialized() ) {
				// inf交渉が未確立のため、ログオフの必要なし。
				return;
			}
		}

		// ログオフ実行
		super.rmiInterfaceNegotiator.getControlAdapter().logOff();
	}
}
