/*
 * Reads LDEV information over REST, spread across repeated getStorageData calls, for HM850, HM900
 * and R900 storages only. The first call queries defined LDEVs up to argumentLdevCount. If that
 * fills the limit, the defined LDEV-IDs are loaded from Salamander, sorted, and the first
 * argumentLdevCount of them are dropped as already read. Each later call takes the lowest
 * remaining ID and queries the contiguous ID range from it up to the last remaining defined ID
 * that falls below head plus argumentLdevCount. An empty result ends the sequence. For HM850 and
 * HM900, the count and target platform are switched after the first call.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.Hm850GetLdevModeSelector;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.LdevGetterForSalamanderUtils;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.R900GetLdevModeSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rest接続でストレージからLDEV情報を取得する（ビットマップ併用方式）。
 *
 * 1回目は定義済みLDEVを取得LDEV数分取得し、取得数が上限に達した場合は
 * Salamanderから定義済みLDEV-IDリストを取得する。
 * 2回目以降は、残りの定義済みLDEV-IDを基に取得範囲を決めてLDEV情報を取得する。
 */
public class LdevGetterForSalamanderBitMap extends LdevGetterForRestConnectionBase{

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevGetterForSalamanderBitMap.class);

    /** 1回目かどうかを判定するフラグ 1回目ならtrue 1回目以降はfalse */
    private boolean isFirst = true;

    /** LDEV取得数 */
    private int argumentLdevCount = 0;

    /** LDEV取得対象プラットフォーム */
    private TargetPlatformRest targetPlatformRest = TargetPlatformRest.SVP_MAPP;

    /** 取得対象LDEV-IDのリスト */
    private List<Integer> ldevIdList = new ArrayList<>();

    /**
     * コンストラクタ
     * 引数として指定されたインスタンス情報に基づいて初期化を行う
     * また、REST接続のLDEV取得に関するパラメータを
     * モデル毎に分岐してセットする処理を行う
     *
     *
     * @throws RipException RIP共通規定例外
     */
    @SuppressWarnings("incomplete-switch")
    public LdevGetterForSalamanderBitMap(RefreshCommonData refreshCommonData) throws RipException {

        // The base constructor runs first so refreshCommonData is available to the series switch
        // below.
        super(refreshCommonData);

        // HM850/HM900 R900の場合、シリーズごとに分岐を行う
        // それ以外のシリーズはエラーとする
        switch(refreshCommonData.getRestAuth().getStorage().getModel().getSeries()) {
        // For HM850 and HM900, the selector decides both the first-call LDEV count and the REST
        // target platform.
        case HM850: // HM850/HM900の共通処理
        case HM900:
            Hm850GetLdevModeSelector hm850GetLdevModeSelector = new Hm850GetLdevModeSelector(refreshCommonData);
            this.argumentLdevCount = hm850GetLdevModeSelector.getArgumentLdevCount();
            this.targetPlatformRest = hm850GetLdevModeSelector.getTargetPlatformRest();
            break;
        case R900:
            // R900 sets only the count; targetPlatformRest keeps its initial SVP_MAPP.
            R900GetLdevModeSelector r900GetLdevModeSelector = new R900GetLdevModeSelector(refreshCommonData);
            this.argumentLdevCount = r900GetLdevModeSelector.getArgumentLdevCount();
            break;
        // 未対応のシリーズ R700/HM700
        // この時点では不正な状態なのでエラーを返す
        case R700:
        case HM700:
            // These series are rejected, so no instance exists for them.
            throw Assert.unsupported();
        // 想定外
        // この時点では不正な状態なのでエラーを返す
        default :
            // Any other series is rejected the same way as R700 and HM700.
            throw Assert.unsupported();
        }
    }

    // ---------------------------------------------------------------- //
    // Override methods
    // ---------------------------------------------------------------- //

    /**
     *  ・Rest接続でのLDEV取得処理
     *  （設定LDEV数をループさせる形のビットマップ的な取得方式）
     *
     *   {@inheritDocs}
     */
    @Override
    public List<LdevEntity> getStorageData() throws RipException {

        final String METHOD_NAME = "getStorageData";

        logger.beginMethod(METHOD_NAME);

        // 戻り値のリスト
        List<LdevEntity> resultList = new ArrayList<>();

        try {
            // 2回目以降で取得対象のLDEVが残っていなければ終了
            if(!isFirst && ldevIdList.isEmpty()) {
                // This also ends the second call when the first call returned fewer than
                // argumentLdevCount LDEVs, because the ID list was then never filled.
                return new ArrayList<>();
            }

            // Ldevデータ
            List<Ldev> ldevList = new ArrayList<>();
            if(isFirst) {
                // 1回目ならまず指定したLDEV数分のクエリ作成
                // LDEV情報リストを取得する
                ldevList = this.getLdevForRestConnection(targetPlatformRest, this.createDefinedLdevQuery(argumentLdevCount));
                // 取得数が上限に達した場合は残りのLDEVがあるため
                // 定義済みLDEV-IDリストを取得する
                if (ldevList.size() >= argumentLdevCount) {
                    // Runs while argumentLdevCount still holds its first-call value, before
                    // setRestConnectionParameter may change it. The first argumentLdevCount sorted
                    // defined IDs are treated as those already returned. For example, with a count
                    // of 100, the lowest 100 defined IDs are skipped.
                    bitMapListInitialize();
                }
            } else {
                // 2回目以降はldevIdListが空でないことを確認済み
                int headLdevId = ldevIdList.get(0);
                // getLdevCount both sizes the range and removes the IDs it covers from ldevIdList.
                // With remaining IDs [100, 101, 105, 180, 250] and a count of 100, the size is 81,
                // the query covers IDs 100 to 180, and [250] remains.
                int ldevCount = getLdevCount(headLdevId);

                // 取得するLDEV数が0の場合は取得を行わず終了する
                if (ldevCount == 0) {
                    return new ArrayList<>();
                }

                // LDEVリスト取得
                ldevList = this.getLdevForRestConnection(targetPlatformRest, this.createAllLdevQuery(headLdevId, ldevCount));
            }

            // ラッパークラスをEntityにつめる
            for (Ldev ldev: ldevList) {
                // Conversion to LdevEntity is delegated to the inherited creator, using the
                // authenticated storage.
                resultList.add(ldevEntityCreator.ldevToLdevEntity(
                        refreshCommonData.getRestAuth().getAuth().getStorage(), ldev
                ));
            }

            // Reached only after a successful first call, so the switched parameters and isFirst =
            // false apply from the second call on.
            if(isFirst) {
                // 2回目以降の取得パラメータを設定する
                setRestConnectionParameter();
                // 以降は初回ではないとする
                isFirst = false;
            }
        } finally {
            // The log is built even when an exception propagates. On the early returns, resultList
            // is still empty, so a zero count is logged.
            LogMsg log = getLdevListLog(resultList);
            logger.put(METHOD_NAME, log);
            logger.endMethod(METHOD_NAME);
        }
        return resultList;
    }

    /**
     * LDEV-ID指定での取得は未サポート
     */
    @Override
    protected List<LdevEntity> getStorageData(ObjectIdModelBase objectId) throws RipException{
        // Only sequential retrieval through getStorageData() is offered; lookup by a single object
        // ID always fails.
        throw Assert.unsupported();
    }

    // ---------------------------------------------------------------- //
    // Private methods
    // ---------------------------------------------------------------- //

    /**
     * LDEVビットマップの初期化処理
     *
     * <br>＜補足事項＞
     * ・Salamanderから定義済みLDEV-IDリストを取得する。
     * ・昇順に並べ、1回目で取得済みの分を除いてリストに格納する。
     * ・リストは、{@link #ldevIdList}
     *
     * <br>＜例外＞
     * <br>RipException：Salamander関連処理時失敗。
     */
    private void bitMapListInitialize() throws RipException {

        // 定義済みLDEV-IDを取得
        List<Integer> ldevBitMapList = LdevGetterForSalamanderUtils.getDefinedLdevIdListFromSalamander(refreshCommonData);

        // 昇順に並び替える
        Collections.sort(ldevBitMapList);

        // 1回目が取得しているLDEV分を除く
        ldevIdList = ldevBitMapList.subList(argumentLdevCount, ldevBitMapList.size());
    }

    /**
     * 今回取得するLDEV数を取得する
     *
     * <br>＜引数＞int headLdevId：LDEV-ID始め
     * <br>＜戻り値＞LDEV数
     *
     * <br>＜補足事項＞取得LDEV数の範囲内にある定義済みLDEVまでの件数を求める。
     * 取得すべきLDEVが残っていない場合は0。
     *
     */
    private int getLdevCount(int headLdevId) {
        // Returns 0 when nothing remains to fetch.
        if(ldevIdList == null || ldevIdList.isEmpty()) {
            // まだ取得すべきLDEVが残っていない
            return 0;
        }
        // ldevIdListは未取得の定義済みLDEV-IDを昇順に保持している

        // 取得開始に指定したLDEVからの件数
        int count = 0;
        // 取得範囲の上限（この値未満が対象）
        final int limitLdevId = headLdevId + argumentLdevCount;

        // Because ldevIdList is sorted ascending, the loop counts the leading IDs below the limit
        // and stops at the first one that reaches it. With head 100 and a count of 100, the limit
        // is 200, so 100, 101, 105 and 180 are counted (4) and 250 stops the loop.
        for(int definedLdevId : ldevIdList) {
            // The bound is exclusive: an ID equal to headLdevId + argumentLdevCount belongs to the
            // next range.
            if (limitLdevId <= definedLdevId) {
                // 過ぎたら処理終了
                break;
            }
            // 超えてなければ次へ
            count++;
        }
        // LDEV数は範囲内の最後の定義済みLDEVまでとする
        // 未定義のLDEVはリストにないので指定件数以下になる可能性がある
        int ldevCount = ldevIdList.get(count -1) - headLdevId + 1;

        // 今回取得分を除いたLDEVを残す
        ldevIdList = ldevIdList.subList(count, ldevIdList.size());

        // The returned span runs from the head to the last in-range defined ID, undefined gaps
        // included, so it can be smaller than argumentLdevCount; in the example, 180 - 100 + 1 =
        // 81.
        return ldevCount;
    }


    /**
     *  2回目以降のREST接続パラメータを設定する
     *
     *  ＜補足事項＞
     *   HM850/HM900の場合のみ、環境定義の分割数と取得対象プラットフォームを切り替える
     *
     */
    private void setRestConnectionParameter() {

        // StorageSeriesがHM850/HM900の場合
        if(ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(refreshCommonData.getRestAuth().getStorage().getModel().getSeries(), StorageSeries.HM850, StorageSeries.HM900)){
            // From the second call on, HM850 and HM900 use the split count from the environment
            // settings and the GUM platform. R900 keeps its first-call count and platform.
            this.argumentLdevCount = SearchConfigHolder.getConfig().getSearchEnv().getRefreshSalamLimitModeGetLdevSplitCount();
            this.targetPlatformRest = TargetPlatformRest.GUM;
        }
    }
}
