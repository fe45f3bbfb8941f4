package com.elbelio.hscs.focus.rip.rest.client.handler.object;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.base.ObjectClientBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;

import java.util.Map;

/**
 * Resource Groups REST Client<br/>
 *
 */
public class ResourceGroupsClient extends ObjectClientBase<ResourceGroup> {

	/**
	 * Sent as the Parallel-Limit header value, capping parallelism at one.
	 */
	private static final String PARALLEL_LIMIT_COUNT = "1";

	public ResourceGroupsClient() {
		
		super("resource-groups", ResourceGroup.class);
	}
	
	/**
	 * リソースグループのコレクションを取得する。<br>
	 * <br>
	 * [概要] <br>
	 * なし<br>
	 * <br>
	 * [引数] <br>
	 * storage：ストレージエンティティ<br>
	 * queryParam：クエリパラメータ<br>
	 * auth　：認証情報<br>
	 * <br>
	 * [戻り値] <br>
	 * ResourceCollection<ResourceGroup>型：リソースグループのコレクション<br>
	 * <br>
	 * [備考] <br>
	 * なし<br>
	 *
	 * @param storage StorageEntity型
	 * @param targetPlatformRest TargetPlatformRest型
	 * @param queryParam Map<String, String>型
	 * @param auth String 型 可変長引数
	 * @return ResourceCollection<ResourceGroup>型
	 * @throws RipException RipException型例外
     */
	@Override
	public ResourceCollection<ResourceGroup> getCollection(StorageEntity storage,
															TargetPlatformRest targetPlatformRest,
															Map<String, String> queryParam,
															String... auth) throws RipException {

		// The header is added only for HM850 and HM900; other series send the request unchanged.
		ArchitectureAnalyzer analyzer = ArchitectureAnalyzer.getInstance();
		if (analyzer.containsSpecifiedStorageSeries(storage.getModel().getSeries(), StorageSeries.HM850, StorageSeries.HM900)) {
			// The header is added before the base call builds and sends the request.
			addHeader("Parallel-Limit", PARALLEL_LIMIT_COUNT);
		}
		return super.getCollection(storage, targetPlatformRest, queryParam, auth);
	}

}
