package com.elbelio.hscs.focus.rip.fw.db.qry;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.base.LowerCaseList;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseErrorHandler;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.IDatabase;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata.ColumnInfo;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata.IndexInfo;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.InputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Reads and writes entities of one table through one JDBC connection. Every statement retries only
 * while auto-commit is on, and may replace the connection on retry, so an instance must not share
 * its connection with other code. List and array fields are stored as comma-framed strings.
 */
public class EntityAccessor<E> implements AutoCloseable {

    /**
     * Stands in for commas inside list elements, since a comma itself separates elements in the
     * stored string.
     */
    public static final String UNIT_SEPARATOR = String.valueOf((char) 31);
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(EntityAccessor.class);

    private Connection conn;

    private EntitySqlBuilder<E> builder;
    private TableMetadata<E> meta;
    private IDatabase db;

    /**
     * Constructor.
     * 
     * @param conn Connection to DB.
     * @param meta Entity Metadata.
     * @param db Database.
     */
    public EntityAccessor(Connection conn, TableMetadata<E> meta, IDatabase db) {
        this.conn = conn;
        this.builder = new EntitySqlBuilder<>(meta);
        this.meta = meta;
        this.db = db;
    }

    /**
     * Check existence of record satisfied the condition.
     * 
     * @param where where-clause.
     * @param args parameters.
     * @return true if record exist.
     * @throws DbException An error occurred while accessing the DB.
     */
    public boolean exists(String where, Object... args) throws DbException {
        return count(where, args) != 0;
    }

    /**
     * Check existence of record of specified UK.
     * 
     * @param uk value of Unique Key.
     * @return true if record exist.
     * @throws DbException An error occurred while accessing the DB.
     */
    public boolean existsEntity(long uk) throws DbException {
        return exists("where uk=?", uk);
    }

    /**
     * Get count of all records.
     * 
     * @return count of rows.
     * @throws DbException An error occurred while accessing the DB.
     */
    public int count() throws DbException {
        return count(null);
    }

    /**
     * Get count of records satisfied the condition.
     * 
     * @param where where-clause.
     * @param args parameters.
     * @return count of rows.
     * @throws DbException An error occurred while accessing the DB.
     */
    public int count(String where, Object... args) throws DbException {
        final String METHOD_NAME = "count";
        int ret = 0;
        String sql = builder.count(where);
        try {
            // start date to measure elapsed time of SQL call
            long startTime = System.currentTimeMillis();
            // Each pass prepares a fresh statement, since prepareRetry may have swapped the
            // connection.
            while (true) {
                try (
                    // make PreparedStatement
                        PreparedStatement stmt = preparedStatement(sql, args, null);) {
                    try (ResultSet rs = stmt.executeQuery()) {
                        if (rs.next()) {
                            // The numeric type of the count depends on the driver, so convert via Number.
                            Number ret_tmp = (Number) rs.getObject(1);
                            // Stays 0 if the query returns no row.
                            ret = ret_tmp.intValue();
                        }
                    }
                    break;
                } catch (SQLException e) {
                    if (shouldRetry(e, startTime)) {
                        prepareRetry(e);
                    } else {
                        throw e;
                    }
                }
            }
        } catch (SQLException e) {
            // logging error mesage
            putSqlErrorMsg(sql, args, METHOD_NAME);
            throwException(METHOD_NAME, e);
        }
        return ret;
    }

