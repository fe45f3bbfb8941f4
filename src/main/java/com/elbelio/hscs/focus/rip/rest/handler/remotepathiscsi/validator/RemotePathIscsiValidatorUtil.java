/*
 * Holds the GET-only storage check used by RemotePathIscsiValidator: validateGET rejects X700
 * storage models with a 404 RestException whose message names the request path, the original HTTP
 * method and the device ID.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;

public class RemotePathIscsiValidatorUtil {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemotePathIscsiValidatorUtil.class);

    /**
     * Validates a GET request.
     * @param info data passed to the validator
     * @throws RipException
     */
    protected static void validateGET(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateGET";
        logger.beginMethod(METHOD_NAME);

        // X700
        if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
            // The message is built the same way as in the R700/HM700 check in
            // RemotePathIscsiValidator, so callers get the same kind of unsupported-storage
            // response from all three gates.
            LogMsg msg = RipMessage.get()
                    .REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                            info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(),
                            info.getRestQuery().getContext().getOriginalHttpMethod(), info.getRestQuery().getStorage().getDevId());
            // A normal return means the storage is not X700, and the caller then goes on to its
            // own series check.
            throw new RestException(404, msg);
        }
    }

}
