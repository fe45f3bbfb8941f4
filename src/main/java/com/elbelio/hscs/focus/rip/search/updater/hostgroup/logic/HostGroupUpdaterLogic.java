/*
 * Keeps the search database's host group rows in step with the storage. The two getHostGroupEntity
 * methods load the cached rows for one host group or for a whole port. They fetch the matching
 * groups from the storage through GetHostGroupFromStorageData and hand both lists to the inherited
 * getPartialChangeData diff. updateEntity applies such a diff: for each deleted host group it
 * first clears the group's LUN, host WWN and host iSCSI rows, then registers the host group
 * changes. The create overrides turn storage models into entities, reusing the cached row's UK
 * when one exists.
 */
package com.elbelio.hscs.focus.rip.search.updater.hostgroup.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.db.object.PartialEntityRegister;
import com.elbelio.hscs.focus.rip.search.updater.AbstractUpdateLogic;
import com.elbelio.hscs.focus.rip.search.updater.PartialChangeData;
import com.elbelio.hscs.focus.rip.search.updater.hbaWwn.logic.HostWwnUpdaterLogic;
import com.elbelio.hscs.focus.rip.search.updater.hbaWwn.logic.HostWwnUpdaterUtils;
import com.elbelio.hscs.focus.rip.search.updater.hostIscsi.logic.HostIscsiUpdaterLogic;
import com.elbelio.hscs.focus.rip.search.updater.hostIscsi.logic.HostIscsiUpdaterUtils;
import com.elbelio.hscs.focus.rip.search.updater.lun.logic.LunUpdaterLogic;
import com.elbelio.hscs.focus.rip.search.updater.lun.logic.LunUpdaterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Update the search database cache, and update the target host group and related row data.<br>
 */
public class HostGroupUpdaterLogic extends AbstractUpdateLogic {

  /**
   * @param context SearchRipManagerContext
   * @param restAuth Restful authentication information
   */
  public HostGroupUpdaterLogic(SearchRipManagerContext context,
      RestAuthentication restAuth) {
    super(context, restAuth);
  }

  /**
   * <p>
   * Get the modified partial data by comparing the data of HostGroupObjectIdModel entity<br>
   * and storage.<br>
   * @param hostGroupObjectIdModel HostGroupObjectIdModel
   * @return PartialChangeData
   * @throws RipException RipException
   */
  public PartialChangeData getHostGroupEntity(
      HostGroupObjectIdModel hostGroupObjectIdModel) throws RipException {

    // Holds zero or one entity: the lookup returns null when no row matches and throws a
    // SearchException when more than one row does.
    List<HostGroupEntity> hostGroupEntityList = new ArrayList<HostGroupEntity>();
    HostGroupEntity hostGroupEntity = HostGroupUpdaterUtils.getHostGroupEntity(
        context.getSearchDbCtrl(), restAuth.getStorage().getDevId(),
        hostGroupObjectIdModel);
    if (hostGroupEntity != null) {
      hostGroupEntityList.add(hostGroupEntity);
    }

    GetHostGroupFromStorageData getHostGroupFromStorageData =
        new GetHostGroupFromStorageData(context, restAuth);

    // The storage side, fetched by host group id, likewise holds zero or one group, so the diff
    // covers just this one group.
    List<HostGroup> hostGroupList =
        getHostGroupFromStorageData.getStorageData(hostGroupObjectIdModel);

    return this.getPartialChangeData(hostGroupEntityList, hostGroupList);
  }

  /**
   * <p>
   * Get the modified partial data by comparing the data of PortObjectIdModel entity<br>
   * and storage.<br>
   * @param portObjectIdModel PortObjectIdModel
   * @return PartialChangeData
   * @throws RipException RipException
   */
  public PartialChangeData getHostGroupEntity(
      PortObjectIdModel portObjectIdModel) throws RipException {

    // Every cached group of the port is compared with every group the storage now reports for that
    // port.
    List<HostGroupEntity> hostGroupEntityList = HostGroupUpdaterUtils
        .getHostGroupEntityList(context.getSearchDbCtrl(),
            restAuth.getStorage().getDevId(), portObjectIdModel);

    GetHostGroupFromStorageData getHostGroupFromStorageData =
        new GetHostGroupFromStorageData(context, restAuth);

    List<HostGroup> hostGroupList =
        getHostGroupFromStorageData.getStorageData(portObjectIdModel);

    return this.getPartialChangeData(hostGroupEntityList,
        hostGroupList);
  }

