/*
 * Collects the unique keys of WWN entities whose joined host-WWN row has a key of -1, for the
 * rearrange adjuster to report as non-existent. The one static method opens an entities accessor
 * from the context's search database facade and runs a single left outer join of WwnEntity onto
 * HostWwnEntity on the WWN key. It closes the accessor before scanning the rows. Each joined row
 * is split back into its two entity objects by type and tested.
 */
package com.elbelio.hscs.focus.rip.search.rearrange;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.def.HostWwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.WwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Wwn関連データクリーンアップ処理クラス
 */
public class CleanupWwnRelation {
    private CleanupWwnRelation() {
        throw Assert.unsupported();
    }

    public static List<Long> getCleanupWwnEntityUkList(SearchRipManagerContext srip) throws DbException{

        // WwnEntityとHostWwnEntityを外部結合して取得する。
        List<DatabaseEntities> resultList;
        try (EntitiesAccessor ea = srip.getSearchDatabaseFacade().openEntitiesAccessor()) {
            // A left join keeps every WwnEntity row, so WWN entities with no matching host link
            // also come back here.
            resultList = ea.from(WwnEntity.class).leftJoin(HostWwnEntity.class).on(WwnEntityFieldDef.UK).is(HostWwnEntityFieldDef.WwnUk).select();
        }

        List<Long> deleteUkList = new ArrayList<>();
        for (DatabaseEntities databaseEntities : resultList) {
            // Both holders are reset for each row so that an entity seen in the previous row
            // cannot be tested again.
            WwnEntity wwnEntity = null;
            HostWwnEntity hostWwnEntity = null;
            for (DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
                if (databaseEntity instanceof WwnEntity) {
                    wwnEntity = (WwnEntity) databaseEntity;
                    continue;
                }
                if (databaseEntity instanceof HostWwnEntity) {
                    hostWwnEntity = (HostWwnEntity) databaseEntity;
                    continue;
                }
            }
            // HostWwnEntityのUKが-1となっているWwnEntityを削除対象とする
            if (hostWwnEntity != null && wwnEntity != null) {
                // Example: a row with WWN key 12 and host key -1 adds 12, while a row with host
                // key 5 adds nothing.
                if (hostWwnEntity.getUk() == -1L) {
                    deleteUkList.add(wwnEntity.getUk());
                    continue;
                }
            }
        }
        return deleteUkList;
    }
}
