/*
 * Checks remote copy pair REST requests before they are processed, choosing a branch by the HTTP
 * method in the request context. POST checks a RemotePair body: its replication type text must map
 * to 1, 2 or 3, and each of its other fields must be allowed for that type. GET checks the
 * detailInfoType query, with rules that depend on whether the request carries an object ID. PUT
 * checks the split and resync action templates, and DELETE checks isSvolToKeepUsing against the
 * storage series. Each rejection logs a message through the shared static logger and throws a
 * RestException; a request that passes returns normally, and methods other than these four get no
 * checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.validator;

import javax.servlet.http.HttpServletResponse;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.ModifyPairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.ResyncRemotePairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.SplitRemotePairTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.query.v1.RemoteCopyGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;
import com.elbelio.hscs.focus.rip.rest.utils.QueryParameterUtil;

/**
 *
 * Checks the request of Remote Copy related request.
 */
public class RemoteCopyValidator implements IRestValidator {
    /**
    *
    * Logger of itself
    *
    */
   private static ICommonLogger logger = CommonLoggerFactory.getLogger(RemoteCopyValidator.class);
   
    /**
     * HTTP method name POST
     */
    private static final String HTTP_METHOD_POST = "POST";
    
    /**
     * HTTP method name GET
     */
    private static final String HTTP_METHOD_GET = "GET";
    
    /**
     * HTTP method name PUT
     */
    private static final String HTTP_METHOD_PUT = "PUT";
    
    /**
     * HTTP method name DELETE
     */
    private static final String HTTP_METHOD_DELETE = "DELETE";
    
    /**
     * Detail info type query name
     */
    private static final String QUERY_NAME_DETAIL_INFO_TYPE = "detailInfoType";
    
    /**
     *
     * Constructor
     */
    public RemoteCopyValidator() {
    }
    
