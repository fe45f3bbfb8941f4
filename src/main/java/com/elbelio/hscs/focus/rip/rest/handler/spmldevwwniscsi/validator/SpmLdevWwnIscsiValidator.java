/*
 * Rejects with HTTP 400 a request whose object ID value is neither a 16-digit hex WWN nor an iSCSI
 * name. Requests without an object ID model pass untouched.
 */
package com.elbelio.hscs.focus.rip.rest.handler.spmldevwwniscsi.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.validator.HbaWwnValidator;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SpmLdevWwnIscsiObjectIdModel;

import java.util.regex.Pattern;

public class SpmLdevWwnIscsiValidator implements IRestValidator {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HbaWwnValidator.class);

    @Override
    public void validate(ValidationInfo validationInfo) throws RipException {
        final String METHOD_NAME = "validate";
        // check object id model
        SpmLdevWwnIscsiObjectIdModel spmLdevWwnIscsiObjectIdModel =
                (SpmLdevWwnIscsiObjectIdModel) validationInfo.getRestQuery().getObjectIdModel();
        // A null model means there is no object ID to check, so validation passes.
        if (spmLdevWwnIscsiObjectIdModel != null) {
            String wwnOrIscsiName = spmLdevWwnIscsiObjectIdModel.getWwnOrIscsiName();
            // Pattern.matches needs the whole string to match. The second regex accepts iqn.
            // followed by 1 to 219 letters, digits, dots, colons or hyphens, or eui. followed by
            // exactly 16 hex digits. For example, 0123456789abcdef passes the first test,
            // eui.0123456789ABCDEF passes the second, and a 15-digit hex value fails both.
            if (!Pattern.matches("[0-9a-fA-F]{16}", wwnOrIscsiName) &&
                !Pattern.matches("iqn(\\.[.a-zA-Z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})", wwnOrIscsiName)) {
                String correctValue = "hostWwn:[0-9a-fA-F]{16},iscsiName:iqn(\\.[.a-zA-Z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})";
                LogMsg inputCombinationMsg = RipMessage.get().REST_HANDLER_JOB_INVALID_FORMAT("hostWwn or iscsiName", wwnOrIscsiName, correctValue);
                // The format detail is rendered in the request's context and nested inside the
                // object-ID error, which is logged before the 400 is thrown.
                LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(wwnOrIscsiName,
                        ErrorUtil.getMessage(inputCombinationMsg, validationInfo.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);
            }
        }

    }
}
