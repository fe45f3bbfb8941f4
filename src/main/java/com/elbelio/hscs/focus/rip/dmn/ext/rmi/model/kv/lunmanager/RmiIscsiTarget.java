package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.BitSet;

/**
 * iSCSI target information.<br>
 * <em>data/actionresult/iScsiPorts[n]/iScsiTargets[n]</em>
 */
public class RmiIscsiTarget extends RmiKeyValueCommon {
    private static final String KEY_ID = "Id";
    private static final String KEY_NAME = "Name";
    private static final String KEY_ALIAS = "Alias";
    private static final String KEY_HOST_MODE_ID = "HostModeId";
    private static final String KEY_HOST_MODE_OPTION = "HostModeOption";
    private static final String KEY_LOGIN_STATUS = "LoginStatus";
    private static final String KEY_USER_AUTH_SWITCH = "UserAuthSwitch";
    private static final String KEY_AUTH_MODE = "AuthMode";
    private static final String KEY_USER_ID = "UserId";

    /**
     * iSCSI Target ID.
     * @return iSCSI Target ID.
     */
    public int getId() {
        // Unboxing cast: a missing key gives a NullPointerException, and a non-Integer value gives
        // a ClassCastException.
        return (int) data.get(KEY_ID);
    }

    /**
     * iSCSI Target ID.
     * @param id iSCSI Target ID.
     */
    public void setId(int id) {
        data.put(KEY_ID, id);
    }

    /**
     * Nickname of name.
     * @return Nickname of name.
     */
    public String getName() {
        return (String) data.get(KEY_NAME);
    }

    /**
     * Nickname of name.
     * @param name Nickname of name.
     */
    public void setName(String name) {
        data.put(KEY_NAME, name);
    }

    /**
     * iSCSI Target alias.
     * @return iSCSI Target alias.
     */
    public String getAlias() {
        return (String) data.get(KEY_ALIAS);
    }

    /**
     * iSCSI Target alias.
     * @param iscsiAlias iSCSI Target alias.
     */
    public void setAlias(String iscsiAlias) {
        data.put(KEY_ALIAS, iscsiAlias);
    }

    /**
     * Host Mode.
     * @return Host Mode.<br>
     * <em>0x00: Linux / IRIX mode</em><br>
     * <em>0x01-0x0f: Reserved</em><br>
     * <em>0x21: VMWare mode</em><br>
     * <em>0x2C: NetWare mode</em><br>
     * <em>0x30: Solaris mode</em><br>
     * <em>0x31-0x34: Reserved</em><br>
     * <em>0x40: HP-UX mode</em><br>
     * <em>0x41-0x4B: Reserved</em><br>
     * <em>0x4C: Unknown mode</em><br>
     * <em>0x4D: No setting of enabling HostMode</em><br>
     * <em>0x4E: Mode903d</em><br>
     * <em>0x50: VMWareTPG mode</em><br>
     * <em>0x51-0x5F: Reserved</em>
     */
    public int getHostModeId() {
        // Unboxing cast: a missing key throws. The documented codes are hexadecimal, so 0x21
        // arrives as the int 33.
        return (int) data.get(KEY_HOST_MODE_ID);
    }

    /**
     * Host Mode.
     * @param hostModeId Host Mode.<br>
     * <em>0x00: Linux / IRIX mode</em><br>
     * <em>0x01-0x0f: Reserved</em><br>
     * <em>0x21: VMWare mode</em><br>
     * <em>0x2C: NetWare mode</em><br>
     * <em>0x30: Solaris mode</em><br>
     * <em>0x31-0x34: Reserved</em><br>
     * <em>0x40: HP-UX mode</em><br>
     * <em>0x41-0x4B: Reserved</em><br>
     * <em>0x4C: Unknown mode</em><br>
     * <em>0x4D: No setting of enabling HostMode</em><br>
     * <em>0x4E: Mode903d</em><br>
     * <em>0x50: VMWareTPG mode</em><br>
     * <em>0x51-0x5F: Reserved</em>
     */
    public void setHostModeId(int hostModeId) {
        data.put(KEY_HOST_MODE_ID, hostModeId);
    }

    /**
     * Host Mode Option.
     * @return Host Mode Option.<br>
     * <em>Value of HostModeOption</em><br>
     * <em>Value of HostModeOption</em><br>
     * Figures corresponding to the flag are manipulated with bit operation for use.<br>
     * For the flag details <br>
     * <em>SN1840-100257A VSP Gx00 models/VSP Fx00 models Command Control Interface (CCI)</em><br>
     * <em>Reference Guide ANNEX D.2 Host mode and host mode options</em>
     */
    public BitSet getHostModeOption() {
        // The value must already be a BitSet in the map; no conversion from a number or string
        // happens here, and a missing key returns null.
        return (BitSet) data.get(KEY_HOST_MODE_OPTION);
    }

    /**
     * Host Mode Option.
     * @param hostModeOption Host Mode Option.<br>
     * <em>Value of HostModeOption</em><br>
     * <em>Value of HostModeOption</em><br>
     * Figures corresponding to the flag are manipulated with bit operation for use.<br>
     * For the flag details <br>
     * <em>SN1840-100257A VSP Gx00 models/VSP Fx00 models Command Control Interface (CCI)</em><br>
     * <em>Reference Guide ANNEX D.2 Host mode and host mode options</em>
     */
    public void setHostModeOption(BitSet hostModeOption) {
        // Stores the caller's BitSet itself, so later bit changes on it show through the getter.
        data.put(KEY_HOST_MODE_OPTION, hostModeOption);
    }

