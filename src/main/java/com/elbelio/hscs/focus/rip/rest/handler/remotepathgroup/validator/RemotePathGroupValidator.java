/*
 * Checks remote path group requests before they are handled, choosing the checks by HTTP method.
 * POST checks that the body names the remote storage either by device ID alone or by serial number
 * plus storage type ID. GET, PUT and DELETE check the object ID's path group ID and remote serial
 * number. Each failed check throws a RestException with HTTP 400, and most also log the message
 * first. The class holds no state apart from its logger and constants, so one instance can serve
 * any number of requests.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Rcu;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathGroupObjectIdModel;

import java.net.HttpURLConnection;
import java.util.regex.Pattern;

public class RemotePathGroupValidator implements IRestValidator {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemotePathGroupValidator.class);

    /**
     * Method names are compared with equalsIgnoreCase, so "post" and "POST" both match; methods
     * not listed here pass with no checks.
     */
    private static final String HTTP_METHOD_POST = "POST";
    private static final String HTTP_METHOD_GET = "GET";
    private static final String HTTP_METHOD_PUT = "PUT";
    private static final String HTTP_METHOD_DELETE = "DELETE";

    /**
     * Passed to ValidatorUtil.validateInt as the parameter name for the serial number checks.
     */
    private static final String REMOTE_SERIAL_NUMBER = "remoteSerialNumber";

    @Override
    public void validate(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validate";
        logger.beginMethod(METHOD_NAME);
        if (HTTP_METHOD_POST.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            Rcu rcu = (Rcu) info.getRestQuery().getBodyRootModel();

            String remoteStorageDeviceId = rcu.getRemoteStorageDeviceId();
            String remoteSerialNumber = rcu.getRemoteSerialNumber();
            String remoteStorageTypeId = rcu.getRemoteStorageTypeId();

            // Rejects a body that names none of the three remote storage fields.
            if (remoteStorageDeviceId == null && remoteSerialNumber == null && remoteStorageTypeId == null) {
                LogMsg remoteErrorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(remoteErrorMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }

            // Without a device ID, both the serial number and the storage type ID are required; a
            // body with only remoteSerialNumber "12345" fails here.
            if (remoteStorageDeviceId == null && (remoteSerialNumber == null || remoteStorageTypeId == null)) {
                LogMsg remoteErrorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(remoteErrorMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);

            }

            // Catches the remaining bad shape, a device ID together with a serial number or type
            // ID. For example, deviceId "A" with serial "1" makes validateCombinationError return
            // false, which gives the invalid-combination message.
            if (!validateCombinationError(remoteStorageDeviceId, remoteSerialNumber, remoteStorageTypeId)) {
                LogMsg combinationErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(combinationErrorMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);

            }

            // Runs after the presence checks, so the serial number is only checked for form once
            // the field combination is known to be valid.
            ValidatorUtil.validateInt(remoteSerialNumber, REMOTE_SERIAL_NUMBER);
        } else if (HTTP_METHOD_GET.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            RemotePathGroupObjectIdModel rcu = (RemotePathGroupObjectIdModel) info.getRestQuery().getRequestData().getObjectIdModel();
            // With no object ID model, GET skips every check.
            if (rcu != null) {

                String pathGroupIdOrCuNumber = rcu.getPathGroupIdOrCuNumber();
                String remoteSerialNumber = rcu.getRemoteSerialNumber();
                // A single value without a comma must be all digits before parseInt runs, and is
                // then limited to 255; "256" gives the max-value message with limits 256 and 255.
                if (pathGroupIdOrCuNumber != null && !pathGroupIdOrCuNumber.contains(",")) {
                    validatePathGroupId(pathGroupIdOrCuNumber);
                    if (Integer.parseInt(pathGroupIdOrCuNumber) > 255) {
                        LogMsg remoteErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(
                            "pathGroupId", Long.parseLong(pathGroupIdOrCuNumber),
                            255L);
                        LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(pathGroupIdOrCuNumber,
                            ErrorUtil.getMessage(remoteErrorMsg, info.getRestQuery().getContext()));

                        logger.put(METHOD_NAME, msg);

                        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                    } else if (Integer.parseInt(pathGroupIdOrCuNumber) < 0) {
                        LogMsg remoteErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(
                            "pathGroupId", Long.valueOf(pathGroupIdOrCuNumber), 0L);
                        LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(pathGroupIdOrCuNumber,
                            ErrorUtil.getMessage(remoteErrorMsg, info.getRestQuery().getContext()));

                        logger.put(METHOD_NAME, msg);

                        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                    }
                } else if (pathGroupIdOrCuNumber != null && pathGroupIdOrCuNumber.contains(",")) {
                    LogMsg inputCombinationMsg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID(pathGroupIdOrCuNumber);
                    LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(pathGroupIdOrCuNumber,
                        ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));

                    logger.put(METHOD_NAME, msg);

                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }

                ValidatorUtil.validateInt(remoteSerialNumber, REMOTE_SERIAL_NUMBER);
            }
        } else if (HTTP_METHOD_PUT.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            RemotePathGroupObjectIdModel rcu = (RemotePathGroupObjectIdModel) info.getRestQuery().getRequestData().getObjectIdModel();
            String pathGroupIdOrCuNumber = null;
            String remoteSerialNumber = null;
            if (rcu != null) {

                pathGroupIdOrCuNumber = rcu.getPathGroupIdOrCuNumber();
                remoteSerialNumber = rcu.getRemoteSerialNumber();
            }
            // The digit check runs before the comma check, so a value such as "1,2" already fails
            // the pattern and gets its message.
            validatePathGroupId(pathGroupIdOrCuNumber);
            validateObjectId(pathGroupIdOrCuNumber);
            ValidatorUtil.validateInt(remoteSerialNumber, REMOTE_SERIAL_NUMBER);

        } else if (HTTP_METHOD_DELETE.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            RemotePathGroupObjectIdModel rcu = (RemotePathGroupObjectIdModel) info.getRestQuery().getRequestData().getObjectIdModel();
            if (rcu != null) {

                String pathGroupIdOrCuNumber = rcu.getPathGroupIdOrCuNumber();
                String remoteSerialNumber = rcu.getRemoteSerialNumber();
                validatePathGroupId(pathGroupIdOrCuNumber);
                validateObjectId(pathGroupIdOrCuNumber);

                ValidatorUtil.validateInt(remoteSerialNumber, REMOTE_SERIAL_NUMBER);
            }
        }

    }

    /**
     * Returns true for only two shapes: serial number and type ID with no device ID, or device ID
     * alone with neither of the other two.
     */
    private static boolean validateCombinationError(String remoteStorageDeviceId, String remoteSerialNumber, String remoteStorageTypeId) {

        return (remoteSerialNumber != null && remoteStorageTypeId != null && remoteStorageDeviceId == null)
            || (remoteStorageDeviceId != null && remoteSerialNumber == null && remoteStorageTypeId == null);

    }

    /**
     * A null value passes. Unlike the checks in validate, this throws without logging.
     */
    private static void validateObjectId(String pathGroupIdOrCuNumber) throws RipException {
        if (pathGroupIdOrCuNumber != null && pathGroupIdOrCuNumber.contains(",")) {
            LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID(pathGroupIdOrCuNumber);
            throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
        }
    }

    /**
     * Pattern.matches needs the whole string to be one or more ASCII digits, so "007" passes while
     * "+5", "-1" and "1,2" fail.
     */
    private static void validatePathGroupId(String pathGroupIdOrCuNumber) throws RipException {

        if (!Pattern.matches("^[0-9]+$", pathGroupIdOrCuNumber)) {
            LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID(pathGroupIdOrCuNumber);
            throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
        }

    }

}
