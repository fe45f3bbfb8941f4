/*
 * Holds one Integer key, ldevId, at key order 1, marked for ToInt conversion and declared with a
 * validation range of min 0 to max 65279.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

public class LdevObjectIdModel extends ObjectIdModelBase {

    /**
    * LDEVID
    */
    @ObjectIdMapKey(order = 1)
    @MapCvt(type = 1, value = ToInt.class)
    @ValidateConditionInt(value = "ldevId", min = 0, max = 65279)
    private Integer ldevId;


    /**
     * Returns the stored ID unchanged, or null if it was never set.
     */
    public Integer getLdevId() {
        return ldevId;
    }


    public void setLdevId(Integer ldevId) {
        this.ldevId = ldevId;
    }

}
