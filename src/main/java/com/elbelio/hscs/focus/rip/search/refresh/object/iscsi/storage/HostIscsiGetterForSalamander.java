/*
 * Builds host iSCSI records by querying Salamander for each port, in batches of host group numbers
 * taken from the host group map in the refresh's shared storage data. The constructor rejects
 * storages without Salamander support and reads the batch size from configuration. Each batch
 * response is converted to HbaIscsi models, which the inherited hbaIscsiToHostIscsiEntity turns
 * into entities. All batches are collected into one list. Lookup by object id is unsupported.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.iscsi.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderHbaIscsi;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ListSplitter;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.ext.salam.client.SalamanderClientForDbRefresh;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * SalamanderからホストiSCSIテーブルの情報を取得します。
 */
public class HostIscsiGetterForSalamander extends BaseHostIscsiGetterForStorage {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostIscsiGetterForSalamander.class);

    /** 1回の呼び出しで取得するHost Group数 */
    private int hostGroupCount;

    /**
     * Separator used to join a batch of host group numbers into one query value.
     */
    private static final String DELIMITER = ",";

    /**
     * コンストラクタです。
     * 
     * @param refreshCommonData リフレッシュ用データ
     */
    public HostIscsiGetterForSalamander(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);

        // 初期チェック
        StorageEntity storageEntity = refreshCommonData.getRestAuth().getStorage();
        // A storage without Salamander support makes construction itself throw, so getStorageData
        // never runs for it.
        if (!InterfaceAnalyzer.getInstance().availableSalamander(storageEntity)) {
            throw Assert.unsupported();
        }
        // The batch size is read once per instance from the search environment config.
        hostGroupCount = SearchConfigHolder.getConfig().getSearchEnv().getRefreshSalamTargetHostGroupCount();
    }

    /**
     * ホストiSCSI情報を取得します。<br/>
     * 
     * @return ホストiSCSIテーブルのEntityを保持するリスト
     * @throws RipException
     */
    @Override
    protected List<HostIscsiEntity> getStorageData() throws RipException {
        // @formatter:off
        String METHOD_NAME = "getStorageData";
        // @formatter:on
        logger.beginMethod(METHOD_NAME);

        // The refresh must carry exactly one authorization value, and it is used for the client.
        String[] authorization = refreshCommonData.getAuthorization();
        Assert.check(authorization.length == 1);
        StorageEntity storageEntity = refreshCommonData.getRestAuth().getStorage();
        List<HostIscsiEntity> hostIscsiEntityList = new ArrayList<>();

        // One client serves every batch and is closed after the loops; the finally block then
        // writes the end log.
        try (SalamanderClientForDbRefresh salamanderClient = new SalamanderClientForDbRefresh(storageEntity,
                authorization[0], new SalamanderAdditionalRequest());) {

            // ホストグループ番号リストをポート番号毎の分割単位で分け、ホストiSCSI情報を取得する。
            Map<String, List<Integer>> hostGroupMap = refreshCommonData.getAllRefreshData().getAllRefreshStorageData()
                    .getHostGroupMap();
            // The map is keyed by port id, with that port's host group numbers as the value. It
            // must already be set in the shared data before this runs.
            for (Map.Entry<String, List<Integer>> portMapEntry : hostGroupMap.entrySet()) {
                for (List<Integer> hostGroupNumbersOnce : ListSplitter.split(portMapEntry.getValue(),
                        hostGroupCount)) {
                    // A batch [0, 1, 2] becomes the query value "0,1,2".
                    String hostGroupNumberList = StringUtils.join(hostGroupNumbersOnce, DELIMITER);
                    Map<String, String> queryParam = new LinkedHashMap<String, String>();
                    queryParam.put("portId", portMapEntry.getKey());
                    queryParam.put("hostGroupNumberList", hostGroupNumberList);
                    // Host group names are not requested, so the query sends "false".
                    queryParam.put("displayHostGroupName", Boolean.FALSE.toString().toLowerCase());
                    // One collection request is sent per port and batch.
                    SalamanderCollectionResponse<SalamanderHbaIscsi> response = (SalamanderCollectionResponse<SalamanderHbaIscsi>) salamanderClient
                            .getCollection(SalamanderModelDef.HOST_ISCSI, queryParam);
                    // 取得されたホストiSCSIをRESTモデルに変換する。
                    List<HbaIscsi> hostIscsiList = new ArrayList<HbaIscsi>();
                    for (SalamanderHbaIscsi salamanderHbaIscsi : response.getData()) {
                        hostIscsiList.add(salamanderHbaIscsiToHbaIscsi(salamanderHbaIscsi));
                    }

                    // Results from every batch and port go into one list, in the order of the map
                    // and the batches.
                    hostIscsiEntityList.addAll(hbaIscsiToHostIscsiEntity(hostIscsiList));
                }
            }

        } finally {
            logger.endMethod(METHOD_NAME);
        }

        return hostIscsiEntityList;
    }

    @Override
    protected List<HostIscsiEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Refreshing a single object by id always throws.
        throw Assert.unsupported();
    }

    /**
     * ホストiSCSI情報を変換する。
     * 
     * @param salamanderHbaIscsi 変換対象オブジェクト。
     * @return REST用ホストiSCSI情報。
     */
    private HbaIscsi salamanderHbaIscsiToHbaIscsi(SalamanderHbaIscsi salamanderHbaIscsi) {
        // A null item converts to null and is still added to the list that is passed on.
        if (salamanderHbaIscsi == null)
            return null;

        HbaIscsi hbaIscsi = new HbaIscsi();

        // Every field is copied as is, with no check or default value.
        hbaIscsi.setHostIscsiId(salamanderHbaIscsi.getHostIscsiId());
        hbaIscsi.setPortId(salamanderHbaIscsi.getPortId());
        hbaIscsi.setHostGroupNumber(salamanderHbaIscsi.getHostGroupNumber());
        hbaIscsi.setIscsiName(salamanderHbaIscsi.getIscsiName());
        hbaIscsi.setIscsiNickname(salamanderHbaIscsi.getIscsiNickname());

        return hbaIscsi;
    }
}
