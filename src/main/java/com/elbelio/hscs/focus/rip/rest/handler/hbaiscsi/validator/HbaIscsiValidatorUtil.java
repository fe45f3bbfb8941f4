/*
 * Checks query parameters of GET requests for iSCSI HBAs, after rejecting X700-class storage with
 * 404. The parameter rules apply only to list requests, that is, with no object id and with a
 * query model present. On models where proxy support is reported, a port id plus a host group
 * number, a host group name or a non-empty number list is required, and the list may not be
 * combined with number or name. On other models, and when no list is given, the number and name
 * rules come from HbaWwnValidatorUtil.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.client.handler.SalamanderHttpClient;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.validator.HbaWwnValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HbaIscsiObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.HbaIscsiQueryModel;

import java.net.HttpURLConnection;

import org.apache.commons.lang3.ArrayUtils;

/**
 * The Class HbaIscsiValidatorUtil.
 */
public class HbaIscsiValidatorUtil {

	/** The logger. */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HbaIscsiValidatorUtil.class);

	/**
	 * Validate GET method.
	 *
	 * @param info the info
	 * @throws RipException
	 */
	protected static void validateGET(ValidationInfo info) throws RipException {

		final String METHOD_NAME = "validateGET";
		logger.beginMethod(METHOD_NAME);

		if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
			LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
					info.getRestQuery().getRequestData().getContext()
					.getUriInfo().getPath().toString(),
					info.getRestQuery().getContext()
					.getOriginalHttpMethod(),
					info.getRestQuery().getStorage()
					.getDevId());
			throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
		}
		HbaIscsiQueryModel hbaIscsiQueryModel = (HbaIscsiQueryModel) info.getRestQuery().getQueryModel();
		HbaIscsiObjectIdModel hbaIscsiObjectIdModel = (HbaIscsiObjectIdModel) info.getRestQuery().getObjectIdModel();
		// A single-resource GET, which has an object id, or a GET with no query model passes
		// without parameter checks.
		if (hbaIscsiObjectIdModel == null && hbaIscsiQueryModel != null) {
			String portId = hbaIscsiQueryModel.getPortId();
			Integer hostGroupNumber = hbaIscsiQueryModel.getHostGroupNumber();
			String hostGroupName = hbaIscsiQueryModel.getHostGroupName();
			if (SalamanderHttpClient.isSupportSalamanderProxy(info.getRestQuery().getStorage().getModel())) {
				// Missing portId fails here. So does giving none of number, name and a non-empty
				// list. A null or empty list both count as absent.
				if (portId == null || (hostGroupNumber == null && hostGroupName == null &&
						ArrayUtils.isEmpty(hbaIscsiQueryModel.getHostGroupNumberList()))) {
					LogMsg iscsiErrorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
					LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
							ErrorUtil.getMessage(iscsiErrorMsg, info.getRestQuery().getContext()));
					throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
				}
				if (hbaIscsiQueryModel.getHostGroupNumberList() != null) {
					// An empty list still lands here, so empty list plus hostGroupNumber 3 passes
					// the check above but fails here as an invalid combination.
					if (hostGroupNumber != null || hostGroupName != null) {
						LogMsg lunErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
						LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
								ErrorUtil.getMessage(lunErrorMsg, info.getRestQuery().getContext()));
						throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
					}
				} else {
					// The number and name rules are shared with the WWN validator; the label
					// "iSCSI TARGET" is passed for its message, and a null return means the
					// parameters are acceptable.
					LogMsg iscsiErrorMsg = HbaWwnValidatorUtil.checkQueryHGNumberAndHGName(
							portId, hostGroupNumber, hostGroupName, "iSCSI TARGET");
					if (iscsiErrorMsg != null) {
						LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
								ErrorUtil.getMessage(iscsiErrorMsg, info.getRestQuery().getContext()));
						logger.put(METHOD_NAME, msg);
						throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
					}
				}
			} else {
				// Models without proxy support never require portId or accept a number list here;
				// only the shared number and name rules apply.
				LogMsg iscsiErrorMsg = HbaWwnValidatorUtil.checkQueryHGNumberAndHGName(
						portId, hostGroupNumber, hostGroupName, "iSCSI TARGET");
				if (iscsiErrorMsg != null) {
					LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
							ErrorUtil.getMessage(iscsiErrorMsg, info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
				}
			}
		}
	}
}
