package com.elbelio.hscs.focus.rip.fw.rest.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestErrorUtil;

import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Error body of a REST response: where the error came from, the message parts, optional remote
 * error codes and the detail code.
 */
@XmlRootElement
public class RestError extends ModelBase {
	/** errorCode key of the first SSB code of RAID Manager. */
	private static final String KEY_SSB1 = "SSB1";
	/** errorCode key of the second SSB code of RAID Manager. */
	private static final String KEY_SSB2 = "SSB2";
	/** errorCode key of the single error code of RAID Manager. */
	private static final String KEY_ERROR_CODE = "errorCode";
	/** errorCode key of the first RMI error code. */
	private static final String KEY_ERR_CODE1 = "errCode1";
	/** errorCode key of the second RMI error code. */
	private static final String KEY_ERR_CODE2 = "errCode2";

	private String errorSource;
	/** Message ID with its type, for example "KART40001-E". */
	private String messageId;
	private String message;
	private String cause;
	private String solution;
	private String solutionType;
	/**
	 * generateDetailCode reads only the KEY_ constant entries. Other keys are carried but ignored
	 * there.
	 */
	private Map<String, String> errorCode;
	private String detailCode;

	public String getErrorSource() {
		return errorSource;
	}

	public void setErrorSource(String errorSource) {
		this.errorSource = errorSource;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}

	public String getSolution() {
		return solution;
	}

	public void setSolution(String solution) {
		this.solution = solution;
	}

	public String getSolutionType() {
		return solutionType;
	}

	public void setSolutionType(String solutionType) {
		this.solutionType = solutionType;
	}

	public Map<String, String> getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(Map<String, String> errorCode) {
		this.errorCode = errorCode;
	}

	public String getDetailCode() {
		return detailCode;
	}

	public void setDetailCode(String detailCode) {
		this.detailCode = detailCode;
	}

	/**
	 * Generates the detail code from this error's contents and sets it.
	 */
	public void generateAndSetDetailCode() {
		// This overwrites any detail code set before. It reads messageId and errorCode, so call it
		// after setting them.
		this.detailCode = generateDetailCode(this);
	}

	/**
	 * Generates a detail code from the message ID and the error codes of the error, in the form
	 * "MessageID-type[-code]", where MessageID is the message ID from its fifth character followed
	 * by the message type. For example "KART40001-E" gives "40001E-0"; with SSB1 "2E10" and SSB2
	 * "1234" it gives "40001E-2-2E10-1234", with only errorCode "ABC" "40001E-3-ABC", and with RMI
	 * codes 12 and 345 "40001E-5-00012-000345". An error without a usable message ID gives
	 * {@link RestErrorUtil#UNEXP_DTCODE}.
	 *
	 * @param error the error
	 * @return the detail code
	 */
	public static String generateDetailCode(RestError error) {
		String messageIdAndType = error.getMessageId();
		if (messageIdAndType == null) {
			return RestErrorUtil.UNEXP_DTCODE;
		}
		// The type follows the last "-"; without a "-" the whole text is the message ID.
		int typeIndex = messageIdAndType.lastIndexOf('-');
		String messageId = (typeIndex < 0) ? messageIdAndType : messageIdAndType.substring(0, typeIndex);
		// Without a "-" the type is empty. For example, "KART40001" gives "40001-0".
		String messageType = (typeIndex < 0) ? "" : messageIdAndType.substring(typeIndex + 1);
		// The first four characters are dropped. A shorter ID would make substring(4) throw, so it
		// gives UNEXP_DTCODE instead. Exactly four characters, as in "KART-E", gives "E-0".
		if (messageId.length() < 4) {
			return RestErrorUtil.UNEXP_DTCODE;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(messageId.substring(4)).append(messageType).append("-");

		Map<String, String> codes = error.getErrorCode();
		if (codes == null) {
			sb.append(RestErrorUtil.TYPE_NONE);
		} else if (codes.get(KEY_SSB1) != null && codes.get(KEY_SSB2) != null) {
			sb.append(RestErrorUtil.TYPE_RMSSB).append("-").append(codes.get(KEY_SSB1)).append("-")
					.append(codes.get(KEY_SSB2));
		} else if (codes.get(KEY_ERROR_CODE) != null) {
			sb.append(RestErrorUtil.TYPE_RMERR).append("-").append(codes.get(KEY_ERROR_CODE));
		} else if (codes.get(KEY_ERR_CODE1) != null && codes.get(KEY_ERR_CODE2) != null) {
			// Both codes must be decimal integers, or parseInt throws NumberFormatException.
			// Padding only widens: 12 gives "00012", while 1234567 stays as it is.
			sb.append(RestErrorUtil.TYPE_RMI).append("-")
					.append(String.format("%05d", Integer.parseInt(codes.get(KEY_ERR_CODE1)))).append("-")
					.append(String.format("%06d", Integer.parseInt(codes.get(KEY_ERR_CODE2))));
		} else {
			sb.append(RestErrorUtil.TYPE_NONE);
		}
		return sb.toString();
	}
}
