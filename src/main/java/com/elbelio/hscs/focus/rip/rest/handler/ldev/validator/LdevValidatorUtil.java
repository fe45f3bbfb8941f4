/*
 * Checks LDEV REST requests before they are handled: the body of POST, PUT and DELETE, the query
 * parameters of GET, and the parameters of several action PUTs, all read from the ValidationInfo
 * passed in. Each protected entry point runs its checks in a fixed order and returns normally when
 * the request is valid. The first failed check builds a message from RipMessage and ErrorUtil,
 * usually logs it, and throws RestException (mostly 400, 404 for whole actions refused on X700
 * storage) or ValidationException. Private helpers hold the shared parity-group format rule, the
 * parallel-creation rules, the virtualLdevOnly rules and the tiering-policy all-or-none tests. The
 * only shared state is the static logger, so the entry points can be called in any order.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.InterfaceAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.enums.LdevOptions;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.logic.ClprTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.LdevQueryUtility;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ExpandTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.FormatTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.LdevConstants;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.LdevSetQosTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ShredTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.VirtualLdevTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.TieringPolicyLdev;
import com.elbelio.hscs.focus.rip.rest.query.v1.LdevQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

import java.util.Locale;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.http.HttpStatus;

/**
 * Holds only static members. Every entry point takes a ValidationInfo whose rest query supplies
 * the body model, the query model, the target StorageEntity and the request context used to render
 * messages. Nothing is returned; a request counts as valid when no exception escapes.
 */
public class LdevValidatorUtil {
    
    /**
     * One logger shared by all methods; logger.put records each rejection under the name of the
     * method that raised it.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevValidatorUtil.class);
    /**
     * Parity group ids have the form group-number, separator, sub-number, for example "5-3", and
     * are split on this separator.
     */
    private static final String PARITY_GROUP_SPLIT = "-";
    /**
     * Inclusive lower bound for both the group number and the sub-number of internal and external
     * parity group ids.
     */
    private static final int MIN_GNO_SGNO_NO = 1;
    /**
     * Inclusive upper bounds for internal parity group ids, used by validatePOST and
     * validateParityGroupInput, so "52-32" passes and "53-1" fails.
     */
    private static final int MAX_PARITY_GNO = 52;
    private static final int MAX_PARITY_SGNO = 32;
    /**
     * Inclusive upper bounds for external parity group ids, checked only in validatePOST.
     */
    private static final int MAX_EXTERNAL_PARITY_GNO = 16384;
    private static final int MAX_EXTERNAL_PARITY_SGNO = 4096;
    
    /**
     * Parameter names put into error messages so the client can see which field was refused.
     */
    private static final String EXTERNAL_PARITY_GROUP_ID = "externalParityGroupId";
    private static final String PARITY_GROUP_ID = "parityGroupId";
    private static final String DATA_REDUCTION_MODE = "dataReductionMode";
    private static final String LDEV_ID = "ldevId";
    private static final String IS_PARALLEL_EXECUTION_ENABLED = "isParallelExecutionEnabled";
    private static final String START_LDEV_ID = "startLdevId";
    private static final String END_LDEV_ID = "endLdevId";

    /**
     * Bounds of the rejected band, not the allowed range: an upperIops from 1 to 99 inclusive is
     * refused by validateActionSetQosPut.
     */
    private static final Long MIN_OUT_OF_RANGE_UPPER_IOPS = (long) 1;
    private static final Long MAX_OUT_OF_RANGE_UPPER_IOPS = (long) 99;
    /**
     * Bounds of the rejected band for lowerIops: values 1 to 9 inclusive are refused.
     */
    private static final Long MIN_OUT_OF_RANGE_LOWER_IOPS = (long) 1;
    private static final Long MAX_OUT_OF_RANGE_LOWER_IOPS = (long) 9;
    
