/*
 * Validates the password in an encryption-key backup request. It reads the body template from the
 * query, runs the password checks from the shared base class, and turns any failure into a
 * request-body-invalid error. That error keeps the original status code, detail message and cause.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.model.v1.EncryptionKeyBackupTemplate;

public class EncryptionKeyBackupValidator extends EncryptionKeyPasswordValidator implements IRestValidator {

    @Override
    public void validate(ValidationInfo validationInfo) throws RestException {
        final RestQuery query = validationInfo.getRestQuery();
        // The cast assumes the body was bound to the backup template; any other template type
        // throws ClassCastException before validation starts.
        final EncryptionKeyBackupTemplate template = (EncryptionKeyBackupTemplate) query.getTemplate();
        final RequestData data = query.getRequestData();
        final QueryContext context = validationInfo.getRestQuery().getContext();
        try {
            validatePassword(template.getPassword(),context);
        }catch(RestException e) {

            // The detail text is resolved against the request data's context, and the original
            // exception is kept as the cause in the rethrow.
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(), data.getContext()));
            throw new RestException(e.getStatusCode(),msg , e);
        }
    }

}
