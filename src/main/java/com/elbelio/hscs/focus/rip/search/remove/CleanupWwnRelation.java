/*
 * Deletes WWN records that no host-to-WWN record refers to. The public entry point delegates to
 * one private pass. That pass reads WWN rows left-joined to host-WWN rows and queues a delete for
 * each WWN row whose host side has uk -1. It commits all of them together before the register is
 * closed.
 */
package com.elbelio.hscs.focus.rip.search.remove;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.def.HostWwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.def.WwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.HostWwnEntity;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.enums.DatabaseOperationType;

import java.util.List;

/**
 * WWNのリレーションをクリアする処理を行うクラスです.
 */
public class CleanupWwnRelation {

    /**
     * WWNのリレーションをクリアします.
     *
     * @param srip
     *            Searchマネージャのコンテキスト情報
     * @throws SearchException
     *             データベース操作に失敗した場合
     * @throws DbException
     *             データベース操作に失敗した場合
     */
    public static void cleanupWwnRelation(SearchRipManagerContext srip) throws SearchException, DbException {
        cleanupWwnEntity(srip);
    }

    /**
     * 使用されていないWwnEntityを削除します.
     *
     * @param srip
     *            Searchマネージャのコンテキスト情報
     * @throws DbException
     *             データベース操作に失敗した場合
     */
    private static void cleanupWwnEntity(SearchRipManagerContext srip) throws SearchException, DbException {
        // The register spans the query and the loop, so every delete lands in it and is written
        // only by the single commit below. Try-with-resources closes it afterwards, also on
        // failure.
        try (SearchDatabaseRegister<WwnEntity> databaseRegister = new SearchDatabaseRegister<WwnEntity>(srip,
                WwnEntity.class)) {

            List<DatabaseEntities> result = null;
            // The accessor is closed right after the select, before any delete is queued. The left
            // join pairs WwnEntity UK with HostWwnEntity WwnUk and keeps WWN rows that have no
            // host partner.
            try (EntitiesAccessor ea = srip.getSearchDbCtrl().openEntitiesAccessor()) {
                result = ea.from(WwnEntity.class).leftJoin(HostWwnEntity.class).on(WwnEntityFieldDef.UK)
                        .is(HostWwnEntityFieldDef.WwnUk).select();
            }
            // リレーション先が存在しないEntityを削除対象とする。
            for (DatabaseEntities databaseEntities : result) {
                WwnEntity wwnEntity = null;
                HostWwnEntity hostWwnEntity = null;
                // Each joined row's entities are sorted into the WWN side and the host side by
                // type, not by position.
                for (DatabaseEntity databaseEntity : databaseEntities.getEntities()) {
                    if (databaseEntity instanceof WwnEntity) {
                        wwnEntity = (WwnEntity) databaseEntity;
                    } else if (databaseEntity instanceof HostWwnEntity) {
                        hostWwnEntity = (HostWwnEntity) databaseEntity;
                    }
                }
                // A host-side uk of -1 marks a WWN row that the join found unreferenced. For
                // example, a row whose host part has uk -1 queues its WWN entity for deletion,
                // while any other uk keeps the row.
                if (hostWwnEntity.getUk() == -1l) {
                    databaseRegister.addDatabaseRecord(DatabaseOperationType.DELETE, wwnEntity);
                }
            }
            // One commit writes all queued deletes; it still runs when nothing was queued.
            databaseRegister.commitDatabaseRecord();
        }
    }

}
