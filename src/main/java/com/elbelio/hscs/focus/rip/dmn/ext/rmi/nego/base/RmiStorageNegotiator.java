/*
 * Base for per-storage negotiators. Its constructor builds one RemoteInterface negotiator and one
 * RemoteKeyValue negotiator from the same arguments it passes to the base class. It exposes both
 * negotiators through the interface getters and takes the vendor type from the interface side.
 * Init, server check, keep-alive, lock, unlock and logoff are left to subclasses.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceNegotiator;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base.RmiInterfaceNegotiator;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueNegotiator;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.base.RmiKeyValueNegotiator;

/**
 * 			ストレージ交渉の基底オブジェクト
 */
public abstract class RmiStorageNegotiator extends RmiNegotiatorBase implements IRmiStorageNegotiator {

	// RemoteInterface交渉
	protected RmiInterfaceNegotiator rmiInterfaceNegotiator;

	// RemoteKeyValue交渉
	protected RmiKeyValueNegotiator rmiKeyValueNegotiator;

	/**
	 * 			コンストラクタ
	 * @param env
	 * @param rmiConstants
	 * @param series
	 * @param access
	 * @param storage
	 */
	public RmiStorageNegotiator(RmiApiEnv env, RmiConstants rmiConstants, StorageSeries series, AccessInfo access, StorageInfo storage) {
		super(env, rmiConstants, series, access, storage);
		// Both inner negotiators are created eagerly here and share the environment, constants,
		// series, access and storage data. Subclasses use them directly through these protected
		// fields.
		this.rmiInterfaceNegotiator = new RmiInterfaceNegotiator(env, rmiConstants, series, access, storage);
		this.rmiKeyValueNegotiator = new RmiKeyValueNegotiator(env, rmiConstants, series, access, storage);
	}

	@Override
	public IRmiInterfaceNegotiator getInterfaceNegotiator() {
		return rmiInterfaceNegotiator;
	}

	@Override
	public IRmiKeyValueNegotiator getKeyValueNegotiator() {
		return rmiKeyValueNegotiator;
	}

	@Override
	public VendorType getVendorType() throws RmiInvocationException {
		// The vendor type comes only from the interface negotiator, and any RmiInvocationException
		// it raises propagates unchanged.
		return rmiInterfaceNegotiator.getVendorType();
	}
}
