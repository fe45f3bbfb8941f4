/*
 * Builds HostGroupEntity rows for the host group table from HostGroup data, and stamps each row
 * with the device ID of the storage passed in. Both public methods end in the same mapping step,
 * so a placeholder for an undefined host group gets the same column handling as a real one. The
 * two column-logic objects decide whether the optional RESOURCE_GROUP_ID and IS_DEFINED columns
 * are filled. When a column is not supported, its setter is never called and the field keeps
 * whatever the new entity holds.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional.HostGroupEntityIsDefinedColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional.HostGroupEntityResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.utils.HostGroupEntityCreatorUtils;

/**
 * HostGrpoup(t_cm_hostgroup)テーブルのレコードの作成に関するロジックです。<br>
 */
public class HostGroupEntityCreator {

  /**
   * 引数の条件を設定し HostGroupEntityCreator クラスのインスタンスを生成します。<br>
   * @param additionalResourceGroupIdColumnLogic T_CM_HOSTGROUPテーブルの追加カラム(RESOURCE_GROUP_ID)に関するロジックです。
   * @param additionalIsDefinedColumnLogic T_CM_HOSTGROUPテーブルの追加カラム(IS_DEFINED)に関するロジックです。
   */
  public HostGroupEntityCreator(
      HostGroupEntityResourceGroupIdColumnLogic additionalResourceGroupIdColumnLogic,
      HostGroupEntityIsDefinedColumnLogic additionalIsDefinedColumnLogic) {
    // The callers shown pass in the same column-logic instances they check themselves, so this
    // class and its caller agree on which optional columns exist.
    this.additionalResourceGroupIdColumnLogic = additionalResourceGroupIdColumnLogic;
    this.additionalIsDefinedColumnLogic = additionalIsDefinedColumnLogic;
  }

  /** T_CM_HOSTGROUPテーブルの追加カラム(RESOURCE_GROUP_ID)に関するロジックです。 */
  private HostGroupEntityResourceGroupIdColumnLogic additionalResourceGroupIdColumnLogic;

  /** T_CM_HOSTGROUPテーブルの追加カラム(IS_DEFINED)に関するロジックです。 */
  private HostGroupEntityIsDefinedColumnLogic additionalIsDefinedColumnLogic;

  /**
   * HostGrpoup(t_cm_hostgroup)テーブル1レコード分のレコードを作成します。<br>
   *
   * @param storage     ストレージ情報です
   * @param hostGroup   HostGroupBean1件分
   * @return HostGrpoupEntity1レコード分
   */
  public HostGroupEntity hostGroupToHostGroupEntity(StorageEntity storage, HostGroup hostGroup) {
    HostGroupEntity hostGroupEntity = new HostGroupEntity();

    hostGroupEntity.setHostGroupId(hostGroup.getHostGroupId());
    hostGroupEntity.setHostGroupName(hostGroup.getHostGroupName());
    hostGroupEntity.setHostMode(hostGroup.getHostMode());
    hostGroupEntity.setIscsiName(hostGroup.getIscsiName());
    hostGroupEntity.setIscsiTargetDirection(hostGroup.getIscsiTargetDirection());
    hostGroupEntity.setAuthenticationMode(hostGroup.getAuthenticationMode());
    hostGroupEntity.setHostGroupNumber(hostGroup.getHostGroupNumber());
    hostGroupEntity.setPortId(hostGroup.getPortId());
    hostGroupEntity.setHostModeOptions(hostGroup.getHostModeOptions());
    // The device ID comes from the storage argument, not from the host group, so each row is tied
    // to the storage being refreshed.
    hostGroupEntity.setStorageDeviceId(storage.getDevId());

    if (additionalResourceGroupIdColumnLogic.isSupportedColumn()) {
      hostGroupEntity.setResourceGroupId(hostGroup.getResourceGroupId());
    }
    if (additionalIsDefinedColumnLogic.isSupportedColumn()) {
      // A missing IS_DEFINED value is read as defined: a host group reported without the flag gets
      // true, and only an explicit false stays false.
      if (hostGroup.getIsDefined() != null) {
        hostGroupEntity.setIsDefined(hostGroup.getIsDefined());
      } else {
        hostGroupEntity.setIsDefined(true);
      }
    }

    return hostGroupEntity;
  }

  /**
   * 未定義になったHOSTGROUPから新たに未定義ホストグループのHOSTGROUPオブジェクトを作成します。
   * @param storage ストレージ情報です
   * @param portId ポートID
   * @param hostGroupNumber ホストグループ番号
   * @return 未定義ホストグループのHOSTGROUPオブジェクト
   * @throws RestException RESTエラー
   */
  public HostGroupEntity createUndefinedHostGroupEntity(StorageEntity storage, String portId,
      Integer hostGroupNumber) throws RestException {

    HostGroup hostGroup = new HostGroup();

    hostGroup.setPortId(portId);
    hostGroup.setHostGroupNumber(hostGroupNumber);

    // The host group ID is built from the port ID and host group number through the object ID
    // model, so a placeholder gets the same ID as a defined group at that port and number.
    HostGroupObjectIdModel hostGroupObjectIdModel = HostGroupEntityCreatorUtils
        .createHostGroupObjectIdModel(portId, hostGroupNumber);
    hostGroup.setHostGroupId(FwUtil.createObjectId(hostGroupObjectIdModel));
    // Placeholders carry the name "-" and, when the IS_DEFINED column exists, the flag false.
    // Fields not set here, such as host mode or resource group ID, are copied through as the fresh
    // HostGroup returns them.
    hostGroup.setHostGroupName("-");
    if (additionalIsDefinedColumnLogic.isSupportedColumn()) {
      hostGroup.setIsDefined(false);
    }

    return hostGroupToHostGroupEntity(storage, hostGroup);
  }
}
