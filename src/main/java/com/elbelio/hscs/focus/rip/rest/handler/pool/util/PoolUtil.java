/*
 * Rejects a request with HTTP 400 when the duplicationLdevIds attribute is used against a storage
 * series for which compareReleaseDate against HM850 returns zero or more.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.util;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;

public class PoolUtil {
    public static void checkDuplicationLdevIdsSupported(StorageSeries stype, QueryContext context)
            throws RestException {

        if (ArchitectureAnalyzer.getInstance().compareReleaseDate(stype, StorageSeries.HM850) >= 0) {
            LogMsg poolMsg = RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE("duplicationLdevIds");
            // The unsupported-attribute message is rendered for the request context and nested as
            // the detail of an invalid-request-body message.
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, context));
            throw new RestException(400, msg);
        }
    }
}
