/*
 * Builds and runs SELECT and SELECT COUNT queries against entity tables through a fluent chain.
 * The from, join, where, order by and limit/offset calls fill clause objects held in fields, and
 * the helper objects returned by leftJoin, innerJoin, where and orderBy write back into this
 * accessor through its package-private add and set methods. A select or selectCount call turns
 * those clauses into one SQL string and runs it on the held connection; on a SQLException it asks
 * the shared error handler whether to reconnect and run again. Each row is mapped into one entity
 * per projected table, the clause state is cleared after each successful query so the accessor can
 * be reused, and close releases whichever connection is current.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry.entities;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseErrorHandler;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.IDatabase;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.IProjectionColumnChooser;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.JoinCondition;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.OrderByCondition;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.ProjectionCondition;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityBinaryExpression;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityNameExpression;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class EntitiesAccessor implements AutoCloseable {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(EntitiesAccessor.class);
    /**
     * Replaced by a fresh connection from db whenever a retry reconnects, so every later statement
     * and close() use the newest connection.
     */
    private Connection conn;
    private IDatabase db;
    private EntitiesSqlBuilder sqlBuilder;
    /**
     * Set by select(ProjectionCondition, boolean) and read by createEntities for every row; reset
     * to null after each successful query.
     */
    private IProjectionColumnChooser projectionColumnChooser;

    /**
     * Collects the clause objects in buildSql; select and distinct are reused across queries and
     * only cleared, never recreated.
     */
    private Select select = new Select();
    private SelectDistinct distinct = new SelectDistinct();

    // select count
    private SelectCounts counts = null;

    // select 列指定
    private SelectProjectionColumns projectionColumns = null;

    // from
    private SelectFrom from = new SelectFrom();

    // join
    private SelectTables joins = new SelectTables();

    // where
    private SelectWhere where = new SelectWhere();

    // order by
    private SelectOrderBys orderbys = new SelectOrderBys();

    // limit / offset
    private SelectLimit limit = new SelectLimit();

    /**
     * DBのSELECTをコールするクラスの作成。
     * @param conn DBコネクション
     * @param db リトライ時の再接続に使用するDB
     */
    public EntitiesAccessor(Connection conn, IDatabase db) {
        this.conn = conn;
        this.db = db;
        // The constructor ends by clearing every clause, so a new accessor starts from the same
        // empty state that follows each query.
        sqlBuilder = new EntitiesSqlBuilder();
        // すべてのSelect構成要素の初期化
        initializeSelectComponents();
    }

    /**
     * 対象テーブルの指定。
     * @param table 対象テーブルのエンティティクラス
     */
    public EntitiesAccessor from(Class<?> table) {
        // select reads this table's metadata through getTableMeta, so from must be set before any
        // select.
        this.from.setFrom(table);
        return this;
    }

    /**
     * Left（Outer）joinする。
     * @param joinTable テーブル
     */
    public <T> EntitiesAccessorJoin leftJoin(Class<T> joinTable) {
        // The join reaches the accessor only when the chain gets to
        // EntitiesAccessorJoinCondition.is; stopping after leftJoin or on adds nothing to the
        // query.
        SelectTable table = new SelectTable();
        table.setJoinTable(joinTable);
        table.setOuterJoin(true);
        return new EntitiesAccessorJoin(this, table);
    }

    /**
     * Inner joinする。
     * @param joinConditions
     * @return
     */
    public <T> EntitiesAccessor innerJoins(List<JoinCondition> joinConditions) {
        // Each entry becomes a full innerJoin(...).on(...).is(...) chain, so one join is
        // registered per entry in list order; an empty list adds no joins.
        for (JoinCondition joinCondition: joinConditions) {
            this.innerJoin(joinCondition.getTargetTable()).on(joinCondition.getOnColumn()).is(joinCondition.getIsColumn());
        }
        return this;
    };

    /**
     * Inner joinする。
     * @param joinTable テーブル
     */
    public <T> EntitiesAccessorJoin innerJoin(Class<T> joinTable) {
        // Same as leftJoin except that the join is marked inner.
        SelectTable table = new SelectTable();
        table.setJoinTable(joinTable);
        table.setOuterJoin(false);
        return new EntitiesAccessorJoin(this, table);
    }

    /**
     * whereする
     * @param entityFieldDef 対象テーブル・カラム
     */
    public <T> EntitiesAccessorWhere where(IEntityFieldDef entityFieldDef) {
        // No AND/OR operator is passed, so the comparison picked on the returned object goes
        // through setCondition rather than the add methods.
        return this.where(entityFieldDef.getEntityType(), entityFieldDef.getColumnFieldName());
    }
    private <T extends DatabaseEntity> EntitiesAccessorWhere where(Class<T> table, String columnFieldName) {
        EntityNameExpression name = new EntityNameExpression(table, columnFieldName);
        return new EntitiesAccessorWhere(this, name, null);
    }

    /**
     * 最初のwhereの生成。
     * @param exp
     * @return
     */
    public EntitiesAccessorWhereCondition where(EntityBinaryExpression exp) {
        // A null expression leaves the where clause untouched but still returns a condition object
        // so the chain can continue.
        if (exp != null) {
            where.setCondition(exp);
        }
        return new EntitiesAccessorWhereCondition(this);
    }


    /**
     * Limitの個数をセットする
     * @param val Limit size
     */
    public EntitiesAccessor limit(long val) {
        // Held in the limit clause and cleared with the other clauses after each successful query.
        this.limit.setLimit(val);
        return this;
    }

    /**
     * offsetの位置をセットする
     * @param val offset pos
     */
    public EntitiesAccessor offset(long val) {
        this.limit.setOffset(val);
        return this;
    }

    /**
     * 複数のorder by の設定。
     * {@link #orderBy}と同じ
     * @param orderByConditions
     * @return
     */
    public <T> EntitiesAccessor orderBys(List<OrderByCondition> orderByConditions) {
        for (OrderByCondition orderByCondition: orderByConditions) {
            // Each entry is registered through orderByDesc in list order; an empty list adds no
            // ordering.
            this.orderBy(orderByCondition.getEntityFieldDef()).orderByDesc(orderByCondition.isDesc());
        }
        return this;
    }

    /**
     * order byの設定。
     * {@link #orderBys}と同じ
     * @param entityFieldDef 対象テーブル・カラム
     */
    public <T> EntitiesAccessorSort orderBy(IEntityFieldDef entityFieldDef) {
        return this.orderBy(entityFieldDef.getEntityType(), entityFieldDef.getColumnFieldName());
    }
    private <T> EntitiesAccessorSort orderBy(Class<T> table, String columnFieldName) {
        // As with joins, the sort column is added to the query only when orderByDesc is called on
        // the returned object.
        SelectOrderBy orderby = new SelectOrderBy();
        orderby.setTable(table);
        orderby.setColumn(columnFieldName);
        return new EntitiesAccessorSort(this, orderby);
    }


    /**
     * 全列 DBのselect
     * @return DatabaseEntitiesの結果セット
     */
    public List<DatabaseEntities> select() throws DbException {
        // Relies on the chooser that a new ProjectionCondition supplies;
        // select(ProjectionCondition, boolean) asserts that it is non-null.
        ProjectionCondition projectionCondition = new ProjectionCondition();
        return select(projectionCondition);
    }

    /**
     * DBのselect
     * @return DatabaseEntitiesの結果セット
     */
    public List<DatabaseEntities> select(ProjectionCondition projectionCondition) throws DbException {
        return select(projectionCondition, false);
    }

    /**
     * DBのselect distinct
     * @return DatabaseEntitiesの結果セット
     */
    public List<DatabaseEntities> select(ProjectionCondition projectionCondition, boolean isDistinct) throws DbException {
        // distinctの必要があるかのセット
        this.distinct.setDistinct(isDistinct);

        // Kept in a field because createEntities reads its projection columns for every row.
        this.projectionColumnChooser = projectionCondition.getChooser();
        if (this.projectionColumnChooser == null) {
            // 想定不正(チューザーが設定されていない)
            Assert.fail();
        }
        // 必要な情報をセット
        this.projectionColumnChooser.setAllTableMeta(this.getTableMeta());
        // The table metadata comes from the FROM table followed by the joins, so from() and every
        // join must be configured before selecting.
        this.projectionColumnChooser.setProjectionColumns(projectionCondition.getProjectionColumns());

        // Selectの生成
        SelectProjectionColumns selectProjectionColumns = null;
        // The chooser decides single or multiple column mode, which picks the projection clause
        // class that renders the column list.
        if (this.projectionColumnChooser.isSingleColumn()) {
            // １カラムの場合
            selectProjectionColumns = new SelectSingleProjectionColumns();
        } else {
            // 複数カラムの場合
            selectProjectionColumns = new SelectMultipleProjectionColumns();
        }
        selectProjectionColumns.setProjectionColumns(this.projectionColumnChooser.getProjectionColumns());
        // Setting projectionColumns makes buildSql emit this column list instead of a count.
        this.setSelectProjectionColumns(selectProjectionColumns);

        // select の実行
        return selectImpl();
    }

    private List<DatabaseEntities> selectImpl() throws DbException {
        final String METHOD_NAME = "selectImpl";

        List<DatabaseEntities> ret = null;

        // The SQL is built once and reused by every retry, even after the connection is replaced.
        String sql = buildSql();
        // リトライ可能な例外発生時はリトライを行う
        try {
            // Taken once before the first attempt, so the error handler sees time measured from
            // the first try, not from each retry.
            long startTime = System.currentTimeMillis();
            while (true) {
                try {
                    // Statement and result set are closed by try-with-resources before a retry
                    // closes the connection.
                    try (PreparedStatement stmt = conn.prepareStatement(sql)) {
                        try (ResultSet rs = stmt.executeQuery()) {
                            ret = createEntitiesList(rs);
                        }
                    }
                    break;
                } catch (SQLException sqlException) {
                    // A retryable failure reconnects and loops; any other failure, or a failure
                    // while reconnecting, leaves the loop as a SQLException and is turned into a
                    // DbException by the outer catch.
                    if (shouldRetry(sqlException, startTime)) {
                        prepareRetry(sqlException);
                        continue;
                    } else {
                        throw sqlException;
                    }
                }
            }
        } catch (SQLException e) {
            /* 例外ログ出力 */
            putSqlErrorMsg(sql, null, METHOD_NAME);
            // throwException always throws, so the reset below and the return run only after a
            // successful query; when it throws, the clauses set for this query stay in place.
            throwException(METHOD_NAME, e);
        }
        // selectの各要素を初期化
        initializeSelectComponents();

        return ret;
    }

    private List<DatabaseEntities> createEntitiesList(ResultSet rs) throws DbException, SQLException {
        List<DatabaseEntities> entitiesList = new ArrayList<DatabaseEntities>();
        // Each row yields one DatabaseEntities; an empty result set gives an empty list, not null.
        while (rs.next()) {
            entitiesList.add(this.createEntities(rs));
        }
        return entitiesList;
    }

    private DatabaseEntities createEntities(ResultSet rs) throws DbException {
        DatabaseEntities entities = new DatabaseEntities();
        // For every row, one entity is created per projected table in the map's iteration order,
        // even if none of its requested columns match.
        for (Map.Entry<TableMetadata<?>, List<String>> columnEntry: this.projectionColumnChooser.getProjectionColumns().entrySet()) {
            TableMetadata<?> tableMeta = columnEntry.getKey();
            DatabaseEntity entity = (DatabaseEntity) ReflectionUtil.newInstance(tableMeta.getTableClass());

            for (String columnFieldName: columnEntry.getValue()) {
                // Requested names are matched against the Java field names of the table's columns
                // by a linear scan; a name with no matching field is skipped without error.
                for (TableMetadata.ColumnInfo column: tableMeta.getColumns().values()) {
                    if (column.getField().getName().equals(columnFieldName)) {
                        // The label must match the alias used in the result set, e.g. table users
                        // and column id are read from users_id.
                        String columnLabel = getColumnAlias(tableMeta.getTableName(), column.getDbName());
                        // カラムの入った結果セットの取得
                        Object value = EntityAccessor.getArg(rs, columnLabel, column.getField().getType());

                        // カラムにセット
                        column.setValue(entity, value);
                        break;
                    }
                }
            }
            entities.addEntity(entity);
        }
        return entities;
    }

    /**
     * DBのselect countの実行
     * テーブルを指定しない場合
     * @return select count の数値
     */
    public int selectCount() throws DbException {
        // With null, counts holds no column entries and columnCount is 1, so exactly one value is
        // read and returned.
        return selectCount(null).get(0);
    }

    /**
     * DBのselect countの実行
     * テーブルを指定する場合
     */
    public List<Integer> selectCount(List<IEntityFieldDef> entityFieldDefs) throws DbException {
        final String METHOD_NAME = "selectCount";

        int columnCount = 0;

        // A non-null counts is what lets buildSql emit a count, provided projectionColumns is
        // null.
        counts = new SelectCounts();
        if (CollectionUtils.isNotEmpty(entityFieldDefs)) {
            // Duplicate field defs are dropped while keeping order, and columnCount below uses
            // the de-duplicated size so exactly the selected columns are read.
            LinkedHashSet<IEntityFieldDef> uniqueFieldDefs = new LinkedHashSet<>(entityFieldDefs);
            for (IEntityFieldDef entityFieldDef: uniqueFieldDefs) {
                SelectCount count = new SelectCount();
                count.setTable(entityFieldDef.getEntityType());
                count.setColumn(entityFieldDef.getColumnFieldName());
                counts.add(count);
            }
            // For the defs [A.x, B.y, A.x] this is 2, so columns 1 and 2 of the single row are
            // read.
            columnCount = uniqueFieldDefs.size();
        } else {
            columnCount = 1;
        }

        List<Integer> results = null;

        String sql = buildSql();
        // リトライ可能な例外発生時はリトライを行う
        try {
            long startTime = System.currentTimeMillis();
            while (true) {
                try {
                    try (PreparedStatement stmt = conn.prepareStatement(sql)) {
                        try (ResultSet rs = stmt.executeQuery()) {
                            // １行取得
                            if (rs.next()) {
                                // Values are read by position from 1 to columnCount into a list
                                // sized for them.
                                results = new ArrayList<Integer>(columnCount);
                                for (int i = 1; i <= columnCount; i++) {
                                    results.add(rs.getInt(i));
                                }
                            } else {
                                // 想定不正(count実行時は、１行は必ず存在する)
                                LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                                // DbException is not a SQLException, so this skips both the retry
                                // catch and the outer catch, propagates directly and leaves the
                                // clauses uncleared.
                                throw new DbException(msg);
                            }
                        }
                    }
                    break;
                } catch (SQLException sqlException) {
                    // 例外時、autocommitがfalseなら例外化しリトライ不可を通知する
                    if (shouldRetry(sqlException, startTime)) {
                        prepareRetry(sqlException);
                        continue;
                    } else {
                        throw sqlException;
                    }
                }
            }

        } catch (SQLException e) {
            /* 例外ログ出力 */
            putSqlErrorMsg(sql, null, METHOD_NAME);
            // As in selectImpl, this always throws.
            throwException(METHOD_NAME, e);
        }
        // selectの各要素を初期化
        initializeSelectComponents();

        return results;
    }


    /**
     * FROM table first, then the join tables' metadata from the joins clause; the chooser receives
     * this list.
     */
    List<TableMetadata<?>> getTableMeta() {
        List<TableMetadata<?>> tableMetaList = new ArrayList<>();
        tableMetaList.add(this.getFromTableMeta());
        tableMetaList.addAll(this.getJoinTableMeta());
        return tableMetaList;
    }

    TableMetadata<?> getFromTableMeta() {
        return this.from.getTableMeta();
    }

    List<TableMetadata<?>> getJoinTableMeta() {
        return this.joins.getTableMetaList();
    }

    /**
     * The package-private methods from here on are the hooks the fluent helper classes use to
     * write into this accessor's clauses.
     */
    void addJoins(SelectTable table) {
        this.joins.addJoins(table);
    }

    void addAndCondition(EntityBinaryExpression exp) {
        this.where.addAndCondition(exp);
    }

    void addOrCondition(EntityBinaryExpression condition) {
        this.where.addOrCondition(condition);
    }

    void setCondition(EntityBinaryExpression exp) {
        this.where.setCondition(exp);
    }

    void addOrderby(SelectOrderBy orderby) {
        this.orderbys.addOrderBy(orderby);
    }

    void setSelectProjectionColumns(SelectProjectionColumns projectionColumns) {
        this.projectionColumns = projectionColumns;
    }

    /**
     * 例外時、リトライが必要かの判定。以下の条件でリトライ不要と判断する
     * ●autoCommit = false の場合
     * ●DatabaseErrorHandlerがリトライ不要と判断した場合
     * @param sqlException SQLException
     * @param startTime リトライ発生 System.currentTimeMillis
     * @return true:リトライ要求
     * @throws SQLException autoCommit取得時の例外
     */
    private boolean shouldRetry(SQLException sqlException, long startTime) throws SQLException {
        final String METHOD_NAME = "shouldRetry";

        try {
            // With autocommit off the failure is never retried.
            if (!conn.getAutoCommit()) {
                return false;
            }
        } catch (SQLException e) {
            // If reading autocommit itself fails, the original exception's stack trace is logged
            // and that original exception, not the new one, is rethrown.
            String stackTrace = ExceptionUtils.getStackTrace(sqlException);
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
            throw sqlException;
        }
        // Otherwise the shared error handler decides from the exception and the start time.
        if (!DatabaseErrorHandler.getInstance().shouldRetry(sqlException, startTime)) {
            return false;
        }
        return true;
    }

    /**
     * retry準備のためコネクション再接続を行う
     * @param sqlException
     * @throws SQLException
     */
    private void prepareRetry(SQLException sqlException) throws SQLException {
        final String METHOD_NAME = "prepareRetry";

        // The handler prepares first, then this accessor drops its current connection and opens a
        // new one from db.
        DatabaseErrorHandler.getInstance().prepareRetry(sqlException);
        try {
            // コネクションの再接続のために切断
            conn.close();
            // 再接続
            conn = db.openConnection();
        } catch (SQLException | DbException e) {
            // 再接続失敗時は元の例外を通知する
            String stackTrace = ExceptionUtils.getStackTrace(sqlException);
            // A failed close or reopen logs the original exception's trace and rethrows that
            // original exception, which ends the retry loop.
            LogMsg traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);
            throw sqlException;
        }
    }

    /**
     * Declared to return DbException so callers such as close can write throw throwException(...),
     * but it always throws the handler's DbException itself.
     */
    private static DbException throwException(String method, SQLException e) throws DbException {
        throw DatabaseErrorHandler.getInstance().createDbException(e);
    }

    /**
     * Resets every clause and the chooser so the next chain on the same accessor starts from
     * scratch.
     */
    private void initializeSelectComponents() {
        select.clear();
        distinct.clear();

        // select count
        this.counts = null;

        // select 列指定
        this.projectionColumnChooser = null;

        // select 列指定
        this.projectionColumns = null;

        // from
        this.from.clear();

        // join
        this.joins.clear();

        // where
        this.where.clear();

        // order by
        this.orderbys.clear();

        // limit / offset
        this.limit.clear();
    }

    private String buildSql() {
        // Elements are added in SELECT clause order: distinct flag, column list or count, from,
        // joins, where, order by, limit.
        this.select.setSelectElement(this.distinct);

        // select項目の設定
        if (this.projectionColumns != null) {
            // A column projection wins over counts; with neither set there is nothing to select
            // and the assertion fails.
            this.select.setSelectElement(this.projectionColumns);
        } else if (this.counts != null) {
            this.select.setSelectElement(this.counts);
        } else {
            Assert.fail();
        }
        this.select.setSelectElement(this.from);
        this.select.setSelectElement(this.joins);
        this.select.setSelectElement(this.where);
        this.select.setSelectElement(this.orderbys);
        this.select.setSelectElement(this.limit);

        return sqlBuilder.build(this.select);
    }

    /**
     * コネクションを閉じる
     */
    @Override
    public void close() throws DbException {
        try {
            // Closes whichever connection is current, including one opened by a retry.
            conn.close();
        } catch (SQLException e) {
            throw throwException("close", e);
        }
    }

    private void putSqlErrorMsg(String sql, Object[] args, final String method) {
        // Bound args would be appended as [a, b]; both callers here pass null, so only the SQL is
        // logged.
        if (args != null && args.length != 0) {
            sql += " [" + StringUtils.join(args, ", ") + "]";
        }
        // The regex replaces a quoted chapPassword key, its colon and its quoted string value,
        // escaped quotes included, with "chapPassword":"****" before the SQL is logged.
        LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("sql=" + sql.replaceAll("\"chapPassword\"[.\\t\\n\\r\\s]*:[.\\t\\n\\r\\s*]*\"(?:[^\"\\\\]|\\\\.)*\"", "\"chapPassword\":\"****\""));
        logger.put(method, msg);
    }

    static String getColumnAlias(String tableName, String columnName) {
        // Joins table and column names with an underscore, e.g. users and id give users_id;
        // createEntities reads result columns by this label.
        return tableName + "_" + columnName;
    }
}
