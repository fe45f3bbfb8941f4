/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.sn2.sdl.com;

/**
 * Failure of the storage device list: an error code, the message and a sub message that tells
 * what to do about it.
 */
public class SJsdlException extends Exception {
	private static final long serialVersionUID = 1L;

	private final String code;
	private final String subMessage;

	public SJsdlException(String code, String message, String subMessage, Throwable cause) {
		super(message, cause);
		this.code = code;
		this.subMessage = subMessage;
	}

	public String getCode() {
		return code;
	}

	public String getSubMessage() {
		return subMessage;
	}
}
