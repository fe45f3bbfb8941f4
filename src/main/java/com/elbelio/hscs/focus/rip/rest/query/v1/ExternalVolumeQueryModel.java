/*
 * Holds the query parameters of GET /externalVolumes/{Id}. headLdevId is converted to Integer and
 * bounded 0 to 0xFEFF (65279), and count is bounded 1 to 2000. Both start null.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * <p>GET /externalVolumes/{Id}請求のクエリモデル</p>
 */
public class ExternalVolumeQueryModel extends QueryModelBase {
    
    // headLdevId
    @RestRequestMapKey("headLdevId")
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value="headLdevId", min=0x0000, max=0XFEFF)
    private Integer headLdevId = null;
    
    // count
    @RestRequestMapKey("count")
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value="count", min=1, max=2000)
    private Integer count = null;

    /**
     * @return headLdevId
     */
    public Integer getHeadLdevId() {
        return headLdevId;
    }

    /**
     * @param headLdevId セットする headLdevId
     */
    public void setHeadLdevId(Integer headLdevId) {
        this.headLdevId = headLdevId;
    }

    /**
     * @return count
     */
    @Override
    public Integer getCount() {
        // Overrides the base getter so that it returns this model's own count, whose upper bound
        // of 2000 is tighter than the 10240 used by the alerts query.
        return count;
    }

    /**
     * @param count セットする count
     */
    public void setCount(Integer count) {
        this.count = count;
    }
    
}
