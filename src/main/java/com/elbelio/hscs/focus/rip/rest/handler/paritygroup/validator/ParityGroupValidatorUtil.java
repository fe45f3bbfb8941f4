/*
 * Validates parity-group REST requests before any storage work is done, and throws a RestException
 * carrying a formatted message as soon as one check fails. The protected entry points
 * (validateGET, validatePOST, validateDELETE, validatePUT) each read the RestQuery held in
 * ValidationInfo: its storage model, object id, query model and body. They share a common set of
 * helpers: storage-series eligibility (404), id and drive-location format checks, duplicate
 * detection, and builders for 400 messages. Because every check throws on failure, the order of
 * checks decides which error the client sees first. The public helpers checkIsX800Storage,
 * isStorageSupported and parityGroupExistCheck offer the same series and existence checks as plain
 * calls.
 */
package com.elbelio.hscs.focus.rip.rest.handler.paritygroup.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.paritygroup.logic.GetParityGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.validator.UserGroupValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.ParityGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ParityGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ParityGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.QueryParameterUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * The Class ParityGroupValidatorUtil.
 * Class to implements validation logic of the REST request data(query parameters, request body).
 */
public class ParityGroupValidatorUtil {

    /**
     * Used for method entry and exit tracing, and to log the message before most rejections.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(UserGroupValidatorUtil.class);

    /**
     * ValidateGET method will validate the GET request of parity-group collection and single object.
     *
     * @param info - ValidationInfo containing the RestQuery
     * @throws RipException - RipException
     */
    protected static void validateGET(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateGET";
        logger.beginMethod(METHOD_NAME);
        try {
            // The object id model is only checked when present; the choice between single and
            // collection validation is made later from the raw object id string.
            ParityGroupObjectIdModel objectBase = (ParityGroupObjectIdModel) info.getRestQuery().getObjectIdModel();
            if (objectBase != null) {
                String parityGroupId = objectBase.getParityGroupId();
                if (!isParityGroupIdValid(parityGroupId)) {
                    throwObjectIDException(info, "parityGroupId", parityGroupId);
                }
            }
            ParityGroupQueryModel parityGroupQueryModel =
                    (ParityGroupQueryModel) info.getRestQuery().getRequestData().getQueryModel();
            String detailInfoType = parityGroupQueryModel.getDetailInfoType();
            // A detailInfoType repeated in the query is rejected as invalid before any support
            // check runs.
            if (QueryParameterUtil.isDupulicatedQueryParameter(detailInfoType)) {
                throw generateInvalidQueryException(info, "detailInfoType", detailInfoType);
            }
            // The physicalCapacity detail is accepted only on HM800 and R800 series storage; on
            // any other series it is reported as unsupported for that storage rather than as
            // invalid.
            if (QueryParameterUtil.hasTargetQueryParameter(detailInfoType, "physicalCapacity")
                    && !ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
                            info.getRestQuery().getStorage().getModel().getSeries(), StorageSeries.HM800,
                            StorageSeries.R800)) {
                throw generateUnsupportedQueryException(info, "detailInfoType", detailInfoType);
            }
            // A non-empty object id means a single parity group was addressed, so the stricter
            // single-object rules apply; otherwise collection rules apply.
            if (StringUtils.isNotEmpty(info.getRestQuery().getObjectId())) {
                validateForSingleGET(info);
            } else {
                validateForCollectionGET(info);
            }

        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * Collection GETs allow FMC and class-type details, but only where the storage supports them:
     * FMC is refused on X700 storage and class details are checked by ClassAndPairQueryUtil.
     */
    private static void validateForCollectionGET(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateQueryForCollectionGET";
        logger.beginMethod(METHOD_NAME);
        ParityGroupQueryModel parityGroupQueryModel =
                (ParityGroupQueryModel) info.getRestQuery().getRequestData().getQueryModel();
        String detailInfoType = parityGroupQueryModel.getDetailInfoType();
        try {
            if (QueryParameterUtil.hasTargetQueryParameter(detailInfoType, "FMC")
                    && StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
                throw generateUnsupportedQueryException(info, "detailInfoType", detailInfoType);
            }

            // check for unsupported storages
            if (ClassAndPairQueryUtil.hasClassQueryParameter(detailInfoType)) {
                ClassAndPairQueryUtil.checkSupportedStorage(info.getRestQuery(), "detailInfoType", detailInfoType);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Single-object GETs never accept FMC or class-type details, so either one is rejected as an
     * invalid query value, whatever the storage.
     */
    private static void validateForSingleGET(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateQueryForSingleGET";
        logger.beginMethod(METHOD_NAME);
        ParityGroupQueryModel parityGroupQueryModel =
                (ParityGroupQueryModel) info.getRestQuery().getRequestData().getQueryModel();
        String detailInfoType = parityGroupQueryModel.getDetailInfoType();
        try {
            if (QueryParameterUtil.hasTargetQueryParameter(detailInfoType, "FMC")
                    || ClassAndPairQueryUtil.hasClassQueryParameter(detailInfoType)) {
                throw generateInvalidQueryException(info, "detailInfoType", detailInfoType);
            }

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * ValidatePOST method will validate POST request of parity-group collection.
     *
     * @param info - ValidationInfo containing the RestQuery
     * @throws RipException - RipException
     */
    protected static void validatePOST(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validatePOST";
        logger.beginMethod(METHOD_NAME);
        // Creation is allowed only on HM800, HM850 and HM900 series; any other series ends here
        // with a 404.
        checkStorageEligiblity(info, Arrays
                .asList(new StorageSeries[]{StorageSeries.HM800, StorageSeries.HM850, StorageSeries.HM900}));
        int concatenatedPGslength = 0;
        int drivesLen = 0;
        ParityGroup parityGroup = (ParityGroup) info.getRestQuery().getBodyRootModel();
        String parityGroupId = parityGroup.getParityGroupId();
        String[] concatenatedParityGroupId = parityGroup.getConcatenatedParityGroupIds();
        // A request may name a single parityGroupId or a concatenated list, not both; an empty
        // concatenated array counts as absent.
        if (parityGroupId != null && concatenatedParityGroupId != null && concatenatedParityGroupId.length > 0) {
            invalidPGIDCombinationException(info);
        }
        String raidType = parityGroup.getRaidType();
        if (parityGroupId != null && !isParityGroupIdValid(parityGroupId)) {
            throwBodyRestException(info, "parityGroupId", parityGroupId);
        }
        // Concatenated ids must be unique and well-formed, number exactly 2 or 4, and match the
        // RAID type: two groups accept 2D+2D or 7D+1P, and four groups accept only 7D+1P. For
        // example, 3 ids fail on the count, while 4 ids with 2D+2D fail on the RAID type.
        if (concatenatedParityGroupId != null && concatenatedParityGroupId.length > 0) {
            if (checkDuplicate(concatenatedParityGroupId)) {
                throwBodyRestException(info, "concatenatedParityGroupIds", inputArrayFormat(concatenatedParityGroupId));
            }
            for (String pgID : concatenatedParityGroupId) {
                if (!isParityGroupIdValid(pgID)) {
                    throwBodyRestException(info, "concatenatedParityGroupIds",
                            inputArrayFormat(concatenatedParityGroupId));
                }
            }
            concatenatedPGslength = concatenatedParityGroupId.length;
            if (!(concatenatedPGslength == 2 || concatenatedPGslength == 4)) {
                invalidconcatenatedPGException(info);
            } else if (!((concatenatedPGslength == 2 && (raidType.equalsIgnoreCase("2D+2D")))
                    || (concatenatedPGslength == 2 && (raidType.equalsIgnoreCase("7D+1P")))
                    || (concatenatedPGslength == 4 && (raidType.equalsIgnoreCase("7D+1P"))))) {
                invalidRaidTypeException(info, raidType);
            }
        }
        // Drive locations are checked for duplicates first and then for format, and the whole
        // array is echoed in the error. If no drives are given, drivesLen stays 0.
        String[] driveLocationIds = parityGroup.getDriveLocationIds();
        if (driveLocationIds != null && driveLocationIds.length > 0) {
            if (checkDuplicate(driveLocationIds)) {
                throwBodyRestException(info, "driveLocationIds", inputArrayFormat(driveLocationIds));
            }
            for (String driveLocation : driveLocationIds) {
                if (!validateDriveLocationInput(driveLocation)) {
                    throwBodyRestException(info, "driveLocationIds", inputArrayFormat(driveLocationIds));
                }
            }
            drivesLen = driveLocationIds.length;
        }
        int raidLen = raidType.length(); //caso normal es 5 length
        int indexMid = raidType.indexOf("+"); //caso normal es element 2
        // The digits before the character that precedes '+' and the digits between '+' and the
        // last character are added. For example, "7D+1P" gives indexMid 2, start "7" and end "1",
        // for 8 drives. "14D+2P" gives "14" and "2", for 16 drives.
        String start = raidType.substring(0, indexMid - 1);
        String end = raidType.substring(indexMid + 1, raidLen - 1);
        int raidTypeLength = Integer.parseInt(start) + Integer.parseInt(end);
        // With concatenation the drive total is multiplied by the group count. For example, 4
        // groups of 7D+1P need 8 × 4 = 32 drive locations, and 2 groups of 2D+2D need 8.
        if (concatenatedParityGroupId != null && concatenatedParityGroupId.length > 0) {
            raidTypeLength = raidTypeLength * concatenatedPGslength;
        }
        // The number of drive locations given must equal the computed total exactly; too few or
        // too many are both rejected with the RAID type in the message.
        if (!Integer.valueOf(drivesLen).equals(raidTypeLength)) {
            invalidDrivesException(info, raidType);
        }
        // Either flag may be omitted; the request is refused only when both are explicitly true.
        if (parityGroup.getIsEncryptionEnabled() != null && parityGroup.getIsAcceleratedCompressionEnabled() != null) {
            if (parityGroup.getIsEncryptionEnabled() && parityGroup.getIsAcceleratedCompressionEnabled()) {
                invalidCombinationException(info, "isEncryptionEnabled", "isAcceleratedCompressionEnabled");
            }
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * ValidateDELETE method will validate DELETE request of parity-group single object.
     *
     * @param info - ValidationInfo containing the RestQuery
     * @throws RipException - RipException
     */
    protected static void validateDELETE(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateDELETE";
        logger.beginMethod(METHOD_NAME);
        // Deletion uses the same series list as creation, HM800, HM850 and HM900, and the series
        // check runs before the id is examined.
        checkStorageEligiblity(info, Arrays
                .asList(new StorageSeries[]{StorageSeries.HM800, StorageSeries.HM850, StorageSeries.HM900}));
        // DELETE addresses a single object, so the object id model is read directly and its
        // parityGroupId must pass the gno-sgno range check.
        ParityGroupObjectIdModel pgObjIdModel =
                (ParityGroupObjectIdModel) info.getRestQuery().getObjectIdModel();
        String parityGroupId = pgObjIdModel.getParityGroupId();
        if (!isParityGroupIdValid(parityGroupId)) {
            throwObjectIDException(info, "parityGroupId", parityGroupId);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * ValidatePUT method will validate PUT request of parity-group single object.
     *
     * @param info - ValidationInfo containing the RestQuery
     * @throws RipException - RipException
     */
    protected static void validatePUT(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validatePUT";
        logger.beginMethod(METHOD_NAME);
        // The action name selects the series list. "format" allows HM800, HM850, HM900 and R900,
        // while a plain update with no action allows HM800, R800, HM850 and R900. Any other
        // action, such as assign-clpr, skips the series check here.
        String actionName = info.getRestQuery().getRequestData().getActionName();
        if("format".equalsIgnoreCase(actionName)) {
        	checkStorageEligiblity(info, Arrays
                .asList(new StorageSeries[]{StorageSeries.HM800, StorageSeries.HM850, StorageSeries.HM900, StorageSeries.R900}));
        }else if(null == actionName) {
        	checkStorageEligiblity(info, Arrays
                    .asList(new StorageSeries[]{StorageSeries.HM800, StorageSeries.R800, StorageSeries.HM850, StorageSeries.R900}));
        }
        ParityGroupObjectIdModel pgObjIdModel =
                (ParityGroupObjectIdModel) info.getRestQuery().getObjectIdModel();
        String parityGroupId = pgObjIdModel.getParityGroupId();
        if (!isParityGroupIdValid(parityGroupId)) {
            throwObjectIDException(info, "parityGroupId", parityGroupId);
        }
        // For assign-clpr the body is an action template whose parameters are a ClprTemplate. A
        // missing clprId is reported as a required parameter not specified, with status 400.
        if ("assign-clpr".equalsIgnoreCase(actionName)) {
            ClprTemplate template = (ClprTemplate) ((ActionTemplateBodyModel) info.getRestQuery().getBodyRootModel())
                    .getParameters();
            if (template.getClprId() == null) {
                LogMsg ParityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(ParityGroupMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(400, msg);
            }
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * Joins the array with commas for error messages, for example {"1-1","1-2"} becomes "1-1,1-2".
     * Callers pass only non-empty arrays, so there is always a trailing comma for deleteCharAt to
     * remove.
     */
    private static String inputArrayFormat(String[] inputArray) {
        StringBuffer inputFormat = new StringBuffer();
        for (String input : inputArray) {
            inputFormat.append(input);
            inputFormat.append(",");
        }
        inputFormat.deleteCharAt(inputFormat.length() - 1);
        return inputFormat.toString();
    }

    /**
     * Reports an invalid request-body value as a 400, wrapping an invalid-character message inside
     * a body-invalid detail message, and ends the method trace with that message before throwing.
     */
    private static void throwBodyRestException(ValidationInfo info, String key, String Value) throws RestException {
        final String METHOD_NAME = "throwBodyRestException";
        LogMsg parityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(key, Value);
        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                ErrorUtil.getMessage(parityGroupMsg, info.getRestQuery().getContext()));
        logger.endMethod(METHOD_NAME, msg);
        throw new RestException(400, msg);
    }

    /**
     * Like the body variant, but the outer message is the object-id-invalid form, which also
     * carries the offending value itself.
     */
    private static void throwObjectIDException(ValidationInfo info, String key, String Value) throws RestException {
        final String METHOD_NAME = "throwObjectIDException";
        LogMsg parityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(key, Value);
        LogMsg msg = RipMessage.get().REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(Value,
                ErrorUtil.getMessage(parityGroupMsg, info.getRestQuery().getContext()));
        logger.endMethod(METHOD_NAME, msg);
        throw new RestException(400, msg);
    }

    /**
     * Returns instead of throwing, so callers write throw in front. The message names the key, the
     * value and the storage device id.
     */
    private static RestException generateUnsupportedQueryException(ValidationInfo info, String key, String value) {
        LogMsg msg = RipMessage.get()
                .REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(key, value,
                        info.getRestQuery().getStorage().getDevId());
        return new RestException(400, msg);
    }

    /**
     * Returns a 400 exception for a malformed query value; the invalid-character message is
     * rendered in the request context and wrapped in a query-invalid detail.
     */
    private static RestException generateInvalidQueryException(ValidationInfo info, String key, String value) {
        LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(key, value);
        LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(inputMsg,
                info.getRestQuery().getContext()));
        return new RestException(400, msg);
    }

    /**
     * Raised when the drive count does not match the drive total implied by the RAID type (times
     * the concatenated group count); the RAID type is included in the message.
     */
    private static void invalidDrivesException(ValidationInfo info, String raidType) throws RestException {
        final String METHOD_NAME = "invalidDrivesException";
        LogMsg logMsg = RipMessage.get().REST_PG_DRIVE_NUMBER_IS_INVALID(raidType);
        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                ErrorUtil.getMessage(logMsg, info.getRestQuery().getContext()));
        logger.endMethod(METHOD_NAME, msg);
        throw new RestException(400, msg);
    }

    /**
     * Raised when the concatenated id count is anything other than 2 or 4.
     */
    private static void invalidconcatenatedPGException(ValidationInfo info) throws RestException {
        final String METHOD_NAME = "invalidconcatenatedPGException";
        LogMsg logMsg = RipMessage.get().REST_PG_CONCATENATED_NUMBER_IS_INVALID();
        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                ErrorUtil.getMessage(logMsg, info.getRestQuery().getContext()));
        logger.endMethod(METHOD_NAME, msg);
        throw new RestException(400, msg);
    }

    /**
     * Raised when the RAID type is not allowed for the given concatenated count.
     */
    private static void invalidRaidTypeException(ValidationInfo info, String raidType) throws RestException {
        final String METHOD_NAME = "invalidRaidTypeException";
        LogMsg logMsg = RipMessage.get().REST_PG_RAIDTYPE_DOES_NOT_SUPPORT_CONCATENATED_PG(raidType);
        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                ErrorUtil.getMessage(logMsg, info.getRestQuery().getContext()));
        logger.endMethod(METHOD_NAME, msg);
        throw new RestException(400, msg);
    }

    /**
     * The two arguments are the attribute names to show in the message, not their values.
     */
    private static void invalidCombinationException(ValidationInfo info, String isEncryptionEnabled,
            String isAcceleratedCompressionEnabled) throws RestException {
        final String METHOD_NAME = "invalidCombinationException";
        LogMsg logMsg =
                RipMessage.get().REST_PG_BOTH_ATTRIBUTES_CANNOT_BE_SPECIFIED(isEncryptionEnabled,
                        isAcceleratedCompressionEnabled);
        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                ErrorUtil.getMessage(logMsg, info.getRestQuery().getContext()));
        logger.endMethod(METHOD_NAME, msg);
        throw new RestException(400, msg);
    }

    /**
     * Raised when both parityGroupId and a non-empty concatenatedParityGroupIds are supplied in
     * one POST body.
     */
    private static void invalidPGIDCombinationException(ValidationInfo info) throws RestException {
        final String METHOD_NAME = "invalidPGIDCombinationException";
        LogMsg bodyInputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                ErrorUtil.getMessage(bodyInputMsg, info.getRestQuery().getContext()));
        logger.endMethod(METHOD_NAME, msg);
        throw new RestException(400, msg);
    }

    //check storage model
    public static void checkStorageEligiblity(ValidationInfo info, List<StorageSeries> supportedStorages)
            throws RestException {
        final String METHOD_NAME = "checkStorageEligiblity";
        logger.beginMethod(METHOD_NAME);
        // Membership is tested by series only, so every model within an accepted series passes.
        StorageModel storageModel = info.getRestQuery().getStorage().getModel();
        if (!supportedStorages.contains(storageModel.getSeries())) {
            unsupportedStorageException(info);
        }
    }

    /**
     * Throw a 404 response to the client since the API is not supported for the current storage.
     *
     * @param info - ValidationInfo containing the RestQuery
     * @throws RestException - RestException
     */
    private static void unsupportedStorageException(ValidationInfo info) throws RestException {
        final String METHOD_NAME = "unsupportedStorageException";
        logger.beginMethod(METHOD_NAME);
        // The message carries the request path, the original HTTP method and the storage device
        // id, so the client can see which API was refused on which storage.
        LogMsg msg =
                RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                        info.getRestQuery().getRequestData().getContext().getUriInfo().getPath(),
                        info.getRestQuery().getContext().getOriginalHttpMethod(),
                        info.getRestQuery().getStorage().getDevId());
        logger.put(METHOD_NAME, msg);
        throw new RestException(404, msg);
    }

    //x800 = HM800 + R800

    public static boolean checkIsX800Storage(StorageModel storageModel) {
        // Returns true only when the series is R800 or HM800; every other series, including HM850
        // and HM900, gives false.
        if (StorageSeries.R800 != storageModel.getSeries()
                && StorageSeries.HM800 != storageModel.getSeries()){
            return false;
        }
        return true;
    }

    /**
     * A non-throwing form of checkStorageEligiblity that lets callers branch on the series instead
     * of ending the request with a 404.
     */
    public static boolean isStorageSupported(RestQuery query, List<StorageSeries> supportedStorages)
            throws RestException {
        final String METHOD_NAME = "checkStorageEligiblity";
        logger.beginMethod(METHOD_NAME);
        StorageModel storageModel = query.getStorage().getModel();
        return supportedStorages.contains(storageModel.getSeries());
    }

    /*
     * Method Name     : parityGroupExistCheck
     *Description      : check the parity group id exist or not
     * @param session - IChannel object
     * @param rmiApiController - The RMI API controller instance
     * @param query - RestQuery object
     * @param logic - GetParityGroupLogic object
     * @param parityGrpId - parity group id to check
     * @throws RipException - Ripexception
     * @throws RestException - RestException
     */
    public static void parityGroupExistCheck(IChannel session, RmiApiController rmiApiController, RestQuery query,
            GetParityGroupLogic logic, String parityGrpId) throws RipException, RestException {

        // A null result means no such group was found, and the check passes. A result whose id
        // equals the requested id leads to 409 Conflict, reported as already used.
        ParityGroup parityGroup = logic.getParityGroup(session, rmiApiController, query, parityGrpId, false);
        if (parityGroup != null) {
            if (parityGroup.getParityGroupId().equals(parityGrpId)) {
                LogMsg msg = RipMessage.get().REST_PG_IS_ALREADY_USED(parityGrpId);
                throw new RestException(409, msg);
            }
        }
    }

    /*
     * Validate the Parity Group Id format (gno-sgno). A null id is treated as valid.
     */
    private static boolean isParityGroupIdValid(String parityGroup) {
        if (parityGroup != null) {
            // Only the first two dash-separated parts are checked, so "1-1" and "1-1-5" both pass,
            // while "1" fails for having fewer than two parts.
            String[] noms = parityGroup.split("-");
            if (noms.length < 2) {
                return false;
            }
            // NumberUtils.toInt returns -1 for text that is not an integer, so a part such as "a"
            // or an empty part makes the id invalid.
            int gno = NumberUtils.toInt(noms[0], -1);
            int sgno = NumberUtils.toInt(noms[1], -1);
            if (gno == -1 || sgno == -1) {
                return false;
            }
            // The group number must be 1 to 52 and the sub-group number 1 to 32. For example,
            // "52-32" is valid, while "53-1" and "1-0" are not.
            if (gno < 1 || 52 < gno || sgno < 1 || 32 < sgno) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same xx-yy split and parse as the parity group id check, but allows zero. A null
     * location is treated as valid.
     */
    public static boolean validateDriveLocationInput(String driveLocation) {
        if (driveLocation != null) {
            String[] noms = driveLocation.split("-");
            if (noms.length < 2) {
                return false;
            }
            int xx = NumberUtils.toInt(noms[0], -1);
            int yy = NumberUtils.toInt(noms[1], -1);
            if (xx == -1 || yy == -1) {
                return false;
            }
            // The first part must be 0 to 47 and the second 0 to 59. For example, "0-0" and
            // "47-59" pass, while "48-0" fails.
            if (xx < 0 || 47 < xx || yy < 0 || 59 < yy) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true at the first value already seen, using exact, case-sensitive string equality.
     * An empty array returns false.
     */
    private static boolean checkDuplicate(String[] param) {
        Set<String> temp = new HashSet<String>();
        for (int i = 0; i < param.length; i++) {
            if (temp.contains(param[i])) {
                return true;
            }
            temp.add(param[i]);
        }
        return false;
    }
}
