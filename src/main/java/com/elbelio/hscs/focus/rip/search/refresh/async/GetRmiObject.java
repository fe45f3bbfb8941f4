/*
 * Collects a storage system's port, LU path, host group, FCoE, port attribute and iSCSI
 * information over RMI, for use by the search refresh. The constructor builds one fetch logic per
 * kind of data, all bound to the same manager context. call() first checks that the storage offers
 * the RMI API. It then reads the interface-style data over one connection and, only for series
 * that allow it, the key-value iSCSI data over a second connection. Each result is stored in a
 * field that a getter exposes, so callers should read the getters only after call() has returned.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetFcoePortInfoLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetHostGroupInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetLUPathIndexLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetPortAttributeLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetPortInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.iscsi.GetIscsiAllPortAddressLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.iscsi.GetIscsiPortNetworkConditionsLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager.GetAllIscsiPortLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager.GetIscsiAllPortAuthLogic;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.AccessInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiVersionException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.StorageInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceResourceGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVirtualLdev;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceFcoePortInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceLUPathIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortAttribute;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiAllPortAddress;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi.RmiIscsiPortNetworkConditions;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllIscsiPorts;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllPortIscsiAuthInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.ResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.VirtualLdevIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.enums.InternalRefreshStatus;
import com.elbelio.hscs.focus.rip.search.enums.RefreshMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 
 * RMIオブジェクト取得処理クラス
 * 
 */
public class GetRmiObject implements Callable<InternalRefreshStatus> {

    /**
     * Shared by all instances; call() uses it to log its entry and exit.
     */
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(GetRmiObject.class);

    // インスタンス変数
    private SearchRipManagerContext srip;
    /**
     * Supplies the storage used for the API availability check, the access settings, the column
     * logics and the interface connection.
     */
    private Authentication auth;

    // 判定クラス
    private ResourceGroupIdColumnLogic resourceGroupIdColumnLogic;
    /**
     * Like resourceGroupIdColumnLogic, this is asked through getAllRefreshMethod whether its data
     * is fetched by RMI on this storage.
     */
    private VirtualLdevIdColumnLogic virtualLdevIdColumnLogic;

    // RMIオブジェクト
    private List<RmiInterfacePortInfoDetail> portInfoDetailList = new ArrayList<RmiInterfacePortInfoDetail>();
    /**
     * All result fields start as empty containers, so a getter returns an empty value rather than
     * null when a fetch is skipped or call() returns early.
     */
    private List<RmiInterfaceLUPathIndex> luPathIndexList = new ArrayList<RmiInterfaceLUPathIndex>();
    private List<RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailList = new ArrayList<RmiInterfaceHostGroupInfoDetail>();
    private List<RmiInterfaceFcoePortInfo> fcoePortInfoList = new ArrayList<RmiInterfaceFcoePortInfo>();
    private List<RmiInterfacePortAttribute> portAttributeList = new ArrayList<RmiInterfacePortAttribute>();
    /**
     * The four key-value results keep these empty instances unless getKeyValueObject runs, which
     * depends on the storage series.
     */
    private RmiAllIscsiPorts allIscsiPorts = new RmiAllIscsiPorts();
    private RmiIscsiAllPortAddress iscsiAllPortAddress = new RmiIscsiAllPortAddress();
    private RmiIscsiPortNetworkConditions iscsiPortNetworkConditions = new RmiIscsiPortNetworkConditions();
    private RmiAllPortIscsiAuthInfo allPortIscsiAuthInfo = new RmiAllPortIscsiAuthInfo();
    /**
     * Replaced only when the resource group column's refresh method is RMI.
     */
    private List<RmiInterfaceResourceGroup> resourceGroupList = new ArrayList<RmiInterfaceResourceGroup>();
    private List<RmiInterfaceVirtualLdev> virtualLdevList = new ArrayList<RmiInterfaceVirtualLdev>();

    // RMIロジック
    private GetPortInfoDetailLogic getPortInfoDetailLogic;
    /**
     * Some of these logics are queried for port id lists after their fetch has run, so they are
     * kept as fields rather than created per call.
     */
    private GetLUPathIndexLogic getLUPathIndexLogic;
    private GetHostGroupInfoDetailLogic getHostGroupInfoDetailLogic;
    private GetFcoePortInfoLogic getFcoePortInfoLogic;
    private GetPortAttributeLogic getPortAttributeLogic;
    private GetAllIscsiPortLogic getAllIscsiPortLogic;
    private GetIscsiAllPortAddressLogic getIscsiAllPortAddressLogic;
    private GetIscsiPortNetworkConditionsLogic getIscsiPortNetworkConditionsLogic;
    private GetIscsiAllPortAuthLogic getIscsiAllPortAuthLogic;

    // RMI関連情報
    private StorageInfo storageInfo;
    /**
     * Both are built in call() just before the fetches and are needed only by getKeyValueObject,
     * so that method must not run before call() has set them.
     */
    private AccessInfo accessInfo;

