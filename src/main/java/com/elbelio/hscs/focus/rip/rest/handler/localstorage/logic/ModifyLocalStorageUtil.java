/*
 * Validates and applies a change to a storage device's encryption setting for a REST request.
 * checkRequest checks permission and the requested communication mode. checkConnectionWithLogin
 * then test-logs in, using a clone when the request overrides the port or target controller.
 * modifyCipherSetting chooses by series and product type which cipher mode, cipher path, proxy
 * mode and vcmd ports to write into the passed StorageEntity. It returns the restart mode
 * "restart" or "stop", or null when nothing applies. The helpers push the setting to the PF REST
 * API, reading its current state first and sending a change only when it differs.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherProxyMode;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.RestLocalStorageClient;
import com.elbelio.hscs.focus.rip.rest.client.handler.VersionClient;
import com.elbelio.hscs.focus.rip.rest.enums.LanConnectionProtocolEnum;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestVersionUtil;

import java.util.Locale;

import org.codehaus.jackson.JsonParseException;

public class ModifyLocalStorageUtil {

	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyLocalStorageUtil.class);
	
	/**
	 * パラメータ値の妥当性をチェック
	 * 
	 * @param clonedAuth 複製された認証情報
	 * @param requestBody パラメータ情報
	 * @throws RestException REST処理内で発生したエラー
	 */
	public static void checkRequest(Authentication clonedAuth, LocalStorageDevice requestBody) throws RestException {
		String METHOD_NAME = "checkRequest";
		logger.beginMethod(METHOD_NAME);

		// A caller without security admin view permission is rejected with 403 before any body
		// value is looked at.
		if (!RestUserManagementUtils.hasSecurityAdminViewPermission(clonedAuth, false, true)) {
			LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
			throw new RestException(403, msg);
		}
		// A null isSecure means no encryption switch was requested, so the communication mode
		// check is skipped.
		if (requestBody.getIsSecure() != null) {
			LocalStorageUtil.checkCommunicationMode(clonedAuth.getStorage(), requestBody.getIsSecure());
		}
		logger.endMethod(METHOD_NAME);
	}

	/**
	 * 暗号化設定変更のために、ストレージ装置との接続確認を行う。
	 * @param query リクエスト情報
	 * @throws RipException REST処理内で発生したエラー
	 */
	public static void checkConnectionWithLogin(
			RestQuery query
	) throws RipException {
		// The cast requires the request's root model to be a LocalStorageDevice.
		LocalStorageDevice requestBody = (LocalStorageDevice) query.getBodyRootModel();
		
		// The branches are checked in order, so a given MApp HTTPS port takes precedence over a
		// given targetCtl.
		if (requestBody.getMappWebServerHttpsPort() != null) {
			// マイグレーション実行時はMAppのポート番号を変更し、接続確認をする
			StorageEntity storage = query.getStorage().clone();
			// HM850 and HM900 keep this port in the cooperating field, other series in their own
			// field. Only the clone is changed, so the override affects this login test alone.
			if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.HM850, StorageSeries.HM900)) {
				storage.setCooperatingMappWebServerHttpsPort(requestBody.getMappWebServerHttpsPort());
			} else {
				storage.setMappWebServerHttpsPort(requestBody.getMappWebServerHttpsPort());
			}
			try {
				RestUtil.login(query, storage);
			} catch (HttpCommunicationException e) {
				LogMsg msg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR();
				throw new RestException(500, msg, e);
			} catch (RipException e) {
				// A JSON parse failure underneath is reported as an SVP process error (500). Any
				// other RipException is rethrown unchanged.
				if (e.getCause() instanceof JsonParseException) {
					LogMsg msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
					throw new RestException(500, msg, e);
				} else {
					throw e;
				}
			}
		} else if(requestBody.getTargetCtl() != null) {
			StorageEntity storage = query.getStorage().clone();
			// Upper-casing with Locale.ENGLISH gives the same result whatever the default locale,
			// e.g. "ctl1" becomes "CTL1".
			storage.setTargetCtl(requestBody.getTargetCtl().toUpperCase(Locale.ENGLISH));
			String targetIpAddress = StorageUtil.getTargetGumIpAddress(storage);
			// The SVP address is replaced by the target controller's address, so the login test
			// reaches that controller.
			storage.setSvpIp(targetIpAddress);
			
			try {
				RestUtil.login(query, storage);
			} catch (HttpCommunicationException e) {
				// Only communication failures are mapped to a 500 naming the controller and
				// device; other RipExceptions propagate as they are.
				LogMsg msg = RipMessage.get().REST_TARGET_CTL_CONNECTION_FAILED(requestBody.getTargetCtl(), storage.getDevId());
				throw new RestException(500, msg, e);
			}
		} else {
			// With no override, the login runs against the shared storage entity itself.
			StorageEntity storage = query.getStorage();
			
			RestUtil.login(query, storage);
		}
	}

	/**
	 * 指定ストレージ装置の暗号化設定を変更する
	 * @param query リクエスト情報 
	 * @param auth 認証情報 
	 * @param storage ストレージ
	 * @param requestBody パラメータ情報
	 * @return 変更実行するリソース（vcmb1/vcmd2/エージェント）再起動モード
	 * @throws RipException REST処理内で発生したエラー
	 */
	public static String modifyCipherSetting(
			RestQuery query, 
			Authentication auth, 
			StorageEntity storage,
			LocalStorageDevice requestBody) 
			throws RipException {
		String METHOD_NAME = "modifyCipherSetting";
		logger.beginMethod(METHOD_NAME);
		
		// パラメータ値をもとに、暗号化方式を決める
		String instanceAction = null;
		// The enabling path is taken when isSecure is TRUE or when any LAN connection protocol is
		// given. For example, isSecure=false together with a protocol still lands here, not in the
		// disabling branch.
		if (Boolean.TRUE.equals(requestBody.getIsSecure()) || requestBody.getLanConnectionProtocol() != null) {
			if (storage.getModel().getSeries() == StorageSeries.HM800) {
				// Protocol names are matched case-insensitively. SSL_TLS calls the proxy setup
				// with isSecure=false, and DTLS_SVP calls it with isSecure=true.
				if (LanConnectionProtocolEnum.SSL_TLS.getDisplayName().equalsIgnoreCase(requestBody.getLanConnectionProtocol())) {
					instanceAction = modifyHm800CipherProxy(query, auth, storage, false);
				} else if (LanConnectionProtocolEnum.DTLS_SVP.getDisplayName().equalsIgnoreCase(requestBody.getLanConnectionProtocol())) {
					instanceAction = modifyHm800CipherProxy(query, auth, storage, true);
				} else {
					// This is reached when no known protocol matched, including when the protocol
					// is null and isSecure is TRUE. It selects the RM path with the proxy disabled
					// and both vcmd ports set to 37001.
					storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
					storage.setCipherPath(CipherPath.RM.getDisplayName());
					storage.setCipherProxyMode(CipherProxyMode.DISABLE.getDisplayName());
					storage.setVcmd1Port(37001);
					storage.setVcmd2Port(37001);
					instanceAction = "restart";

					if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.HCS_REST)) {
						// HCS RESTの場合はPF REST APIに対して暗号化設定指示（失敗時は警告ログのみ）
						try {
							// The version call with a 10000 connection time acts as a reachability
							// probe before the PF change. Any RipException from the probe or the
							// change is only logged as a warning, and the request goes on.
							VersionClient client = new VersionClient();
							client.setConnectionTime(10000);
							client.getVersion(storage.getSvpIp(), storage.getMappWebServerHttpsPort());
							modifyPfCipherMode(query, auth, true);
						} catch (RipException e) {
							LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(e.getMessage());
							logger.put(METHOD_NAME, msg);
						}
					}
				}
			} else if (storage.getModel().getSeries() == StorageSeries.R800) {
				// R800 delegates the cipher settings to LocalStorageUtil, and its resources are
				// stopped rather than restarted.
				LocalStorageUtil.setR800CipherMode(query, storage, null);
				instanceAction = "stop";
			} else if (storage.getModel().getSeries() == StorageSeries.HM850 || storage.getModel().getSeries() == StorageSeries.HM900) {
				// In an SVP-less setup that uses an SVP and has a protocol given, SSL_TLS maps to
				// isSecure=false and any other protocol value maps to true. Only the cooperating
				// PF is told; the storage fields stay as they are.
				if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage) && requestBody.getLanConnectionProtocol() != null) {
					// SVPレス構成（Platform、HCS Softと連携）の場合、SVP RESTに対する暗号化設定変更指示
					boolean isSecure = true;
					if (LanConnectionProtocolEnum.SSL_TLS.getDisplayName().equalsIgnoreCase(requestBody.getLanConnectionProtocol())) {
						isSecure = false;
					}
					instanceAction = modifyCooperatingPfRestCipherMode(query, auth, storage, isSecure);
				} else if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.PLATFORM_REST_MAPP)) {
					storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
					storage.setCipherPath(CipherPath.RM.getDisplayName());
					storage.setCipherProxyMode(CipherProxyMode.DISABLE.getDisplayName());
					storage.setVcmd1Port(37001);
					storage.setVcmd2Port(37001);
					instanceAction = "restart";
				}
			} else if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.R900)) {
				// R900 rejects any LAN connection protocol. Without one, only PLATFORM_REST_SVP
				// gets the RM settings; other product types leave null.
				if (requestBody.getLanConnectionProtocol() != null) {
					Assert.unsupported();	
				} else {
					if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)) {
						storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
						storage.setCipherPath(CipherPath.RM.getDisplayName());
						storage.setCipherProxyMode(CipherProxyMode.DISABLE.getDisplayName());
						storage.setVcmd1Port(37001);
						storage.setVcmd2Port(37001);
						instanceAction = "restart";
					}
				}
			} else {
				// Series not listed above are rejected as unsupported.
				Assert.unsupported();
			}
		} else if (Boolean.FALSE.equals(requestBody.getIsSecure())) {

			// The disabling branch runs only when isSecure is FALSE and no protocol is given. When
			// isSecure is null and no protocol is given, neither branch runs and null is returned.
			if(ArchitectureAnalyzer.getInstance().hasMApp(storage)) {
				// With the RM path, the vcmd ports go back from 37001 to 31001. Other paths keep
				// their ports.
				if(CipherPath.RM.getDisplayName().equalsIgnoreCase(storage.getCipherPath())) {
					storage.setVcmd1Port(31001);
					storage.setVcmd2Port(31001);
				}
				if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.HCS_REST)) {
					// HCS RESTの場合はPF REST APIに対して暗号化設定指示（失敗時は警告ログのみ）
					try {
						// As with enabling, a failed PF instruction only produces a warning log.
						modifyPfCipherMode(query, auth, true);
					} catch (RipException e) {
						LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN(e.getMessage());
						logger.put(METHOD_NAME, msg);
					}
				}
			}
			// With or without MApp, the result is plain mode, a cleared cipher path, the proxy
			// disabled and a restart.
			instanceAction = "restart";
			storage.setCipherMode(CipherMode.PLAIN.getDisplayName());
			storage.setCipherPath(null);
			storage.setCipherProxyMode(CipherProxyMode.DISABLE.getDisplayName());
		}
		
		logger.endMethod(METHOD_NAME);
		return instanceAction;
	}

	/**
	 * HM800の制御装置に対して暗号化設定を実行する。
	 * @param query リクエスト情報（認証情報含む）
	 * @param auth 認証情報
	 * @param storage 共有するストレージ
	 * @param isSecure 暗号化有効(true) / 暗号化無効(false)パラメータ
	 * @return 変更実行するリソース（vcmb1/vcmd2/エージェント）再起動モード
	 * @throws RipException REST処理内で発生したエラー
	 */
	private static String modifyHm800CipherProxy(
		RestQuery query, 
		Authentication auth,
		StorageEntity storage,
		boolean isSecure) 
	throws RipException {
		String METHOD_NAME = "modifyHm800CipherProxy";
		logger.beginMethod(METHOD_NAME);
		String instanceAction = null;

		// HM800はバージョンでチェック
		try {
			// The version check uses the SVP IP from the authentication's storage but the HTTPS
			// port from the passed storage, and passes 60000 to the version utility. An
			// unavailable function gives 400.
			if (!RestVersionUtil.isAvailableFunction("CIPHER_PROXY_HM800", auth.getStorage().getSvpIp(),
				storage.getMappWebServerHttpsPort(), 60000)) {
				LogMsg msg = RipMessage.get().REST_SVP_CONNECTION_ENCRYPTION_FAILED();
				throw new RestException(400, msg);
			}
		} catch (RestException e) {
			throw e;
		} catch (RipException e) {
			LogMsg msg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR();
			throw new RestException(500, msg, e);
		}
		
		// The PF instruction is sent only when the environment's product type is HCS_REST.
		if (ProductType.HCS_REST == CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
			modifyPfCipherMode(query, auth, isSecure);
		}
		
		// Communication mode 1 equal to LANCONNECTIONMODE (case-insensitive) needs a stop;
		// anything else, including null, needs a restart.
		if(CommunicationModeEnum.LANCONNECTIONMODE.name().equalsIgnoreCase(storage.getCommunicationMode1())){
			instanceAction = "stop";
		} else {
			instanceAction = "restart";
		}

		// The proxy path uses port 31001 for both vcmd ports and enables the cipher proxy.
		storage.setVcmd1Port(31001);
		storage.setVcmd2Port(31001);
		storage.setCipherMode(CipherMode.CIPHER.getDisplayName());
		storage.setCipherPath(CipherPath.PROXY.getDisplayName());
		storage.setCipherProxyMode(CipherProxyMode.ENABLE.getDisplayName());

		logger.endMethod(METHOD_NAME);
		return instanceAction;
	}

	/**
	 * SVPレス構成（連携するPlatform、もしくはHCS）のSVP REST APIに対する暗号化設定変更指示を送信
	 * @param query リクエスト情報（認証情報含む）
	 * @param auth 認証情報
	 * @param storage 共有するストレージ
	 * @param isSecure 暗号化有効(true) / 暗号化無効(false)パラメータ
	 * @return 変更実行するリソース（vcmb1/vcmd2/エージェント）再起動モード
	 * @throws RipException REST処理内で発生したエラー
	 */
	private static String modifyCooperatingPfRestCipherMode(
		RestQuery query, 
		Authentication auth,
		StorageEntity storage,
		boolean isSecure) 
	throws RipException {
		String METHOD_NAME = "modifyCooperatingPfRestCipherMode";
		logger.beginMethod(METHOD_NAME);
		String instanceAction = null;

		// バージョンチェック
		try {
			// This check uses the cooperating SVP's IP and HTTPS port, with the same 400/500 error
			// mapping as the HM800 check.
			if (!RestVersionUtil.isAvailableFunction("SVP_COOPERATION_HM850", auth.getStorage().getCooperatingSvpIp(),
					storage.getCooperatingMappWebServerHttpsPort(), 60000)) {
				LogMsg msg = RipMessage.get().REST_SVP_CONNECTION_ENCRYPTION_FAILED();
				throw new RestException(400, msg);
			}
		} catch (RestException e) {
			throw e;
		} catch (RipException e) {
			LogMsg msg = RipMessage.get().REST_PUBLISHER_CONNECTION_FAILED_OR_RMI_VERSION_ERROR();
			throw new RestException(500, msg, e);
		}

		// Once the version check passes, the PF instruction is always sent and "stop" is returned.
		// No storage field is changed here.
		modifyPfCipherMode(query, auth, isSecure);
		instanceAction = "stop";
		logger.endMethod(METHOD_NAME);
		return instanceAction;
	}
	
	/**
	 * PF(REST API)に対して暗号化設定指示を送信
	 * 
	 * @param query リクエスト情報（認証情報含む）
	 * @param auth 認証情報
	 * @param isSecure 暗号化有効(true) / 暗号化無効(false)パラメータ
	 * @throws RipException REST処理内で発生したエラー
	 */
	public static void modifyPfCipherMode(
			RestQuery query, 
			Authentication auth,
			Boolean isSecure) 
			throws RipException {
		String METHOD_NAME = "modifyPfCipherMode";
		logger.beginMethod(METHOD_NAME);

		// The target is the authentication's storage, not any StorageEntity the callers hold.
		StorageEntity storage = auth.getStorage();
		String storageDeviceId = storage.getDevId();
		RestLocalStorageClient client = new RestLocalStorageClient(storage);
		
		// 現状確認を取り、異なる場合は変更を実働する
		boolean needsChangePfCipherMode = true;
		String svpIp = null;
		Integer svpPort = null;
		// SVP-less configurations that use an SVP are reached through the cooperating SVP's
		// address and port, others through their own.
		if (ArchitectureAnalyzer.getInstance().isSvpLessUsesSVP(storage)) {
			svpIp = storage.getCooperatingSvpIp();
			svpPort = storage.getCooperatingMappWebServerHttpsPort();
		} else {
			svpIp = storage.getSvpIp();
			svpPort = storage.getMappWebServerHttpsPort();
		}
		// 現状取得
		try {
			LocalStorageDevice pfStorage = client.getLocalStorage(svpIp, svpPort, 
					storageDeviceId, auth.getUserId(), auth.getUserPassword());
			// isSecure must be non-null. For example, requesting true while the PF already reports
			// true sends nothing. A null result or a different value leads to a change.
			if (pfStorage != null && isSecure.equals(pfStorage.getIsSecure())) {
				needsChangePfCipherMode = false;
			}
		} catch (RipException e) {
			LogMsg msg = RipMessage.get().REST_SVP_CONNECTION_FAILED(storage.getDevId());
			throw new RestException(500, msg, e);
		}
		
		// 暗号化設定指示
		if (needsChangePfCipherMode) {
			try {
				LocalStorageDevice requestBody = new LocalStorageDevice();
				// The request body carries only isSecure, so no other setting is changed.
				requestBody.setIsSecure(isSecure);
				client.modifyLocalStorageSetting(svpIp, svpPort, 
					storageDeviceId, auth.getUserId(), auth.getUserPassword(), requestBody);
			} catch (RestCipherProxyException e) {
				LogMsg msg = RipMessage.get().REST_RMI_SVP_PROCESS_ERROR();
				throw new RestException(500, msg, e);
			}
		}

		logger.endMethod(METHOD_NAME);
	}
	
	/**
	 * 指定ストレージ装置に対してＰＦにて暗号化設定指示が行えるか確認（指定されたストレージ装置に対してPF REST API連携状態にあるか確認）
	 * @param targetStorage 指定ストレージ装置の接続先情報
	 * @return 暗号化設定指示可：true、不可：false
	 */
	public static boolean allowsPfCipherModeSetting(StorageEntity targetStorage) {
		// このプロダクトを使用しているか
		if (!ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.HCS_REST)) {
			// Outside HCS_REST the answer is false whatever the storage is; within it, the answer
			// depends only on whether the storage has MApp.
			return false;
		}
		
		// MAppを持つストレージ装置のみ可
		return ArchitectureAnalyzer.getInstance().hasMApp(targetStorage);
	}
}
