/*
 * Maps storage error codes, each a part code plus error number pair, to a log message and a status
 * code, and builds RestExceptions from JSON invocation failures. Lookups scan the constants in
 * declaration order and return the first match, logging a warning and returning null for an
 * unknown pair. The of and resolve overloads unwrap an exception to its error info and that to its
 * pair, passing null through at each step. toRestException layers pre-check errors, a
 * vendor-specific message and the dictionary entry over a generic fallback.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.common.IStorageError;
import com.elbelio.hscs.focus.rip.dmn.ext.common.IStorageErrorCode;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.PreCheckErrAware;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

/**
 * This enum defines resolvers from IStorageErrorCode to LogMsg.
 */
public enum JsonErrorMessageDictionary implements IStorageErrorCode {

	/**
	 * Constants given only two arguments get a generic message built from the code, e.g.
	 * "36162-204100", and status 500; four-argument constants supply their own message and a
	 * status such as 400, 412 or 503.
	 */
	REST_ENC_INVALID_PARAM(36162, 204100),
	REST_ENC_FUNC_BIT_INVALID(36162, 204101, RipMessage.get().REST_ENC_UNSUPPORTED_FIRMWARE(), 412),
	REST_ENC_POLICY_IN_TRANSITION(36162, 204102, RipMessage.get().REST_ENC_SETTING_NOT_INITIAL_STATE(), 400),
	REST_ENC_CANNOT_SET_UNSUPPORTED_POLICY(36162, 204103, RipMessage.get().REST_ENC_CANNOT_SET_UNSUPPORTED_POLICY(), 400),
	REST_ENC_CANNOT_SET_SAME_POLICY(36162, 204104, RipMessage.get().REST_ENC_SETTINGS_SAME_POLICY(), 400),
	REST_ENC_FAILED_POLICY_INVERSION(36162, 204105),
	REST_ENC_SETTING_UNCONFIGURED(36162, 204106, RipMessage.get().REST_ENC_SETTINGS_UNCONFIGURED(), 400),
	REST_ENC_DOWNLOAD_KEY_FILES_FAILED(36162, 204107),
	REST_ENC_CREATE_FILE_FAILED(36162, 204108),
	REST_ENC_UPLOAD_KEY_FILE_FAILED(36162, 204109),
	REST_ENC_DELETE_OR_CREATE_KEYS_INVALID_AMOUNT(36162, 204110),
	REST_ENC_TIMEOUT_IN_GUM(36162, 204111, RipMessage.get().COMMON_STORAGE_BUSY_ERROR(), 503),
	REST_ENC_SETTING_INTERNAL_ERROR(36162, 204112),
	REST_ENC_SETTING_OPERATION_IN_PROGRESS(36162, 204113, RipMessage.get().REST_ENC_SETTING_IN_PROGRESS(), 503),
	REST_ENC_IN_UNSUPPORTED_CONFIGURATION(36162, 204114),

	REST_ENC_NO_KEK_DYNAMIC(36162, 204900),
	REST_ENC_ENCRYPTION_DECRYPTION_FAILED(36162, 204901),
	REST_ENC_FAILED_TO_FM_WRITE(36162, 204902),
	REST_ENC_INVALID_PASSWORD_LENGTH(36162, 204903, RipMessage.get().REST_ENC_INVALID_PASSWORD_LENGTH(), 400),
	REST_ENC_INVALID_PASSWORD_TO_RESTORE(36162, 204904, RipMessage.get().REST_ENC_INVALID_PASSWORD_TO_RESTORE(), 400),
	REST_ENC_FAILED_TO_DERIVE_PROTECTED_KEYS(36162, 204905),
	REST_ENC_LOGICAL_ERROR_ON_BACKUP_RESTORE(36162, 204906),


