/*
 * Holds the query parameters for port and host group lookups: a port ID, a host group number, a
 * host group name and a list of host group numbers. Each field is bound by annotations to a
 * request key. Where annotated, a field is converted to Integer or Integer[] and checked against a
 * declared pattern or range. The accessors only read and write the fields and do no checking or
 * conversion of their own, so every rule sits in the annotations.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArrayWithoutTrimmingSpace;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionIntArray;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The class-level annotation names an XML file of validation conditions, in addition to the
 * per-field rules. The portId pattern takes text such as "CL1-A": c and l in any letter case, one
 * letter or digit, a hyphen, then one letter. hostGroupNumber is bounded 0 to 254. hostGroupName
 * has a validation annotation but no request-key annotation.
 */
@ValidateCondition(xml = "validation-hbaWwn-get-post.xml")
public class HbawwnQueryModel extends QueryModelBase {
    // ポートID
    @RestRequestMapKey("portId")
    @ValidateConditionString(value = "portId", regexp ="(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId = null;

    // ホストグループ番号
    @RestRequestMapKey("hostGroupNumber")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "hostGroupNumber", min = 0, max = 254)
    private Integer hostGroupNumber;

    // ホストグループ名
    @ValidateConditionString(value = "hostGroupName", defaultCheck = true)
    private String hostGroupName;

    // ホストグループ番号一覧
    @RestRequestMapKey("hostGroupNumberList")
    @MapCvt(value = ToIntArrayWithoutTrimmingSpace.class, type = -1)
    @ValidateConditionIntArray(value = "hostGroupNumberList", min = 0, max = 254, minSize = 1, maxSize = 255)
    private Integer[] hostGroupNumberList;

    /**
     * Uses the same request key "hostGroupNumberList" as the Integer[] field above but has no
     * converter. The raw text therefore gets its own length rule of 1 to 909 characters, next to
     * the array rules of 1 to 255 elements, each from 0 to 254.
     */
    @RestRequestMapKey("hostGroupNumberList")
    @ValidateConditionString(value = "hostGroupNumberList", minLength = 1, maxLength = 909)
    private String hostGroupNumberListString;

    /**
     * @return the portId
     */
    public String getPortId() {
        return portId;
    }

    /**
     * @param portId the portId to set
     */
    public void setPortId(String portId) {
        this.portId = portId;
    }

    /**
     * @return the hostGroupNumber
     */
    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    /**
     * @param hostGroupNumber the hostGroupNumber to set
     */
    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    /**
     * @return the hostGroupName
     */
    public String getHostGroupName() {
        return hostGroupName;
    }

    /**
     * @param hostGroupName the hostGroupName to set
     */
    public void setHostGroupName(String hostGroupName) {
        this.hostGroupName = hostGroupName;
    }

    /**
     * @return the hostGroupNumberList
     */
    public Integer[] getHostGroupNumberList() {
        // Returns the stored array reference itself, so a caller that changes its elements changes
        // this model's list.
        return hostGroupNumberList;
    }

    /**
     * @param hostGroupNumberList the hostGroupNumberList to set
     */
    public void setHostGroupNumberList(Integer[] hostGroupNumberList) {
        this.hostGroupNumberList = hostGroupNumberList;
    }

    /**
     * Returns the unconverted text form of the host group number list. It is set separately from
     * the Integer[] field, so the two agree only if whoever fills them uses the same input.
     */
    public String getHostGroupNumberListString() {
        return hostGroupNumberListString;
    }

    public void setHostGroupNumberListString(String hostGroupNumberListString) {
        this.hostGroupNumberListString = hostGroupNumberListString;
    }

}
