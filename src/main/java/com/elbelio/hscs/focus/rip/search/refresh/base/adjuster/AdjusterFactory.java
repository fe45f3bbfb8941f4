/*
 * Picks the adjuster that reconciles one refresh table, mapping each RefreshTable constant to a
 * concrete BaseRefreshEntityAdjuster subclass. Every branch passes the same shared
 * RefreshCommonData and the table constant itself into the new adjuster, and callers then drive it
 * through the base class's execute method. The class only offers a static method and cannot be
 * instantiated. A table constant with no matching case ends in an exception rather than a null
 * adjuster, so callers never receive null from this factory.
 */
package com.elbelio.hscs.focus.rip.search.refresh.base.adjuster;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshTable;
import com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.adjuster.ExternalParityGroupAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.adjuster.HostGroupAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.adjuster.HostIscsiAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.adjuster.IscsiAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.adjuster.LdevAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.adjuster.ParityGroupLdevRelationAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.adjuster.LunAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.adjuster.ParityGroupAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.adjuster.LdevPoolRelationAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.adjuster.PoolAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.adjuster.PoolTierAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.adjuster.PortAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.adjuster.HostWwnAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.adjuster.WwnAdjuster;

public class AdjusterFactory {
    /**
     * Throws whatever Assert.unsupported() returns, so no instance can be created, even by
     * reflection.
     */
    private AdjusterFactory() {
        throw Assert.unsupported();
    }

    /**
     * Builds a new adjuster on every call with no caching, so each refresh run gets its own
     * instance. Switching on a null refreshTable throws NullPointerException before any case is
     * tested.
     */
    public static BaseRefreshEntityAdjuster<? extends DatabaseEntity> createInstance(
            RefreshTable refreshTable, RefreshCommonData refreshCommonData) {
        // Each adjuster looks up its main-database rows through DatabaseGetterFactory by its
        // entity class. A table added here therefore also needs a matching branch there, or
        // execute will fail.
        switch (refreshTable) {
        case PARITY_GROUP_TABLE:
            return new ParityGroupAdjuster(refreshCommonData, refreshTable);
        case EXTERNAL_PARITY_GROUP_TABLE:
            return new ExternalParityGroupAdjuster(refreshCommonData, refreshTable);
        case LDEV_TABLE:
            return new LdevAdjuster(refreshCommonData, refreshTable);
        case PG_LDEV_RELATION_TABLE:
            return new ParityGroupLdevRelationAdjuster(refreshCommonData, refreshTable);
        case POOL_TABLE:
            return new PoolAdjuster(refreshCommonData, refreshTable);
        case POOL_TIER_TABLE:
            return new PoolTierAdjuster(refreshCommonData, refreshTable);
        case LDEV_POOL_RELATION_TABLE:
            return new LdevPoolRelationAdjuster(refreshCommonData, refreshTable);
        case PORT_TABLE:
            return new PortAdjuster(refreshCommonData, refreshTable);
        case HOSTGROUP_TABLE:
            return new HostGroupAdjuster(refreshCommonData, refreshTable);
        case LUN_TABLE:
            return new LunAdjuster(refreshCommonData, refreshTable);
        case WWN_TABLE:
            return new WwnAdjuster(refreshCommonData, refreshTable);
        case HOST_WWN_TABLE:
            return new HostWwnAdjuster(refreshCommonData, refreshTable);
        case ISCSI_TABLE:
            return new IscsiAdjuster(refreshCommonData, refreshTable);
        case HOST_ISCSI_TABLE:
            return new HostIscsiAdjuster(refreshCommonData, refreshTable);
        // Any RefreshTable constant not listed above lands here and throws instead of returning
        // null.
        default:
            throw Assert.unsupported();
        }
    }
}
