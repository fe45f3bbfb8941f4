/*
 * Holds one Integer key, ldevId, at order 1, carrying the same ToInt marker and the same declared
 * bounds, min 0 and max 65279, as LdevObjectIdModel.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

public class QosMonitorLdevObjectIdModel extends ObjectIdModelBase {

    /**
    * LDEVID
    */
    @ObjectIdMapKey(order = 1)
    @MapCvt(type = 1, value = ToInt.class)
    @ValidateConditionInt(value = "ldevId", min = 0, max = 65279)
    private Integer ldevId;


    /**
     * Returns the stored ID, or null when it was never set.
     */
    public Integer getLdevId() {
        return ldevId;
    }


    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

}
