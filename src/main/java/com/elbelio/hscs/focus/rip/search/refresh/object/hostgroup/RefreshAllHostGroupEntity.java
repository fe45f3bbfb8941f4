/*
 * Runs the full refresh of host group records for one storage. It fetches every defined host group
 * from the storage, groups them by port, and writes one list of records per port. When the
 * IS_DEFINED column is supported, each port's list is padded with placeholder records, so every
 * number from 0 to 254 on that port gets a row. The defined numbers found on each port are also
 * stored in the host-group map of the common refresh data, replacing any earlier entry for that
 * port.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.search.db.model.HostGroupEntity;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional.HostGroupEntityIsDefinedColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.hostgroup.additional.HostGroupEntityResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BaseAllTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.storage.HostGroupGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.hostgroup.storage.HostGroupGetterForRmi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * HostGrpoup(t_cm_hostgroup)テーブルに関するストレージの情報取得とレコード作成を行うコンフィギュレーションとの差分更新です。<br>
 *
 */
public class RefreshAllHostGroupEntity extends BaseAllTableUpdater {
  /** ロガーです。 */
  private static ICommonLogger logger = CommonLoggerFactory
      .getLogger(RefreshAllHostGroupEntity.class);

  /** ホストグループ番号の最大値 */
  private static final int HOST_GROUP_MAX_NUMBER = 255;

  /** HOSTGROUPに関する共通のREFRESHデータです。 */
  private Map<String, List<Integer>> commonHostgroupMap;

  /** T_CM_HOSTGROUPテーブルの追加カラム(RESOURCE_GROUP_ID)に関するロジックです。 */
  private HostGroupEntityResourceGroupIdColumnLogic additionalResourceGroupIdColumnLogic;

  /** T_CM_HOSTGROUPテーブルの追加カラム(IS_DEFINED)に関するロジックです。 */
  private HostGroupEntityIsDefinedColumnLogic additionalIsDefinedColumnLogic;

  /** HostGroupEntityCreatorのクラスインスタンス */
  private HostGroupEntityCreator hostGroupEntityCreator;

  /**
   * 引数の条件を設定し RefreshAllHostGroupEntity クラスのインスタンスを生成します。<br>
   *
   * @param refreshCommonData REFRESH処理の共通データです。
   */
  public RefreshAllHostGroupEntity(RefreshCommonData refreshCommonData) {
    super(refreshCommonData);

    StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
    RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
    Authentication auth = refreshCommonData.getRestAuth().getAuth();

    // This map belongs to the common refresh data, so the per-port lists that
    // createHostGroupEntityList puts into it can be seen by any other code holding the same
    // refresh data.
    commonHostgroupMap = refreshCommonData.getAllRefreshData().getAllRefreshStorageData()
        .getHostGroupMap();
    additionalResourceGroupIdColumnLogic = new HostGroupEntityResourceGroupIdColumnLogic(storage,
        ripContext, auth);
    additionalIsDefinedColumnLogic = new HostGroupEntityIsDefinedColumnLogic(storage, ripContext,
        auth);

    // The creator receives the same two column-logic instances this class checks. The padding
    // decision in createHostGroupEntityList and the IS_DEFINED value the creator sets therefore
    // follow one answer.
    hostGroupEntityCreator = new HostGroupEntityCreator(additionalResourceGroupIdColumnLogic,
        additionalIsDefinedColumnLogic);
  }

  /**
   * HostGrpoup(t_cm_hostgroup)テーブルに関するストレージの情報に基づいて、コンフィギュレーションの差分更新を行います。<br>
   *
   * @throws RipException ストレージAPIのレスポンス取得処理に失敗した場合にスローされます。
   */
  @Override
  public void execute() throws RipException {
    final String METHOD_NAME = "execute";
    logger.beginMethod(METHOD_NAME);
    try {
      BaseStorageGetter<HostGroupEntity> hostGroupGetter = null;
      // RMI is checked first, so if both methods are listed the RMI getter is used; if neither is
      // listed, the result of Assert.fail() is thrown.
      if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RMI)) {
        hostGroupGetter = new HostGroupGetterForRmi(refreshCommonData);
      } else if (refreshCommonData
          .getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
        hostGroupGetter = new HostGroupGetterForRestConnection(refreshCommonData);
      } else {
        throw Assert.fail();
      }
      List<HostGroupEntity> definedHostGroupEntityList = hostGroupGetter.execute();

