/*
 * Logs in to a storage system's RMI server and exposes one adapter per feature, each bound to the
 * remote object that the login selects. init first looks up a control object, either through a
 * key-value negotiator or under a constant name depending on the server architecture. It then
 * calls checkLicenseSx on that control object and looks up the main remote object under the bind
 * name the login returns. Finally it builds every adapter through a series-specific factory and
 * caches the parsed login reply. keepAlive sends a cheap LDEV index query and reports only
 * connection-level failures, while getVendorType runs init on demand.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiApiEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiConstants;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiKeepAliveFailedException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiNeedsReloginException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiExecuter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.IRmiInterfaceParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.parser.RmiInterfaceCheckLicenseSxParser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceCheckRet;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.base.RmiNegotiatorBase;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceBasicInfoAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceCacheAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceControlAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLicenseKeyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceLunManagerAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceNegotiator;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfacePoolAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceResourceGroupAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceShadowImageAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceTrueCopyAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUniversalReplicatorAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.inf.IRmiInterfaceUserAdapter;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.nego.kv.base.RmiKeyValueNegotiator;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.rmi.Remote;
import java.rmi.registry.Registry;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

import sanproject.common.RCobj_interface_CheckRet;
import sanproject.serverux.data.RmiControlObj;

/**
 * 連携/外部向けRMI I/F用ネゴシエータクラスです。
 * 
 */
public class RmiInterfaceNegotiator extends RmiNegotiatorBase implements IRmiInterfaceNegotiator {
	
	/**
	 * Shared by every instance; only keepAlive writes to it, to trace RMI errors it chooses to
	 * tolerate.
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RmiInterfaceNegotiator.class);
	
	/**
	 * Becomes true only as the last step of init, after login, lookups, adapter setup and session
	 * parsing have all succeeded, so a failure at any step leaves it false and the next init call
	 * repeats the whole sequence.
	 */
	private boolean hasInitialized = false;
	
	// 各種アダプタ
	protected IRmiInterfaceLunManagerAdapter lunManagerAdapter;
	/**
	 * setupAdapter fills these adapter fields from rmiObj, and they stay null in this class until
	 * init has run; the getters below return them unchanged.
	 */
	protected IRmiInterfaceControlAdapter controlAdapter;
	protected IRmiInterfaceBasicInfoAdapter basicInfoAdapter;
	protected IRmiInterfaceLicenseKeyAdapter licenseKeyAdapter;
	protected IRmiInterfacePoolAdapter poolAdapter;
	protected IRmiInterfaceShadowImageAdapter shadowImageAdapter;
	protected IRmiInterfaceUniversalReplicatorAdapter universalReplicatorAdapter;
	protected IRmiInterfaceResourceGroupAdapter resourceGroupAdapter;
	protected IRmiInterfaceUserAdapter userAdapter;
	protected IRmiInterfaceCacheAdapter cacheAdapter;
	protected IRmiInterfaceTrueCopyAdapter trueCopyAdapter ;
	
	// ストレージ接続の情報
	private Remote rmiObj;
	/**
	 * Parsed login reply; it stays null until parseCheckRet runs during init, and getVendorType
	 * uses that null as its signal to call init.
	 */
	private RmiInterfaceCheckRet loginSession;
	
	/**
	 * コンストラクタ
	 * 
	 * @param env
	 * @param rmiConstants
	 * @param series
	 * @param access
	 * @param storage
	 */
	public RmiInterfaceNegotiator(RmiApiEnv env, RmiConstants rmiConstants, StorageSeries series, AccessInfo access, StorageInfo storage) {
		super(env, rmiConstants, series, access, storage);
	}
	
