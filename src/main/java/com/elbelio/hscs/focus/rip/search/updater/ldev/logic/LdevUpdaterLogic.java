/*
 * Brings the search database's LDEV rows in line with the storage system for one LDEV, pool or
 * parity group. Each getLdevEntity overload gathers stored LdevEntity rows and live Ldev models
 * fetched with GetLdevFromStorageData, then hands both to the inherited getPartialChangeData. The
 * createUpdateEntity and createInsertEntity overrides turn models into entities through a shared
 * LdevEntityCreator. updateEntity applies the result but accepts only updates, and it handles LUN
 * rows of LDEVs that are no longer defined before registering the LDEV changes. In cipher proxy
 * mode, pool and parity-group requests can instead register a full refresh and return an empty
 * change set.
 */
package com.elbelio.hscs.focus.rip.search.updater.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.db.object.PartialEntityRegister;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.LdevEntityCreator;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.ParityGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.ResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.VirtualLdevIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.updater.AbstractUpdateLogic;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdaterUtils;
import com.elbelio.hscs.focus.rip.search.updater.PartialChangeData;
import com.elbelio.hscs.focus.rip.search.updater.lun.logic.LunUpdaterLogic;
import com.elbelio.hscs.focus.rip.search.updater.lun.logic.LunUpdaterUtils;
import com.elbelio.hscs.focus.rip.search.updater.paritygroup.logic.GetParityGroupFromStorageData;

import java.util.ArrayList;
import java.util.List;

public class LdevUpdaterLogic extends AbstractUpdateLogic {

    /**
     * Shared by every create method; it is built once with the storage-specific column logics for
     * parity group id, resource group id and virtual LDEV id.
     */
    private LdevEntityCreator ldevEntityCreator;

    public LdevUpdaterLogic(SearchRipManagerContext context,
                            RestAuthentication restAuth) {
        super(context, restAuth);

        this.ldevEntityCreator =
                new LdevEntityCreator(
                        new ParityGroupIdColumnLogic(restAuth.getStorage()),
                        new ResourceGroupIdColumnLogic(restAuth.getStorage()),
                        new VirtualLdevIdColumnLogic(restAuth.getStorage()));
    }

    public PartialChangeData getLdevEntity(LdevObjectIdModel ldevObjectIdModel)
            throws RipException {

        List<LdevEntity> ldevEntityList = new ArrayList<>();
        // The database lookup yields at most one row and throws SearchException if several match;
        // a missing row leaves the list empty rather than holding null.
        LdevEntity ldevEntity = LdevUpdaterUtils.getLdevEntity(
                context.getSearchDbCtrl(),
                restAuth.getStorage().getDevId(), ldevObjectIdModel);

        if (ldevEntity != null) {
            ldevEntityList.add(ldevEntity);
        }

        GetLdevFromStorageData getLdevFromStorageData
                = new GetLdevFromStorageData(this.context, restAuth);
        List<Ldev> ldevList
                = getLdevFromStorageData.getStorageData(ldevObjectIdModel);

        return getPartialChangeData(ldevEntityList, ldevList);
    }

    /**
     * Pool variant: stored rows that match either the composing pool id or the pool id are
     * compared with the pool's LDEVs fetched from storage.
     */
    public PartialChangeData getLdevEntity(PoolObjectIdModel poolObjectIdModel,Pool pool) throws RipException {

        // The shortcut applies only in the mode reported by isCipherProxyModeOnHCSREST and only
        // when the pool reports a located volume count; a null pool or a null count falls through
        // to the normal comparison.
        if (DmnUtil.isCipherProxyModeOnHCSREST(restAuth.getAuth()) && pool != null && pool.getLocatedVolumeCount() != null) {
            // When the utility accepts the count, a full refresh of the storage is registered and
            // an empty PartialChangeData is returned, so neither the database lookup nor the
            // storage fetch of LDEVs takes place.
            if (FetchUpdaterUtils.registerAllRefreshTaskForLdevUpdater(context.getSearchEnv(),
                                                                       restAuth.getStorage(),
                                                                       pool.getLocatedVolumeCount())) {
                FetchUpdaterUtils.registerAllRefreshTask(restAuth.getStorage());

                return new PartialChangeData();
            }
        }

        List<LdevEntity> ldevEntityList = LdevUpdaterUtils.getLdevEntityList(
                context.getSearchDbCtrl(),
                restAuth.getStorage().getDevId(), poolObjectIdModel);

        GetLdevFromStorageData getLdevFromStorageData
                = new GetLdevFromStorageData(this.context, restAuth);
        List<Ldev> ldevList
                = getLdevFromStorageData.getStorageData(poolObjectIdModel);

        return getPartialChangeData(ldevEntityList, ldevList);
    }

    public PartialChangeData getLdevEntity(
            ParityGroupObjectIdModel parityGroupObjectIdModel)
            throws RipException {

        // This is the same shortcut as in the pool variant, but the count comes from a
        // parity-group fetch. The first parity group returned supplies numOfLdevs, and an empty
        // result or a null count falls through.
        if (DmnUtil.isCipherProxyModeOnHCSREST(restAuth.getAuth())) {

            // Trying to get numOfLdevs from storage.
            GetParityGroupFromStorageData  getParityGroupFromStorageData = new GetParityGroupFromStorageData (this.context, restAuth);
            List<ParityGroup> parityGroupList = getParityGroupFromStorageData.getStorageData(parityGroupObjectIdModel);

            ParityGroup parityGroup = null;
            if (!parityGroupList.isEmpty()) {
                parityGroup = parityGroupList.get(0);
            }

            if (parityGroup != null && parityGroup.getNumOfLdevs() !=  null) {

                if (FetchUpdaterUtils.registerAllRefreshTaskForLdevUpdater(context.getSearchEnv(),
                                                                           restAuth.getStorage(), parityGroup.getNumOfLdevs())) {
                    FetchUpdaterUtils.registerAllRefreshTask(restAuth.getStorage());
                    return new PartialChangeData();
                }
            }
        }
        // The parity-group path starts from an empty list of stored rows, and no database rows are
        // looked up, so only the storage side feeds the comparison.
        List<LdevEntity> ldevEntityList = new ArrayList<>();
        GetLdevFromStorageData getLdevFromStorageData
                = new GetLdevFromStorageData(this.context, restAuth);
        List<Ldev> ldevList
                = getLdevFromStorageData.getStorageData(parityGroupObjectIdModel);

        return getPartialChangeData(ldevEntityList, ldevList);
    }

