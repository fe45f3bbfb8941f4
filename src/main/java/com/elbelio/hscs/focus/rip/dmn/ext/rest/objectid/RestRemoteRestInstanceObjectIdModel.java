/*
 * Object-id model holding one instance number, which its annotations convert with ToInt, check as
 * a long condition, and place first in the object-id map.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionLong;

public class RestRemoteRestInstanceObjectIdModel extends ObjectIdModelBase {
    /**
     * The field is an Integer, not an int, so it stays null until a value is mapped in.
     */
    @MapCvt(type = 1, value = ToInt.class)
    @ValidateConditionLong("instanceNumber")
    @ObjectIdMapKey(order = 1)
    private Integer instanceNumber;

    public Integer getInstanceNumber() {
        return instanceNumber;
    }

    public void setInstanceNumber(Integer instanceNumber) {
        this.instanceNumber = instanceNumber;
    }
}
