/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Table of the published messages for the service processor's error codes, in English and in
 * Japanese. An error code is the pair (first element, second element).
 */
public class Robj_interface_RmiErrorChange implements Serializable {
	private static final long serialVersionUID = 1L;

	/** English messages by error code, see {@link #key(int, int)}. */
	protected Map<Long, String> errorMsgEn = new HashMap<Long, String>();
	/** Japanese messages by error code, see {@link #key(int, int)}. */
	protected Map<Long, String> errorMsgJa = new HashMap<Long, String>();

	/**
	 * @return the English message of the error code, or null when the table has none
	 */
	public String getErrorMsgEn(int errCode1, int errCode2) {
		return errorMsgEn.get(key(errCode1, errCode2));
	}

	/**
	 * @return the Japanese message of the error code, or null when the table has none
	 */
	public String getErrorMsgJa(int errCode1, int errCode2) {
		return errorMsgJa.get(key(errCode1, errCode2));
	}

	/** Both elements of an error code packed into one table key. */
	protected static Long key(int errCode1, int errCode2) {
		return Long.valueOf(((long) errCode1 << 32) | (errCode2 & 0xffffffffL));
	}
}
