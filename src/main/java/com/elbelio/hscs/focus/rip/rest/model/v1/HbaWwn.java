/*
 * Holds one WWN registered on a host group port as a REST body model. It uses the same port and
 * group number rules as the iSCSI model but has no request map keys. Validation rules sit in the
 * annotations and the named XML file, while the accessors only store and return values. hostWwnId
 * is the one field with no condition.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-hbaWwn-get-post.xml")
public class HbaWwn extends BodyRootModelBase{
    
    private String  hostWwnId;
    
    /**
     * Accepts e.g. "CL1-A": a two-letter prefix in any case mix, one alphanumeric, a hyphen and
     * one letter.
     */
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String  portId;
    
    /**
     * ToInt is named as converter for this boxed field, and values are bounded from 0 to 254, so
     * 255 falls outside.
     */
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value = "hostGroupNumber", min = 0, max = 254)
    private Integer hostGroupNumber;
    
    /**
     * The group name gets its own pattern here: letters and digits only, up to 64 characters, so
     * "Group01" fits and "group-01" does not.
     */
    @ValidateConditionString(value = "hostGroupName",regexp = "^[0-9a-zA-Z]+$", minLength = 0, maxLength = 64)
    private String  hostGroupName;
    
    /**
     * The WWN and its nickname rely only on the default check flag, with no pattern of their own.
     */
    @ValidateConditionString(value = "hostWwn", defaultCheck = true)
    private String  hostWwn;
    
    @ValidateConditionString(value = "wwnNickname", defaultCheck = true)
    private String  wwnNickname;

    /**
     * @return hostWwnId を戻します。
     */
    public String getHostWwnId() {
        return hostWwnId;
    }

    
    /**
     * @param hostWwnId セットする hostWwnId。
     */
    public void setHostWwnId(String hostWwnId) {
        this.hostWwnId = hostWwnId;
    }

    
    /**
     * @return portId を戻します。
     */
    public String getPortId() {
        return portId;
    }

    
    /**
     * @param portId セットする portId。
     */
    public void setPortId(String portId) {
        this.portId = portId;
    }

    
    /**
     * @return hostGroupNumber を戻します。
     */
    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    
    /**
     * @param hostGroupNumber セットする hostGroupNumber。
     */
    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    
    /**
     * @return hostGroupName を戻します。
     */
    public String getHostGroupName() {
        return hostGroupName;
    }

    
    /**
     * @param hostGroupName セットする hostGroupName。
     */
    public void setHostGroupName(String hostGroupName) {
        this.hostGroupName = hostGroupName;
    }

    
    /**
     * @return hostWwn を戻します。
     */
    public String getHostWwn() {
        return hostWwn;
    }

    
    /**
     * @param hostWwn セットする hostWwn。
     */
    public void setHostWwn(String hostWwn) {
        this.hostWwn = hostWwn;
    }

    
    /**
     * @return wwnNickname を戻します。
     */
    public String getWwnNickname() {
        return wwnNickname;
    }

    
    /**
     * @param wwnNickname セットする wwnNickname。
     */
    public void setWwnNickname(String wwnNickname) {
        this.wwnNickname = wwnNickname;
    }
}
