package com.elbelio.hscs.focus.rip.search.updater.hostgroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.def.HostGroupEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.model.PortEntity;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.HostGroupEntityUtil;
import com.elbelio.hscs.focus.rip.search.updater.port.logic.PortUpdaterUtils;

import java.util.List;

/**
 * <p>
 * Utility class for entity update logic<br>
 * <br>
 */
public class HostGroupUpdaterUtils {

  /**
   * @param dbCtrl Database controller for this store
   * @param storageDeviceId Device ID of storage system information
   * @param hostGroupObjectIdModel HostGroupObjectIdModel
   * @return HostGroupEntity
   * @throws RipException RipException
   */
  public static HostGroupEntity getHostGroupEntity(DatabaseController dbCtrl,
      String storageDeviceId, HostGroupObjectIdModel hostGroupObjectIdModel)
      throws RipException {
    List<HostGroupEntity> hostGroupEntityList = null;
    // The lookup goes through the serialized object ID string that is stored in the HostGroupId
    // column.
    String hostGroupObjectId =
        FwUtil.createObjectId(hostGroupObjectIdModel);

    hostGroupEntityList = DatabaseFindUtils.findColumnFromStorage(dbCtrl,
        storageDeviceId, HostGroupEntity.class,
        HostGroupEntityFieldDef.HostGroupId.getColumnFieldName(), hostGroupObjectId);

    // Zero rows gives null. Exactly one row is returned. Duplicate rows for a single ID are
    // treated as a broken cache and throw SearchException.
    if (hostGroupEntityList == null || hostGroupEntityList.size() == 0) {
      return null;
    } else if (hostGroupEntityList.size() == 1) {
      return hostGroupEntityList.get(0);
    } else {
      LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
      throw new SearchException(msg);
    }
  }

  /**
   * @param dbCtrl Database controller for this store
   * @param storageDeviceId Device ID of storage system information
   * @param portObjectIdModel PortObjectIdModel
   * @return HostGroupEntityList
   * @throws RipException RipException
   */
  public static List<HostGroupEntity> getHostGroupEntityList(DatabaseController dbCtrl,
      String storageDeviceId, PortObjectIdModel portObjectIdModel)
      throws RipException {
    List<HostGroupEntity> hostGroupEntityList = null;

    hostGroupEntityList = DatabaseFindUtils.findColumnFromStorage(dbCtrl,
        storageDeviceId, HostGroupEntity.class,
        HostGroupEntityFieldDef.PortId.getColumnFieldName(), portObjectIdModel.getPortId());

    // This may be null or empty, depending on what findColumnFromStorage returns for no match.
    return hostGroupEntityList;
  }

  /**
   * @param dbCtrl Database controller for this store
   * @param storageDeviceId Device ID of storage system information
   * @param portUk Port ID that is indicated by the port UK
   * @return HostGroupEntityList
   * @throws RipException RipException
   */
  public static List<HostGroupEntity> getHostGroupEntityFromPortUk(DatabaseController dbCtrl,
      String storageDeviceId, long portUk) throws RipException {
    List<HostGroupEntity> hostGroupEntityList = null;
    hostGroupEntityList = DatabaseFindUtils.findColumnFromStorage(dbCtrl,
        storageDeviceId, HostGroupEntity.class,
        HostGroupEntityFieldDef.PortUk.getColumnFieldName(),
        String.valueOf(portUk));
    return hostGroupEntityList;
  }

  /**
   * Create HosGroupEntity
   * @param dbCtrl Database controller for this store
   * @param storage StorageEntity
   * @param hostGroup HostGroup
   * @return HostGroupEntity
   * @throws RipException RipException
   */
  public static HostGroupEntity createHostGroupEntity(DatabaseController dbCtrl,
      StorageEntity storage, HostGroup hostGroup) throws RipException {
    HostGroupEntity hostGroupEntity =
        HostGroupEntityUtil.hostGroupToHostGroupEntity(storage, hostGroup);
    PortObjectIdModel portObjectIdModel =
        PortUpdaterUtils.createPortObjectIdModel(hostGroup.getPortId());
    // The port must already be cached, because its UK links the host group row to it. Without it,
    // SearchException is thrown and no entity is made.
    PortEntity portEntity = PortUpdaterUtils.getPortEntity(dbCtrl, storage.getDevId(),
        portObjectIdModel);
    if (portEntity != null) {
      hostGroupEntity.setPortUk(portEntity.getUk());
      return hostGroupEntity;
    } else {
      LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
      throw new SearchException(msg);
    }
  }

  /**
   * Create HosGroupEntity
   * @param dbCtrl Database controller for this store
   * @param storage StorageEntity
   * @param hostGroup HostGroup
   * @param originHostGroupEntity Original entity
   * @return HostGroupEntity
   * @throws RipException RipException
   */
  public static HostGroupEntity createHostGroupEntity(DatabaseController dbCtrl,
      StorageEntity storage, HostGroup hostGroup,
      HostGroupEntity originHostGroupEntity) throws RipException {
    HostGroupEntity hostGroupEntity =
        createHostGroupEntity(dbCtrl, storage, hostGroup);
    // Copying the UK over turns the freshly built entity into an update of the existing row rather
    // than a new row.
    hostGroupEntity.setUk(originHostGroupEntity.getUk());
    return hostGroupEntity;
  }

  /**
   * @param portId Port ID
   * @param hostGroupNumber HostGroupNumber
   * @return HostGroupObjectIdModel
   */
  public static HostGroupObjectIdModel createHostGroupObjectIdModel(
      String portId, Integer hostGroupNumber) {
    HostGroupObjectIdModel hostGroupObjectIdModel = new HostGroupObjectIdModel();
    hostGroupObjectIdModel.setPortId(portId);
    hostGroupObjectIdModel.setHostGroupNumber(hostGroupNumber);
    return hostGroupObjectIdModel;
  }
}