    /**
     * コンストラクタ
     * 
     * @param srip
     * @param auth
     */
    public GetRmiObject(SearchRipManagerContext srip, Authentication auth) {
        // Only stores references and builds helpers; no RMI call is made until call().
        this.srip = srip;
        this.auth = auth;

        // 判定クラス設定
        resourceGroupIdColumnLogic = new ResourceGroupIdColumnLogic(auth
                .getStorage());
        // Both column logics are bound to the storage taken from auth at construction time.
        virtualLdevIdColumnLogic = new VirtualLdevIdColumnLogic(auth
                .getStorage());

        // RMIロジッククラス生成
        getPortInfoDetailLogic = new GetPortInfoDetailLogic(
                srip.getRipManagerContext());
        // Every RMI logic receives the same manager context.
        getLUPathIndexLogic = new GetLUPathIndexLogic(
                srip.getRipManagerContext());
        getHostGroupInfoDetailLogic = new GetHostGroupInfoDetailLogic(
                srip.getRipManagerContext());
        getFcoePortInfoLogic = new GetFcoePortInfoLogic(
                srip.getRipManagerContext());
        getPortAttributeLogic = new GetPortAttributeLogic(
                srip.getRipManagerContext());
        getAllIscsiPortLogic = new GetAllIscsiPortLogic(
                srip.getRipManagerContext());
        getIscsiAllPortAddressLogic = new GetIscsiAllPortAddressLogic(
                srip.getRipManagerContext());
        getIscsiPortNetworkConditionsLogic = new GetIscsiPortNetworkConditionsLogic(
                srip.getRipManagerContext());
        getIscsiAllPortAuthLogic = new GetIscsiAllPortAuthLogic(
                srip.getRipManagerContext());
    }

    // getter
    public List<RmiInterfacePortInfoDetail> getPortInfoDetailList() {
        // Returns the field itself, so the caller sees the list that the last call() stored.
        return portInfoDetailList;
    }

    public List<RmiInterfaceLUPathIndex> getLUPathIndex() {
        return luPathIndexList;
    }

    public List<RmiInterfaceHostGroupInfoDetail> getHostGroupInfoDetail() {
        return hostGroupInfoDetailList;
    }

    public List<RmiInterfaceFcoePortInfo> getFcoePortInfo() {
        return fcoePortInfoList;
    }

    public List<RmiInterfacePortAttribute> getPortAttributeList() {
        return portAttributeList;
    }

    public RmiAllIscsiPorts getAllIscsiPort() {
        return allIscsiPorts;
    }

    public RmiIscsiAllPortAddress getIscsiAllPortAddress() {
        return iscsiAllPortAddress;
    }

    public RmiIscsiPortNetworkConditions getIscsiPortNetworkConditions() {
        return iscsiPortNetworkConditions;
    }

    public RmiAllPortIscsiAuthInfo getAllPortIscsiAuthInfo() {
        return allPortIscsiAuthInfo;
    }

    public List<RmiInterfaceResourceGroup> getResourceGroupList() {
        return resourceGroupList;
    }

    public List<RmiInterfaceVirtualLdev> getVirtualLdevList() {
        return virtualLdevList;
    }

    /* (非 Javadoc)
     * @see java.util.concurrent.Callable#call()
     */
    @Override
    public InternalRefreshStatus call() throws RipException {
        // Used to pair the beginMethod and endMethod log entries.
        final String METHOD_NAME = "call";
        logger.beginMethod(METHOD_NAME);
        InternalRefreshStatus resultStatus = InternalRefreshStatus.Failed;

        try {

            // RMIのAPIが実行できるかどうかの確認
            if (!InterfaceAnalyzer.getInstance().availableRmiApi(
                    auth.getStorage())) {
                // 処理しない場合は成功扱い
                resultStatus = InternalRefreshStatus.Succeeded;
                // When the storage cannot use the RMI API, nothing is fetched and every getter
                // keeps its empty default, yet the refresh still counts as a success.
                return resultStatus;
            }

            // アクセス設定の生成
            storageInfo = new StorageInfo(auth.getStorage().getModel(), auth
                    .getStorage().getSerialNumber());
            // Resolved from the storage and the manager context; the key-value connection is
            // opened with it.
            accessInfo = RmiUtils.getBackendAccessInfo(auth.getStorage(), srip
                    .getRipManagerContext());

            // Interfaceのオブジェクトを取得
            getInterfaceObject();
            // Key-Value系のRMI APIの実行
            if (RmiUtils.canExecuteKeyValue(auth.getStorage().getModel()
                    .getSeries())) {
                // Interface data is always fetched first; key-value data follows only when the
                // storage model's series passes canExecuteKeyValue.
                getKeyValueObject();
            }

            // Reached only when both fetch steps complete without throwing; any exception leaves
            // call() before this line and propagates to the caller.
            resultStatus = InternalRefreshStatus.Succeeded;
        } finally {

            // Runs in finally so that the method's exit is logged on both normal return and
            // exception.
            logger.endMethod(METHOD_NAME);
        }
        return resultStatus;
    }

