/*
 * Copies an LDEV taken from a REST response, field by field, into a new LdevEntity tagged with the
 * storage's device id. Three optional columns (parity group ids, resource group id and virtual
 * LDEV id) are copied only when the matching column logic reports them as supported. The isDefined
 * flag is derived from the emulation type. ldevIdToUndefinedLdevEntity builds a placeholder LDEV
 * with only an id and the "NOT DEFINED" emulation type, then sends it through the same conversion.
 * createLdevEntity converts an LDEV and carries over the Uk of an existing entity.
 */
package com.elbelio.hscs.focus.rip.search.db.object.ldev;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.ParityGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.ResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.VirtualLdevIdColumnLogic;

/**
 * LdevEntityの生成を行う機能。 LdevエンティティMapへのキーの付け替えなど、各機能での独自仕様に対しての調整処理は行わない。
 */
public class LdevEntityCreator {

    /**
     * Decides only whether the resource group id column is copied. The value itself comes from the
     * Ldev.
     */
    private ResourceGroupIdColumnLogic resourceGroupIdColumnLogic;

    /**
     * Decides only whether the virtual LDEV id column is copied.
     */
    private VirtualLdevIdColumnLogic virtualLdevIdColumnLogic;

    /**
     * Decides only whether the parity group ids column is copied.
     */
    private ParityGroupIdColumnLogic parityGroupIdColumnLogic;

    /**
     * コンストラクタ
     *
     * @param parityGroupIdColumnLogic
     *            パリティグループIDカラム処理機能
     * @param resourceGroupIdColumnLogic
     *            リソースグループIDカラム編集処理機能
     * @param virtualLdevIdColumnLogic
     *            仮想LDEV IDカラム編集処理機能
     */
    public LdevEntityCreator(ParityGroupIdColumnLogic parityGroupIdColumnLogic,
            ResourceGroupIdColumnLogic resourceGroupIdColumnLogic,
            VirtualLdevIdColumnLogic virtualLdevIdColumnLogic) {

        // The three logic objects are kept as given. LdevEntityRegister passes in the same
        // resource group and virtual LDEV instances it uses itself, so both classes see the same
        // support decisions.
        this.parityGroupIdColumnLogic = parityGroupIdColumnLogic;

        this.resourceGroupIdColumnLogic = resourceGroupIdColumnLogic;

        this.virtualLdevIdColumnLogic = virtualLdevIdColumnLogic;
    }

