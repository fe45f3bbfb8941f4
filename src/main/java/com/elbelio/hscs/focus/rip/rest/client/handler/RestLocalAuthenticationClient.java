/*
 * Checks a user's id and password against a storage's SVP. It POSTs the user id and the encrypted
 * password to v1/<devId>/private-authentications, using a connect timeout taken from the
 * RipEnvironment. Status 200 returns the parsed RestLocalAuthentication, and 401 returns null. Any
 * other status logs a maintenance warning and throws RestClientException with a generic
 * server-busy message and the parsed error attached. The public overload targets the storage's SVP
 * IP with a null port.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.constants.CustomHttpHeader;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientException;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestLocalAuthentication;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

public class RestLocalAuthenticationClient extends ClientFunctionBase{

	/**
	 * Logger
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestLocalAuthenticationClient.class);

	/**
	 * Supplies the local-authentication connect timeout; it is dereferenced on every call.
	 */
	private RipEnvironment env = null;

	public RestLocalAuthenticationClient(RipEnvironment env) {
		this.env = env;
	}

	/**
	 * Always targets the SVP IP with no port; the private overload is where any other address or
	 * port would be given.
	 */
	public RestLocalAuthentication postRestLocalAuthentication(StorageEntity storage, AccountInfo accountInfo) throws RipException {
		String ipAddress = storage.getSvpIp();
		return postRestLocalAuthentication(ipAddress, null, storage, accountInfo);
	}

	/**
	 * Local認証をする
	 *
	 * @param ipAddress
	 *            通信先の IP アドレス
	 * @param port
	 *            ポート
	 * @param storage
	 *            対象のストレージ
	 * @param accountInfo
	 *            ユーザ情報
	 * @return 取得結果
	 * @throws RipException
	 */
	private RestLocalAuthentication postRestLocalAuthentication(String ipAddress, Integer port, StorageEntity storage, AccountInfo accountInfo) throws RipException {
		final String METHOD_NAME = "postRestLocalAuthentication";
		logger.beginMethod(METHOD_NAME, ipAddress, port);
		try {
			// 認証クライアント呼び出し前に接続タイムアウトを設定する
			forceSetConnectionTimeout(env.getUserEnv().getLocalAuthenticationConnectTimeout() * 1000);
			// Host設定
			setHostInfo(ipAddress, port);
			// Url作成
			String url = CreateUrlUtils.createObjectsUrl(
					getHostInfo(),
					"v1",
					storage.getDevId(),
					"private-authentications",
					null
			);
			setUrlInfo(AllowMethod.POST, url);

			//default header
			addHeader(CustomHttpHeader.HAS_PERMISSION_INFO_CHECK_ENABLED.field(), CommonEnvironmentHolder.getInstance().getEnv().getHasPermissionInfoCheckEnabled().toString());

			// Bodyの設定
			RestLocalAuthentication  restAuthentication = new RestLocalAuthentication();
			restAuthentication.setUserId(accountInfo.getUserId());
			// Only the encrypted form of the password goes into the body.
			restAuthentication.setUserSecret(DmnUtil.encryptString(accountInfo.getUserPassword()));
			setBody(restAuthentication);

			RipHttpResponse response = connection();
			if (response.getStatusCode() == 200) {
				return singleResponseAnalizer(response, RestLocalAuthentication.class);

			} else if (response.getStatusCode() == 401) {
				// null means the credentials were rejected. Callers must check for null, because
				// every other failure throws instead.
				return null;

			} else {
				RestError restError = errorResponseAnalizer(response);
				// The parsed error is appended to the maintenance trace. The caller's exception
				// carries only the generic busy message, with restError attached.
				LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_WARN("The local authentication failed." + restError);
				logger.put(METHOD_NAME, traceMsg);
				LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
				RestClientException rpe = new RestClientException(msg, restError);
				throw rpe;
			}

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}
}
