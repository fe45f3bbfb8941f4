/*
 * Checks a CHAP user request by HTTP method before it is handled. PUT, POST, GET and DELETE each
 * reject storage for which checkIsX700Storage is true with 404. PUT also checks a non-empty
 * chapPassword in the body for length and allowed characters, answering 400, and GET hands its
 * query checks to ChapUserValidatorUtil. Other methods pass without checks.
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
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.model.v1.ChapUser;

import java.util.regex.Pattern;

/**
 * HTTPメソッド別にバリデーションを実行する。
 */
public class ChapUserValidator implements IRestValidator {

	private static ICommonLogger logger = CommonLoggerFactory.getLogger(ChapUserValidator.class);

	private static final String HTTP_METHOD_PUT       = "PUT";
	/**
	 * Inclusive bounds on chapPassword length; they match the repeat counts in the character
	 * pattern below.
	 */
	private static final int    CHAPPASSWORD_MIN_LENGTH = 12;
	private static final int    CHAPPASSWORD_MAX_LENGTH = 32;
	private static final String CHAPPASSWORD          = "chapPassword";
	private static final String HTTP_METHOD_POST      = "POST";
	private static final String HTTP_METHOD_DELETE    = "DELETE";

	@Override
	public void validate(ValidationInfo info) throws RipException {
		// Name logged with each PUT error message.
		final String METHOD_NAME = "validatePUT";

	  // Methods are matched ignoring case, so "put" is treated as PUT.
	  if (HTTP_METHOD_PUT.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
			// VirtualStorageサポートしてない場合のValidating
			if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
				LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(), info.getRestQuery().getContext().getOriginalHttpMethod(), info.getRestQuery().getStorage().getDevId());
				// The 404 is thrown without logging, unlike the 400 errors below.
				throw new RestException(404, msg);
			}

			// putの場合のBody部分のValiditing処理.
			ChapUser chapUser = (ChapUser) info.getRestQuery().getBodyRootModel();
			// PUT passes without a body, or with a null or empty chapPassword; the password is
			// only checked when given.
			if (null != chapUser) {
				String chapPassword = chapUser.getChapPassword();

				//ChapPasswordが入力されている場合のみValidating.
				if (null != chapPassword && !chapPassword.equals("")) {
					//ChapPassowrdの文字列数判定(min = 12)
					if (chapPassword.length() < CHAPPASSWORD_MIN_LENGTH) {
						// An 11-character password fails here with 400, while a 12-character one
						// goes on.
						LogMsg chapMsg = RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MINNUM(CHAPPASSWORD, CHAPPASSWORD_MIN_LENGTH);
						LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(chapMsg, info.getRestQuery().getContext()));
						logger.put(METHOD_NAME, msg);
						throw new RestException(400, msg);
					}

					//ChapPassowrdの文字列数判定(max = 32)
					if (chapPassword.length() > CHAPPASSWORD_MAX_LENGTH) {
						// A 33-character password stops here, so the pattern below only sees
						// lengths 12 to 32.
						LogMsg chapMsg = RipMessage.get().REST_HANDLER_VALIDATOR_INVALID_MAXNUM(CHAPPASSWORD, CHAPPASSWORD_MAX_LENGTH);
						LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(chapMsg, info.getRestQuery().getContext()));
						logger.put(METHOD_NAME, msg);
						throw new RestException(400, msg);
					}

					//ChapPassownordの使用文字判定.
					if (!Pattern.matches("[\\w.@_:][\\w-.@_:]{11,31}", chapPassword)) {
						// The pattern allows word characters, dots, @, underscores and colons in
						// every position, and hyphens in every position but the first. Length is
						// already in range, so a failure here means a disallowed character, such
						// as a leading hyphen.
						LogMsg chapMsg = RipMessage.get().REST_HANDLER_INVALID_VALUE_WITHOUT_VALUE(CHAPPASSWORD);
						LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(ErrorUtil.getMessage(chapMsg, info.getRestQuery().getContext()));
						logger.put(METHOD_NAME, msg);
						throw new RestException(400, msg);
					}
				}
			}
		} else if (HTTP_METHOD_POST.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
			// VirtualStorageサポートしてない場合のValidating
			if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
				// POST has no body checks; only the storage model is tested.
				LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(), info.getRestQuery().getContext().getOriginalHttpMethod(), info.getRestQuery().getStorage().getDevId());
				throw new RestException(404, msg);
			}
		} else if ("GET".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
			// GET checks, including the same storage model test, are in ChapUserValidatorUtil.
			ChapUserValidatorUtil.validateGET(info);
		} else if (HTTP_METHOD_DELETE.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())){
			// VirtualStorageサポートしてない場合のValidating
			if (StorageModelUtil.checkIsX700Storage(info.getRestQuery().getStorage().getModel())) {
				// DELETE, like POST, checks only the storage model.
				LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(info.getRestQuery().getRequestData().getContext().getUriInfo().getPath().toString(), info.getRestQuery().getContext().getOriginalHttpMethod(), info.getRestQuery().getStorage().getDevId());
				throw new RestException(404, msg);
			}
		}
	}
}
