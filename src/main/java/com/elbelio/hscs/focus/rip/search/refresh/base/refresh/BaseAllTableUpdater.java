/*
 * Base for updaters that rewrite a whole table. Each subclass implements execute to push its
 * collected storage data into the database. The write helper passes a table class and its row list
 * to the intermediate data accessor held in the shared refresh data.
 */
package com.elbelio.hscs.focus.rip.search.refresh.base.refresh;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.search.refresh.data.RefreshCommonData;

import java.util.List;

public abstract class BaseAllTableUpdater extends BaseTableUpdater{

    public BaseAllTableUpdater(RefreshCommonData refreshCommonData) {
        super(refreshCommonData);
    }

    /**
     * 実処理
     * 設定した StorageData をDBに更新します。
     * @throws RipException
     */
    public abstract void execute() throws RipException;


    protected <T extends DatabaseEntity> void write(Class<T> table, List<T> storageDataList) throws RipException{
        refreshCommonData.getRefreshDatabaseData().getSearchMultiStageIntermediateDataAccessor().write(table, storageDataList);
    }

}
