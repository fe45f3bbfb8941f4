/*
 * Decides whether two database entities describe the same record, with one overload for host iSCSI
 * entries and one for iSCSI entries; each reads only the key fields and ignores every other
 * column.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.utils;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;

public class HostIscsiEntityCreatorUtils {
    private HostIscsiEntityCreatorUtils() {
        // The constructor always throws, so the class cannot be instantiated and its methods are
        // called statically.
        throw Assert.unsupported();
    }

    /**
     * HostIscsiEntityが同一StorageDeviceIdかつ同一HostIscsiIdのものか判断
     *
     * @param databaseEntity            HostIscsi情報
     * @param comparisonDatabaseEntity  比較対象HostIscsi情報
     * @return                          判定結果
     */
    public static boolean equalsDatabaseEntity(HostIscsiEntity databaseEntity, HostIscsiEntity comparisonDatabaseEntity) {
        // The storage device id is compared ignoring case, so "ABC" and "abc" count as the same
        // device; both entities need a non-null device id, because the method is called on the
        // first entity's value.
        if (!databaseEntity.getStorageDeviceId().equalsIgnoreCase(comparisonDatabaseEntity.getStorageDeviceId())) {
            return false;
        }

        // The host iSCSI id is compared with exact equals; only after the device ids match does
        // this decide the result.
        if (databaseEntity.getHostIscsiId().equals(comparisonDatabaseEntity.getHostIscsiId())) {
            return true;
        }

        return false;
    }

    /**
     * IscsiEntityが同一IscsiNameのものか判断
     *
     * @param databaseEntity            IscsiEntity
     * @param comparisonDatabaseEntity  判定対象IscsiEntity
     * @return                          判定結果
     */
    public static boolean equalsDatabaseEntity(IscsiEntity databaseEntity, IscsiEntity comparisonDatabaseEntity) {
        // Only the iSCSI name is compared, case-sensitively; the first entity's name must be
        // non-null.
        if (databaseEntity.getIscsiName().equals(comparisonDatabaseEntity.getIscsiName())) {
            return true;
        }

        return false;
    }

}
