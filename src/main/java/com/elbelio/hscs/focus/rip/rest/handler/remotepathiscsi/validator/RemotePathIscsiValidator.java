/*
 * Checks remote iSCSI path requests before they are handled, choosing the checks by HTTP method.
 * POST reads the body model and runs, in order, the storage series gate, the isOverWritten support
 * check, required and combination checks on the remote storage identifiers, IP address format,
 * serial number as an integer, and restricted address ranges; the first failure throws a
 * RestException. DELETE and GET take the serial number from the object ID instead, and GET first
 * applies the X700 gate from RemotePathIscsiValidatorUtil. Series gates answer 404, field errors
 * 400.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePathIscsi;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemotePathIscsiObjectIdModel;

public class RemotePathIscsiValidator implements IRestValidator {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemotePathIscsiValidator.class);

    /**
     * Methods are compared ignoring case, so "post" or "Delete" also match; any method other than
     * POST, DELETE and GET passes with no checks.
     */
    private static final String HTTP_METHOD_POST = "POST";
    private static final String HTTP_METHOD_DELETE = "DELETE";

    @Override
    public void validate(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validate";
        logger.beginMethod(METHOD_NAME);

        // CREATE
        if (HTTP_METHOD_POST.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // R700, HM700
            checkUnsupportedStorageSystems(info);

            // BODY
            RemotePathIscsi remotePathIscsi = (RemotePathIscsi) info.getRestQuery().getBodyRootModel();
            // Each of the three remote identifiers may be null; the checks below decide which
            // combinations are allowed.
            String remoteStorageDeviceId = remotePathIscsi.getRemoteStorageDeviceId();
            String remoteSerialNumber = remotePathIscsi.getRemoteSerialNumber();
            String remoteStorageTypeId = remotePathIscsi.getRemoteStorageTypeId();
            // isOverWritten
            Boolean isOverWritten = remotePathIscsi.getIsOverWritten();
            // Any non-null value, including false, is rejected unless the storage series is HM850
            // or HM900.
            if (isOverWritten != null && !ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
                    info.getRestQuery().getStorage().getModel().getSeries(), StorageSeries.HM850, StorageSeries.HM900)) {
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE("isOverWritten");
                throw new RestException(400, msg);
            }

            // Required parameter check
            if (remoteStorageDeviceId == null && remoteSerialNumber == null && remoteStorageTypeId == null) {
                // A body with none of the three identifiers fails here first, before the
                // partial-set check below, with the same message.
                LogMsg remoteErrorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                LogMsg msg = RipMessage.get()
                        .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(remoteErrorMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);
            }
            // The identifiers must be either the device ID or both serial number and type ID; for
            // example, a serial number alone with no device ID fails here.
            if(remoteStorageDeviceId == null && (remoteSerialNumber == null || remoteStorageTypeId == null)){
                LogMsg remoteErrorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                LogMsg msg = RipMessage.get()
                        .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(remoteErrorMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);

            }

            // Combination check
            boolean errorFlag = validateCombinationError(remoteStorageDeviceId, remoteSerialNumber, remoteStorageTypeId);

            if (!errorFlag) {
                LogMsg combinationErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                LogMsg msg = RipMessage.get()
                        .REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(combinationErrorMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);
            }

            // IP address format check
            String remoteIpAddress = remotePathIscsi.getRemoteIpAddress();
            // The format check runs before the restriction check, so the restriction check only
            // sees valid IPv4 or IPv6 literals.
            if (!IpAddressUtil.isValidIpv4ORIpv6LiteralAddress(remoteIpAddress)) {
                LogMsg invalidFormatIpv4OrIpv6Msg = RipMessage.get().REST_INVALID_FORMAT_IPADDRESS("remoteIpAddress", remoteIpAddress);
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(invalidFormatIpv4OrIpv6Msg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);
            }

            // remoteSerialNumber int check
            ValidatorUtil.validateInt(remoteSerialNumber, "remoteSerialNumber");

            // Restricted IPv4/IPv6 address check
            if (IpAddressUtil.isIPv4LiteralAddress(remoteIpAddress) && !IpAddressUtil.isAllowedIpv4IpAddress(remoteIpAddress)
                    || IpAddressUtil.isIPv6LiteralAddress(remoteIpAddress) && !IpAddressUtil.isAllowedIpv6IpAddress(remoteIpAddress)) {

                // Because && binds tighter than ||, an address is refused when it is an IPv4
                // literal outside the allowed IPv4 set, or an IPv6 literal outside the allowed
                // IPv6 set.
                LogMsg restrictedIpv4Msg = RipMessage.get().REST_RESTRICTED_IPADDRESS(remoteIpAddress);
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(restrictedIpv4Msg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);

            }

            // DELETE
        } else if (HTTP_METHOD_DELETE.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // R700,HM700
            checkUnsupportedStorageSystems(info);

            // INT
            RemotePathIscsiObjectIdModel rcu = (RemotePathIscsiObjectIdModel) info.getRestQuery().getRequestData().getObjectIdModel();
            // Stays null when the request carries no object ID model; validateInt then receives
            // null.
            String remoteSerialNumber = null;
            if (rcu != null) {
                remoteSerialNumber = rcu.getRemoteSerialNumber();
            }

            // remoteSerialNumber int check
            ValidatorUtil.validateInt(remoteSerialNumber, "remoteSerialNumber");

            // GET
        } else if ("GET".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // X700
            RemotePathIscsiValidatorUtil.validateGET(info);

            // R700, HM700
            checkUnsupportedStorageSystems(info);

            // remoteSerialNumber from the object ID
            RemotePathIscsiObjectIdModel rcu = (RemotePathIscsiObjectIdModel) info.getRestQuery().getRequestData().getObjectIdModel();
            // As with DELETE, a missing object ID model leaves the serial number null.
            String remoteSerialNumber = null;
            if (rcu != null){
                remoteSerialNumber = rcu.getRemoteSerialNumber();
            }

            // remoteSerialNumber int check
            ValidatorUtil.validateInt(remoteSerialNumber, "remoteSerialNumber");

        }

    }

    // Returns true when only serial number and storage type id are given, or only the device id
    private static boolean validateCombinationError(String remoteStorageDeviceId, String remoteSerialNumber, String remoteStorageTypeId) {

        // A true result means the combination is acceptable, and validate throws when it is false.
        // Exactly two shapes pass: serial number and type ID with no device ID, or the device ID
        // alone. All three null, or any other mix, returns false.
        if (remoteSerialNumber != null && remoteStorageTypeId != null && remoteStorageDeviceId == null
                || remoteStorageDeviceId != null && remoteSerialNumber == null && remoteStorageTypeId == null) {
            return true;
        }

        return false;
    }

    // Rejects R700 and HM700 storage systems
    private void checkUnsupportedStorageSystems(ValidationInfo info) throws RestException {
        // The series is read from the request twice. Only R700 and HM700 are rejected here, with a
        // 404 and a message naming the request path, the original HTTP method and the device ID.
        if (StorageSeries.R700.equals(info.getRestQuery().getStorage().getModel().getSeries())
                || StorageSeries.HM700.equals(info.getRestQuery().getStorage().getModel().getSeries())) {
            LogMsg msg = RipMessage.get()
                    .REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                            info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(),
                            info.getRestQuery().getContext().getOriginalHttpMethod(), info.getRestQuery().getStorage().getDevId());
            throw new RestException(404, msg);
        }
    }

}
