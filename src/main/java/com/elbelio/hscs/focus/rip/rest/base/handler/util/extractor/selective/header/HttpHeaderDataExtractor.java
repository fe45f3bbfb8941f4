/*
 * Pulls one named HTTP header value out of a request's QueryContext for the selective extraction
 * base class. Any other data source type, including null, fails the instanceof check and gives
 * null at once.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.header;

import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.selective.DataSelectiveExtractor;

/**
 *
 * 各Key（ヘッダパラメータ）に該当する値の抜き出しを行う.
 */
public class HttpHeaderDataExtractor extends DataSelectiveExtractor {

    @Override
    public String extractEach(Object dataSource, String fieldName) {
        String value = null;
        QueryContext qCtx = null;

        if (dataSource instanceof QueryContext) {
            qCtx = (QueryContext) dataSource;
        } else {
            return null;
        }

        value = qCtx.getHttpHeader(fieldName);

        return value;
    }
}
