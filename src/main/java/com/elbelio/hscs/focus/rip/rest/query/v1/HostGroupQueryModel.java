/*
 * Holds the optional query parameters for host group requests: port, undefined flag, access mode,
 * simple-mode flag, host group number list and detail info type. Each field is bound to a request
 * key and checked by a pattern or range annotation. The flags are kept as text, and isSimpleMode()
 * turns the simple-mode text into a Boolean when called. The host group number list is held twice,
 * as a converted Integer[] and as raw text, and the accessors for the text form are marked
 * deprecated.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArrayWithoutTrimmingSpace;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionIntArray;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import org.apache.commons.lang3.BooleanUtils;

/**
 * The class-level annotation points to a separate XML file of validation conditions, in addition
 * to the rules annotated on each field below.
 */
@ValidateCondition(xml = "validation-HostGroup-get-create-put.xml")
public class HostGroupQueryModel extends QueryModelBase {
    /**
     * The pattern takes text such as "CL1-A" or "cl1-a": the letters c and l in any case, one
     * letter or digit, a hyphen, then one letter.
     */
    @RestRequestMapKey("portId")
    @ValidateConditionString(value = "portId", regexp ="(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId = null;

    /**
     * Kept as text so the pattern can check it; "true" and "false" in any letter case fit, for
     * example "True" or "FALSE".
     */
    @RestRequestMapKey("isUndefined")
    @ValidateConditionString(value = "isUndefined", regexp ="^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$")
    private String isUndefined = null;

    /**
     * The (?i) flag makes the match case-insensitive, so "storageCache" and "STORAGECACHE" both
     * fit.
     */
    @RestRequestMapKey("accessMode")
    @ValidateConditionString(value = "accessMode", regexp = "(?i)storageCache")
    private String accessMode;

    @RestRequestMapKey("isSimpleMode")
    @ValidateConditionString(value = "isSimpleMode", regexp = "^[tT][rR][uU][eE]|[fF][aA][lL][sS][eE]$")
    private String isSimpleMode;

    /**
     * Converted to an Integer[] whose values are declared as 0 to 254, with 1 to 255 elements.
     */
    @RestRequestMapKey("hostGroupNumberList")
    @MapCvt(value = ToIntArrayWithoutTrimmingSpace.class, type = -1)
    @ValidateConditionIntArray(value = "hostGroupNumberList", min = 0, max = 254, minSize = 1, maxSize = 255)
    private Integer[] hostGroupNumberList;

    /**
     * Has the same request key as the array field but no converter, so the raw text is also held
     * to a length of 1 to 909 characters.
     */
    @RestRequestMapKey("hostGroupNumberList")
    @ValidateConditionString(value = "hostGroupNumberList", minLength = 1, maxLength = 909)
    private String hostGroupNumberListString;

    /**
     * The pattern is case-insensitive and names only resourceGroup, so "RESOURCEGROUP" fits.
     */
    @RestRequestMapKey("detailInfoType")
    @ValidateConditionString(value = "detailInfoType", regexp = "(?i)resourceGroup")
    private String detailInfoType;

    /**
     * @return the isUndefined
     */
    public String getIsUndefined() {
        return isUndefined;
    }

    /**
     * @param isUndefined the isUndefined flag to set
     */
    public void setIsUndefined(String isUndefined) {
        this.isUndefined = isUndefined;
    }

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

    public String getAccessMode() {
        return this.accessMode;
    }

    public void setAccessMode(String accessMode) {
        this.accessMode = accessMode;
    }

    /**
     * Returns the raw flag text as given; isSimpleMode() below gives the Boolean form.
     */
    public String getIsSimpleMode() {
        return isSimpleMode;
    }

    public void setIsSimpleMode(String isSimpleMode) {
        this.isSimpleMode = isSimpleMode;
    }

    /**
     * @return the hostGroupNumberList
     */
    public Integer[] getHostGroupNumberList() {
        // Returns the stored array reference itself, not a copy.
        return hostGroupNumberList;
    }

    /**
     * @param hostGroupNumberList the hostGroupNumberList to set
     */
    public void setHostGroupNumberList(Integer[] hostGroupNumberList) {
        this.hostGroupNumberList = hostGroupNumberList;
    }

    /**
     * @return the hostGroupNumberListString
     */
    @Deprecated
    public String getHostGroupNumberListString() {
        return hostGroupNumberListString;
    }

    /**
     * @param hostGroupNumberListString the hostGroupNumberListString to set
     */
    @Deprecated
    public void setHostGroupNumberListString(String hostGroupNumberListString) {
        this.hostGroupNumberListString = hostGroupNumberListString;
    }

    /**
     * Returns null when no simple-mode text is set, so callers can tell an absent flag from false.
     * Otherwise BooleanUtils.toBoolean maps the text, so "TRUE" gives true and "false" gives
     * false.
     */
    public Boolean isSimpleMode() {
        return this.isSimpleMode == null ? null : Boolean.valueOf(BooleanUtils.toBoolean(this.isSimpleMode));
    }

    public String getDetailInfoType() { return this.detailInfoType; }

    public void setDetailInfoType(String detailInfoType) { this.detailInfoType = detailInfoType; }
}
