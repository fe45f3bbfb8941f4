/*
 * Fetches LDEV definitions from the storage over REST in batches, one batch per call to
 * getStorageData, and keeps the paging state in the instance. The constructor picks the batch size
 * by storage series, and for HM850/HM900 also the target platform; any other series is rejected.
 * The first call asks for defined LDEVs up to that count. After it, setRestConnectionParameter
 * resets the count for some series, and later calls ask by head LDEV ID, starting just past the
 * last ID seen and capped by ldevMaxNumber. Once a batch returns fewer records than requested, or
 * the cap is reached, getAllLdevList is set and every later call returns an empty list.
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
import com.elbelio.hscs.focus.rip.search.ctrl.SearchEnv;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.Hm800GetLdevModeSelector;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.Hm850GetLdevModeSelector;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.utils.R900GetLdevModeSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * LDEV定義情報取得クラス (ストレージ部の取得)。 REST接続を利用してLDEV定義情報を分割して取得する。
 */
public class LdevGetterForRestConnection extends LdevGetterForRestConnectionBase {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevGetterForRestConnection.class);

    /** 初回フラグ */
    private boolean isFirst = true;

    /** 全てのLDEVリストを取得したか否かのフラグ */
    private boolean getAllLdevList = false;

    /** 最終捕捉LDEV-ID */
    private Integer lastLdevId = 0;

    /** 一度のREST接続で取得する要求LDEV数 */
    private int argumentLdevCount = 0;

    /** 一度のREST接続をどのプラットフォームで実施するか */
    private TargetPlatformRest targetPlatformRest = TargetPlatformRest.SVP_MAPP;

    /**
     * コンストラクタ。
     * @param refreshCommonData LDEV更新時のコンテキスト
     * @throws RipException 例外
     */
    public LdevGetterForRestConnection(RefreshCommonData refreshCommonData) throws RipException {
        super(refreshCommonData);

        SearchEnv searchEnv = SearchConfigHolder.getConfig().getSearchEnv();

        switch (refreshCommonData.getRestAuth().getStorage().getModel().getSeries()) {
        case HM800:
            Hm800GetLdevModeSelector hm800GetLdevModeSelector = new Hm800GetLdevModeSelector(refreshCommonData);
            argumentLdevCount = hm800GetLdevModeSelector.getArgumentLdevCount();
            break;
        case R800:
            // R800 takes its batch size straight from the search environment configuration instead
            // of a mode selector.
            argumentLdevCount = searchEnv.getViewRefreshOnceGetLdevCount();
            break;
        case HM850:
        case HM900:
            Hm850GetLdevModeSelector hm850GetLdevModeSelector = new Hm850GetLdevModeSelector(refreshCommonData);
            argumentLdevCount = hm850GetLdevModeSelector.getArgumentLdevCount();
            // Only HM850/HM900 choose the platform here; every other series keeps the SVP_MAPP
            // default.
            targetPlatformRest = hm850GetLdevModeSelector.getTargetPlatformRest();
            break;
        case R900:
            R900GetLdevModeSelector r900GetLdevModeSelector = new R900GetLdevModeSelector(refreshCommonData);
            argumentLdevCount = r900GetLdevModeSelector.getArgumentLdevCount();
            break;
        // R700 and HM700 fall through to default and throw unsupported, the same as any series not
        // listed.
        case R700:

        case HM700:

        default:
            throw Assert.unsupported();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<LdevEntity> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);

        List<LdevEntity> resultList = new ArrayList<>();

        try {
            // Paging is finished, so no REST call is made; the finally block still logs the empty
            // result.
            if (getAllLdevList) {
                return new ArrayList<>();
            }

            List<Ldev> ldevList = new ArrayList<>();

            if (isFirst) {
                // The first request sends only a count with the defined option, so no head ID is
                // needed before any LDEV has been seen.
                ldevList = getLdevForRestConnection(targetPlatformRest, createDefinedLdevQuery(argumentLdevCount));

                // A short batch means the storage has nothing more to give. For example, a count
                // of 500 with 320 returned makes this the last non-empty call.
                if (ldevList.size() < argumentLdevCount) {
                    getAllLdevList = true;
                }
            } else {
                // Resumes one past the ID of the last record from the previous batch.
                int headLdevId = lastLdevId + 1;
                // Example: with ldevMaxNumber 2500, head 2001 and count 1000, 2001+1000 exceeds
                // 2500, so 499 is requested.
                int ldevCount = getRemaindLdevCount(headLdevId);
                if (ldevCount == 0) {
                    getAllLdevList = true;
                } else {
                    ldevList = getLdevForRestConnection(targetPlatformRest,
                            createAllLdevQuery(headLdevId, ldevCount));

                    if (ldevList.size() < ldevCount) {
                        getAllLdevList = true;
                    }
                }
            }

            for (Ldev ldev : ldevList) {
                resultList.add(ldevEntityCreator
                        .ldevToLdevEntity(refreshCommonData.getRestAuth().getAuth().getStorage(), ldev));
                // Updated for each record, so after the loop it holds the last record's ID, which
                // the next call resumes from.
                lastLdevId = ldev.getLdevId();
            }

            // Runs only after the first batch, so the new count and platform apply only to the
            // later head-ID queries.
            if (isFirst) {
                setRestConnectionParameter();
                isFirst = false;
            }

            return resultList;

        } finally {
            // Runs on normal return, on early return and on exception, logging whatever was
            // collected in resultList.
            LogMsg log = getLdevListLog(resultList);
            logger.put(METHOD_NAME, log);
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<LdevEntity> getStorageData(ObjectIdModelBase objectId) throws RipException {
        // Lookup of a single LDEV by object ID is not offered by this getter.
        throw Assert.unsupported();
    }

    /**
     * 1度のREST接続が取得しうる最大数を記録する。
     */
    private void setRestConnectionParameter() {
        // HM850/HM900 switch to 1000 per call on the GUM platform; HM800/R800 switch to 1000 on
        // the current platform; other series keep the constructor's count.
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
                refreshCommonData.getRestAuth().getStorage().getModel().getSeries(), StorageSeries.HM850,
                StorageSeries.HM900)) {
            argumentLdevCount = 1000;
            targetPlatformRest = TargetPlatformRest.GUM;
        } else if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
                refreshCommonData.getRestAuth().getStorage().getModel().getSeries(), StorageSeries.HM800,
                StorageSeries.R800)) {
            argumentLdevCount = 1000;
        }
    }

    /**
     * Returns 0 when the head is at or past the maximum, a full batch when head+batch still fits,
     * and otherwise the remainder. For example, with max 1500, head 1001 and batch 1000, it
     * returns 499.
     */
    private int getRemaindLdevCount(int headLdevId) {
        if (ldevMaxNumber <= headLdevId) {
            return 0;
        } else if (ldevMaxNumber >= headLdevId + argumentLdevCount) {
            return argumentLdevCount;
        } else {
            return ldevMaxNumber - headLdevId;
        }
    }
}
