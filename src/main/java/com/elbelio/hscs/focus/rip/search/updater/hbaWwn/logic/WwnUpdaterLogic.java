/*
 * Collects WWN entities from storage records, one per distinct WWN string, and writes them to the
 * search DB in a batch. addWwnEntity may be called many times before updateEntity, which registers
 * the batch and clears it for the next round.
 */
package com.elbelio.hscs.focus.rip.search.updater.hbaWwn.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.db.object.wwn.HostWwnEntityUtil;
import com.elbelio.hscs.focus.rip.search.db.object.wwn.WwnEntityPartialRegister;

import java.util.ArrayList;
import java.util.List;

/**
 * WWN(=HBA WWN) の更新処理を行う.
 * 本クラスは host wwnの更新処理用クラスから呼び出される.
 */
public class WwnUpdaterLogic {

    private SearchRipManagerContext context;
    /**
     * Pending WWN entities; emptied after each updateEntity that completes.
     */
    private List<WwnEntity> wwnEntityList = new ArrayList<WwnEntity>();

    /**
     * @param context
     * @param restAuth
     */
    public WwnUpdaterLogic(SearchRipManagerContext context, RestAuthentication restAuth) {
        this.context = context;
    }

    /**
     * フィールドのwwnEntityListに、更新を行う wwnEntityを追加する
     * @param hbaWwn
     */
    public void addWwnEntity(HbaWwn hbaWwn) {
        boolean isFind = false;//同一のwwnかどうかを調べるフラグ
        // Linear scan by WWN string: adding "A", "B", "A" queues two entities, and only the first
        // record for a WWN is converted.
        for (WwnEntity wwnEntity : wwnEntityList) {
            if (hbaWwn.getHostWwn().equals(wwnEntity.getWwn())) {
                isFind = true;
                break;
            }
        }

        // 同一のwwnがない場合は設定したwwnEntityをwwnEntityListに追加する
        if (!isFind) {
            wwnEntityList.add(HostWwnEntityUtil.wwnToWwnEntity(hbaWwn));
        }
    }

    /**
     * wwn更新を行う.
     * @throws RipException
     */
    public void updateEntity() throws RipException {
        WwnEntityPartialRegister wwnEntityPartialRegister = new WwnEntityPartialRegister();
        wwnEntityPartialRegister.register(context, wwnEntityList);
        // Clearing lets the same instance serve the next batch; if register throws, this is
        // skipped and the queued entities remain.
        wwnEntityList.clear();// 一度更新したlistは削除する
    }


}
