/*
 * Checks journal REST requests before they are handled: the POST body, the PUT body, the bodies of
 * the expand and shrink actions, and the GET query. Each protected entry point reads its model
 * from the rest query in ValidationInfo, runs a fixed sequence of checks and stops at the first
 * failure. It fails by throwing a 400 RestException or a ValidationException whose detail is the
 * RipMessage text rendered by ErrorUtil with the request context. Private helpers shared by the
 * entry points check the choice between an ldevIds list and a startLdevId/endLdevId pair, id
 * bounds, id count and duplicates, and use reflection to find top-level journal attributes that
 * overlap with mirror unit attributes. The only shared state is the two static sets, filled once
 * when the class loads and only read afterwards.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.enums.CopyPace;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.ExpandJournalTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.journal.logic.ShrinkJournalTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.Journal;
import com.elbelio.hscs.focus.rip.rest.model.v1.MirrorUnit;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.JournalObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.JournalQueryModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.text.WordUtils;

/**
 *
 * Journal Validator Util.
 *
 */
public class JournalValidatorUtil {

    /**
     * Common Logger.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(JournalValidatorUtil.class);

    /**
     * Accepted copySpeed values for PUT; validatePut rejects any non-null copySpeed outside this
     * set, so 100 passes and 50 fails.
     */
    private static Set<Integer> availableCopySpeedValues = new HashSet<>();

    static {
        // Filled in a static initializer so the set is complete before any validation call reads
        // it.
        availableCopySpeedValues.add(256);
        availableCopySpeedValues.add(100);
        availableCopySpeedValues.add(10);
        availableCopySpeedValues.add(3);
    }

    /**
     * Getter names skipped by validateChildElement, so a top-level copySpeed value is never
     * reported as an unsupported attribute, even if MirrorUnit has a getter that derives the same
     * name.
     */
    private static final Set<String> IGNORE_CHECK_ATTRIBUTES_FOR_PUT = new HashSet<>(
            Arrays.asList(new String[] {"copySpeed"}));