    /**
     * Find records matching search criteria and return it as tuple.
     * 
     * @param distinct whether to select distinct rows.
     * @param projections column names and/or expressions.
     * @param where where.
     * @param args parameter.
     * @return Row in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public List<Object[]> findTuples(boolean distinct, String projections, String where, Object... args)
            throws DbException {
        final String METHOD_NAME = "findTuples";
        List<Object[]> ret = new ArrayList<>();
        List<ColumnInfo> columns = new ArrayList<>();
        // Each projection is looked up as a field name, e.g. "user_name" as "userName"; an
        // expression or unknown column gives null and is read with getObject.
        for (String projection : projections.split(",")) {
            columns.add(meta.getColumns().get(StringUtil.convertUnderline2Camel(projection.trim())));
        }

        String sql = builder.select(projections, where, distinct);

        try {
            // start date to measure elapsed time of SQL call
            long startTime = System.currentTimeMillis();
            while (true) {
                try (
                   // make PreparedStatement
                        PreparedStatement stmt = preparedStatement(sql, args, null);) {
                    try (ResultSet rs = stmt.executeQuery()) {
                        while (rs.next()) {
                            Object[] tuple = ReflectionUtil.newArrayInstance(Object.class, columns.size());
                            for (int i = 0; i < columns.size(); i++) {
                                ColumnInfo info = columns.get(i);
                                if (info == null) {
                                    // Use getObject() if we can't find the corresponding field
                                    tuple[i] = rs.getObject(i + 1);
                                } else {
                                    tuple[i] = getArg(rs, i + 1, info.getField().getType());
                                }
                            }
                            ret.add(tuple);
                        }
                    }
                    break;
                } catch (SQLException e) {
                    if (shouldRetry(e, startTime)) {
                        prepareRetry(e);
                    } else {
                        throw e;
                    }
                }
            }
        } catch (SQLException e) {
            // logging error mesage
            putSqlErrorMsg(sql, args, METHOD_NAME);
            throwException(METHOD_NAME, e);
        }
        return ret;
    }

    /**
     * Find records matching search criteria and return it as tuple.
     * 
     * @param projections column names and/or expressions.
     * @param where where.
     * @param args parameter.
     * @return Row in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public List<Object[]> findTuples(String projections, String where, Object... args) throws DbException {
        return findTuples(false, projections, where, args);
    }

    /**
     * Find all records.
     * 
     * @param projections column names and/or expressions.
     * @return Row in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public List<Object[]> findTuples(String projections) throws DbException {
        return findTuples(projections, null);
    }

    /**
     * Find records matching to UK.
     * 
     * @param uk Unique key.
     * @return record in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public E findEntity(long uk) throws DbException {
        return findFirst("where uk=?", uk);
    }

    /**
     * Find first records matching search criteria.
     * 
     * @param where where.
     * @param args parameter.
     * @return record in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public E findFirst(String where, Object... args) throws DbException {
        // The limit clause is appended after a space, so a null where becomes the text "null" in
        // the SQL.
        List<E> ret = findImpl(true, where + " " + builder.limit(1, 0), args);
        return !ret.isEmpty() ? ret.get(0) : null;
    }

    /**
     * Find first UK of records matching search criteria.
     * 
     * @param where where clause without UK.
     * @param args parameter.
     * @return uk in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public long findFirstUk(String where, Object... args) throws DbException {
        E entity = findFirst(where, args);
        if (entity == null) {
            // 0 is the value for "no match"; an entity whose uk is 0 is therefore
            // indistinguishable from none.
            return 0;
        }
        return (long) meta.getUkColumn().getValue(entity);
    }

    /**
     * Find all records.
     * 
     * @return List of record in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public List<E> find() throws DbException {
        return find(null);
    }

    /**
     * Find records matching to search criteria.
     * 
     * @param where where-clause.
     * @param args parameter.
     * @return List of record in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public List<E> find(String where, Object... args) throws DbException {
        return findImpl(false, where, args);
    }

    /**
     * Find records matching to IN clause.
     * 
     * @param where where-clause.
     * @param inVal Collection of value.
     * @param inColumn Column name to apply in-clause.
     * @param args parameter.
     * @return List of record in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public List<E> find(List<?> inVal, String inColumn, String where, Object... args) throws DbException {
        where = generateInClause(inVal, inColumn, where);
        args = generateParameter(inVal, args);
        return findImpl(false, where, args);
    }

    /**
     * Find records matching to search criteria for paging.
     * 
     * @param limit limit of fetching record count.
     * @param offset offset of fetching record.
     * @param where where-clause.
     * @param args parameter.
     * @return List of record in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public List<E> find(int limit, int offset, String where, Object... args) throws DbException {
        if (where != null) {
            where = where + builder.limit(limit, offset);
        } else {
            where = builder.limit(limit, offset);
        }
        return findImpl(false, where, args);
    }

    /**
     * Find records matching to where clause for paging.
     * 
     * @param limit limit of fetching record count.
     * @param offset offset of fetching record.
     * @param where where-clause.
     * @param inVal Collection of value.
     * @param inColumn Column name to apply in-clause.
     * @param orderColumn Column name to apply order-by-clause.
     * @param isdesc Whether applying order-by-clause is desc or asc.
     * @param args parameter.
     * @return List of record in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public List<E> find(int limit, int offset, String where, String inColumn, List<?> inVal, String orderColumn,
            boolean isdesc, Object... args) throws DbException {
        where = generateInClause(inVal, inColumn, where);
        args = generateParameter(inVal, args);
        if (orderColumn != null) {
            where += builder.orderBy(orderColumn, isdesc);
        }
        where = where + builder.limit(limit, offset);
        return findImpl(false, where, args);
    }

    /**
     * Generate List of record from result-set.
     * 
     * @param isFirstOnly Whether generating only first record.
     * @param where where clause.
     * @param args parameter.
     * @return List of record in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    private List<E> findImpl(boolean isFirstOnly, String where, Object... args) throws DbException {
        final String METHOD_NAME = "findImpl";
        List<E> ret = new ArrayList<>();
        String sql = builder.select(where);
        try {
            // start date to measure elapsed time of SQL call
            long startTime = System.currentTimeMillis();
            while (true) {
                try (
                    // make PreparedStatement
                        PreparedStatement stmt = preparedStatement(sql, args, null);) {
                    // execute SQL
                    try (ResultSet rs = stmt.executeQuery()) {
                        int i;
                        while (rs.next()) {
                            E entity = ReflectionUtil.newInstance(meta.getTableClass());
                            i = 1;
                            // Values are read by position, so the select built from meta must list
                            // columns in the same order as getColumns iterates.
                            for (ColumnInfo column : meta.getColumns().values()) {
                                Object value = getArg(rs, i++, column.getField().getType());
                                column.setValue(entity, value);
                            }
                            ret.add(entity);
                            // Stops after the first row even if the limit in the SQL allowed more.
                            if (isFirstOnly) {
                                break;
                            }
                        }
                    }
                    break;
                } catch (SQLException e) {
                    if (shouldRetry(e, startTime)) {
                        prepareRetry(e);
                    } else {
                        throw e;
                    }
                }
            }
        } catch (SQLException e) {
            // logging error mesage
            putSqlErrorMsg(sql, args, METHOD_NAME);
            throwException(METHOD_NAME, e);
        }
        return ret;
    }

    /**
     * find column.
     * 
     * @param keyColumns columns for key.
     * @param where where clause.
     * @param orderColumn order by column.
     * @param isdesc true if descending.
     * @param args parameter.
     * @return List of record in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public Map<String, E> findColumns(LinkedHashSet<String> keyColumns, String where, String orderColumn,
            boolean isdesc, Object... args) throws DbException {
        if (orderColumn != null) {
            if (where != null) {
                where = where + builder.orderBy(StringUtil.convertCamel2Underline(orderColumn),
                        isdesc);
            } else {
                where = builder.orderBy(StringUtil.convertCamel2Underline(orderColumn),
                        isdesc);
            }
        }
        return findImpl(keyColumns, where, args);
    }

    /**
     * find records.
     * 
     * @param keyNames Keys of map which is created using execution result of this method as value.
     * @param inVal Collection of value.
     * @param inColumn Column name to apply in-clause.
     * @param where where clause.
     * @param args parameter.
     * @return Map which has List of record in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    public Map<String, E> findWithMap(LinkedHashSet<String> keyNames,
            List<?> inVal, String inColumn,
            String where, Object... args) throws DbException {
        where = generateInClause(inVal, inColumn, where);
        args = generateParameter(inVal, args);
        return findImpl(keyNames, where, args);
    }

    /**
     * Generate Map of record from result-set.
     * 
     * @param keyNames Keys of map which is created using execution result of this method as value.
     * @param where where clause.
     * @param args parameter.
     * @return Map which has List of record in DB.
     * @throws DbException An error occurred while accessing the DB.
     */
    private Map<String, E> findImpl(
            LinkedHashSet<String> keyNames, String where, Object... args) throws DbException {
        final String METHOD_NAME = "findImpl";
        // Rows with the same key overwrite earlier ones, so the last row read wins.
        Map<String, E> ret = new HashMap<>();
        String sql = builder.select(where);
        try {
            // start date to measure elapsed time of SQL call
            long startTime = System.currentTimeMillis();
            while (true) {
                try (
                   // make PreparedStatement
                        PreparedStatement stmt = preparedStatement(sql, args, null);) {
                    // execute SQL
                    try (ResultSet rs = stmt.executeQuery()) {
                        int i;
                        Map<String, Object> keys = new HashMap<>();
                        while (rs.next()) {
                            E entity = ReflectionUtil.newInstance(meta.getTableClass());
                            i = 1;
                            for (ColumnInfo column : meta.getColumns().values()) {
                                Object value = getArg(rs, i++, column.getField().getType());
                                column.setValue(entity, value);
                                String keyName = column.getField().getName();
                                // Key names are Java field names, not DB column names; a name
                                // matching no field appends "null" to the key.
                                if (keyNames.contains(keyName)) {
                                    keys.put(keyName, value);
                                }
                            }
                            // Key values are joined with ":" in keyNames order, e.g. keys {id,
                            // name} with 3 and "a" give "3:a".
                            StringBuffer key = new StringBuffer();
                            boolean isFirst = true;
                            for (String keyName : keyNames) {
                                if (!isFirst) {
                                    key.append(":");
                                }
                                key.append(keys.get(keyName));
                                isFirst = false;
                            }
                            ret.put(key.toString(), entity);
                            keys.clear();
                        }
                    }
                    break;
                } catch (SQLException e) {
                    if (shouldRetry(e, startTime)) {
                        prepareRetry(e);
                    } else {
                        throw e;
                    }
                }
            }
        } catch (SQLException e) {
            // logging error mesage
            putSqlErrorMsg(sql, args, METHOD_NAME);
            throwException(METHOD_NAME, e);
        }
        return ret;
    }

