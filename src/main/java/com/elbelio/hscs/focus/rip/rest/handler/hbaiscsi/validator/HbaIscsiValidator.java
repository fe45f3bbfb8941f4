/*
 * Checks iSCSI HBA REST requests before they reach the handler, and stops a bad request by
 * throwing RestException. validate picks a branch by HTTP method, ignoring case. POST, PUT and
 * DELETE first reject X700-class storage with 404. POST then checks the iSCSI name in the body:
 * its length for the iqn and eui forms, then its pattern. PUT checks the nickname's length and
 * characters, and GET hands off to HbaIscsiValidatorUtil.validateGET. Any other method passes
 * without checks.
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
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;

import java.net.HttpURLConnection;
import java.util.regex.Pattern;

/**
 * The Class HbaIscsiValidator.
 */
public class HbaIscsiValidator implements IRestValidator{

	/** The logger. */
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(HbaIscsiValidator.class);

	/** The Constant HTTP_METHOD_POST. */
	private static final String HTTP_METHOD_POST = "POST";

	/** The Constant ISCSI_NAME. */
	private static final String ISCSI_NAME = "iscsiName";

	/** The Constant ISCSI_IQN_MAX_LENGTH. */
	private static final int ISCSI_IQN_MAX_LENGTH = 223;

	/** The Constant ISCSI_EUI_LENGTH. */
	private static final int ISCSI_EUI_LENGTH = 20;

	/** The HBA iscsi name */
	private static final String HBA_ISCSI_NAME = "iqn(\\.[.a-z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})";

	/** The Constant HTTP_METHOD_PUT. */
	private static final String HTTP_METHOD_PUT = "PUT";

	/** The Constant HTTP_METHOD_DELETE. */
	private static final String HTTP_METHOD_DELETE = "DELETE";

	/* (non-Javadoc)
	 * @see com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator#validate(
	 * com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo)
	 */
	@Override
	public void validate(ValidationInfo info) throws RipException {

		// Tag passed to logger.put so logged body errors name this method.
		final String METHOD_NAME = "validate";
		if (HTTP_METHOD_POST.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
			// Storage model is checked before the body is read, so an X700-class device gets 404
			// (unsupported API) even when the body is malformed. This rejection is not logged,
			// unlike the 400 errors below.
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
			HbaIscsi hbaIscsi	= (HbaIscsi)info.getRestQuery().getBodyRootModel();

			// A request with no body model passes: none of the name checks run.
			if(hbaIscsi == null) {
				return;
			} else {
				// Validate length of HBA IQN
				String iscsiName = hbaIscsi.getIscsiName();
				// The two length checks run before the pattern check so that an over-long name
				// gets a specific length message. For example, a 230-character "iqn." name stops
				// here with limit 223, though the pattern would also reject it. A null name skips
				// all three checks.
				if (iscsiName != null && iscsiName.startsWith("iqn.") && iscsiName.length() > ISCSI_IQN_MAX_LENGTH) {
					LogMsg iscsiMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXNUM(ISCSI_NAME, iscsiName, ISCSI_IQN_MAX_LENGTH);
					LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
							ErrorUtil.getMessage(iscsiMsg, info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
				}

				// Validate length of HBA EUI name
				if (iscsiName != null && iscsiName.startsWith("eui.") && iscsiName.length() != ISCSI_EUI_LENGTH) {
					// "eui." names must be exactly 20 characters. A 20-character name with non-hex
					// digits passes here but fails the pattern check below.
					LogMsg iscsiMsg = RipMessage.get().REST_HANDLER_CHARNUM_INVALID(iscsiName, ISCSI_EUI_LENGTH);
					LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
							ErrorUtil.getMessage(iscsiMsg, info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
				}

				// Validate pattern of HBA iSCSI name
				if (iscsiName != null && !Pattern.matches(HBA_ISCSI_NAME, iscsiName)) {
					// Reached by any name that is not a valid iqn or eui form, including names
					// with another prefix and the empty string, since the length checks above only
					// look at "iqn." and "eui." names.
					LogMsg iscsiMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(ISCSI_NAME, iscsiName);
					LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
							ErrorUtil.getMessage(iscsiMsg, info.getRestQuery().getContext()));
					logger.put(METHOD_NAME, msg);
					throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
				}
			}

		} else if(HTTP_METHOD_PUT.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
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
			HbaIscsi hbaIscsi = (HbaIscsi) info.getRestQuery().getBodyRootModel();
			String iscsiNickName = hbaIscsi.getIscsiNickname();

			// The length is checked before the characters so that, for example, a 33-character
			// nickname is reported as length 33 against limit 32 rather than as a character error.
			if (iscsiNickName != null && iscsiNickName.length() > 32) {
				LogMsg nickNameMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(
						"iscsiNickname", iscsiNickName.length(), 32L);
				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
						ErrorUtil.getMessage(nickNameMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
			}

			// An empty nickname is accepted. The pattern allows one leading character from a
			// smaller set plus up to 31 more, so it also caps the length at 32.
			if (iscsiNickName != null && !iscsiNickName.equals("") &&
					!Pattern.matches("^[\\w.@_\\\\][\\w-.@_\\\\]{0,31}", iscsiNickName)) {
				LogMsg iscsiNickNameMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
						"iscsiNickname", iscsiNickName);
				LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
						ErrorUtil.getMessage(iscsiNickNameMsg, info.getRestQuery().getContext()));
				logger.put(METHOD_NAME, msg);
				throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
			}

		} else if(HTTP_METHOD_DELETE.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
			// DELETE has no body or query checks; only the storage model is checked.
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
		} else if("GET".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
			// The X700 check for GET lives inside validateGET.
			HbaIscsiValidatorUtil.validateGET(info);
		} 

	}

}
