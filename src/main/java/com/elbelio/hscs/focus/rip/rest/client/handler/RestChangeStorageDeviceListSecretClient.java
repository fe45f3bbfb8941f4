/*
 * Changes the stored secret for one user on a storage device. It sends a PUT to the storage's SVP
 * address at v1/<devId>/private-change-storage-device-list-secrets/<objectId>. The object id is
 * derived from the user id, and the body carries the user secret encrypted by
 * DmnUtil.encryptString. The caller's Authorization value is sent unchanged. Only status 200
 * counts as success. Any other status is parsed into a RestError and thrown as
 * RestCipherProxyException, and nothing is returned.
 */
package com.elbelio.hscs.focus.rip.rest.client.handler;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.base.ClientFunctionBase;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.CreateUrlUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeStorageDeviceListSecret;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.RipHttpResponse;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.model.RestError;
import com.elbelio.hscs.focus.rip.rest.handler.user.UserObjectId;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;

/**
 * <p>ビジネスロジック API クライアント</p>
 *
 */
public class RestChangeStorageDeviceListSecretClient extends ClientFunctionBase {

	/**
	 * Logger
	 */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestChangeStorageDeviceListSecretClient.class);

	public void putChangeStorageDeviceListSecret(StorageEntity storage, Integer port, String authorization,
			String userId, String userSecret) throws RipException {
		final String METHOD_NAME = "putChangeStorageDeviceListSecret";
		logger.beginMethod(METHOD_NAME, storage.getSvpIp(), port);

		try {
			setHostInfo(storage.getSvpIp(), port);

			//Authorization Header
			addHeader("Authorization", authorization);

			//URL
			User userInfo = new User();
				userInfo.setUserId(userId);
			// The User carries only the user id, so the object id in the URL is built from that id
			// alone.
			String objectId = UserObjectId.makeObjectIdForUser(userInfo);
			String url = CreateUrlUtils.createObjectsUrl(
					getHostInfo(),
					"v1",
					storage.getDevId(),
					"private-change-storage-device-list-secrets",
					objectId
					);
			setUrlInfo(AllowMethod.PUT, url);

			//Body
			RestChangeStorageDeviceListSecret restChangeSecret = new RestChangeStorageDeviceListSecret();
			// Only the encrypted form of the secret is placed in the body.
			restChangeSecret.setUserSecret(DmnUtil.encryptString(userSecret));
			setBody(restChangeSecret);

			RipHttpResponse response = connection();
			// The check is for exactly 200, so 201, 202 or 204 also throw.
			if (response.getStatusCode() != 200) {
				RestError restError = errorResponseAnalizer(response);
				throw new RestCipherProxyException(response.getStatusCode(), restError);
			}

		} finally {
			logger.endMethod(METHOD_NAME);
		}

	}
}
