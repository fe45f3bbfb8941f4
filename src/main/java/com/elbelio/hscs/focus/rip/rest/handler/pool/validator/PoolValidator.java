/*
 * Checks pool REST requests before they are handled, and chooses its rules by the HTTP method of
 * the request. A POST is a pool creation: it checks the pool type, then whether volumes are given
 * as an ID list or as a start/end range, then those IDs, then the threshold and duplication-volume
 * rules for each pool type. A PUT with action expand or shrink checks the same volume selection
 * rules on the action parameters; a PUT with no action checks the fields of a pool change. A GET
 * checks the requested detailInfoType values against what the target storage supports. The checks
 * run in a fixed order and the first one that fails throws, so that order decides which error the
 * client sees.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.enums.BlockingMode;
import com.elbelio.hscs.focus.rip.rest.enums.MonitoringMode;
import com.elbelio.hscs.focus.rip.rest.enums.PoolType;
import com.elbelio.hscs.focus.rip.rest.handler.pool.PoolConstants;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.AnalyzedPoolQueryDetailInfoType;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.ExpandPoolTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pool.logic.ShrinkPoolTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.Pool;
import com.elbelio.hscs.focus.rip.rest.model.v1.Tier;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;

import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds no per-request state; every check reads its input from the RestQuery inside the
 * ValidationInfo passed to validate, so one instance can serve any number of requests.
 */
public class PoolValidator implements IRestValidator
{

    /**
     * Shared by all instances; failures are logged under the method name held in METHOD_NAME
     * before the exception is thrown.
     */
    private static ICommonLogger                logger                          = CommonLoggerFactory.getLogger(PoolValidator.class);
    /**
     * The request's HTTP method is compared to these with equalsIgnoreCase, so "post" or "Post"
     * also selects the POST rules.
     */
    private static final String                 HTTP_METHOD_POST                = "POST";
    private static final String                 HTTP_METHOD_PUT                 = "PUT";
    private static final String                 HTTP_METHOD_GET                 = "GET";
    /**
     * Public so other code can match the same action names; validate compares them to the
     * request's action name ignoring case.
     */
    public static final String                  CONST_ACTION_NAME_EXPAND        = "expand";
    public static final String                  CONST_ACTION_NAME_SHRINK        = "shrink";
    /**
     * Parameter names as they appear in the request body; they are put into error messages so the
     * client can see which field failed.
     */
    private static final String                 PARAM_LDEV_IDS                  = "ldevIds";
    private static final String                 PARAM_START_LDEV_ID             = "startLdevId";
    private static final String                 PARAM_END_LDEV_ID               = "endLdevId";
    /**
     * Inclusive warningThreshold bounds used only when the pool type is HTI.
     */
    private static final int                    MIN_THRESHOLD                   = 20;
    private static final int                    MAX_THRESHOLD                   = 95;
    /**
     * Inclusive warningThreshold bounds used when the pool type is HDP or HDT.
     */
    private static final int                    MIN_THRESHOLD_DP                = 1;
    private static final int                    MAX_THRESHOLD_DP                = 100;
    /**
     * Inclusive bounds for each entry of an ldevIds list; 0xfeff is 65279, so 65279 passes and
     * 65280 is rejected.
     */
    private static final int                    MIN_LDEV_ID                     = 0x0;
    private static final int                    MAX_LDEV_ID                     = 0xfeff;


