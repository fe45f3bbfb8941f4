package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

/**
 * iSCSI names information that was registered in the iSCSI target in advance to set Target CHAP.<br>
 * Set to allow access without authentication from a registered Initiator-side host for each Initiator-side host.<br>
 * If only user authentication is applied, and the same user ID is registered for multiple iSCSI targets,
 * access (LUN/LU reference) can be made without authentication.<br>
 * Up to 32 iSCSI names can be registered in an iSCSI target in advance.<br>
 * <em>data/actionresult/iScsiPorts[n]/RemoteiScsiNames[n]</em>
 */
public class RmiRemoteIscsiNames extends RmiKeyValueCommon {
    /**
     * The class documentation states a limit of 32 registered names per target; nothing in this
     * class enforces that count.
     */
    private static final String KEY_NAME = "Name";
    private static final String KEY_NICK_NAME = "NickName";
    private static final String KEY_ISCSI_TARGETS = "iScsiTargets";
    private static final String KEY_USER_ID = "UserId";

    public RmiRemoteIscsiNames() {
        // Nested targets here use the same RmiIscsiTarget model as targets under a port, so all
        // target fields are available, though a given response may fill only some of them.
        genericsTypeMap.put(KEY_ISCSI_TARGETS, RmiIscsiTarget.class);
    }

    /**
     * Name of the host (initiator) that logged into the iSCSI target.
     * @return Name of the host (initiator) that logged into the iSCSI target.<br>
     * <em>If GUI displays, it is roughly displayed with up to 24 characters.</em>
     */
    public String getName() {
        // Returns null when absent. The 24-character figure concerns display only, and the value
        // is not truncated here.
        return (String) data.get(KEY_NAME);
    }

    /**
     * Name of the host (initiator) that logged into the iSCSI target.
     * <em>If GUI displays, it is roughly displayed with up to 24 characters.</em>
     * @param name Name of the host (initiator) that logged into the iSCSI target.<br>
     */
    public void setName(String name) {
        data.put(KEY_NAME, name);
    }

    /**
     * Nickname of an iSCSI name.
     * @return Nickname of an iSCSI name.<br>
     * <em>If iSNS is not used, null is returned.</em>
     */
    public String getNickName() {
        // Null is a normal result: the documentation states it is null when iSNS is not used, so
        // callers must handle it.
        return (String) data.get(KEY_NICK_NAME);
    }

    /**
     * Nickname of an iSCSI name.
     * @param nickName Nickname of an iSCSI name.<br>
     * <em>If iSNS is not used, null is returned.</em>
     */
    public void setNickName(String nickName) {
        // Null is accepted and stored as the absent value.
        data.put(KEY_NICK_NAME, nickName);
    }

    /**
     * Array of iSCSI targets that you will be able to log into using this iSCSI name or nickname.
     * @return Array of iSCSI targets that you will be able to log into using this iSCSI name or nickname.<br>
     * <em>iSCSI name and iSCSI target array to which iSCSI name or nickname is set</em>
     */
    public List<RmiIscsiTarget> getIscsiTargets() {
        // Returns null when the key was never set; the cast is unchecked.
        return (List<RmiIscsiTarget>) data.get(KEY_ISCSI_TARGETS);
    }

    /**
     * Array of iSCSI targets that you will be able to log into using this iSCSI name or nickname.
     * @param iScsiTargets Array of iSCSI targets that you will be able to log into using this iSCSI name or nickname.<br>
     * <em>iSCSI name and iSCSI target array to which iSCSI name or nickname is set</em>
     */
    public void setIscsiTargets(List<RmiIscsiTarget> iScsiTargets) {
        data.put(KEY_ISCSI_TARGETS, iScsiTargets);
    }

    /**
     * User ID of a corresponding username among the user IDs registered for this iSCSI target.
     * @return User ID of a corresponding username among the user IDs registered for this iSCSI target.<br>
     * <em>Set only when using iSNS.</em><br>
     * <em>The string must not contain any whitespace characters (SP, TAB and CR).</em><br>
     * <em>Up to 32 symbols</em>
     */
    public String getUserId() {
        // Set only with iSNS, so null is a normal result. The 32-character and no-whitespace
        // limits are not enforced here.
        return (String) data.get(KEY_USER_ID);
    }

    /**
     * User ID of a corresponding username among the user IDs registered for this iSCSI target.
     * @param userId User ID of a corresponding username among the user IDs registered for this iSCSI target.<br>
     * <em>Set only when using iSNS.</em><br>
     * <em>The string must not contain any whitespace characters (SP, TAB and CR).</em><br>
     * <em>Up to 32 symbols</em>
     */
    public void setUserId(String userId) {
       // Length and whitespace limits are not checked before storing.
       data.put(KEY_USER_ID, userId);
    }
}
