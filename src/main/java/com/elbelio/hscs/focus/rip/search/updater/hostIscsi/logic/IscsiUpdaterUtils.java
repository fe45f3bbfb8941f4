/*
 * Looks up the IscsiEntity with a given iSCSI name across the whole table, with no storage-device
 * filter. No match gives null, one match is returned, and more than one throws SearchException.
 */
package com.elbelio.hscs.focus.rip.search.updater.hostIscsi.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.def.IscsiEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.IscsiEntity;

import java.util.List;

public class IscsiUpdaterUtils {

    public static IscsiEntity getIscsiEntity(DatabaseController dbCtrl, String iscsi) throws RipException{

        List<IscsiEntity> iscsiEntityList = null;

        // Matches on the IscsiName column with the exact name string passed in.
        iscsiEntityList = DatabaseFindUtils.findColumn(dbCtrl, IscsiEntity.class, IscsiEntityFieldDef.IscsiName.getColumnFieldName(), iscsi);

        if (iscsiEntityList == null || iscsiEntityList.size() == 0) {
            return null;
        }
        else if (iscsiEntityList.size() == 1) {
            return iscsiEntityList.get(0);
        }
        else {
            // Duplicate rows for one name break the one-row-per-name rule that addIscsiEntity also
            // keeps within a batch.
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }
    }
}
