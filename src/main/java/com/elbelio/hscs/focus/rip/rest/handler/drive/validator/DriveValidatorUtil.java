/*
 * Holds the static checks behind the drive validator for GET and PUT requests, and throws
 * RestException on the first problem found. Each entry point first confirms that the target
 * storage series is in an allowed list; a miss becomes a 404 built from the request path, the
 * original HTTP method and the device id. It then checks the query parameters and the drive
 * location from the object id. Both use format helpers that split a string on a hyphen and
 * range-check two integers, and bad input becomes a 400. No request state is kept between calls;
 * the static fields are constants and a logger.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.enums.DriveUsageEnum;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.DriveObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.DriveQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Validator for Drive.
 */
public class DriveValidatorUtil {
    /**
     * Separator between the two numbers in a parity group id and in a drive location; String.split
     * treats it as a regular expression, where a lone hyphen is literal.
     */
    public static final String SPLIT_CHAR = "-";
    /**
     * Parity group ids take the form gno-sgno, with gno in 1..52 and sgno in 1..32 inclusive, so
     * 1-1 and 52-32 pass while 53-1 and 1-0 fail.
     */
    public static final int MIN_GNO_NO     = 1;
    public static final int MIN_SGNO_NO    = 1;
    public static final int MAX_PARITY_GNO    = 52;
    public static final int MAX_PARITY_SGNO    = 32;
    /**
     * Drive locations take the form XX-YY, with XX in 0..47 and YY in 0..59 inclusive, so 47-59
     * passes and 48-0 fails.
     */
    public static final int MIN_DRIVE_XX_NO  = 0;
    public static final int MAX_DRIVE_XX_NO  = 47;
    public static final int MIN_DRIVE_YY_NO = 0;
    public static final int MAX_DRIVE_YY_NO = 59;
    private static final String QUERY_NAME_DETAIL_INFO_TYPE = "detailInfoType";
    private static ICommonLogger logger
        = CommonLoggerFactory.getLogger(DriveValidatorUtil.class);

    /**
     * Validate GET method
     *
     * @param info Validation Info
     * @throws RipException invalid data
     */
    protected static void validateGET(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateGET";
        logger.beginMethod(METHOD_NAME);

        // check supported storage
        if (StringUtils.isNotEmpty(info.getRestQuery().getObjectId())) {

            checkSupportedStorage(info, Arrays.asList(StorageSeries.HM800,
                    StorageSeries.HM850,
                    StorageSeries.R900,
                    StorageSeries.HM900));
        } else {
            checkSupportedStorage(info, Arrays.asList(StorageSeries.R800,
                                StorageSeries.HM800,
                                StorageSeries.HM850,
                                StorageSeries.R900,
                                StorageSeries.HM900));
        }

        // The query model must be a DriveQueryModel, otherwise this cast throws
        // ClassCastException.
        DriveQueryModel driveQueryModel
            = (DriveQueryModel)info.getRestQuery().getQueryModel();

        // check either of query parameters error
        String parityGroupId = driveQueryModel.getParityGroupId();
        String driveUsage    = driveQueryModel.getUsageType();

        // parityGroupId and usageType are mutually exclusive filters, and only null means absent,
        // so an empty string set alongside the other still counts as given and is rejected.
        if (parityGroupId != null && driveUsage != null) {
            // when you give both of parameters, an error occurs
            LogMsg queryInputMsg = RipMessage.get()
                    .FW_REST_VALIDATOR_INVALID_COMBINATION();

            LogMsg msg = RipMessage.get()
                    .REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil
                    .getMessage(queryInputMsg, info.getRestQuery().getContext()));

            throw new RestException(400, msg);
        }

