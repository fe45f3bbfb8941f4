/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.sn2.com;

/**
 * Failure of a common utility of the library, e.g. data that cannot be decrypted.
 */
public class SJcException extends Exception {
	private static final long serialVersionUID = 1L;

	public SJcException(String message, Throwable cause) {
		super(message, cause);
	}
}