    /**
     * Sends the request to one set of rules by HTTP method: POST, PUT (split by action name) or
     * GET. For any other method nothing is checked and the call returns. It returns normally when
     * all checks pass; otherwise it throws, and the handler is not reached.
     */
    @Override
    public void validate(ValidationInfo info) throws RipException
    {
        // Tag passed to logger.put so each log entry shows which method rejected the request.
        String METHOD_NAME = "validate";
        if ( HTTP_METHOD_POST.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod()) )
        {
            // The POST body is cast to Pool, and all fields the checks need are read once into
            // locals; the threshold locals may be given defaults further down only for comparison,
            // and that never changes the Pool itself.
            Pool pool = ((Pool) info.getRestQuery().getBodyRootModel());
            Integer poolId = pool.getPoolId();
            String poolName = pool.getPoolName();
            Integer[] ldevIds = pool.getLdevIds();
            Integer startLdevId = pool.getStartLdevId();
            Integer endLdevId = pool.getEndLdevId();
            Integer warningThreshold = pool.getWarningThreshold();
            Integer depletionThreshold = pool.getDepletionThreshold();
            String poolType = pool.getPoolType();
            Integer[] duplicationLdevIds = pool.getDuplicationLdevIds();
            // A missing poolType is rejected before the enum search, because the search calls
            // equalsIgnoreCase with poolType as its argument and a null would never match any
            // constant.
            if( poolType == null)
            {
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL("poolType is invalid.");
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            boolean isValidPoolType = false;
            // Accepts poolType if it matches the string of any PoolType constant, ignoring case;
            // the loop stops at the first match.
            for(PoolType listOfPoolTypes : PoolType.values())
            {
                if(listOfPoolTypes.getPoolType().equalsIgnoreCase(poolType))
                {
                    isValidPoolType = true;
                    break;
                }
            }
            if(!isValidPoolType)
            {
                LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("poolType", poolType);
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            // From here on, the type checks ("HDP", "HDT", "HTI") compare against the converted
            // value, not the string the client sent.
            poolType = ConversionUtil.convertOemToHdsForPoolType(poolType);
            // After simplification this fires when poolId, poolName and poolType are all present,
            // ldevIds is absent, and the range lacks a start or an end. Example: poolId=1,
            // poolName="p", startLdevId=10 and no endLdevId gives a required-parameters error
            // here. If poolId or poolName is missing, this check is skipped and the combination
            // check below rejects the request.
            if ((poolId != null && poolName != null && poolType != null) && ((startLdevId == null || endLdevId == null) && (ldevIds == null) && ((null == ldevIds) || (ldevIds.length == 0))) && (startLdevId == null || endLdevId == null))
            {
                LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            // An ldevIds array that is present but empty, with no range at all, is reported as an
            // invalid ldevIds value rather than as a missing parameter.
            if (null != ldevIds && (ldevIds.length == 0) && (startLdevId == null && endLdevId == null))
            {
                LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(PARAM_LDEV_IDS, StringUtils.join(ldevIds, ","));
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            // The six-argument check requires the identity fields and exactly one way of giving
            // volumes. Example: ldevIds=[1,2] together with startLdevId=10 and endLdevId=20
            // returns false and gives an invalid-combination error, and so does an empty ldevIds
            // array sent along with a full range.
            if (!validateLdevId(poolId, poolName, poolType, ldevIds, startLdevId, endLdevId))
            {
                LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            // The range must go upward with at least two IDs; startLdevId equal to endLdevId, such
            // as 5 and 5, is rejected just like a reversed range.
            if ((startLdevId != null && endLdevId != null) && ((startLdevId > endLdevId) || startLdevId.equals(endLdevId)))
            {
                LogMsg poolMsg = RipMessage.get().REST_HANDLER_RANGE_INVALID(PARAM_START_LDEV_ID, PARAM_END_LDEV_ID);
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            // Width is counted inclusively: 10 to 73 is 64 IDs and passes, while 10 to 74 is 65
            // IDs and is rejected. The cap of 64 matches the list length limit below.
            if ((startLdevId != null && endLdevId != null) && ((endLdevId - startLdevId + 1) > 64))
            {
                LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_MAXRANGE(PARAM_START_LDEV_ID, PARAM_END_LDEV_ID, 64);
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            // Duplicates are checked before the length cap, so a list of 65 entries that also
            // repeats an ID is reported as an invalid value, not as too many entries.
            if ((null != ldevIds && ldevIds.length != 0) && checkDuplicate(ldevIds))
            {
                LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(PARAM_LDEV_IDS, StringUtils.join(ldevIds, ","));
                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            // An ldevIds list must hold 1 to 64 entries, the same limit as the range width above.
            if (null != ldevIds && ((ldevIds.length < 1) || (ldevIds.length > 64)))
            {
                LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_MAXNUMBER(PARAM_LDEV_IDS, 64);

                LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            if ((null != ldevIds) && (ldevIds.length != 0))
            {
                // The entries are scanned in order, and the first one below 0 or above 0xfeff is
                // the one named in the error.
                for (int i = 0; i < ldevIds.length; i++)
                {
                    if (ldevIds[i] < MIN_LDEV_ID)
                    {
                        LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(PARAM_LDEV_IDS, ldevIds[i], MIN_LDEV_ID);
                        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                    }
                    if (ldevIds[i] > MAX_LDEV_ID)
                    {
                        LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(PARAM_LDEV_IDS, ldevIds[i], MAX_LDEV_ID);
                        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                    }
                }
            }
            // For HDP and HDT pools, warningThreshold must be between 1 and 100 and must not be
            // above depletionThreshold; being equal is allowed.
            if (poolType.equalsIgnoreCase("HDP") || poolType.equalsIgnoreCase("HDT"))
            {
                if (null != warningThreshold && warningThreshold < MIN_THRESHOLD_DP)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE("warningThreshold", warningThreshold, MIN_THRESHOLD_DP);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if (null != warningThreshold && warningThreshold > MAX_THRESHOLD_DP)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("warningThreshold", warningThreshold, MAX_THRESHOLD_DP);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if (null != warningThreshold && null != depletionThreshold && warningThreshold > depletionThreshold)
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_RANGE_INVALID("warningThreshold", "depletionThreshold");
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // When only depletionThreshold is sent, warningThreshold is taken as 70 for this
                // comparison alone. Example: depletionThreshold=65 gives 70 > 65, which is
                // rejected and names depletionThreshold; depletionThreshold=70 passes.
                if ((null == warningThreshold) && (null != depletionThreshold))
                {
                    warningThreshold = 70;
                    if (warningThreshold > depletionThreshold)
                    {
                        LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("depletionThreshold", depletionThreshold.toString());
                        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                    }
                }
                else if ((null != warningThreshold) && (null == depletionThreshold))
                {
                    // When only warningThreshold is sent, depletionThreshold is taken as 80 for
                    // this comparison alone. Example: warningThreshold=85 is rejected; 80 passes.
                    // The default lives only in the local variable.
                    depletionThreshold = 80;
                    if (warningThreshold > depletionThreshold)
                    {
                        LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("warningThreshold", warningThreshold.toString());
                        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                    }
                }
                // For HDT, any duplicationLdevIds value, even an empty array, counts as an invalid
                // combination, so only HDP pools reach the length check after it.
                if ((null != duplicationLdevIds) && (poolType.equalsIgnoreCase("HDT")))
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // A duplicationLdevIds array is rejected when its length is greater than
                // PoolConstants.EXIST_DUPLICATIONLDEVIDS; the error message joins the IDs with
                // spaces.
                if ((duplicationLdevIds != null) && (PoolConstants.EXIST_DUPLICATIONLDEVIDS < (duplicationLdevIds).length))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("duplicationLdevIds", StringUtils.join(duplicationLdevIds, " "));

                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
            }
            // HTI pools use the narrower 20 to 95 warningThreshold bounds and accept neither
            // depletionThreshold nor duplicationLdevIds. Pool types other than HDP, HDT and HTI
            // get no threshold checks at all.
            if (poolType.equalsIgnoreCase("HTI"))
            {
                if (null != warningThreshold && warningThreshold < MIN_THRESHOLD)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE("warningThreshold", warningThreshold, MIN_THRESHOLD);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if (null != warningThreshold && warningThreshold > MAX_THRESHOLD)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("warningThreshold", warningThreshold, MAX_THRESHOLD);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if (null != depletionThreshold)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if (null != duplicationLdevIds)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
            }
            // Ends the POST rules so control does not go on into the PUT or GET branches.
            return;
        }
        else if ( HTTP_METHOD_PUT.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod()) )
        {
            // The action name picks the PUT rules: expand and shrink check volume selection, a
            // null action checks a pool change, and any other action name goes through with no
            // checks.
            String actionName = info.getRestQuery().getRequestData().getActionName();
            if ((CONST_ACTION_NAME_EXPAND).equalsIgnoreCase(actionName))
            {
                // The action parameters are cast to the expand template; a request with no
                // parameters gets a required-parameters error rather than failing later.
                ExpandPoolTemplate poolbody = (ExpandPoolTemplate) ((ActionTemplateBodyModel) info.getRestQuery().getBodyRootModel()).getParameters(); 
                if (null == poolbody)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                Integer[] ldevIds = poolbody.getLdevIds();
                Integer startLdevId = poolbody.getStartLdevId();
                Integer endLdevId = poolbody.getEndLdevId();

                // The expand checks mirror the POST volume rules without the identity fields:
                // nothing given at all, an empty list alone, or a half range with no list are each
                // rejected before the combination check.
                if ((null == ldevIds) && (startLdevId == null && endLdevId == null))
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }

                if ((null != ldevIds && (ldevIds.length == 0)) && (startLdevId == null && endLdevId == null))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(PARAM_LDEV_IDS, StringUtils.join(ldevIds, ","));
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // Example: startLdevId=100 with no endLdevId and no ldevIds is rejected here as
                // missing parameters, before the combination check could report it another way.
                if ((null == ldevIds) && (startLdevId == null || endLdevId == null))
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // The three-argument overload accepts only a full range with no list, or a
                // non-empty list with neither range end. Example: ldevIds=[] with startLdevId=1
                // and endLdevId=2 is rejected.
                if (!validateLdevId(ldevIds, startLdevId, endLdevId))
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if ((null != ldevIds && ldevIds.length != 0) && checkDuplicate(ldevIds))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(PARAM_LDEV_IDS, StringUtils.join(ldevIds, ","));
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // For expand, the upper bound of endLdevId is checked before the range order, so
                // endLdevId=65280 is reported as too large even when startLdevId is above it.
                // startLdevId gets no bound check of its own here.
                if (endLdevId != null && endLdevId > MAX_LDEV_ID)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("endLdevId", endLdevId, MAX_LDEV_ID);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // Same order and width rules as POST: start must be strictly below end, and end -
                // start + 1 may not be above 64.
                if ((startLdevId != null && endLdevId != null) && ((startLdevId > endLdevId) || startLdevId.equals(endLdevId)))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_RANGE_INVALID(PARAM_START_LDEV_ID, PARAM_END_LDEV_ID);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if ((startLdevId != null && endLdevId != null) && ((endLdevId - startLdevId + 1) > 64))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_MAXRANGE(PARAM_START_LDEV_ID, PARAM_END_LDEV_ID, 64);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // List size and per-entry bounds are checked last for expand, after duplicates;
                // the first entry outside 0..0xfeff is the one reported.
                if (null != ldevIds && ((ldevIds.length < 1) || (ldevIds.length > 64)))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_MAXNUMBER(PARAM_LDEV_IDS, 64);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if ((null != ldevIds) && (ldevIds.length != 0))
                {
                    for (int i = 0; i < ldevIds.length; i++)
                    {
                        if (ldevIds[i] < MIN_LDEV_ID)
                        {
                            LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(PARAM_LDEV_IDS, ldevIds[i], MIN_LDEV_ID);
                            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                            logger.put(METHOD_NAME, msg);
                            throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                        }
                        if (ldevIds[i] > MAX_LDEV_ID)
                        {
                            LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(PARAM_LDEV_IDS, ldevIds[i], MAX_LDEV_ID);
                            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                            logger.put(METHOD_NAME, msg);
                            throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                        }
                    }
                }
            }
            else if ((CONST_ACTION_NAME_SHRINK).equalsIgnoreCase(actionName))
            {
                // Shrink uses the same rules as expand on the shrink template's parameters, and a
                // missing parameter object is rejected first.
                ShrinkPoolTemplate poolBody = (ShrinkPoolTemplate) ((ActionTemplateBodyModel) info.getRestQuery().getBodyRootModel()).getParameters();
                if (null == poolBody)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                Integer[] ldevIds = poolBody.getLdevIds();
                Integer startLdevId = poolBody.getStartLdevId();
                Integer endLdevId = poolBody.getEndLdevId();

                // The missing-parameter, empty-list and half-range checks come in the same order
                // as for expand, so the same bad input gives the same error for both actions.
                if ((null == ldevIds) && (startLdevId == null && endLdevId == null))
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }

                if ((null != ldevIds && (ldevIds.length == 0)) && (startLdevId == null && endLdevId == null))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(PARAM_LDEV_IDS, StringUtils.join(ldevIds, ","));
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if ((null == ldevIds) && (startLdevId == null || endLdevId == null))
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // Exactly one way of giving volumes must be used, as decided by the three-argument
                // validateLdevId.
                if (!validateLdevId(ldevIds, startLdevId, endLdevId))
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if ((null != ldevIds && ldevIds.length != 0) && checkDuplicate(ldevIds))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE(PARAM_LDEV_IDS, StringUtils.join(ldevIds, ","));
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if (null != ldevIds && ((ldevIds.length < 1) || (ldevIds.length > 64)))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_MAXNUMBER(PARAM_LDEV_IDS, 64);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // Unlike expand, shrink checks the list entry bounds before the endLdevId bound
                // and the range rules; a request passes only one of the two forms, so just one of
                // these groups applies to it.
                if ((null != ldevIds) && (ldevIds.length != 0))
                {
                    for (int i = 0; i < ldevIds.length; i++)
                    {
                        if (ldevIds[i] < MIN_LDEV_ID)
                        {
                            LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE(PARAM_LDEV_IDS, ldevIds[i], MIN_LDEV_ID);
                            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                            logger.put(METHOD_NAME, msg);
                            throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                        }
                        if (ldevIds[i] > MAX_LDEV_ID)
                        {
                            LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(PARAM_LDEV_IDS, ldevIds[i], MAX_LDEV_ID);
                            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                            logger.put(METHOD_NAME, msg);
                            throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                        }
                    }
                }
                // endLdevId must not be above 0xfeff; with start 65270 and end 65280 this check
                // fails before the order and width checks run.
                if (endLdevId != null && endLdevId > MAX_LDEV_ID)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("endLdevId", endLdevId, MAX_LDEV_ID);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if ((startLdevId != null && endLdevId != null) && ((startLdevId > endLdevId) || startLdevId.equals(endLdevId)))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_RANGE_INVALID(PARAM_START_LDEV_ID, PARAM_END_LDEV_ID);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // Example: startLdevId=0, endLdevId=63 is 64 IDs and passes; endLdevId=64 makes 65
                // and is rejected.
                if ((startLdevId != null && endLdevId != null) && ((endLdevId - startLdevId + 1) > 64))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_MAXRANGE(PARAM_START_LDEV_ID, PARAM_END_LDEV_ID, 64);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
            }
            else if ( null == actionName )
            {
                // A PUT with no action changes an existing pool, so both the pool object ID from
                // the request path and a Pool body must be present.
                PoolObjectIdModel poolModel = (PoolObjectIdModel) info.getRestQuery().getObjectIdModel();
                if (null == poolModel)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                Pool pool = (Pool) info.getRestQuery().getBodyRootModel();
                if (null == pool)
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                String monitoringMode = pool.getMonitoringMode();
                Tier tier = pool.getTier();
                String poolType = pool.getPoolType();
                String blockingMode = pool.getBlockingMode();
                Integer[] duplicationLdevIds = pool.getDuplicationLdevIds();

                // Here poolType is compared to HDP, HDT, THP, ST and RT as sent, without the
                // conversion used for POST; an absent poolType is allowed.
                if ((poolType) != null && (!poolType.equalsIgnoreCase("HDP") 
                        && !poolType.equalsIgnoreCase("HDT")
                        && !poolType.equalsIgnoreCase("THP") 
                        && !poolType.equalsIgnoreCase("ST")
                        && !poolType.equalsIgnoreCase("RT")))
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("poolType", poolType);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // A tier entry must name its tierNumber, and then must also give at least one of
                // tablespaceRate or bufferRate.
                if ((tier != null) && (tier.getTierNumber() == null))
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                if ((tier != null) && (tier.getTierNumber() != null) && (tier.getTablespaceRate() == null && tier.getBufferRate() == null))
                {
                    LogMsg poolMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // monitoringMode, when sent, must match the name of the CM or PM constant,
                // ignoring case.
                if ((monitoringMode) != null && (!MonitoringMode.CM.name().equalsIgnoreCase(monitoringMode)
                        && !MonitoringMode.PM.name().equalsIgnoreCase(monitoringMode)))
                {
                    LogMsg monitorError = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("monitoringMode", monitoringMode);
                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(monitorError, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
                // blockingMode is matched against the names of the BlockingMode constants ignoring
                // case; a mismatch throws ValidationException instead of the RestException with a
                // bad-request status used by the other checks here.
                if (blockingMode != null)
                {
                    boolean isBlockingModeValid = false;
                    for(BlockingMode blockMode : BlockingMode.values())
                    {
                        if(blockMode.name().equalsIgnoreCase(blockingMode))
                        {
                            isBlockingModeValid = true;
                            break;
                        }
                    }
                    if(!isBlockingModeValid)
                    {
                        LogMsg blockingModeMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("blockingMode", blockingMode);
                        LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(blockingModeMsg, info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new ValidationException(msg);
                    }
                }
                // The same duplicationLdevIds length cap as POST applies, but with no per-type
                // limits, because this branch does not look at the pool type when handling
                // duplicationLdevIds.
                if ((duplicationLdevIds != null) && (PoolConstants.EXIST_DUPLICATIONLDEVIDS < (duplicationLdevIds).length))
                {
                    LogMsg poolMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("duplicationLdevIds", StringUtils.join(duplicationLdevIds, " "));

                    LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(poolMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                }
            }
        }
        else if ( HTTP_METHOD_GET.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod()) )
        {
            // A GET body is not checked; only the detailInfoType query is checked against the
            // target storage.
            validateDetailInfoType(info.getRestQuery());
        }
    }
    
    /**
     * Returns true when any value repeats, using a set of the IDs seen so far and stopping at the
     * first repeat. Example: [3,5,3] adds 3 and 5, then finds 3 on the third entry and returns
     * true. Entries are unboxed to int as they are read.
     */
    private boolean checkDuplicate(Integer[] ldevId)
    {
        Set<Integer> temp = new HashSet<Integer>();
        for (int i : ldevId)
        {
            if (temp.contains(i))
            {
                return true;
            }
            temp.add(i);
        }
        return false;
    }

    /**
     * Returns true only when poolId, poolName and the pool type are all present and exactly one
     * volume form is used: both range ends with no list, or a non-empty list with neither range
     * end. Since && binds tighter than ||, the two forms are separate alternatives inside the
     * outer condition. A half range, an empty list, or a list plus any range end all return false.
     */
    private boolean validateLdevId(Integer poolId, String poolName, String poolAtrribute, Integer[] ldevId, Integer startLdevId, Integer endLdevId)
    {
        if ((poolId != null && poolName != null && poolAtrribute != null) && ((startLdevId != null && endLdevId != null) && (ldevId == null) || (ldevId != null && (ldevId.length != 0)) && (startLdevId == null && endLdevId == null)))
        {
            return true;
        }
        return false;
    }

    /**
     * Same rule as the six-argument overload without the identity fields. The expression parses as
     * (both ends and no list) or (non-empty list and no ends). Example: ldevIds=[7] with
     * startLdevId=7 returns false.
     */
    private boolean validateLdevId(Integer[] ldevId, Integer startLdevId, Integer endLdevId)
    {
        if ((startLdevId != null && endLdevId != null) && (ldevId == null) || (ldevId != null && (ldevId.length != 0)) && (startLdevId == null && endLdevId == null))
        {
            return true;
        }
        return false;
    }

    /**
     * Package-private; checks the detailInfoType query for GET. The query is parsed once into
     * AnalyzedPoolQueryDetailInfoType, and each requested detail kind is then checked against what
     * the target storage supports. The first unsupported value throws, and the message carries the
     * raw query text and the storage device ID.
     */
    void validateDetailInfoType(RestQuery query) throws RestException
    {
        // The query parameter name shown in every error this method reports.
        String targetQueryName = "detailInfoType";
        AnalyzedPoolQueryDetailInfoType detailInfo = new AnalyzedPoolQueryDetailInfoType(query);
        // A value given more than once in detailInfoType is rejected before any support check.
        if ( detailInfo.isSpecifiedDupedValue() )
        {
            throwUnsupportedQueryMessage(targetQueryName, detailInfo.getRawDetailInfoType(), query.getStorage().getDevId());
        }

        // Each pair below has the same form: the kind was asked for (withX) but the storage does
        // not support it (isXEnabled false), so the request is rejected.
        if ( detailInfo.withFmc() && !detailInfo.isFmcEnabled() )
        {
            throwUnsupportedQueryMessage(targetQueryName, detailInfo.getRawDetailInfoType(), query.getStorage().getDevId());
        }

        if ( detailInfo.withEfficiency() && !detailInfo.isEfficiencyEnabled() )
        {
            throwUnsupportedQueryMessage(targetQueryName, detailInfo.getRawDetailInfoType(), query.getStorage().getDevId());
        }

        if ( detailInfo.withFormattedCapacity() && !detailInfo.isFormattedCapacityEnabled() )
        {
            throwUnsupportedQueryMessage(targetQueryName, detailInfo.getRawDetailInfoType(), query.getStorage().getDevId());
        }

        // Class details are not checked through the analyzed flags; the support check is handed to
        // ClassAndPairQueryUtil, which gets the same query name and raw value for its error.
        if ( detailInfo.withClass() )
        {
            ClassAndPairQueryUtil.checkSupportedStorage(query, targetQueryName, detailInfo.getRawDetailInfoType());
        }

        // Automatic addition of pool volumes must be supported by the storage when it is asked
        // for.
        if ( detailInfo.withAutoAddPoolVol() && !detailInfo.isAutoAddPoolVolEnabled() )
        {
            throwUnsupportedQueryMessage(targetQueryName, detailInfo.getRawDetailInfoType(), query.getStorage().getDevId());
        }

        // Tier disk type details have their own support flag, checked last; requests that reach
        // the end of the method pass.
        if ( detailInfo.withTierDiskType() && !detailInfo.isTierDiskTypeEnabled() )
        {
            throwUnsupportedQueryMessage(targetQueryName, detailInfo.getRawDetailInfoType(), query.getStorage().getDevId());
        }
    }

    /**
     * Always throws a bad-request RestException naming the query, the raw value the client sent
     * and the storage device ID; it never returns normally, and unlike the body checks it writes
     * no log entry.
     */
    private void throwUnsupportedQueryMessage(String queryname, String rawValue, String devId) throws RestException
    {
        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(queryname, rawValue, devId);
        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
    }
}