        // check query parameter value format error
        if (parityGroupId != null) {
            // A format error is reported inside a 400 query error that carries the parameter name
            // and its raw value.
            if (!validateParityGroupInput(parityGroupId)) {
                LogMsg parityGroupMsg
                        = RipMessage.get()
                                .FW_REST_VALIDATOR_INVALID_CHARACTER(
                                        "parityGroupId",
                                        parityGroupId);
                LogMsg msg = RipMessage.get()
                        .REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil
                        .getMessage(parityGroupMsg,
                                info.getRestQuery().getContext()));

                throw new RestException(400, msg);
            }
        }

        if (driveUsage != null) {
            // Usage is accepted only as DATA, FREE or SPARE, compared case-insensitively, so free
            // and Spare also pass; any other value, including an empty string, gets a 400.
            if (!DriveUsageEnum.DATA.name().equalsIgnoreCase(driveUsage)
                    && !DriveUsageEnum.FREE.name().equalsIgnoreCase(driveUsage)
                    && !DriveUsageEnum.SPARE.name()
                    .equalsIgnoreCase(driveUsage)) {
                LogMsg driveUsageMsg = RipMessage.get()
                        .FW_REST_VALIDATOR_INVALID_CHARACTER("driveUsage",
                                driveUsage);

                LogMsg msg
                = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil
                        .getMessage(driveUsageMsg,
                            info.getRestQuery().getContext()));

                throw new RestException(400, msg);
            }
        }

        DriveObjectIdModel driveObjectIdModel
            = (DriveObjectIdModel)info.getRestQuery().getObjectIdModel();

        // A null object id model or a null location skips this check; a bad location is reported
        // as an object id error carrying the location, not as a query error.
        if (driveObjectIdModel != null) {
            String driveLocationId = driveObjectIdModel.getDriveLocationId();

            if (driveLocationId != null) {
                if (!validateDriveLocationInput(driveLocationId)) {
                    LogMsg driveLocationMsg
                            = RipMessage.get()
                                    .FW_REST_VALIDATOR_INVALID_CHARACTER(
                                    "driveLocationId", driveLocationId);

                    LogMsg msg = RipMessage.get()
                            .REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(
                            driveLocationId, ErrorUtil.getMessage(
                                driveLocationMsg,
                                info.getRestQuery().getContext()));

                    throw new RestException(400, msg);
                }
            }
        }

        String detailInfoType = driveQueryModel.getDetailInfoType();
        // The extra storage check runs only when ClassAndPairQueryUtil finds a class parameter in
        // detailInfoType; a null value is handed to that utility to judge.
        if (ClassAndPairQueryUtil.hasClassQueryParameter(detailInfoType)) {
            ClassAndPairQueryUtil.checkSupportedStorage(info.getRestQuery(),
                                                        QUERY_NAME_DETAIL_INFO_TYPE,
                                                        detailInfoType);
        }

        logger.endMethod(METHOD_NAME);
    }

    /**
     * Validate PUT method
     *
     * @param info Validation Info
     * @throws RipException invalid data
     */
    protected static void validatePUT(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validatePUT";
        logger.beginMethod(METHOD_NAME);

        // PUT is narrower than GET: only the HM800, HM850 and HM900 series are accepted.
        checkSupportedStorage(info, Arrays.asList(StorageSeries.HM800,
                                                  StorageSeries.HM850,
                                                  StorageSeries.HM900));

        // PUT needs a non-null object id model, because getDriveLocationId is called on it
        // directly; a null location inside it passes unchecked.
        DriveObjectIdModel driveObjModel
        = (DriveObjectIdModel)info.getRestQuery().getObjectIdModel();

        String driveLocationId = driveObjModel.getDriveLocationId();
        if (driveLocationId != null && !validateDriveLocationInput(driveLocationId)) {
            LogMsg driveLoactionIdMsg = RipMessage.get()
                    .FW_REST_VALIDATOR_INVALID_CHARACTER("driveLocationId",
                                                     driveLocationId);

            LogMsg msg = RipMessage.get()
                                .REST_REQ_OBJECT_ID_INVALID_WITH_DETAIL(driveLocationId,
                                ErrorUtil.getMessage(driveLoactionIdMsg,
                                                   info.getRestQuery()
                                                       .getContext()));

            // This path logs the message before throwing, which the GET format errors do not.
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        logger.endMethod(METHOD_NAME);
    }

    /**
     * check storage platform prohibiting the API identified by given storage id
     *
     * @param info Validation Info
     * @param supportedStorages list of storage platform supported
     * @throws RestException thrown when storage platform is not supported
     */
    public static void checkSupportedStorage(ValidationInfo info,
            List<StorageSeries> supportedStorages) throws RestException {
        final String METHOD_NAME = "checkSupportedStorage";
        logger.beginMethod(METHOD_NAME);

        StorageModel storageModel = info.getRestQuery().getStorage()
                .getModel();

        if (!supportedStorages.contains(storageModel.getSeries())) {
           unsupportedStorageException(info);
        }

    }


    /**
     * Builds a 404 naming the request path, the original HTTP method and the storage device id,
     * logs it and throws, so it never returns normally.
     */
    private static void unsupportedStorageException(ValidationInfo info)
            throws RestException {
        final String METHOD_NAME = "unsupportedStorageException";
        logger.beginMethod(METHOD_NAME);

        LogMsg msg
            = RipMessage.get()
            .REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(info
                     .getRestQuery()
                     .getRequestData()
                     .getContext()
                     .getUriInfo()
                     .getPath(),
                     info.getRestQuery()
                             .getContext()
                             .getOriginalHttpMethod(),
                             info.getRestQuery()
                                     .getStorage()
                                     .getDevId());
        logger.put(METHOD_NAME, msg);
        throw new RestException(404, msg);
    }

    /**
     * Validate value of parityGroupId
     *
     * @param parityGroup Parity Group Number
     * @return parityGroups values error occur result
     */
    public static boolean validateParityGroupInput(String parityGroup) {
        // A null id returns true; both callers in this class call it only for non-null values.
        if (parityGroup != null) {
            String[] noms = parityGroup.split(SPLIT_CHAR);

            // Only the first two parts are read, so 3-5-9 is judged as 3-5; a string with no
            // hyphen, such as 35, yields one part and fails.
            if (noms.length < 2) {
                return false;
            }

            // toInt returns -1 for text that is not an integer, such as ab or the empty first part
            // of -1-2, so -1 marks a parse failure.
            int gno = NumberUtils.toInt(noms[0], -1);
            int sgno = NumberUtils.toInt(noms[1], -1);

            if (gno == -1 || sgno == -1) {
                return false;
            }

            // Worked example: 12-7 gives gno 12 and sgno 7, both in range, so the result is true;
            // 12-40 fails because 40 exceeds 32.
            if (gno < MIN_GNO_NO
                    || MAX_PARITY_GNO < gno
                    || sgno < MIN_SGNO_NO
                    || MAX_PARITY_SGNO < sgno) {
                return false;
            }
        }
        return true;
    }

    /**
     * Validate value of toDriveLocation ( XX-YY )
     *
     * @param driveLocation Drive Location
     * @return driveLocation values error occur result
     */
    public static boolean validateDriveLocationInput(String driveLocation) {
        // Same shape as the parity group check with the drive bounds: 5-10 passes, 5-60 fails on
        // YY, x-3 fails on parsing, and null returns true.
        if (driveLocation != null) {
            String[] noms = driveLocation.split(SPLIT_CHAR);

            if (noms.length < 2) {
                return false;
            }

            int xx = NumberUtils.toInt(noms[0], -1);
            int yy = NumberUtils.toInt(noms[1], -1);

            if (xx == -1 || yy == -1) {
                return false;
            }

            if (xx < MIN_DRIVE_XX_NO || MAX_DRIVE_XX_NO < xx
                    || yy < MIN_DRIVE_YY_NO || MAX_DRIVE_YY_NO < yy) {
                return false;
            }
        }

        return true;
    }
}
