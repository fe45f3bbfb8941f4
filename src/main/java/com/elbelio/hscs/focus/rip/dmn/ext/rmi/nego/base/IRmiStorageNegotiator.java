package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiKeepAliveFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiLockInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceNegotiator;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.IRmiKeyValueNegotiator;

/**
 * 			ストレージ毎の交渉を定義する。
 */
public interface IRmiStorageNegotiator extends IRmiNegotiator {

	/**
	 * 			初期化を行う。
	 * @param rmiApiPattern		RMI API pattern
	 * @throws RmiInvocationException
	 */
	void init(RmiApiPattern rmiApiPattern) throws RmiInvocationException;

	/**
	 * 			交渉サーバーの死活監視を行う。
	 * @throws RmiInvocationException
	 */
	void checkRmiServer() throws RmiInvocationException;

	/**
	 * 			RemoteInterface交渉を取得する。
	 * @return
	 */
	IRmiInterfaceNegotiator getInterfaceNegotiator();

	/**
	 * 			RemoteKeyValue交渉を取得する。
	 * @return
	 */
	IRmiKeyValueNegotiator getKeyValueNegotiator();

	/**
	 * 			ベンダ種類を取得する。
	 * @return
	 * @throws RmiInvocationException
	 */
	VendorType getVendorType() throws RmiInvocationException;

	/**
	 * 			RemoteInterface交渉を維持する。
	 * @param force		強制実行フラグ
	 * @throws RmiKeepAliveFailedException
	 */
	void keepAlive(boolean force) throws RmiKeepAliveFailedException;

	/**
	 * 			ロックを行う。
	 * @param rmiConnection
	 * @return
	 * @throws RmiInvocationException
	 */
	RmiLockInfo lock(IRmiConnection rmiConnection) throws RmiInvocationException;

	/**
	 * 			アンロックを行う。
	 * @param rmiConnection
	 * @throws RmiInvocationException
	 */
	void unlock(IRmiConnection rmiConnection) throws RmiInvocationException;

	/**
	 * 			ログオフを行う。
	 * @param rmiConnection
	 * @throws RmiInvocationException
	 */
	void logOff(IRmiConnection rmiConnection) throws RmiInvocationException;
}
