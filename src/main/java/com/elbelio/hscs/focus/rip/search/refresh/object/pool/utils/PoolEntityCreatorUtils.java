/*
 * Static helpers for pool rows. One builds a pool object ID from a pool number. The others test
 * whether two pool rows, or two pool tier rows, denote the same record. The key is the storage
 * device ID compared without regard to case, plus the pool ID, plus the tier number for tier rows;
 * every other column is ignored.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.pool.utils;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;

/**
 * PoolEntityクラスデータ変換処理(共通処理)
 *
 */
public class PoolEntityCreatorUtils {

    /**
     * コンストラクタ
     */
    private PoolEntityCreatorUtils() {
        // Throws so the class cannot be instantiated, even through reflection.
        throw Assert.unsupported();
    }

    /**
     * 指定したプールIDのPoolObjectIdModelを
     * 生成、設定して返します。
     *
     * @param poolId プールID
     * @return PoolObjectIdModel
     */
    public static PoolObjectIdModel createPoolObjectIdModel(Integer poolId) {
        // Only the pool ID is set; any other fields of the model keep their defaults.
        PoolObjectIdModel poolObjectIdModel = new PoolObjectIdModel();
        poolObjectIdModel.setPoolId(poolId);
        return poolObjectIdModel;
    }

    /**
     * PoolEntity(DBテーブル)の比較
     *
     * @param databaseEntity PoolEntity
     * @param comparisonDatabaseEntity PoolEntity
     * @return 比較対象と同じ場合「true」
     */
    public static boolean equalsDatabaseEntity(PoolEntity databaseEntity, PoolEntity comparisonDatabaseEntity) {
        // ストレージデバイスIDが異なる場合 NG
        if (!databaseEntity.getStorageDeviceId().equalsIgnoreCase(comparisonDatabaseEntity.getStorageDeviceId())) {
            return false;
        }
        // Device IDs match ignoring case, so "ABC" and "abc" count as the same device. A null
        // device ID on the second entity yields false, while one on the first throws
        // NullPointerException, as does a null pool ID on the first.
        if (databaseEntity.getPoolId().equals(comparisonDatabaseEntity.getPoolId())) {
            return true;
        }
        return false;
    }

    /**
     * PoolTierEntity(DBテーブル)の比較
     *
     * @param databaseEntity PoolTierEntity
     * @param comparisonDatabaseEntity PoolTierEntity
     * @return 比較対象と同じ場合「true」
     */
    public static boolean equalsDatabaseEntity(PoolTierEntity databaseEntity, PoolTierEntity comparisonDatabaseEntity) {
        // ストレージデバイスIDが異なる場合 NG
        if (!databaseEntity.getStorageDeviceId().equalsIgnoreCase(comparisonDatabaseEntity.getStorageDeviceId())) {
            return false;
        }
        // Both the pool ID and the tier number must match. For example, tiers 1 and 2 of pool 5 on
        // the same device compare as different rows.
        if (databaseEntity.getPoolId().equals(comparisonDatabaseEntity.getPoolId())
            && databaseEntity.getTierNumber().equals(comparisonDatabaseEntity.getTierNumber())) {
            return true;
        }
        return false;
    }
}