    /**
     * Update entity data if the record matching UK exists, otherwise insert entity.
     * 
     * @param entity entity.
     * @return Changed record count.
     * @throws DbException An error occurred while accessing the DB.
     */
    public int updateOrInsertEntity(E entity) throws DbException {
        long uk = (long) meta.getUkColumn().getValue(entity);
        // The check and the write are separate statements, so another writer in between can make
        // the insert or update fail or miss.
        if (existsEntity(uk)) {
            return updateEntity(entity);
        } else {
            return insertEntity(entity);
        }
    }

    /**
     * Update entity data.
     * 
     * @param entity entity.
     * @return Changed record count.
     * @throws DbException An error occurred while accessing the DB.
     */
    public int updateEntity(E entity) throws DbException {
        final String METHOD_NAME = "updateEntity";
        int ret = 0;
        long uk = (long) meta.getUkColumn().getValue(entity);
        // The uk column is skipped here and bound last, matching the update SQL's "where uk=?";
        // this relies on builder.update listing the other columns in the same order.
        int i = 0;
        // create array object
        Object[] args = new Object[meta.getColumns().size()];
        Class<?>[] clazz = new Class<?>[args.length];

        // column info to object and class
        for (ColumnInfo info : meta.getColumns().values()) {
            if (info == meta.getUkColumn()) {
                continue;
            }
            args[i] = info.getValue(entity);
            clazz[i] = info.getField().getType();
            i++;
        }

        // add uk
        args[i] = uk;
        clazz[i] = long.class;

        // get sql from the builder
        String sql = builder.update();

        try {
            // start date to measure elapsed time of SQL call
            long startTime = System.currentTimeMillis();
            while (true) {
                try (
                    // make PreparedStatement
                        PreparedStatement stmt = preparedStatement(sql, args, clazz);) {
                    // execute SQL
                    ret = stmt.executeUpdate();
                    break;

                } catch (SQLException e) {
                    if (shouldRetry(e, startTime)) {
                        prepareRetry(e);
                    } else {
                        throw e;
                    }
                }
            }
        } catch (SQLException e) {
            // logging error mesage
            putSqlErrorMsg(sql, args, METHOD_NAME);
            throw throwException(METHOD_NAME, e);
        }

        return ret;
    }

    /**
     * Create and insert record matching entity.
     * 
     * @param entity entity.
     * @return Changed record count.
     * @throws DbException An error occurred while accessing the DB.
     */
    public int insertEntity(E entity) throws DbException {
        final String METHOD_NAME = "insertEntity";
        int ret = 0;
        long uk = (long) meta.getUkColumn().getValue(entity);

        /*
         * insert statement is changed by whether uk of entity is specified.
         */
        boolean isUkSpecified = uk != 0L;
        // One slot fewer when the uk column is skipped.
        Object[] args = new Object[meta.getColumns().size() - (isUkSpecified ? 0 : 1)];
        Class<?>[] clazz = new Class<?>[args.length];

        // column info to object and class
        int i = 0;
        for (ColumnInfo info : meta.getColumns().values()) {
            // skip the uk column when uk is not specified
            if (info == meta.getUkColumn() && !isUkSpecified) {
                continue;
            }
            args[i] = info.getValue(entity);
            clazz[i] = info.getField().getType();
            i++;
        }

        // get sql from the builder
        String sql = builder.insert(isUkSpecified);

        try {
            // start date to measure elapsed time of SQL call
            long startTime = System.currentTimeMillis();
            while (true) {
                try (
                   // make PreparedStatement
                        PreparedStatement stmt = preparedStatement(sql, args, clazz);) {
                    // execute SQL
                    ret = stmt.executeUpdate();
                    break;

                } catch (SQLException e) {
                    if (shouldRetry(e, startTime)) {
                        prepareRetry(e);
                    } else {
                        throw e;
                    }
                }
            }
        } catch (SQLException e) {
            // logging error mesage
            putSqlErrorMsg(sql, args, METHOD_NAME);
            throw throwException(METHOD_NAME, e);
        }

        return ret;
    }

