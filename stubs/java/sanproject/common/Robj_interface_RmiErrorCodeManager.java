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
 * Maps the service processor's internal error codes (first element, second element) to the
 * published error codes.
 */
public class Robj_interface_RmiErrorCodeManager implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Value returned for an error code that has no published code. */
	private static final int NOT_PUBLISHED = -1;

	/** Published codes by internal error code, see {@link #key(int, int)}. */
	protected Map<Long, Integer> publishedErrorCode = new HashMap<Long, Integer>();

	/**
	 * @return the published error code, or {@link #NOT_PUBLISHED} when the code has none
	 */
	public int getPublishedErrorCode(int errCode1, int errCode2) {
		Integer code = publishedErrorCode.get(key(errCode1, errCode2));
		return (code == null) ? NOT_PUBLISHED : code.intValue();
	}

	/** Both elements of an error code packed into one table key. */
	protected static Long key(int errCode1, int errCode2) {
		return Long.valueOf(((long) errCode1 << 32) | (errCode2 & 0xffffffffL));
	}
}
