/*
 * Reads LDEV information from a storage through Salamander in batches, one batch per call to
 * getStorageData. On the first call the defined LDEV-IDs are fetched from Salamander, split into
 * chunks of the configured size, and each chunk is kept as a comma-joined string in ldevIdLists.
 * Each call sends the string at index gotCount as the ldevIdList query, converts the returned
 * records into LdevEntity objects and advances gotCount. The caller keeps calling until an empty
 * list comes back, which marks the end. The constructor refuses any storage on which Salamander is
 * not available.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderLdev;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.EnumUtil;
import com.elbelio.hscs.focus.rip.fw.base.ListSplitter;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.enums.QuorumStorageTypeId;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.ext.salam.client.SalamanderClientForDbRefresh;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.LdevGetterForSalamanderUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Salamanderを利用してストレージからLDEV情報を取得する。
 * 定義済みLDEV-IDを環境定義の取得LDEV数ごとに分割し、分割単位で順に取得する。
 */
public class LdevGetterForSalamander extends LdevGetterBaseForStorage {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevGetterForSalamander.class);

    /** 取得したデータリストの位置 */
    private int gotCount = 0;

    /** Salamanderから取得した定義済みLDEV-IDを取得LDEV数ごとに文字列連結させたもののリスト */
    List<String> ldevIdLists = new ArrayList<>();

    /** Salamander 取得LDEV数 */
    private final int argumentLdevCountSalam;

    /** セパレータ */
    private static final String DELIMITER = ",";

    /**
     * コンストラクタ
     * 引数として指定されたインスタンス情報に基づいて初期化を行う
     */
    public LdevGetterForSalamander(RefreshCommonData refreshCommonData) {

        // The base constructor must run first, because the inherited refreshCommonData is read on
        // the next line and by every later call.
        super(refreshCommonData);

        final StorageEntity storageEntity = refreshCommonData.getRestAuth().getStorage();

        // Salamanderが利用できないストレージは対象外
        if(!InterfaceAnalyzer.getInstance().availableSalamander(storageEntity)) {
            // Throwing here means no instance is ever built for such a storage, so
            // argumentLdevCountSalam is never left unset.
            throw Assert.unsupported();
        }

        // 環境定義から取得LDEV数を取得する
        this.argumentLdevCountSalam = SearchConfigHolder.getConfig().getSearchEnv().getRefreshSalamTargetLdevCount();
    }

    // ---------------------------------------------------------------- //
    // Override methods
    // ---------------------------------------------------------------- //

    /**
     *   {@inheritDocs}
     */
    @Override
    public List<LdevEntity> getStorageData() throws RipException {

        final String METHOD_NAME = "getStorageData";

        logger.beginMethod(METHOD_NAME);
        try {

            // The batches are built on the first call, while no batch has been consumed yet, so
            // constructing the object does not contact Salamander.
            if (gotCount == 0){
                definedLdevIdListInitialize();
            }

            // 取得するListが空もしくは既に全て取得済みなら処理終了
            if(ldevIdLists == null || ldevIdLists.size() <= gotCount){
                // An empty result tells the caller to stop. For example, with three batches, calls
                // one to three return data and the fourth returns empty. If Salamander reports no
                // defined LDEVs, ldevIdLists stays empty and the first call already returns empty.
                return new ArrayList<>();
            }

            // gotCount selects the next unfetched batch string. If this request or a later
            // conversion throws, gotCount is not incremented, so a later call targets the same
            // batch again.
            SalamanderCollectionResponse<SalamanderLdev> salamLdevList = getLdevFromSalamander(ldevIdLists.get(gotCount));

            //戻り値用リストにセット
            List<LdevEntity> ldevEntityList = new ArrayList<>();
            for (SalamanderLdev salamLdev: salamLdevList.getData()) {
                // Every entity takes its storage device ID from the authenticated storage, not
                // from the Salamander record.
                ldevEntityList.add(salamanderLdevToLdevEntity(
                        refreshCommonData.getRestAuth().getAuth().getStorage(), salamLdev
                ));
            }
            // 取得回数を増やす
            gotCount++;
            return ldevEntityList;
        } finally {
            // Runs on both the normal and the early-empty return and also when an exception
            // propagates, so begin and end log entries stay paired.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * LDEV-ID指定での取得は未サポート
     */
    @Override
    protected List<LdevEntity> getStorageData(ObjectIdModelBase objectId) throws RipException{
        // Only sequential batch retrieval through getStorageData() is offered; lookup by a single
        // object ID always fails.
        throw Assert.unsupported();
    }

    // ---------------------------------------------------------------- //
    // Private methods
    // ---------------------------------------------------------------- //

    /**
     * 定義済みLDEV-IDリストの初期化処理
     *
     * <br>＜補足事項＞
     * ・Salamanderから定義済みLDEV-IDリストを取得する。
     * ・取得したものを、取得LDEV数毎に、LdevIDを文字列結合しリストに格納する。
     * ・リストは、{@link #ldevIdLists}
     *
     * <br>＜例外＞
     * <br>RipException：Salamander関連処理時失敗。
     */
    private void definedLdevIdListInitialize() throws RipException {

        // 構成情報（定義済みLDEV-IDリスト）を取得
        List<Integer> definedLdevIdList = LdevGetterForSalamanderUtils.getDefinedLdevIdListFromSalamander(refreshCommonData);

        // ldevIdLists再セット
        // 取得量毎にListを分割し、Stringに変換
        for(List<Integer> ids : ListSplitter.split(definedLdevIdList, argumentLdevCountSalam)) {
            // Each chunk becomes one comma-joined string. For example, a chunk [0, 1, 2] becomes
            // "0,1,2", which is later passed as one query value. Strings are appended to the
            // existing ldevIdLists, and their order fixes the order in which batches are
            // requested.
            ldevIdLists.add(StringUtils.join(ids, DELIMITER));
        }
    }

    /**
     * Salamanderを利用したLDEV情報を取得する
     *
     * <br>＜引数＞
     * <br>String ldevIdList：LDEV-IDをカンマ繋ぎでテキストにしたもの
     * <br>＜戻り値＞SalamanderCollectionResponse：LDEV情報
     *
     * <br>＜例外＞
     * <br>RipException：Salamanderからの取得に失敗した場合。
     */
    private SalamanderCollectionResponse<SalamanderLdev> getLdevFromSalamander(String ldevIdList) throws RipException {

        String METHOD_NAME = "getDefinedLdevListFromSalamander";

        // ログ出力（処理開始）
        logger.beginMethod(METHOD_NAME);

        // 認証
        String[] authorization = refreshCommonData.getAuthorization();

        // Only index 0 of the authorization array is used, so the code requires exactly one
        // authorization value before opening the client.
        Assert.check(authorization.length == 1);

        // The outer finally logs the method end after the try-with-resources has closed the
        // client, whether the request succeeded or threw.
        try {

            // Salamander構成情報取得
            try (SalamanderClientForDbRefresh salamanderClient = new SalamanderClientForDbRefresh(
                    refreshCommonData.getRestAuth().getAuth().getStorage(),
                    authorization[0],
                    new SalamanderAdditionalRequest())) {
                // The map carries a single parameter, ldevIdList, holding the comma-joined batch
                // of IDs.
                Map<String, String> queryParam = new LinkedHashMap<>();
                queryParam.put("ldevIdList", ldevIdList);
                // getCollection is asked for SalamanderModelDef.LDEV, and its result is cast to
                // the LDEV-typed response. The client is closed after the return value has been
                // computed.
                return (SalamanderCollectionResponse<SalamanderLdev>)(salamanderClient.getCollection(SalamanderModelDef.LDEV, queryParam));
            }

        } finally {
            // ログ出力（処理終了）
            logger.endMethod(METHOD_NAME);
        }
    }

    /*
     * SalamanderモデルのLdevオブジェクトからLdevごとの情報をLdevEntityオブジェクトにつめる
     * Nullチェックは行わず、渡されたSalamanderLdevから取得した値をそのまま設定する。
     */
    private LdevEntity salamanderLdevToLdevEntity(StorageEntity storage, SalamanderLdev salamLdev) {
        // Values are copied as given, without null checks. Only the device ID comes from the
        // storage argument; the rest comes from the Salamander record.
        LdevEntity ldevEntity = new LdevEntity();
        ldevEntity.setStorageDeviceId(storage.getDevId());
        ldevEntity.setLdevId(salamLdev.getLdevId());
        ldevEntity.setClprId(salamLdev.getClprId());
        ldevEntity.setEmulationType(salamLdev.getEmulationType());
        ldevEntity.setByteFormatCapacity(salamLdev.getByteFormatCapacity());
        ldevEntity.setBlockCapacity(salamLdev.getBlockCapacity());
        ldevEntity.setComposingPoolId(salamLdev.getComposingPoolId());
        ldevEntity.setAttributes(salamLdev.getAttributes());
        ldevEntity.setRaidLevel(salamLdev.getRaidLevel());
        ldevEntity.setRaidType(salamLdev.getRaidType());
        ldevEntity.setDriveType(salamLdev.getDriveType());
        ldevEntity.setDriveByteFormatCapacity(salamLdev.getDriveByteFormatCapacity());
        ldevEntity.setDriveBlockCapacity(salamLdev.getDriveBlockCapacity());
        ldevEntity.setLabel(salamLdev.getLabel());
        ldevEntity.setStatus(salamLdev.getStatus());
        ldevEntity.setMpBladeId(salamLdev.getMpBladeId());
        ldevEntity.setAttributes(salamLdev.getAttributes());
        ldevEntity.setPoolId(salamLdev.getPoolId());
        ldevEntity.setNumOfUsedBlock(salamLdev.getNumOfUsedBlock());
        ldevEntity.setIsRelocationEnabled(salamLdev.getIsRelocationEnabled());
        ldevEntity.setTierLevel(salamLdev.getTierLevel());
        ldevEntity.setUsedCapacityPerTierLevel1(salamLdev.getUsedCapacityPerTierLevel1());
        ldevEntity.setUsedCapacityPerTierLevel2(salamLdev.getUsedCapacityPerTierLevel2());
        ldevEntity.setUsedCapacityPerTierLevel3(salamLdev.getUsedCapacityPerTierLevel3());
        ldevEntity.setTierLevelForNewPageAllocation(salamLdev.getTierLevelForNewPageAllocation());
        ldevEntity.setFullAllocationCapacity(salamLdev.getFullAllocationCapacity());
        ldevEntity.setIsFullAllocationEnabled(salamLdev.getIsFullAllocationEnabled());
        ldevEntity.setQuorumDiskId(salamLdev.getQuorumDiskId());
        ldevEntity.setQuorumStorageSerialNumber(salamLdev.getQuorumStorageSerialNumber());
        // A null type leaves the field unset. A name that matches a QuorumStorageTypeId constant
        // maps through valueOf. Any other string becomes Unknown, so an unexpected value does not
        // reach valueOf and throw.
        if(salamLdev.getQuorumStorageTypeId() != null) {
            if(EnumUtil.checkEnumExists(QuorumStorageTypeId.class, salamLdev.getQuorumStorageTypeId())) {
                ldevEntity.setQuorumStorageTypeId(QuorumStorageTypeId.valueOf(salamLdev.getQuorumStorageTypeId()));
            } else {
                ldevEntity.setQuorumStorageTypeId(QuorumStorageTypeId.Unknown);
            }
        }
        ldevEntity.setUsedCapacityForSnapshot(salamLdev.getUsedCapacityForSnapshot());

        // ParityGroupId
        if(ldevEntityParityGroupIdColumnLogic.isSupportedColumn()){
            // Optional columns are filled only when the inherited column logic reports support for
            // them; otherwise the entity keeps its default value.
            ldevEntity.setParityGroupIds(salamLdev.getParityGroupIds());
        }

        // ResourceGroupId
        if(ldevEntityResourceGroupIdColumnLogic.isSupportedColumn()){
            ldevEntity.setResourceGroupId(salamLdev.getResourceGroupId());
        }

        // VirtualLdevId
        if(ldevEntityVirtualLdevIdColumnLogic.isSupportedColumn()){
            ldevEntity.setVirtualLdevId(salamLdev.getVirtualLdevId());
        }

        // IsDefined
        if (!"NOT DEFINED".equalsIgnoreCase(ldevEntity.getEmulationType())) {
            // isDefined is derived from the emulation type already copied above, compared
            // case-insensitively: "not defined" gives FALSE. A null emulation type gives TRUE,
            // because equalsIgnoreCase(null) is false.
            ldevEntity.setIsDefined(Boolean.TRUE);
        } else {
            ldevEntity.setIsDefined(Boolean.FALSE);
        }

        // SnapshotPoolId
        ldevEntity.setSnapshotPoolId(salamLdev.getSnapshotPoolId());

        // DataReductionStatus
        ldevEntity.setDataReductionStatus(salamLdev.getDataReductionStatus());

        // DataReductionMode
        ldevEntity.setDataReductionMode(salamLdev.getDataReductionMode());

        return ldevEntity;
    }
}
