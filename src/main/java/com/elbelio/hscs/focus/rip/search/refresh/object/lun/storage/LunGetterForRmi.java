/*
 * Builds the LUN rows for a refresh from a storage system's RMI interface. getStorageData first
 * calls getInterfaceObject, which opens an RMI connection and reuses the port detail map and port
 * list cached in the refresh's shared storage data. When either is null, it fetches both and
 * stores them back, then reads the LU path index entries for those ports. Each path index entry
 * whose port has a matching port detail becomes one LunEntity through generateLunEntity. The
 * entity is keyed by the port display name, host group and LUN. The two instance fields are filled
 * only by getInterfaceObject, so it must run before the loop reads them.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.lun.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetLUPathIndexLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetPortInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.handler.lun.LunObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.StorageDataMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * LUNテーブルリフレッシュ時にストレージ装置のRMI I/Fから情報を取得するための機能を有するクラスです。
 */
public class LunGetterForRmi extends BaseLunGetterForStorage {
    /** LOGGER */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LunGetterForRmi.class);

    /** LUパスインデックステーブル */
    private List<RmiInterfaceLUPathIndex> luPathIndexList;
    /** ポート情報詳細テーブル */
    private Map<String, RmiInterfacePortInfoDetail> portInfoDetailMap;

    /**
     * コンストラクタ
     * @param refreshCommonData リフレッシュ共有データ
     */
    public LunGetterForRmi(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * ストレージ装置内のLUN情報を取得します。<br>
     * ストレージからの取得には、RMI I/Fを利用します。<br>
     * @throws RipException ユーザ例外
     * @return ストレージからの取得データ
     */
    @Override
    protected List<LunEntity> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        try {
            List<LunEntity> resultLunList = new ArrayList<LunEntity>();

            // Must run first because it sets luPathIndexList and portInfoDetailMap, which are null
            // until then. The RMI connection is closed when it returns, so the loop below only
            // works on data already fetched.
            getInterfaceObject();

            RmiInterfacePortInfoDetail relatedPort = null;
            String portId = null;
            LunEntity lunEntity = null;

            for (RmiInterfaceLUPathIndex luPathIndex : luPathIndexList) {
                // The port detail map is keyed by the decimal string of the numeric port id, so
                // port id 5 looks up the key "5". An entry whose port is missing from the map is
                // skipped, so no row is made without a port name.
                relatedPort = portInfoDetailMap.get(String.valueOf(luPathIndex.getPortId()));
                if (relatedPort == null) {
                    continue;
                }
                // The stored port id is the port's display name, not the numeric id used for the
                // lookup above.
                portId = relatedPort.getPortDisplayName();
                // LDEV番号をストレージで変換する
                int ldevNumber = StorageUtil.convertLdevNumber(luPathIndex.getDkc(), luPathIndex.getCu(),
                        luPathIndex.getLdev());
                lunEntity = generateLunEntity(luPathIndex, portId, ldevNumber);
                resultLunList.add(lunEntity);
            }

            return resultLunList;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * ストレージ装置内のLUN情報を取得します。<br>
     * 本クラスではサポートしていません。<br>
     * @param objectId オブジェクトID
     * @throws RipException ユーザ例外
     * @return ストレージからの取得データ
     */
    @Override
    protected List<LunEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Per-object retrieval is not offered over RMI, and any call fails with the exception from
        // Assert.unsupported.
        throw Assert.unsupported();
    }

    /**
     * インターフェースのオブジェクトを取得する。<br>
     * @throws RipException ユーザ例外
     */
    private void getInterfaceObject() throws RipException {
        SearchRipManagerContext srip = this.refreshCommonData.getContext();
        try (IRmiInterfaceConnection rmiConnection = srip.getRipManagerContext().getRmiApiCtrl()
                .openInterfaceConnection(this.refreshCommonData.getRestAuth().getAuth())) {

            // Port data lives in the refresh's shared storage data, so a later call in the same
            // refresh can reuse it. It is loaded here only when the map or the list is missing.
            portInfoDetailMap = this.refreshCommonData.getAllRefreshData().getAllRefreshStorageData()
                    .getPortInfoDetailMaps();
            List<Short> portList = this.refreshCommonData.getAllRefreshData().getAllRefreshStorageData().getPortList();
            if (portInfoDetailMap == null || portList == null) {
                // Both values come from this one logic instance, with getPortIdList read after
                // getPortInfoDetail has run. Both are then written back, so later reads of the
                // shared data find them set.
                GetPortInfoDetailLogic getPortInfoDetailLogic = new GetPortInfoDetailLogic(srip.getRipManagerContext());
                portInfoDetailMap = StorageDataMapper.PORT_INFO_DETAIL
                        .storageDataMap(getPortInfoDetailLogic.getPortInfoDetail(rmiConnection));
                portList = getPortInfoDetailLogic.getPortIdList();
                this.refreshCommonData.getAllRefreshData().getAllRefreshStorageData().setPortList(portList);
                this.refreshCommonData.getAllRefreshData().getAllRefreshStorageData()
                        .setPortInfoDetailMaps(portInfoDetailMap);
            }

            GetLUPathIndexLogic getLUPathIndexLogic = new GetLUPathIndexLogic(srip.getRipManagerContext());
            // The path index is fetched on every call over the still-open connection and limited
            // to the ports in portList.
            luPathIndexList = getLUPathIndexLogic.getLuPathIndex(rmiConnection, portList);
        }
    }

    /**
     * LUパスインデックスから、DBに記録するLunEntityを生成する。<br>
     * @param luPathIndex LUパスインデックス
     * @param portId PORT-ID
     * @param ldevNumber LDEVを内部用で表したもの
     * @throws RestException 変換に失敗した場合
     * @return 生成されたデータ
     */
    private LunEntity generateLunEntity(RmiInterfaceLUPathIndex luPathIndex, String portId, int ldevNumber)
            throws RestException {
        LunEntity lunEntity = new LunEntity();

        Lun lun = new Lun();

        // The device id comes from the authenticated storage, so every entity from one
        // getStorageData call carries the same device id.
        lunEntity.setStorageDeviceId(this.refreshCommonData.getRestAuth().getStorage().getDevId());

        // The temporary Lun carries only the port display name, host group and LUN number. These
        // are the inputs for the LUN object id stored as lunId, and the Lun itself is not kept.
        lun.setPortId(portId);
        // The casts narrow the path index's host group id and LUN to int for the REST model.
        lun.setHostGroupNumber((int) luPathIndex.getHostGroupId());
        lun.setLun((int) luPathIndex.getLun());
        lunEntity.setLunId(LunObjectIdUtil.makeObjectIdForLun(lun));
        lunEntity.setLun((int) luPathIndex.getLun());
        lunEntity.setLdevIdForInternalUse(ldevNumber);

        return lunEntity;
    }

}