	/**
	 * Negotiatorを初期化します。
	 * 
	 * @throws RmiInvocationException 
	 */
	public void init() throws RmiInvocationException {
		// 既に初期化済みの場合何もしない。
		if (hasInitialized) {
			return;
		}
		
		// The control object is always looked up through this registry, and lookupRmiObj also uses
		// it for the main object when the series needs SSL.
		Registry registry = RmiUtils.getRegistry(access.getHostName(), access.getRmiPort(), series);
		
		// RMI コントロールオブジェクトを取得し、RMI サーバに接続する。
		String rmiCtrlObjBindName = getRmiControlObjBindName();
		RmiControlObj rmiCtrlObj = lookupRmiControlObj(registry, rmiCtrlObjBindName);
		// The login needs a control adapter, but rmiObj is not known yet, so this throwaway
		// adapter gets null for it and is used only for checkLicenseSx; setupAdapter later builds
		// the real controlAdapter.
		RmiInterfaceControlAdapter controlAdapterForInit = new RmiInterfaceControlAdapter(env, rmiConstants, rmiCtrlObj, null);
		int vendorId = access.getVendorId();
		// A vendor ID of -1 in the access info means none was given, so the environment's ID is
		// used instead, e.g. access -1 and env 5 logs in with 5.
		if (-1 == vendorId) {
			vendorId = env.getVendorId();
		}
		// RMI監査ログユーザー名の取得
		String userNameForAudit = env.getUserNameForAudit();
		// ログイン
		RCobj_interface_CheckRet checkRet = (RCobj_interface_CheckRet) controlAdapterForInit.checkLicenseSx(access.getUserId(), access.getUserPassword(), vendorId, "", userNameForAudit);
		// RMI オブジェクトを取得し、RMI サーバに接続する。
		String rmiObjBindName = checkRet.getStrRegBindName();
		// The bind name of the main remote object comes from the login reply, so this lookup can
		// only happen after checkLicenseSx.
		rmiObj = lookupRmiObj(registry, rmiObjBindName);
		
		// Must follow the rmiObj lookup, because every factory receives rmiObj.
		setupAdapter(rmiCtrlObj);
		
		// コントロール接続ユーザ情報を取得
		parseCheckRet(checkRet);
		
		// Set last so a half-finished init is never treated as done.
		this.hasInitialized = true;
	}
	
	/**
	 * 各種アダプタへ参照を設定します。<br>
	 */
	private void setupAdapter(RmiControlObj rmiCtrlObj) {
		// The control adapter is the only one that receives both the control object and the main
		// remote object; every other adapter gets only rmiObj.
		controlAdapter = RmiInterfaceControlAdapterFactory.createInstance(series, env, rmiConstants, rmiCtrlObj, rmiObj); 
		basicInfoAdapter = RmiInterfaceBasicInfoAdapterFactory.createInstance(series, env, rmiConstants, rmiObj);
		licenseKeyAdapter = RmiInterfaceLicenseKeyAdapterFactory.createInstance(series, env, rmiConstants, rmiObj);
		lunManagerAdapter = RmiInterfaceLunManagerAdapterFactory.createInstance(series, env, rmiConstants, rmiObj);
		universalReplicatorAdapter = RmiInterfaceUniversalReplicatorAdapterFactory.createInstance(series, env, rmiConstants, rmiObj);
		resourceGroupAdapter = RmiInterfaceResourceGroupAdapterFactory.createInstance(series, env, rmiConstants, rmiObj);
		userAdapter = RmiInterfaceUserAdapterFactory.createInstance(series, env, rmiConstants, rmiObj);
		cacheAdapter = RmiInterfaceCacheAdapterFactory.createInstance(series, env, rmiConstants, rmiObj);
		poolAdapter = RmiInterfacePoolAdapterFactory.createInstance(series, env, rmiConstants, rmiObj);
		shadowImageAdapter = RmiInterfaceShadowImageAdapterFactory.createInstance(series, env, rmiConstants, rmiObj);
		trueCopyAdapter = RmiInterfaceTrueCopyAdapterFactory.createInstance(series, env, rmiConstants, rmiObj);
	}
	
