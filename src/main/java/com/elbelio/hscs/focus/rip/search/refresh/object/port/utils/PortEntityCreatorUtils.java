/*
 * Static helpers for port entities: one wraps a port ID in a PortObjectIdModel, and the other
 * decides whether two port entities share a primary key by comparing storage device ID and port
 * ID, ignoring case.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.port.utils;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;

/**
 * ポートエンティティを生成するUtilクラス
 */
public class PortEntityCreatorUtils {

    /**
     * The constructor is private and throws, so no instance can be created, even through
     * reflection.
     */
    private PortEntityCreatorUtils() {
        throw Assert.unsupported();
    }

    /**
     * PortObjectIdModelを生成する
     * @param portId ポートID
     * @return PortObjectIdModel
     */
    public static PortObjectIdModel createPortObjectIdModel(String portId) {
        PortObjectIdModel portObjectIdModel = new PortObjectIdModel();

        portObjectIdModel.setPortId(portId);

        return portObjectIdModel;
    }

    /**
     * 指定したDatabaseEntityと主キーを比較します.
     * @param databaseEntity DatabaseEntity
     * @param comparisonDatabaseEntity 比較対象のDatabaseEntity
     * @return 主キーが一致する場合true、それ以外はfalseを返す
     */
    public static boolean equalsDatabaseEntity(PortEntity databaseEntity, PortEntity comparisonDatabaseEntity) {

        // The storage device ID is checked first and a mismatch returns false at once. Both checks
        // ignore case, so "ab" and "AB" match. A null ID on the first entity throws
        // NullPointerException, while a null on the second entity only yields false.
        if (!databaseEntity.getStorageDeviceId().equalsIgnoreCase(comparisonDatabaseEntity.getStorageDeviceId())) {
            return false;
        }

        if (!databaseEntity.getPortId().equalsIgnoreCase(comparisonDatabaseEntity.getPortId())) {
            return false;
        }

        return true;
    }
}
