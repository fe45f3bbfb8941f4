package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;

/**
 * JSONクライアントのロジッククラス(抽象)です。<br>
 * 
 */
public abstract class AbstractJsonClientLogic {

	/**
	 * JSON接続先IPアドレスを取得します。
	 * 
	 * @param storage
	 * @return JSON接続先IPアドレス
	 * @throws JsonInvocationException
	 */
	public abstract String getJsonAccessIpAddress(StorageEntity storage)
			throws JsonInvocationException;

	/**
	 * JSON接続先ポートを取得します。
	 * 
	 * @param isSecure
	 *            HTTPSを使用する場合はtrue
	 * @return JSON接続先ポート
	 */
	public int getJsonAccessPort(boolean isSecure) {
		// Default ports are 443 for HTTPS and 80 for HTTP. Subclasses may override this, as the
		// multi-node logic does.
		return isSecure ? 443 : 80;
	}

}
