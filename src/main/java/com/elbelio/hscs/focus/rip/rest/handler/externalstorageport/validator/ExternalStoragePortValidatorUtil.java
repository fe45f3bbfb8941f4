/*
 * Checks GET requests for external storage ports before they are handled. The request's query
 * model is cast to ExternalStoragePortQueryModel, and the request fails when no port ID is given.
 * The cast assumes the framework built that model type for this resource.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalstorageport.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.query.v1.ExternalStoragePortQueryModel;

import org.apache.commons.lang3.StringUtils;

/**
 * The Class ExternalStoragePortValidatorUtil.
 */
public class ExternalStoragePortValidatorUtil {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ExternalStoragePortValidatorUtil.class);

	/**
	 * Validate GET.
	 *
	 * @param info the info
	 * @throws RipException the rip exception
	 */
	public static void validateGET(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validateGET";

		// Query
		com.elbelio.hscs.focus.rip.rest.query.v1.ExternalStoragePortQueryModel externalStoragePortQueryModel
				= (ExternalStoragePortQueryModel) info.getRestQuery().getRequestData().getQueryModel();

		// required parameter portId
		String portId = externalStoragePortQueryModel.getPortId();
		// StringUtils.isEmpty treats null and zero-length values as missing, so both fail here,
		// while a whitespace-only port ID passes.
		if (StringUtils.isEmpty(portId)) {
			// The generic required-parameter message is rendered against the request context and
			// wrapped as the detail of a query-invalid message.
			LogMsg inputMsg  = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
			LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(inputMsg, info.getRestQuery().getContext()));
			logger.put(METHOD_NAME, msg);

			// The message is logged first and then thrown with status 400, which ends the request
			// as a client error.
			throw new RestException(400, msg);
		}

	}
}