    /**
     * LDEV(RESTレスポンス)をLDEVエンティティに詰め替えた結果を返す
     *
     * @param storage
     *            StorageEntity
     * @param ldev
     *            LDEV
     * @return LDEVエンティティ
     */
    public LdevEntity ldevToLdevEntity(StorageEntity storage, Ldev ldev) {
        // A fresh entity is created on every call, so fields that are not copied below keep
        // LdevEntity's defaults.
        LdevEntity ldevEntity = new LdevEntity();
        // ストレージ傷害管理ID
        ldevEntity.setStorageDeviceId(storage.getDevId());
        // LDEV番号
        ldevEntity.setLdevId(ldev.getLdevId());
        ldevEntity.setClprId(ldev.getClprId());
        // エミュレーションタイプ
        ldevEntity.setEmulationType(ldev.getEmulationType());
        // バイト容量
        ldevEntity.setByteFormatCapacity(ldev.getByteFormatCapacity());
        // ブロック容量
        ldevEntity.setBlockCapacity(ldev.getBlockCapacity());
        // 構成プールID
        ldevEntity.setComposingPoolId(ldev.getComposingPoolId());
        // 属性
        ldevEntity.setAttributes(ldev.getAttributes());
        // RAIDレベル
        ldevEntity.setRaidLevel(ldev.getRaidLevel());
        // RAIDタイプ
        ldevEntity.setRaidType(ldev.getRaidType());
        // ドライブタイプ
        ldevEntity.setDriveType(ldev.getDriveType());
        // ドライブ（バイト容量）
        ldevEntity.setDriveByteFormatCapacity(ldev.getDriveByteFormatCapacity());
        // ドライブ（ブロック容量）
        ldevEntity.setDriveBlockCapacity(ldev.getDriveBlockCapacity());
        // ラベル
        ldevEntity.setLabel(ldev.getLabel());
        // ステータス
        ldevEntity.setStatus(ldev.getStatus());
        // MPブレードID
        ldevEntity.setMpBladeId(ldev.getMpBladeId());
        // attributes
        ldevEntity.setAttributes(ldev.getAttributes());
        // プールID
        ldevEntity.setPoolId(ldev.getPoolId());
        // 使用ブロック数
        ldevEntity.setNumOfUsedBlock(ldev.getNumOfUsedBlock());
        // 動的階層再配置Use
        ldevEntity.setIsRelocationEnabled(ldev.getIsRelocationEnabled());
        // ノードのTier状態
        ldevEntity.setTierLevel(ldev.getTierLevel());
        // Tier-1の使用量
        ldevEntity.setUsedCapacityPerTierLevel1(ldev.getUsedCapacityPerTierLevel1());
        // Tier-2の使用量
        ldevEntity.setUsedCapacityPerTierLevel2(ldev.getUsedCapacityPerTierLevel2());
        // Tier-3の使用量
        ldevEntity.setUsedCapacityPerTierLevel3(ldev.getUsedCapacityPerTierLevel3());
        // 割随時のTier種別
        ldevEntity.setTierLevelForNewPageAllocation(ldev.getTierLevelForNewPageAllocation());
        // 全量割当て容量
        ldevEntity.setFullAllocationCapacity(ldev.getFullAllocationCapacity());
        // 全量割当て有効
        ldevEntity.setIsFullAllocationEnabled(ldev.getIsFullAllocationEnabled());
        // 所属クォーラムディスクID
        ldevEntity.setQuorumDiskId(ldev.getQuorumDiskId());
        // クォーラムディスク配置ストレージのシリアルナンバー
        ldevEntity.setQuorumStorageSerialNumber(ldev.getQuorumStorageSerialNumber());
        // クォーラムディスク配置ストレージの形式ID
        ldevEntity.setQuorumStorageTypeId(ldev.getQuorumStorageTypeId());
        // Snapshotが作成しているContainerの使用量の合計
        ldevEntity.setUsedCapacityForSnapshot(ldev.getUsedCapacityForSnapshot());

        // カラムがサポート対象の場合のみ処理を行う
        if (parityGroupIdColumnLogic.isSupportedColumn()) {
            // パリティグループID
            ldevEntity.setParityGroupIds(ldev.getParityGroupIds());
        }

        // カラムがサポート対象の場合のみ処理を行う
        if (resourceGroupIdColumnLogic.isSupportedColumn()) {
            // リソースグループID
            ldevEntity.setResourceGroupId(ldev.getResourceGroupId());
        }

        // カラムがサポート対象の場合のみ処理を行う
        if (virtualLdevIdColumnLogic.isSupportedColumn()) {
            // 仮想LDEV ID
            ldevEntity.setVirtualLdevId(ldev.getVirtualLdevId());
        }

        // LDEVエミュレーションタイプ未定義か否か
        if (!"NOT DEFINED".equalsIgnoreCase(ldevEntity.getEmulationType())) {
            // Any emulation type other than "NOT DEFINED", compared without case, counts as
            // defined. That includes null, because equalsIgnoreCase(null) returns false. For
            // example, "not defined" gives FALSE and any other non-blank type gives TRUE. The
            // placeholder from ldevIdToUndefinedLdevEntity always lands on FALSE.
            ldevEntity.setIsDefined(Boolean.TRUE);
        } else {
            ldevEntity.setIsDefined(Boolean.FALSE);
        }
        // The snapshot pool id and the two data reduction fields are copied without any support
        // check, unlike the three optional columns above.
        ldevEntity.setSnapshotPoolId(ldev.getSnapshotPoolId());
        ldevEntity.setDataReductionStatus(ldev.getDataReductionStatus());
        ldevEntity.setDataReductionMode(ldev.getDataReductionMode());
        return ldevEntity;
    }

    /**
     * LDEVの未定義LDEVエンティティを取得する。
     *
     * @param storage
     *            Storageエンティティ
     * @param ldevId
     *            LDEV ID
     * @return エミュレーションタイプが未定義のLDEVエンティティ
     */
    public LdevEntity ldevIdToUndefinedLdevEntity(StorageEntity storage, Integer ldevId) {
        // 空情報のLDEV情報を作成
        Ldev ldev = new Ldev();
        // LDEV番号
        ldev.setLdevId(ldevId);
        // エミュレーションタイプ
        ldev.setEmulationType("NOT DEFINED");

        // エミュレーションタイプが未定義のLDEVエンティティを返す
        return ldevToLdevEntity(storage, ldev);
    }

    /**
     * LDEV(RESTレスポンス)、既存LDEVエンティティから新規にLDEVエンティティ(更新用)を生成する
     *
     * @param storage
     *            Storageエンティティ
     * @param ldev
     *            LDEV
     * @param originLdevEntity
     *            LDEVエンティティ
     * @return LDEVエンティティ
     */
    public LdevEntity createLdevEntity(StorageEntity storage, Ldev ldev, LdevEntity originLdevEntity) {
        // Conversion is the same as in ldevToLdevEntity. Only the Uk differs.
        LdevEntity ldevEntity = ldevToLdevEntity(storage, ldev);

        // Copying the Uk from the existing entity ties the new entity to that row.
        // originLdevEntity must therefore be non-null.
        ldevEntity.setUk(originLdevEntity.getUk());

        return ldevEntity;
    }
}
