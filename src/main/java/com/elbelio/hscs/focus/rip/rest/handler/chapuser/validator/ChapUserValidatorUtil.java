/*
 * Validates the query of a CHAP user GET request for ChapUserValidator.
 */
package com.elbelio.hscs.focus.rip.rest.handler.chapuser.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ChapUserObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.ChapUserQueryModel;

/**
 * ChapUserのクエリパラメータに対するチェック処理.
 */
public class ChapUserValidatorUtil {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ChapUserValidatorUtil.class);

	/**
	 * Throws 404 for storage where checkIsX700Storage is true. For a list query it then requires
	 * both portId and hostGroupNumber; nothing is returned on success.
	 */
	protected static void validateGET(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validateGET";
		logger.beginMethod(METHOD_NAME);

		// VirtualStorageサポートしてない場合のValidating
		if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
			LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(), info.getRestQuery().getContext().getOriginalHttpMethod(), info.getRestQuery().getStorage().getDevId());
			throw new RestException(404, msg);
		}

		// Either model may be null; the casts need the framework to have built CHAP user models
		// for this resource.
		ChapUserQueryModel chapUserQueryModel = (ChapUserQueryModel) info.getRestQuery().getQueryModel();
		ChapUserObjectIdModel chapUserObjectIdModel = (ChapUserObjectIdModel) info.getRestQuery().getObjectIdModel();

		// Only a request without an object ID but with a query model is checked; a request with an
		// object ID, or with no query model, passes.
		if ((chapUserObjectIdModel == null) && (chapUserQueryModel != null)) {
			String portId = chapUserQueryModel.getPortId();
			Integer hostgroupnumber = chapUserQueryModel.getHostGroupNumber();
			// Both parameters are required together, so portId alone fails with 400.
			if((portId == null) || (hostgroupnumber == null)) {
				LogMsg errorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
				LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(errorMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				// Unlike the 404 above, this error is logged before it is thrown.
				throw new RestException(400, msg);
			}
		}
	}

}
