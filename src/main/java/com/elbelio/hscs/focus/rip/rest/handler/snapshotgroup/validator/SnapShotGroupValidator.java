package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import java.net.HttpURLConnection;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.query.v1.SnapShotGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * [Target Operation] Snapshot operation <br>
 * [Description]Execute the validation.
 * 
 */
public class SnapShotGroupValidator implements IRestValidator {

	private static final String HTTP_METHOD_GET = "GET";


	/** Logger to output log */
    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(SnapShotGroupValidator.class);

    /**
     * Execute the validation depend on HTTP Method.
     * 
     * @param info Validation information
     */
    @Override
    public void validate(ValidationInfo info) throws RipException {

    	// Method names match without regard to case, so "get" also validates; POST, PUT, DELETE
    	// and any other method pass with no checks here.
    	if (HTTP_METHOD_GET.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            // Validation of GET
        	validateGET(info);
        }
    }

    /**
     * [Description]Execute GET query check
     * @param info Validation information
     */
    private void validateGET(ValidationInfo info) throws RipException {
    	// The checks run only on a list query, when the object id is null or empty; a GET for one
    	// group by id skips them.
    	if (!StringUtils.isNotEmpty(info.getRestQuery().getObjectId())) {
    		//if snapshotGroupId is not specified
    		checkSupportDetailInfoType(info);

    		// Runs after the combination check, so a pair query that also names a group fails with
    		// 400 before storage support is checked.
    		checkSupportedStorage(info);
    	}

    }

    /**
     * check if snapshotGroupName is supported with detailInfoType
     * @param info Validation information
     * @throws RestException
     */
    private void checkSupportDetailInfoType(ValidationInfo info) throws RestException {
        String METHOD_NAME = "checkSupportDetailInfoType";
    	// The cast assumes the query model for this resource is always a SnapShotGroupQueryModel;
    	// any other model throws ClassCastException.
    	SnapShotGroupQueryModel snapShotGroupQueryModel =(SnapShotGroupQueryModel) info.getRestQuery().getQueryModel();
    	String detailInfoType = snapShotGroupQueryModel.getDetailInfoType();
    	// The literal comes first so a missing detailInfoType gives false, not a
    	// NullPointerException; an empty snapshotGroupName still counts as given.
    	if ("pair".equalsIgnoreCase(detailInfoType) && snapShotGroupQueryModel.getSnapshotGroupName() != null) {
    		// If detailInfoType=pair and snapshotGroupName, Invalid request exception occurs.
            LogMsg inputCombinationMsg = RipMessage.get()
                    .FW_REST_VALIDATOR_INVALID_COMBINATION();
            LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));
            logger.put(METHOD_NAME, msg);
            // The same message is logged and then thrown, so the log entry matches the 400
            // response.
            throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
    	}
    }

    /**
     * check if detailInfoType param is supported by storage
     * @param info Validation information
     * @throws RestException
     */
    private void checkSupportedStorage(ValidationInfo info) throws RestException {
    	SnapShotGroupQueryModel snapShotGroupQueryModel =(SnapShotGroupQueryModel) info.getRestQuery().getQueryModel();
    	String detailInfoType = snapShotGroupQueryModel.getDetailInfoType();
    	// The storage check is made only when detailInfoType holds a pair query parameter;
    	// otherwise every storage is accepted.
    	if (ClassAndPairQueryUtil.hasPairQueryParameter(detailInfoType)) {
    		ClassAndPairQueryUtil.checkSupportedStorage(info.getRestQuery(), "detailInfoType", detailInfoType);
    	}
    }

}
