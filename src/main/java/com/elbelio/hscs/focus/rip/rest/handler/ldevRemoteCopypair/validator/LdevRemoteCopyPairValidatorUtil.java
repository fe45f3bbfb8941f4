/*
 * Checks the query parameters of a remote copy pair GET request. validateGET reads replicationType
 * from the LdevRemoteCopyPairQueryModel and rejects a missing value. It then sends GAD or HA to
 * the range and combination checks on startLdevId and endLdevId, and sends a list of TC, CAS, UR
 * or CAJ to a check that forbids those two parameters. Every rejection is a RestException with
 * status 400, whose detail comes from ErrorUtil.getMessage with the request context. The paths
 * that build their message inline also log it first.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.ldevRemoteCopypair.logic.LdevRemoteCopyPairConstants.LdevRemoteCopyPairReplicatoinType;
import com.elbelio.hscs.focus.rip.rest.query.v1.LdevRemoteCopyPairQueryModel;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class LdevRemoteCopyPairValidatorUtil {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevRemoteCopyPairValidatorUtil.class);

    /**
     * Replication type names accepted in a TC/UR query. Elements are compared after upper-casing
     * with Locale.ENGLISH, so "ur" counts as UR.
     */
    private static List<String> replicationTypeForGetTcUr =
            Arrays.asList(new String[] {LdevRemoteCopyPairReplicatoinType.TC.name(),
                    LdevRemoteCopyPairReplicatoinType.CAS.name(), LdevRemoteCopyPairReplicatoinType.UR.name(),
                    LdevRemoteCopyPairReplicatoinType.CAJ.name()});

    /**
     * A replicationType that matches neither test, such as "GAD,TC" or "XYZ", passes with no
     * parameter check.
     */
    public static void validateGET(ValidationInfo info) throws RipException {

        final String METHOD_NAME = "validateGET";

        LdevRemoteCopyPairQueryModel ldevRemoteMirrorCopyPairQueryModel =
                (LdevRemoteCopyPairQueryModel) info.getRestQuery().getRequestData().getQueryModel();

        String replicationType = ldevRemoteMirrorCopyPairQueryModel.getReplicationType();

        // 指定なしは400
        if (StringUtils.isEmpty(replicationType)) {
            // StringUtils.isEmpty is true for both null and "", so an absent parameter and an
            // empty replicationType= both end here.
            LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();

            LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));

            logger.put(METHOD_NAME, msg);

            throw new RestException(400, msg);
        }

        // GAD/HAとTC/UR,CAJ,CASでのチェックを分ける
        if (isGadQuery(replicationType)) {

            checkQueryForGadGet(info);

            // GAD/HA以外の場合
        } else if (isTcUrQuery(replicationType)) {

            checkQueryForTcUrGet(info);
        }
    }

    /**
     * Matches only a single value equal to GAD or HA, ignoring case. A comma-separated list that
     * contains GAD is not matched here.
     */
    public static boolean isGadQuery(String replicationType) {

        if (LdevRemoteCopyPairReplicatoinType.GAD.name().equalsIgnoreCase(replicationType)) {

            return true;
        }

        if (LdevRemoteCopyPairReplicatoinType.HA.name().equalsIgnoreCase(replicationType)) {

            return true;
        }

        return false;
    }

    /**
     * Every comma-separated element must be one of the listed names, and elements are not trimmed.
     * "TC, UR" fails on " UR" and "TC,,UR" fails on the empty element, while "TC,UR," passes
     * because String.split drops trailing empty strings.
     */
    public static boolean isTcUrQuery(String replicationType) {

        // Returns false for null before split is called on it.
        if (StringUtils.isEmpty(replicationType)) {

            return false;
        }

        String[] replicationTypeList = replicationType.split(",");

        for (String type : replicationTypeList) {

            if (!replicationTypeForGetTcUr.contains(type.toUpperCase(Locale.ENGLISH))) {

                return false;
            }
        }
        return true;
    }

    /**
     * GAD/HAの引数チェック
     * 
     * @param info
     * @throws RestException
     */
    private static void checkQueryForGadGet(ValidationInfo info) throws RestException {

        final String METHOD_NAME = "checkForGadGet";

        LdevRemoteCopyPairQueryModel query =
                (LdevRemoteCopyPairQueryModel) info.getRestQuery().getRequestData().getQueryModel();

        Integer startLdevId = query.getStartLdevId();
        Integer endLdevId = query.getEndLdevId();

        // start/endの組み合わせ
        if (((startLdevId != null) && endLdevId == null) || (startLdevId == null) && endLdevId != null) {
            // startLdevId and endLdevId must be given together, so either one alone gives a 400.
            LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();

            LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));

            logger.put(METHOD_NAME, msg);

            throw new RestException(400, msg);
        }

        if (startLdevId != null) {

            // endLdevId cannot be null here because of the pairing check above, so both values
            // unbox without error. Equal values form a range of one LDEV.
            if (startLdevId > endLdevId) {
                LogMsg inputMsg =
                        RipMessage.get().REST_HANDLER_RANGE_INVALID("startLdevId", "endLdevId");

                LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));

                logger.put(METHOD_NAME, msg);

                throw new RestException(400, msg);
            }

            // start/endの間隔の最大値
            final int intervalMaxValue = 2048;
            // The range is inclusive: start 0 and end 2047 give 2048 IDs and pass, while end 2048
            // gives 2049 and is rejected.
            if (((endLdevId - startLdevId) + 1) > intervalMaxValue) {
                LogMsg inputMsg = RipMessage.get().REST_HANDLER_INVALID_MAXRANGE("startLdevId",
                        "endLdevId", intervalMaxValue);

                LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                        ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));

                logger.put(METHOD_NAME, msg);

                throw new RestException(400, msg);
            }
        }

        // startLdevId、endLdevIdとheadLdevId、countの組み合わせ
        if ((query.getHeadLdevId() != null) || (query.getCount() != null)) {

            // For GAD/HA, headLdevId and count are never allowed, whether or not a range was
            // given.
            throw createInvalidQueryCombinationException(info);
        }
    }

    /**
     * TC/URの引数チェック
     * 
     * @param info
     * @throws RestException
     */
    private static void checkQueryForTcUrGet(ValidationInfo info) throws RestException {

        LdevRemoteCopyPairQueryModel query =
                (LdevRemoteCopyPairQueryModel) info.getRestQuery().getRequestData().getQueryModel();

        // startLdevId、endLdevIdとheadLdevId、countの組み合わせ
        if (!((query.getStartLdevId() == null) && (query.getEndLdevId() == null))) {

            // TC/UR queries may not set startLdevId or endLdevId at all. headLdevId and count are
            // not checked here.
            throw createInvalidQueryCombinationException(info);
        }
    }

    /**
     * Builds, but does not throw, the 400 for a disallowed parameter combination; callers throw
     * the result.
     */
    private static RestException createInvalidQueryCombinationException(ValidationInfo info) {
        return new RestException(400,
                RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil
                        .getMessage(RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION(), info.getRestQuery().getContext())));
    }
}
