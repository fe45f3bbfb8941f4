/*
 * Abstracts reading DatabaseEntity table rows, either every row of a table class or only the rows
 * that match a where clause with bound arguments.
 */
package com.elbelio.hscs.focus.rip.search.refresh.base.database.inf;

import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;

import java.util.List;

public interface IDatabaseGetter {

    <T extends DatabaseEntity> List<T> read(Class<T> table) throws DbException;
    
    <T extends DatabaseEntity> List<T> read(Class<T> table, String where, Object... args) throws DbException;
    
}
