/*
 * Builds the host iSCSI records for a storage reached over RMI. It first loads a port detail map
 * through an Interface API connection and an iSCSI port map through a KeyValue API connection.
 * Each map is taken from the refresh's shared storage data when present, and stored there after it
 * is fetched, so later getters in the same refresh can reuse it. getStorageData then joins the two
 * maps by port id: each remote iSCSI name on a matched port yields one IscsiEntity, and each of
 * that name's targets yields one HostIscsiEntity. Lookup by object id is unsupported.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetPortInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager.GetAllIscsiPortLogic;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllIscsiPorts;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiPort;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiTarget;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiRemoteIscsiNames;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.HbaIscsiObjectIdUtill;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.StorageDataMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostIscsiGetterForRmi extends BaseHostIscsiGetterForStorage {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostIscsiGetterForRmi.class);

    /** ポート情報のMAP */
    private Map<String, RmiInterfacePortInfoDetail> portInfoDetailMap = new HashMap<>();

    /** iSCSIポート情報のMAP */
    private Map<String, RmiIscsiPort> iscsiPortMap = new HashMap<>();

    /**
     * コンストラクタ。
     * 
     * @param refreshCommonData リフレッシュ用データ
     */
    public HostIscsiGetterForRmi(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * Both loaders must run before the loop, because the loop reads the two maps they fill.
     */
    @Override
    protected List<HostIscsiEntity> getStorageData() throws RipException {
        // @formatter:off
        String METHOD_NAME = "getStorageData";
        // @formatter:on
        logger.beginMethod(METHOD_NAME);

        // The finally block writes the end-of-method log even when a loader or entity builder
        // throws.
        try {
            // Interface APIより、ポート情報を取得しポート情報マップに設定する。
            getInterfaceObject();

            // KeyValue APIより、iSCSIポート情報リストを取得しMAPに設定する。
            getKeyValueObject();
            RmiInterfacePortInfoDetail portInfoDetail = null;
            RmiIscsiPort iscsiPort = null;
            IscsiEntity iscsiEntity = null;

            List<HostIscsiEntity> hostIscsiEntityList = new ArrayList<>();
            // iscsiPortMap is keyed by the port id as a string, and each value is one port.
            for (Map.Entry<String, RmiIscsiPort> iscsiPortEntry : iscsiPortMap.entrySet()) {
                // ポート情報マップからiSCSIポートIDと対応するPort Information Detailsを取得する。
                iscsiPort = iscsiPortEntry.getValue();
                // The key is built with String.valueOf, the same form used when filling
                // iscsiPortMap, so both maps must key ports this way; a port with no detail entry
                // produces nothing.
                portInfoDetail = portInfoDetailMap.get(String.valueOf(iscsiPort.getId()));
                // ポート情報を取得できなかった場合は処理しない。
                if (portInfoDetail == null)
                    continue;

                // Every remote name creates and registers an IscsiEntity, even when it has no
                // targets.
                for (RmiRemoteIscsiNames iscsiName : iscsiPort.getRemoteIscsiNames()) {
                    // IscsiEntityを作成してMAPに登録する。
                    iscsiEntity = this.generateIscsiEntity(iscsiName);

                    // iSCSIターゲットの数で、データを作成する
                    for (RmiIscsiTarget iscsiTarget : iscsiName.getIscsiTargets()) {
                        // The port display name is passed as the port id, and the target id as the
                        // host group number. Example: one matched port with 2 names of 3 targets
                        // each adds 6 entities.
                        hostIscsiEntityList.add(this.generateHostIscsiEntity(portInfoDetail.getPortDisplayName(),
                                Integer.valueOf(iscsiTarget.getId()), iscsiEntity, iscsiName));
                    }
                }
            }
            // If the KeyValue API is unavailable, iscsiPortMap keeps its empty initial value and
            // the list comes back empty.
            return hostIscsiEntityList;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Refreshing a single object by id always throws.
     */
    @Override
    protected List<HostIscsiEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        throw Assert.unsupported();
    }

    /**
     * 指定されたAPIより各種オブジェクトを取得する。
     * 
     * @throws RipException
     */
    private void getInterfaceObject() throws RipException {
        SearchRipManagerContext srip = refreshCommonData.getContext();

        // The connection is opened before the cache check, so it is opened and closed even when
        // the cached map is reused.
        try (IRmiInterfaceConnection rmiConnection = srip.getRipManagerContext().getRmiApiCtrl()
                .openInterfaceConnection(refreshCommonData.getRestAuth().getAuth())) {
            portInfoDetailMap = refreshCommonData.getAllRefreshData().getAllRefreshStorageData()
                    .getPortInfoDetailMaps();
            // A null map means no earlier step in this refresh fetched port details, so they are
            // fetched here.
            if (portInfoDetailMap == null) {
                // APIより、ポート情報を取得しポート情報マップに設定する。
                GetPortInfoDetailLogic getPortInfoDetailLogic = new GetPortInfoDetailLogic(
                        srip.getRipManagerContext());
                portInfoDetailMap = StorageDataMapper.PORT_INFO_DETAIL
                        .storageDataMap(getPortInfoDetailLogic.getPortInfoDetail(rmiConnection));
                // The port id list is read from the same logic instance after getPortInfoDetail
                // has run, and is cached next to the map.
                refreshCommonData.getAllRefreshData().getAllRefreshStorageData()
                        .setPortList(getPortInfoDetailLogic.getPortIdList());
                refreshCommonData.getAllRefreshData().getAllRefreshStorageData()
                        .setPortInfoDetailMaps(portInfoDetailMap);
            }
        }
    }

    /**
     * 指定されたAPIより各種オブジェクトを取得する。
     * 
     * @throws RipException
     */
    private void getKeyValueObject() throws RipException {

        // A storage that lacks the KeyValue RMI API is skipped, and no connection is opened.
        if (!InterfaceAnalyzer.getInstance()
                .availableKeyValueRmiApi(refreshCommonData.getRestAuth().getStorage())) {
            // サポートしない場合、処理しない。
            return;
        }

        SearchRipManagerContext srip = refreshCommonData.getContext();

        Authentication auth = refreshCommonData.getRestAuth().getAuth();
        // The KeyValue connection is identified by the storage model and serial number, and
        // reaches the storage through the backend access info.
        StorageInfo storageInfo = new StorageInfo(auth.getStorage().getModel(), auth.getStorage().getSerialNumber());
        AccessInfo accessInfo = RmiUtils.getBackendAccessInfo(auth.getStorage(), srip.getRipManagerContext());
        try (IRmiKeyValueConnection rmiConnection = srip.getRipManagerContext().getRmiApiCtrl()
                .openKeyValueConnection(accessInfo, storageInfo);) {
            // iSCSIポート情報リストがまだ取得できていない場合はAPIより取得する
            iscsiPortMap = refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getIscsiPortMaps();
            // Only a null value triggers the fetch. An empty map is cached as well, so later calls
            // do not query the storage again.
            if (iscsiPortMap == null) {
                // iSCSIポート情報を取得するAPIのロジックを実行して結果を取得する。
                iscsiPortMap = new HashMap<>();
                GetAllIscsiPortLogic getAllIscsiPortLogic = new GetAllIscsiPortLogic(srip.getRipManagerContext());

                RmiAllIscsiPorts allIscsiPorts = getAllIscsiPortLogic.getAllIscsiPorts(rmiConnection);

                // iSCSIポート情報がある場合、ポートID毎にMAPに保存する。
                if (!allIscsiPorts.getData().isEmpty()) {
                    // Ports are keyed by String.valueOf(id) to match the lookup in getStorageData;
                    // if an id repeats, the last port wins.
                    for (RmiIscsiPort iscsi : allIscsiPorts.getIscsiPorts())
                        iscsiPortMap.put(String.valueOf(iscsi.getId()), iscsi);
                }
                // The new map is stored in the shared data for the rest of the refresh.
                refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setIscsiPortMaps(iscsiPortMap);
            }
        }
    }

    /**
     * ホストiSCSIのEntityを作成する。
     * 
     * @param portId ポートID
     * @param hostGroupNumber ホストグループ番号
     * @param iscsiEntity IscsiEntity
     * @param remoteIscsiNames 取得したiSCSI情報
     * @return 作成したHostIscsiEntity。
     */
    private HostIscsiEntity generateHostIscsiEntity(String portId, Integer hostGroupNumber, IscsiEntity iscsiEntity,
            RmiRemoteIscsiNames remoteIscsiNames) throws RestException {

        // The host iSCSI id is derived from an HbaIscsi that carries the port, host group number
        // and iSCSI name. Two entities that share all three get the same id.
        HostIscsiEntity hostIscsiEntity = new HostIscsiEntity();

        HbaIscsi iscsi = new HbaIscsi();
        iscsi.setPortId(portId);
        iscsi.setHostGroupNumber(hostGroupNumber);
        iscsi.setIscsiName(iscsiEntity.getIscsiName());

        hostIscsiEntity.setHostIscsiId(HbaIscsiObjectIdUtill.makeObjectIdForHbaIscsi(iscsi));

        // ホストiSCSIニックネーム作成
        String iscsiNickname = remoteIscsiNames.getNickName();
        // A null or empty nickname is stored as "-".
        if (iscsiNickname != null && !iscsiNickname.isEmpty()) {
            hostIscsiEntity.setIscsiNickname(iscsiNickname);
        } else {
            // nicknameが取得できなかった場合、"-"を設定する
            hostIscsiEntity.setIscsiNickname("-");
        }

        hostIscsiEntity.setStorageDeviceId(refreshCommonData.getRestAuth().getStorage().getDevId());

        return hostIscsiEntity;
    }

    /**
     * iSCSIEntityを作成する。
     * 
     * @param remoteIscsiNames iSCSI名情報
     * @return IscsiEntity
     */
    private IscsiEntity generateIscsiEntity(RmiRemoteIscsiNames remoteIscsiNames) {
        // The entity is registered in iscsiEntityMap under its iSCSI name. A name seen again, for
        // example on another port, replaces the earlier entry with an equal one.
        IscsiEntity iscsiEntity = new IscsiEntity();

        // リソース＿iSCSI．iSCSI名
        iscsiEntity.setIscsiName(remoteIscsiNames.getName());

        // iSCSI名をキーにMAPに登録する
        iscsiEntityMap.put(iscsiEntity.getIscsiName(), iscsiEntity);

        return iscsiEntity;
    }

}
