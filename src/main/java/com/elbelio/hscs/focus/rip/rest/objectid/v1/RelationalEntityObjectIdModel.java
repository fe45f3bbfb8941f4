/*
 * Keys the object on one Long relational entity ID, marked for ToLong conversion rather than
 * ToInt. Its declared bounds are min 1 and max 9223372036854775807, which equals Long.MAX_VALUE,
 * so zero is below the declared minimum.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionLong;

public class RelationalEntityObjectIdModel extends ObjectIdModelBase {

    /**
    * relationalEntityId
    */
    @ObjectIdMapKey(order = 1)
    @MapCvt(type = 1, value = ToLong.class)
    @ValidateConditionLong(value = "relationalEntityId", min = 1, max = 9223372036854775807L)
    private Long relationalEntityId;


    /**
     * Returns the boxed Long, which is null if unset.
     */
    public Long getRelationalEntityId() {
        return relationalEntityId;
    }


    public void setRelationalEntityId(Long relationalEntityId) {
        this.relationalEntityId = relationalEntityId;
    }

}
