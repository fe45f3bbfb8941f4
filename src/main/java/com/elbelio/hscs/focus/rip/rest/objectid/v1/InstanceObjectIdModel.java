package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * Object ID of a resource that has a single instance, addressed as "instance" (for example
 * date-times/instance).
 */
public class InstanceObjectIdModel extends ObjectIdModelBase {

    /**
     * Only the literal word instance matches the anchored pattern. This is the only field marked
     * as a key, with order 1.
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "instance", regexp = "^instance$")
    private String instance;

    public String getInstance() {
        return instance;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }
}
