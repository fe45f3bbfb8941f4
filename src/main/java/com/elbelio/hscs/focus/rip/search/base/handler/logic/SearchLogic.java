/*
 * Runs a paged search in one pass: it opens an EntitiesAccessor, asks the subclass for the total
 * number of matching rows and then for one page of rows, converts those rows into models of type
 * E, and fills a SearchResult. The query's $count and $offset are copied into protected fields
 * when the object is built, so subclasses can page with them. The helper methods turn the query's
 * $fields, $filter and $orderby into projection, where and order-by conditions. Any name the
 * converter cannot map to an entity field becomes a SearchException with HTTP 400. Subclasses
 * supply the two queries and the default sort column.
 */
package com.elbelio.hscs.focus.rip.search.base.handler.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntities;
import com.elbelio.hscs.focus.rip.fw.db.base.DatabaseEntity;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.base.EntityConverter;
import com.elbelio.hscs.focus.rip.fw.db.base.EntityNotDefinedException;
import com.elbelio.hscs.focus.rip.fw.db.base.IEntityFieldDef;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.EntitiesAccessor;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.OrderByCondition;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.ProjectionColumnChooser;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.builder.ProjectionCondition;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityBinaryExpression;
import com.elbelio.hscs.focus.rip.fw.db.qry.entities.expression.EntityExpressionGenerator;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.filter.SortCondition;
import com.elbelio.hscs.focus.rip.fw.rest.model.filter.SortDirection;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.BinaryExpression;
import com.elbelio.hscs.focus.rip.fw.rest.parser.ast.Expression;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.base.handler.SearchQuery;
import com.elbelio.hscs.focus.rip.search.base.model.SearchResult;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.db.util.SearchEntityConverter;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 検索ロジック Base.
 */
public abstract class SearchLogic<E extends BodyRootModelBase> {

    /**
     * 件数.
     */
    protected int count;

    /**
     * 開始位置.
     */
    protected int offset;

    /**
     * 検索クエリ.
     */
    private SearchQuery query;

    /**
     * Entity <-> Model 用のコンバーター.
     */
    private EntityConverter<E> entityConverter;

    /**
     * コンストラクタ.
     *
     * @param query     検索クエリ
     * @param modelType Model のクラス情報
     */
    public SearchLogic(SearchQuery query, Class<E> modelType) {
        // Builds a SearchEntityConverter from the model type and hands it to the other
        // constructor, so both constructors set the fields in the same way.
        this(query, new SearchEntityConverter(modelType));
    }

    /**
     * コンストラクタ.
     *
     * @param query           検索クエリ
     * @param entityConverter Entity <-> Model用コンバーター
     */
    public SearchLogic(SearchQuery query, EntityConverter<E> entityConverter) {
        // The paging values are read only once, here, so later changes to the query model do not
        // change the limit or offset that subclasses use.
        this.count = query.getQueryModel().getCount();
        this.offset = query.getQueryModel().getOffset();
        this.query = query;
        this.entityConverter = entityConverter;
    }

    /**
     * 検索ロジック実行.
     *
     * @param searchContext 検索コンテキスト
     * @return 検索結果
     * @throws RipException RIP 共通例外
     */
    public final SearchResult<E> execute(SearchRipManagerContext searchContext) throws RipException {

        // A new result object is built on each call, so no state is shared between executions.
        SearchResult<E> result = new SearchResult<>();

        // Both the count query and the data query use this one accessor, and try-with-resources
        // closes it after the models are built, including when a query or the conversion throws;
        // the total count is always fetched before the page.
        try (EntitiesAccessor ea =
                     searchContext.getSearchDatabaseFacade().openEntitiesAccessor()) {

            // 件数取得
            result.setTotalCount(getTotalCount(ea));

            // データ取得
            List<DatabaseEntities> entitiesList = execute(ea);

            // Model に詰め替え
            List<E> data = entityConverter.toModel(entitiesList);

            result.setData(data);
            // This records the number of models actually returned, not the requested $count; for
            // example, $count 50 with only 12 matching rows left gives 12.
            result.setCount(data.size());
            // The requested offset is echoed back unchanged, even when the page comes back empty.
            result.setOffset(offset);
        }
        return result;
    }

    /**
     * 検索問い合わせ.
     *
     * @param ea EntitiesAccessor
     * @return DatabaseEntities
     * @throws RipException RIP 共通例外
     */
    protected abstract List<DatabaseEntities> execute(EntitiesAccessor ea) throws RipException;

    /**
     * 総件数取得.
     *
     * @param ea EntitiesAccessor
     * @return 総件数
     * @throws RipException RIP 共通例外
     */
    protected abstract int getTotalCount(EntitiesAccessor ea) throws RipException;

