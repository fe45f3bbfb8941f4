/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.sn2.sdl.com.data;

/**
 * One storage system of the storage device list: its unit ID and the ID of the user the list
 * signs in with.
 */
public class SJsdlUnitData {

	private final String unitID;
	private final String userID;

	public SJsdlUnitData(String unitID, String userID) {
		this.unitID = unitID;
		this.userID = userID;
	}

	public String getUnitID() {
		return unitID;
	}

	public String getUserID() {
		return userID;
	}
}
