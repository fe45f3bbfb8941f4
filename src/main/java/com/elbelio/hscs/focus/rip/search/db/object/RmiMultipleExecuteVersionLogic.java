/*
 * Decides whether the storage system supports the RMI feature that runs several tasks at once, by
 * passing the multiple-execute version marker to the shared additional-database check.
 */
package com.elbelio.hscs.focus.rip.search.db.object;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.search.db.base.AdditionalDatabaseLogic;
import com.elbelio.hscs.focus.rip.search.db.enums.RmiMultipleExecuteVersion;

/**
 * RMIの複数タスク同時処理機能が利用可能なファームが実行されているか判断する。
 */
public class RmiMultipleExecuteVersionLogic extends AdditionalDatabaseLogic {
    public RmiMultipleExecuteVersionLogic(StorageEntity storage, RipManagerContext ripContext, Authentication auth) {
        super(storage, RmiMultipleExecuteVersion.MULTIPLE_EXECUTE_VERSION, ripContext, auth);
    }
    @Override
    public boolean isSupportedTable() {
        // The other table checks read both flags from SearchConfigHolder; this one passes fixed
        // values instead (false for the force argument, true for the use argument), so it reads no
        // search-environment settings.
        return isSupportedDatabase(false, true);
    }

}