  /**
   * Update related lun.
   * @param databaseEntityList List of DatabaseEntity
   * @throws RipException RipException
   */
  private void updateRelatedLun(List<? extends DatabaseEntity> databaseEntityList)
      throws RipException {
    // One diff is built and applied for each deleted host group, each keyed by that group's UK,
    // rather than one diff for all groups together.
    PartialChangeData partialChangeData = null;
    LunUpdaterLogic lunUpdaterLogic = new LunUpdaterLogic(context, restAuth);
    for (DatabaseEntity databaseEntity : databaseEntityList) {
      HostGroupEntity hostGroupEntity = (HostGroupEntity) databaseEntity;
      // Cached LUN rows are found through the host group's UK within the storage given by its
      // device id.
      List<LunEntity> lunEntityList =
          LunUpdaterUtils.getLunEntityFromHostGroupUk(context.getSearchDbCtrl(),
              restAuth.getStorage().getDevId(), hostGroupEntity.getUk());

      // clear on the storage
      List<Lun> lunList = new ArrayList<Lun>();
      // Diffing the cached LUNs against an empty storage list is what clears them, as no cached
      // row has a counterpart on the storage side.
      partialChangeData = lunUpdaterLogic.getPartialChangeData(lunEntityList, lunList);
      lunUpdaterLogic.updateEntity(partialChangeData);
    }
  }

  /**
   * Update related host wwn.
   * @param databaseEntityList List of DatabaseEntity
   * @throws RipException RipException
   */
  private void updateRelatedHostWwn(List<? extends DatabaseEntity> databaseEntityList)
      throws RipException {
    PartialChangeData partialChangeData = null;
    HostWwnUpdaterLogic hostWwnUpdaterLogic = new HostWwnUpdaterLogic(context, restAuth);
    for (DatabaseEntity databaseEntity : databaseEntityList) {
      HostGroupEntity hostGroupEntity = (HostGroupEntity) databaseEntity;
      List<HostWwnEntity> hostWwnEntityList =
          HostWwnUpdaterUtils.getHostWwnEntityFromHostGroupUk(context.getSearchDbCtrl(),
              restAuth.getStorage().getDevId(), hostGroupEntity.getUk());

      // clear on the storage
      List<HbaWwn> hbaWwnList = new ArrayList<HbaWwn>();
      // Same pattern as for LUNs: the group's host WWN rows are diffed against an empty list, and
      // the result is applied right away.
      partialChangeData = hostWwnUpdaterLogic.getPartialChangeData(hostWwnEntityList, hbaWwnList);
      hostWwnUpdaterLogic.updateEntity(partialChangeData);
    }
  }

  /**
   * Update related host iSCSI.
   * @param databaseEntityList List of DatabaseEntity
   * @throws RipException RipException
   */
  private void updateRelatedHostIscsi(List<? extends DatabaseEntity> databaseEntityList)
      throws RipException {
    PartialChangeData partialChangeData = null;
    HostIscsiUpdaterLogic hostIscsiUpdaterLogic = new HostIscsiUpdaterLogic(context, restAuth);
    for (DatabaseEntity databaseEntity : databaseEntityList) {
      HostGroupEntity hostGroupEntity = (HostGroupEntity) databaseEntity;
      List<HostIscsiEntity> hostIscsiEntityList =
          HostIscsiUpdaterUtils.getHostIscsiEntityFromHostGroupUk(context.getSearchDbCtrl(),
              restAuth.getStorage().getDevId(), hostGroupEntity.getUk());

      // clear on the storage
      List<HbaIscsi> hbaIscsiList = new ArrayList<HbaIscsi>();
      // Same pattern again for the group's host iSCSI rows.
      partialChangeData = hostIscsiUpdaterLogic.getPartialChangeData(hostIscsiEntityList, hbaIscsiList);
      hostIscsiUpdaterLogic.updateEntity(partialChangeData);
    }
  }

