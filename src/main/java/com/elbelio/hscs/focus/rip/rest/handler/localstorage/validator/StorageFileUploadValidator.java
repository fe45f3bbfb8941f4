/*
 * Rejects storage file upload requests on storage older than the HM800 series. It then requires a
 * multipart file part and a file type field whose value UploadFileType recognises. Both multipart
 * checks use StorageFileUploadAction's own lookup methods, so that class and this one share the
 * part lookup. ValidationException failures are turned into HTTP errors that carry the generic
 * invalid-body message and the original status code.
 */
package com.elbelio.hscs.focus.rip.rest.handler.localstorage.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.enums.UploadFileType;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFile;
import com.elbelio.hscs.focus.rip.fw.http.multipart.MultipartFormdata;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.localstorage.StorageFileUploadAction;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.Map;

/**
 * Validates storage file upload requests.
 */
public class StorageFileUploadValidator implements IRestValidator {

    @Override
    public void validate(ValidationInfo validationInfo) throws RestException {
        RestQuery restQuery = validationInfo.getRestQuery();
        RequestData requestData = restQuery.getRequestData();

        try {
            // check storage model
            if (ArchitectureAnalyzer.getInstance().compareReleaseDate(restQuery.getStorage().getModel().getSeries(),
                StorageSeries.HM800) < 0) {
                RestExceptionUtil.throwUnsupporetedStorageException(restQuery);
            }

            // The file part is checked before the type field, so a request lacking both fails on
            // the file check.
            validateFileData(requestData);
            validateFileType(requestData);
        } catch (ValidationException e) {

            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                ErrorUtil.getMessage(e.getMsg(), requestData.getContext()));
            // The status code and cause of the ValidationException are kept; only the message is
            // replaced by the wrapped detail.
            throw new RestException(e.getStatusCode(), msg, e);
        }
    }

    private void validateFileData(RequestData requestData) throws ValidationException {
        MultipartFormdata multipartFormdata = requestData.getMultipartFormdata();
        MultipartFile fileData = StorageFileUploadAction.getFileData(multipartFormdata);

        if (fileData == null) {
            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            throw new ValidationException(msg);
        }
    }

    private void validateFileType(RequestData requestData) throws ValidationException {
        MultipartFormdata multipartFormdata = requestData.getMultipartFormdata();
        Map.Entry<String, String> entry = StorageFileUploadAction.getFileTypeField(multipartFormdata);
        // A missing type field gives the same required-parameter message as a missing file.
        if (entry == null) {
            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            throw new ValidationException(msg);
        }

        // valid value
        UploadFileType uploadFileType = UploadFileType.getUploadFileType(entry.getValue());
        // An unrecognised value is reported as an invalid character, together with the field name
        // and the value sent.
        if (uploadFileType == null) {
            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(entry.getKey(), entry.getValue());
            throw new ValidationException(msg);
        }

    }

}