	REST_ENC_DKC_ERROR_GMF_204907(36162, 204907),
	REST_ENC_DKC_ERROR_GMF_204908(36162, 204908),
	REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE(36162, 204909, RipMessage.get().REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE(), 400),
	REST_ENC_BACKUP_FILE_EXPIRED(36162, 204910, RipMessage.get().REST_ENC_BACKUP_FILE_EXPIRED(), 400),
	REST_ENC_PARAMETER_ERROR_ON_CREATING_DEK(36162, 204911),
	REST_ENC_EXCEED_KEY_COUNT_LIMIT(36162, 204912, RipMessage.get().REST_ENC_EXCEED_KEY_COUNT_LIMIT(), 400),
	REST_ENC_DKC_ERROR_DELETE_OR_CREATE_KEYS(36162, 204913),
	REST_ENC_PARAMETER_ERROR(36162, 204914),
	REST_ENC_LOCK_TOV_GMF_204915(36162, 204915),
	REST_ENC_ILLEGAL_POLICY_NUMBER(36162, 204916),
	REST_ENC_KEY_NUMBER_OUT_OF_VALID_RANGE(36162, 204917),
	REST_ENC_DKC_ERROR_GMF_204918(36162, 204918),
	REST_ENC_DKC_ERROR_GMF_204919(36162, 204919),
	REST_ENC_DKC_PARTIALLY_BLOCKED(36162, 204920),
	REST_ENC_FREE_KEY_SHORTAGE_GMF(36162, 204921),
	REST_ENC_DKC_PARTIALLY_BLOCKED_2(36162, 204922),
	REST_ENC_FREE_KEY_SHORTAGE(36162, 204923, RipMessage.get().REST_ENC_FREE_KEY_SHORTAGE(), 400),
	REST_ENC_LOCK_TOV_GMF_204924(36162, 204924),
	REST_ENC_LOCK_TOV_GMF_204955(36162, 204955),

	REST_ENC_INVALID_LICENSE(36162, 204880, RipMessage.get().REST_INVALID_LICENSE(), 400),
	REST_ENC_NOT_ENCRYPTION_DKB(36162, 204881, RipMessage.get().REST_ENC_DKB_NOT_ENCRYPTED(), 400),
	REST_ENC_PARTIALLY_BLOCKADE(36162, 204882),
	REST_ENC_CANNOT_DELETE_KEYS(36162, 204883),
	/**
	 * Several constants, such as this one and REST_ENC_SETTING_UNCONFIGURED, share one message
	 * under different error numbers, so a message alone does not identify the code.
	 */
	REST_ENC_BACKUP_SETTING_UNCONFIGURED_2(36162, 204884, RipMessage.get().REST_ENC_SETTINGS_UNCONFIGURED(), 400),
	REST_ENC_FREE_KEY_SHORTAGE_RCF(36162, 204885, RipMessage.get().REST_ENC_EXCEED_KEY_COUNT_LIMIT(), 400),
	REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE(36162, 204886, RipMessage.get().REST_ENC_VOLUMES_ON_ENCRYPTION_PG_ONLINE(), 400),
	REST_ENC_SETTING_INCOMPLETE(36162, 204887, RipMessage.get().REST_ENC_SETTING_INCOMPLETE(), 400),
	REST_ENC_SETTING_CFM_BLOCKADE(36162, 204888, RipMessage.get().REST_ENC_CFM_BLOCKED(), 500),

	/**
	 * Upload and download entries use their own part code; because lookup compares both fields, an
	 * error number only matches together with its part code.
	 */
	REST_UPLOAD_CGI_INVALID_FILE_DATA(30761, 203001),
	REST_UPLOAD_CGI_RETRIEVE_BOUNDARIES_FAILED(30761, 203002),
	REST_UPLOAD_CGI_PARAMETER_INVALID(30761, 207003, RipMessage.get().REST_ENC_PARAMETER_ERROR(), 400),
	REST_UPLOAD_CGI_RETRIEVE_SESSION_ID_FAILED(30761, 205004),
	REST_UPLOAD_CGI_RETRIEVE_FILE_NAME_FAILED(30761, 207005),
	REST_UPLOAD_CGI_FILE_OPEN_FAILED(30761, 204006),
	REST_UPLOAD_CGI_FILE_UPLOAD_FAILED(30761, 204007),

	REST_DOWNLOAD_CGI_INVALID_FILE_DATA(30761, 207001),
	REST_DOWNLOAD_CGI_RETRIEVE_SESSION_ID_FAILED(30761, 205002),
	REST_DOWNLOAD_CGI_INVALID_FILE_TYPE(20761, 207003),
	REST_DOWNLOAD_CGI_FILE_OPEN_FAILED(30761, 204004),
	REST_DOWNLOAD_CGI_FILE_DOWNLOAD_FAILED(30761, 204005),
	REST_DOWNLOAD_CGI_RETRIEVE_FILE_NAME_FAILED(30761, 204010);

	/**
	 * Used only by the pair lookup, to report codes that match no constant.
	 */
	private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(JsonErrorMessageDictionary.class);

	private final int partCode;
	private final int errorNumber;
	private final LogMsg msg;
	private final int statusCode;

	/**
	 * Delegates to the full constructor with the generic coded message and status 500; the message
	 * helper has to be static because it runs inside the explicit constructor call.
	 */
	private JsonErrorMessageDictionary(final int partCode, final int errorNumber) {
		this(partCode, errorNumber, getDefaultMessage(partCode, errorNumber), 500);
	}

