/*
 * Address logic for single-node SVP storage: uses the storage's GUM1 IP and the inherited 443 or
 * 80 port choice.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;

/**
 * JSONクライアントのロジッククラス（SVP用ｼﾝｸﾞﾙﾉｰﾄﾞ）です。<br>
 * 
 */
final class JsonClientLogic extends AbstractJsonClientLogic {

	@Override
	public String getJsonAccessIpAddress(StorageEntity storage) {
		return storage.getGum1Ip();
	}

}
