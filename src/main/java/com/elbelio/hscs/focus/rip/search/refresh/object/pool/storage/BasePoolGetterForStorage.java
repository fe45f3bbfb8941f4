/*
 * Shared base for pool getters that turns storage-side Pool objects into PoolEntity rows and, in
 * the same pass, gathers each pool's PoolTierEntity rows into a list held by the instance.
 * Subclasses fetch the pool list in their own way and hand it to poolToPoolEntity. Callers read
 * the tier rows through getPoolTierEntityList after that conversion has run. Nothing here clears
 * the tier list, so converting twice on one instance appends the tier rows of both runs.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool.storage;

import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.PoolEntityCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * ストレージからデータを取得・変換する処理 (Pool共通分)
 */
public abstract class BasePoolGetterForStorage extends BaseStorageGetter<PoolEntity> {

    /** PoolTierEntityList */
    private List<PoolTierEntity> poolTierEntityList = new ArrayList<>();

    /**
     * コンストラクタ
     */
    public BasePoolGetterForStorage(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * PoolTierEntityListを返却します。
     * @return PoolTierEntityList
     */
    public List<PoolTierEntity> getPoolTierEntityList() {
        // Returns the live list, not a copy; it stays empty until poolToPoolEntity has run.
        return poolTierEntityList;
    }

    /**
     * Pool⇒PoolEntityのデータ変換処理(1:1変換)
     *
     * @param poolList storage device上のPoolリスト
     * @return DBテーブルカラムへのマッピング後のPoolEntityリスト
     */
    protected List<PoolEntity> poolToPoolEntity(List<Pool> poolList) {

        List<PoolEntity> resultList = new ArrayList<>();
        // Each pool yields exactly one PoolEntity, in input order, plus whatever tier rows the
        // creator builds for it. Both conversions are stamped with the storage from the shared
        // REST auth data. An empty poolList gives an empty result and adds no tier rows.
        for (com.elbelio.hscs.focus.rip.rest.model.v1.Pool pool : poolList) {
            //PoolEntityのデータ変換処理
            resultList.add(PoolEntityCreator.poolToPoolEntity(refreshCommonData.getRestAuth().getStorage(), pool));
            //PoolTierEntityのデータ変換処理
            poolTierEntityList
                    .addAll(PoolEntityCreator.poolToPoolTierEntityList(refreshCommonData.getRestAuth().getStorage(),
                            pool));
        }
        return resultList;
    }

}
