/*
 * Holds one Integer key, poolId, at order 1, marked for ToInt conversion and declared with min 0
 * and max 127, which allows 128 distinct pool IDs.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

public class PoolObjectIdModel extends ObjectIdModelBase {

    /**
    * Pool ID
    */
    @ObjectIdMapKey(order = 1)
    @MapCvt(type = 1, value = ToInt.class)
    @ValidateConditionInt(value = "poolId", min = 0, max = 127)
    private Integer poolId;


    /**
     * Returns the stored ID as is.
     */
    public Integer getPoolId() {
        return poolId;
    }


    public void setPoolId(Integer poolId) {
        this.poolId = poolId;
    }

}