    /**
     * Delete a record matching UK.
     * 
     * @param uk primary key.
     * @return Changed record count.
     * @throws DbException An error occurred while accessing the DB.
     */
    public int deleteEntity(long uk) throws DbException {
        return delete("where uk=?", uk);
    }

    /**
     * Delete a record matching UK.
     * 
     * @param entity entity.
     * @return Changed record count.
     * @throws DbException An error occurred while accessing the DB.
     */
    public int deleteEntity(E entity) throws DbException {
        long uk = (long) meta.getUkColumn().getValue(entity);
        return deleteEntity(uk);
    }

    /**
     * Deletes the records satisfied the conditions.
     * 
     * @param where where-clause.
     * @param args where-parameter.
     * @return Changed record count.
     * @throws DbException An error occurred while accessing the DB.
     */
    public int delete(String where, Object... args) throws DbException {
        final String METHOD_NAME = "delete";
        int ret = 0;
        String sql = builder.delete(where);
        try {
            // start date to measure elapsed time of SQL call
            long startTime = System.currentTimeMillis();
            while (true) {
                try (
                   // make PreparedStatement
                        PreparedStatement stmt = preparedStatement(sql, args, null);) {
                    // execute SQL
                    ret = stmt.executeUpdate();
                    break;

                } catch (SQLException e) {
                    if (shouldRetry(e, startTime)) {
                        prepareRetry(e);
                    } else {
                        throw e;
                    }
                }
            }
        } catch (SQLException e) {
            // logging error mesage
            putSqlErrorMsg(sql, args, METHOD_NAME);
            throw throwException(METHOD_NAME, e);
        }
        return ret;
    }

    /**
     * Create Table.
     * 
     * @throws DbException An error occurred while accessing the DB.
     */
    public void createTable() throws DbException {
        List<String> sqls = builder.createTable();
        for (String sql : sqls) {
            executeSql(sql);
        }
    }

    /**
     * Drop Table.
     * 
     * @throws DbException An error occurred while accessing the DB.
     */
    public void dropTable() throws DbException {
        String sql = builder.dropTable();
        executeSql(sql);
    }

    /**
     * Execute SQL.
     * 
     * @param sql SQL.
     * @return true if the first result is a ResultSet.
     * @throws DbException An error occurred while accessing the DB.
     */
    private boolean executeSql(String sql) throws DbException {
        final String METHOD_NAME = "executeSql";
        boolean ret = false;
        try {
            // start date to measure elapsed time of SQL call
            long startTime = System.currentTimeMillis();
            while (true) {
                try (
                   // make statement
                        Statement stmt = conn.createStatement();) {
                    // execute SQL
                    ret = stmt.execute(sql);
                    break;

                } catch (SQLException e) {
                    if (shouldRetry(e, startTime)) {
                        prepareRetry(e);
                    } else {
                        throw e;
                    }
                }
            }
        } catch (SQLException e) {
            // logging error mesage
            LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("sql=" + sql);
            logger.put(METHOD_NAME, msg);
            throw throwException(METHOD_NAME, e);
        }
        return ret;
    }

    /**
     * Commit the changed data to the DB.
     * 
     * @throws DbException An error occurred while accessing the DB.
     */
    public void commit() throws DbException {
        try {
            conn.commit();
        } catch (SQLException e) {
            throwException("commit", e);
        }
    }

    /**
     * Rollback the changed data.
     * 
     * @throws DbException An error occurred while accessing the DB.
     */
    public void rollBack() throws DbException {
        try {
            conn.rollback();
        } catch (SQLException e) {
            throwException("rollBack", e);
        }
    }

    /**
     * Set the state of auto-commit mode of Connection.
     * 
     * @param isAutoCommit state of auto-commit mode of Connection.
     * @throws DbException An error occurred while accessing the DB.
     */
    public void setAutoCommit(final boolean isAutoCommit) throws DbException {
        try {
            conn.setAutoCommit(isAutoCommit);
        } catch (SQLException e) {
            throwException("setAutoCommit", e);
        }
    }

    /**
     * Generate or append where-clause in-clause.
     * 
     * @param inVal Collection of value.
     * @param inColumn Column name to apply in-clause.
     * @param where where-clause.
     * @return where-clause for in-clause.
     */
    private String generateInClause(List<?> inVal, String inColumn, String where) {
        // A null or empty value list leaves where unchanged, so no IN filter applies and all rows
        // matching where are returned.
        if (inColumn != null && inVal != null && !inVal.isEmpty()) {
            // generate where clause
            if (where == null) {
                where = "where";
            } else {
                where += " and";
            }
            // generate or append where-clause in-clause
            where += builder.inClause(inColumn, inVal.size());
        }
        return where;
    }

    /**
     * Generate parameter of in-clause.
     * 
     * @param inVal Collection of value.
     * @param args parameter.
     * @return parameters for in-clause.
     */
    private Object[] generateParameter(List<?> inVal, Object... args) {
        if (inVal != null && !inVal.isEmpty()) {
            // generate parameter of in-clause
            if (args != null) {
                // In-values come after the caller's args, so the in clause must be the last
                // placeholder group in the SQL.
                List<Object> argList = new ArrayList<>(Arrays.asList(args));
                argList.addAll(inVal); // In-parameter
                args = argList.toArray();
            } else {
                args = inVal.toArray(); // In-parameter
            }
        }
        return args;
    }

