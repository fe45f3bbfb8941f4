/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.util.Date;

/**
 * Current time of the service processor together with the time zone it runs in. It is itself a
 * Date (the instant), so the remote getServerTime call can hand it out as one.
 */
public class Robj_interface_ServerDate extends Date {
	private static final long serialVersionUID = 1L;

	/** Time zone ID of the service processor, e.g. "Asia/Tokyo". */
	protected String timeZoneID;

	public Robj_interface_ServerDate(long time, String timeZoneID) {
		super(time);
		this.timeZoneID = timeZoneID;
	}

	public String getTimeZoneID() {
		return timeZoneID;
	}

	/**
	 * @return the instant as a plain Date
	 */
	public Date toDate() {
		return new Date(getTime());
	}
}