    /**
     * 検索問い合わせカラム条件取得.
     *
     * @return ProjectionCondition
     * @throws SearchException RIP SEARCH 固有の例外
     */
    protected ProjectionCondition getProjectionCondition() throws SearchException {

        // When $fields is absent, getProjectionColumns returns null and that null is passed
        // straight into the condition.
        ProjectionCondition selectCondition = new ProjectionCondition();
        selectCondition.setProjectionColumns(getProjectionColumns());
        selectCondition.setChooser(new ProjectionColumnChooser());

        return selectCondition;
    }

    /**
     * 射影カラム取得.
     *
     * @return key - EntityType / value - 対象カラムリスト
     * @throws SearchException RIP SEARCH 固有の例外
     */
    private Map<Class<? extends DatabaseEntity>, List<IEntityFieldDef>> getProjectionColumns() throws SearchException {

        // $fields の値
        String[] fields = query.getQueryModel().getFields();

        // $fields が指定されていない場合無視する
        if (fields == null) {
            // A null return, not an empty map, is how the caller learns that no $fields were
            // given.
            return null;
        }

        try {
            // The converter groups the requested field names by entity type, giving the list of
            // columns to select from each entity.
            return entityConverter.getEntityDefMap(Arrays.asList(fields));
        } catch (EntityNotDefinedException e) {
            // An unknown field name is turned into a 400 error that keeps the converter's message
            // and the original exception as its cause.
            throw new SearchException(HttpURLConnection.HTTP_BAD_REQUEST, e.getMsg(), e);
        }
    }

    /**
     * where 条件取得.
     *
     * @return EntityBinaryExpression
     * @throws SearchException RIP SEARCH 固有の例外
     */
    protected EntityBinaryExpression getWhereConditions() throws SearchException {

        // 検索クエリの where 条件
        Expression expression = query.getQueryModel().getExpression();

        // $filter なし
        if (expression == null) {
            // Returning null here means no filter, and the subclasses pass that null straight to
            // where().
            return null;
        }

        try {
            // This requires the parsed $filter root to be a BinaryExpression; the entity type
            // mapper resolves the names in the filter to entity fields.
            return EntityExpressionGenerator.createExpression(
                    (BinaryExpression) expression, entityConverter.getEntityTypeMapper());
        } catch (EntityNotDefinedException e) {
            throw new SearchException(HttpURLConnection.HTTP_BAD_REQUEST, e.getMsg(), e);
        }
    }

    /**
     * OrderBy 条件取得.
     *
     * @return OrderByCondition の List
     * @throws SearchException RIP SEARCH 固有の例外
     */
    protected List<OrderByCondition> getOrderBys() throws SearchException {

        List<OrderByCondition> orderBys = new ArrayList<>();

        // 検索クエリの $orderby
        List<SortCondition> sortConditions = query.getQueryModel().getSortConditions();

        // $orderby なし
        if (sortConditions == null) {
            // With no $orderby, the result is sorted on the subclass's default column alone; false
            // marks ascending, the same flag the loop below gives for ASC.
            orderBys.add(new OrderByCondition(getDefaultOrderByColumn(), false));
        } else {
            // Sort conditions keep the order in which they appear in $orderby, so the first one is
            // the primary sort key.
            for (SortCondition sortCondition : sortConditions) {

                IEntityFieldDef entityFieldDef = null;
                try {
                    // Each sort target must resolve to a known entity field, or the whole request
                    // fails with 400.
                    entityFieldDef = entityConverter.getEntityFieldDef(sortCondition.getTarget());
                } catch (EntityNotDefinedException e) {
                    throw new SearchException(HttpURLConnection.HTTP_BAD_REQUEST, e.getMsg(), e);
                }
                // Any direction other than ASC is treated as descending; for example DESC gives
                // true and ASC gives false.
                orderBys.add(new OrderByCondition(entityFieldDef, sortCondition.getDirection() != SortDirection.ASC));
            }
        }
        return orderBys;
    }

    /**
     * デフォルトの order by カラム取得.
     *
     * @return IEntityFieldDef
     */
    protected abstract IEntityFieldDef getDefaultOrderByColumn();

    /**
     * エラーメッセージを返します.
     *
     * @param exception 例外
     * @return エラーメッセージ(なかった場合はnull)
     */
    protected LogMsg getErrorMessage(RipException exception) {
        LogMsg msg = null;
        // Only a DbException produces a message; for any other RipException this method returns
        // null.
        if (exception instanceof DbException) {
            // The exception's message is rendered with the request's context and then placed into
            // the common search database-error message.
            String errorMsg = ErrorUtil.getMessage(exception.getMsg(), query.getContext());
            msg = RipMessage.get().SEARCH_COMMON_DB_UNEXPECTED_ERROR(errorMsg);
        }
        return msg;
    }
}
