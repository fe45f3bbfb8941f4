/*
 * Search exception for database failures; it adds no fields and only passes message, status code
 * and cause to SearchException.
 */
package com.elbelio.hscs.focus.rip.search.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

public class SearchDatabaseException extends SearchException {

    public SearchDatabaseException(LogMsg msg) {
        super(msg);
    }

    public SearchDatabaseException(int statusCode, LogMsg msg) {
        super(statusCode, msg);
    }

    public SearchDatabaseException(LogMsg msg, Throwable cause) {
        super(msg, cause);
    }

}
