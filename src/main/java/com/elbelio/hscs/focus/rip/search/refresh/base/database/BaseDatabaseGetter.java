/*
 * Reads all entities of one table from the main database, delegating the query to an
 * IDatabaseGetter chosen by the constructor. A multistage main-database reader yields
 * MainDatabaseGetterForAdjuster, and a search facade yields MainDatabaseGetterForGeneral. When a
 * storage entity is set, every read is limited to rows whose storage device id column equals that
 * storage's device id; otherwise the whole table is read. getDefinedDatabaseEntityList also
 * requires the isDefined column to be true when the subclass's usedIsDefinedColumn says so, and
 * that filter needs a storage entity.
 */
package com.elbelio.hscs.focus.rip.search.refresh.base.database;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.multistage.IMultiStageMainDatabaseReader;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.ctrl.SearchMultiStageDatabaseFacade;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.inf.IDatabaseGetter;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.inf.MainDatabaseGetterForAdjuster;
import com.elbelio.hscs.focus.rip.search.refresh.base.database.inf.MainDatabaseGetterForGeneral;

import java.util.List;

public abstract class BaseDatabaseGetter {
    /**
     * Assigned once in a constructor and used for every read.
     */
    private IDatabaseGetter databaseGetter;

    protected StorageEntity storageEntity;

    /**
     * Leaves storageEntity null, so reads return every row of the table and the isDefined filter
     * cannot be used.
     */
    public BaseDatabaseGetter(IMultiStageMainDatabaseReader mainDatabaseReader) {
        this(null, mainDatabaseReader);
    }

    public BaseDatabaseGetter(SearchMultiStageDatabaseFacade searchDatabase) {
        this(null, searchDatabase);
    }

    public BaseDatabaseGetter(StorageEntity storageEntity, IMultiStageMainDatabaseReader mainDatabaseReader) {
        this.storageEntity = storageEntity;
        this.databaseGetter = new MainDatabaseGetterForAdjuster(mainDatabaseReader);
    }

    public BaseDatabaseGetter(StorageEntity storageEntity, SearchMultiStageDatabaseFacade searchDatabase) {
        this.storageEntity = storageEntity;
        this.databaseGetter = new MainDatabaseGetterForGeneral(searchDatabase);
    }

    /**
     * Never applies the isDefined filter, whatever the subclass reports.
     */
    public <T extends DatabaseEntity> List<T> getDatabaseEntityList(Class<T> table)
            throws DbException {
        return this.getDatabaseCommonEntityList(table);
    }

    public <T extends DatabaseEntity> List<T> getDefinedDatabaseEntityList(
            SearchRipManagerContext searchContext, Authentication auth, Class<T> table)
            throws DbException {
        // The subclass decides per search context and authentication whether only defined rows are
        // wanted.
        if (this.usedIsDefinedColumn(searchContext, auth)) {
            return this.getDefinedDatabaseCommonEntityList(table);
        } else {
            return this.getDatabaseCommonEntityList(table);
        }
    }

    /**
     * The column name is derived from the camel-case property name through StringUtil. The device
     * id is bound to the "?" placeholder rather than concatenated into the where clause.
     */
    private <T extends DatabaseEntity> List<T> getDatabaseCommonEntityList(Class<T> table)
            throws DbException {
        List<T> databaseCommonEntityList = null;

        if (this.storageEntity != null) {
            StringBuilder where = new StringBuilder();
            String storageDeviceIdColumn = StringUtil.convertCamel2Underline("storageDeviceId");
            where.append("where ");
            where.append(storageDeviceIdColumn);
            where.append(" = ? ");
            databaseCommonEntityList = this.databaseGetter.read(
                    table, where.toString(), this.storageEntity.getDevId());
        } else {
            databaseCommonEntityList = this.databaseGetter.read(table);
        }

        return databaseCommonEntityList;
    }

    protected abstract boolean usedIsDefinedColumn(
            SearchRipManagerContext searchContext, Authentication auth);

    /**
     * Binds two placeholders in order: the storage device id, then Boolean.TRUE for the isDefined
     * column.
     */
    private <T extends DatabaseEntity> List<T> getDefinedDatabaseCommonEntityList(Class<T> table)
            throws DbException {
        List<T> databaseCommonEntityList = null;

        if (this.storageEntity != null) {
            StringBuilder where = new StringBuilder();
            String storageDeviceIdColumn = StringUtil.convertCamel2Underline("storageDeviceId");
            String isDefinedColumn = StringUtil.convertCamel2Underline("isDefined");
            where.append("where ");
            where.append(storageDeviceIdColumn);
            where.append(" = ? ");
            where.append("and ");
            where.append(isDefinedColumn);
            where.append(" = ? ");
            databaseCommonEntityList = this.databaseGetter.read(
                    table, where.toString(), storageEntity.getDevId(), Boolean.TRUE);
        } else {
            // Without a storage entity there is no device id to filter on, so this throws whatever
            // Assert.fail() returns instead of reading unfiltered rows.
            throw Assert.fail();
        }

        return databaseCommonEntityList;
    }
}
