package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid.RestChangeNotificationObjectIdModel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;

/**
 * Rest on Gum 変化点通知 REST Client<br/>
 *
 */
public class RestChangeNotificationSettingClient extends ClientFunctionBase {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestChangeNotificationSettingClient.class);

	/**
	 * Rest on GUM からの変化点通知設定 情報を取得する。
	 *
	 * <pre>
	 * [引数]
	 * ipAddress：接続先IPアドレス
	 * port：接続先ポート<br>
	 * auth：認証情報<br>
	 * <br>
	 * [戻り値]
	 * ResourceCollection<RestChangeNotificationSetting>：変化点通知設定 情報のコレクション<br>
	 *
	 * [備考]
	 * なし
	 *
	 * </pre>
	 *
	 * @param ipAddress String型
	 * @param port Integer型
	 * @param auth Authentication型
	 * @return ResourceCollection<RestChangeNotificationSetting>型
	 * @throws RipException RipException型
	 *
	 */
	public ResourceCollection<RestChangeNotificationSetting> getRestChangeNotificationSetting(String ipAddress,
			Integer port, Authentication auth) throws RipException {
		// Each method names itself for the begin and end log entries; the finally block logs the
		// end even on an exception.
		String METHOD_NAME = "getRestChangeNotificationSetting";
		logger.beginMethod(METHOD_NAME);
		try {
			// Runs before the host or credentials are set, so the target is fixed for this storage
			// first.
			judgeTarget(auth.getStorage());

			// パラメータを設定
			setHostInfo(ipAddress, port);
			// The user id and password come from auth; the storage's device id later goes into the
			// URL path.
			setAuthorization(auth.getUserId(), auth.getUserPassword());

			// URL実行
			String url = CreateUrlUtils.createObjectsUrl(getHostInfo(), "v1",
					auth.getStorage().getDevId(), "private-change-notification-settings",
					null);
			// Passing null as the object id targets the settings collection itself.
			setUrlInfo(AllowMethod.GET, url);
			RipHttpResponse response = connection();

			// ResponseBodyの確認
			if (response.getStatusCode() == 200) {
				return collectionResponseAnalizer(response, RestChangeNotificationSetting.class);
			}

			// エラー時
			RestError restError = errorResponseAnalizer(response);
			// The error carries both the HTTP status and the parsed error body.
			throw new RestCipherProxyException(response.getStatusCode(), restError);
		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Rest on GUM に変化点通知設定を行う。<br>
	 *
	 * <pre>
	 * [引数]
	 * ipAddress：接続先IPアドレス
	 * port：接続先ポート<br>
	 * auth：認証情報<br>
	 * requestBody：リクエストボディ（＝REST on GUMの変化点通知設定のモデル）
	 * <br>
	 * [戻り値]
	 * RestChangeNotificationSetting：変化点通知設定 情報<br>
	 *
	 * [備考]
	 * なし
	 *
	 * </pre>
	 *
	 *
	 * @param ipAddress String型
	 * @param port Integer型
	 * @param auth Authentication型
	 * @param requestBody RestChangeNotificationSetting型
	 * @return RestChangeNotificationSetting型
	 * @throws RipException RipException型
	 *
	 */
	public RestChangeNotificationSetting postRestChangeNotificationSetting(String ipAddress,
			Integer port, Authentication auth, RestChangeNotificationSetting requestBody)
			throws RipException {

		String METHOD_NAME = "postRestChangeNotificationSetting";
		logger.beginMethod(METHOD_NAME);
		try {
			judgeTarget(auth.getStorage());
			// The body is set before the host and URL are set, so it is in place when connection()
			// sends the POST.
			setBody(requestBody);

			// パラメータを設定
			setHostInfo(ipAddress, port);
			setAuthorization(auth.getUserId(), auth.getUserPassword());

			// URL実行
			String url = CreateUrlUtils.createObjectsUrl(getHostInfo(), "v1",
					auth.getStorage().getDevId(), "private-change-notification-settings",
					null);
			setUrlInfo(AllowMethod.POST, url);
			RipHttpResponse response = connection();

			// ResponseBodyの確認
			if (response.getStatusCode() == 200) {
				// The response is read as a single setting, not a collection.
				return singleResponseAnalizer(response, RestChangeNotificationSetting.class);
			}

			// エラー時
			RestError restError = errorResponseAnalizer(response);
			throw new RestCipherProxyException(response.getStatusCode(), restError);

		} finally {
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Rest on GUM に変化点通知設定を削除する。
	 *
	 * <pre>
	 * [引数]
	 * ipAddress：接続先IPアドレス
	 * port：接続先ポート<br>
	 * auth：認証情報<br>
	 * objectIdModel：オブジェクトIDモデル
	 *
	 * [戻り値]
	 * なし
	 *
	 * [備考]
	 * なし
	 *
	 * </pre>
	 * @param ipAddress String型
	 * @param port Integer型
	 * @param auth Authentication型
	 * @param objectIdModel RestChangeNotificationObjectIdModel型
	 * @throws RipException RipException型
	 *
	 */
	public void deleteRestChangeNotificationSetting(String ipAddress,
			Integer port, Authentication auth,
			RestChangeNotificationObjectIdModel objectIdModel) throws RipException {

		String METHOD_NAME = "deleteRestChangeNotificationSetting";
		logger.beginMethod(METHOD_NAME);
		try {
			judgeTarget(auth.getStorage());

			// パラメータを設定
			setHostInfo(ipAddress, port);
			setAuthorization(auth.getUserId(), auth.getUserPassword());

			// URL実行
			String objectId = null;
			// With a null model the object id stays null, and the DELETE targets the collection
			// URL.
			if (objectIdModel != null) {
				objectId = FwUtil.createObjectId(objectIdModel);
			}
			String url = CreateUrlUtils.createObjectsUrl(getHostInfo(), "v1",
					auth.getStorage().getDevId(), "private-change-notification-settings",
					objectId);
			setUrlInfo(AllowMethod.DELETE, url);
			RipHttpResponse response = connection();

			// ResponseBodyの確認
			if (response.getStatusCode() != 200) {

				// エラー時
				RestError restError = errorResponseAnalizer(response);
				throw new RestCipherProxyException(response.getStatusCode(), restError);
			}

		} finally {
			logger.endMethod(METHOD_NAME);
		}

	}

}
