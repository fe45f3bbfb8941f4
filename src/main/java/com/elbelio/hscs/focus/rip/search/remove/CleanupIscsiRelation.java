/*
 * Deletes iSCSI records that no host-to-iSCSI record refers to. The public entry point delegates
 * to one private pass. That pass reads iSCSI rows left-joined to host-iSCSI rows and queues a
 * delete for each iSCSI row whose joined host side has uk -1. It then commits every queued delete
 * in one call before the register is closed.
 */
package com.elbelio.hscs.focus.rip.search.remove;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.def.HostIscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.IscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostIscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.enums.DatabaseOperationType;

import java.util.List;

/**
 * iSCSIのリレーションをクリアする処理を行うクラスです.
 */
public class CleanupIscsiRelation {

    /**
     * iSCSIのリレーションをクリアします.
     *
     * @param srip
     *            Searchマネージャのコンテキスト情報
     * @throws SearchException
     *             データベース操作に失敗した場合
     * @throws DbException
     *             データベース操作に失敗した場合
     */
    public static void cleanupIscsiRelation(SearchRipManagerContext srip) throws SearchException, DbException {
        cleanupIscsiEntity(srip);
    }

    /**
     * 使用されていないIscsiEntityを削除します.
     *
     * @param srip
     *            Searchマネージャのコンテキスト情報
     * @throws DbException
     *             データベース操作に失敗した場合
     */
    private static void cleanupIscsiEntity(SearchRipManagerContext srip) throws SearchException, DbException {
        // The register is opened first and stays open across the query and the loop, so every
        // delete is collected into it and written by the single commit at the end.
        // Try-with-resources closes it afterwards, also when an exception is thrown.
        try (SearchDatabaseRegister<IscsiEntity> databaseRegister = new SearchDatabaseRegister<IscsiEntity>(srip,
                IscsiEntity.class)) {

            List<DatabaseEntities> result = null;
            // The accessor is closed as soon as the select returns, before any record is queued.
            // The join matches IscsiEntity UK to HostIscsiEntity IscsiUk. Being a left join, it
            // keeps iSCSI rows that have no host match.
            try (EntitiesAccessor ea = srip.getSearchDbCtrl().openEntitiesAccessor()) {
                result = ea.from(IscsiEntity.class).leftJoin(HostIscsiEntity.class).on(IscsiEntityFieldDef.UK)
                        .is(HostIscsiEntityFieldDef.IscsiUk).select();
            }
            // リレーション先が存在しないEntityを削除対象とする。
            for (DatabaseEntities databaseEntities : result) {
                IscsiEntity iscsiEntity = null;
                HostIscsiEntity hostIscsiEntity = null;
                // The entities of one joined row are told apart by their type rather than by their
                // position in the list.
                for (DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
                    if (databaseEntity instanceof IscsiEntity) {
                        iscsiEntity = (IscsiEntity) databaseEntity;
                    } else if (databaseEntity instanceof HostIscsiEntity) {
                        hostIscsiEntity = (HostIscsiEntity) databaseEntity;
                    }
                }
                // A host-side uk of -1 is taken to mean the left join found no host row for this
                // iSCSI record. For example, a row whose host part has uk -1 gets its iSCSI entity
                // queued for deletion, while a row with any other uk is left alone.
                if (hostIscsiEntity.getUk() == -1l) {
                    databaseRegister.addDatabaseRecord(DatabaseOperationType.DELETE, iscsiEntity);
                }
            }
            // Commits every delete queued above in one call; if no row was unmatched, the queue is
            // empty when this runs.
            databaseRegister.commitDatabaseRecord();
        }
    }

}