	private JsonErrorMessageDictionary(final int partCode, final int errorNumber, LogMsg msg, int statusCode) {
		// Every constant, including those built through the two-argument constructor, is asserted
		// to carry a non-null message.
		Assert.check(msg != null);
		this.partCode = partCode;
		this.errorNumber = errorNumber;
		this.msg = msg;
		this.statusCode = statusCode;
	}

	/**
	 * A null exception yields null; otherwise the lookup goes through the IStorageError overload
	 * using the exception's error info.
	 */
	public static JsonErrorMessageDictionary of(final JsonInvocationException e) {
		return e == null ? null : of(e.getErrorInfo());
	}

	public static JsonErrorMessageDictionary of(final IStorageError error) {
		return error == null ? null : of(error.getPartCode(), error.getErrorNumber());
	}

	public static JsonErrorMessageDictionary of(final int partCode, final int errorNumber) {
		// This is a linear scan over a fresh values() array on each call; no two constants share a
		// pair, so at most one can match.
		for (final JsonErrorMessageDictionary target : JsonErrorMessageDictionary.values()) {
			if (target.partCode == partCode && target.errorNumber == errorNumber) {
				return target;
			}
		}
		// An unknown pair such as 36162-999999 is logged in decimal as a maintenance warning, and
		// null is returned, so callers must handle null.
		final LogMsg errorCodeUnknown = RipMessage.get().TRACE_MAINTENANCE_WARN("Unknown code was passed (in decimal): '"
				+ partCode + "-" + errorNumber + "'. Returning null.");
		LOGGER.put("of", errorCodeUnknown);
		return null;
	}

	public static LogMsg resolve(final JsonInvocationException e) {
		return e == null ? null : resolve(e.getErrorInfo());
	}

	public static LogMsg resolve(final IStorageError error) {
		return error == null ? null : resolve(error.getPartCode(), error.getErrorNumber());
	}

	/**
	 * Returns the constant's message, or null when the pair is unknown, whereas toRestException
	 * falls back to a generic message.
	 */
	public static LogMsg resolve(final int partCode, final int errorNumber) {
		final JsonErrorMessageDictionary found = of(partCode, errorNumber);
		return found == null ? null : found.getDefinedLogMsg();
	}

	public static RestException toRestException(final JsonInvocationException e, VendorType vendorType) {
		Assert.check(e != null, "input JsonInvocationException must not be null.");
		// Pre-check errors are examined first and take precedence: when one is present, the
		// exception built by the extractor supplies the status and message, and the dictionary is
		// not consulted.
		final PreCheckErrExtractor extractor = new PreCheckErrExtractor(e);
		final PreCheckErrAware awareness = extractor.resolvePreCheckErrAwareness();
		if (awareness.hasPreCheckErr()) {
			final JsonInvocationException pce = extractor.convertToException();
			return new RestException(pce.getStatusCode(), pce.getMsg(), pce);
		}

		final JsonErrorMessageDictionary found = of(e);
		// The unsupported-configuration code gets a message carrying the vendor's StorageNavigator
		// replacement word; with a null vendorType it falls through to its dictionary entry, the
		// generic coded message with status 500.
		if ((found == REST_ENC_IN_UNSUPPORTED_CONFIGURATION) && vendorType != null) {
			return new RestException(RipMessage.get().REST_ENC_UNSUPPORTED_CONFIG(
					ReplacementWordsUtil.getReplacementWord(ReplacementKey.StorageNavigator, vendorType)), e);
		}
		if (found != null) {
			return new RestException(found.getStatusCode(), found.getDefinedLogMsg(), e);
		}
		// Unknown codes keep the exception's own message, or the generic internal-error message if
		// it has none; no status code is passed in this branch.
		return new RestException(e.getMsg() == null ? getDefaultMessage() : e.getMsg(), e);
	}

	@Override
	public int getPartCode() {
		return partCode;
	}

	@Override
	public int getErrorNumber() {
		return errorNumber;
	}

	public LogMsg getDefinedLogMsg() {
		return msg;
	}

	public int getStatusCode() {
		return statusCode;
	}

	private static LogMsg getDefaultMessage() {
		return RipMessage.get().DMN_EXT_STORAGE_INTERNAL_ERROR();
	}

	/**
	 * Formats the pair as "partCode-errorNumber", e.g. 36162 and 204107 give "36162-204107".
	 */
	private static LogMsg getDefaultMessage(final int partCode, final int errorNumber) {
		return RipMessage.get().DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE(partCode + "-" + errorNumber);
	}

}
