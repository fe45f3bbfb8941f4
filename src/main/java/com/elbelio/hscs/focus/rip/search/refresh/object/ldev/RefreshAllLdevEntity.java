/*
 * Performs a full refresh of the LdevEntity table for one storage. execute picks one storage
 * getter by refresh method and calls it repeatedly until it yields nothing, writing each batch and
 * recording every returned ldev id. It then creates undefined placeholder rows through
 * LdevEntityCreator for each id from 0 up to the model's ldev maximum that storage did not return,
 * and writes them in one final call. The constructor prepares the creator and the maximum from the
 * same RefreshCommonData that execute reads later.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityParityGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityVirtualLdevIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.refresh.BaseAllTableUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.enums.RefreshMethod;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage.LdevGetterForRestConnection;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage.LdevGetterForRm;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage.LdevGetterForSalamander;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage.LdevGetterForSalamanderBitMap;

import java.util.ArrayList;
import java.util.List;

public class RefreshAllLdevEntity extends BaseAllTableUpdater {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RefreshAllLdevEntity.class);

    private LdevEntityCreator ldevEntityCreator;
    /**
     * The upper bound, exclusive, of the ids scanned for undefined entries. If it is 0, no
     * placeholders are produced.
     */
    private int ldevMaxNumber = 0;

    /**
     * コンストラクタ
     * @param refreshCommonData 共通データ
     */
    public RefreshAllLdevEntity(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
        StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
        RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
        Authentication auth = refreshCommonData.getRestAuth().getAuth();
        // The column logic objects are built once per refresh from the storage, the context and
        // the authentication, so the supported-column checks refer to this storage.
        ldevEntityCreator = new LdevEntityCreator(
                new LdevEntityParityGroupIdColumnLogic(storage, ripContext, auth),
                new LdevEntityResourceGroupIdColumnLogic(storage, ripContext, auth),
                new LdevEntityVirtualLdevIdColumnLogic(storage, ripContext, auth));

        // The maximum is looked up by storage model under the key "ldev"; for example, a value of
        // 4 means ids 0 to 3 are checked.
        ldevMaxNumber = StorageResourceMaxNumber.getMaxNumber(refreshCommonData.getRestAuth().getStorage().getModel(), "ldev");
    }

    @Override
    public void execute() throws RipException {
        final String METHOD_NAME = "execute";
        logger.beginMethod(METHOD_NAME);

        try {
            BaseStorageGetter<LdevEntity> ldevEntityGetter;
            // When several refresh methods are listed, the first match in this order wins:
            // SALAMANDER, LIMIT_SALAMANDER, RM, then REST_CONNECTION.
            if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.SALAMANDER)) {
                ldevEntityGetter = new LdevGetterForSalamander(refreshCommonData);
            } else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.LIMIT_SALAMANDER)) {
                ldevEntityGetter = new LdevGetterForSalamanderBitMap(refreshCommonData);
            } else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.RM)) {
                ldevEntityGetter = new LdevGetterForRm(refreshCommonData);
            } else if (refreshCommonData.getRefreshMethodList().contains(RefreshMethod.REST_CONNECTION)) {
                ldevEntityGetter = new LdevGetterForRestConnection(refreshCommonData);
            } else {
                // If no supported method is listed, the exception from Assert.fail is thrown
                // before anything is read or written.
                throw Assert.fail();
            }

            // 登録対象のLdevIdのリスト(定義されているLdev)
            List<Integer> registerDataList = new ArrayList<>();

            List<LdevEntity> ldevEntityList;
            // 取得(ページング考慮)
            while (true) {
                // The loop stops only on a null or empty result, so the getter has to move forward
                // between calls or the loop never ends.
                ldevEntityList = ldevEntityGetter.execute();
                if (ldevEntityList == null || ldevEntityList.isEmpty()) {
                    break;
                }

                // リストに追加
                for (LdevEntity ldevEntity : ldevEntityList) {
                    // Ids are collected across all pages before any gaps are computed, so an id
                    // that arrives on a later page is still not treated as undefined.
                    registerDataList.add(ldevEntity.getLdevId());
                }

                // 取得したLdev情報を登録
                write(LdevEntity.class, ldevEntityList);
            }

            List<LdevEntity> unDefineLdevList = new ArrayList<>();

            // 定義されていないLdev情報の登録
            for (int i = 0; i < ldevMaxNumber; i++) {
                // Example: with a maximum of 4 and returned ids 0 and 2, placeholders are made for
                // 1 and 3. Returned ids at or above the maximum are written normally and do not
                // affect this scan.
                if (registerDataList.contains(i)) {
                    continue;
                }
                unDefineLdevList.add(ldevEntityCreator.ldevIdToUndefinedLdevEntity(refreshCommonData.getRestAuth().getStorage(), i));
            }
            // All placeholders go out in a single write, and that write happens even when the list
            // is empty.
            write(LdevEntity.class, unDefineLdevList);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
}
