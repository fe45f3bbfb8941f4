/*
 * Holds one iSCSI name registered on a host group port as a REST body model. The type-level XML
 * file and the per-field annotations carry the input rules, and the accessors only store and
 * return values. Only port, group number and iSCSI name carry request map keys; hostIscsiId and
 * hostGroupName have no annotations.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-hbaIscsi-get-post.xml")
public class HbaIscsi extends BodyRootModelBase {
    
    private String           hostIscsiId;

    /**
     * The pattern takes a two-letter prefix in any case mix, one alphanumeric, a hyphen and one
     * letter, so "CL1-A" and "cl3-b" fit but "CL10-A" does not.
     */
    @RestRequestMapKey("portId")
    @ValidateConditionString(value = "portId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String           portId;
    
    /**
     * ToInt is named as converter for this boxed field, and the int condition bounds it from 0 to
     * 254, so 255 falls outside.
     */
    @RestRequestMapKey("hostGroupNumber")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "hostGroupNumber", min = 0, max = 254)
    private Integer          hostGroupNumber;
    private String           hostGroupName;
    
    /**
     * Two branches are allowed: "iqn." plus 1 to 219 lowercase letters, digits, dots, colons or
     * hyphens, or "eui." plus exactly 16 hex digits, e.g. "eui.0123456789ABCDEF"; uppercase
     * letters after "iqn." do not fit.
     */
    @RestRequestMapKey("iscsiName")
    @ValidateConditionString(value = "iscsiName", 
                                     regexp = "iqn(\\.[.a-z0-9:-]{1,219})|eui(\\.[0-9a-fA-F]{16})", 
                                     defaultCheck = true)
    private String           iscsiName;
    
    @ValidateConditionString(value = "iscsiNickname", defaultCheck = true)
    private String           iscsiNickname;
    
    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }
    
    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    public String getHostGroupName() {
        return hostGroupName;
    }

    public void setHostGroupName(String hostGroupName) {
        this.hostGroupName = hostGroupName;
    }

    public String getIscsiName() {
        return iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }

    public String getIscsiNickname() {
        return iscsiNickname;
    }

    public void setIscsiNickname(String iscsiNickname) {
        this.iscsiNickname = iscsiNickname;
    }

    /**
     * @return hostIscsiId を戻します。
     */
    public String getHostIscsiId() {
        return hostIscsiId;
    }

    /**
     * @param hostIscsiId セットする hostIscsiId。
     */
    public void setHostIscsiId(String hostIscsiId) {
        this.hostIscsiId = hostIscsiId;
    }

}
