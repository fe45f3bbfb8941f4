package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;

/**
 * GUMに接続するクライアントクラス（認証不要）。
 * 
 * ＜解説＞<br>
 * このクラスでは、IJsonInterfaceによってリクエスト／レスポンスの型定義がされているAPIIについてアクセス可能です。<br>
 * GUM認証が必要となるAPIについては{@link JsonClientWithAuthentication}を<br>
 * インスタンス化してアクセスしてください。<br>
 * 
 */
public class JsonClientWithoutAuthenticationForPfOnGum extends JsonClientWithoutAuthentication {

	/**
	 * コンストラクタ。
	 * 
	 * @param storageSeries
	 *            接続先GUMのストレージシリーズ
	 * @throws JsonInvocationException
	 *             コネクション確立に失敗
	 */
	public JsonClientWithoutAuthenticationForPfOnGum(StorageSeries storageSeries)
			throws JsonInvocationException {
		// The address defaults to the loopback IP of the common environment.
		this(storageSeries, CommonEnvironmentHolder.getInstance().getEnv()
				.getLoopbackIp());
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param storageSeries
	 *            接続先GUMのストレージシリーズ
	 * @param gumIp
	 *            接続先GUMのIPアドレス
	 * @throws JsonInvocationException
	 *             コネクション確立に失敗
	 */
	public JsonClientWithoutAuthenticationForPfOnGum(StorageSeries storageSeries,
			String gumIp) throws JsonInvocationException {
		// Port 80, because a series-based connection passes no SSL option and so always uses plain
		// HTTP.
		this(storageSeries, gumIp, 80);
	}

	/**
	 * コンストラクタ。
	 * 
	 * @param storageSeries
	 *            接続先GUMのストレージシリーズ
	 * @param gumIp
	 *            接続先GUMのIPアドレス
	 * @param port
	 *            接続先GUMのポート番号
	 * @throws JsonInvocationException
	 *             コネクション確立に失敗
	 */
	public JsonClientWithoutAuthenticationForPfOnGum(StorageSeries storageSeries,
			String gumIp, int port) throws JsonInvocationException {
		// Fails with an assertion when JsonClientUtils does not permit the platform and series
		// combination.
		httpClient = JsonClientUtils.connect(storageSeries, gumIp, port);
	}
	
}