	/**
	 * RmiServer BindName を取得します
	 */
	private String getRmiControlObjBindName() throws RmiInvocationException {
		String rmiCtrlObjBindName = null;
		// RMI サーバの構成に応じて bindName の取得方法を切り替える。
		switch (RmiUtils.getRmiServerArchitecture(series)) {
		// In this architecture the bind name is not fixed, so a separate key-value negotiator is
		// initialised and asked for it by serial number and output model number.
		case SUPERVISOR_WITH_DKC_RMI_SERVER:
			// KeyValueNegotiator を経由して bindName を取得する。
			RmiKeyValueNegotiator rmiKvNegotiator = new RmiKeyValueNegotiator(env, rmiConstants, series, access, null);
			// The key-value negotiator is built with null storage info and logs in on its own
			// before answering.
			rmiKvNegotiator.init();
			rmiCtrlObjBindName = rmiKvNegotiator.getRmiControlObjBindName(storage.getSerialNumber(), storage.getModel().getOutputModelNumber());
			break;
		case DKC_RMI_SERVER:
			// A server reached directly uses a fixed bind name from the constants.
			rmiCtrlObjBindName = rmiConstants.getRmiServerBindName();
			break;
		default:
			// Any other architecture fails here, before any lookup is attempted.
			throw Assert.unsupported();
		}
		return rmiCtrlObjBindName;
	}
	
	/**
	 * コントロールオブジェクトを RMI レジストリから取得します。
	 * 
	 * @param registry
	 * @param bindName
	 * @return
	 * @throws RmiInvocationException
	 * @see {@link RmiNegotiatorBase#lookupRemoteObj(Registry, String)}
	 */
	private RmiControlObj lookupRmiControlObj(Registry registry, String bindName) throws RmiInvocationException {
		// The cast fails with ClassCastException if the object bound under this name is not an
		// RmiControlObj.
		return (RmiControlObj) lookupRemoteObj(registry, bindName);
	}
	
	/**
	 * オブジェクトを RMI レジストリから取得します。
	 * 
	 * @param registry
	 * @param bindName
	 * @return
	 * @throws RmiInvocationException
	 * @see {@link RmiNegotiatorBase#lookupRemoteObj(Registry, String)}
	 */
	private Remote lookupRmiObj(Registry registry, String bindName) throws RmiInvocationException {
		// Series that need SSL resolve the object through the registry already obtained; the
		// others use the base-class lookup that takes only the bind name.
		if (RmiUtils.needsSsl(series)) {
			return lookupRemoteObj(registry, bindName);
		} else {
			return lookupRemoteObj(bindName);
		}
	}
	
	/**
	 * 初期化処理ではなく、RMIサーバが存在するかどうかをチェックします。
	 */
	public void lookupRmiServer() throws RmiInvocationException {
		// RMI レジストリを取得
		Registry registry = RmiUtils.getRegistry(access.getHostName(), access.getRmiPort(), series);
		// RMIコントロールオブジェクトを取得
		String rmiControlObjName = getRmiControlObjBindName();
		// The returned object is discarded: the call only proves the control object can be found
		// and throws if it cannot, with no login and no change to this negotiator's state.
		lookupRmiControlObj(registry, rmiControlObjName);
	}
	
