/*
 * Fetches host WWN records for one storage through a SalamanderClientForDbRefresh and turns them
 * into HostWwnEntity rows for a refresh. For each port in the refresh data's host group map, the
 * port's host group numbers are split into batches using hostGroupCount. One collection request is
 * sent per batch with portId and a comma-joined hostGroupNumberList. Each returned item is copied
 * into an HbaWwn and then converted by the inherited hbaWwnToHostWwnEntity, and all results are
 * accumulated into one list. The constructor refuses storage that InterfaceAnalyzer does not
 * report as supporting this interface, and fetching by object ID is unsupported.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.wwn.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderHbaWwn;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ListSplitter;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.ext.salam.client.SalamanderClientForDbRefresh;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * ホストグループ WWN情報をSalamanderから取得するクラス
 */
public class HostWwnGetterForSalamander extends BaseHostWwnGetterForStorage
{
	/** ロガー */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostWwnGetterForSalamander.class);

	/** 1回の取得で対象とするホストグループ数 */
	private int hostGroupCount;

	/** DELIMITER */
	private static final String DELIMITER = ",";

	/**
	 * コンストラクタ
	 *
	 * @param refreshCommonData リフレッシュの共通情報
	 */
	public HostWwnGetterForSalamander(RefreshCommonData refreshCommonData) {
		super(refreshCommonData);

		StorageEntity storageEntity = refreshCommonData.getRestAuth().getStorage();

		// Salamander 対応機種かを確認
		if (!InterfaceAnalyzer.getInstance().availableSalamander(storageEntity)) {
			// Throwing here means no instance ever exists for an unsupported storage, so
			// getStorageData never has to check support again.
			throw Assert.unsupported();
		}

		// The batch size is read from configuration once, at construction, and every port's host
		// group list is split with this same value.
		hostGroupCount = SearchConfigHolder.getConfig().getSearchEnv().getRefreshSalamTargetHostGroupCount();
	}

	/**
	 * ストレージからホストWWN情報を取得する
	 *
	 * @return HostWwnEntity Listを返す
	 * @throws RipException
	 */
	@Override
	protected List<HostWwnEntity> getStorageData() throws RipException {
		final String METHOD_NAME = "getStorageData";
		logger.beginMethod(METHOD_NAME);
		try {
			String[] authorization = refreshCommonData.getAuthorization();
			// Exactly one authorization string is required, because only element 0 is passed to
			// the client; any other length fails the check.
			Assert.check(authorization.length == 1);
			StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
			List<HostWwnEntity> hostWwnEntityList = new ArrayList<>();

			// Try-with-resources closes the client after all batches for all ports, and also when
			// a request or conversion throws part way through.
			try (SalamanderClientForDbRefresh salamanderClient = new SalamanderClientForDbRefresh(storage, authorization[0], new SalamanderAdditionalRequest())) {
				// MAPを取り出す
				Map<String, List<Integer>> hostGroupMap = refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getHostGroupMap();
				// Requests go out in the map's iteration order, so the result list is grouped by
				// port in that order. An empty map yields an empty list without any request.
				for (Map.Entry<String, List<Integer>> portMapEntry : hostGroupMap.entrySet()) {
					// ホストグループ数ごとに分割する
					List<List<Integer>> hostGroupNumbersDivide = ListSplitter.split(portMapEntry.getValue(), hostGroupCount);
					// 分割したホストグループ番号のリストごとに処理を行う
					for (List<Integer> hostGroupNumbersOnce : hostGroupNumbersDivide) {
						// ホストグループ番号のリストを","で結合した文字列を作成
						String hostGroupNumberList = StringUtils.join(hostGroupNumbersOnce, DELIMITER);
						// LinkedHashMap keeps the query parameters in insertion order, portId
						// first, then the list. For example, a batch [0, 1] on a port gives
						// hostGroupNumberList "0,1".
						Map<String, String> queryParam = new LinkedHashMap<>();
						queryParam.put("portId", portMapEntry.getKey());
						queryParam.put("hostGroupNumberList", hostGroupNumberList);
						// The cast to the HbaWwn response type is unchecked; it relies on
						// getCollection returning that element type for HOST_WWN.
						SalamanderCollectionResponse<SalamanderHbaWwn> response = (SalamanderCollectionResponse<SalamanderHbaWwn>) salamanderClient.getCollection(
								SalamanderModelDef.HOST_WWN,
								queryParam
								);
						List<HbaWwn> hostWwnList = new ArrayList<>();
						for (SalamanderHbaWwn salamanderHbaWwn : response.getData()) {
							// A null item in the response is converted to null and passed on to
							// hbaWwnToHostWwnEntity as a null element.
							hostWwnList.add(salamanderHbaWwnToHbaWwn(salamanderHbaWwn));
						}
						// Entities from every batch and port are appended to the single list that
						// the method returns.
						hostWwnEntityList.addAll(hbaWwnToHostWwnEntity(hostWwnList));
					}
				}
			} 
			return hostWwnEntityList;
		} finally {
			// The end of the method is logged in finally, so it is recorded on both success and
			// exception.
			logger.endMethod(METHOD_NAME);
		}
	}

	/**
	 * Salamander: オブジェクトIDを指定して、対応するストレージから構成情報(ホストWWN)を取得する。
	 *
	 * @param objectId オブジェクトID
	 * @return ストレージから取得した構成情報(ホストWWN)
	 * @throws RipException
	 */
	@Override
	protected List<HostWwnEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
		// 未サポート
		throw Assert.unsupported();
	}

	/**
	 * SalamanderHbaWwnをHbaWwnに変換する
	 *
	 * @param salamanderHbaWwn SalamanderHbaWwnModelオブジェクト
	 * @return HbaWwnModelオブジェクト
	 */
	private HbaWwn salamanderHbaWwnToHbaWwn(SalamanderHbaWwn salamanderHbaWwn) {
		if (salamanderHbaWwn == null) {
			// A null input gives a null result instead of throwing.
			return null;
		}
		// Copies the six fields one to one; no value is converted or checked.
		HbaWwn hbaWwn = new HbaWwn();
		hbaWwn.setHostWwnId(salamanderHbaWwn.getHostWwnId());
		hbaWwn.setPortId(salamanderHbaWwn.getPortId());
		hbaWwn.setHostGroupNumber(salamanderHbaWwn.getHostGroupNumber());
		hbaWwn.setHostGroupName(salamanderHbaWwn.getHostGroupName());
		hbaWwn.setHostWwn(salamanderHbaWwn.getHostWwn());
		hbaWwn.setWwnNickname(salamanderHbaWwn.getWwnNickname());
		return hbaWwn;
	}
}
