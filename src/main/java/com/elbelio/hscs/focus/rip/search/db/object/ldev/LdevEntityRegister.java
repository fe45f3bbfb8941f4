/*
 * Writes one LDEV record for every LDEV number from 0 up to the model's maximum. Numbers with no
 * LDEV in the REST list get a "NOT DEFINED" placeholder. generateLdevObjectMap stages the LDEV
 * list in dataObjectMap, and execute reads it and calls getLdev for each number. getLdev converts
 * the matching LDEV through LdevEntityCreator, removes it from the list, and then overlays the
 * resource group id and the virtual LDEV id. Those two values come from RMI or REST data,
 * whichever refresh method the column logic returns. Each entity is queued as an update-or-insert
 * keyed by its decimal LDEV number, and everything is committed once.
 */
package com.elbelio.hscs.focus.rip.search.db.object.ldev;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.object.EntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.InformationOfDevice;
import com.elbelio.hscs.focus.rip.search.db.object.RmDeviceInformationEnum;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.ParityGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.ResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.VirtualLdevIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetLdevObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRestObject;
import com.elbelio.hscs.focus.rip.search.refresh.async.GetRmiObject;

import java.util.ArrayList;
import java.util.List;

/**
 * LDEVエンティティの登録
 *
 */
public class LdevEntityRegister extends EntityRegister<LdevEntity> {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevEntityRegister.class);
    
    /** ResourceGroup編集の共通機能 */
    private ResourceGroupIdColumnLogic resourceGroupIdColumnLogic;

    /** VirtualLdev編集の共通機能 */
    private VirtualLdevIdColumnLogic virtualLdevIdColumnLogic;
    
    /** LDEVエンティティ生成に使用するクラス */
    private LdevEntityCreator ldevEntityCreator;

    /**
     * コンストラクタ
     *
     * @param srip
     *            SearchRipManagerContext
     * @param storage
     *            Storage
     * @param informationOfDevice
     *            InformationOfDevice
     */
    public LdevEntityRegister(SearchRipManagerContext srip, StorageEntity storage,
            InformationOfDevice informationOfDevice) {
        // LDEVエンティティの登録
        super(srip, storage, informationOfDevice, LdevEntity.class);
        // These two instances are shared with the LdevEntityCreator below, so the creator's column
        // support checks and the overlays in getLdev use the same logic objects.
        this.resourceGroupIdColumnLogic = new ResourceGroupIdColumnLogic(storage);
        this.virtualLdevIdColumnLogic = new VirtualLdevIdColumnLogic(storage);
        this.ldevEntityCreator = new LdevEntityCreator(new ParityGroupIdColumnLogic(storage),
                resourceGroupIdColumnLogic, virtualLdevIdColumnLogic);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.elbelio.hscs.focus.rip.search.db.object.EntityRegister.execute( )
     * @throws RestException
     *
     */
    @Override
    public void execute(SearchRipManagerContext srip) throws DbException, RestException {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        // LDEVエンティティ登録準備処理を行う。
        dbEntityMap = getDbMapAllFromStorage();
        // This is the list staged by generateLdevObjectMap. getLdev removes each matched element
        // from it, so the list shrinks as the loop below runs.
        List<Ldev> ldevList = (List<Ldev>) dataObjectMap.get(RmDeviceInformationEnum.LDEV_LIST.getName());
        // 対象ストレージの物理ストレージのリソースID一覧
        List<Integer> physicalStorageResourceList = new ArrayList<>();
        // The physical resource ids are fetched only when the virtual LDEV id column is supported.
        // Otherwise the empty list above is passed to getLdev.
        if (virtualLdevIdColumnLogic.isSupportedColumn()) {
            physicalStorageResourceList = virtualLdevIdColumnLogic
                    .getPhysicalStorageResourceList(informationOfDevice.getRestObject().getVirtualStorageList());
        }

        try (SearchDatabaseRegister<LdevEntity> databaseRegister = new SearchDatabaseRegister<>(srip,
                LdevEntity.class)) {
            
            // Every number below the model maximum is written, whether or not it is in the list.
            // For example, a maximum of 3 writes ids 0, 1 and 2, and an id missing from the list
            // becomes a placeholder.
            int maxNumOfLdevs = StorageResourceMaxNumber.getMaxNumber(storage.getModel(), "ldev");
            for (int i = 0; i < maxNumOfLdevs; i++) {
                LdevEntity ldevEntity = getLdev(ldevList, i, physicalStorageResourceList);
                // The key is the decimal LDEV number, so id 42 matches an existing record under
                // "42".
                String dbKey = Integer.toString(i);
                String[] keyName = { dbKey };
                // データベースに登録
                addDatabaseRecordForUpdateOrInsert(ldevEntity, dbEntityMap, databaseRegister, keyName);
            }
            // The commit runs once, after all maxNumOfLdevs records are queued. An exception
            // inside the loop skips it.
            databaseRegister.commitDatabaseRecord();

        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * Resource Groupを取得する
     *
     * @param ldevId
     *            LDEV ID
     * @return LdevEntity
     */
    private LdevEntity getResourceGroup(int ldevId) {
        // ResourceGroup編集を共通機能を用いて算出
        RefreshMethod refreshMethod = resourceGroupIdColumnLogic.getAllRefreshMethod();
        // The refresh method chooses between the RMI and REST resource group lists. Any other
        // method returns null, and getLdev then leaves the resource group id as converted.
        if (refreshMethod == RefreshMethod.RMI) {
            // リソースグループIDを取得
            return resourceGroupIdColumnLogic.createLdevEntityFromRmi(
                    informationOfDevice.getRmiObject().getResourceGroupList(), ldevId);
        } else if (refreshMethod == RefreshMethod.REST_CONNECTION) {
            // リソースグループIDを取得
            return resourceGroupIdColumnLogic.createLdevEntityFromRestConnection(
                    informationOfDevice.getRestObject().getResourceGroupList(), ldevId);
        } else {
            return null;
        }
    }

    /**
     * Virtual Ldevを取得する
     *
     * @param ldevId
     *            LDEV ID
     * @return LdevEntity
     */
    private LdevEntity getVirtualLdev(int ldevId) {
        // VirtualLdev編集を共通機能を用いて算出
        RefreshMethod refreshMethod = virtualLdevIdColumnLogic.getAllRefreshMethod();
        // The virtual LDEV source is chosen the same way. null means no virtual LDEV id overlay is
        // applied.
        if (refreshMethod == RefreshMethod.RMI) {
            // 仮想ＬＤＥＶＩＤを取得
            return virtualLdevIdColumnLogic
                    .createLdevEntityFromRmi(informationOfDevice.getRmiObject().getVirtualLdevList(), ldevId);
        } else if (refreshMethod == RefreshMethod.REST_CONNECTION) {
            // 仮想ＬＤＥＶＩＤを取得
            return virtualLdevIdColumnLogic.createLdevEntityFromRestConnection(
                    informationOfDevice.getRestObject().getVirtualLdevList(), ldevId);
        } else {
            return null;
        }
    }

    /**
     * LdevEntityを取得する
     *
     * @param ldevList
     *            LDEVリスト
     * @param ldevId
     *            LDEV ID
     * @param physicalStorageResourceList
     *            物理ストレージのリソースID
     * @return ldevEntity LDEVエンティティ
     */
    private LdevEntity getLdev(List<Ldev> ldevList, int ldevId, List<Integer> physicalStorageResourceList) {
        // LDEV情報保持を初期化
        LdevEntity resultLdevEntity = new LdevEntity();
        // This stays null unless an LDEV with this id is in the list, and that null is what
        // selects the placeholder path below.
        Ldev findLdev = null;

        // LDEVリストのループを行う
        for (Ldev ldev : ldevList) {
            // The scan continues after a match, so if two LDEVs share an id, the last one is both
            // converted and removed, and the earlier one stays in the list.
            if (ldev.getLdevId() == ldevId) {
                // 取得対象のLDEVが見つかった場合は取得
                findLdev = ldev;
                // LDEV情報を作成
                resultLdevEntity = ldevEntityCreator.ldevToLdevEntity(storage, findLdev);
            }
        }

        // 該当するLDEVが有る場合
        if (findLdev != null) {
            // 検索で見つかったLDEVをリストから削除し、次回の検索で検索候補にならないようにする。
            ldevList.remove(findLdev);
        } else {
            // 未定義のLDEV情報を作成
            resultLdevEntity = ldevEntityCreator.ldevIdToUndefinedLdevEntity(storage, ldevId);
        }

        // ResourceGroupを取得
        LdevEntity resourceGroupLdevEntity = getResourceGroup(ldevId);
        // The resource group id from the RMI or REST source replaces the value copied by the
        // creator.
        if (resourceGroupLdevEntity != null) {
            resultLdevEntity.setResourceGroupId(resourceGroupLdevEntity.getResourceGroupId());
        }

        // Virtual Ldevを取得
        LdevEntity virtualLdevEntity = getVirtualLdev(ldevId);
        // The virtual LDEV id is applied only when both lookups returned an entity and isDisplay
        // accepts it for this LDEV's resource group and the physical resource ids. Otherwise the
        // creator's value stays.
        if ((virtualLdevEntity != null) && (resourceGroupLdevEntity != null)) {
            if (virtualLdevIdColumnLogic.isDisplay(ldevId, virtualLdevEntity.getVirtualLdevId(),
                    resourceGroupLdevEntity.getResourceGroupId(), physicalStorageResourceList)) {
                resultLdevEntity.setVirtualLdevId(virtualLdevEntity.getVirtualLdevId());
            }
        }
        // The result is a converted LDEV or a placeholder, never null, because the placeholder
        // path covers the not-found case.
        return resultLdevEntity;
    }

    /**
     * {@inheritDoc}
     *
     * @see com.elbelio.hscs.focus.rip.search.db.object.EntityRegister.generateLdevObjectMap( )
     *
     */
    @Override
    protected void generateLdevObjectMap(GetLdevObject ldevObject) {
        // GetLdevObject からLDEV情報を読み取りMapに格納する。
        GetLdevObject getLdevObject = informationOfDevice.getLdevObject();
        // LDEV情報を取得
        dataObjectMap.put(RmDeviceInformationEnum.LDEV_LIST.getName(), getLdevObject.getLdevList());
    }

    /**
     * {@inheritDoc}
     *
     * @see com.elbelio.hscs.focus.rip.search.db.object.EntityRegister.generateRestObjectMap( )
     *
     */
    @Override
    protected void generateRestObjectMap(GetRestObject restObject) {
        // Do nothing : doesn't use Rest data.
    }

    /**
     * {@inheritDoc}
     *
     * @see
     * com.elbelio.hscs.focus.rip.search.db.object.EntityRegister.generateRmiObjectMap(com.elbelio.hscs.focus.rip.search
     * .refresh.async.GetRmiObject)
     *
     */
    @Override
    public void generateRmiObjectMap(GetRmiObject rmiObject) {
        // Do nothing : doesn't use Rmi data.
    }

}
