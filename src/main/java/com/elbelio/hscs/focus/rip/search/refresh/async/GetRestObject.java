/*
 * Gathers one storage system's ports, host groups, LUNs, HBA WWNs, HBA iSCSI names, pools,
 * resource groups, virtual LDEVs and virtual storages into list fields, running as a Callable task
 * for a database refresh. The constructor fixes the credentials that every REST call reuses.
 * call() picks a RAID Manager path or a REST path, fills the lists, and returns Succeeded, while
 * any exception leaves the task with the lists partly filled. Callers should read the getters only
 * after call() returns. Order matters on the REST path: ports are loaded before host groups, and
 * host groups before LUN and HBA data.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestCipherProxyException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.HostGroupClient;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.LdevClient;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.PortClient;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.ResourceGroupsClient;
import com.elbelio.hscs.focus.rip.rest.handler.port.logic.GetPortLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.model.v1.Port;
import com.elbelio.hscs.focus.rip.rest.model.v1.ResourceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PortObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.ResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.VirtualLdevIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.pool.additional.PoolTableSupportedVersionLogic;
import com.elbelio.hscs.focus.rip.search.enums.InternalRefreshStatus;
import com.elbelio.hscs.focus.rip.search.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.ModeSelector;
import com.elbelio.hscs.focus.rip.search.refresh.async.object.DefinedHostGroupMap;
import com.elbelio.hscs.focus.rip.search.refresh.async.object.HbaIscsiAllRefresh;
import com.elbelio.hscs.focus.rip.search.refresh.async.object.HbaWwnAllRefresh;
import com.elbelio.hscs.focus.rip.search.refresh.async.object.LunAllRefresh;
import com.elbelio.hscs.focus.rip.search.refresh.async.object.PoolAllRefresh;
import com.elbelio.hscs.focus.rip.search.refresh.async.object.RefreshDatabaseRequest;
import com.elbelio.hscs.focus.rip.search.refresh.async.object.VirtualStorageAllRefresh;
import com.elbelio.hscs.focus.rip.search.updater.FetchUpdaterUtils;
import com.elbelio.hscs.focus.rip.search.updater.port.logic.PortUpdaterUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * REST API を呼び出してオブジェクト情報を取得します。
 *
 */
