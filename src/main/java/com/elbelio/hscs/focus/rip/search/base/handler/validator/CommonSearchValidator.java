/*
 * Rejects a search request with HTTP 400 when its $count is greater than the configured maximum
 * for view retrieval. A missing $count passes, and so does one equal to the maximum.
 */
package com.elbelio.hscs.focus.rip.search.base.handler.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;

import java.net.HttpURLConnection;

/**
 * 検索バリデータ共通.
 *
 */
public class CommonSearchValidator implements IRestValidator {

    @Override
    public void validate(ValidationInfo info) throws RipException {
        // The count is boxed and may be null when the request has no $count.
        Integer queryCount = info.getRestQuery().getRequestData().getQueryModel().getCount();
        // The limit is read from the shared search configuration on every call, so a change to the
        // configuration applies to the next request.
        Integer propertyCount = SearchConfigHolder.getConfig().getSearchEnv().getViewGetMaxCount();

        // $countが最大値を超えていないか
        if (queryCount != null && queryCount > propertyCount) {
            // For example, with a maximum of 100 and $count 150, the detail message names $count,
            // 150 and 100, and it is then rendered with the request's context inside the general
            // message for an invalid query.
            LogMsg detailMsg = RipMessage.get()
                    .FW_REST_VALIDATOR_INVALID_MAXVALUE("$count", queryCount.intValue(), propertyCount.intValue());
            LogMsg msg = RipMessage.get()
                    .REST_REQ_QUERY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(detailMsg, info.getRestQuery().getContext()));
            // The error carries HTTP 400 explicitly, so it is reported as a bad request.
            throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
        }
    }
}
