/*
 * Holds the environment, constants, storage series, access information and storage information
 * shared by negotiators. It offers subclasses two ways to fetch a remote object: from a given
 * Registry by bind name, or through java.rmi.Naming by a URL-form name. Both lookups convert the
 * checked RMI exceptions into RmiInvocationException via RmiUtils, so callers handle one exception
 * type.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;

/**
 * 			交渉の基底オブジェクト
 */
public abstract class RmiNegotiatorBase {

	// RMI API環境情報
	protected RmiApiEnv env;

	// RMI定数
	protected RmiConstants rmiConstants;

	// ストレージシリーズ
	protected StorageSeries series;

	// アクセス情報
	protected AccessInfo access;

	// ストレージ構成情報
	protected StorageInfo storage;

	/**
	 * 			コンストラクタ
	 * @param env
	 * @param rmiConstants
	 * @param series
	 * @param access
	 * @param storage
	 */
	public RmiNegotiatorBase(RmiApiEnv env, RmiConstants rmiConstants, StorageSeries series, AccessInfo access, StorageInfo storage) {
		// All five references are stored as passed, with no null checks, and the getters below
		// return them unchanged.
		this.env = env;
		this.rmiConstants = rmiConstants;
		this.series = series;
		this.access = access;
		this.storage = storage;
	}

	/**
	 * These getters have the same signatures as IRmiNegotiator's methods, so a subclass declaring
	 * that interface inherits its implementations from here.
	 */
	public RmiConstants getRmiConstants() {
		return rmiConstants;
	}

	public AccessInfo getAccessInfo() {
		return access;
	}

	public StorageInfo getStorageInfo() {
		return storage;
	}

	/**
	 * 			リモートオブジェクトを検索する。
	 * @param registry		RMI Registry
	 * @param bindName		Bind名
	 * @return
	 * @throws RmiInvocationException
	 */
	protected Remote lookupRemoteObj(Registry registry, String bindName) throws RmiInvocationException {
		// A name not bound in the registry gives NotBoundException, and a communication failure
		// gives RemoteException; both are converted rather than returned as null.
		Remote remote = null;
		try {
			// リモートオブジェクトの取得
			remote = registry.lookup(bindName);
		}
		catch ( RemoteException | NotBoundException ex ) {
			// 外部例外を変換する。
			throw RmiUtils.translateToRmiInvocationException(ex);
		}

		return remote;
	}

	/**
	 * Naming.lookup takes a URL-form name such as //host:port/name. A malformed name gives
	 * MalformedURLException, which is converted the same way as the other two failures.
	 */
	protected Remote lookupRemoteObj(String bindName) throws RmiInvocationException {
		Remote remote = null;
		try {
			// リモートオブジェクトの取得
			remote = Naming.lookup(bindName);
		}
		catch ( RemoteException | NotBoundException | MalformedURLException ex ) {
			// 外部例外を変換する。
			throw RmiUtils.translateToRmiInvocationException(ex);
		}

		return remote;
	}

}
