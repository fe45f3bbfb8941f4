/*
 * Negotiator for the SVP supervisor. Init always negotiates the interface side, and adds key-value
 * initialization only for the KeyValue API pattern, passing it the interface negotiator. Lock and
 * unlock replace the inherited control-adapter steps with RmiResourceLockLogic bound to the
 * supervisor's key-value functions. Server check, keep-alive and logoff are inherited unchanged
 * from RmiSvpNegotiator.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiLockInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework.RmiKeyValueFrameworkFunctionSvpSupervisor;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.logic.RmiResourceLockLogic;

/**
 * 			RemoteSVP Supervisor用交渉クラス
 */
public class RmiSvpSupervisorNegotiator extends RmiSvpNegotiator {

	// 共通ロジック
	private final RmiResourceLockLogic logic;

	public RmiSvpSupervisorNegotiator(RmiApiEnv env, RmiConstants rmiConstants, StorageSeries series, AccessInfo access, StorageInfo storage) {
		super(env, rmiConstants, series, access, storage);
		// The lock logic is bound to this negotiator and to the supervisor-specific
		// SANlockResource and SANunlockResource functions.
		this.logic = new RmiResourceLockLogic(
				this,
				RmiKeyValueFrameworkFunctionSvpSupervisor.SANlockResource,
				RmiKeyValueFrameworkFunctionSvpSupervisor.SANunlockResource);
	}

	@Override
	public void init(RmiApiPattern rmiApiPattern) throws RmiInvocationException {
		// 交渉
		super.rmiInterfaceNegotiator.init();

		// RemoteKeyValue初期化
		if (RmiApiPattern.KeyValue == rmiApiPattern) {
			// The key-value side is given the interface negotiator initialized just above. Any
			// other API pattern leaves the key-value side uninitialized.
			super.rmiKeyValueNegotiator.init(super.rmiInterfaceNegotiator);
		}
	}

	@Override
	public RmiLockInfo lock(IRmiConnection rmiConnection) throws RmiInvocationException {

		// 初期化
		if ( rmiConnection instanceof IRmiInterfaceConnection ) {
			// Only an interface connection initializes the key-value side before locking. Unlike
			// RmiMAppNegotiator, this call passes in the interface negotiator.
			super.rmiKeyValueNegotiator.init(super.rmiInterfaceNegotiator);
		}

		// ロックを行う。
		return logic.resourceLock(rmiConnection.getAccountInfo(), rmiConnection.getResourceLockCondition());
	}

	/**
	 * Unlock releases the lock only after key-value initialization; before that it silently does
	 * nothing.
	 */
	@Override
	public void unlock(IRmiConnection rmiConnection) throws RmiInvocationException {

		// 初期化済みチェック
		if ( super.rmiKeyValueNegotiator.hasInitialized() ) {
			// ロック解除を行う。
			logic.resourceUnlock(rmiConnection.getLockInfo());
		}
	}
}
