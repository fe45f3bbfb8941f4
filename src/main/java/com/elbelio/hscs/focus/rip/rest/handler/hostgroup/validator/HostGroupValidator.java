/*
 * Validates host group requests before they are handled, choosing its checks by the request's HTTP
 * method. POST bodies are checked for host group name, iSCSI name, host mode and host mode
 * options. PUT bodies are checked for iSCSI target direction, authentication mode, host mode and
 * host mode options. GET requests are handed to HostGroupValidatorUtil. Each check stops at its
 * first failure by throwing a 400 RestException or a ValidationException, and most failures wrap a
 * field-level message in a request-body detail message and log it first. The storage model and
 * series from the query decide which parameters and value ranges are allowed, and the UVM host
 * mode rule shared by POST and PUT lives in one private helper.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.enums.AuthenticationMode;
import com.elbelio.hscs.focus.rip.rest.enums.HostMode;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;

import java.util.regex.Pattern;

public class HostGroupValidator implements IRestValidator {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HostGroupValidator.class);

	private final static String HTTP_METHOD_PUT = "PUT";
	private final static String HTTP_METHOD_POST = "POST";
	/**
	 * Matches a whole iSCSI name in one of two forms: "iqn" followed by a dot and 1 to 219
	 * lowercase letters, digits, dots, colons or hyphens, or "eui." followed by exactly 16 hex
	 * digits. Because Pattern.matches needs the whole string to match, "iqn.1994-05.a:b" passes,
	 * while the same name with uppercase letters after "iqn" fails.
	 */
	public static final String HBA_ISCSI_NAME = "iqn(\\.[.a-z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})";

	// iSCSI target direction values
	private final static String iSCSI_TARGET_UNIDIRECTIONAL = "S";
	/**
	 * Accepted iscsiTargetDirection values on PUT. They are compared ignoring case, so "s" and "d"
	 * also pass.
	 */
	private final static String iSCSI_TARGET_BIDIRECTIONAL = "D";

	@Override
	public void validate(ValidationInfo info) throws RipException {
		final String METHOD_NAME = "validate";

		// The POST, PUT and GET branches are separate ifs against distinct method strings, so at
		// most one of them runs for a request.
		if (HTTP_METHOD_POST.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) { // POST

			HostGroup hostGroup = (HostGroup) info.getRestQuery().getBodyRootModel();
			String hostGroupName = hostGroup.getHostGroupName();
			String iSCSIName = hostGroup.getIscsiName();
			// iSCSI name is not supported on X700 storage
			if (iSCSIName != null && StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
				LogMsg msg = RipMessage.get().REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("iSCSIName",
						info.getRestQuery().getStorage().getDevId());
				throw new RestException(400, msg);
			}
			// Host Group Name maximum length
			if (null != iSCSIName && hostGroupName.length() > 32) { // iSCSI
				hostGroupName = hostGroupName.substring(0, 32);
			} else if (null == iSCSIName && hostGroupName.length() > 64) { // For FC
				LogMsg hostGroupMsg = RipMessage.get()
						.FW_REST_VALIDATOR_INVALID_MAXNUM("hostGroupName", hostGroupName, 64);
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}

			// Host group name validation
			if (null == iSCSIName && !Pattern.matches("^[\\w.:@_\\\\][\\w-.:@_\\\\]{0,63}$", hostGroupName)) {
				LogMsg hostGroupMsg = RipMessage.get()
						.FW_REST_VALIDATOR_INVALID_CHARACTER("hostGroupName", hostGroupName);
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}

			// iSCSI host group name validation
			if (null != iSCSIName && !Pattern.matches("^[\\w.:@_\\\\][\\w-.:@_\\\\]{0,31}$", hostGroupName)) {
				LogMsg hostGroupMsg = RipMessage.get()
						.FW_REST_VALIDATOR_INVALID_CHARACTER("hostGroupName", hostGroupName);
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}

			// IscsiName maximum length
			if (iSCSIName != null && iSCSIName.startsWith("iqn.") && iSCSIName.length() > 223) {
				LogMsg hostGroupMsg = RipMessage.get()
						.FW_REST_VALIDATOR_INVALID_MAXNUM("iscsiName", iSCSIName, 223);
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}
			// An EUI name must be exactly "eui." (4) plus 16 hex digits, 20 characters in all.
			// This check gives a length-specific message before the character check below.
			if (iSCSIName != null && iSCSIName.startsWith("eui.") && (iSCSIName.length()) != 20) {
				LogMsg hostGroupMsg = RipMessage.get().REST_HANDLER_CHARNUM_INVALID(iSCSIName, 20);
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}
			// IscsiName validation
			if (iSCSIName != null && !Pattern.matches(HostGroupValidator.HBA_ISCSI_NAME, iSCSIName)) {
				LogMsg hostGroupMsg = RipMessage.get()
						.FW_REST_VALIDATOR_INVALID_CHARACTER("iscsiName", iSCSIName);
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new RestException(400, msg);
			}

			String hostMode = hostGroup.getHostMode();
			// Host mode is optional on POST. When present, it must be a value HostMode.getHostMode
			// resolves, and it must then pass the UVM storage rule.
			if (hostMode != null) {
				boolean isHostModeValid = HostMode.getHostMode(hostMode) != null;
				if (!isHostModeValid) {
					LogMsg hostGroupMsg = RipMessage.get()
							.FW_REST_VALIDATOR_INVALID_CHARACTER("hostMode", hostMode);
					LogMsg msg = RipMessage.get()
							.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new ValidationException(msg);
				}
				checkHostModeValueForUvm(info, hostMode);
			}

			// Host Mode Options validation
			Integer[] hostModeOpts = hostGroup.getHostModeOptions();
			if (null != hostModeOpts) {

				// An explicit empty array is rejected, while an absent (null) array skips all
				// option checks.
				if (hostModeOpts.length == 0) {
					LogMsg hostGroupMsg = RipMessage.get()
							.REST_HANDLER_INVALID_VALUE("hostModeOptions", "");
					LogMsg msg = RipMessage.get()
							.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new ValidationException(msg);
				}

				// Each option must be 0..95 on R700 or HM700 series storage and 0..127 on any
				// other series. For example, 100 passes on another series but fails on R700. The
				// series is re-read for every element.
				for (Integer i : hostModeOpts) {
					if (StorageSeries.R700.equals(info.getRestQuery().getStorage().getModel().getSeries()) || StorageSeries.HM700
							.equals(info.getRestQuery().getStorage().getModel().getSeries())) {
						if (i < 0 || i > 95) {
							String hostModeOptions = i.toString();
							LogMsg hostGroupMsg = RipMessage.get()
									.REST_HANDLER_INVALID_VALUE("hostModeOptions", hostModeOptions);
							LogMsg msg = RipMessage.get()
									.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
							logger.put(METHOD_NAME, msg);
							throw new ValidationException(msg);
						}
					} else {
						if (i < 0 || i > 127) {
							String hostModeOptions = i.toString();
							LogMsg hostGroupMsg = RipMessage.get()
									.REST_HANDLER_INVALID_VALUE("hostModeOptions", hostModeOptions);
							LogMsg msg = RipMessage.get()
									.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
							logger.put(METHOD_NAME, msg);
							throw new ValidationException(msg);
						}
					}
				}
			}
		}

		// PUT has no name or iSCSI name checks; it validates only the attributes that can be
		// changed.
		if (HTTP_METHOD_PUT.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) { // PUT

			HostGroup hostGroup = (HostGroup) info.getRestQuery().getBodyRootModel();
			// iSCSI target direction is not supported on X700 storage
			String iSCSITargetDirection = hostGroup.getIscsiTargetDirection();
			// The X700 rejections for target direction and authentication mode come before any
			// value checks and are not logged.
			if (iSCSITargetDirection != null && StorageModelUtil
					.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
				LogMsg msg = RipMessage.get()
						.REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("iscsiTargetDirection",
								info.getRestQuery().getStorage().getDevId());
				throw new RestException(400, msg);
			}
			// Authentication mode is not supported on X700 storage
			if (hostGroup.getAuthenticationMode() != null
					&& StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
				LogMsg msg = RipMessage.get()
						.REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE("authenticationMode",
								info.getRestQuery().getStorage().getDevId());
				throw new RestException(400, msg);
			}

			// HostMode validation
			String hostMode = hostGroup.getHostMode();
			// Unlike POST, host mode is not null-guarded here. The value, even when absent, goes
			// to HostMode.getHostMode and is rejected unless that lookup returns a mode for it.
			boolean isHostModeValid = HostMode.getHostMode(hostGroup.getHostMode()) != null;
			if (!isHostModeValid) {
				LogMsg hostGroupMsg = RipMessage.get()
						.FW_REST_VALIDATOR_INVALID_CHARACTER("hostMode", hostMode);
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new ValidationException(msg);
			}
			checkHostModeValueForUvm(info, hostMode);

			// Host Mode Options validation
			Integer[] hostModeOpts = hostGroup.getHostModeOptions();
			// Authentication Mode
			String authenticationMode = null;
			if (hostGroup.getAuthenticationMode() != null) {
				authenticationMode = hostGroup.getAuthenticationMode();
				boolean isAuthenticationValid = false;
				// Authentication mode is accepted when it equals any AuthenticationMode constant
				// name, ignoring case. The scan stops at the first match.
				for (AuthenticationMode authenticationModeValid : AuthenticationMode.values()) {
					if (authenticationModeValid.name().equalsIgnoreCase(hostGroup.getAuthenticationMode())) {
						isAuthenticationValid = true;
						break;
					}
				}
				if (!isAuthenticationValid) {
					LogMsg hostGroupMsg = RipMessage.get()
							.FW_REST_VALIDATOR_INVALID_CHARACTER("authenticationMode", authenticationMode);
					LogMsg msg = RipMessage.get()
							.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new ValidationException(msg);
				}
			}

			if (null != hostModeOpts) {
				for (Integer i : hostModeOpts) {
					if (StorageSeries.R700.equals(info.getRestQuery().getStorage().getModel().getSeries()) || StorageSeries.HM700
							.equals(info.getRestQuery().getStorage().getModel().getSeries())) {
						// PUT ranges start at -1 instead of 0, so -1 passes here while POST
						// rejects it. The upper bounds match POST: 95 for R700 or HM700 and 127
						// otherwise.
						if (i < -1 || i > 95) {
							String hostModeOptions = i.toString();
							LogMsg hostGroupMsg = RipMessage.get()
									.REST_HANDLER_INVALID_VALUE("hostModeOptions", hostModeOptions);
							LogMsg msg = RipMessage.get()
									.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
							logger.put(METHOD_NAME, msg);
							throw new ValidationException(msg);
						}
					} else {
						if (i < -1 || i > 127) {
							String hostModeOptions = i.toString();
							LogMsg hostGroupMsg = RipMessage.get()
									.REST_HANDLER_INVALID_VALUE("hostModeOptions", hostModeOptions);
							LogMsg msg = RipMessage.get()
									.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
							logger.put(METHOD_NAME, msg);
							throw new ValidationException(msg);
						}
					}
				}
			}
			// empty array is not supported
			if (null != hostModeOpts && hostModeOpts.length == 0) {
				LogMsg hostGroupMsg = RipMessage.get()
						.REST_HANDLER_INVALID_VALUE("hostModeOptions", "");
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new ValidationException(msg);
			}

			// A target direction other than S or D, in any case, is rejected. Null means it was
			// not supplied and passes.
			if (null != iSCSITargetDirection && !iSCSI_TARGET_UNIDIRECTIONAL.equalsIgnoreCase(iSCSITargetDirection)
					&& !iSCSI_TARGET_BIDIRECTIONAL.equalsIgnoreCase(iSCSITargetDirection)) {
				LogMsg hostGroupMsg = RipMessage.get()
						.FW_REST_VALIDATOR_INVALID_CHARACTER("iscsiTargetDirection", iSCSITargetDirection);
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostGroupMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new ValidationException(msg);
			}
		}

		// GET has no body to check; its query-parameter rules live in HostGroupValidatorUtil.
		if ("GET".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
			HostGroupValidatorUtil.validateGET(info);
		}
	}

	/**
	 * Allows the UVM host mode, matched ignoring case against the enum name, only on R700 series
	 * storage; any other mode passes untouched. Unlike most checks in validate, this failure is
	 * thrown without being logged.
	 */
	private void checkHostModeValueForUvm(ValidationInfo info, String hostMode)
			throws ValidationException {
		if (HostMode.UVM.name().equalsIgnoreCase(hostMode)) { // UVM
			if (StorageSeries.R700 != info.getRestQuery().getStorage().getModel().getSeries()) {
				LogMsg hostModemsg = RipMessage.get()
						.REST_UNSUPPORTED_VALUE_FOR_THE_SPECIFIED_STORAGE("hostMode", hostMode,
								info.getRestQuery().getStorage().getDevId());
				LogMsg msg = RipMessage.get()
						.REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(hostModemsg, info.getRestQuery().getContext()));
				throw new ValidationException(msg);
			}
		}

	}
}