    /**
     * Login status.
     * @return Login status.<br>
     * <ul>
     * <li>false: Access can be made (LUN/LU can be viewed) without authentication.</li>
     * <li>true: Access cannot be made without authentication.<br>
     * When a remote iSCSI name or nickname is set for the host of this iSCSI target,
     * the status becomes Logged in even without authentication.</li>
     * </ul>
     */
    public boolean getLoginStatus() {
        // Unboxing cast: a missing key gives a NullPointerException rather than false.
        return (boolean) data.get(KEY_LOGIN_STATUS);
    }

    /**
     * Login status.
     * @param loginStatus Login status.<br>
     * <ul>
     * <li>false is specified: Access can be made (LUN/LU can be viewed) without authentication.</li>
     * <li>true is specified: Access cannot be made without authentication.<br>
     * When a remote iSCSI name or nickname is set for the host of this iSCSI target,
     * the status becomes Logged in even without authentication.</li>
     * </ul>
     */
    public void setLoginStatus(boolean loginStatus) {
        data.put(KEY_LOGIN_STATUS, loginStatus);
    }

    /**
     * Authentication.<br>
     * @return Authentication.<br>
     * <ul>
     * <li>If 0 is returned, all the iSCSI targets are authenticated.</li>
     * <li>If 1 is returned, only the iSCSI target that uses a user ID is authenticated.
     * <em>If only the user authentication is applied, and the same user ID is registered for multiple
     * iSCSI targets, access (LUN/LU reference) can be made from another host without authentication,
     * using Discovery.</em></li>
     * <li>If 2 is returned, only the iSCSI target that uses a user ID and other iSCSI targets to which
     * iSCSI names or nicknames of these targets are set are authenticated.
     * <em>If only the user authentication is applied, and the same user ID is registered for multiple
     * iSCSI targets, a host other than the one registered for iSCSI names or nicknames can access Discovery.</em></li>
     * </ul>
     */
    public int getUserAuthSwitch() {
        // Unboxing cast: a missing key throws. Only 0, 1 and 2 are documented; the value is not
        // range-checked here.
        return (int) data.get(KEY_USER_AUTH_SWITCH);
    }

    /**
     * Authentication.
     * @param userAuthSwitch Authentication.<br>
     * <ul>
     * <li>If 0 is returned, all the iSCSI targets are authenticated.</li>
     * <li>If 1 is returned, only the iSCSI target that uses a user ID is authenticated.
     * <em>If only the user authentication is applied, and the same user ID is registered for multiple
     * iSCSI targets, access (LUN/LU reference) can be made from another host without authentication,
     * using Discovery.</em></li>
     * <li>If 2 is returned, only the iSCSI target that uses a user ID and other iSCSI targets to which
     * iSCSI names or nicknames of these targets are set are authenticated.
     * <em>If only the user authentication is applied, and the same user ID is registered for multiple
     * iSCSI targets, a host other than the one registered for iSCSI names or nicknames can access Discovery.</em></li>
     * </ul>
     */
    public void setUserAuthSwitch(int userAuthSwitch) {
        // Any int is stored as given; values outside 0 to 2 are not rejected.
        data.put(KEY_USER_AUTH_SWITCH, userAuthSwitch);
    }

    /**
     * Authentication method.
     * @return Authentication method.<br>
     * <ul>
     * <li>If 0 is returned, only CHAP is authenticated.</li>
     * <li>If 1 is returned, only NONE is authenticated.</li>
     * <li>If 2 is returned, CHAP and NONE are authenticated.</li>
     * </ul>
     */
    public int getAuthMode() {
        // Unboxing cast: a missing key throws. Documented values are 0 to 2 and are not validated.
        return (int) data.get(KEY_AUTH_MODE);
    }

    /**
     * Authentication method.
     * @param authMode Authentication method.<br>
     * <ul>
     * <li>0 is specified: only CHAP is authenticated.</li>
     * <li>1 is specified: only NONE is authenticated.</li>
     * <li>2 is specified: CHAP and NONE are authenticated.</li>
     * </ul>
     */
    public void setAuthMode(int authMode) {
        data.put(KEY_AUTH_MODE, authMode);
    }

    /**
     * User ID of a corresponding username among the user IDs registered for this iSCSI target.
     * @return User ID of a corresponding username among the user IDs registered for this iSCSI target.<br>
     * <em>Username of user ID cannot contain whitespace characters (SP, TAB, CR).</em><br>
     * <em>Up to 32 characters</em>
     */
    public String getUserId() {
        // Returns null when the key is absent; the documented 32-character, no-whitespace limit is
        // not enforced here.
        return (String) data.get(KEY_USER_ID);
    }

    /**
     * User ID of a corresponding username among the user IDs registered for this iSCSI target.
     * @param userId User ID of a corresponding username among the user IDs registered for this iSCSI target.<br>
     * <em>Username of user ID cannot contain whitespace characters (SP, TAB, CR).</em><br>
     * <em>Up to 32 characters</em>
     */
    public void setUserId(String userId) {
        // The length and whitespace limits are not checked before storing.
        data.put(KEY_USER_ID, userId);
    }
}
