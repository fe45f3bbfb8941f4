package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.common.IStorageErrorCode;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUnknownPreCheckErrException;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Error codes for pre-check parts of storage operations.
 */
public enum PreCheckErr implements IStorageErrorCode {
	/**
	 * Each constant pairs a part code and an error number, the two halves of a
	 * "partCode-errorNumber" code, and the pair must be unique because of() returns the first
	 * match. Constants built with three arguments carry status 400 and their own message. The rest
	 * default to 500 and the generic message that embeds the code.
	 */
	ENC_INVALID_PASSWORD_TO_RESTORE     (0x8D42, 0x100BF, 400) {
		@Override
		public LogMsg getLogMsg() {
			return RipMessage.get().REST_ENC_INVALID_PASSWORD_TO_RESTORE();
		}
	},
	ENC_DKC_INTERNAL_ERROR              (0x8D42, 0x10C99), // 500 Internal Server Error
	ENC_DKC_INTERNAL_LOGICAL_ERROR      (0x8D42, 0x10C73), // 500 Internal Server Error
	ENC_DKC_INTERNAL_PARAMETER_ERROR    (0x8D42, 0x1A644), // 500 Internal Server Error
	ENC_MALFORMED_PASSWORD              (0x8D42, 0x1A645, 400) {
		@Override
		public LogMsg getLogMsg() {
			return RipMessage.get().REST_ENC_MALFORMED_PASSWORD();
		}
	},
	ENC_EXCEED_KEY_COUNT_LIMIT          (0x8D42, 0x1A646, 400) {
		@Override
		public LogMsg getLogMsg() {
			return RipMessage.get().REST_ENC_EXCEED_KEY_COUNT_LIMIT();
		}
	},
	ENC_FREE_KEY_SHORTAGE               (0x8D42, 0x1A648, 400) {
		@Override
		public LogMsg getLogMsg() {
			return RipMessage.get().REST_ENC_FREE_KEY_SHORTAGE();
		}
	},
	ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE (0x8D42, 0x1A649, 400) {
		@Override
		public LogMsg getLogMsg() {
			return RipMessage.get().REST_ENC_BACKUP_FILE_FOR_ANOTHER_STORAGE();
		}
	},
	ENC_DKC_PARTIAL_BLOCKADE            (0x8D42, 0x1A64A), // 500 Internal Server Error
	ENC_DKC_PARTIAL_BLOCKADE_2          (0x8D42, 0x1A64B), // 500 Internal Server Error
	ENC_BACKUP_FILE_EXPIRED             (0x8D42, 0x1A652, 400) {
		@Override
		public LogMsg getLogMsg() {
			return RipMessage.get().REST_ENC_BACKUP_FILE_EXPIRED();
		}
	};

	private final static ICommonLogger LOGGER = CommonLoggerFactory.getLogger(PreCheckErr.class);

	private final int errorNumber;
	private final int partCode;
	private final int statusCode;

	/**
	 * Leaving out the status gives 500.
	 */
	private PreCheckErr(int partCode, int errorNumber) {
		this(partCode, errorNumber, 500);
	}

	private PreCheckErr(int partCode, int errorNumber, int statusCode) {
		this.partCode = partCode;
		this.errorNumber = errorNumber;
		this.statusCode = statusCode;
	}

	/**
	 * Returns an enum constant of {@link PreCheckErr} by specified
	 * part code and error number.
	 * @param partCode Part code in GUM response.
	 * @param errorNumber Error number in GUM response.
	 * @return An enum constant of PreCheckErr determined by part code and error number.
	 * @throws JsonUnknownPreCheckErrException Thrown if unknown PreCheckErr is specified.
	 **/
	public static PreCheckErr of(int partCode, int errorNumber) throws JsonUnknownPreCheckErrException {
		// Lookup is a linear scan over all constants, which stays small here.
		for (PreCheckErr e : PreCheckErr.values()) {
			if (e.partCode == partCode && e.errorNumber == errorNumber) {
				return e;
			}
		}

		// An unknown pair is logged before the exception, so the raw code survives in the trace.
		LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Unknown preCheckErr code was detected: " + partCode + "-" + errorNumber);
		LOGGER.put("of", msg);
		throw new JsonUnknownPreCheckErrException(partCode, errorNumber);
	}

	/**
	 * Returns an enum constant of {@link PreCheckErr} by specified code, which has format of "partCode-ErrorNumber"
	 * @param code A pre-check error code, which has format of "partCode-ErrorNumber".
	 * @return An enum constant of PreCheckErr corresponding to the specified code.
	 * @throws JsonUnknownPreCheckErrException Thrown if unknown PreCheckErr is specified.
	 **/
	public static PreCheckErr of(String code) throws JsonUnknownPreCheckErrException {
		// A null code fails here instead of being passed to tryParse, which would return null for
		// it.
		Assert.check(code!=null, "input parameter 'code' must be specified");

		// A malformed string throws with the raw text, while a well-formed but unknown pair throws
		// from of(int, int) with the parsed numbers.
		int[] actualCode = tryParse(code);
		if (actualCode != null) {
			return PreCheckErr.of(actualCode[0], actualCode[1]);
		} else {
			throw new JsonUnknownPreCheckErrException(code);
		}
	}

	/**
	 * Parses an specified string as "partCode-errorNumber",
	 * and return an integer array containing {partCode, errorNumber}.
	 * If null or malformed string is specified to the argument, this method returns null.
	 * @param code A pre-check error code, which has format of "partCode-errorNumber".
	 * @return If valid string is specified as a parameter,
	 * an integer array containing {partCode, errorNumber} is returned.
	 * Otherwise, null is returned.
	 */
	public static int[] tryParse(String code) {
		if (code == null) {
			return null;
		}

		// Exactly one dash is required, so "1-2-3" and "-5" both fail.
		String[] digit = code.split("-");
		// isDigits accepts decimal digits only, so a hex form such as "8D42" or a sign is
		// rejected. "36162-65727" parses to {36162, 65727}, which matches the first constant. An
		// empty part also fails here.
		if (digit.length != 2 || !NumberUtils.isDigits(digit[0]) || !NumberUtils.isDigits(digit[1])) {
			LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_WARN("Cannot parse malformed preCheckErr value: '" + code + "'. Returning null.");
			LOGGER.put("tryParse", msg);
			return null;
		}

		// Digit strings too long for an int pass the check above and then throw
		// NumberFormatException from parseInt instead of returning null.
		int partCode = Integer.parseInt(digit[0]);
		int errorNumber = Integer.parseInt(digit[1]);
		return new int[] {partCode, errorNumber};
	}

	/**
	* Get a message related to this error code with placeholders bonded with actual values.
	* If no such message is specified, a message representing the unknown error
	* including error codes is returned.
	* @return Error message.
	*/
	public LogMsg getLogMsg () {
		// Default message for constants that do not override it. It embeds the code in decimal,
		// for example "36162-68761".
		return RipMessage.get().DMN_EXT_STORAGE_ERROR_WITH_ERRORCODE(getPartCode() + "-" + getErrorNumber());
	}

	@Override
	public int getErrorNumber() {
		return this.errorNumber;
	}

	@Override
	public int getPartCode() {
		return this.partCode;
	}

	/**
	 * Returns a status code of this error code.
	 * @return HTTP status code.
	 */
	public int getStatusCode() {
		return this.statusCode;
	}

	/**
	 * Carries only the two codes, not the status or the message.
	 */
	public StorageErrorInfo asErrorInfo() {
		return new StorageErrorInfo(this.getPartCode(), this.getErrorNumber());
	}
}