    /**
     * For each entity whose isDefined flag is false, it loads the LUN rows tied to that entity's
     * uk. It passes them to the LUN updater with an empty storage-side LUN list and applies the
     * resulting change set at once. Defined LDEVs are skipped.
     */
    private void deleteRelatedLun(
            List<? extends DatabaseEntity> databaseEntityList)
            throws RipException {

        PartialChangeData partialChangeData = null;
        LunUpdaterLogic lunUpdaterLogic = new LunUpdaterLogic(this.context, restAuth);

        for (DatabaseEntity databaseEntity : databaseEntityList) {
            LdevEntity ldevEntity = (LdevEntity) databaseEntity;

            if (ldevEntity.getIsDefined()) {
                continue;
            }

            List<LunEntity> lunEntityList = LunUpdaterUtils.getLunEntityFromLdevUk(
                    context.getSearchDbCtrl(),
                    restAuth.getStorage().getDevId(), ldevEntity.getUk());

            List<Lun> lunList = new ArrayList<>();
            partialChangeData = lunUpdaterLogic.getPartialChangeData(lunEntityList, lunList);
            lunUpdaterLogic.updateEntity(partialChangeData);
        }
    }

    @Override
    protected DatabaseEntity createUpdateEntity(
            DatabaseEntity databaseEntity, BodyRootModelBase model)
            throws RipException {

        LdevEntity ldevEntity = (LdevEntity) databaseEntity;
        Ldev ldev = (Ldev) model;

        // A model is applied to a stored row only when their LDEV ids match; otherwise null is
        // returned.
        if (ldevEntity.getLdevId().equals(ldev.getLdevId())) {
            return ldevEntityCreator.createLdevEntity(restAuth.getStorage(), ldev, ldevEntity);
        }

        return null;
    }

    @Override
    protected DatabaseEntity createUpdateEntity(
            DatabaseEntity databaseEntity)
            throws RipException {

        LdevEntity ldevEntity = (LdevEntity) databaseEntity;

        // Re-reads the row's LDEV from storage by its id. When storage returns nothing the result
        // is null, and when several come back only the first is used.
        LdevObjectIdModel ldevObjectIdModel = LdevUpdaterUtils.createLdevObjectIdModel(ldevEntity.getLdevId());
        GetLdevFromStorageData getLdevFromStorageData = new GetLdevFromStorageData(this.context, restAuth);
        List<Ldev> ldevList = getLdevFromStorageData.getStorageData(ldevObjectIdModel);

        if (!ldevList.isEmpty()) {

            Ldev ldev = ldevList.get(0);

            return ldevEntityCreator.createLdevEntity(restAuth.getStorage(), ldev, ldevEntity);
        }

        return null;
    }

    @Override
    protected DatabaseEntity createUpdateEntity(BodyRootModelBase model)
            throws RipException {

        Ldev ldev = (Ldev) model;
        LdevObjectIdModel ldevObjectIdModel = LdevUpdaterUtils.createLdevObjectIdModel(ldev.getLdevId());
        // Finds the stored row by the model's LDEV id; when there is no row there is nothing to
        // update, and null is returned.
        LdevEntity ldevEntity =
                LdevUpdaterUtils.getLdevEntity(context.getSearchDbCtrl(), 
                                               restAuth.getStorage().getDevId(), 
                                               ldevObjectIdModel);
        
        if (ldevEntity != null) {
            return ldevEntityCreator.createLdevEntity(restAuth.getStorage(), ldev, ldevEntity);
        }

        return null;
    }

    @Override
    protected DatabaseEntity createInsertEntity(BodyRootModelBase model)
            throws RipException {

        Ldev ldev = (Ldev) model;

        // Builds a new entity from the model alone, with no stored row, unlike the update paths.
        return ldevEntityCreator.ldevToLdevEntity(restAuth.getStorage(), ldev);
    }

    @Override
    public void updateEntity(PartialChangeData partialChangeData)
            throws RipException {

        // Only updates are accepted: a non-empty insert list or delete list raises the common
        // search updater error before anything is written, while null lists are allowed.
        if (partialChangeData.getInsertList() != null
                && !partialChangeData.getInsertList().isEmpty()) {
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }

        if (partialChangeData.getDeleteList() != null
                && !partialChangeData.getDeleteList().isEmpty()) {
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }

        // LUN rows of LDEVs that are no longer defined go through the LUN updater before the LDEV
        // changes are registered.
        if (partialChangeData.getUpdateList() != null) {
            deleteRelatedLun(partialChangeData.getUpdateList());
        }

        // The change set, which by now holds only updates, is registered against LdevEntity
        // through the shared context.
        PartialEntityRegister partialEntityRegister = new PartialEntityRegister();
        partialEntityRegister.register(context, LdevEntity.class, partialChangeData);
    }
}
