/*
 * Validates that an iSCSI port request targets a supported storage. It reads the series from the
 * request's storage model and throws a RestException when ExternalIscsiValidatorUtils rejects that
 * series. The action validators extend this class and call this check before their body rules.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

import java.net.HttpURLConnection;

class IscsiPortValidator implements IRestValidator {
    @Override
    public void validate(ValidationInfo info) throws RipException {
        // The series is read through the query's storage and model, so a request without a
        // resolved storage cannot reach the series test.
        if (ExternalIscsiValidatorUtils
                .isUnsupportedStorage(info.getRestQuery().getStorage().getModel().getSeries())) {
            throw createUnsupportedStorageException(info.getRestQuery());
        }
    }

    private static RestException createUnsupportedStorageException(RestQuery query) {
        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                query.getContext().getUriInfo().getPath(),
                query.getContext().getOriginalHttpMethod(),
                query.getStorage().getDevId());
        // Responds with 404, not 400: the message reports the API as unsupported for this storage,
        // quoting the request path, the original HTTP method and the device id.
        return new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
    }
}
