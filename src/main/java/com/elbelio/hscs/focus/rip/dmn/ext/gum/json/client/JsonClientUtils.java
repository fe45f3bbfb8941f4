/*
 * Opens JsonHttpClient connections to a JSON endpoint in three ways. The first derives the address
 * and port from a storage entity, using the logic chosen by JsonClientLogicFactory. The second
 * takes an explicit address and port after checking that the storage supports the JSON API. The
 * third uses plain HTTP for a storage series after an architecture assertion. All three paths end
 * in the private connect, which builds the client and turns an HttpInitializationException into a
 * JsonInvocationException through JsonUtils.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic.AbstractJsonClientLogic;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic.JsonClientLogicFactory;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.http.HttpInitializationException;
import com.elbelio.hscs.focus.rip.fw.http.json.JsonHttpClient;
import com.elbelio.hscs.focus.rip.fw.http.ssl.SSLOption;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

/**
 * JSON接続に関連するユーティリティクラスです。<br>
 * 
 */
final class JsonClientUtils {

	private JsonClientUtils() {
	}

	static JsonHttpClient connect(StorageEntity storage, boolean isSecure)
			throws JsonInvocationException {
		// Passes false as the new-communication flag, so every logic shown answers 443 when
		// isSecure is true and 80 otherwise.
		AbstractJsonClientLogic logic = JsonClientLogicFactory.getInstance(
				storage, false);
		return connect(storage, isSecure,
				logic.getJsonAccessIpAddress(storage),
				logic.getJsonAccessPort(isSecure));
	}

	static JsonHttpClient connect(StorageEntity storage, boolean isSecure,
			String targetGumIp, int port) throws JsonInvocationException {
		// The support check runs before any SSL setup or connection, so an unsupported storage
		// fails with a message carrying its device ID.
		if (!InterfaceAnalyzer.getInstance().availableJsonApi(storage)) {
			LogMsg msg = RipMessage.get().DMN_STORAGE_NOT_SUPPORT_FUNCTION(
					storage.getDevId());
			throw new JsonInvocationException(msg);
		}
		SSLOption sslOption = null;
		// When isSecure is false, sslOption stays null, which the private connect reads as a plain
		// HTTP connection.
		if (isSecure) {
			sslOption = new SSLOption();
			sslOption.setAllowSelfSigned(true);
			sslOption.setIgnoreHostName(true);
		}
		return connect(targetGumIp, port, sslOption);
	}

	static JsonHttpClient connect(StorageSeries storageSeries, String gumIp,
			int port) throws JsonInvocationException {
		ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
		// The assertion holds when no series is given, when the product type is PLATFORM_REST_GUM,
		// or when it is PLATFORM_REST_SVP and the series contains R900; the resulting connection
		// is always plain HTTP.
		Assert.check(storageSeries == null
				|| analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_GUM)
				|| (analyzer
						.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP) && analyzer
						.containsSpecifiedStorageSeries(storageSeries,
								StorageSeries.R900)));
		return connect(gumIp, port, null);
	}

	private static JsonHttpClient connect(String gumIp, int port,
			SSLOption sslOption) throws JsonInvocationException {
		try {
			return new JsonHttpClient(gumIp, port, (sslOption != null), sslOption);
		} catch (HttpInitializationException e) {
			throw JsonUtils.translateException(e);
		}
	}
}
