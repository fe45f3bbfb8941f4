/*
 * Runs a search over a base table that is inner-joined with the tables named by the subclass. The
 * count query and the data query start from the same from-table, joins and where condition, so the
 * total counts the same rows the page is cut from. Only the data query adds limit, offset,
 * ordering and projection. Both queries call getFromTable and getJoinTables, so these must return
 * the same tables on each call. A DbException from either query is rethrown as a RestException
 * that carries the base class's database-error message.
 */
package com.elbelio.hscs.focus.rip.search.base.handler.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.JoinCondition;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;

import java.util.List;

/**
 * JOIN 実行可能な検索ロジック.
 */
public abstract class SearchLogicFromJoinedTables<E extends BodyRootModelBase> extends SearchLogic<E> {

    /**
     * コンストラクタ.
     *
     * @param query 検索クエリ
     * @param modelType 変換先の Model の type
     */
    public SearchLogicFromJoinedTables(SearchQuery query, Class<E> modelType) {
        super(query, modelType);
    }

    /* (non-Javadoc)
     * @see com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogic#execute(com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor)
     */
    @Override
    protected final List<DatabaseEntities> execute(EntitiesAccessor ea) throws RipException {

        try {
            // Builds one query in this order: from, inner joins, paging, where, order-by, and
            // finally the projected select, which runs it; the where, order-by and projection
            // helpers can throw SearchException, which is not caught here.
            List<DatabaseEntities> result = ea
                    .from(getFromTable())
                    .innerJoins(getJoinTables())
                    .limit(count)
                    .offset(offset)
                    .where(getWhereConditions())
                    .orderBys(getOrderBys())
                    .select(getProjectionCondition());
            return result;
        } catch (DbException e) {
            // Only DbException is caught; getErrorMessage always returns a message for it, and the
            // original exception is kept as the cause.
            throw new RestException(getErrorMessage(e), e);
        }
    }

    /* (non-Javadoc)
     * @see com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogic#getTotalCount(com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor)
     */
    @Override
    protected final int getTotalCount(EntitiesAccessor ea) throws RipException {

        try {
            // The count query has no limit, offset, ordering or projection, so it counts every
            // joined row that matches the filter, not just one page.
            return ea
                    .from(getFromTable())
                    .innerJoins(getJoinTables())
                    .where(getWhereConditions())
                    .selectCount();
        } catch (DbException e) {
            throw new RestException(getErrorMessage(e), e);
        }
    }

    /**
     * from に指定するテーブル取得.
     *
     * @return DatabaseEntity を継承した EntityType
     */
    protected abstract Class<? extends DatabaseEntity> getFromTable();

    /**
     * join する対象のテーブル取得.
     *
     * @return JoinCondition の List
     */
    protected abstract List<JoinCondition> getJoinTables();

}