  @Override
  protected DatabaseEntity
      createUpdateEntity(DatabaseEntity updateTargetEntity, BodyRootModelBase model)
          throws RipException {
    HostGroupEntity hostGroupEntity = (HostGroupEntity) updateTargetEntity;
    HostGroup hostGroup = (HostGroup) model;
    // The model replaces the row only when both carry the same host group id; otherwise null is
    // returned, since the two describe different groups.
    if (hostGroupEntity.getHostGroupId().equals(hostGroup.getHostGroupId())) {
      // The new entity keeps the cached row's UK, so the update targets that row;
      // createHostGroupEntity throws a SearchException if the group's port has no cached row.
      return HostGroupUpdaterUtils.createHostGroupEntity(context.getSearchDbCtrl(),
          restAuth.getStorage(), hostGroup, hostGroupEntity);
    }

    return null;
  }

  @Override
  protected DatabaseEntity
      createUpdateEntity(DatabaseEntity updateTargetEntity) throws RipException {
    HostGroupEntity hostGroupEntity = (HostGroupEntity) updateTargetEntity;
    // The stored host group id string is turned back into an id model, so that the group can be
    // read fresh from the storage.
    HostGroupObjectIdModel hostGroupObjectIdModel = ResourceUtil
        .createObjectIdModel(HostGroupObjectIdModel.class,
            hostGroupEntity.getHostGroupId());
    GetHostGroupFromStorageData getHostGroupFromStorageData =
        new GetHostGroupFromStorageData(context, restAuth);

    List<HostGroup> hostGroupList =
        getHostGroupFromStorageData.getStorageData(hostGroupObjectIdModel);

    // An empty list means the storage no longer reports the group, and null is returned. Otherwise
    // the first entry is taken; the host group id branches of the fetch methods add at most one
    // entry.
    if (!hostGroupList.isEmpty()) {
      HostGroup hostGroup = hostGroupList.get(0);

      return HostGroupUpdaterUtils.createHostGroupEntity(context.getSearchDbCtrl(),
              restAuth.getStorage(), hostGroup, hostGroupEntity);
    }

    return null;
  }

  @Override
  protected DatabaseEntity createUpdateEntity(BodyRootModelBase model)
      throws RipException {
    HostGroup hostGroup = (HostGroup) model;

    // The cached row is located by the model's port id and host group number; when no such row
    // exists, null is returned and nothing is updated.
    HostGroupObjectIdModel hostGroupObjectIdModel =
        HostGroupUpdaterUtils.createHostGroupObjectIdModel(
            hostGroup.getPortId(), hostGroup.getHostGroupNumber());
    HostGroupEntity hostGroupEntity = HostGroupUpdaterUtils.getHostGroupEntity(
        context.getSearchDbCtrl(), restAuth.getStorage().getDevId(),
        hostGroupObjectIdModel);
    if (hostGroupEntity != null) {
      return HostGroupUpdaterUtils.createHostGroupEntity(context.getSearchDbCtrl(),
          restAuth.getStorage(), hostGroup, hostGroupEntity);
    }

    return null;
  }

  @Override
  protected DatabaseEntity createInsertEntity(BodyRootModelBase model)
      throws RipException {
    HostGroup hostGroup = (HostGroup) model;
    // A new row gets its port UK from the cached port row and fails with a SearchException when
    // that port is not cached yet.
    return HostGroupUpdaterUtils.createHostGroupEntity(context.getSearchDbCtrl(),
        restAuth.getStorage(), hostGroup);
  }

  @Override
  public void updateEntity(PartialChangeData partialChangeData) throws RipException {

    // Related rows are cleared before the host group changes are registered, so deleting a group
    // also removes its LUN, WWN and iSCSI rows. With a null delete list, this step is skipped.
    if (partialChangeData.getDeleteList() != null) {
      // Remove data related to the deleted host groups.
      updateRelatedLun(partialChangeData.getDeleteList());
      updateRelatedHostWwn(partialChangeData.getDeleteList());
      updateRelatedHostIscsi(partialChangeData.getDeleteList());
    }

    PartialEntityRegister partialEntityRegister = new PartialEntityRegister();
    // Registers the whole diff under HostGroupEntity, after any related rows have been cleared.
    partialEntityRegister.register(context, HostGroupEntity.class, partialChangeData);

  }

}
