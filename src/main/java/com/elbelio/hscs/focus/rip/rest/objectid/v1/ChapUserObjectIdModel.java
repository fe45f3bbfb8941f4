/*
 * Holds the four keys of an object ID for a CHAP user, in ObjectIdMapKey order: port ID, host
 * group number, direction and user name. Each field declares its own validation rule, and the
 * getters and setters only copy values in and out.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * CHAPユーザーの情報のObjectIdModel
 */
public class ChapUserObjectIdModel extends ObjectIdModelBase {
    /**
     * PortId.
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId;
    /**
     * HostGroupNumber, minimum value max value for checking.
     */
    @ObjectIdMapKey(order = 2)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "hostGroupNumber", min = 0, max = 254)
    private Integer hostGroupNumber;
    /**
     * WayOfChapUser.
     */
    @ObjectIdMapKey(order = 3)
    @ValidateConditionString(value = "wayOfChapUser", regexp = "[iI][nN][iI]|[tT][aA][rR]")
    private String wayOfChapUser;
    /**
     * ChapUserName.
     */
    @ObjectIdMapKey(order = 4)
    @ValidateConditionString(value = "chapUserName", regexp = "^[\\w.@_:][\\w-.@_:]{0,222}")
    private String chapUserName;

    /**
     * Getter.
     * @return Get PortId
     */
    public String getPortId() {
        // A port ID matches "cl" in any letter case, then one letter or digit, a hyphen and one
        // letter, for example "CL1-A" or "cl3-b".
        return portId;
    }

    /**
     * Setter.
     * @param portId portId
     */
    public void setPortId(String portId) {
        this.portId = portId;
    }

    /**
     * Getter.
     * @return Get HostGroupNumber
     */
    public Integer getHostGroupNumber() {
        // Host group numbers are declared valid from 0 to 254 inclusive; null means the key was
        // never set.
        return hostGroupNumber;
    }

    /**
     * Setter.
     * @param hostGroupNumber hostGroupNumber
     */
    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    /**
     * Getter.
     * @return Get WayOfChapUser
     */
    public String getWayOfChapUser() {
        // The direction must be "ini" or "tar" in any mix of letter case, such as "INI" or "Tar".
        return wayOfChapUser;
    }

    /**
     * Setter.
     * @param wayOfChapUser wayOfChapUser
     */
    public void setWayOfChapUser(String wayOfChapUser) {
        this.wayOfChapUser = wayOfChapUser;
    }

    /**
     * Getter.
     * @return Get ChapUserName
     */
    public String getChapUserName() {
        // The name pattern allows one leading character followed by at most 222 more, so a name
        // runs from 1 to 223 characters.
        return chapUserName;
    }

    /**
     * Setter.
     * @param chapUserName chapUserName
     */
    public void setChapUserName(String chapUserName) {
        // Stores the name as given; length and character rules are not checked here.
        this.chapUserName = chapUserName;
    }

}
