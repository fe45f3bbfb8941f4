/*
 * Writes a batch of IscsiEntity objects, matching each one against the stored row with the same
 * iSCSI name. A new name is queued as an insert, and a known one as an update carrying the stored
 * uk. All records are committed together once the loop ends.
 */
package com.elbelio.hscs.focus.rip.search.db.object.iscsi;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;
import com.elbelio.hscs.focus.rip.search.db.object.SearchDatabaseRegister;
import com.elbelio.hscs.focus.rip.search.enums.DatabaseOperationType;
import com.elbelio.hscs.focus.rip.search.updater.hostIscsi.logic.IscsiUpdaterUtils;

import java.util.List;

public class IscsiEntityPartialRegister {
    public void register(SearchRipManagerContext srip, List<IscsiEntity> iscsiEntityList)
                    throws RipException {
        try (SearchDatabaseRegister<IscsiEntity> databaseRegister =
                new SearchDatabaseRegister<>(srip, IscsiEntity.class)) {

            for (IscsiEntity iscsiEntity : iscsiEntityList) {
                IscsiEntity oldIscsiEntity = IscsiUpdaterUtils.getIscsiEntity(srip.getSearchDbCtrl(),
                        iscsiEntity.getIscsiName());

                if (oldIscsiEntity == null) {
                    databaseRegister.addDatabaseRecord(DatabaseOperationType.INSERT, iscsiEntity);
                } else {
                    // The stored uk is set on a clone rather than on the list's entity, so setUk
                    // is never applied to the caller's object.
                    IscsiEntity cloneIscsiEntity = (IscsiEntity) iscsiEntity.clone();
                    cloneIscsiEntity.setUk(oldIscsiEntity.getUk());

                    databaseRegister.addDatabaseRecord(DatabaseOperationType.UPDATE, cloneIscsiEntity);
                }
            }

            // Reached only if every lookup succeeded; an exception earlier closes the register
            // without this commit.
            databaseRegister.commitDatabaseRecord();
        }
    }
}