    /**
     * Generate PreparedStatement Object.
     * 
     * @param sql sql clause.
     * @param objArray Object-Array.
     * @param clazz class.
     * @return Prepared statement.
     * @throws DbException An error occurred while accessing the DB.
     */
    private PreparedStatement preparedStatement(String sql, Object[] objArray, Class<?>[] clazz) throws DbException {
        PreparedStatement stmt;
        // get number of question
        int count = 0;
        // Every '?' is counted, including any inside a string literal in the SQL, so such a
        // literal causes a mismatch with the argument count.
        for (char c : sql.toCharArray()) {
            if (c == '?') {
                count++;
            }
        }

        // check the number
        if (count != objArray.length) {
            String mes = String.format(Locale.ENGLISH,
                    "There is diff between [num of ?: %d] and [num of args: %d]. SQL=[%s]",
                    count,
                    objArray.length,
                    sql);
            throw Assert.fail(mes);
        }

        // set sql-statement and parameters to PreparedStatement
        try {
            // If a later setArg throws, this statement is not closed by this method.
            stmt = conn.prepareStatement(sql);
        } catch (SQLException e) {
            throw throwException("preparedStatement", e);
        }
        if (clazz != null) {
            for (int i = 0; i < objArray.length; i++) {
                setArg(stmt, i + 1, objArray[i], clazz[i]);
            }
        } else {
            for (int i = 0; i < objArray.length; i++) {
                setArg(stmt, i + 1, objArray[i], null);
            }
        }
        return stmt;
    }

    /**
     * put error mesage about SQL failure.
     * 
     * @param sql sql clause.
     * @param args Object-Array.
     * @param method executing method.
     */
    private void putSqlErrorMsg(String sql, Object[] args, String method) {
        // Bound values are added to the logged SQL, e.g. "where uk=? [5]".
        if (args.length != 0) {
            sql += " [" + StringUtils.join(args, ", ") + "]";
        }

        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR(
                "sql=" + sql.replaceAll("\"chapPassword\"[.\\t\\n\\r\\s]*:[.\\t\\n\\r\\s*]*\"(?:[^\"\\\\]|\\\\.)*\"",
                        "\"chapPassword\":\"****\""));
        logger.put(method, msg);
    }

    /**
     * Bind the given object to the given PreparedStatement by class.
     * either of obj or clazz should not be null.
     * 
     * @param stmt Statement to bind.
     * @param index index of place in statement.
     * @param obj object to bind.
     * @param clazz class of object.
     * @throws DbException An error occurred while accessing the DB.
     */
    @SuppressWarnings("unchecked")
    private static void setArg(PreparedStatement stmt, int index, Object obj, Class<?> clazz) throws DbException {

        // When no type is given it is taken from the value, so a null argument without a class
        // fails the assertion.
        if (clazz == null) {
            Assert.check(obj != null, "The obj and clazz should not be null at the same time.");
            clazz = obj.getClass();
        }

        try {
            // check the class type and set value to statement
            if (clazz == Integer.class) {
                if (obj != null) {
                    stmt.setInt(index, ((Number) obj).intValue());
                } else {
                    stmt.setNull(index, java.sql.Types.INTEGER);
                }
            } else if (clazz == int.class) {
                if (obj != null) {
                    stmt.setInt(index, ((Number) obj).intValue());
                } else {
                    // A null cannot be bound through a primitive int or long type; only the boxed
                    // types map null to SQL NULL.
                    Assert.unsupported();
                }
            } else if (clazz == Long.class) {
                if (obj != null) {
                    stmt.setLong(index, ((Number) obj).longValue());
                } else {
                    stmt.setNull(index, java.sql.Types.BIGINT);
                }
            } else if (clazz == long.class) {
                if (obj != null) {
                    stmt.setLong(index, ((Number) obj).longValue());
                } else {
                    Assert.unsupported();
                }
            } else if (clazz == String.class) {
                stmt.setString(index, (String) obj);
            } else if (clazz == String[].class) {
                if (obj == null) {
                    stmt.setString(index, null);
                } else {
                    String[] data = (String[]) obj;
                    String[] escapedData = new String[data.length];
                    for (int i = 0; i < data.length; i++) {
                        // Commas inside an element are stored as the unit separator so they do not
                        // split the element on read; an element already holding the separator
                        // could not be told apart from a comma, so it is rejected. A null element
                        // fails here with a NullPointerException.
                        Assert.check(data[i].indexOf(UNIT_SEPARATOR) == -1);
                        escapedData[i] = data[i].replace(",", UNIT_SEPARATOR);
                    }
                    stmt.setString(index, convertToString(escapedData));
                }
            } else if (ClassUtils.isAssignable(clazz, List.class)) {
                if (obj == null) {
                    stmt.setString(index, null);
                } else {
                    List<Object> dataList = new ArrayList<>();
                    for (Object eachObj : (List<Object>) obj) {
                        Object escapedData = null;
                        if (eachObj instanceof String) {
                            // Only String elements are escaped; other elements are written through
                            // their string form, so a comma inside one splits into several
                            // elements on read.
                            Assert.check(((String) eachObj).indexOf(UNIT_SEPARATOR) == -1);
                            escapedData = ((String) eachObj).replace(",", UNIT_SEPARATOR);
                        } else {
                            escapedData = eachObj;
                        }
                        dataList.add(escapedData);
                    }
                    stmt.setString(index, convertToString(dataList));
                }
            } else if (ClassUtils.isAssignable(clazz, Blob.class)) {
                stmt.setBlob(index, (Blob) obj);
            } else if (ClassUtils.isAssignable(clazz, InputStream.class)) {
                stmt.setBlob(index, (InputStream) obj);
            } else if (clazz.isArray()) {
                // Arrays other than String[] are stored without comma escaping.
                stmt.setString(index, obj == null ? null : convertToString((Object[]) obj));
            } else {
                // Enums are stored by constant name, matching how getArg resolves them, so
                // renaming a constant breaks reading existing rows.
                if (clazz.isEnum()) {
                    stmt.setString(index, obj == null ? null : ((Enum<?>) obj).name());
                } else {
                    stmt.setObject(index, obj);
                }
            }
        } catch (SQLException e) {
            throwException("setArg", e);
        }
    }

