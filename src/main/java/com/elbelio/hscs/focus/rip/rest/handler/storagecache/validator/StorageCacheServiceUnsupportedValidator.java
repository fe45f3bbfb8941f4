/*
 * Validator registered for unsupported storage series that never lets a request through. It always
 * throws a 404 whose message names the request path, the original HTTP method and the target
 * storage's device ID, so the refresh never reaches the RMI call.
 */
package com.elbelio.hscs.focus.rip.rest.handler.storagecache.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

public class StorageCacheServiceUnsupportedValidator extends StorageCacheServiceValidator {
    @Override
    public void validate(ValidationInfo validationInfo) throws RipException {
        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                validationInfo.getRestQuery().getRequestData().getContext().getUriInfo().getPath(),
                validationInfo.getRestQuery().getContext().getOriginalHttpMethod(),
                validationInfo.getRestQuery().getStorage().getDevId());
        throw new RestException(404, msg);
    }
}
