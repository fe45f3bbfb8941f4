/*
 * Keys the object on two Integer ldev IDs, pvolLdevId at order 1 and svolLdevId at order 2. Each
 * is marked for ToInt conversion and declared with min 0 and max 65279, the same bounds as
 * LdevObjectIdModel.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

public class LocalReplicationObjectIdModel extends ObjectIdModelBase {

    /**
    * Pvol Ldev Id
    */
    @ObjectIdMapKey(order = 1)
    @MapCvt(type = 1, value = ToInt.class)
    @ValidateConditionInt(value = "pvolLdevId", min = 0, max = 65279)
    private Integer pvolLdevId;

    /**
    * Svol Ldev Id
    */
    @ObjectIdMapKey(order = 2)
    @MapCvt(type = 1, value = ToInt.class)
    @ValidateConditionInt(value = "svolLdevId", min = 0, max = 65279)
    private Integer svolLdevId;


    /**
     * Returns the order-1 ID as stored, or null if it is unset.
     */
    public Integer getPvolLdevId() {
        return pvolLdevId;
    }


    public void setPvolLdevId(Integer pvolLdevId) {
        this.pvolLdevId = pvolLdevId;
    }


    public Integer getSvolLdevId() {
        return svolLdevId;
    }


    public void setSvolLdevId(Integer svolLdevId) {
        this.svolLdevId = svolLdevId;
    }

}