    /**
     * Get object of specified type from the specified index of the specified ResultSet.
     * 
     * @param <T> Type of object.
     * @param set ResultSet.
     * @param index index of Resultset.
     * @param clazz class of object.
     * @return Instance of specified type of object.
     * @throws DbException An error occurred while accessing the DB.
     */
    @SuppressWarnings("unchecked")
    private static <T> T getArg(ResultSet set, int index, Class<T> clazz) throws DbException {
        String text = null;
        try {
            // add null handling
            if (clazz == null) {
                return (T) set.getObject(index);
            } else if (clazz == Integer.class) {
                if (set.getObject(index) == null) {
                    return null;
                }
                return (T) Integer.valueOf(set.getInt(index));
            } else if (clazz == int.class) {
                // A SQL NULL in a primitive int field is read as -1, so -1 cannot be told apart
                // from a stored -1.
                if (set.getObject(index) == null) {
                    return (T) Integer.valueOf(-1);
                }
                return (T) Integer.valueOf(set.getInt(index));
            } else if (clazz == Long.class) {
                if (set.getObject(index) == null) {
                    return null;
                }
                return (T) Long.valueOf(set.getLong(index));
            } else if (clazz == long.class) {
                // A SQL NULL in a primitive long field is read as -1; for a long uk this means
                // findFirstUk can return -1 as well as 0.
                if (set.getObject(index) == null) {
                    return (T) Long.valueOf(-1);
                }
                return (T) Long.valueOf(set.getLong(index));
            } else if (clazz == Boolean.class) {
                if (set.getObject(index) == null) {
                    return null;
                }
                return (T) Boolean.valueOf(set.getBoolean(index));
            } else if (clazz == boolean.class) {
                if (set.getObject(index) == null) {
                    // null cannot be expressed by primitive boolean.
                    throw Assert.unsupported();
                }
                return (T) Boolean.valueOf(set.getBoolean(index));
            } else if (clazz == String.class) {
                return (T) set.getString(index);
            } else if (clazz == String[].class) {
                text = set.getString(index);
                if (text == null) {
                    return null;
                }
                String[] data = convertToArray(text);
                for (int i = 0; i < data.length; i++) {
                    // Reverses the escaping done in setArg, turning each unit separator back into
                    // a comma.
                    data[i] = data[i].replace(UNIT_SEPARATOR, ",");
                }
                return (T) data;
            } else if (clazz == Integer[].class) {
                // Specific handling for integer array.
                text = set.getString(index);
                if (text == null) {
                    return null;
                }
                String[] data = convertToArray(text);
                Integer[] intData = new Integer[data.length];
                for (int i = 0; i < data.length; i++) {
                    // Elements are parsed without trimming; a blank or non-numeric element throws
                    // NumberFormatException, which is not converted to DbException.
                    intData[i] = Integer.valueOf(data[i]);
                }
                return (T) intData;
            } else if (ClassUtils.isAssignable(clazz, List.class)) {
                text = set.getString(index);
                if (text == null) {
                    return null;
                }
                String[] data = convertToArray(text);
                for (int i = 0; i < data.length; i++) {
                    data[i] = data[i].replace(UNIT_SEPARATOR, ",");
                }
                // The list is a fixed-size view over the array, so callers cannot add or remove
                // elements, and its elements are always Strings whatever element type was written.
                return (T) Arrays.asList(data);
            } else if (ClassUtils.isAssignable(clazz, Blob.class)) {
                return (T) set.getBlob(index);
            } else if (clazz.isArray() && clazz.getComponentType().isEnum()) {
                text = set.getString(index);
                if (text == null) {
                    return null;
                }
                String[] data = convertToArray(text);
                // An element whose name matches no constant stays null in the array rather than
                // failing.
                T array = (T) ReflectionUtil.newArrayInstance((Class<?>) clazz.getComponentType(), data.length);
                for (int i = 0; i < data.length; i++) {
                    for (Object elem : (Object[]) clazz.getComponentType().getEnumConstants()) {
                        if (((Enum<?>) elem).name().equals(data[i])) {
                            ((Object[]) array)[i] = elem;
                            break;
                        }
                    }
                }
                return array;
            } else if (clazz.isEnum()) {
                text = set.getString(index);
                // A null or unknown stored name yields null instead of an exception.
                for (T elem : clazz.getEnumConstants()) {
                    if (((Enum<?>) elem).name().equals(text)) {
                        return elem;
                    }
                }
                return null;
            } else {
                return (T) set.getObject(index);
            }
        } catch (SQLException e) {
            throw throwException("getArg", e);
        }
    }

