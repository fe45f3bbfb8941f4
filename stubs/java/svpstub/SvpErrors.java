/*
 * Stand-in for the storage's service processor (SVP), a device this machine lacks: a small RMI
 * server that answers the program's RMI calls from a model of one storage array. Not the device's
 * own code; see stubs/svp/ for its seed file.
 */
package svpstub;

import sanproject.serverux.data.GetRmiException;
import sanproject.serverux.data.SANRmiException;
import sanproject.serverux.data.SetRmiException;

/**
 * The error codes (first element, second element) the stand-in answers with. A call it does not
 * serve always fails with {@link #NOT_SERVED_CODE}-{@link #NOT_SERVED_DATA}, in the exception type
 * the remote method declares.
 */
final class SvpErrors {

	/** Login refused: unknown user, wrong password or disabled account (the code's 1-5014). */
	static final int AUTH_FAILED_CODE = 1;
	static final int AUTH_FAILED_DATA = 5014;

	/** The storage or a resource group is locked by another session (the code's 2-9000). */
	static final int LOCKED_CODE = 2;
	static final int LOCKED_DATA = 9000;

	/** The vendor ID sent at login is not one the array accepts. */
	static final int VENDOR_REFUSED_CODE = 1;
	static final int VENDOR_REFUSED_DATA = 9998;

	/** The call (or the class ID / gate it names) is not served by the stand-in. */
	static final int NOT_SERVED_CODE = 1;
	static final int NOT_SERVED_DATA = 9999;

	private SvpErrors() {
	}

	static SANRmiException authFailed() {
		return new SANRmiException(AUTH_FAILED_CODE, AUTH_FAILED_DATA, "The user ID or password is incorrect.",
				"The user ID or password is incorrect.");
	}

	static SANRmiException vendorRefused(int vendorId) {
		return new SANRmiException(VENDOR_REFUSED_CODE, VENDOR_REFUSED_DATA,
				"The vendor ID " + vendorId + " is not accepted by this storage system.",
				"The vendor ID " + vendorId + " is not accepted by this storage system.");
	}

	static GetRmiException locked() {
		return new GetRmiException(LOCKED_CODE, LOCKED_DATA, "The storage system is locked by another session.",
				"The storage system is locked by another session.");
	}

	static SetRmiException lockedSet() {
		return new SetRmiException(LOCKED_CODE, LOCKED_DATA, "The storage system is locked by another session.",
				"The storage system is locked by another session.");
	}

	static SANRmiException notServed(String what) {
		return new SANRmiException(NOT_SERVED_CODE, NOT_SERVED_DATA, message(what), message(what));
	}

	static GetRmiException notServedGet(String what) {
		return new GetRmiException(NOT_SERVED_CODE, NOT_SERVED_DATA, message(what), message(what));
	}

	static SetRmiException notServedSet(String what) {
		return new SetRmiException(NOT_SERVED_CODE, NOT_SERVED_DATA, message(what), message(what));
	}

	private static String message(String what) {
		return what + " is not served by the service processor stand-in.";
	}
}
