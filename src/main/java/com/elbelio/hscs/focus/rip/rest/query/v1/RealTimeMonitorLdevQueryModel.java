package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The Class RealTimeMonitorLdevQueryModel. <br>
 */
public class RealTimeMonitorLdevQueryModel extends QueryModelBase {
    
    /** The start ldev id. */
    @RestRequestMapKey("startLdevId")
    @MapCvt(value = ToInt.class, type = 1)
    private Integer startLdevId = null;
    
    /** The range. */
    @RestRequestMapKey("range")
    @MapCvt(value = ToInt.class, type = 1)
    private Integer range = null;
    
    /** The defined count. */
    @RestRequestMapKey("definedCount")
    @MapCvt(value = ToInt.class, type = 1)
    private Integer definedCount = null;

    /** The valid detailInfoType on backend */
    @RestRequestMapKey("detailInfoType")
    @ValidateConditionString(value="detailInfoType", regexp="^backend$")
    private String detailInfoType;

    /**
     * Gets the start ldev id.
     *
     * @return the start ldev id
     */
    public Integer getStartLdevId() {
        // Null when the parameter was not supplied.
        return startLdevId;
    }

    /**
     * Sets the start ldev id.
     *
     * @param startLdevId the startLdevId to set
     */
    public void setStartLdevId(Integer startLdevId) {
        this.startLdevId = startLdevId;
    }

    /**
     * Gets the range.
     *
     * @return the range
     */
    public Integer getRange() {
        // Null when the parameter was not supplied; no bound is set here.
        return range;
    }

    /**
     * Sets the range.
     *
     * @param range the range to set
     */
    public void setRange(Integer range) {
        this.range = range;
    }
    
    /**
     * Gets the list size defined by user.
     *
     * @return the definedCount
     */
    public Integer getDefinedCount() {
        // Null when the parameter was not supplied; no bound is set here.
        return definedCount;
    }
    
    /**
     * Sets the list size defined by user.
     *
     * @param definedCount the definedCount to set
     */
    public void setDefinedCount(Integer definedCount) {
        this.definedCount = definedCount;
    }
    
    /**
     * Gets the detailInfoType
     *
     * @return detailInfoType
     */
    public String getDetailInfoType() {
        // Only the exact, case-sensitive value "backend" passes validation.
        return detailInfoType;
    }

    /**
     * Sets the detailInfoType
     *
     * @param detailInfoType detailInfoType
     */
    public void setDetailInfoType(String detailInfoType) {
        this.detailInfoType = detailInfoType;
    }
}
