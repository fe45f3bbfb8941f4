/*
 * Checks the LDEV ID fields of a device group request body. validate picks the rules by HTTP
 * method. A POST body must carry either a single ldevId or a complete startLdevId/endLdevId pair.
 * A DELETE body is optional, but any IDs it gives must not be combined with copyPairName, and they
 * then follow the same rules as POST. The checks run in a fixed order, and the first failure is
 * logged and thrown as an HTTP 400 RestException. The class holds no state beyond its static
 * constants and logger.
 */
package com.elbelio.hscs.focus.rip.rest.handler.devicegroup.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.pool.validator.PoolValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;

import java.net.HttpURLConnection;

/**
 * SimpleDeviceGroup Validator for REST API
 */
public class SimpleDeviceGroupValidator implements IRestValidator {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PoolValidator.class);

    private static final String HTTP_METHOD_POST = "POST";
    private static final String HTTP_METHOD_DELETE = "DELETE";

    /**
     * This is the largest number of IDs an inclusive start-end range may cover. For example, 0..63
     * covers 64 IDs and passes, while 0..64 covers 65 IDs and fails.
     */
    private static final int LDEV_MAX_RANGE = 64;
    private static final int MIN_LDEV_ID = 0x0000;
    /**
     * This is the inclusive upper bound for ldevId and endLdevId. startLdevId is capped one lower
     * because the end of a range must be greater than its start.
     */
    private static final int MAX_LDEV_ID = 0xFEFF;
    /** Parameter Name for LDEV ID */
    private static final String PARAM_LDEV_ID = "ldevId";
    /** Parameter Name of the starting LDEV ID */
    private static final String PARAM_START_LDEV_ID = "startLdevId";
    /** Parameter Name of the LDEV ID that ends. */
    private static final String PARAM_END_LDEV_ID = "endLdevId";

    @Override
    public void validate(ValidationInfo info) throws RipException {
        // The method name is compared without regard to case. Requests with any method other than
        // POST or DELETE pass through without checks.
        if (HTTP_METHOD_POST.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            DeviceGroup deviceGroup = (DeviceGroup) info.getRestQuery().getBodyRootModel();
            Integer ldevId = deviceGroup.getLdevId();
            Integer startLdevId = deviceGroup.getStartLdevId();
            Integer endLdevId = deviceGroup.getEndLdevId();
            // A POST body with neither ldevId nor a range reaches validateLdevId and is rejected
            // as missing required parameters.
            validateLdevId(ldevId, startLdevId, endLdevId, info);

        } else if (HTTP_METHOD_DELETE.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            DeviceGroup deviceGroup = (DeviceGroup) info.getRestQuery().getBodyRootModel();
            // A DELETE without a body skips all LDEV checks.
            if (deviceGroup != null) {
                Integer ldevId = deviceGroup.getLdevId();
                Integer startLdevId = deviceGroup.getStartLdevId();
                Integer endLdevId = deviceGroup.getEndLdevId();
                String copyPairName = deviceGroup.getCopyPairName();
                validateLdevIdForDelete(ldevId, startLdevId, endLdevId, copyPairName, info);
            }
        }

    }

    /**
     * Check LDEV ID
     *
     * @param ldevId
     *            LDEV ID
     * @param startLdevId
     *            Start LDEV ID
     * @param endLdevId
     *            End LDEV ID
     * @param copyPairName
     *            Copy Pair Name
     * @param info
     *            validation info
     * @throws RestException
     *             The exception thrown by the REST API.
     */
    private void validateLdevIdForDelete(Integer ldevId, Integer startLdevId, Integer endLdevId, String copyPairName,
            ValidationInfo info) throws RestException {
        // This name is used as the log key for failures raised here.
        final String METHOD_NAME = "validateLdevIdForDelete";

        // LDEV IDs must not be specified together with copyPairName.
        if (ldevId != null || startLdevId != null || endLdevId != null) {
            // This check is only reached when at least one ID field is set. A DELETE body that
            // holds only copyPairName, or no fields at all, passes with no further checks.
            if (copyPairName != null) {
                LogMsg innerMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                LogMsg msg = RipMessage.get()
                                .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }

            // Once copyPairName is absent, the POST rules apply. For example, a body with only
            // startLdevId fails as an invalid combination.
            validateLdevId(ldevId, startLdevId, endLdevId, info);
        }
    }

    /**
     * Check LDEV ID
     *
     * @param ldevId
     *            LDEV ID
     * @param startLdevId
     *            Start LDEV ID
     * @param endLdevId
     *            End LDEV ID
     * @param info
     *            validation info
     * @throws RestException
     *             The exception thrown by the REST API.
     */
    private void validateLdevId(Integer ldevId, Integer startLdevId, Integer endLdevId, ValidationInfo info)
            throws RestException {
        final String METHOD_NAME = "validateLdevId";
        // Exactly two shapes are accepted: a lone ldevId, or both range bounds without ldevId.
        if (ldevId != null) {
            if (startLdevId != null || endLdevId != null) {
                LogMsg innerMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                // Each failure follows the same pattern. The specific message is localized for the
                // request context, wrapped in the request-body-invalid message, logged under
                // METHOD_NAME, and thrown with status 400.
                LogMsg msg = RipMessage.get()
                                .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }

            // Both bounds are inclusive, so any ldevId from 0 to 0xFEFF passes.
            if (ldevId < MIN_LDEV_ID) {
                LogMsg innerMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(PARAM_LDEV_ID, ldevId, MIN_LDEV_ID);
                LogMsg msg = RipMessage.get()
                                .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }

            if (ldevId > MAX_LDEV_ID) {
                LogMsg innerMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(PARAM_LDEV_ID, ldevId, MAX_LDEV_ID);
                LogMsg msg = RipMessage.get()
                                .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
        } else {
            // Without ldevId, the error depends on how many bounds are missing. If both are
            // missing, the required parameters are reported as not specified. If only one is
            // missing, the pair is reported as an invalid combination.
            if (startLdevId == null || endLdevId == null) {
                LogMsg innerMsg;
                if (startLdevId == null && endLdevId == null) {
                    innerMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                } else {
                    innerMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                }
                LogMsg msg = RipMessage.get()
                                .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            } else {
                if (startLdevId < MIN_LDEV_ID) {
                    LogMsg innerMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(PARAM_START_LDEV_ID, startLdevId, MIN_LDEV_ID);
                    LogMsg msg = RipMessage.get()
                                    .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }

                // startLdevId may be at most MAX_LDEV_ID - 1. This leaves room for an endLdevId
                // that is strictly larger and still within range.
                if (startLdevId > (MAX_LDEV_ID - 1)) {
                    LogMsg innerMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(PARAM_START_LDEV_ID, startLdevId, (MAX_LDEV_ID - 1));
                    LogMsg msg = RipMessage.get()
                                    .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }

                // The lower bound of 1 follows from startLdevId being at least 0 and endLdevId
                // having to be strictly greater.
                if (endLdevId < 1) {
                    LogMsg innerMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(PARAM_END_LDEV_ID, endLdevId, 1);
                    LogMsg msg = RipMessage.get()
                                    .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }

                if (endLdevId > MAX_LDEV_ID) {
                    LogMsg innerMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(PARAM_END_LDEV_ID, endLdevId, MAX_LDEV_ID);
                    LogMsg msg = RipMessage.get()
                                    .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }

                // Equal bounds are rejected, so every accepted range covers at least two IDs. For
                // example, a start of 5 and an end of 5 fails here.
                if (startLdevId >= endLdevId) {
                    LogMsg innerMsg = RipMessage.get().REST_HANDLER_RANGE_INVALID(PARAM_START_LDEV_ID, PARAM_END_LDEV_ID);
                    LogMsg msg = RipMessage.get()
                                    .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }

                //  endLdevId + 1 -  startLdevId  > LDEV_MAX_RANGE
                if ((endLdevId - startLdevId + 1) > LDEV_MAX_RANGE) {
                    // The range size is counted inclusively as end - start + 1. For example,
                    // 100..163 gives 64 and passes, while 100..164 gives 65 and fails. The earlier
                    // bound checks keep both values within 0..0xFEFF, so the subtraction cannot
                    // overflow.
                    LogMsg innerMsg = RipMessage.get().REST_HANDLER_INVALID_MAXRANGE(PARAM_START_LDEV_ID, PARAM_END_LDEV_ID, LDEV_MAX_RANGE);
                    LogMsg msg = RipMessage.get()
                                    .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
            }
        }
    }
}
