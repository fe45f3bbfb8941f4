/*
 * Validates a multipart encryption-key restore request. The request must carry an uploaded file, a
 * password form field, and optionally a "force" field. Checks run in the order file, then
 * password, then force, and stop at the first RestException. Any failure is rethrown as a
 * request-body-invalid error that keeps the original status code and cause. The password check
 * comes from the shared base class used by the backup validator.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;

import org.apache.commons.lang3.StringUtils;

public class EncryptionKeyRestoreValidator extends EncryptionKeyPasswordValidator implements IRestValidator {

    @Override
    public void validate(ValidationInfo validationInfo) throws RestException {

        final RestQuery query = validationInfo.getRestQuery();
        final RequestData data = query.getRequestData();
        final QueryContext context = validationInfo.getRestQuery().getContext();;
        final MultipartFormdata multipartFormdata = data.getMultipartFormdata();

        try {
            // Only the first file part of the form is checked; any further file parts are ignored
            // here.
            validateFileData(multipartFormdata.getFirstFileData(), context);
            validatePassword(multipartFormdata.getFormFieldValue("password"), context);
            validateForceSetting(multipartFormdata.getFormFieldValue("force"), context);

        }catch(RestException e) {

            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(), data.getContext()));
            throw new RestException(e.getStatusCode(),msg , e);
        }
    }

    /**
     * Rejects a missing file part and a file part with no content.
     */
    private void validateFileData(MultipartFile fileData, QueryContext context) throws RestException {
        // file data validations.
        ValidatorUtil.validateQueryMandatory(context, fileData);
        // Runs only after the part itself passed the mandatory check, so getContent is never
        // called on a null part.
        ValidatorUtil.validateQueryMandatory(context, fileData.getContent());
    }

    /**
     * "force" is optional: null or "" skips the check entirely, while any other value must pass
     * the boolean check.
     */
    private void validateForceSetting(String force, QueryContext context) throws RestException {
        if(StringUtils.isNotEmpty(force)) {
            ValidatorUtil.validateBoolean(context, force, "force");
        }
    }

}
