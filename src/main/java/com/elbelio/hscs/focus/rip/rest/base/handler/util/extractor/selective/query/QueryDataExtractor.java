/*
 * Looks up a single query parameter by name in a QueryContext and returns it as a string for the
 * selective extraction base class. A data source that is not a QueryContext, or is null, gives
 * null.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.query;

import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.DataSelectiveExtractor;

/**
 *
 * 各クエリパラメータに該当する値の抜き出しを行う.
 */
public class QueryDataExtractor extends DataSelectiveExtractor {

    @Override
    public String extractEach(Object dataSource, String paramName) {
        String value = null;
        QueryContext qCtx = null;

        if (dataSource instanceof QueryContext) {
            qCtx = (QueryContext)dataSource;
        } else {
            return null;
        }

        value = qCtx.getQueryParamAsString(paramName, null);

        return value;
    }
}
