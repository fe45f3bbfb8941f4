/*
 * Looks up the search DB's WWN row for a WWN string, expecting zero or one match.
 */
package com.elbelio.hscs.focus.rip.search.updater.hbaWwn.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.utils.DatabaseFindUtils;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.db.def.WwnEntityFieldDef;
import com.elbelio.hscs.focus.rip.search.db.model.WwnEntity;

import java.util.List;

/**
 * WwnEntityに対する各種ユーティリティメソッドを提供する.
 */
public class WwnUpdaterUtils {

    /**
     * Wwn Entityを取得する
     * @param dbCtrl
     * @param wwn
     * @return wwnEntity
     * @throws RipException
     */
    public static WwnEntity getWwnEntity(DatabaseController dbCtrl, String wwn) throws RipException {
        List<WwnEntity> wwnEntityList = null;
        // Searches the WWN column across the whole table, without the storage filter used by the
        // host wwn lookups.
        wwnEntityList = DatabaseFindUtils.findColumn(dbCtrl, WwnEntity.class, WwnEntityFieldDef.Wwn.getColumnFieldName(), wwn);
        // No match returns null, one match is returned, and duplicate rows for a WWN throw
        // SearchException.
        if ((wwnEntityList == null) || (wwnEntityList.size() == 0)) {
            // do nothing
        } else if (wwnEntityList.size() == 1) {
            return wwnEntityList.get(0);
        } else {
            // エラー
            LogMsg msg = RipMessage.get().SEARCH_UPDATER_COMMON_ERROR();
            throw new SearchException(msg);
        }
        return null;
    }

}
