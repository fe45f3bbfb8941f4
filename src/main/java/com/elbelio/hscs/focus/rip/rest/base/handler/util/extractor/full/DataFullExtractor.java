/*
 * Base for extractors that read a complete request body, giving subclasses one way to turn read
 * failures into REST errors.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.full;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.util.extractor.IDataExtractor;

import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.exc.UnrecognizedPropertyException;

/**
 * データを全抽出します。<br/>
 */
public abstract class DataFullExtractor implements IDataExtractor {

    /**
     * Every failure maps to HTTP 400, because a body that cannot be read is treated as a client
     * error; only the message differs.
     */
    protected static RestException translateToRestException(Exception ex) {

        // An unknown JSON key gets a message naming that key, so the client can see which
        // attribute was rejected.
        if (ex instanceof UnrecognizedPropertyException) {
            // bodyに未定義のkeyが存在した場合の例外の場合
            String unrecognizedPropertyName = ((UnrecognizedPropertyException) ex).getUnrecognizedPropertyName();
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE(unrecognizedPropertyName);
            return new RestException(HttpServletResponse.SC_BAD_REQUEST, msg, ex);

        } else {
            // その他の例外の場合
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ex.getMessage());
            return new RestException(HttpServletResponse.SC_BAD_REQUEST, msg, ex);
        }

    }

}
