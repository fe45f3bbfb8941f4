/*
 * Address logic for multi-node SVP storage that ignores the storage entity and takes the address
 * from the GUM currently returned by GumManager. The new-communication flag decides the port.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumManager;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnknownHostException;
import com.elbelio.hscs.focus.rip.fw.base.RipException;

/**
 * JSONクライアントのロジッククラス（SVP用マルチノード）です。<br>
 * 
 */
final class JsonClientLogicSvpMultiNode extends AbstractJsonClientLogic {

	private final boolean isNewCommunication;

	/**
	 * コンストラクタ
	 * 
	 * @param isNewCommunication
	 */
	JsonClientLogicSvpMultiNode(boolean isNewCommunication) {
		this.isNewCommunication = isNewCommunication;
	}

	@Override
	public String getJsonAccessIpAddress(StorageEntity storage)
			throws JsonInvocationException {
		try {
			return GumManager.getInstance().getGum().getGumIp();
		} catch (RipException e) {
			// A RipException while looking up the GUM becomes a JsonUnknownHostException carrying
			// the same message.
			throw new JsonUnknownHostException(e.getMsg());
		}
	}

	@Override
	public int getJsonAccessPort(boolean isSecure) {
		// Example: with the flag set, isSecure true or false both give 20580; without it, true
		// gives 443 and false gives 80.
		return (isNewCommunication) ? 20580 : super.getJsonAccessPort(isSecure);
	}

}
