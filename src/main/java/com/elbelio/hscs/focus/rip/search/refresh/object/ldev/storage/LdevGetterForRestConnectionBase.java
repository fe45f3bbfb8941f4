/*
 * Supplies REST helpers for LDEV getters. Two builders produce query parameter maps: one asks for
 * a count of defined LDEVs with no starting point, the other asks for a count starting at a head
 * LDEV ID. getLdevForRestConnection sends such a map, with a target platform, through LdevClient
 * to the storage held in the refresh data and returns the LDEV list from the response. Subclasses
 * choose which query to build and which platform to target for each call.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage;

import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.client.handler.object.LdevClient;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * REST接続が必要なLDEV定義情報取得クラス(ストレージ部分の取得)。オーバーライドして使用する。
 */
public abstract class LdevGetterForRestConnectionBase extends LdevGetterBaseForStorage {

    /**
     * コンストラクタ。
     * @param refreshCommonData 画面更新が行う際のコンテキスト情報
     */
    public LdevGetterForRestConnectionBase(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * LDEV定義情報取得の際のクエリパラメータを生成する。
     * @param ldevCount 取得すべきLDEV数
     * @return クエリパラメータ
     */
    protected Map<String, String> createDefinedLdevQuery(int ldevCount) {

        // 一覧取得する項目
        Map<String, String> queryParam = new LinkedHashMap<String, String>();
        // LinkedHashMap keeps insertion order, so ldevOption is followed by count.
        queryParam.put("ldevOption", "defined");
        queryParam.put("count", String.valueOf(ldevCount));

        return queryParam;
    }

    /**
     * LDEV定義情報取得の際のクエリパラメータを生成する。
     * @param headLdevId 取得すべきLDEVの先頭ID
     * @param ldevCount 取得すべきLDEVの数
     * @return クエリパラメータ
     */
    protected Map<String, String> createAllLdevQuery(int headLdevId, int ldevCount) {

        // 一覧取得する項目
        Map<String, String> queryParam = new LinkedHashMap<String, String>();
        // Unlike the defined query, this one carries no ldevOption and is bounded by a start ID
        // and a count.
        queryParam.put("headLdevId", String.valueOf(headLdevId));
        queryParam.put("count", String.valueOf(ldevCount));

        return queryParam;
    }

    /**
     * REST接続を利用して装置からLDEV定義情報を取得する。
     * @param targetPlatformRest 接続先プラットフォーム
     * @param queryParam 取得する項目
     * @return 装置上から取得したLDEV定義情報リスト
     * @throws RipException 例外
     */
    protected List<Ldev> getLdevForRestConnection(TargetPlatformRest targetPlatformRest,
            Map<String, String> queryParam) throws RipException {
        // A new client is created for every request; no client state is kept between batches.
        LdevClient ldevClient = new LdevClient();

        // 装置とのコネクションタイムアウトを20分に設定
        ldevClient.setConnectionTimeout(1200000);

        // REST接続しLDEV定義情報を取得
        ResourceCollection<Ldev> result = ldevClient.getCollection(refreshCommonData.getRestAuth().getAuth()
                .getStorage(), targetPlatformRest, queryParam, refreshCommonData.getAuthorization());

        // Only the data list of the collection is returned to the caller.
        return result.getData();
    }

}