    /**
     * Get object of specified type from the specified index of the specified ResultSet.
     * 
     * @param <T> Type of object.
     * @param set ResultSet.
     * @param columnLabel column name.
     * @param clazz class of object.
     * @return Instance of specified type of object.
     * @throws DbException An error occurred while accessing the DB.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getArg(ResultSet set, String columnLabel, Class<T> clazz) throws DbException {
        // Same decoding rules as the index-based getArg, but the column is looked up by label so
        // callers can read their own ResultSets.
        String text = null;
        try {
            // add null handling
            if (clazz == null) {
                return (T) set.getObject(columnLabel);
            } else if (clazz == Integer.class) {
                if (set.getObject(columnLabel) == null) {
                    return null;
                }
                return (T) Integer.valueOf(set.getInt(columnLabel));
            } else if (clazz == int.class) {
                if (set.getObject(columnLabel) == null) {
                    return (T) Integer.valueOf(-1);
                }
                return (T) Integer.valueOf(set.getInt(columnLabel));
            } else if (clazz == Long.class) {
                if (set.getObject(columnLabel) == null) {
                    return null;
                }
                return (T) Long.valueOf(set.getLong(columnLabel));
            } else if (clazz == long.class) {
                if (set.getObject(columnLabel) == null) {
                    return (T) Long.valueOf(-1);
                }
                return (T) Long.valueOf(set.getLong(columnLabel));
            } else if (clazz == Boolean.class) {
                if (set.getObject(columnLabel) == null) {
                    return null;
                }
                return (T) Boolean.valueOf(set.getBoolean(columnLabel));
            } else if (clazz == boolean.class) {
                if (set.getObject(columnLabel) == null) {
                    // null cannot be expressed by primitive boolean.
                    throw Assert.unsupported();
                }
                return (T) Boolean.valueOf(set.getBoolean(columnLabel));
            } else if (clazz == String.class) {
                return (T) set.getString(columnLabel);
            } else if (clazz == String[].class) {
                text = set.getString(columnLabel);
                if (text == null) {
                    return null;
                }
                String[] data = convertToArray(text);
                for (int i = 0; i < data.length; i++) {
                    data[i] = data[i].replace(UNIT_SEPARATOR, ",");
                }
                return (T) data;
            } else if (clazz == Integer[].class) {
                // Specific handling for integer array.
                text = set.getString(columnLabel);
                if (text == null) {
                    return null;
                }
                String[] data = convertToArray(text);
                Integer[] intData = new Integer[data.length];
                for (int i = 0; i < data.length; i++) {
                    intData[i] = Integer.valueOf(data[i]);
                }
                return (T) intData;
            } else if (ClassUtils.isAssignable(clazz, List.class)) {
                text = set.getString(columnLabel);
                if (text == null) {
                    return null;
                }
                String[] data = convertToArray(text);
                for (int i = 0; i < data.length; i++) {
                    data[i] = data[i].replace(UNIT_SEPARATOR, ",");
                }
                return (T) Arrays.asList(data);
            } else if (ClassUtils.isAssignable(clazz, Blob.class)) {
                return (T) set.getBlob(columnLabel);
            } else if (clazz.isArray() && clazz.getComponentType().isEnum()) {
                text = set.getString(columnLabel);
                if (text == null) {
                    return null;
                }
                String[] data = convertToArray(text);
                T array = (T) ReflectionUtil.newArrayInstance(clazz.getComponentType(), data.length);
                for (int i = 0; i < data.length; i++) {
                    for (Object elem : clazz.getComponentType().getEnumConstants()) {
                        if (((Enum<?>) elem).name().equals(data[i])) {
                            ((Object[]) array)[i] = elem;
                            break;
                        }
                    }
                }
                return array;
            } else if (clazz.isEnum()) {
                text = set.getString(columnLabel);
                for (T elem : clazz.getEnumConstants()) {
                    if (((Enum<?>) elem).name().equals(text)) {
                        return elem;
                    }
                }
                return null;
            } else {
                return (T) set.getObject(columnLabel);
            }
        } catch (SQLException e) {
            throw throwException("getArg", e);
        }
    }

    /**
     * Change array to DB format.
     * 
     * @param data data array.
     * @return Data string of DB format.
     */
    private static String convertToString(Object[] data) {
        // Empty and null entries stay visible in the stored form, e.g. {"a","b"} becomes ",a,b,"
        // and an empty array becomes ",,".
        return "," + StringUtils.join(data, ",") + ",";
    }

    /**
     * Change list to DB format.
     * 
     * @param dataList data list.
     * @return Data string of DB format.
     */
    private static String convertToString(List<Object> dataList) {
        return "," + StringUtils.join(dataList, ",") + ",";
    }

    /**
     * Change DB format to array.
     * 
     * @param columnString DB format data.
     * @return data array.
     */
    private static String[] convertToArray(String columnString) {
        // strip the leading and trailing comma if both are present.
        String actualString = null;
        // A stored list is framed by a leading and a trailing comma, e.g. ",a,b," yields "a,b" and
        // then ["a","b"]; a string lacking either comma is split as it stands.
        Pattern pattern = Pattern.compile("^,(.*),$");
        Matcher matcher = pattern.matcher(columnString);
        if (matcher.matches()) {
            actualString = matcher.group(1);
        } else {
            actualString = columnString;
        }
        // String.split drops trailing empty strings, so ",a,," comes back as ["a"]; an empty
        // stored list ",," gives group "" and splits to one empty element [""].
        return actualString.split(",");
    }

