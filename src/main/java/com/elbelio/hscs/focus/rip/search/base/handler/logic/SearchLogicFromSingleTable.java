/*
 * Runs a search over one table, which the subclass names through getFromTable. The count query and
 * the data query share the same from-table and where condition. Only the data query adds limit,
 * offset, order-by and projection, so the total covers every matching row while the data holds one
 * page. A DbException from either query is rethrown as a RestException that carries the base
 * class's database-error message.
 */
package com.elbelio.hscs.focus.rip.search.base.handler.logic;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.base.EntityConverter;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;

import java.util.List;

/**
 * 単一テーブルから検索実行する検索ロジック.
 */
public abstract class SearchLogicFromSingleTable<E extends BodyRootModelBase> extends SearchLogic<E> {

    /**
     * コンストラクタ.
     *
     * @param query 検索クエリ
     * @param modelType 変換先の Model の type
     */
    public SearchLogicFromSingleTable(SearchQuery query, Class<E> modelType) {
        super(query, modelType);
    }

    /**
     * コンストラクタ.
     *
     * @param query 検索クエリ
     * @param entityConverter Entity <-> Model用コンバーター
     */
    public SearchLogicFromSingleTable(SearchQuery query, EntityConverter<E> entityConverter) {
        // Unlike the joined variant, this lets a caller supply its own converter instead of the
        // default one built from the model type.
        super(query, entityConverter);
    }


    /* (non-Javadoc)
     * @see com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogic#execute(com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor)
     */
    @Override
    protected final List<DatabaseEntities> execute(EntitiesAccessor ea) throws RipException {

        try {
            // The chain runs from, paging, where, order-by, then the projected select; a
            // SearchException from the condition helpers passes through uncaught.
            return ea
                    .from(getFromTable())
                    .limit(count)
                    .offset(offset)
                    .where(getWhereConditions())
                    .orderBys(getOrderBys())
                    .select(getProjectionCondition());

        } catch (DbException e) {
            // The database error is wrapped in a RestException with the message from the base
            // class, and the original exception is kept as its cause.
            throw new RestException(getErrorMessage(e), e);
        }
    }

    /* (non-Javadoc)
     * @see com.elbelio.hscs.focus.rip.search.base.handler.logic.SearchLogic#getTotalCount(com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor)
     */
    @Override
    protected final int getTotalCount(EntitiesAccessor ea) throws RipException {

        try {
            // Counting uses only the table and the filter, so the total stays the same whatever
            // page is requested.
            return ea
                    .from(getFromTable())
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

}
