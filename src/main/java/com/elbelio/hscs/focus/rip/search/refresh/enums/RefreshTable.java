/*
 * Each constant ties a table to its entity class, a priority and two flags: whether the table has
 * a storage device ID and whether it is an intermediate table. The static list helpers do not
 * follow declaration order. They walk the priorities 1 to 39 and look each one up, so results come
 * back in ascending priority. Gaps such as 5 or 9 to 20 are skipped without error.
 */
package com.elbelio.hscs.focus.rip.search.refresh.enums;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.search.db.model.ExternalParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LdevPoolIntermediateEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.ParityGroupLdevIntermediateEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PoolTierEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * リフレッシュ対象のテーブル一覧（priority の昇順で取得する）
 */
public enum RefreshTable {
    PARITY_GROUP_TABLE(1, ParityGroupEntity.class, true, false),
    EXTERNAL_PARITY_GROUP_TABLE(2, ExternalParityGroupEntity.class, true, false),
    LDEV_TABLE(3, LdevEntity.class, true, false),
    PG_LDEV_RELATION_TABLE(4, ParityGroupLdevIntermediateEntity.class, true, true),
    POOL_TABLE(6, PoolEntity.class, true, false),
    POOL_TIER_TABLE(7, PoolTierEntity.class, true, false),
    LDEV_POOL_RELATION_TABLE(8, LdevPoolIntermediateEntity.class, true, true),
    PORT_TABLE(21, PortEntity.class, true, false),
    HOSTGROUP_TABLE(22, HostGroupEntity.class, true, false),
    LUN_TABLE(23, LunEntity.class, true, false),
    WWN_TABLE(24, WwnEntity.class, false, false),
    HOST_WWN_TABLE(25, HostWwnEntity.class, true, false),
    ISCSI_TABLE(26, IscsiEntity.class, false, false),
    HOST_ISCSI_TABLE(27, HostIscsiEntity.class, true, false),
    ;

    /**
     * This is an exclusive upper bound for both list helpers. A constant with a priority of 40 or
     * more would exist but never appear in either list.
     */
    private static final int MAX_PRIORITY = 40;

    /**
     * Priorities must stay unique. The lookup returns the first match in declaration order, so a
     * duplicate would hide the later constant from both lists.
     */
    private int priority;

    private Class<? extends DatabaseEntity> table;

    private boolean hasStorageDeviceId;

    private boolean isIntermediateTable;

    private RefreshTable(int priority, Class<? extends DatabaseEntity> table, boolean hasStorageDeviceId, boolean isIntermediateTable) {
        this.priority = priority;
        this.table = table;
        this.hasStorageDeviceId = hasStorageDeviceId;
        this.isIntermediateTable = isIntermediateTable;
    }

    public Class<? extends DatabaseEntity> getTable() {
        return this.table;
    }

    public boolean getHasStorageDeviceId() {
        return this.hasStorageDeviceId;
    }

    public boolean isIntermediateTable() {
        return this.isIntermediateTable;
    }

    /**
     * This is a linear scan over values(). It returns null when no constant uses the priority, for
     * example 5.
     */
    private static RefreshTable getRefreshTable(int priority) {
        for (RefreshTable refreshTable : values()) {
            if (refreshTable.priority == priority) {
                return refreshTable;
            }
        }
        return null;
    }

    public static List<RefreshTable> getRefreshTableList() {
        List<RefreshTable> refreshTableList = new ArrayList<RefreshTable>();
        // For i = 1 to 39 there are 14 hits, giving PARITY_GROUP_TABLE (1) first and
        // HOST_ISCSI_TABLE (27) last.
        for (int i = 1; i < MAX_PRIORITY; i++) {
            RefreshTable refreshTable = getRefreshTable(i);
            if (refreshTable != null) refreshTableList.add(refreshTable);
        }
        return refreshTableList;
    }

    /**
     * This uses the same loop as getRefreshTableList, so index k here is the entity class of
     * element k of that list.
     */
    public static List<Class<? extends DatabaseEntity>> getAllTableClass() {
        List<Class<? extends DatabaseEntity>> tableClassList = new ArrayList<Class<? extends DatabaseEntity>>();
        for (int i = 1; i < MAX_PRIORITY; i++) {
            RefreshTable refreshTable = getRefreshTable(i);
            if (refreshTable != null) tableClassList.add(refreshTable.getTable());
        }
        return tableClassList;
    }
}
