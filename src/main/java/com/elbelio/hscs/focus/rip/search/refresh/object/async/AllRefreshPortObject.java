/*
 * The port-related full refresh runs as one Callable. It refreshes ports, host groups, LUNs, host
 * WWNs and host iSCSI entries in that order, all against the same RefreshCommonData. That order
 * matches the ascending priorities of PORT_TABLE, HOSTGROUP_TABLE, LUN_TABLE, HOST_WWN_TABLE and
 * HOST_ISCSI_TABLE. A RipException from any step stops the rest and leaves call() as an exception.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.async;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.InternalRefreshStatus;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.RefreshAllHostGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.RefreshAllHostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.lun.RefreshAllLunEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.port.RefreshAllPortEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.wwn.RefreshAllHostWwnEntity;

import java.util.concurrent.Callable;

public class AllRefreshPortObject implements Callable<InternalRefreshStatus> {

    /**
     * One shared context is passed to each of the five steps.
     */
    private RefreshCommonData refreshCommonData;

    public AllRefreshPortObject(RefreshCommonData refreshCommonData) {
        this.refreshCommonData = refreshCommonData;
    }

    @Override
    public InternalRefreshStatus call() throws RipException {

        // Ports come first, matching priority 21, the lowest among the port-related tables.
        RefreshAllPortEntity refreshAllPortEntity = new RefreshAllPortEntity(this.refreshCommonData);
        refreshAllPortEntity.execute();

        RefreshAllHostGroupEntity refreshAllHostGroupEntity = new RefreshAllHostGroupEntity(this.refreshCommonData);
        refreshAllHostGroupEntity.execute();

        RefreshAllLunEntity refreshAllLunEntity = new RefreshAllLunEntity(this.refreshCommonData);
        refreshAllLunEntity.execute();

        RefreshAllHostWwnEntity refreshAllHostWwnEntity = new RefreshAllHostWwnEntity(this.refreshCommonData);
        refreshAllHostWwnEntity.execute();

        RefreshAllHostIscsiEntity refreshAllHostIscsiEntity = new RefreshAllHostIscsiEntity(this.refreshCommonData);
        refreshAllHostIscsiEntity.execute();

        // This is reached only when all five steps completed, so SUCCEEDED never reflects a
        // partial refresh.
        return InternalRefreshStatus.SUCCEEDED;
    }
}
