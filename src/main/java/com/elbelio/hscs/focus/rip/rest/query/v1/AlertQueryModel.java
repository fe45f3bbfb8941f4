/*
 * Holds the query parameters of GET /alerts. Each field's RestRequestMapKey names the request key
 * it comes from, and MapCvt converts the text: type becomes an AlertLocation constant, while start
 * and count become Integer values that must lie between 1 and 10240. The fields have no
 * initializer, so each getter returns null while its value is unset.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToEnum;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * <p>GET /alerts請求のクエリモデル</p>
 */
public class AlertQueryModel extends QueryModelBase {
    /** 障害情報取得対象の種類 */
    public static enum AlertLocation {
        /** DKC */
        DKC, 
        /** コントローラ1 */
        CTL1, 
        /** コントローラ2 */
        CTL2
    }
    
    // type
    @RestRequestMapKey("type")
    @MapCvt(value=ToEnum.class, type=1, genericType=AlertLocation.class)
    private AlertLocation type;
    
    // start
    @RestRequestMapKey("start")
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value="start", min=1, max=10240)
    private Integer start;
    
    // count
    @RestRequestMapKey("count")
    @MapCvt(value=ToInt.class, type=1)
    @ValidateConditionInt(value="count", min=1, max=10240)
    private Integer count;
    
    /**
     * @return type
     */
    public AlertLocation getType() {
        return type;
    }
    
    /**
     * @param type セットする type
     */
    public void setType(AlertLocation type) {
        this.type = type;
    }
    
    /**
     * @return start
     */
    public Integer getStart() {
        return start;
    }
    
    /**
     * @param start セットする start
     */
    public void setStart(Integer start) {
        this.start = start;
    }
    
    /**
     * @return count
     */
    @Override
    public Integer getCount() {
        // Overrides the base class getter so that it returns this model's own count field, bounded
        // 1 to 10240.
        return count;
    }
    
    /**
     * @param count セットする count
     */
    public void setCount(Integer count) {
        this.count = count;
    }
    
}
