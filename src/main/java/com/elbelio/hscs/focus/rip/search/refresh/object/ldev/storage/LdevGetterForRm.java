/*
 * Fetches all defined LDEVs in one pass through a general channel opened from the manager context
 * and authentication, then converts them to entities. Only the first call to getStorageData does
 * the fetch. isFirst is cleared before the channel is opened, so every later call returns an empty
 * list, whether or not the first one succeeded. The count given to the channel logic is
 * ldevMaxNumber from the base class, so one request covers the model's whole LDEV range. Lookup by
 * object ID is not supported.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.def.StorageOptionDef;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.ArrayList;
import java.util.List;

/**
 * LDEV定義情報取得クラス (ストレージ部の取得)。 チャネル経由でLDEV定義情報を一括取得する。
 */
public class LdevGetterForRm extends LdevGetterBaseForStorage {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevGetterForRm.class);

    /** 初回フラグ */
    private boolean isFirst = true;

    /**
     * コンストラクタ。
     * @param refreshCommonData LDEV更新時のコンテキスト
     */
    public LdevGetterForRm(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * {@inheritDoc}
     * @throws RipException 例外
     */
    @Override
    public List<LdevEntity> getStorageData() throws RipException {
        final String METHOD_NAME = "getStorageData";
        logger.beginMethod(METHOD_NAME);

        List<LdevEntity> resultList = new ArrayList<>();

        try {

            // The single fetch has already happened, so later calls return an empty list.
            if (!isFirst) {
                return new ArrayList<>();
            }
            // Cleared before any work is done, so a first call that throws is not repeated by
            // later calls.
            isFirst = false;

            List<Ldev> ldevList;

            // IChannel取得
            try (IChannel channel = RestUtil.openGeneralChannel(refreshCommonData.getContext()
                    .getRipManagerContext(), refreshCommonData.getRestAuth().getAuth())) {

                // LDEV定義情報取得
                GetLdevLogic getLdevLogic = new GetLdevLogic();
                // Asks for defined LDEVs with RM_COUNT_AND_OPTION and ldevMaxNumber as the count;
                // the remaining filters are null or false. The try-with-resources closes the
                // channel before conversion starts.
                ldevList = getLdevLogic.getConvertedLdevs(refreshCommonData.getRestAuth().getStorage(),
                        channel, StorageOptionDef.RM_COUNT_AND_OPTION, null, ldevMaxNumber, "defined", null, null,
                        null, null, false, null, null, refreshCommonData.getContext().getRipManagerContext());
            }

            // Entityに変換
            for (Ldev ldev : ldevList) {
                // Conversion uses the storage from restAuth and needs no open channel.
                resultList
                        .add(ldevEntityCreator.ldevToLdevEntity(refreshCommonData.getRestAuth().getStorage(), ldev));
            }

            return resultList;

        } finally {
            // Logs the count and the last ID, or the empty message, on every exit, including the
            // early return and exceptions.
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
        // This getter offers only the bulk fetch.
        throw Assert.unsupported();
    }
}
