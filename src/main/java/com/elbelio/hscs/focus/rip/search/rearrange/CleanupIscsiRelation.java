/*
 * Collects the unique keys of iSCSI entities whose joined host-iSCSI row has a key of -1, for the
 * rearrange adjuster to report as non-existent. The one static method opens an entities accessor
 * from the context's search database facade and runs a single left outer join of IscsiEntity onto
 * HostIscsiEntity on the iSCSI key. It closes the accessor before scanning the rows. Each joined
 * row is then split back into its two entity objects by type and tested.
 */
package com.elbelio.hscs.focus.rip.search.rearrange;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.def.HostIscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.IscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Iscsi関連データクリーンアップ処理クラス
 */
public class CleanupIscsiRelation {
    private CleanupIscsiRelation() {
        throw Assert.unsupported();
    }

    public static List<Long> getCleanupIscsiEntityUkList(SearchRipManagerContext srip) throws DbException{

        // IscsiEntityとHostIscsiEntityを外部結合して取得する。
        List<DatabaseEntities> resultList;
        try (EntitiesAccessor ea = srip.getSearchDatabaseFacade().openEntitiesAccessor()) {
            // A left join keeps every IscsiEntity row, so iSCSI entities with no matching host
            // link also come back here.
            resultList = ea.from(IscsiEntity.class).leftJoin(HostIscsiEntity.class).on(IscsiEntityFieldDef.UK).is(HostIscsiEntityFieldDef.IscsiUk).select();
        }

        List<Long> deleteUkList = new ArrayList<>();
        for (DatabaseEntities databaseEntities : resultList) {
            // Both holders are reset for each row so that an entity seen in the previous row
            // cannot be tested again.
            IscsiEntity iscsiEntity = null;
            HostIscsiEntity hostIscsiEntity = null;
            for (DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
                if (databaseEntity instanceof IscsiEntity) {
                    iscsiEntity = (IscsiEntity) databaseEntity;
                    continue;
                }
                if (databaseEntity instanceof HostIscsiEntity) {
                    hostIscsiEntity = (HostIscsiEntity) databaseEntity;
                    continue;
                }
            }
            // HostIscsiEntityのUKが-1となっているIscsiEntityを削除対象とする
            if (hostIscsiEntity != null && iscsiEntity != null) {
                // Example: a row with iSCSI key 7 and host key -1 adds 7 to the list, while a row
                // with host key 3 adds nothing.
                if (hostIscsiEntity.getUk() == -1L) {
                    deleteUkList.add(iscsiEntity.getUk());
                    continue;
                }
            }
        }
        // The list is empty when no row matches.
        return deleteUkList;
    }
}
