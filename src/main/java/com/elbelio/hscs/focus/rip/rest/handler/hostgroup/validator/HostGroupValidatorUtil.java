/*
 * Checks the query parameters of host group GET requests and is called from HostGroupValidator for
 * that method. validateGET first runs the accessMode check. It then applies an X700-only rule
 * requiring a port ID when there is no object ID model but there is a query model. When the path
 * carries no object ID, it runs the simple-mode and host-group-number-list rules, but only for
 * storage where SalamanderHttpClient.isSupportSalamanderProxy is true, followed by the
 * detailInfoType rule. Each private check rejects a bad parameter combination by throwing a 400
 * RestException, so the first broken rule ends validation.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.validator;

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
import com.elbelio.hscs.focus.rip.rest.objectid.v1.HostGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.HostGroupQueryModel;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

public class HostGroupValidatorUtil {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostGroupValidatorUtil.class);

	/**
	 * Protected static, so the validator in this package can call it without an instance.
	 */
	protected static void validateGET(ValidationInfo info) throws RipException {

		final String METHOD_NAME = "validateGET";
		logger.beginMethod(METHOD_NAME);
		// Runs for every GET, before the X700 rule and the collection checks.
		checkAccessModeError(info);
		// for X700
		if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
			HostGroupObjectIdModel hostgroupObjectIdModel = (HostGroupObjectIdModel) info.getRestQuery()
					.getObjectIdModel();
			HostGroupQueryModel hostgroupQueryModel = (HostGroupQueryModel) info.getRestQuery().getQueryModel();
			// Applies only when there is no object ID model but there is a query model. On X700
			// such a query must carry portId.
			if (hostgroupObjectIdModel == null && hostgroupQueryModel != null) {
				String portId = hostgroupQueryModel.getPortId();
				if (portId == null) {
					LogMsg hostGroupErrorMsg = RipMessage.get().FW_REST_VALIDATOR_REQUIRED_PARAMETERS_NOT_SPECIFIED();
					LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
							ErrorUtil.getMessage(hostGroupErrorMsg, info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new RestException(400, msg);
				}
			}
		}
		// check SimpleMode and HostGroupNumberList
		if (StringUtils.isEmpty(info.getRestQuery().getObjectId())) {
			if (SalamanderHttpClient.isSupportSalamanderProxy(info.getRestQuery().getStorage().getModel())) {
				HostGroupQueryModel hostgroupQueryModel = (HostGroupQueryModel) info.getRestQuery().getQueryModel();
				if (hostgroupQueryModel != null) {
					checkIsSimpleMode(info, hostgroupQueryModel);
					checkHostGroupNumberList(info, hostgroupQueryModel);
				}
			}
			// check DetailInfoType
			checkDetailInfoType(info, (HostGroupQueryModel) info.getRestQuery().getQueryModel());
		}

	}

	/**
	 * Rejects accessMode=storageCache in any case. On X700 storage it is reported as an
	 * unsupported parameter. On other storage it is rejected only when portId is also given, for
	 * example accessMode=STORAGECACHE together with a portId.
	 */
	private static void checkAccessModeError(ValidationInfo info) throws RestException {
		final String METHOD_NAME = "checkAccessModeError";
		HostGroupQueryModel hostgroupQueryModel = (HostGroupQueryModel) info.getRestQuery().getQueryModel();
		if (null != hostgroupQueryModel.getAccessMode() && hostgroupQueryModel.getAccessMode()
				.equalsIgnoreCase("storageCache")) {
			if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
				LogMsg msg = RipMessage.get()
						.REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("storageCache",
								info.getRestQuery().getStorage().getDevId());
				throw new RestException(400, msg);
			} else if (hostgroupQueryModel.getPortId() != null) {
				LogMsg inputCombinationMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
				LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
						ErrorUtil.getMessage(inputCombinationMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}
		}
	}

	/**
	 * simpleMode=true needs a non-empty portId. BooleanUtils.isTrue treats null as false, so an
	 * absent simpleMode passes.
	 */
	private static void checkIsSimpleMode(ValidationInfo info, HostGroupQueryModel hostgroupQueryModel)
			throws RestException {
		if (BooleanUtils.isTrue(hostgroupQueryModel.isSimpleMode()) && StringUtils
				.isEmpty(hostgroupQueryModel.getPortId())) {
			LogMsg hostGroupErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
			LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
					ErrorUtil.getMessage(hostGroupErrorMsg, info.getRestQuery().getContext()));
			throw new RestException(400, msg);
		}
	}

	/**
	 * hostGroupNumberList is accepted only with simpleMode=true and isUndefined not true, where
	 * null counts as false. For example, a list with simpleMode=true and isUndefined=true is
	 * rejected, and so is a list with simpleMode absent.
	 */
	private static void checkHostGroupNumberList(ValidationInfo info, HostGroupQueryModel hostgroupQueryModel)
			throws RestException {
		if (hostgroupQueryModel.getHostGroupNumberList() != null && (BooleanUtils
				.isNotTrue(hostgroupQueryModel.isSimpleMode())
				|| BooleanUtils.toBoolean(hostgroupQueryModel.getIsUndefined()) == true)) {
			LogMsg hostGroupErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
			LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
					ErrorUtil.getMessage(hostGroupErrorMsg, info.getRestQuery().getContext()));
			throw new RestException(400, msg);
		}
	}

	/**
	 * Only detailInfoType=resourceGroup, in any case, is restricted. It needs a non-empty portId
	 * and rejects accessMode=storageCache and simpleMode=true, each with the same
	 * invalid-combination message.
	 */
	private static void checkDetailInfoType(ValidationInfo info, HostGroupQueryModel hostGroupQueryModel)
			throws RestException {
		String detailInfoType = hostGroupQueryModel.getDetailInfoType();
		if ("resourceGroup".equalsIgnoreCase(detailInfoType)) {
			if (StringUtils.isEmpty(hostGroupQueryModel.getPortId())) {
				LogMsg hostGroupErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
				LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
						ErrorUtil.getMessage(hostGroupErrorMsg, info.getRestQuery().getContext()));
				throw new RestException(400, msg);
			}
			if (null != hostGroupQueryModel.getAccessMode() && hostGroupQueryModel.getAccessMode().equalsIgnoreCase("storageCache")) {
				LogMsg hostGroupErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
				LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
						ErrorUtil.getMessage(hostGroupErrorMsg, info.getRestQuery().getContext()));
				throw new RestException(400, msg);
			}
			if (BooleanUtils.isTrue(hostGroupQueryModel.isSimpleMode())) {
				LogMsg hostGroupErrorMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_COMBINATION();
				LogMsg msg = RipMessage.get().REST_REQ_QUERY_INVALID_WITH_DETAIL(
						ErrorUtil.getMessage(hostGroupErrorMsg, info.getRestQuery().getContext()));
				throw new RestException(400, msg);
			}
		}

	}

}
