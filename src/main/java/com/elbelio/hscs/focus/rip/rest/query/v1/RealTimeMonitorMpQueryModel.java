package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The Class RealTimeMonitorMpQueryModel.
 */
public class RealTimeMonitorMpQueryModel extends QueryModelBase {
    
    /** The valid detailInfoType on monitor/mp */
    @RestRequestMapKey("detailInfoType")
    @ValidateConditionString(value="detailInfoType", regexp="^usageRanking$")
    private String detailInfoType;
    
    /** The start mp id. */
    @RestRequestMapKey("startMpId")
    @MapCvt(value = ToInt.class, type = 1)
    private Integer startMpId = null;
    
    /** The count. */
    @RestRequestMapKey("count")
    @MapCvt(value = ToInt.class, type = 1)
    private Integer count = null;
    
    /**
     * Gets the detailInfoType.
     *
     * @return the detailInfoType
     */
    public String getDetailInfoType() {
        // Only the exact, case-sensitive value "usageRanking" passes validation.
        return detailInfoType;
    }
    
    /**
     * Sets the detailInfoType.
     *
     * @param detailInfoType the detailInfoType to set
     */
    public void setDetailInfoType(String detailInfoType) {
        this.detailInfoType = detailInfoType;
    }

    /**
     * Gets the start mp id.
     *
     * @return the start mp id
     */
    public Integer getStartMpId() {
        // Null when the parameter was not supplied; no bound is set here.
        return startMpId;
    }

    /**
     * Sets the start mp id.
     *
     * @param startMpId the startMpId to set
     */
    public void setStartMpId(Integer startMpId) {
        this.startMpId = startMpId;
    }

    /**
     * Gets the count.
     *
     * @return the count
     */
    @Override
    public Integer getCount() {
        return count;
    }

    /**
     * Sets the count.
     *
     * @param count the count to set
     */
    public void setCount(Integer count) {
        this.count = count;
    }
}