      // Builds a map of port ID to (host group number to entity). A second entity with the same
      // port and number replaces the first.
      Map<String, Map<Integer, HostGroupEntity>> hostGroupEntityMap = new HashMap<>();
      for (HostGroupEntity hostGroupEntity : definedHostGroupEntityList) {
        Map<Integer, HostGroupEntity> portHostGroupMap = hostGroupEntityMap
            .get(hostGroupEntity.getPortId());
        if (portHostGroupMap == null) {
          portHostGroupMap = new HashMap<Integer, HostGroupEntity>();
          hostGroupEntityMap.put(hostGroupEntity.getPortId(), portHostGroupMap);
        }
        portHostGroupMap.put(hostGroupEntity.getHostGroupNumber(), hostGroupEntity);
      }

      // Only ports with at least one defined host group appear here, so a port with none gets no
      // rows written and no entry in the shared map.
      for (Entry<String, Map<Integer, HostGroupEntity>> portMap : hostGroupEntityMap.entrySet()) {
        List<HostGroupEntity> hostGroupEntityList = createHostGroupEntityList(portMap);
        write(HostGroupEntity.class, hostGroupEntityList);
      }
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }

  /**
   * 定義済のHostGroupEntityリストと未定義のHostGroupEntityリストを作成し、それらを連結して返します。<br>
   * <p>
   * <pre>
   * 以下の処理を行って、定義済のHostGroupEntityリストと未定義のHostGroupEntityリストを作成します。
   * 　(1)引数で渡されたホストグループのマップから、ホストグループ番号をキーに、HostGroupEntityを取得
   * 　(2)HostGroupEntityが取得できた場合
   * 　　　(2-1)共通のREFRESHデータを作成するために、定義済HostGroupEntityに設定されたホストグループ番号を、共通のREFRESHデータ保管用リストに追加
   * 　　　(2-2)HostGroupEntityリストに追加
   * 　(3)HostGroupEntityが取得できず、IS_DEFINEDカラムがサポートされている場合
   * 　　　(3-1)ホストグループ番号から未定義のHostGrpoupEntityを作成し、HostGroupEntityリストに追加
   * 　(4)(1)～(3)をホストグループ番号の数だけ繰り返す
   * 　(5)共通のREFRESHデータに引数で渡されたポートIDと共通のREFRESHデータ保管用リストを登録
   * 　(6)HostGroupEntityリストを返す
   * </pre>
   *
   * @param portMap ホストグループ情報のマップ
   * @return HostGrpoupEntityリスト定義済みと未定義のホストグループのHostGrpoupEntityのリストを連結したもの
   * @throws RestException RESTエラー
   */
  private List<HostGroupEntity> createHostGroupEntityList(
      Entry<String, Map<Integer, HostGroupEntity>> portMap) throws RestException {
    List<Integer> definedHostGroupList = new ArrayList<>();
    List<HostGroupEntity> hostGroupEntityList = new ArrayList<>();
    Map<Integer, HostGroupEntity> hostgroupMap = portMap.getValue();

    // Numbers 0 to 254 are scanned in order, so each written list is sorted by host group number.
    // An entity whose number lies outside that range is never looked up and is left out.
    for (int i = 0; i < HOST_GROUP_MAX_NUMBER; i++) {
      HostGroupEntity hostGroupEntity = hostgroupMap.get(i);
      if (hostGroupEntity != null) {
        // Only numbers actually found are recorded as defined; placeholders are not. For example,
        // with groups 0 and 3 on a port, the stored list is [0, 3].
        definedHostGroupList.add(hostGroupEntity.getHostGroupNumber());
      } else if (!additionalIsDefinedColumnLogic.isSupportedColumn()) {
        continue;
      } else {
        hostGroupEntity = hostGroupEntityCreator.createUndefinedHostGroupEntity(
            refreshCommonData.getRestAuth().getStorage(), portMap.getKey(), i);
      }
      hostGroupEntityList.add(hostGroupEntity);
    }

    // Stored once the scan is done, replacing any list already held for this port key.
    commonHostgroupMap.put(portMap.getKey(), definedHostGroupList);

    return hostGroupEntityList;
  }

}