    /**
     * InterfaceRMIの情報を取得する
     * 
     * @throws RipException
     */
    private void getInterfaceObject() throws RipException {
        // All interface fetches share this one connection, and try-with-resources closes it
        // whether the fetches succeed or throw.
        try (IRmiInterfaceConnection conn = srip.getRipManagerContext()
                .getRmiApiCtrl().openInterfaceConnection(auth)) {

            // 情報取得の実行
            portInfoDetailList = getPortInfoDetailLogic
                    .getPortInfoDetail(conn);
            // LU path and host group fetches take the port id list from getPortInfoDetailLogic, so
            // the port detail fetch must run before them.
            luPathIndexList = getLUPathIndexLogic.getLuPathIndex(conn,
                    getPortInfoDetailLogic.getPortIdList());
            hostGroupInfoDetailList = getHostGroupInfoDetailLogic
                    .getHostGroupInfoDetail(conn,
                            getPortInfoDetailLogic.getPortIdList());
            // The FCoE and port attribute fetches take no port id list and depend only on the open
            // connection.
            fcoePortInfoList = getFcoePortInfoLogic.getFcoePortInfo(conn);
            portAttributeList = getPortAttributeLogic.getPortAttribute(conn);

            // RMIの実行(リソースグループ更新情報)
            RefreshMethod refreshMethod = resourceGroupIdColumnLogic
                    .getAllRefreshMethod();
            // Resource groups are read over the same connection only when the column logic chooses
            // RMI; with any other method the list keeps its earlier value.
            if (refreshMethod == RefreshMethod.RMI) {
                resourceGroupList = srip.getRipManagerContext().getRmiApiCtrl()
                        .invoke(conn, RmiInterfaceResourceGroupMeta.RSGgetRsgsEx,
                                RmiInterfaceResourceGroup.class);
            }
            // RMIの実行(仮想LDEV情報)
            refreshMethod = virtualLdevIdColumnLogic.getAllRefreshMethod();
            // The virtual LDEV list follows the same rule, decided by its own column logic.
            if (refreshMethod == RefreshMethod.RMI) {
                virtualLdevList = srip.getRipManagerContext().getRmiApiCtrl()
                        .invoke(conn, RmiInterfaceResourceGroupMeta.HUVMgetVirtualLDEVs,
                                RmiInterfaceVirtualLdev.class);
            }
        } catch (RmiInvocationException e) {
            // An RMI failure becomes a SearchException; if it carries an RmiError, that error's
            // English message goes into the text, otherwise a common refresh error message is
            // used. Other exceptions pass through unconverted.
            RmiError rmiError = e.getRmiError();
            if (rmiError != null) {
                throw new SearchException(
                        RipMessage.get().SEARCH_REFRESH_GET_RMI_ERROR(
                                e.getRmiError().getErrMsgEn()), e);
            } else {
                throw new SearchException(RipMessage.get()
                        .SEARCH_REFRESH_COMMON_ERROR(), e);
            }

        }
    }
    
    /**
     * KeyValueRMIの情報を取得する
     * 
     * @throws RipException
     */
    private void getKeyValueObject() throws RipException {
        // Opened with the access and storage settings prepared in call(), not with auth as the
        // interface connection is.
        try (IRmiKeyValueConnection conn = srip.getRipManagerContext()
                .getRmiApiCtrl().openKeyValueConnection(accessInfo,
                        storageInfo)) {

            // 情報取得の実行
            allIscsiPorts = getAllIscsiPortLogic.getAllIscsiPorts(conn);

            // Besides returning addresses, this logic supplies the port id list used by the next
            // fetch, so it must run first.
            iscsiAllPortAddress = getIscsiAllPortAddressLogic
                    .getIscsiAllPortAddress(conn);

            // Network conditions are requested only for the port ids gathered by the address
            // fetch.
            iscsiPortNetworkConditions = getIscsiPortNetworkConditionsLogic
                    .getIscsiPortNetworkConditions(conn,
                            getIscsiAllPortAddressLogic.getPortIdList());
            // The authentication fetch uses only the connection.
            allPortIscsiAuthInfo = getIscsiAllPortAuthLogic
                    .getIscsiAllPortAuth(conn);

        } catch (RmiVersionException e) {
            // バージョン例外は変換せずにそのまま送出
            throw e;

        } catch (RmiInvocationException e) {
            // Converted the same way as in getInterfaceObject: the RmiError's English message when
            // one is present, otherwise the common refresh error.
            RmiError rmiError = e.getRmiError();
            if (rmiError != null) {
                throw new SearchException(
                        RipMessage.get().SEARCH_REFRESH_GET_RMI_ERROR(
                                e.getRmiError().getErrMsgEn()), e);
            } else {
                throw new SearchException(RipMessage.get()
                        .SEARCH_REFRESH_COMMON_ERROR(), e);
            }
        }
    }
}
