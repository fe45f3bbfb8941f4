/*
 * Static helpers for LUN entities. One builds a LUN object id model from a port id, host group
 * number and LUN number. The other decides whether two LunEntity rows refer to the same LUN on the
 * same storage device.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.lun.utils;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LunObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;

/**
 * LUNエンティティ生成に関するユーティリティスタティッククラスです。<br>
 *
 */
public class LunEntityCreatorUtils {
    /**
     * 本クラスはスタティックメソッドのみを提供しており、他コンストラクタから生成できないようにする。<br>
     */
    private LunEntityCreatorUtils() {
        // Any attempt to construct the class throws, keeping it a holder of static methods only.
        throw Assert.unsupported();
    }

    /**
     * LUN オブジェクトIDを生成します。<br>
     * @param portId ポートID
     * @param hostGroupNumber ホストグループ番号
     * @param lun LUN
     * @return LUN オブジェクトID
     */
    public static LunObjectIdModel createLunObjectIdModel(String portId, Integer hostGroupNumber, Integer lun) {
        final LunObjectIdModel lunObjectIdModel = new LunObjectIdModel();
        lunObjectIdModel.setPortId(portId);
        lunObjectIdModel.setHostGroupNumber(hostGroupNumber);
        lunObjectIdModel.setLunNumber(lun);
        return lunObjectIdModel;
    }

    /**
     * 比較用の{@link LunEntity}と比較して等しければ真を返します。それ以外の場合は、偽になります。<br>
     * @param databaseEntity リフレッシュ中のストレージデバイスID付きのLUNデータ
     * @param comparisonDatabaseEntity LUNデータベース上のストレージデバイスID付きの既存情報
     * @return リフレッシュ中のストレージデバイスIDとLUN IDが等しい場合はtrue、それ以外の場合はfalse
     */
    public static boolean equalsDatabaseEntity(LunEntity databaseEntity, LunEntity comparisonDatabaseEntity) {
        // Both the storage device id and the LUN id must match ignoring case, so ids "ab" and "AB"
        // on the same device count as equal. A null id on the first entity throws a
        // NullPointerException, while a null id on the second gives false.
        if (!databaseEntity.getStorageDeviceId().equalsIgnoreCase(comparisonDatabaseEntity.getStorageDeviceId())) {
            return false;
        }
        if (databaseEntity.getLunId().equalsIgnoreCase(comparisonDatabaseEntity.getLunId())) {
            return true;
        }
        return false;
    }

}
