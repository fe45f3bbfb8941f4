/*
 * Package-private unauthenticated client whose constructor opens a plain HTTP connection to the
 * given address and port through JsonClientUtils. That call first asserts that the storage series
 * and product type combination is allowed.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;

/**
 * ＜概要＞<br>
 * JSONを用いてNon-Cloudin-Away構成のGUMに接続するクライアントクラス(認証不要版)です。<br>
 * <br>
 * ＜解説＞<br>
 * このクラスでは、IJsonInterfaceによってリクエスト／レスポンスの型定義がされているAPIIについてアクセス可能です。<br>
 * GUM認証が必要となるAPIについては{@link JsonClientWithAuthentication}を<br>
 * インスタンス化してアクセスしてください。<br>
 * 
 */
final class JsonClientWithoutAuthenticationForNC extends
		JsonClientWithoutAuthentication {

	JsonClientWithoutAuthenticationForNC(StorageSeries storageSeries,
			String gumIp, int port) throws JsonInvocationException {
		httpClient = JsonClientUtils.connect(storageSeries, gumIp, port);
	}
}