	/**
	 * RMI接続を切れないようにするため、適当な情報を取得し続けます。
	 */
	public void keepAlive() throws RmiKeepAliveFailedException {
		final String METHOD_NAME = "keepAlive";
		try {
			// Querying the LDEV index of LDKC 0 serves as a light request whose result is ignored;
			// only whether the call succeeds matters.
			RmiInterfaceLdevIndex input = new RmiInterfaceLdevIndex();
			input.setLdkcNumber((short) 0);
			// The call goes through RmiExecuter with this negotiator, so it uses the same adapters
			// and session as normal requests.
			RmiExecuter.execute(this, RmiInterfaceBasicMeta.GetLDEVIndex, new RmiInterfaceLdevIndex[]{input});
		} catch (RmiNeedsReloginException ex) {
			// A relogin request means the session is no longer usable, so the caller is told the
			// keep-alive failed.
			throw new RmiKeepAliveFailedException(ex);
		} catch (RmiInvocationException ex) {
			// When an RmiError is attached, the server did receive and answer the request, so the
			// connection itself is still working.
			if (ex.getRmiError() == null) {
				// RmiErrorを伴わないRMI例外が発生している場合は、RMI通信に問題が生じている可能性が高い。
				throw new RmiKeepAliveFailedException(ex);
			}
			// それ以外は、RMIを利用すること自体には問題ないので、通過させる。
			// 一応ロガーに出力する。
			String msg = ExceptionUtils.getStackTrace(ex);
			// The full stack trace is logged at trace level and the exception is then swallowed,
			// so keepAlive returns normally.
			LogMsg logmsg = RipMessage.get().TRACE_EXCEPTION(msg);
			logger.put(METHOD_NAME, logmsg);
		}
	}
	
	@Override
	public boolean hasInitialized() {
		return hasInitialized;
	}

	@Override
	public IRmiInterfaceLunManagerAdapter getLunManagerAdapter() {
		return lunManagerAdapter;
	}

	@Override
	public IRmiInterfaceControlAdapter getControlAdapter() {
		return controlAdapter;
	}

	@Override
	public IRmiInterfaceBasicInfoAdapter getBasicInfoAdapter() {
		return basicInfoAdapter;
	}
	
	@Override
	public IRmiInterfaceLicenseKeyAdapter getLicenseKeyAdapter() {
		return licenseKeyAdapter;
	}
	
	@Override
	public IRmiInterfacePoolAdapter getPoolAdapter() {
		return poolAdapter;
	}

	@Override
	public IRmiInterfaceShadowImageAdapter getShadowImageAdapter() {
		return shadowImageAdapter;
	}
	
	@Override
	public IRmiInterfaceUniversalReplicatorAdapter getUniversalReplicatorAdapter() {
		return universalReplicatorAdapter;
	}

	@Override
	public IRmiInterfaceResourceGroupAdapter getResourceGroupAdapter() {
		return resourceGroupAdapter;
	}

	@Override
	public IRmiInterfaceUserAdapter getUserAdapter() {
		return userAdapter;
	}

	
	@Override
	public IRmiInterfaceCacheAdapter getCacheAdapter() {
		return cacheAdapter;
	}
	
	@Override
	public IRmiInterfaceTrueCopyAdapter getTrueCopyAdapter() {
		return trueCopyAdapter;
	}
	
	/**
	 * RMI オブジェクトを取得します。
	 *
	 * @return
	 */
	public Remote getRmiObj() {
		// Null until init has looked up the main remote object.
		return rmiObj;
	}
	
	/**
	 * {@link RCobj_interface_CheckRet} を {@link RmiInterfaceCheckRet} に変換してキャッシュします。
	 * @param checkRet
	 */
	private void parseCheckRet(RCobj_interface_CheckRet checkRet) {
		// The parser turns the raw login reply into a list of models, and only its first element
		// is kept as the session.
		IRmiInterfaceParser<RmiInterfaceCheckRet> parser = new RmiInterfaceCheckLicenseSxParser<RmiInterfaceCheckRet>(RmiInterfaceCheckRet.class);
		List<RmiInterfaceCheckRet> modelList = parser.convertToModel(checkRet);
		loginSession = modelList.get(0);
	}
	
	/**
	 * ログインユーザのベンダ種別を返す。
	 */
	public VendorType getVendorType() throws RmiInvocationException {
		// The first call runs the whole init sequence, so this getter can throw anything that init
		// can throw.
		if (loginSession == null) init();
		return loginSession.getVendorType();
	}
	
}
