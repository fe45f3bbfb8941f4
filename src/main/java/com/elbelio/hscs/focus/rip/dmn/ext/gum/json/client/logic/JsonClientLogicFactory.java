/*
 * Chooses the address and port logic for a storage entity. Multi-node storage under the
 * PLATFORM_REST_SVP product type gets a new multi-node logic, and a GUM authentication environment
 * gets a new GUM logic. Anything else shares one single-node logic instance, created when the
 * holder class is first loaded.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.logic;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

/**
 * JSONクライアントのロジッククラスを生成するファクトリクラスです。<br>
 * 
 */
public final class JsonClientLogicFactory {

	private JsonClientLogicFactory() {
	}

	/**
	 * Logicを取得します。
	 * 
	 * @param storage ストレージ情報
	 * @param isNewCommunication 新しいコミュニケーションを実行する場合はtrue
	 * @return AbstractJsonClientLogic
	 */
	public static AbstractJsonClientLogic getInstance(StorageEntity storage, boolean isNewCommunication) {
		ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
		// The multi-node check comes first, so a multi-node SVP storage gets the multi-node logic
		// even in a GUM authentication environment.
		if (analyzer.hasMultiNodes(storage) && analyzer.isSpecifiedProductType(ProductType.PLATFORM_REST_SVP)) {
			return new JsonClientLogicSvpMultiNode(isNewCommunication);
		}
		if (JsonUtils.isGumAuthEnvironment(storage)) {
			return new JsonClientLogicGum(isNewCommunication);
		}
		return JsonClientLogicHolder.logic;
	}

	private static final class JsonClientLogicHolder {
		static JsonClientLogic logic = new JsonClientLogic();
	}

}