public class GetRestObject implements Callable<InternalRefreshStatus> {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetRestObject.class);

    /**
     * Its RipManagerContext opens the RAID Manager channel and is passed on to the RAID Manager
     * pool fetch, so only the RAID Manager path uses this field.
     */
    private SearchRipManagerContext srip;
    /** REST認証情報 */
    private RestAuthentication restAuth;
    /** DBリフレッシュ要求 */
    private RefreshDatabaseRequest refreshDatabaseRequest;
    /** 認証情報 */
    private String[] authorization;
    /** リソースグループID反映方式判定ロジック */
    private ResourceGroupIdColumnLogic resourceGroupIdColumnLogic;
    /** 仮想LDEV ID反映方式判定ロジック */
    private VirtualLdevIdColumnLogic virtualLdevIdColumnLogic;

    // === 取得結果群を返却するためのデータ定義 ===============================================
    /** Port情報一覧 */
    private List<Port> portList = new ArrayList<Port>();
    /** HostGroup情報一覧 */
    private List<HostGroup> hostGroupList = new ArrayList<>();
    /** Lun情報一覧 */
    private List<Lun> lunList = new ArrayList<>();
    /** HbaWwn情報一覧 */
    private List<HbaWwn> hbaWwnList = new ArrayList<>();
    /** HbaIscsi情報一覧 */
    private List<HbaIscsi> hbaIscsiList = new ArrayList<>();
    /** Pool情報一覧 */
    private List<Pool> poolList = new ArrayList<>();
    /** ResourceGroup情報一覧 */
    private List<ResourceGroup> resourceGroupList = new ArrayList<>();
    /** VirtualLdev情報一覧 */
    private List<Ldev> virtualLdevList = new ArrayList<>();
    /** VirtualStorage情報一覧 */
    private List<VirtualStorage> virtualStorageList = new ArrayList<>();

    /**
     * コンストラクタ
     *
     */
    public GetRestObject(
            SearchRipManagerContext srip,
            RestAuthentication restAuth,
            RefreshDatabaseRequest refreshDatabaseRequest) {

        this.srip = srip;
        this.restAuth = restAuth;
        this.refreshDatabaseRequest = refreshDatabaseRequest;

        // The same Authentication supplies the storage for both column logics below and the user
        // ID and password for Basic credentials.
        Authentication auth = restAuth.getAuth();

        // リソースグループID反映方式判定ロジック
        resourceGroupIdColumnLogic = new ResourceGroupIdColumnLogic(auth.getStorage());
        // 仮想LDEVID反映方式判定ロジック
        virtualLdevIdColumnLogic = new VirtualLdevIdColumnLogic(auth.getStorage());

        // The length of the authorization array marks the scheme: one element holds a session
        // token, two hold user ID then password. The array goes unchanged to every REST client and
        // refresh helper in this class. A null request falls through to Basic credentials.
        if(refreshDatabaseRequest != null && refreshDatabaseRequest.isUsedSession()) {
            // セッション認証
            this.authorization = new String[1];
            // Token-only credentials apply only when the request says a session is in use.
            this.authorization[0] = refreshDatabaseRequest.getSession().getToken();
        } else {
            // Basic認証
            this.authorization = new String[2];
            // Index 0 is the user ID and index 1 is the password, which is the two-element form
            // the clients receive.
            this.authorization[0] = auth.getUserId();
            this.authorization[1] = auth.getUserPassword();
        }
    }

    /**
     * Steps run in a fixed order. First come ports and the mode-specific data, then resource
     * groups, virtual LDEVs and virtual storages. Each of the last three is fetched only when its
     * logic reports REST_CONNECTION, and this check happens in either connection mode.
     */
    @Override
    public InternalRefreshStatus call() throws RipException{

        Authentication auth = this.restAuth.getAuth();

        // 接続方式がRaid Managerか否か
        if(ModeSelector.isRaidManagerUse(auth.getStorage())){
            // RaidManager用処理
            getStorageDataForRm();
        }else{
            // REST用関数
            getPortForRestConnection();
            // When the RmiApi is available, host groups, LUNs and HBA data are not fetched here,
            // so those lists stay empty. Only ports, and pools when supported, are collected on
            // this branch.
            if (!InterfaceAnalyzer.getInstance().availableRmiApi(auth.getStorage())){
                getHostGroupForRestConnection();
                // The performance-improvement flag chooses the per-port fetch, which uses a
                // DefinedHostGroupMap, over the per-host-group fetch. Both depend on hostGroupList
                // having just been filled.
                if (refreshDatabaseRequest != null && refreshDatabaseRequest.isPerformanceImprovement()){
                    getObjectForRestConnectionWithSalamander();
                }else{
                    getObjectForRestConnection();
                }
            }
            // POOLテーブルがサポートバージョンの場合のみPOOL取得処理を行う。
            PoolTableSupportedVersionLogic poolTableSupportedVersion =
                    new PoolTableSupportedVersionLogic(auth.getStorage());
            // On a storage whose version does not support the POOL table, poolList stays the empty
            // list from its initializer.
            if(poolTableSupportedVersion.isSupportedTable()) {
                PoolAllRefresh poolAllRefresh = new PoolAllRefresh(auth.getStorage());
                poolList = poolAllRefresh.getPoolfromRestConnection(authorization);
            }
        }
        // リソースグループ一覧取得処理
        // リソースグループID設定方式判定
        RefreshMethod refreshMethod = this.resourceGroupIdColumnLogic.getAllRefreshMethod();
        // On the RAID Manager path this is still a REST request, made with the credentials built
        // in the constructor.
        if (refreshMethod == RefreshMethod.REST_CONNECTION) {
            getResourceGroupForRestConnection();
        }

        // 仮想LDEV一覧取得処理
        // 仮想LDEV ID設定方式判定
        refreshMethod = this.virtualLdevIdColumnLogic.getAllRefreshMethod();
        // A value other than REST_CONNECTION leaves virtualLdevList empty.
        if (refreshMethod == RefreshMethod.REST_CONNECTION) {
            getVirtualLdevForRestConnection();
        }

        // 仮想ストレージ一覧取得処理
        // 仮想ストレージ設定方式判定
        refreshMethod = this.virtualLdevIdColumnLogic.getVirtualStorageAllRefreshMethod();
        // The RM value of this same method is handled inside getStorageDataForRm, so here only the
        // REST_CONNECTION case fetches virtual storages.
        if (refreshMethod == RefreshMethod.REST_CONNECTION) {
            VirtualStorageAllRefresh virtualStorageAllRefresh = new VirtualStorageAllRefresh(auth.getStorage());
            virtualStorageList = virtualStorageAllRefresh.getVirtualStorageFromRestConnection(authorization);
        }

        // すべての処理が正常終了したので、Succeededを返す。
        // （途中で例外が発生した場合は、余計な後処理をしないで例外を返す。）
        return InternalRefreshStatus.Succeeded;
    }

    // リフレッシュ結果を返すメソッド
    public List<Port> getPortList(){
        // Each getter returns the field itself, not a copy. A list reassigned during call() is
        // seen only through a getter called afterwards.
        return portList;
    }
    public List<HostGroup> getHostGroupList(){
        return hostGroupList;
    }
    public List<Lun> getLunList(){
        return lunList;
    }
    public List<HbaWwn> getHbaWwnList(){
        return hbaWwnList;
    }
    public List<HbaIscsi> getHbaIscsiList(){
        return hbaIscsiList;
    }
    public List<Pool> getPoolList(){
        return poolList;
    }
    public List<ResourceGroup> getResourceGroupList(){
        return resourceGroupList;
    }
    public List<Ldev> getVirtualLdevList(){
        return virtualLdevList;
    }
    public List<VirtualStorage> getVirtualStorageList(){
        return virtualStorageList;
    }

    /**
     * Fetches ports, virtual storages and pools through one RAID Manager channel. A
     * RaidManagerException becomes a SearchException, and any other RipException propagates
     * unchanged.
     */
    private void getStorageDataForRm() throws RipException {
        final String METHOD_NAME = "getStorageDataForRm";

        logger.beginMethod(METHOD_NAME);

        Authentication auth = this.restAuth.getAuth();
        try {
            // Try-with-resources closes the channel after the pool step, whether the block
            // succeeds or throws. The pool fetch depends on the channel still being open.
            try (IChannel channel = RestUtil.openGeneralChannel(srip.getRipManagerContext(), auth)) {
                // RipManagerからポート一覧を取得する。
                CliFieldMapping.CliJavaMapping<CliPort> def = CliFieldMapping.createCliJavaMapping(CliPort.class);
                GetPortLogic getPort = new GetPortLogic(def);
                // This replaces portList outright, so ports from any earlier call are discarded.
                portList = getPort.getAllPorts(channel,true);
                
                // The virtual storage fetch runs only when the method is RM, and it shares the
                // open channel with the port fetch.
                RefreshMethod refreshMethod = this.virtualLdevIdColumnLogic.getVirtualStorageAllRefreshMethod();
                if (refreshMethod == RefreshMethod.RM) {
                    VirtualStorageAllRefresh virtualStorageAllRefresh = new VirtualStorageAllRefresh(auth.getStorage());
                    virtualStorageList = virtualStorageAllRefresh.getVirtualStorageFromRm(channel);
                }
                // POOLテーブルがサポートバージョンの場合のみPOOL取得処理を行う。
                PoolTableSupportedVersionLogic poolTableSupportedVersion =
                        new PoolTableSupportedVersionLogic(auth.getStorage());
                if(poolTableSupportedVersion.isSupportedTable()) {
                    PoolAllRefresh poolAllRefresh = new PoolAllRefresh(auth.getStorage());
                    poolList = poolAllRefresh.getPoolfromStorage(channel, srip.getRipManagerContext(), this.restAuth);
                }
                
            }
        } catch (RaidManagerException e) {
            // A full SSB code, meaning a non-null code with both SSB1 and SSB2 present, selects
            // the message built from the RAID Manager error. A null code or a missing part falls
            // back to the common refresh error.
            SsbCode ssbCode = e.getSsbCode();
            // SSBの有無でメッセジやユーザー認証か構成変更かを判定
            if (ssbCode != null && ssbCode.getSsb1() != null && ssbCode.getSsb2() != null) {
                // エラーメッセジがあれば、そのエラーメッセジをそのまま利用して、再作成する。
                String cciName = ReplacementWordsUtil.getReplacementWord(
                        ReplacementKey.CCI, auth.getStorage().getVendorType());
                // The message includes the RAID Manager error text and the vendor-specific CCI
                // name looked up for the storage's vendor type. The original exception is kept as
                // the cause.
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_GET_RM_ERROR(
                        MessageUtil.getMessage(e.getMsg()), cciName), e);
            } else {
                // 構成変更は一般メッセジを利用して、例外を投げる
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_COMMON_ERROR(), e);
            }
        } finally {
            // The end of the method is logged on success and on both exception branches.
            logger.endMethod(METHOD_NAME);
        }
    }

    /** Port Methodを使用してポート一覧を取得します。 */
    private void getPortForRestConnection() throws RipException {
        // Loads every port with one collection request. Where the RmiApi is unavailable, it then
        // queries each port again by its ID, and the result becomes the port list that the host
        // group fetch iterates.
        final
        String METHOD_NAME = "getPortForRestConnection";

        logger.beginMethod(METHOD_NAME);

        Authentication auth = this.restAuth.getAuth();
        try {
            PortClient portClient = new PortClient();

            //ポート一覧にすべてのポートの情報を格納する
            ResourceCollection<Port> collectionResult =
                    portClient.getCollection(auth.getStorage(), null, authorization);
            // Without the RmiApi, the collection entries are used only for their port IDs, and
            // each port's status comes from a single-object request. With N ports, this makes N +
            // 1 requests.
            if(!InterfaceAnalyzer.getInstance().availableRmiApi(auth.getStorage())) {
                // RmiApiを使用できない場合、Portを1回ずつクエリに渡して、Portのステータスを取得する。
                for (Port port : collectionResult.getData()) {
                    Port singleResult = null;
                    try {
                        PortObjectIdModel portObjectIdModel =
                                PortUpdaterUtils.createPortObjectIdModel(port.getPortId());
                        singleResult =
                                portClient.getSingle(auth.getStorage(), portObjectIdModel, authorization);
                    }catch (RestCipherProxyException exception) {
                        // 未定義エラーの場合は、そのPortを無視する。
                        if(FetchUpdaterUtils.isUndefineError(exception)){
                            // A port that raises an undefined error is left out of portList, so
                            // getHostGroupForRestConnection never queries host groups for it. Any
                            // other RestCipherProxyException aborts the whole refresh.
                            continue;
                        }else{
                            throw exception;
                        }
                    }
                    // Appends to the current portList, which starts empty for a fresh instance. A
                    // second call() on the same object would therefore add duplicate ports.
                    portList.add(singleResult);
                }
                // RmiApiを使えるSVPについては、一覧取得で得たポートの情報を
                // 再利用する。
            }else{
                // Here the list from the collection response replaces portList without any
                // per-port request.
                portList = collectionResult.getData();
            }
        }finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /** HostGroup Methodを使用してホストグループ一覧を取得します。 */
    private void getHostGroupForRestConnection() throws RipException {
        // Sends one host group request per port, filtered by portId, and accumulates every result
        // in hostGroupList. This method must run after the port fetch.
        final String METHOD_NAME = "getHostGroupForRestConnection";

        logger.beginMethod(METHOD_NAME);

        Authentication auth = this.restAuth.getAuth();
        try {
            HostGroupClient hostGroupClient = new HostGroupClient();

            //ポートで絞り込みながらホストグループ一覧にすべてのホストグループの情報を格納する
            for(Port port : portList){
                // A fresh map is built for each port so every request carries exactly one portId
                // filter.
                Map<String, String> queryParam = new LinkedHashMap<String, String>();
                queryParam.put("portId", port.getPortId());
                ResourceCollection<HostGroup> collectionResult =
                        hostGroupClient.getCollection(auth.getStorage(), queryParam, authorization);
                // Uses addAll rather than assignment, so the results of all ports add up. For
                // example, 3 ports with 2, 0 and 4 host groups yield 6 entries.
                this.hostGroupList.addAll(collectionResult.getData());
            }
        }finally {
            logger.endMethod(METHOD_NAME);
        }
    }
    /** Lun Method、HbaWwn Method、HbaIscsi Methodを使用してLun、HbaWwn、HbaIscsi一覧を取得します。 */
    private void getObjectForRestConnection() throws RipException {
        // Fetches LUNs, HBA WWNs and HBA iSCSI names block by block, driven by the host group
        // list. Each result replaces its field rather than adding to it.
        Authentication auth = this.restAuth.getAuth();
        // LUNリフレッシュ方式
        LunAllRefresh lunAllRefresh = new LunAllRefresh(auth.getStorage());
        // An empty hostGroupList is passed through as is, so what comes back in that case depends
        // on the refresh helper.
        this.lunList = lunAllRefresh.getLunBlockByHostGroup(hostGroupList, authorization);

        // HBA_WWNリフレッシュ方式
        HbaWwnAllRefresh hbaWwnAllRefresh = new HbaWwnAllRefresh(auth.getStorage());
        this.hbaWwnList = hbaWwnAllRefresh.getHbaWwnBlockByHostGroup(hostGroupList, authorization);

        // HBA_ISCSIリフレッシュ方式
        HbaIscsiAllRefresh hbaIscsiAllRefresh = new HbaIscsiAllRefresh(auth.getStorage());
        this.hbaIscsiList = hbaIscsiAllRefresh.getHbaIscsiBlockByHostGroup(hostGroupList, authorization);
    }
    /** Lun Method、HbaWwn Method、HbaIscsi Methodを使用してLun、HbaWwn、HbaIscsi一覧をポート単位で取得します。 */
    private void getObjectForRestConnectionWithSalamander() throws RipException {
        Authentication auth = this.restAuth.getAuth();
        // Builds the port-keyed host group map once and shares it across the three per-port
        // fetches instead of rebuilding it for each one.
        DefinedHostGroupMap hostGroupMap = new DefinedHostGroupMap(this.hostGroupList);
        // LUNリフレッシュ方式
        LunAllRefresh lunAllRefresh = new LunAllRefresh(auth.getStorage());
        // This uses the same credentials as the per-host-group variant. Only the way the requests
        // are grouped differs.
        this.lunList = lunAllRefresh.getLunBlockByPort(hostGroupMap, authorization);

        // HBA_WWNリフレッシュ方式
        HbaWwnAllRefresh hbaWwnAllRefresh = new HbaWwnAllRefresh(auth.getStorage());
        this.hbaWwnList = hbaWwnAllRefresh.getHbaWwnBlockByPort(hostGroupMap, authorization);

        // HBA_ISCSIリフレッシュ方式
        HbaIscsiAllRefresh hbaIscsiAllRefresh = new HbaIscsiAllRefresh(auth.getStorage());
        this.hbaIscsiList = hbaIscsiAllRefresh.getHbaIscsiBlockByPort(hostGroupMap, authorization);
    }
    /**
     * 
     * ResourceGroup Methodを使用してリソースグループ一覧を取得します。
     * 
     * @throws RipException
     */
    private void getResourceGroupForRestConnection() throws RipException {
        // Sends a single resource group collection request and adds its data to resourceGroupList.
        // It runs only when the resource group ID logic reports REST_CONNECTION.
        final String METHOD_NAME = "getResourceGroupForRestConnection";

        logger.beginMethod(METHOD_NAME);

        Authentication auth = this.restAuth.getAuth();
        try {
            ResourceGroupsClient resourceGroupClient = new ResourceGroupsClient();

            // リソースグループ一覧にすべてのリソースグループの情報を格納する
            Map<String, String> queryParam = new LinkedHashMap<String, String>();
            // The request carries attributes=ldevIds. This query string is the only difference
            // from an unfiltered collection request.
            queryParam.put("attributes", "ldevIds");
            ResourceCollection<ResourceGroup> collectionResult =
                    resourceGroupClient.getCollection(auth.getStorage(), queryParam, authorization);
            // addAll adds to whatever list already exists, which starts empty for a fresh
            // instance.
            this.resourceGroupList.addAll(collectionResult.getData());
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
    /**
     * Ldev Clientを使用して仮想LDEV一覧を取得します。
     * 
     * @throws RipException
     */
    private void getVirtualLdevForRestConnection() throws RipException {
        // Sends one LDEV collection request filtered to virtual LDEVs and adds the results to
        // virtualLdevList. It runs only when the virtual LDEV ID logic reports REST_CONNECTION.
        final String METHOD_NAME = "getVirtualLdevForRestConnection";

        logger.beginMethod(METHOD_NAME);

        Authentication auth = this.restAuth.getAuth();
        try {
            LdevClient ldevClient = new LdevClient();

            // 仮想LDEV一覧にすべての仮想LDEVの情報を格納する
            Map<String, String> queryParam = new LinkedHashMap<String, String>();
            // The ldevOption=virtualldevonly parameter limits the LDEV collection request to
            // virtual LDEVs rather than all LDEVs.
            queryParam.put("ldevOption", "virtualldevonly");
            ResourceCollection<Ldev> collectionResult =
                    ldevClient.getCollection(auth.getStorage(), queryParam, authorization);
            // As with resource groups, results are added to the list, so repeated calls would
            // accumulate entries.
            this.virtualLdevList.addAll(collectionResult.getData());
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
