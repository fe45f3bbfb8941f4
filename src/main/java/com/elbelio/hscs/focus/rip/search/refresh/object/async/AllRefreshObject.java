/*
 * The non-port, non-LDEV full refresh steps run one after another on the caller's thread, all
 * sharing one RefreshCommonData. The order is: pool tables, resource groups, virtual LDEVs,
 * virtual storage, parity groups, then external parity groups. Each step is a fresh object that is
 * constructed and executed at once. A RipException from any step ends call() right away, so the
 * later steps do not run and no status is returned. SUCCEEDED means every step completed.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.async;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.InternalRefreshStatus;
import com.elbelio.hscs.focus.rip.search.refresh.object.externalparitygroup.RefreshAllExternalParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.paritygroup.RefreshAllParityGroupEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.pool.RefreshAllPoolEntity;
import com.elbelio.hscs.focus.rip.search.refresh.object.resourcegroup.AllResourceGroupGetter;
import com.elbelio.hscs.focus.rip.search.refresh.object.virtualldev.AllVirtualLdevGetter;
import com.elbelio.hscs.focus.rip.search.refresh.object.virtualstorage.AllVirtualStorageGetter;

import java.util.concurrent.Callable;

public class AllRefreshObject implements Callable<InternalRefreshStatus> {

    /**
     * Every step receives this same instance, so data one step leaves in it is visible to the
     * steps after it.
     */
    private RefreshCommonData refreshCommonData;

    public AllRefreshObject(RefreshCommonData refreshCommonData) {
        this.refreshCommonData = refreshCommonData;
    }

    @Override
    public InternalRefreshStatus call() throws RipException {

        // Pool に関するテーブルのリフレッシュを行う
        RefreshAllPoolEntity refreshAllPoolEntity = new RefreshAllPoolEntity(this.refreshCommonData);
        refreshAllPoolEntity.execute();

        // This runs only after the pool refresh has finished, because the steps are sequential
        // with no overlap.
        AllResourceGroupGetter allResourceGroupGetter = new AllResourceGroupGetter(this.refreshCommonData);
        allResourceGroupGetter.execute();

        AllVirtualLdevGetter allVirtualLdevGetter = new AllVirtualLdevGetter(this.refreshCommonData);
        allVirtualLdevGetter.execute();

        AllVirtualStorageGetter allVirtualStorageGetter = new AllVirtualStorageGetter(this.refreshCommonData);
        allVirtualStorageGetter.execute();

        RefreshAllParityGroupEntity refreshAllParityGroupEntity = new RefreshAllParityGroupEntity(this.refreshCommonData);
        refreshAllParityGroupEntity.execute();

        RefreshAllExternalParityGroupEntity refreshAllExternalParityGroupEntity = new RefreshAllExternalParityGroupEntity(this.refreshCommonData);
        refreshAllExternalParityGroupEntity.execute();

        // This is reached only after all six steps returned without throwing.
        return InternalRefreshStatus.SUCCEEDED;
    }
}
