/*
 * Fetches the IDs of all defined LDEVs from the Salamander service for a bulk refresh, using the
 * single authorization held in the shared refresh data. The method opens a client for the storage
 * and requests the LDEV ID collection filtered to defined LDEVs. It then flattens the per-item ID
 * arrays into one list.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderCollectionResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.model.SalamanderLdevIds;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.ext.salam.client.SalamanderClientForDbRefresh;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Salamanderサービス利用時のLDEV情報取得用ユーティリティ<br>
 * SalamanderサービスからLDEV情報を取得する共通処理の実装クラスです。<br>
 */
public class LdevGetterForSalamanderUtils {

    /** 共通ログ機能 */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevGetterForSalamanderUtils.class);

    /**
     * サポートされていないメソッドです。
     */
    private LdevGetterForSalamanderUtils() {
        throw Assert.unsupported();
    }

    /**
     * Salamanderサービスから定義済みLDEVのLDEV-IDリストを取得します。
     * @param refreshCommonData 一括更新共通データ
     * @return Salamanderサービスからのレスポンスを変換したLDEV-IDのリスト
     * @throws RipException RIP障害例外
     */
    public static List<Integer> getDefinedLdevIdListFromSalamander(RefreshCommonData refreshCommonData)
        throws RipException {
        final String METHOD_NAME = "getDefinedLdevIdListFromSalamander";
        logger.beginMethod(METHOD_NAME);

        String[] authorization = refreshCommonData.getAuthorization();
        // Exactly one authorization entry is required, because only the first one is passed to the
        // client.
        Assert.check(authorization.length == 1);

        // try-with-resources closes the client before the finally block logs the method end,
        // whether the call succeeds or throws.
        try (SalamanderClientForDbRefresh client =
            new SalamanderClientForDbRefresh(refreshCommonData.getRestAuth().getAuth().getStorage(), authorization[0],
                new SalamanderAdditionalRequest())) {
            Map<String, String> queryMap = new LinkedHashMap<>();
            // LinkedHashMap keeps the query parameters in insertion order.
            queryMap.put("ldevOption", "defined");
            SalamanderCollectionResponse<SalamanderLdevIds> response =
                (SalamanderCollectionResponse<SalamanderLdevIds>) client.getCollection(SalamanderModelDef.LDEV_ID, queryMap);

            // LDEV-IDの配列を単一のリストにまとめる
            List<Integer> ldevIdList = new ArrayList<>();
            // IDs are appended in response order and duplicates are kept; an empty data collection
            // gives an empty list.
            for (SalamanderLdevIds devIdInfo : response.getData()) {
                ldevIdList.addAll(Arrays.asList(devIdInfo.getLdevIds()));
            }

            return ldevIdList;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
