/*
 * Builds the helpers that every LDEV getter for a storage shares. The storage, manager context and
 * authentication from the refresh data go into three column-logic objects. Those objects are
 * combined into an LdevEntityCreator that turns raw LDEV records into entities. The constructor
 * also looks up the LDEV maximum for the storage model. Subclasses fetch raw LDEV records in their
 * own way, convert each one through ldevEntityCreator, and summarize the batch for trace logging
 * with getLdevListLog.
 */
package com.elbelio.hscs.focus.rip.search.refresh.object.ldev.storage;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.db.model.LdevEntity;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityParityGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityResourceGroupIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.db.object.ldev.additional.LdevEntityVirtualLdevIdColumnLogic;
import com.elbelio.hscs.focus.rip.search.refresh.base.storage.BaseStorageGetter;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;
import com.elbelio.hscs.focus.rip.search.refresh.object.ldev.LdevEntityCreator;

import java.util.List;

public abstract class LdevGetterBaseForStorage extends BaseStorageGetter<LdevEntity> {

    /** 
     * LDEVのパリティグループ情報設定
     */
    protected LdevEntityParityGroupIdColumnLogic ldevEntityParityGroupIdColumnLogic;

    /** 
     * LDEVのリソースグループ情報設定
     */
    protected LdevEntityResourceGroupIdColumnLogic ldevEntityResourceGroupIdColumnLogic;

    /** 
     * LDEVの仮想LDEV情報設定
     */
    protected LdevEntityVirtualLdevIdColumnLogic ldevEntityVirtualLdevIdColumnLogic;

    /**
     * Converts one raw LDEV record into an LdevEntity using the three column logics above; both
     * subclasses pass every fetched record through it.
     */
    protected LdevEntityCreator ldevEntityCreator;

    /** LDEVの最大個数 */
    protected int ldevMaxNumber = 0;

    /**
     * コンストラクタ。
     * @param refreshCommonData 画面更新が行う際のコンテキスト情報
     */
    public LdevGetterBaseForStorage(RefreshCommonData refreshCommonData) {
        // The parent constructor runs first, so refreshCommonData is stored before the helpers
        // below read from it.
        super(refreshCommonData);

        // All three column logics receive the same storage, context and authentication, so they
        // resolve their columns against one storage.
        StorageEntity storage = refreshCommonData.getRestAuth().getStorage();
        RipManagerContext ripContext = refreshCommonData.getContext().getRipManagerContext();
        Authentication authentication = refreshCommonData.getRestAuth().getAuth();
        ldevEntityParityGroupIdColumnLogic = new LdevEntityParityGroupIdColumnLogic(storage, ripContext,
                authentication);
        ldevEntityResourceGroupIdColumnLogic = new LdevEntityResourceGroupIdColumnLogic(storage, ripContext,
                authentication);
        ldevEntityVirtualLdevIdColumnLogic = new LdevEntityVirtualLdevIdColumnLogic(storage, ripContext,
                authentication);
        // Must come after the three logics are built, because the creator receives them.
        ldevEntityCreator = new LdevEntityCreator(ldevEntityParityGroupIdColumnLogic, ldevEntityResourceGroupIdColumnLogic, ldevEntityVirtualLdevIdColumnLogic);

        // The maximum depends on the storage model. The REST getter uses it to stop paging by head
        // ID, and the channel getter passes it as its request count.
        ldevMaxNumber = StorageResourceMaxNumber.getMaxNumber(
                refreshCommonData.getRestAuth().getStorage().getModel(), "ldev");
    }

    /**
     * Builds a trace message with the list size and the ID of the last element in list order. A
     * null or empty list yields the fixed "Ldev is empty." message instead.
     */
    protected LogMsg getLdevListLog(List<LdevEntity> ldevEntityList) {
        LogMsg log;
        if (ldevEntityList != null && !ldevEntityList.isEmpty()) {
            LdevEntity ldevEntity = ldevEntityList.get(ldevEntityList.size() - 1);
            log = RipMessage.get().TRACE_MAINTENANCE_INFO("Ldev Count:" + ldevEntityList.size() + " Last Ldev Id:"
                    + ldevEntity.getLdevId());
        } else {
            log = RipMessage.get().TRACE_MAINTENANCE_INFO("Ldev is empty.");
        }
        return log;
    }

}