    /**
     * validate POST body parameters.
     *
     * @param info
     *            the info
     * @throws RipException
     *             the exception
     */
    protected static void validatePOST(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validatePOST";
        logger.beginMethod(METHOD_NAME);
        // The body root is cast to Journal; only journalId and the ldev fields are examined for
        // POST.
        Journal journal = (Journal) info.getRestQuery().getBodyRootModel();
        Integer[] ldevIds = journal.getLdevIds();
        Integer startLdevId = journal.getStartLdevId();
        Integer endLdevId = journal.getEndLdevId();
        Integer journalId = journal.getJournalId();

        LogMsg journalMsg;
        LogMsg msg;
        // An empty ldevIds array with no range is rejected first, with an invalid-value detail,
        // before the more general combination check below could reject it.
        validateEmptyLdevIds(ldevIds, startLdevId, endLdevId, info);

        // A body that gives journalId but none of ldevIds, startLdevId or endLdevId is reported as
        // missing parameters rather than as an invalid combination.
        if (journalId != null && ldevIds == null && startLdevId == null && endLdevId == null) {
            journalMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        // With no ldevIds, giving only one end of the range is also a missing-parameter error;
        // both ends null falls through to the combination check.
        if (ldevIds == null && ((startLdevId != null && endLdevId == null) || (startLdevId == null && endLdevId != null))) {
            journalMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        // Passes only when exactly one form is used: both range ends without ldevIds, or a
        // non-empty ldevIds with neither range end. Mixing the forms, or giving neither, fails
        // here.
        if (!validateLdevId(ldevIds, startLdevId, endLdevId)) {
            journalMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        // Invalid startLdevId & endLdevId
        if (startLdevId != null
                && (startLdevId.intValue() > endLdevId.intValue() || startLdevId.equals(endLdevId))) {
            // Reached only when startLdevId is set, and the checks above then guarantee endLdevId
            // is set and ldevIds is null, so unboxing endLdevId cannot hit null. The range must be
            // strictly increasing: start 5 with end 5 or end 4 fails.
            journalMsg = RipMessage.get().REST_HANDLER_RANGE_INVALID("startLdevId", "endLdevId");
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        // Invalid range
        if (startLdevId != null && ((endLdevId) - startLdevId + 1) > 2) {
            // The range may hold at most two ids. Since start is already below end, only end equal
            // to start plus one passes: 5 to 6 counts 6 - 5 + 1 = 2, while 5 to 7 counts 3 and
            // fails.
            journalMsg = RipMessage.get().REST_HANDLER_INVALID_MAXRANGE("startLdevId", "endLdevId", 2);
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        // Value checks run before the duplicate check because checkDuplicate unboxes each element
        // and would throw on a null entry; null, negative or over-limit ids are rejected here with
        // a 400 instead.
        validateLdevIdValues(ldevIds, info);
        /* Validating number of members in ldevIds */
        if (null != ldevIds && (ldevIds.length < 1 || ldevIds.length > 2)) {
            // For POST the list may hold one or two ids, matching the two-id cap on the range
            // form.
            journalMsg = RipMessage.get().REST_HANDLER_INVALID_MAXNUMBER("ldevIds", 2);
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        /* check for duplicate ldevIds */

        if (null != ldevIds && ldevIds.length != 0 && checkDuplicate(ldevIds)) {

            // Repeated ids such as [7, 7] are rejected, and the detail shows the values joined
            // with commas, "7,7".
            journalMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("ldevIds",
                    StringUtils.join(ldevIds, ","));
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * validate GET query parameters.
     *
     * @param info
     *            the info
     * @throws RipException
     *             the exception
     */
    protected static void validateGET(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateGET";
        logger.beginMethod(METHOD_NAME);
        String journalInfo = null;
        // The cast assumes the request carries a JournalQueryModel; any other query model type
        // would throw ClassCastException here.
        JournalQueryModel journalQueryModel = (JournalQueryModel) info.getRestQuery().getRequestData()
                .getQueryModel();
        journalInfo = journalQueryModel.getJournalInfo();
        JournalObjectIdModel journalModel = (JournalObjectIdModel) info.getRestQuery().getObjectIdModel();
        // When there is no object id model, journalInfo becomes required, and its absence is
        // reported as a missing query parameter.
        if (journalModel == null && journalInfo == null) {
            LogMsg journalErrorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalErrorMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        // In that same case journalInfo must be basic, timer or detail, compared ignoring case, so
        // "Detail" passes and "full" fails. When an object id model is present, journalInfo is not
        // checked at all.
        if (journalModel == null && !"basic".equalsIgnoreCase(journalInfo) && !"timer".equalsIgnoreCase(journalInfo)
                && !"detail".equalsIgnoreCase(journalInfo)) {
            LogMsg journalIfoMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("journalInfo",
                    journalInfo);
            LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalIfoMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new ValidationException(msg);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * validate expand PUT body parameters.
     *
     * @param info
     *            the info
     * @throws RipException
     *             the exception
     */
    protected static void validateActionExpandPut(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateActionExpandPut";
        logger.beginMethod(METHOD_NAME);
        // The action body wraps its parameters; the cast assumes they were parsed into
        // ExpandJournalTemplate.
        ExpandJournalTemplate bodyTemplate = (ExpandJournalTemplate) ((ActionTemplateBodyModel) info.getRestQuery()
                .getBodyRootModel()).getParameters();
        LogMsg msg;
        LogMsg journalMsg;
        // Must precede the getter calls below, since a missing parameters object would otherwise
        // fail with a NullPointerException rather than a 400 response.
        validateEmptyBody(bodyTemplate, info);
        Integer[] ldevIds = bodyTemplate.getLdevIds();
        Integer startLdevId = bodyTemplate.getStartLdevId();
        Integer endLdevId = bodyTemplate.getEndLdevId();
        validateEmptyLdevIds(ldevIds, startLdevId, endLdevId, info);
        // Expand accepts at most one id in ldevIds, unlike POST which allows two; the range form
        // gets no order or size check in this path.
        validateNumberOfLdevIds(ldevIds, info);
        validateLdevIdValues(ldevIds, info);
        // Same one-form rule as POST: either the full range or a non-empty ldevIds, not both and
        // not neither.
        if (!validateLdevId(ldevIds, startLdevId, endLdevId)) {
            journalMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * validate shrink PUT body parameters.
     *
     * @param info
     *            the info
     * @throws RipException
     *             the exception
     */
    protected static void validateActionShrinkPut(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateActionShrinkPut";
        logger.beginMethod(METHOD_NAME);
        // Applies the same checks in the same order as the expand action, but to
        // ShrinkJournalTemplate: parameters present, no empty list, at most one listed id, id
        // bounds, then the one-form rule.
        ShrinkJournalTemplate bodyTemplate = (ShrinkJournalTemplate) ((ActionTemplateBodyModel) info.getRestQuery()
                .getBodyRootModel()).getParameters();
        LogMsg msg;
        LogMsg journalMsg;
        validateEmptyBody(bodyTemplate, info);
        Integer[] ldevIds = bodyTemplate.getLdevIds();
        Integer startLdevId = bodyTemplate.getStartLdevId();
        Integer endLdevId = bodyTemplate.getEndLdevId();
        validateEmptyLdevIds(ldevIds, startLdevId, endLdevId, info);
        validateNumberOfLdevIds(ldevIds, info);
        validateLdevIdValues(ldevIds, info);
        if (!validateLdevId(ldevIds, startLdevId, endLdevId)) {
            journalMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * validate PUT body parameters.
     *
     * @param info
     *            the info
     * @throws RipException
     *             the exception
     */
    protected static void validatePut(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validatePut";
        logger.beginMethod(METHOD_NAME);
        LogMsg msg;
        LogMsg jnlMsg;
        // copySpeed is checked first and on its own; it is also the one attribute excluded from
        // the overlap check below.
        Journal journal = (Journal) info.getRestQuery().getBodyRootModel();
        Integer copySpeed = journal.getCopySpeed();
        // Only a supplied copySpeed is checked; for example 3 passes and 5 fails with an
        // invalid-character detail.
        if (copySpeed != null && !availableCopySpeedValues.contains(copySpeed)) {
            LogMsg detailMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("copySpeed",
                    String.valueOf(copySpeed));
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(detailMsg, info.getRestQuery().getContext()));
            throw new RestException(400, msg);
        }
        MirrorUnit mirrorunit = journal.getMirrorUnit();
        Integer dataOverflowWatch = journal.getDataOverflowWatchInSeconds();
        Boolean isCacheModeEnabled = journal.getIsCacheModeEnabled();
        // Validate attribute of child elements
        String copyPace = null;
        Integer pathBlockadewatch = null;
        Integer muNumber = null;
        // The mirror unit fields stay null when no mirrorUnit object is sent, so the rules below
        // treat an absent mirror unit like one whose fields are all empty.
        if (mirrorunit != null) {
            copyPace = mirrorunit.getCopyPace();
            pathBlockadewatch = mirrorunit.getPathBlockadeWatchInMinutes();
            muNumber = mirrorunit.getMuNumber();
        }
        // A top-level journal attribute whose getter derives the same name as a MirrorUnit getter,
        // and that is set, is listed and rejected as unsupported.
        String attributes = validateChildElement(journal);
        if (attributes != null) {
            LogMsg journalMsg = RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE(attributes);
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        // At least one change is required: dataOverflowWatchInSeconds, isCacheModeEnabled,
        // copySpeed, or a mirrorUnit carrying at least one of copyPace, pathBlockadeWatchInMinutes
        // or muNumber. An empty mirrorUnit on its own counts as nothing.
        if ((dataOverflowWatch == null && isCacheModeEnabled == null && mirrorunit == null && copySpeed == null)
                || (dataOverflowWatch == null && isCacheModeEnabled == null && mirrorunit != null && copyPace == null
                        && pathBlockadewatch == null && muNumber == null && copySpeed == null)) {
            jnlMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(jnlMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        // Sending copyPace or pathBlockadeWatchInMinutes without muNumber is a missing-parameter
        // error.
        if (muNumber == null && (copyPace != null || pathBlockadewatch != null)) {
            jnlMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(jnlMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }

        // The reverse also fails: muNumber with neither copyPace nor pathBlockadeWatchInMinutes.
        // Together with the previous check, mirror unit settings pass only as muNumber plus at
        // least one of the two.
        if (muNumber != null && (copyPace == null && pathBlockadewatch == null)) {
            jnlMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(jnlMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        // invalid copyPace
        if (copyPace != null && !validateCopypace(copyPace)) {
            // copyPace must match a CopyPace constant name ignoring case; this failure is thrown
            // as a ValidationException, not a RestException.
            jnlMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("copyPace", copyPace);
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(jnlMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new ValidationException(msg);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * validate copyPace.
     *
     * @param copyPace
     *            the copyPace
     * @return true or false
     */
    private static boolean validateCopypace(String copyPace) {
        // Scans the enum constants and compares their names ignoring case, returning true at the
        // first match; a string that matches none gives false, and so does null, since
        // equalsIgnoreCase(null) returns false.
        for (CopyPace copypaceValid : CopyPace.values()) {
            if (copypaceValid.name().equalsIgnoreCase(copyPace)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Validate Ldev id.
     *
     * @param ldevId
     *            the ldevId
     * @param startLdevId
     *            the startLdevId
     * @param endLdevId
     *            the endLdevId
     * @return true or false
     */
    private static boolean validateLdevId(Integer[] ldevId, Integer startLdevId, Integer endLdevId) {
        // Accepts exactly one of two forms: both range ends with no list, or a list of at least
        // one element with no range ends. For example (null, 1, 2) and ([4], null, null) are true,
        // while ([4], 1, 2), ([], null, null) and (null, 1, null) are false.
        if (((startLdevId != null && endLdevId != null && ldevId == null)
                || (ldevId != null && ldevId.length != 0 && startLdevId == null && endLdevId == null))) {
            return true;
        }
        return false;
    }

    /**
     * Duplicate check.
     *
     * @param ldevId
     *            the ldevId
     * @return true or false
     */
    private static boolean checkDuplicate(Integer[] ldevId) {
        // Returns true at the first repeat, so [1, 2, 1] stops on the third element. Each element
        // is unboxed to int, so callers must reject null entries first, as validatePOST does by
        // calling validateLdevIdValues beforehand.
        Set<Integer> temp = new HashSet<Integer>();
        for (int i : ldevId) {
            if (temp.contains(i))
                return true;
            temp.add(i);
        }
        return false;
    }

    /**
     * Validate LdevIds values
     *
     * @param ldevIds
     *            the array of ldevIds
     * @param info
     *            the information of ldevIds
     * @throws RipException
     *             the ripException
     */
    private static void validateLdevIdValues(Integer[] ldevIds, ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateLdevIdValues";
        logger.beginMethod(METHOD_NAME);
        // A null or empty array passes untouched; form and count are checked by other helpers.
        if (null != ldevIds && ldevIds.length != 0) {
            for (int i = 0; i < ldevIds.length; i++) {
                LogMsg msg;
                LogMsg journalMsg;
                /* Validate ldevIds cannot be null */
                if (ldevIds[i] == null) {
                    // The null test comes first because the bound comparisons below unbox the
                    // element.
                    journalMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("ldevIds", "null");
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(400, msg);
                }
                /* Validate ldevIds minimum value */
                else if (ldevIds[i] < 0) {
                    // The lower bound is 0 inclusive, so -1 is rejected and 0 accepted.
                    journalMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MINVALUE("ldevIds",
                            ldevIds[i].intValue(), 0L);
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(400, msg);
                }
                /* Validate ldevIds maximum value */
                else if (ldevIds[i] > 65279) {
                    // The upper bound is 65279 inclusive: 65279 passes and 65280 fails. Checking
                    // stops at the first bad element.
                    journalMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE("ldevIds",
                            ldevIds[i].intValue(), 65279L);
                    msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                            ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(400, msg);
                }
            }
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * Validate number of members in LdevIds
     *
     * @param ldevIds
     *            the array of ldevIds
     * @param info
     *            the information of ldevIds
     * @throws RipException
     *             the ripException
     */
    private static void validateNumberOfLdevIds(Integer[] ldevIds, ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateNumberOfLdevIds";
        logger.beginMethod(METHOD_NAME);
        LogMsg msg;
        LogMsg journalMsg;
        // Null and one-element lists pass, and two or more ids fail with a cap of 1. Empty lists
        // also pass here and are left to validateEmptyLdevIds and validateLdevId.
        if (null != ldevIds && ldevIds.length > 1) {
            journalMsg = RipMessage.get().REST_HANDLER_INVALID_MAXNUMBER("ldevIds", 1);
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);

        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * Validate empty LdevIds
     *
     * @param ldevIds
     *            the array of ldevIds
     * @param startLdevId
     *            the startLdevId
     * @param endLdevId
     *            the endLdevId
     * @param info
     *            the information of ldevIds
     * @throws RipException
     *             the ripException
     */
    private static void validateEmptyLdevIds(Integer[] ldevIds, Integer startLdevId, Integer endLdevId,
            ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validateEmptyLdevIds";
        logger.beginMethod(METHOD_NAME);
        LogMsg msg;
        LogMsg journalMsg;
        // Only an empty array with neither range end fails here; an empty array given with a range
        // passes this check and is rejected later by validateLdevId as a mixed combination.
        if (null != ldevIds && ldevIds.length == 0 && startLdevId == null && endLdevId == null) {
            journalMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE("ldevIds",
                    StringUtils.join(ldevIds, ","));
            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * Validate null body
     *
     * @param bodyTemplate
     *            the body template
     * @param info
     *            the information of ldevIds
     * @throws RipException
     *             the ripException
     */
    private static void validateEmptyBody(TemplateBodyModelBase bodyTemplate, ValidationInfo info)
            throws RipException {
        final String METHOD_NAME = "validateEmptyBody";
        logger.beginMethod(METHOD_NAME);
        LogMsg msg;
        LogMsg journalMsg;

        // Catches an action request whose parameters object is absent and reports it as missing
        // parameters before the caller reads any field.
        if (null == bodyTemplate) {
            journalMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();

            msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(journalMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            throw new RestException(400, msg);
        }
        logger.endMethod(METHOD_NAME);
    }

    /**
     * Collect the journal attributes that share a name with a MirrorUnit
     * attribute and are set.
     *
     * @param journal
     *            the journal object
     * @return comma separated attribute names, or null if none are set
     */
    private static String validateChildElement(Journal journal) {
        final String METHOD_NAME = "validateChildElement";
        // The instance is used only for its class. getDeclaredMethods lists just the methods
        // declared on each class itself, so inherited getters are never compared.
        MirrorUnit mirrorUnit = new MirrorUnit();
        String attributes = "";
        for (Method mirrorMethod : mirrorUnit.getClass().getDeclaredMethods()) {
            // Every MirrorUnit method is paired with every Journal method, and both names go
            // through fetchNameIfGetter. A pair matches when both are no-argument getters that
            // derive the same name, for example a getMuNumber on each gives "muNumber".
            for (Method journalMethod : journal.getClass().getDeclaredMethods()) {
                String mirrorGetMethod = fetchNameIfGetter(mirrorMethod);
                String journalGetMethod = fetchNameIfGetter(journalMethod);
                if (!IGNORE_CHECK_ATTRIBUTES_FOR_PUT.contains(journalGetMethod) && mirrorGetMethod != null
                        && journalGetMethod != null && mirrorGetMethod.equals(journalGetMethod)) {
                    try {
                        // The journal getter is called reflectively; a non-null result counts as
                        // set, and the name is appended with a trailing comma.
                        if (journalMethod.invoke(journal, (Object[]) null) != null) {
                            attributes += journalGetMethod + ",";
                        }
                    } catch (IllegalAccessException e) {
                        // A reflection failure is logged and the attribute is treated as not set,
                        // so the PUT continues instead of failing.
                        String stackTrace = ExceptionUtils.getStackTrace(e);
                        LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                        logger.put(METHOD_NAME, msg);
                    } catch (IllegalArgumentException e) {
                        String stackTrace = ExceptionUtils.getStackTrace(e);
                        LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                        logger.put(METHOD_NAME, msg);
                    } catch (InvocationTargetException e) {
                        String stackTrace = ExceptionUtils.getStackTrace(e);
                        LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                        logger.put(METHOD_NAME, msg);
                    }
                }
            }
        }
        // With no matches the method returns null, which validatePut treats as no unsupported
        // attributes.
        if (attributes.equals("")) {
            return null;
        } else {
            // Drops the trailing comma, so "copyPace,muNumber," becomes "copyPace,muNumber".
            return attributes.substring(0, attributes.length() - 1);
        }

    }

    /**
     * check the method is getter or not.
     *
     * @param method
     *            the method
     * @return string
     */
    private static String fetchNameIfGetter(Method method) {

        String name = method.getName();

        int prefix = 0;

        // get, has and can each mean a three-letter prefix and is means two. getClass and hashCode
        // are excluded because they would otherwise match the get and has prefixes.
        if ((name.startsWith("get") && !name.equals("getClass")) || (name.startsWith("has") && !name.equals("hashCode"))
                || name.startsWith("can")) {

            prefix = 3;

        } else if (name.startsWith("is")) {

            prefix = 2;

        }

        // Names without one of these prefixes are not treated as getters.
        if (prefix == 0) {
            return null;
        }

        // A getter needs no parameters and a non-void return. getCopyPace() yields "CopyPace" and
        // then "copyPace", while getIsCacheModeEnabled() yields "isCacheModeEnabled". The prefix
        // test checks letters only, so a method named island() would yield "land".
        if (method.getParameterTypes().length == 0 && method.getReturnType() != void.class) {

            String key = name.substring(prefix);

            return WordUtils.uncapitalize(key);

        }

        return null;

    }

}
