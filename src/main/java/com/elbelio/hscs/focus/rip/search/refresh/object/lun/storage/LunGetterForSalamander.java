/*
 * Builds the LUN rows for a refresh by querying a storage system's Salamander REST interface. The
 * constructor rejects storage that cannot use Salamander and reads from configuration how many
 * host groups go into one request. getStorageData walks the per-port host group map held in the
 * refresh's shared storage data and splits each port's host group numbers into batches of that
 * size. It sends one LUN collection request per batch. Each response item is converted to a Lun
 * carrying its object id, and the inherited lunToLunEntity turns each batch into entities that are
 * added to the result.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.lun.storage;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderLun;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ListSplitter;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.handler.lun.LunObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.model.LunEntity;
import com.elbelio.hscs.focus.rip.search.ext.salam.client.SalamanderClientForDbRefresh;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * LUNテーブルリフレッシュ時にストレージ装置のSalamander I/Fから情報を取得するための機能を有するクラスです。
 */
public class LunGetterForSalamander extends BaseLunGetterForStorage {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LunGetterForSalamander.class);

    /**
     * 1回のSalamanderリクエストで取得するホストグループの数です。設定ファイルから読み込みます。
     */
    private int hostGroupCount;

    /** 処理対象のホストグループ番号を1回のリクエストに乗せる場合の区切り文字です。 */
    private static final String DELIMITER = ",";

    /**
     * コンストラクタ
     * @param refreshCommonData リフレッシュ共有データ
     */
    public LunGetterForSalamander(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
        StorageEntity storageEntity = refreshCommonData.getRestAuth().getStorage();
        // Salamander I/Fが選択されない本クラスのコンストラクタが呼び出されることはあってはならない。
        if (!InterfaceAnalyzer.getInstance().availableSalamander(storageEntity)) {
            // Rejecting the storage here means getStorageData never runs for a storage without
            // Salamander support.
            throw Assert.unsupported();
        }
        // Batch size used when splitting each port's host groups. For example, with 10, a port
        // with 25 host groups is sent as requests of 10, 10 and 5 numbers.
        this.hostGroupCount = SearchConfigHolder.getConfig().getSearchEnv().getRefreshSalamTargetHostGroupCount();
    }

    /**
     * ストレージ装置上のLUN情報を取得します。<br>
     * ストレージからの取得には、Salamander I/Fを利用します。<br>
     * @throws RipException ユーザ例外
     * @return ストレージからの取得データ
     */
    @Override
    protected List<LunEntity> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);
        String[] authorization = this.refreshCommonData.getAuthorization();
        // Exactly one authorization value is expected, since only its first element is passed to
        // the Salamander client. Any other count fails this check before a connection is made.
        Assert.check(authorization.length == 1);
        StorageEntity storageEntity = this.refreshCommonData.getRestAuth().getStorage();
        List<LunEntity> lunEntityList = new ArrayList<>();
        // AllRefreshStorageDataから値を取得する。
        try (SalamanderClientForDbRefresh salamanderClient = new SalamanderClientForDbRefresh(storageEntity,
                authorization[0], new SalamanderAdditionalRequest())) {
            // ポートごとのホストグループリストを取得する
            Map<String, List<Integer>> hostGroupMap = this.refreshCommonData.getAllRefreshData()
                    .getAllRefreshStorageData().getHostGroupMap();
            // The host group map is read from the shared storage data but never fetched or filled
            // here. It must already be set when getStorageData runs, or the loop fails on null.
            for (Map.Entry<String, List<Integer>> portMapEntry : hostGroupMap.entrySet()) {
                for (List<Integer> hostGroupNumbersOnce : ListSplitter.split(portMapEntry.getValue(),
                        this.hostGroupCount)) {
                    // A batch is sent as one comma-joined parameter, so host groups 1, 2 and 3
                    // become "1,2,3".
                    String hostGroupNumberList = StringUtils.join(hostGroupNumbersOnce, DELIMITER);
                    Map<String, String> queryParam = new LinkedHashMap<>();
                    queryParam.put("portId", portMapEntry.getKey());
                    queryParam.put("hostGroupNumberList", hostGroupNumberList);
                    // Asks only for basic LUN information and sends the flag as the lowercase
                    // string "true".
                    queryParam.put("isBasicLunInformation", Boolean.TRUE.toString().toLowerCase());
                    // getCollection is called with SalamanderModelDef.LUN, so its items are
                    // treated as SalamanderLun. The generic cast cannot be checked at run time,
                    // which is why the warning is suppressed.
                    @SuppressWarnings("unchecked")
                    SalamanderCollectionResponse<SalamanderLun> response = (SalamanderCollectionResponse<SalamanderLun>) salamanderClient
                            .getCollection(SalamanderModelDef.LUN, queryParam);
                    List<Lun> lunList = new ArrayList<>();
                    // salamanderLunToLun returns null for a null item, and that null is added to
                    // lunList unchanged.
                    for (SalamanderLun salamanderLun : response.getData()) {
                        Lun lun = this.salamanderLunToLun(salamanderLun);
                        lunList.add(lun);
                    }
                    // Entities are converted per batch and appended. The result therefore follows
                    // the map's iteration order of ports and the batch order within each port.
                    lunEntityList.addAll(this.lunToLunEntity(lunList));
                }
            }
            return lunEntityList;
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
        // Per-object retrieval is not offered through this Salamander getter, and any call fails
        // with the exception from Assert.unsupported.
        throw Assert.unsupported();
    }

    /**
     * 変換元のSalamanderLunをLunクラスのインスタンスに変換して返却します。<br>
     * Salamander I/Fでリフレッシュ対象として使用するフィールドは以下のとおりです。<br>
     * ・lunId<br>
     * ・portId<br>
     * ・hostGroupNumber<br>
     * ・lun<br>
     * ・ldevId<br>
     * ・hostMode<br>
     * ・isCommandDevice<br>
     * @param salamanderLun 変換元のSalamanderLunクラスのインスタンス
     * @throws RestException 変換に失敗した場合
     * @return 変換後のLunクラスのインスタンス
     */
    private Lun salamanderLunToLun(SalamanderLun salamanderLun) throws RestException {
        if (salamanderLun == null) {
            return null;
        }
        Lun lun = new Lun();
        lun.setPortId(salamanderLun.getPortId());
        lun.setHostGroupNumber(salamanderLun.getHostGroupNumber());
        lun.setHostMode(salamanderLun.getHostMode());
        lun.setLun(salamanderLun.getLun());
        lun.setLdevId(salamanderLun.getLdevId());
        lun.setIsCommandDevice(salamanderLun.getIsCommandDevice());
        // The object id is built last because it is derived from this Lun's port, host group and
        // LUN, which must already be set.
        lun.setLunId(LunObjectIdUtil.makeObjectIdForLun(lun));
        return lun;
    }

}
