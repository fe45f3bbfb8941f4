package com.elbelio.hscs.focus.rip.dmn.utils;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientBase;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClientWithoutAuthenticationForPfOnGum;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonGumOptionSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonLicenses;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonNetworkSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonSystemInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.StorageUserManagementUtils;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;

/**
 * 
 * GUM JSON API utility class.<br>
 * 
 *
 */
public class GumJsonApiUtil {

	/**
	 * 
	 * Gets the json system info.
	 *
	 * @param storageSeries
	 *            the storage series
	 * @return the json system info
	 * @throws JsonInvocationException
	 *             when the JSON API call fails
	 */
	public static JsonSystemInfo getJsonSystemInfoWithoutAuthentication(StorageSeries storageSeries)
			throws JsonInvocationException {
		// Uses the loopback address from the common environment as the GUM address.
		return getJsonSystemInfoWithoutAuthentication(storageSeries,
				CommonEnvironmentHolder.getInstance().getEnv().getLoopbackIp());
	}

	/**
	 * 
	 * Gets the json system info.
	 *
	 * @param storageSeries
	 *            the storage series
	 * @param gumIp
	 *            the gum ip
	 * @return the json system info
	 * @throws JsonInvocationException
	 *             when the JSON API call fails
	 */
	public static JsonSystemInfo getJsonSystemInfoWithoutAuthentication(StorageSeries storageSeries, String gumIp)
			throws JsonInvocationException {
		JsonClientWithoutAuthenticationForPfOnGum client;
		try {
			client = new JsonClientWithoutAuthenticationForPfOnGum(storageSeries, gumIp);
			// The try-with-resources closes the client even when execute or the cast throws.
			try (JsonClientWithoutAuthenticationForPfOnGum autoCloseClient = client) {
				JsonBody<?> getJsonSystemInfoResponse = client.execute(JsonInterface.SystemGetSystemInfo);
				// A body of another type surfaces as ClassCastException, which the outer catch
				// turns into an assertion failure.
				return getJsonSystemInfoResponse.getBody(JsonSystemInfo.class);
			}
		} catch (ClassCastException exp) {
			// A type mismatch is treated as an internal error, not as a JsonInvocationException
			// for the caller.
			throw Assert.fail();
		}
	}

	/**
	 * 
	 * Gets the Json Gum Option Setting.
	 *
	 * @param storageSeries
	 *            the storage series
	 * @param gumIp
	 *            the gum ip
	 * @return the Json Gum Option Setting
	 * @throws JsonInvocationException
	 *             when the JSON API call fails
	 */
	public static JsonGumOptionSetting getJsonGumOptionSetting(StorageSeries storageSeries, String gumIp)
			throws JsonInvocationException {
		// getBodyWithCast does the cast itself, so no ClassCastException handler is needed here.
		try (JsonClientBase client = new JsonClientWithoutAuthenticationForPfOnGum(storageSeries, gumIp)) {
			return client.execute(JsonInterface.SystemGetGumOptionSetting).getBodyWithCast(JsonGumOptionSetting.class);
		}

	}

	/**
	 * 
	 * Gets the json system info.
	 *
	 * @param rip
	 *            the rip
	 * @param storage
	 *            the storage
	 * @return the json system info
	 * @throws JsonInvocationException
	 *             when the JSON API call fails
	 */
	public static JsonSystemInfo getJsonSystemInfo(RipManagerContext rip, StorageEntity storage)
			throws JsonInvocationException {
		try {
			// The factory picks the backend account for this storage; the client is closed when
			// the block exits.
			try (JsonClientBase client = JsonClientFactory.createClientForBackendAccount(rip, storage)) {
				JsonBody<?> getJsonSystemInfoResponse = client.execute(JsonInterface.SystemGetSystemInfo);
				return getJsonSystemInfoResponse.getBody(JsonSystemInfo.class);
			}
		} catch (ClassCastException exp) {
			throw Assert.fail();
		}
	}

	/**
	 * 
	 * Gets the json licenses info.
	 *
	 * @param storageSeries
	 *            target series
	 * @return licenses info
	 * @throws JsonInvocationException
	 *             when the JSON API call fails
	 */
	public static JsonLicenses getJsonLicensesWithoutAuthentication(StorageSeries storageSeries)
			throws JsonInvocationException {
		try {
			// This overload passes no GUM address, so the client decides which address to use.
			try (JsonClientWithoutAuthenticationForPfOnGum client = new JsonClientWithoutAuthenticationForPfOnGum(
					storageSeries)) {
				JsonBody<?> getJsonLicenseGetInfoResponse = client.execute(JsonInterface.LicenseGetInfo);
				return getJsonLicenseGetInfoResponse.getBody(JsonLicenses.class);
			}
		} catch (ClassCastException exp) {
			throw Assert.fail();
		}
	}

	/**
	 * 
	 * Gets the json license get info.
	 *
	 * @param rip
	 *            the rip
	 * @param storage
	 *            the storage
	 * @return the json licenses
	 * @throws JsonInvocationException
	 *             when the JSON API call fails
	 */
	public static JsonLicenses getJsonLicenses(RipManagerContext rip, StorageEntity storage)
			throws JsonInvocationException {
		// Credentials are read before the try, so a failure here is not caught by the
		// ClassCastException handler.
		AccountInfo accountInfo = StorageUserManagementUtils.getBackendAccount(storage, rip);
		try {
			// Connects with the backend account's user ID and password; the boolean argument is
			// passed through as given.
			try (JsonClient client = new JsonClient(storage, true, accountInfo.getUserId(),
					accountInfo.getUserPassword())) {
				JsonBody<?> getJsonLicenseGetInfoResponse = client.execute(JsonInterface.LicenseGetInfo);
				return getJsonLicenseGetInfoResponse.getBody(JsonLicenses.class);
			}
		} catch (ClassCastException exp) {
			throw Assert.fail();
		}
	}

	/**
	 * 
	 * Gets the json network setting info.
	 *
	 * @param storageSeries
	 *            series
	 * @param gumIp
	 *            gum ip
	 * @return network setting
	 * @throws JsonInvocationException
	 *             when the JSON API call fails
	 */
	public static JsonNetworkSetting getJsonNetworkSettingInfoWithoutAuthentication(StorageSeries storageSeries,
			String gumIp) throws JsonInvocationException {
		try {
			// Same pattern as the system info call: unauthenticated client, closed on exit, cast
			// errors become an assertion failure.
			try (JsonClientWithoutAuthenticationForPfOnGum client = new JsonClientWithoutAuthenticationForPfOnGum(
					storageSeries, gumIp)) {
				JsonBody<?> getJsonNetworkSettingInfoResponse = client.execute(JsonInterface.NetworkGetSetting);
				return getJsonNetworkSettingInfoResponse
						.getBody(JsonNetworkSetting.class);
			}
		} catch (ClassCastException exp) {
			throw Assert.fail();
		}
	}

}
