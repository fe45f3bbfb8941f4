/*
 * Static helpers for LDEV rows. One builds an object-ID model from an LDEV ID; the other tests
 * whether two LdevEntity rows name the same LDEV on the same storage.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;

/**
 * LdevEntity<br>
 * <br>
 * LdevEntityに対するユーティリティクラスです。
 */
public class LdevEntityUtils {
    /**
     * サポートされていないメソッドです。
     */
    private LdevEntityUtils() {
        throw Assert.unsupported();
    }

    /**
     * LdevObjectIdModelを生成します。
     * 
     * @param ldevId
     *            LDEV_ID
     * @return LdevObjectIdModel
     */
    public static LdevObjectIdModel createLdevObjectIdModel(Integer ldevId) {
        LdevObjectIdModel ldevObjectIdModel = new LdevObjectIdModel();
        // Only the LDEV ID is set here; no other setter is called on the model.
        ldevObjectIdModel.setLdevId(ldevId);
        return ldevObjectIdModel;
    }

    /**
     * 指定した{@link LdevEntity}の情報が、保持しているデータと等しいか。<br>
     * ・ストレージ装置IDが等しい<br>
     * ・LDEV_IDが等しい<br>
     * の場合には、trueを返却する。
     * 
     * @param databaseEntity
     *            LdevEntityレコード
     * @param comparisonDatabaseEntity
     *            比較対象のLdevEntityレコード
     * @return 一致した場合にはtrue
     */
    public static boolean equalsDatabaseEntity(LdevEntity databaseEntity, LdevEntity comparisonDatabaseEntity) {
        // Storage device IDs are compared ignoring case. The first entity's ID must not be null,
        // while a null ID on the second entity simply yields false.
        if (!databaseEntity.getStorageDeviceId().equalsIgnoreCase(comparisonDatabaseEntity.getStorageDeviceId())) {
            return false;
        }

        // Integer.equals compares values, so equal IDs match even when they are different boxed
        // objects.
        if (databaseEntity.getLdevId().equals(comparisonDatabaseEntity.getLdevId())) {
            return true;
        }

        return false;
    }
}