    /**
     * Query parameter name reported when a detailInfoType value is refused for the target storage.
     */
    private static final String QUERY_NAME_DETAIL_INFO_TYPE = "detailInfoType";


    
    /**
     * Checks a creation body in this order: parity group id format, external parity group id
     * format, exactly one capacity field, exactly one of pool, parity group and external parity
     * group, dataReductionMode value, then the parallel-creation parameters. Each failure is
     * logged and thrown as a 400 carrying a body-invalid message.
     */
    protected static void validatePOST(ValidationInfo info) throws
            RipException {
        final String METHOD_NAME = "validatePOST";

        LogMsg msg;

        // 必須項目の Null チェック
        Ldev newResource = (Ldev) info.getRestQuery().getBodyRootModel();
        // A null body passes without any check.
        if (newResource != null) {
            if (newResource.getParityGroupId() != null) {
                // For example "5-3" splits into "5" and "3"; segments after the second are not
                // read.
                String[] noms = newResource.getParityGroupId().split(PARITY_GROUP_SPLIT);
                // A value with no separator, such as "7", yields one element and is refused here.
                if (noms.length < 2) {
                    LogMsg parityGroupMsg =
                            RipMessage.get().REST_HANDLER_INVALID_VALUE(PARITY_GROUP_ID, newResource.getParityGroupId());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(parityGroupMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
                // NumberUtils.toInt returns the -1 default for empty or non-numeric text, so "A-3"
                // gives gno -1 and fails the next test; a leading separator, as in "-1-2", leaves
                // an empty first segment and fails the same way.
                int gno = NumberUtils.toInt(noms[0], -1);
                int sgno = NumberUtils.toInt(noms[1], -1);
                if (gno == -1 || sgno == -1) {
                    LogMsg parityGroupMsg =
                            RipMessage.get().REST_HANDLER_INVALID_VALUE(PARITY_GROUP_ID, newResource.getParityGroupId());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(parityGroupMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
                // Both parts must lie in 1..52 and 1..32: "5-3" passes, "0-3" and "5-33" fail.
                if (gno < MIN_GNO_SGNO_NO || MAX_PARITY_GNO < gno ||
                        sgno < MIN_GNO_SGNO_NO || MAX_PARITY_SGNO < sgno) {
                    LogMsg parityGroupMsg =
                            RipMessage.get().REST_HANDLER_INVALID_VALUE(PARITY_GROUP_ID, newResource.getParityGroupId());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(parityGroupMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
            }
            // Same three steps as for parityGroupId, with the wider external bounds of 1..16384
            // and 1..4096. Setting both ids passes these format checks but is refused by the
            // source check below.
            if (newResource.getExternalParityGroupId() != null) {
                String[] noms = newResource.getExternalParityGroupId().split(PARITY_GROUP_SPLIT);
                if (noms.length < 2) {
                    LogMsg externalparityGroupMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(
                            EXTERNAL_PARITY_GROUP_ID, newResource.getExternalParityGroupId());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(externalparityGroupMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
                int gno = NumberUtils.toInt(noms[0], -1);
                int sgno = NumberUtils.toInt(noms[1], -1);
                if (gno == -1 || sgno == -1) {
                    LogMsg externalparityGroupMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(
                            EXTERNAL_PARITY_GROUP_ID, newResource.getExternalParityGroupId());

                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(externalparityGroupMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
                if (gno < MIN_GNO_SGNO_NO || MAX_EXTERNAL_PARITY_GNO < gno ||
                        sgno < MIN_GNO_SGNO_NO || MAX_EXTERNAL_PARITY_SGNO < sgno) {
                    LogMsg parityGroupMsg =
                            RipMessage.get().REST_HANDLER_INVALID_VALUE(EXTERNAL_PARITY_GROUP_ID,
                                    newResource.getExternalParityGroupId());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(parityGroupMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
            }
            // Exactly one of blockCapacity and byteFormatCapacity must be given; this check
            // refuses neither, the next one refuses both.
            if (null == newResource.getBlockCapacity() && null == newResource.getByteFormatCapacity()) {

                LogMsg bodyInputMsg = RipMessage.get()
                        .FW_REST_VALIDATOR_INVALID_COMBINATION();

                msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(bodyInputMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }

            if (null != newResource.getBlockCapacity() && null != newResource.getByteFormatCapacity()) {

                LogMsg bodyInputMsg = RipMessage.get()
                        .FW_REST_VALIDATOR_INVALID_COMBINATION();

                msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(bodyInputMsg, info.getRestQuery().getContext()));

                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }

            // exactly one of poolId, parityGroupId and externalParityGroupId must be specified
            if (!(newResource.getPoolId() != null ^ newResource.getParityGroupId() != null ^
                    newResource.getExternalParityGroupId() != null ^
                    (newResource.getPoolId() != null && newResource.getParityGroupId() != null &&
                            newResource.getExternalParityGroupId() != null))) {


                // Reached when zero, two or all three sources are set. With one set the whole XOR
                // chain is true. With two set it is false. With all three set, a^b^c is true and
                // the trailing AND term, also true, flips it to false, so the negation refuses
                // that case too.
                LogMsg bodyInputMsg = RipMessage.get()
                        .FW_REST_VALIDATOR_INVALID_COMBINATION();

                msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(bodyInputMsg, info.getRestQuery().getContext()));

                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
            
            // Compared case-insensitively, so "Compression" and "DISABLED" pass while any other
            // text, including an empty string, is refused.
            if (newResource.getDataReductionMode() != null) {
                if (!newResource.getDataReductionMode().equalsIgnoreCase("compression") &&
                        !newResource.getDataReductionMode().equalsIgnoreCase("compression_deduplication") &&
                      	!newResource.getDataReductionMode().equalsIgnoreCase("disabled")
                		) {
                    LogMsg bodyInputMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(DATA_REDUCTION_MODE, newResource.getDataReductionMode());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(bodyInputMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
            }
            
            // Runs last, so a body with other errors is reported for those first; this step also
            // reads the storage model to bound the LDEV range.
            checkParallelExecutionParamsCombination(newResource.getLdevId(), 
                    newResource.getIsParallelExecutionEnabled(),
                    newResource.getStartLdevId(), newResource.getEndLdevId(), info);
        }
    }

    /**
     * Checks ldevId, isParallelExecutionEnabled, startLdevId and endLdevId together. The first
     * conflicting pair found is reported with both names and values, and a request with parallel
     * execution on and a valid range is then bounded by the storage's LDEV count.
     */
    private static void checkParallelExecutionParamsCombination(Integer ldevId,
            Boolean isParallelExecutionEnabled, Integer startLdevId,
            Integer endLdevId, ValidationInfo info) throws RipException {
        final String METHOD_NAME = "checkParallelExecutionParamsCombination";
        final String NOT_SPECIFIED = "not specified";
        
        LogMsg msg;

        // Both arrays are always set together, so a non-null first array means the second is
        // non-null too; later branches never overwrite an earlier pair because the branches are
        // exclusive.
        String[] invalidCombinationParam1 = null;
        String[] invalidCombinationParam2 = null;
        // An explicit ldevId cannot be combined with parallel execution turned on, nor with either
        // range bound; the checks run in that order, so only the first conflict is named.
        if (ldevId != null) {
            // A null Boolean counts as not enabled here and in the branches below.
            if (isParallelExecutionEnabled != null && isParallelExecutionEnabled) {
                invalidCombinationParam1 = new String[] {LDEV_ID, ldevId.toString()};
                invalidCombinationParam2 = new String[] {IS_PARALLEL_EXECUTION_ENABLED, isParallelExecutionEnabled.toString()};
            } else if (startLdevId != null) {
                invalidCombinationParam1 = new String[] {LDEV_ID, ldevId.toString()};
                invalidCombinationParam2 = new String[] {START_LDEV_ID, startLdevId.toString()};
            } else if (endLdevId != null) {
                invalidCombinationParam1 = new String[] {LDEV_ID, ldevId.toString()};
                invalidCombinationParam2 = new String[] {END_LDEV_ID, endLdevId.toString()};
            }
        } else if (isParallelExecutionEnabled != null && isParallelExecutionEnabled) {
            if (startLdevId != null && endLdevId != null) {
                // Equal bounds are refused as well, for example start 10 and end 10.
                if (startLdevId >= endLdevId) {
                    invalidCombinationParam1 = new String[] {START_LDEV_ID, startLdevId.toString()};
                    invalidCombinationParam2 = new String[] {END_LDEV_ID, endLdevId.toString()};
                    
                }
            } else if (endLdevId != null) {
                // NOT_SPECIFIED stands in the message for the missing bound.
                invalidCombinationParam1 = new String[] {START_LDEV_ID, NOT_SPECIFIED};
                invalidCombinationParam2 = new String[] {END_LDEV_ID, endLdevId.toString()};
            } else if (startLdevId != null) {
                invalidCombinationParam1 = new String[] {START_LDEV_ID, startLdevId.toString()};
                invalidCombinationParam2 = new String[] {END_LDEV_ID, NOT_SPECIFIED};
            }
        } else {
            // Parallel execution off or absent: any range bound is refused, and the flag is shown
            // as "not specified" when it was null.
            if (startLdevId != null) {
                invalidCombinationParam1 = new String[] {IS_PARALLEL_EXECUTION_ENABLED, (isParallelExecutionEnabled == null) ?
                        NOT_SPECIFIED : isParallelExecutionEnabled.toString()};
                invalidCombinationParam2 = new String[] {START_LDEV_ID, startLdevId.toString()};
            } else if (endLdevId != null) {
                invalidCombinationParam1 = new String[] {IS_PARALLEL_EXECUTION_ENABLED, (isParallelExecutionEnabled == null) ?
                        NOT_SPECIFIED : isParallelExecutionEnabled.toString()};
                invalidCombinationParam2 = new String[] {END_LDEV_ID, endLdevId.toString()};
            }
        }

        // Checking only the first array is enough because of the paired assignment above.
        if (invalidCombinationParam1 != null) {
            LogMsg innerMsg = RipMessage.get().REST_HANDLER_JOB_INVALID_VALUE_COMBINATION(
                    invalidCombinationParam1[0], invalidCombinationParam1[1], invalidCombinationParam2[0], invalidCombinationParam2[1]);
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }

        // Only reached with parallel execution on and start below end, since every other case with
        // both bounds has already thrown.
        if (startLdevId != null && endLdevId != null) {
            String[] invalidParam = null;
            StorageEntity storage = info.getRestQuery().getStorage();
            // The highest usable LDEV id is taken as this maximum minus one.
            Integer maxLdev = StorageResourceMaxNumber.getMaxNumber
                         (storage.getModel(), "ldev");
            // With a maximum of 100, end may be at most 99 and start at most 98. Since start is
            // below end, a start of 99 or more means end is also too large, but start is the one
            // reported.
            if (startLdevId >= (maxLdev-1)) {
                invalidParam = new String[] {START_LDEV_ID, startLdevId.toString()};
            } else if (endLdevId > (maxLdev-1)) {
                invalidParam = new String[] {END_LDEV_ID, endLdevId.toString()};
            }

            if (invalidParam != null) {
                LogMsg innerMsg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(
                        invalidParam[0], invalidParam[1], storage.getDevId());
                msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(innerMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
        }
    }

    /**
     * Checks the LDEV list query. It validates the count limit, detailInfoType values, X700
     * restrictions, the ldevOption value and the virtualLdevOnly rules, then the pairs of filters
     * that may not be combined. Each rule throws on the first violation.
     */
    protected static void validateGET(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateGET";
        logger.beginMethod(METHOD_NAME);

        LogMsg msg;

        Integer headLdevId = null;
        Integer headVirtualLdevId = null;
        Integer resourceGrp = null;
        Integer poolId = null;
        String ldevOption = null;
        String virtualSerialNumber = null;
        boolean userHeadLdevId = false;
        boolean isUserHeadVirtualLdevId = false;
        boolean isUserVirtualSerialNumber = false;
        boolean condition = false;
        boolean option = false;             //One Of options applied
        boolean resourceGrpPresent = false;
        boolean isPoolValue = false;
        Integer journalId = null;
        boolean isJournalId = false;
        String parityGroupId = null;
        Integer queryCount = null;
        String detailInfoType = null;

        // All filter values come from the parsed query model; null means the parameter was not
        // given.
        LdevQueryModel ldevQueryModel = (LdevQueryModel) info.getRestQuery().getRequestData()
                .getQueryModel();
        headLdevId = ldevQueryModel.getHeadLdevId();
        headVirtualLdevId = ldevQueryModel.getHeadVirtualLdevId();
        virtualSerialNumber = ldevQueryModel.getVirtualSerialNumber();
        ldevOption = ldevQueryModel.getLdevOption();
        resourceGrp = ldevQueryModel.getResourceGroupId();
        poolId = ldevQueryModel.getPoolId();
        journalId = ldevQueryModel.getJournalId();
		parityGroupId = ldevQueryModel.getParityGroupId();
        queryCount = ldevQueryModel.getCount();
        detailInfoType = ldevQueryModel.getDetailInfoType();


        // These flags only record presence; the combination rules below test them.
        if (headLdevId != null) {
            userHeadLdevId = true;
        }
        if (headVirtualLdevId != null) {
            isUserHeadVirtualLdevId = true;
        }
        if (virtualSerialNumber != null) {
        		
            isUserVirtualSerialNumber = true;
            // The serial number must parse as an integer. This runs before the X700 refusal
            // further down, so a non-integer value fails on format first.
            ValidatorUtil.validateInt(virtualSerialNumber, "virtualSerialNumber");
        }
        if (poolId != null) {
            isPoolValue = true;
        }

        if (journalId != null) {
            isJournalId = true;
        }

        // The limit comes from the REST environment configuration, not from the storage.
        Integer propertyMaxCount = RestConfigHolder.getConfig().getRestEnv()
                .getObjectLdevGetMaxCount();

        // A null count is not limited. With a configured maximum of 300, a count of 500 is refused
        // and 300 passes.
        if ((queryCount != null) && (queryCount > propertyMaxCount)) {

            LogMsg detailMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("count",
                    queryCount, propertyMaxCount);
            msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(detailMsg, info.getRestQuery().getContext()));
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }

        // The detailInfoType checks run in order, and the first refusal is thrown as a 400.
        if (detailInfoType != null) {
            // When the query utility reports a duplicated value, the whole detailInfoType string
            // is named in the message.
            if (LdevQueryUtility.checkIsDupulicated(ldevQueryModel)) {
                msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(QUERY_NAME_DETAIL_INFO_TYPE,
                        ldevQueryModel.getDetailInfoType(), info.getRestQuery().getStorage().getDevId());
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
            // The FMC and virtualSerialNumber detail types are refused on X700 storage.
            if (LdevQueryUtility.checkIncludeDetailInfo(ldevQueryModel, "FMC")&&
                    StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
                msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(QUERY_NAME_DETAIL_INFO_TYPE,
                        "FMC", info.getRestQuery().getStorage().getDevId());
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
            if (LdevQueryUtility.checkIncludeDetailInfo(ldevQueryModel, "virtualSerialNumber")&&
                    StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
                msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(QUERY_NAME_DETAIL_INFO_TYPE,
                        "virtualSerialNumber", info.getRestQuery().getStorage().getDevId());
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
            // The savingInfo detail type needs a storage series accepted by
            // isGetSavingInfoSupported.
            if (LdevQueryUtility.checkIncludeDetailInfo(ldevQueryModel, "savingInfo")&&
                    !isGetSavingInfoSupported(info.getRestQuery().getStorage().getModel().getSeries())) {
                msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(QUERY_NAME_DETAIL_INFO_TYPE,
                        "savingInfo", info.getRestQuery().getStorage().getDevId());
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
            // Class-related detail types are handed to the shared utility, which checks them
            // against the target storage itself.
            if (ClassAndPairQueryUtil.hasClassQueryParameter(detailInfoType)) {
                ClassAndPairQueryUtil.checkSupportedStorage(info.getRestQuery(),
                        QUERY_NAME_DETAIL_INFO_TYPE, detailInfoType);
            }

        }

		

        // On X700 storage the virtualSerialNumber and headVirtualLdevId filters are refused as
        // parameters, even when no detailInfoType is given.
        if (virtualSerialNumber != null
                && StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
            msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(
                            "virtualSerialNumber",
                            info.getRestQuery().getStorage().getDevId());
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }
		
        if (headVirtualLdevId != null
                && StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
            msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(
                            "headVirtualLdevId",
                            info.getRestQuery().getStorage().getDevId());
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }

        // Locale.ENGLISH keeps the lowercasing independent of the server's default locale, so
        // "LuMapped" always becomes "lumapped".
        if (ldevOption != null) {
            ldevOption = ldevOption.toLowerCase(Locale.ENGLISH);
            boolean isldevOptionValid = false;

            // The lowercased value must equal an LdevOptions constant name exactly, so only
            // constants whose names are all lowercase can ever match.
            for (LdevOptions optionSpecified : LdevOptions.values()) {
                if (optionSpecified.name().equals(ldevOption)) {
                    isldevOptionValid = true;
                    break;
                }
            }
            // Unknown options are thrown as ValidationException rather than as RestException with
            // an explicit status.
            if (!isldevOptionValid) {
                LogMsg ldevOptionMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                        "ldevOption", ldevOption);
                msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(ldevOptionMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new ValidationException(msg);
            }
        } else {
            // The sentinel contains uppercase letters, so no lowercased client value can equal it;
            // it marks "no ldevOption given".
            ldevOption = "NoInput";
        }
        boolean isVirtualLdevOnly = false;
       
        // condition is set by defined, undefined and externalvolume; option is set by lumapped,
        // luunmapped, dpvolume and thpvolume; the rules below combine these groups differently
        // with other filters.
        switch (ldevOption) {
        case "defined":
            condition = true;
            break;
        case "undefined":
            condition = true;
            break;
        case "lumapped":
            option = true;
            break;
        case "luunmapped":
            option = true;
            break;
        case "dpvolume":
            option = true;
            break;
        case "thpvolume":
            option = true;
            break;
        case "externalvolume":
            condition = true;
            break;
        case "virtualldevonly":
            isVirtualLdevOnly = true;
            break;
        case "NoInput":
            break;

        // Reached only for an option accepted by the loop above but missing from these cases.
        default:
            LogMsg ldevOptionMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                    "ldevOption", ldevOption);
            msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(ldevOptionMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new ValidationException(msg);
        }

        if (resourceGrp != null) {
            resourceGrpPresent = true;
        }

        // The virtualLdevOnly rules are checked before the general combination rules, so their
        // errors take precedence.
        checkVirtualLdevOnlyError(info, isVirtualLdevOnly);

        // A resource group or pool filter cannot be combined with either head LDEV id.
        if ((resourceGrpPresent || isPoolValue)
                && ((userHeadLdevId || isUserHeadVirtualLdevId))) {


            LogMsg inputCombinationMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }

        // headLdevId excludes both virtual filters.
        if ((isUserVirtualSerialNumber || isUserHeadVirtualLdevId) && userHeadLdevId) {
            LogMsg inputCombinationMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }

        // headVirtualLdevId needs virtualSerialNumber; the reverse is not required.
        if (isUserHeadVirtualLdevId && !isUserVirtualSerialNumber) {
            LogMsg inputCombinationMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }

        // A condition-group option cannot be combined with poolId, while option-group values such
        // as dpvolume can.
        if (condition && isPoolValue) {
           
            LogMsg inputCombinationMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }

        // journalId excludes any ldevOption other than virtualldevonly, poolId and both head ids;
        // resourceGroupId is not in this list.
        if (journalId != null && (condition || option || isPoolValue
                || isUserHeadVirtualLdevId || userHeadLdevId)) {

            LogMsg inputCombinationMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }

        // The parity group filter must first pass the same format and range rule used for the
        // body, then stand alone apart from resourceGroupId.
        if (parityGroupId != null) {
            if (!validateParityGroupInput(parityGroupId)) {

                LogMsg parityGroupMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(PARITY_GROUP_ID,
                        parityGroupId);

                msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(parityGroupMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }

            if (isJournalId || condition || option || isPoolValue
                    || isUserHeadVirtualLdevId || userHeadLdevId) {
                LogMsg inputCombinationMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
        }

    }

    /**
     * Refuses virtualldevonly on storage that lacks support for it, then refuses the filter mixes
     * that isVirtualLdevOnlyCombinationError reports.
     */
    private static void checkVirtualLdevOnlyError(ValidationInfo info, boolean isVirtualLdevOnly) throws
            RestException {
        final String METHOD_NAME = "checkVirtualLdevOnlyError";

        LogMsg inputCombinationMsg;
        LogMsg msg;

        LdevQueryModel ldevQueryModel = (LdevQueryModel) info.getRestQuery().getRequestData()
                .getQueryModel();

        StorageEntity storage = info.getRestQuery().getStorage();
        // Support means either the RMI interface is available on a series released no earlier than
        // R800, or the new communication path is available. For example RMI available on an older
        // series without new communication is refused.
        if (isVirtualLdevOnly
                && !(
                InterfaceAnalyzer.getInstance().availableInterfaceRmiApi(storage)
                        && ArchitectureAnalyzer.getInstance().compareReleaseDate(storage.getModel().getSeries(),
                        StorageSeries.R800) >= 0
        ) && !InterfaceAnalyzer.getInstance().availableNewCommunication(storage)) {
            msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(
                    "virtualLdevOnly",
                    info.getRestQuery().getStorage().getDevId());
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }
        // Also runs when virtualldevonly is not requested, because virtualStorageModel is checked
        // in that case too.
        if (isVirtualLdevOnlyCombinationError(isVirtualLdevOnly, ldevQueryModel)) {
            inputCombinationMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }
    }

    /**
     * Returns true for a refused mix of query parameters, judged by whether virtualldevonly was
     * requested.
     */
    private static boolean isVirtualLdevOnlyCombinationError(boolean isVirtualLdevOnly, LdevQueryModel ldevQueryModel) {
        if (isVirtualLdevOnly) {
            // With virtualldevonly, every other listing filter, including count, is refused.
            if (ldevQueryModel.getCount() != null
                    || ldevQueryModel.getHeadLdevId() != null
                    || ldevQueryModel.getHeadVirtualLdevId() != null
                    || ldevQueryModel.getPoolId() != null
                    || ldevQueryModel.getResourceGroupId() != null
                    || ldevQueryModel.getJournalId() != null
                    || ldevQueryModel.getParityGroupId() != null) {
                return true;
            }
            // virtualStorageModel is only accepted together with virtualSerialNumber.
            if (ldevQueryModel.getVirtualSerialNumber() == null
                    && ldevQueryModel.getVirtualStorageModel() != null) {
                return true;
            }
        } else {
            // Without virtualldevonly, virtualStorageModel is never accepted.
            if (ldevQueryModel.getVirtualStorageModel() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for R800 itself, or for any series whose release date compares equal to or later than
     * HM850.
     */
    private static boolean isGetSavingInfoSupported(StorageSeries storageSeries) {
        return storageSeries == StorageSeries.R800
                || ArchitectureAnalyzer.getInstance().compareReleaseDate(storageSeries,
                StorageSeries.HM850) >= 0;
    }

    /**
     * Checks the assign action body: the action is refused with 404 on X700 storage, and
     * virtualLdevId must lie outside the band 65280..65534.
     */
    protected static void validateActionAssignPut(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateActionAssignPut";

        LogMsg msg;
        StorageEntity storage = info.getRestQuery().getStorage();
        // VirtualLdevTemplate
        VirtualLdevTemplate template = (VirtualLdevTemplate) ((ActionTemplateBodyModel) info
                .getRestQuery().getBodyRootModel()).getParameters();
        // A 404 signals that the whole action is not offered on this storage, not that a value was
        // wrong.
        if (StorageModelUtil.checkIsX700Storage(storage.getModel())) {
            msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                            info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(),
                            info.getRestQuery().getContext().getOriginalHttpMethod(),
                            info.getRestQuery().getStorage().getDevId());
            throw new RestException(HttpStatus.SC_NOT_FOUND, msg);
        }
        if (template != null) {
                // virtualLdevId
                Integer virtualLdevId = template.getVirtualLdevId();
                // For example 65300 is refused and the message quotes 65279 as the maximum, while
                // 65279 and 65535 both pass this check.
                if (65280 <= virtualLdevId
                        && virtualLdevId <= 65534) {
                    LogMsg virtualLdevIdMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("virtualLdevId",
                            virtualLdevId, 65279L);
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(virtualLdevIdMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new ValidationException(msg);
                }

        }

    }

    /**
     * Same X700 refusal and virtualLdevId band check as the assign action, but the storage check
     * runs before the parameters are read.
     */
    protected static void validateActionUnAssignPut(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateActionUnAssignPut";
        LogMsg msg;
        if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
            msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                    info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(),
                    info.getRestQuery().getContext().getOriginalHttpMethod(),
                    info.getRestQuery().getStorage().getDevId());
            throw new RestException(HttpStatus.SC_NOT_FOUND, msg);
        }
        // VirtualLdevTemplate
        VirtualLdevTemplate template = (VirtualLdevTemplate) ((ActionTemplateBodyModel) info
                .getRestQuery().getBodyRootModel()).getParameters();
        if (template != null) {
            Integer virtualLdevId = template.getVirtualLdevId();
            if (65280 <= virtualLdevId
                    && virtualLdevId <= 65534) {
                LogMsg virtualLdevIdMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("virtualLdevId",
                        virtualLdevId, 65279L);
                msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(virtualLdevIdMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new ValidationException(msg);

            }
        }
    }

    /**
     * Checks the expand action: at most one additional-capacity field, and enhancedExpansion only
     * on newer series.
     */
    protected static void validateActionExpandPut(ValidationInfo info) throws
            RipException {
        final String METHOD_NAME = "validateActionExpandPut";
        LogMsg msg;

        ExpandTemplate template = (ExpandTemplate) ((ActionTemplateBodyModel) info.getRestQuery()
                .getBodyRootModel()).getParameters();
        if (template != null) {
            // Giving neither additional capacity passes here; only the pair is refused.
            if (template.getAdditionalBlockCapacity() != null
                    && template.getAdditionalByteFormatCapacity() != null) {
                LogMsg bodyInputMsg = RipMessage.get()
                        .FW_REST_VALIDATOR_INVALID_COMBINATION();
                msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                        .getMessage(bodyInputMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
            StorageEntity storage = info.getRestQuery().getStorage();
            // A negative comparison means the storage series was released before R800, so
            // enhancedExpansion is refused there.
            if (template.getEnhancedExpansion() != null &&
                    ArchitectureAnalyzer.getInstance().compareReleaseDate(
                            storage.getModel().getSeries(), StorageSeries.R800) < 0) {
                msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(
                        "enhancedExpansion",
                        storage.getDevId());
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
        }
    }

    /**
     * The format action requires operationType; its values are not checked here.
     */
    protected static void validateActionFormatPut(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateActionFormatPut";
        LogMsg msg;

        // FormatParam
        FormatTemplate template = (FormatTemplate) ((ActionTemplateBodyModel) info.getRestQuery()
                .getBodyRootModel()).getParameters();
        // The message shows the literal text "null" as the refused value.
        if (null == template.getOperationType()) {
            LogMsg bodyInputMsg = RipMessage.get()
                    .FW_REST_VALIDATOR_INVALID_CHARACTER("operationType", "null");
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                    .getMessage(bodyInputMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new ValidationException(msg);
        }
    }

    /**
     * The shred action may not carry a pattern when it stops shredding.
     */
    protected static void validateActionShredPut(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateActionShredPut";
        LogMsg msg;

        // ShredParam
        ShredTemplate template = (ShredTemplate) ((ActionTemplateBodyModel) info.getRestQuery()
                .getBodyRootModel()).getParameters();
        // The stop test ignores case, so "STOP" with a pattern is refused; any other operationType
        // may carry a pattern.
        if ((null != template.getOperationType()
                && "stop".equalsIgnoreCase(template.getOperationType())) && null != template
                .getPattern()) {
            LogMsg bodyInputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                    .getMessage(bodyInputMsg, info.getRestQuery().getContext()));

            logger.put(METHOD_NAME, msg);
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }
    }

    /**
     * The CLPR assign action requires clprId.
     */
    protected static void validateActionAssignClprPut(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateActionAssignClprPut";

        LogMsg msg;

        // ClprTemplate
        ClprTemplate template = (ClprTemplate) ((ActionTemplateBodyModel) info.getRestQuery()
                .getBodyRootModel())
                .getParameters();
        if (template.getClprId() == null) {
            LogMsg ParityGroupMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                    .getMessage(ParityGroupMsg, info.getRestQuery().getContext()));

            logger.put(METHOD_NAME, msg);
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }

    }

    /**
     * Refuses upperIops and lowerIops values in the low bands defined by the IOPS constants.
     */
    protected static void validateActionSetQosPut(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateActionSetQosPut";
        LogMsg msg;

        // The template comes from getTemplate rather than from the body parameters used by the
        // other actions.
        LdevSetQosTemplate template = (LdevSetQosTemplate) info.getRestQuery().getTemplate();
        Long upperIops = template.getUpperIops();
        // Range.contains returns false for null, so an omitted upperIops passes; 0 and 100 also
        // pass, while 50 is refused.
        if (Range.between(MIN_OUT_OF_RANGE_UPPER_IOPS, MAX_OUT_OF_RANGE_UPPER_IOPS).contains(upperIops)) {
            msg = RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("upperIops");
            logger.put(METHOD_NAME, msg);
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }

        Long lowerIops = template.getLowerIops();
        // A lowerIops of 0 or 10 passes, 5 is refused, and null passes.
        if (Range.between(MIN_OUT_OF_RANGE_LOWER_IOPS, MAX_OUT_OF_RANGE_LOWER_IOPS).contains(lowerIops)) {
            msg = RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE("lowerIops");
             logger.put(METHOD_NAME, msg);
             throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }
    }

    /**
     * Returns whether a parity group id meets the same split, parse and range rules that
     * validatePOST applies to parityGroupId, using the internal bounds.
     */
    private static boolean validateParityGroupInput(String parityGroup) {
        if (parityGroup != null) {
            String[] noms = parityGroup.split(PARITY_GROUP_SPLIT);
            if (noms.length < 2) {
                return false;
            }
            int gno = NumberUtils.toInt(noms[0], -1);
            int sgno = NumberUtils.toInt(noms[1], -1);
            if (gno == -1 || sgno == -1) {
                return false;
            }
            if (gno < MIN_GNO_SGNO_NO || MAX_PARITY_GNO < gno ||
                    sgno < MIN_GNO_SGNO_NO || MAX_PARITY_SGNO < sgno) {
                return false;
            }
        }
        // A null id counts as valid; validateGET only calls this with a non-null value.
        return true;
    }

    /**
     * Checks an update body: X700 refusal of isFullAllocationEnabled, at least one updatable
     * field, and the tiering policy rules. It then applies the same dataReductionMode values that
     * POST accepts.
     */
    protected static void validatePUT(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validatePUT";
        logger.beginMethod(METHOD_NAME);

        LogMsg msg;
        Ldev ldev = (Ldev) info.getRestQuery().getBodyRootModel();
        if (ldev != null) {
            Boolean isRelocationEnabled = ldev.getIsRelocationEnabled();
            TieringPolicyLdev tieringPolicy = ldev.getTieringPolicy();
            Integer tierLevel = null;
            Integer tier1AllocationRateMax = null;
            Integer tier1AllocationRateMin = null;
            Integer tier3AllocationRateMax = null;
            Integer tier3AllocationRateMin = null;
            // Without a tiering policy the allocation rates stay null, and the tier checks below
            // are skipped.
            if (tieringPolicy != null) {
                tierLevel = tieringPolicy.getTierLevel();
                tier1AllocationRateMax = tieringPolicy.getTier1AllocationRateMax();
                tier1AllocationRateMin = tieringPolicy.getTier1AllocationRateMin();
                tier3AllocationRateMax = tieringPolicy.getTier3AllocationRateMax();
                tier3AllocationRateMin = tieringPolicy.getTier3AllocationRateMin();
            }
		    Boolean isFullAllocationEnabled =ldev.getIsFullAllocationEnabled();
		    String tierLevelForNewPageAllocation = ldev.getTierLevelForNewPageAllocation();
            String label = ldev.getLabel();
            String dataReductionMode = ldev.getDataReductionMode();
            Boolean isAluaEnabled = ldev.getIsAluaEnabled();
            String dataReductionProcessMode = ldev.getDataReductionProcessMode();

			// This runs before the empty-body check, so on X700 a body holding only
			// isFullAllocationEnabled gets the unsupported-parameter error.
			if (isFullAllocationEnabled != null &&  StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())){
                LogMsg ldevMsg =RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(
                            "isFullAllocationEnabled",
                            info.getRestQuery().getStorage().getDevId());
                msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(ldevMsg, info.getRestQuery().getContext()));
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            } 
			// At least one of these eight fields must be present; for example a body with only the
			// LDEV id fields unset here is refused.
			if (isRelocationEnabled == null && tieringPolicy == null
					&& isFullAllocationEnabled == null && tierLevelForNewPageAllocation == null && label == null
					 && dataReductionMode == null && isAluaEnabled == null && dataReductionProcessMode == null) {
                LogMsg ldevMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                        .getMessage(ldevMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
            // Turning relocation off while also setting a tier level is contradictory and refused;
            // relocation off without a tier level passes.
            if (isRelocationEnabled != null && !isRelocationEnabled && tieringPolicy != null && tierLevel != null) {
                LogMsg ldevMsg = RipMessage.get().
                        FW_REST_VALIDATOR_INVALID_VALUES_COMBINATION("isRelocationEnabled");
                msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                        .getMessage(ldevMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
            // A tiering policy object must carry tierLevel.
            if (tieringPolicy != null && tierLevel == null) {
                LogMsg ldevMsg = RipMessage.get().
                        FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                        .getMessage(ldevMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
            }
            // Every check from here to the end of this block needs both a policy and a tier level.
            if (tieringPolicy != null && tierLevel != null) {
                // Levels below the existing-policy maximum use fixed policies, so any allocation
                // rate is refused.
                if (tierLevel < LdevConstants.TIER_LEVEL_EXISTING_POLICY_MAX) {
                    if (tier1AllocationRateMax != null
                            || tier1AllocationRateMin != null
                            || tier3AllocationRateMax != null
                            || tier3AllocationRateMin != null) {

                        LogMsg ldevMsg = RipMessage.get()
                                .FW_REST_VALIDATOR_INVALID_COMBINATION();
                        msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                ErrorUtil.getMessage(ldevMsg, info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                    }
                }
                // Levels strictly between the custom bounds need all four rates or none; three of
                // four is refused. Levels outside both ranges skip these presence checks.
                if (tierLevel > LdevConstants.TIER_LEVEL_CUSTOM_POLICY_MIN &&
                        tierLevel < LdevConstants.TIER_LEVEL_CUSTOM_POLICY_MAX) {
                    // The empty branch is the valid case.
                    if (allTierParametersPassed(tieringPolicy) || allTierParametersNotPassed(tieringPolicy)) {

                    } else {
                        LogMsg ldevMsg = RipMessage.get()
                                .FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                        msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                ErrorUtil.getMessage(ldevMsg, info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                    }
                }
                // Rates must be multiples of 10: 30 passes, 25 is refused. This and the ordering
                // checks apply at any tier level.
                if (tier1AllocationRateMax != null &&
                        tier1AllocationRateMax % 10 != 0) {
                    LogMsg ldevMsg = RipMessage.get().
                            FW_REST_VALIDATOR_INVALID_CHARACTER("tier1AllocationRateMax", tier1AllocationRateMax.toString());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                            .getMessage(ldevMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
                if (tier1AllocationRateMin != null &&
                        tier1AllocationRateMin % 10 != 0) {
                    LogMsg ldevMsg = RipMessage.get().
                            FW_REST_VALIDATOR_INVALID_CHARACTER("tier1AllocationRateMin", tier1AllocationRateMin.toString());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                            .getMessage(ldevMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
                if (tier3AllocationRateMax != null &&
                        tier3AllocationRateMax % 10 != 0) {
                    LogMsg ldevMsg = RipMessage.get().
                                FW_REST_VALIDATOR_INVALID_CHARACTER("tier3AllocationRateMax", tier3AllocationRateMax.toString());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                            .getMessage(ldevMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
                if (tier3AllocationRateMin != null &&
                        tier3AllocationRateMin % 10 != 0) {
                    LogMsg ldevMsg = RipMessage.get().
                            FW_REST_VALIDATOR_INVALID_CHARACTER("tier3AllocationRateMin", tier3AllocationRateMin.toString());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                            .getMessage(ldevMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
                // Within each tier the maximum may not be below the minimum; equal values pass.
                if (tier1AllocationRateMax != null && tier1AllocationRateMin != null && tier1AllocationRateMax < tier1AllocationRateMin) {
                    LogMsg ldevMsg = RipMessage.get().
                            FW_REST_VALIDATOR_INVALID_CHARACTER("tier1AllocationRateMax", tier1AllocationRateMax.toString());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                            .getMessage(ldevMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
                if (tier3AllocationRateMax != null && tier3AllocationRateMin != null && tier3AllocationRateMax < tier3AllocationRateMin) {
                    LogMsg ldevMsg = RipMessage.get().
                            FW_REST_VALIDATOR_INVALID_CHARACTER("tier3AllocationRateMax", tier3AllocationRateMax.toString());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                            .getMessage(ldevMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
                // The two minimums together may not exceed 100: 50 and 50 pass, 60 and 50 give 110
                // and are refused.
                if (tier1AllocationRateMin != null && tier3AllocationRateMin != null
                        && tier1AllocationRateMin + tier3AllocationRateMin > 100) {
                    LogMsg ldevMsg = RipMessage.get().
                            FW_REST_VALIDATOR_INVALID_CHARACTER(
                                    "tier1AllocationRateMin , tier3AllocationRateMin", tier1AllocationRateMin.toString() + " , " + tier3AllocationRateMin.toString());
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil
                            .getMessage(ldevMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
            }
    		// Accepts the same three case-insensitive values as validatePOST.
    		if (dataReductionMode != null) {
                if (!dataReductionMode.equalsIgnoreCase("compression") &&
                        !dataReductionMode.equalsIgnoreCase("compression_deduplication") &&
                        !dataReductionMode.equalsIgnoreCase("disabled")) {
                    LogMsg bodyInputMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(DATA_REDUCTION_MODE, dataReductionMode);
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(bodyInputMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                }
            }
        }
    }

    /**
     * Refuses isDataReductionDeleteForceExecute set to true on X700 storage; any other body
     * passes.
     */
    protected static void validateDELETE(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateDELETE";
        logger.beginMethod(METHOD_NAME);

        LogMsg msg;

        // The finally block logs the method end whether the check passes or throws.
        try {
            Ldev ldev = (Ldev) info.getRestQuery().getBodyRootModel();
            if (ldev != null) {
                Boolean isDataReductionDeleteForceExecute = ldev.getIsDataReductionDeleteForceExecute();
                // Only an explicit true is tested; false or null passes on any storage.
                if (isDataReductionDeleteForceExecute != null && isDataReductionDeleteForceExecute) {
                    if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
                        msg = RipMessage.get()
                                .REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("isDataReductionDeleteForceExecute",
                                        info.getRestQuery().getStorage().getDevId());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
                    }
                }
            }
        
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * True only when all four allocation rates are non-null.
     */
    private static boolean allTierParametersPassed(TieringPolicyLdev tieringPolicy) {
        Integer tier1AllocationRateMax = tieringPolicy.getTier1AllocationRateMax();
        Integer tier1AllocationRateMin = tieringPolicy.getTier1AllocationRateMin();
        Integer tier3AllocationRateMax = tieringPolicy.getTier3AllocationRateMax();
        Integer tier3AllocationRateMin = tieringPolicy.getTier3AllocationRateMin();
        if (tier1AllocationRateMax != null) {
            if (tier1AllocationRateMin != null) {
                if (tier3AllocationRateMax != null) {
                    if (tier3AllocationRateMin != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * True only when all four allocation rates are null; a partial set makes both this and
     * allTierParametersPassed false.
     */
    private static boolean allTierParametersNotPassed(TieringPolicyLdev tieringPolicy) {
        Integer tier1AllocationRateMax = tieringPolicy.getTier1AllocationRateMax();
        Integer tier1AllocationRateMin = tieringPolicy.getTier1AllocationRateMin();
        Integer tier3AllocationRateMax = tieringPolicy.getTier3AllocationRateMax();
        Integer tier3AllocationRateMin = tieringPolicy.getTier3AllocationRateMin();
        if (tier1AllocationRateMax == null) {
           if (tier1AllocationRateMin == null) {
              if (tier3AllocationRateMax == null) {
                 if (tier3AllocationRateMin == null) {
                     return true;
                 }
              }
           }
        }
        return false;
    }


}
