/*
 * Keeps the search database's host-iSCSI rows in step with the storage system for one host-group
 * and iSCSI-name link. It fills in AbstractUpdateLogic's hooks for building insert and update
 * rows. Each path that reads a fresh HbaIscsi from storage first registers its iSCSI name through
 * the shared IscsiUpdaterLogic and flushes it with updateEntity(). This lets
 * HostIscsiUpdaterUtils.createHostIscsiEntity, which throws when no IscsiEntity with that name
 * exists, resolve it. getHostIscsiEntity pairs the stored row, if any, with the storage record and
 * returns the result of getPartialChangeData, which updateEntity(PartialChangeData) then writes.
 */
package com.elbelio.hscs.focus.rip.search.updater.hostIscsi.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.object.PartialEntityRegister;
import com.elbelio.hscs.focus.rip.search.updater.AbstractUpdateLogic;
import com.elbelio.hscs.focus.rip.search.updater.PartialChangeData;

import java.util.ArrayList;
import java.util.List;

public class HostIscsiUpdaterLogic extends AbstractUpdateLogic {
    /**
     * One buffer per updater, shared by all paths; it collects IscsiEntity rows between
     * addIscsiEntity and updateEntity calls.
     */
    private IscsiUpdaterLogic iscsiUpdaterLogic;

    public HostIscsiUpdaterLogic(SearchRipManagerContext context, RestAuthentication restAuth) {
        super(context, restAuth);
        iscsiUpdaterLogic = new IscsiUpdaterLogic(context, restAuth);
    }

    public PartialChangeData getHostIscsiEntity(HbaIscsiObjectIdModel hbaIscsiObjectIdModel) throws RipException {

        List<HostIscsiEntity> hostIscsiEntityList = new ArrayList<>();
        // The lookup is scoped to the storage device of the current authentication; null means no
        // row yet, which leaves the database side empty.
        HostIscsiEntity hostIscsiEntity = HostIscsiUpdaterUtils.getHostIscsiEntity(context.getSearchDbCtrl(), restAuth.getStorage().getDevId(), hbaIscsiObjectIdModel);
        if(hostIscsiEntity != null) {
            hostIscsiEntityList.add(hostIscsiEntity);
        }

        GetIscsiFromStorageData getIscsiFromStorageData = new GetIscsiFromStorageData(context, restAuth);
        // Holds zero or one record, depending on whether storage still has this link.
        List<HbaIscsi> hbaIscsiList = getIscsiFromStorageData.getStorageData(hbaIscsiObjectIdModel);

        for(HbaIscsi iscsi : hbaIscsiList) {
            iscsiUpdaterLogic.addIscsiEntity(iscsi);
        }

        // Flushes the iSCSI names before the change data is built, so that the IscsiEntity rows
        // exist when host-iSCSI rows are created; with no storage record it registers an empty
        // list.
        iscsiUpdaterLogic.updateEntity();

        return getPartialChangeData(hostIscsiEntityList, hbaIscsiList);
    }

    @Override
    protected DatabaseEntity createUpdateEntity(DatabaseEntity databaseEntity, BodyRootModelBase model)
            throws RipException {
        HostIscsiEntity hostIscsiEntity = (HostIscsiEntity) databaseEntity;
        HbaIscsi hbaIscsi = (HbaIscsi) model;

        // Only a pair with the same host-iSCSI ID becomes an update, built by the overload that
        // keeps the existing row's uk; a mismatch returns null.
        if(hostIscsiEntity.getHostIscsiId().equals(hbaIscsi.getHostIscsiId())) {
            return HostIscsiUpdaterUtils.createHostIscsiEntity(context.getSearchDbCtrl(), restAuth.getStorage(), hbaIscsi, hostIscsiEntity);
        }
        return null;
    }

    @Override
    protected DatabaseEntity createUpdateEntity(DatabaseEntity databaseEntity) throws RipException {
        HostIscsiEntity hostIscsiEntity = (HostIscsiEntity) databaseEntity;
        // Rebuilds the object ID model from the ID string stored in the row, so storage can be
        // queried again for the same link.
        HbaIscsiObjectIdModel hbaIscsiObjectIdModel = ResourceUtil.createObjectIdModel(HbaIscsiObjectIdModel.class, hostIscsiEntity.getHostIscsiId());

        GetIscsiFromStorageData getIscsiFromStorageData = new GetIscsiFromStorageData(context, restAuth);
        List<HbaIscsi> hbaIscsiList = getIscsiFromStorageData.getStorageData(hbaIscsiObjectIdModel);

        // An empty list means storage no longer returns this link, or its name failed the pattern
        // check, and the method returns null.
        if(!hbaIscsiList.isEmpty()) {
            // The list holds at most one record, so the first one is the only one.
            HbaIscsi hbaIscsi = hbaIscsiList.get(0);
            //IscsiEntityを登録
            iscsiUpdaterLogic.addIscsiEntity(hbaIscsi);
            iscsiUpdaterLogic.updateEntity();

            return HostIscsiUpdaterUtils.createHostIscsiEntity(context.getSearchDbCtrl(), restAuth.getStorage(), hbaIscsi, hostIscsiEntity);
        }
        return null;
    }

    @Override
    protected DatabaseEntity createUpdateEntity(BodyRootModelBase model) throws RipException {
        HbaIscsi hbaIscsi = (HbaIscsi) model;
        // The key comes from the model's port ID, host group number and iSCSI name, the same three
        // fields that make up the stored host-iSCSI ID.
        HbaIscsiObjectIdModel hbaIscsiObjectIdModel = HostIscsiUpdaterUtils.createHbaIscsiObjectIdModel(
                hbaIscsi.getPortId(),
                hbaIscsi.getHostGroupNumber(),
                hbaIscsi.getIscsiName());

        HostIscsiEntity hostIscsiEntity = HostIscsiUpdaterUtils.getHostIscsiEntity(context.getSearchDbCtrl(), restAuth.getStorage().getDevId(), hbaIscsiObjectIdModel);
        // Without an existing row there is nothing to update, so null is returned.
        if(hostIscsiEntity != null) {
            return HostIscsiUpdaterUtils.createHostIscsiEntity(context.getSearchDbCtrl(), restAuth.getStorage(), hbaIscsi, hostIscsiEntity);
        }
        return null;
    }

    @Override
    protected DatabaseEntity createInsertEntity(BodyRootModelBase model) throws RipException {
        HbaIscsi hbaIscsi = (HbaIscsi) model;
        // Builds a new row with no uk copied; the host group and the IscsiEntity must already be
        // in the database, or this throws.
        return HostIscsiUpdaterUtils.createHostIscsiEntity(context.getSearchDbCtrl(), restAuth.getStorage(), hbaIscsi);
    }

    @Override
    public void updateEntity(PartialChangeData partialChangeData) throws RipException {
        PartialEntityRegister partialEntityRegister = new PartialEntityRegister();

        // Writes HostIscsiEntity changes only; IscsiEntity rows go through iscsiUpdaterLogic
        // instead.
        partialEntityRegister.register(context, HostIscsiEntity.class, partialChangeData);
    }

}
