/*
 * Address logic for GUM environments that ignores the storage entity: with the new-communication
 * flag it uses the environment's loopback IP, otherwise SvpUtil's REST IP. Ports stay 443 or 80.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic;

import com.elbelio.hscs.focus.rip.dmn.base.SvpUtil;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;

/**
 * JSONクライアントのロジッククラス（GUM）です。<br>
 * 
 */
final class JsonClientLogicGum extends AbstractJsonClientLogic {

	private final boolean isNewCommunication;

	/**
	 * コンストラクタ
	 * 
	 * @param isNewCommunication
	 */
	JsonClientLogicGum(boolean isNewCommunication) {
		this.isNewCommunication = isNewCommunication;
	}

	@Override
	public String getJsonAccessIpAddress(StorageEntity storage) {
		return (isNewCommunication) ? CommonEnvironmentHolder
				.getInstance().getEnv().getLoopbackIp() : SvpUtil.getRestIp();
	}

}