    /**
     * Get schema information of table and compare with columns and indexes info.
     * 
     * @param ret error info of schema in return list.
     * @return true when schema is no errors.
     * @throws DbException An error occurred while accessing the DB.
     */
    public boolean diagnoseDatabaseSchema(List<String> ret) throws DbException {
        final String METHOD_NAME = "diagnoseDatabaseSchema";
        List<String> dbColumnNames = new LowerCaseList<>();
        List<String> dbIndexNames = new LowerCaseList<>();
        IDialect dialect = meta.getDialect();
        try {
            // get column info from metadata
            try (ResultSet rs = conn.getMetaData().getColumns(
                    null,
                    null,
                    StringUtils.lowerCase(meta.getTableName()),
                    "%")) {
                while (rs.next()) {
                    dbColumnNames.add(rs.getString("COLUMN_NAME"));
                }
            }

            // No columns means the table does not exist, so index lookup is skipped.
            if (!dbColumnNames.isEmpty()) {
                // make sql to get index info
                String sql = dialect.getIndexes(meta.getTableName());
                // start date to measure elapsed time of SQL call
                long startTime = System.currentTimeMillis();
                while (true) {
                    try (
                        // make Statement
                            Statement stmt = conn.createStatement();) {
                        // execute SQL to get index info
                        try (ResultSet rs = stmt.executeQuery(sql);) {
                            while (rs != null && rs.next()) {
                                dbIndexNames.add(rs.getString("name"));
                            }
                        }
                        break;

                    } catch (SQLException e) {
                        if (shouldRetry(e, startTime)) {
                            prepareRetry(e);
                        } else {
                            throw e;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            throwException(METHOD_NAME, e);
        }

        // table not found
        if (dbColumnNames.isEmpty()) {
            // A missing table is reported as the full create statements.
            ret.addAll(builder.createTable());
            return false;
        }

        // make column name list of the java side
        List<String> javaNames = new LowerCaseList<>();
        for (ColumnInfo column : meta.getColumns().values()) {
            javaNames.add(column.getDbName());
        }
        // compare java info and metadata info. subNames1 holds the columns missing in db.
        Collection<String> subNames1 = CollectionUtils.subtract(javaNames, dbColumnNames);

        // make difference for indexes
        List<IndexInfo> javaIndexes = meta.getIndexes();
        List<IndexInfo> creationTargetIndexes = new ArrayList<>();
        List<String> javaIndexNames = new LowerCaseList<>();
        for (IndexInfo index : javaIndexes) {
            javaIndexNames.add(index.getName());
            if (!dbIndexNames.contains(StringUtils.lowerCase(index.getName()))) {
                // if index name is not in db, index to create to db.
                creationTargetIndexes.add(index);
            }
        }
        // indexes existing only in db are to be dropped.
        Collection<String> subDbIndexNames = CollectionUtils.subtract(dbIndexNames, javaIndexNames);

        if (subNames1.isEmpty() && creationTargetIndexes.isEmpty()
                && subDbIndexNames.isEmpty()) {
            return true;
        }

        if (!subDbIndexNames.isEmpty()) {
            // create drop index sql
            String base = new StringBuilder().append("drop index ").toString();
            for (String name : subDbIndexNames) {
                StringBuilder sb = new StringBuilder();
                sb.append(base).append(StringUtils.lowerCase(name));
                ret.add(sb.toString());
            }
        }

        List<String> updateSql = new ArrayList<>();
        // make add column sql for missing columns.
        if (!subNames1.isEmpty()) {
            for (String subColumn : subNames1) {
                // get column info
                StringBuilder sbForAddColumn = new StringBuilder();
                sbForAddColumn.append("alter table ").append(meta.getTableName()).append(" add column ");
                // Maps the lowercased DB name back to a field name; a DB name that does not
                // convert back to the field name gives null here and fails.
                ColumnInfo column = meta.getColumns().get(StringUtil.convertUnderline2Camel(subColumn));
                String dbType = column.getDbType();
                sbForAddColumn.append(column.getDbName()).append(" ").append(dbType);
                String defaultValue = column.getDefaultValue();
                if (defaultValue != null) {
                    sbForAddColumn.append(" default ");
                    StringBuilder sbForSetDefVal = new StringBuilder();
                    sbForSetDefVal.append("update ").append(meta.getTableName()).append(" set ").append(column
                            .getDbName());
                    // if its type is number, not need single-quato
                    if (dbType.equalsIgnoreCase(dialect.longType()) || dbType.equalsIgnoreCase(dialect.intType())) {
                        // if its type is boolean, convert true to 1, false to 0
                        if (Boolean.TRUE.toString().equalsIgnoreCase(defaultValue)
                                || Boolean.FALSE.toString().equalsIgnoreCase(defaultValue)) {
                            String defaultValueForBoolean;
                            if (Boolean.TRUE.toString().equalsIgnoreCase(defaultValue)) {
                                defaultValueForBoolean = "1";
                            } else {
                                defaultValueForBoolean = "0";
                            }
                            sbForAddColumn.append(defaultValueForBoolean);
                            sbForSetDefVal.append(" = ").append(defaultValueForBoolean).append(" where ").append(
                                    column.getDbName()).append(" is null");
                        } else {
                            sbForAddColumn.append(defaultValue);
                            sbForSetDefVal.append(" = ").append(defaultValue).append(" where ").append(column
                                    .getDbName()).append(" = 0");
                        }
                    } else {
                        // otherwise, quote the default value
                        String quoteDefValue = StringUtil.singleQuote(defaultValue);
                        sbForAddColumn.append(quoteDefValue);
                        sbForSetDefVal.append(" = ").append(quoteDefValue).append(" where ").append(column
                                .getDbName()).append(" is null");
                    }
                    // Not null is only added when there is a default, so existing rows do not
                    // violate it.
                    if (column.isNotNull()) {
                        sbForAddColumn.append(" not null");
                    }
                    updateSql.add(sbForSetDefVal.toString());
                }
                ret.add(sbForAddColumn.toString());
            }
        }
        // make create index sql
        if (!creationTargetIndexes.isEmpty()) {
            builder.createIndex(creationTargetIndexes, ret);
        }
        // add update sql for the added columns having a default value.
        if (!updateSql.isEmpty()) {
            ret.addAll(updateSql);
        }
        return false;
    }

    /**
     * check whether re-tries for connection once again.
     * 
     * @param sqlException sql Exception.
     * @param startTime start time.
     * 
     * @return true when retry should be done.
     * @exception SQLException the original exception if the auto-commit state cannot be read.
     */
    private boolean shouldRetry(SQLException sqlException, long startTime) throws SQLException {
        final String METHOD_NAME = "shouldRetry";
        try {
            // Retrying within a transaction would lose its earlier statements once the connection
            // is replaced, so only auto-commit connections are retried.
            if (!conn.getAutoCommit()) {
                return false;
            }
        } catch (SQLException e) {
            String stackTrace = ExceptionUtils.getStackTrace(sqlException);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
            throw sqlException;
        }
        // Whether the error is retryable and whether the time since startTime still allows another
        // try is decided by the handler.
        if (!DatabaseErrorHandler.getInstance().shouldRetry(sqlException, startTime)) {
            return false;
        }
        return true;
    }

    /**
     * Re-create connection if needed.
     * 
     * @param sqlException sql Exception.
     * 
     * @exception SQLException the original exception if reconnecting fails.
     */
    private void prepareRetry(SQLException sqlException) throws SQLException {
        final String METHOD_NAME = "prepareRetry";
        DatabaseErrorHandler.getInstance().prepareRetry(sqlException);
        try {
            // The connection is replaced in place; statements from the old connection are already
            // closed by try-with-resources before the retry.
            conn.close();
            conn = db.openConnection();
        } catch (SQLException | DbException e) {
            String stackTrace = ExceptionUtils.getStackTrace(sqlException);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
            throw sqlException;
        }
    }

    /**
     * convert to DbException and throw the exception.
     * 
     * @param method execution method.
     * @param e source exception.
     * @throws DbException An error occurred while accessing the DB.
     */
    private static DbException throwException(String method, SQLException e) throws DbException {
        // All SQLExceptions are converted to DbException at this single point.
        throw DatabaseErrorHandler.getInstance().createDbException(e);
    }

    /**
     * Close DB access.
     * 
     * @throws DbException An error occurred while accessing the DB.
     */
    @Override
    public void close() throws DbException {
        try {
            conn.close();
        } catch (SQLException e) {
            throw throwException("close", e);
        }
    }
}