    /**
     * Runs the checks for one request in a fixed order and stops at the first violation by
     * throwing, so a request with several problems reports only the first one found. The HTTP
     * method is compared case-insensitively, so "post" and "POST" take the same branch. Each
     * branch casts the body root model or query model to the type it expects, so the caller must
     * already have parsed the request into those types.
     */
    @Override
    public void validate(final ValidationInfo info) throws RipException {
        // Tag passed with every log entry written by this method, so its messages can be traced
        // back to it.
        final String METHOD_NAME = "validate";

        /* method is POST. Check the body. */
        if (HTTP_METHOD_POST.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            // For POST the parsed body is expected to be a RemotePair; every check in this branch
            // reads fields from it.
            RemotePair pair = (RemotePair) info.getRestQuery().getBodyRootModel();
            // Maps the textual replication type to 1, 2 or 3, which the comments below call TC, UR
            // and GAD. A null result means the text matched none of them, and it is rejected just
            // below.
            Integer replicationType = PairConstUtil.getRemoteReplicationTypeInteger(pair.getReplicationType());

            /* Check the replicationType */
            if (replicationType == null) {
                // The error names the field and echoes the raw value the client sent.
                LogMsg msg =
                        RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER("replicationType", pair.getReplicationType());
                // Logged before throwing, so the rejection is recorded on the server as well as
                // returned to the client.
                logger.put(METHOD_NAME, msg);
                // Throwing here means every later check in this branch can unbox replicationType
                // without meeting null.
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
            }

            // Check 700 series
            StorageEntity localStorage = info.getRestQuery().getStorage();
            // Type 3 is refused when is700Series holds for the local storage, and the message
            // carries the storage device ID. The split and resync branches repeat this same check.
            if (PairConstUtil.is700Series(localStorage) && replicationType.intValue() == 3) {
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(
                        "replicationType", pair.getReplicationType(), localStorage.getDevId());
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
            }

            // Check the values to create new group.
            if (pair.getIsNewGroupCreation()) {
                // Check the muNumber
                if (pair.getMuNumber() == null) {
                    // It is required when the replicationType is UR or GAD.
                    if (replicationType.intValue() == 2
                            || replicationType.intValue() == 3) {
                        // When a new group is created, types 2 and 3 need a muNumber. For example,
                        // type 3 with no muNumber is rejected here.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                } else {
                    // It is not allowed when the replicationType is TC.
                    if (replicationType.intValue() == 1) {
                        // Type 1 forbids a muNumber when a group is created, so supplying one is
                        // reported as an invalid combination, not as a bad value.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }

                // Check the pvolJournalId
                if (pair.getPvolJournalId() == null) {
                    // It is required when the replicationType is UR.
                    if (replicationType.intValue() == 2) {
                        // Type 2 needs a primary-side journal ID when a group is created; types 1
                        // and 3 must leave it out.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                } else {
                    // It is not allowed when the replicationType is TC or GAD.
                    if (replicationType.intValue() == 1
                            || replicationType.intValue() == 3) {
                        // Only type 2 accepts pvolJournalId, so type 1 or 3 with it set fails
                        // here.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }

                // Check the svolJournalId
                if (pair.getSvolJournalId() == null) {
                    // It is required when the replicationType is UR.
                    if (replicationType.intValue() == 2) {
                        // Same rule as for pvolJournalId, applied to the secondary-side journal
                        // ID.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                } else {
                    // It is not allowed when the replicationType is TC or GAD.
                    if (replicationType.intValue() == 1
                            || replicationType.intValue() == 3) {
                        // Only type 2 accepts svolJournalId, so journal IDs come either both
                        // required or both forbidden, depending on the type.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
            }

            // Check the values when no new group is created.
            if (!pair.getIsNewGroupCreation()) {
                // muNumber and journal IDs cannot be specified in this case.
                if (pair.getMuNumber() != null) {
                    // Without a new group, muNumber and both journal IDs must all be absent
                    // whatever the replication type. The three checks here reject whichever one is
                    // present first.
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }

                if (pair.getPvolJournalId() != null) {
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }

                if (pair.getSvolJournalId() != null) {
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }
            }

            // Check the quorumDiskId
            if (pair.getQuorumDiskId() == null) {
                // It is required when the replicationType is GAD.
                if (replicationType.intValue() == 3) {
                    // quorumDiskId is required for type 3 and forbidden for types 1 and 2, so only
                    // type 3 requests can carry it.
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }
            } else {
                // It is not allowed when the replicationType is TC or UR.
                if (replicationType.intValue() == 1
                        || replicationType.intValue() == 2) {
                    // A quorum disk given with type 1 or 2 is reported as an invalid combination.
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }
            }

            // Check the fenceLevel
            if (pair.getFenceLevel() == null) {
                // It is required when the replicationType is TC.
                if (replicationType.intValue() == 1) {
                    // fenceLevel is required for type 1. For types 2 and 3 it may be left out, but
                    // when given, its value is limited by the branches below.
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }
            } else {
                // The fenceLevel should not be "data" or "status" when the replicationType is UR or GAD.
                if ("data".equalsIgnoreCase(pair.getFenceLevel())
                        || "status"
                                .equalsIgnoreCase(pair.getFenceLevel())) {
                    // "data" and "status" are accepted only for type 1. Values other than data,
                    // status, never and async match no branch and pass this block without error.
                    if (replicationType.intValue() == 2
                            || replicationType.intValue() == 3) {
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                } else if ("never"
                        .equalsIgnoreCase(pair.getFenceLevel())) {
                    // It should not be "never" when the replicationType is UR.
                    if (replicationType.intValue() == 2) {
                        // "never" is refused only for type 2, so types 1 and 3 accept it.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                } else if ("async"
                        .equalsIgnoreCase(pair.getFenceLevel())) {
                    // It should not be "async" when the replicationType is TC or GAD.
                    if (replicationType.intValue() == 1
                            || replicationType.intValue() == 3) {
                        // "async" is accepted only for type 2. Example: type 2 with "async"
                        // passes, while type 3 with "async" throws here.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
            }

            // Check the isConsistencyGroup
            if (pair.getIsConsistencyGroup() != null && pair.getIsConsistencyGroup()) {
                // The isConsistencyGroup can not be true when the replicationType is UR.
                if (replicationType.intValue() == 2) {
                    // A null isConsistencyGroup counts as false here, so only an explicit true
                    // reaches this rejection for type 2.
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }
            }

            // Check the consistencyGroupId
            if (pair.getConsistencyGroupId() != null && (pair.getIsConsistencyGroup() == null || !pair.getIsConsistencyGroup())) {
                // The consistencyGroupId can not be set when the replicationType is TC or GAD and isConsistencyGroup is not true.
                if (replicationType.intValue() == 1
                        || replicationType.intValue() == 3) {
                    // For types 1 and 3, a consistencyGroupId needs isConsistencyGroup to be true,
                    // while type 2 may give the ID without the flag. Example: type 3 with the ID
                    // set and the flag null throws here, but type 2 with the same input goes on.
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }
            }

            // The range of the ID itself is checked by RemoteCopyValidatorUtil, which receives the
            // replication type and the series of the local storage model.
            if (pair.getConsistencyGroupId() != null) {
                try {
                    RemoteCopyValidatorUtil.validateConsistencyGroupId(pair.getConsistencyGroupId(), replicationType,
                            localStorage.getModel().getSeries());
                } catch (ValidationException e) {
                    // The ValidationException's message is rendered for the request context and
                    // wrapped as a request-body error.
                    LogMsg msg =
                            RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(), info.getRestQuery().getContext()));
                    // Rethrown with the status code the ValidationException carries instead of a
                    // fixed 400, and with that exception kept as the cause.
                    throw new RestException(e.getStatusCode(), msg, e);
                }
            }

            // Check the copyPace
            if (pair.getCopyPace() != null) {
                // It is not allowed when the replicationType is UR.
                if (replicationType.intValue() == 2) {
                    // copyPace is refused for type 2 only; types 1 and 3 accept it.
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }
            }

            // Check the bitmapDifferenceManagement
            if ("cyl"
                    .equalsIgnoreCase(pair.getBitmapDifferenceManagement())) {
                // It is not allowed when the replicationType is GAD.
                if (replicationType.intValue() == 3) {
                    // Bitmap difference management "cyl" is refused for type 3; other values and
                    // null pass.
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }
            }

            // Check the doDeltaResyncSuspend
            if (pair.getDoDeltaResyncSuspend() != null && pair.getDoDeltaResyncSuspend()) {
                // It is not allowed when the replicationType is TC or GAD.
                if (replicationType.intValue() == 1
                        || replicationType.intValue() == 3) {
                    // An explicit true doDeltaResyncSuspend is accepted only for type 2; null or
                    // false passes for every type.
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }
            }
        } else if (this.HTTP_METHOD_GET.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            /* Method is GET */
            // The parameter of RemoteStorageId and detailInfoType.
            if (info.getRestQuery().getRequestData().getObjectId() == null) {
                // With no object ID in the request data, the query model is cast to
                // RemoteCopyGroupQueryModel.
                RemoteCopyGroupQueryModel queryModel = (RemoteCopyGroupQueryModel) info.getRestQuery().getRequestData().getQueryModel();

                // remoteStorageDeviceId is required when no object ID is given.
                if (queryModel.getRemoteStorageDeviceId() == null) {
                    LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }

                // Read once and reused by the ClassAndPairQueryUtil checks below.
                String detailInfoType = queryModel.getDetailInfoType();
                // When remoteStorageDeviceId equals the literal "NotSpecified", pair-related
                // detailInfoType values are refused as an invalid combination.
                if (queryModel.getRemoteStorageDeviceId().equals("NotSpecified")) {
                    if (ClassAndPairQueryUtil.hasPairQueryParameter(queryModel.getDetailInfoType())) {
                        LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        // The inner message is rendered for the request context and wrapped as a
                        // query error, so the response carries both the query failure and its
                        // cause.
                        LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
                // Otherwise, pair-related values go to checkSupportedStorage together with the
                // query name and value, and that helper decides whether this request's storage
                // allows them.
                if (ClassAndPairQueryUtil.hasPairQueryParameter(detailInfoType)) {
                    ClassAndPairQueryUtil.checkSupportedStorage(info.getRestQuery(), QUERY_NAME_DETAIL_INFO_TYPE, detailInfoType);
                }
                // With no object ID, class-related detailInfoType values are always refused.
                if (ClassAndPairQueryUtil.hasClassQueryParameter(queryModel.getDetailInfoType())) {
                    LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(QUERY_NAME_DETAIL_INFO_TYPE, detailInfoType);
                    LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }
            } else {
                // With an object ID, the query model may be of another type, so it is tested with
                // instanceof, and any other model skips these checks.
                QueryModelBase queryModel = info.getRestQuery().getRequestData().getQueryModel();

                if (queryModel instanceof RemoteCopyGroupQueryModel) {
                    RemoteCopyGroupQueryModel remoteCopyGroupQueryModel = (RemoteCopyGroupQueryModel) queryModel;
                    String detailInfoType = remoteCopyGroupQueryModel.getDetailInfoType();
                    // A detailInfoType that isDupulicatedQueryParameter flags is refused as an
                    // invalid-character query error.
                    if (QueryParameterUtil.isDupulicatedQueryParameter(detailInfoType)) {
                        LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(QUERY_NAME_DETAIL_INFO_TYPE, detailInfoType);
                        LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }

                    // With an object ID, class-related values go to checkSupportedStorage with the
                    // query name and value.
                    if (ClassAndPairQueryUtil.hasClassQueryParameter(detailInfoType)) {
                        LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(QUERY_NAME_DETAIL_INFO_TYPE,
                                detailInfoType, info.getRestQuery().getStorage().getDevId());
                        logger.put(METHOD_NAME, msg);
                        ClassAndPairQueryUtil.checkSupportedStorage(info.getRestQuery(), QUERY_NAME_DETAIL_INFO_TYPE, detailInfoType);
                    }
                    // Pair-related values are refused whenever an object ID is present, whatever
                    // the storage.
                    if (ClassAndPairQueryUtil.hasPairQueryParameter(detailInfoType)) {
                        // Pair query parameters cannot be specified together with an object ID
                        LogMsg inputMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(QUERY_NAME_DETAIL_INFO_TYPE, detailInfoType);
                        LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(inputMsg,
                                info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
            }
        } else if (this.HTTP_METHOD_PUT.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            /* Method is PUT */
            ModifyPairTemplate template = (ModifyPairTemplate) ((ActionTemplateBodyModel) info.getRestQuery().getBodyRootModel()).getParameters();

            // For PUT the action name, compared case-insensitively, selects the split or resync
            // checks; any other action passes without checks once the template cast above has
            // succeeded.
            String actionName = info.getRestQuery().getRequestData().getActionName();
            if ("split".equalsIgnoreCase(actionName)) {
                /* Action is Split Replication pair. */
                SplitRemotePairTemplate splitTemplate = (SplitRemotePairTemplate) template;
                // As for POST, the split template's replication type must map to 1, 2 or 3.
                Integer replicationType = PairConstUtil.getRemoteReplicationTypeInteger(splitTemplate.getReplicationType());
                if (replicationType == null) {
                    LogMsg msg = RipMessage.get()
                            .FW_REST_VALIDATOR_INVALID_CHARACTER("replicationType", splitTemplate.getReplicationType());
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }

                /* Check the GAD specific */
                StorageEntity localStorage = info.getRestQuery().getStorage();
                // Same series check as in the POST branch.
                if (PairConstUtil.is700Series(localStorage) && replicationType.intValue() == 3) {
                    LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(
                            "replicationType", splitTemplate.getReplicationType(), localStorage.getDevId());
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }

                // Check the configurations.
                // svolAccessMode
                if (splitTemplate.getSvolAccessMode() != null) {
                    // svolAccessMode "rw" is refused for type 3. For type 1 it is refused when
                    // doDataSuspend is true, and for any type it is refused next to
                    // svolOperationMode or a true doPvolWriteProtect.
                    if ("rw"
                            .equalsIgnoreCase(splitTemplate.getSvolAccessMode())) {
                        // rw is not supported in GAD.
                        if (replicationType.intValue() == 3) {
                            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                            logger.put(METHOD_NAME, msg);
                            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                        } else if (splitTemplate.getDoDataSuspend() != null && splitTemplate.getDoDataSuspend()) {
                            // rw is not supported with doDataSuspend in TC.
                            if (replicationType.intValue() == 1) {
                                // Only types 1 and 2 get this far, because type 3 has already
                                // thrown; of those, only type 1 fails here.
                                LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                                logger.put(METHOD_NAME, msg);
                                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                            }
                        }
                        // rw is not supported with svolOperationMode or doPvolWriteProtect.
                        if (splitTemplate.getSvolOperationMode() != null
                                || (splitTemplate.getDoPvolWriteProtect() != null && splitTemplate.getDoPvolWriteProtect())) {
                            // svolAccessMode excludes svolOperationMode and a true
                            // doPvolWriteProtect; the later blocks check the same pairs from the
                            // other side.
                            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                            logger.put(METHOD_NAME, msg);
                            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                        }
                    } else if ("r"
                            .equalsIgnoreCase(splitTemplate.getSvolAccessMode())) {
                        // r is not supported with svolOperationMode, doPvolWriteProtect or doDataSuspend.
                        if (splitTemplate.getSvolOperationMode() != null
                                || (splitTemplate.getDoPvolWriteProtect() != null && splitTemplate.getDoPvolWriteProtect())
                                || (splitTemplate.getDoDataSuspend() != null && splitTemplate.getDoDataSuspend())) {
                            // "r" also excludes a true doDataSuspend, unlike "rw", which allows it
                            // for type 2.
                            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                            logger.put(METHOD_NAME, msg);
                            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                        }
                    }
                }
                // svolOperationMode
                if (splitTemplate.getSvolOperationMode() != null) {
                    // PSUS is not supported in GAD.
                    if ("PSUS"
                            .equalsIgnoreCase(splitTemplate.getSvolOperationMode())) {
                        // Operation mode "PSUS" is refused for type 3; other values pass this
                        // check.
                        if (replicationType.intValue() == 3) {
                            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                            logger.put(METHOD_NAME, msg);
                            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                        }
                    }
                    // It is not allowed with svolAccessMode, doPvolWriteProtect or doDataSuspend
                    if (splitTemplate.getSvolAccessMode() != null || (splitTemplate.getDoPvolWriteProtect() != null && splitTemplate.getDoPvolWriteProtect())
                            || (splitTemplate.getDoDataSuspend() != null && splitTemplate.getDoDataSuspend())) {
                        // svolOperationMode must stand alone: any svolAccessMode, or a true
                        // doPvolWriteProtect or doDataSuspend, makes the combination invalid.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
                // doPvolWriteProtect
                if (splitTemplate.getDoPvolWriteProtect() != null && splitTemplate.getDoPvolWriteProtect()) {
                    // It is not allowed with UR or GAD.
                    if (replicationType.intValue() == 2
                            || replicationType.intValue() == 3) {
                        // A true doPvolWriteProtect is accepted only for type 1.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                    // It is not allowed with svolAccessMode, svolOperationMode or doDataSuspend.
                    if (splitTemplate.getSvolAccessMode() != null || splitTemplate.getSvolOperationMode() != null
                            || (splitTemplate.getDoDataSuspend() != null && splitTemplate.getDoDataSuspend())) {
                        // doPvolWriteProtect also needs svolAccessMode and svolOperationMode left
                        // out and doDataSuspend not true.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
                // doDataSuspend
                if (splitTemplate.getDoDataSuspend() != null && splitTemplate.getDoDataSuspend()) {
                    // It is supported only with UR.
                    if (replicationType.intValue() == 1
                            || replicationType.intValue() == 3) {
                        // A true doDataSuspend is accepted only for type 2.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                    // It is not supported with svolAccessMode "r", svolOperationMode or doPvolWriteProtect.
                    if ("r"
                            .equalsIgnoreCase(splitTemplate.getSvolAccessMode())
                            || splitTemplate.getSvolOperationMode() != null
                            || (splitTemplate.getDoPvolWriteProtect() != null && splitTemplate.getDoPvolWriteProtect())) {
                        // Only access mode "r" conflicts here. Example: type 2 with svolAccessMode
                        // "rw" and doDataSuspend true passes every split check, since the "rw"
                        // block above rejects doDataSuspend only for type 1.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
            } else if ("resync".equalsIgnoreCase(actionName)) {
                /* Action is Resync Remote Copy pair. */
                ResyncRemotePairTemplate resyncTemplate = (ResyncRemotePairTemplate) template;
                // Resync repeats the replication type mapping and the null check from the split
                // and POST branches.
                Integer replicationType = PairConstUtil.getRemoteReplicationTypeInteger(resyncTemplate.getReplicationType());
                if (replicationType == null) {
                    LogMsg msg = RipMessage.get()
                            .FW_REST_VALIDATOR_INVALID_CHARACTER("replicationType", resyncTemplate.getReplicationType());
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }

                // Check 700 series
                StorageEntity localStorage = info.getRestQuery().getStorage();
                // Same series check as for POST and split.
                if (PairConstUtil.is700Series(localStorage) && replicationType.intValue() == 3) {
                    LogMsg msg = RipMessage.get().REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE(
                            "replicationType", resyncTemplate.getReplicationType(), localStorage.getDevId());
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                }

                // Check the configurations.
                // doFailback
                if (resyncTemplate.getDoFailback() != null && resyncTemplate.getDoFailback()) {
                    // doFailback is not supported with doSwapSvol, doSwapPvol or fenceLevel.
                    if ((resyncTemplate.getDoSwapSvol() != null && resyncTemplate.getDoSwapSvol())
                            || (resyncTemplate.getDoSwapPvol() != null && resyncTemplate.getDoSwapPvol())
                            || resyncTemplate.getFenceLevel() != null) {
                        // doFailback, doSwapSvol and doSwapPvol exclude one another, and none of
                        // them may come with fenceLevel. The next blocks check the same set from
                        // each flag's side, so a null flag is treated as false.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
                // failbackMuNumber
                if (resyncTemplate.getFailbackMuNumber() != null) {
                    // failbackMuNumber is not supported without doFailback.
                    if (resyncTemplate.getDoFailback() == null || !resyncTemplate.getDoFailback()) {
                        // failbackMuNumber needs doFailback to be explicitly true; a null
                        // doFailback counts as false.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
                // doSwapSvol
                if (resyncTemplate.getDoSwapSvol() != null && resyncTemplate.getDoSwapSvol()) {
                    // doSwapSvol is not supported with doFailback, doSwapPvol or fenceLevel.
                    if ((resyncTemplate.getDoFailback() != null && resyncTemplate.getDoFailback())
                            || (resyncTemplate.getDoSwapPvol() != null && resyncTemplate.getDoSwapPvol())
                            || resyncTemplate.getFenceLevel() != null) {
                        // doSwapSvol rejects the other two flags and fenceLevel, mirroring the
                        // doFailback check.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
                // doSwapPvol
                if (resyncTemplate.getDoSwapPvol() != null && resyncTemplate.getDoSwapPvol()) {
                    // doSwapPvol is not supported with doFailback, doSwapSvol or fenceLevel.
                    if ((resyncTemplate.getDoFailback() != null && resyncTemplate.getDoFailback())
                            || (resyncTemplate.getDoSwapSvol() != null && resyncTemplate.getDoSwapSvol())
                            || resyncTemplate.getFenceLevel() != null) {
                        // doSwapPvol does the same from its own side.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
                // fenceLevel
                if (resyncTemplate.getFenceLevel() != null) {
                    // It is not supported in UR.
                    if (replicationType.intValue() == 2) {
                        // fenceLevel is refused for type 2 on resync.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                    // In GAD it must be "never" and is supported only with CG.
                    if (replicationType.equals(3)) {
                        // For type 3 only "never" is accepted, and only with isConsistencyGroup
                        // true. Example: type 3 with "never" and isConsistencyGroup null throws at
                        // the next branch.
                        if (!resyncTemplate.getFenceLevel().equalsIgnoreCase("never")) {
                            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                            logger.put(METHOD_NAME, msg);
                            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                        } else if (resyncTemplate.getIsConsistencyGroup() == null || !resyncTemplate.getIsConsistencyGroup()) {
                            LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                            logger.put(METHOD_NAME, msg);
                            throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                        }

                    }
                    // It is not supported with doFailback, doSwapSvol or doSwapPvol.
                    if ((resyncTemplate.getDoFailback() != null && resyncTemplate.getDoFailback())
                            || (resyncTemplate.getDoSwapSvol() != null && resyncTemplate.getDoSwapSvol())
                            || (resyncTemplate.getDoSwapPvol() != null && resyncTemplate.getDoSwapPvol())) {
                        // Repeats the exclusion of the failback and swap flags, seen from
                        // fenceLevel's side.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }

                }
                // isConsistencyGroup
                if (resyncTemplate.getIsConsistencyGroup() != null && resyncTemplate.getIsConsistencyGroup()) {
                    // It is not supported in UR.
                    if (replicationType.intValue() == 2) {
                        // A true isConsistencyGroup is refused for type 2.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                    // It is supported only when consistencyGroupId is set in GAD
                    if (replicationType.intValue() == 3 && resyncTemplate.getConsistencyGroupId() == null) {
                        // For type 3 the flag needs a consistencyGroupId. Together with the ID
                        // checks below, this means type 3 takes the flag and the ID both or
                        // neither.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                    // It is supported only when fenceLevel is set in TC
                    if (replicationType.intValue() == 1 && resyncTemplate.getFenceLevel() == null) {
                        // For type 1 the flag needs fenceLevel, whose value is not limited for
                        // type 1 here.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
                // consistencyGroupId
                if (resyncTemplate.getConsistencyGroupId() != null) {
                    // It is not supported in UR.
                    if (replicationType.intValue() == 2) {
                        // consistencyGroupId is refused for type 2.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }

                    // isConsistencyGroup must be true
                    if (resyncTemplate.getIsConsistencyGroup() == null || !resyncTemplate.getIsConsistencyGroup()) {
                        // This holds for every replication type, so an ID given without the flag
                        // always fails.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }

                    // fenceLevel is required for TC
                    if (replicationType.intValue() == 1 && resyncTemplate.getFenceLevel() == null) {
                        // Type 1 also needs fenceLevel when an ID is given, the same condition the
                        // flag check above already sets.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }

                    try {
                        // Same range check as in the POST branch, using the local storage model's
                        // series.
                        RemoteCopyValidatorUtil.validateConsistencyGroupId(resyncTemplate.getConsistencyGroupId(), replicationType,
                                localStorage.getModel().getSeries());
                    } catch (ValidationException e) {
                        LogMsg msg =
                                RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(e.getMsg(), info.getRestQuery().getContext()));
                        // Wrapped the same way as for POST: the status comes from the
                        // ValidationException, which is kept as the cause.
                        throw new RestException(e.getStatusCode(), msg, e);
                    }
                }
                // copyPace
                if (resyncTemplate.getCopyPace() != null) {
                    // It is not supported in UR.
                    if (replicationType.intValue() == 2) {
                        // copyPace is refused for type 2 on resync, as it is on create.
                        LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
                    }
                }
            }
        } else if (this.HTTP_METHOD_DELETE.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            /* Method is DELETE */
            RestQuery query = info.getRestQuery();
            
            // Get the isSvolToKeepUsing
            Boolean isSvolToKeepUsing = null;
            // The DELETE body is a single RemotePair or, otherwise, a RemoteCopyGroup; both types
            // carry isSvolToKeepUsing.
            if(query.getBodyRootModel() instanceof RemotePair){
                RemotePair pair = (RemotePair) info.getRestQuery().getBodyRootModel();
                isSvolToKeepUsing = pair.getIsSvolToKeepUsing();
            }else{
                RemoteCopyGroup pair = (RemoteCopyGroup) info.getRestQuery().getBodyRootModel();
                isSvolToKeepUsing = pair.getIsSvolToKeepUsing();
            }

            // Check 700 series
            StorageEntity localStorage = query.getStorage();
            // When is700Series holds, any value of isSvolToKeepUsing, true or false, is refused;
            // only leaving it out (null) passes.
            if (PairConstUtil.is700Series(localStorage) && isSvolToKeepUsing != null) {
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_COMBINATION_FOR_THE_SPECIFIED_STORAGE(
                        "isSvolToKeepUsing", localStorage.getDevId());
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpServletResponse.SC_BAD_REQUEST, msg);
            }
            
        }

    }

}
