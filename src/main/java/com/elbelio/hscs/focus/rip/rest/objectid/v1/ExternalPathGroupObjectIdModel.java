package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * The ObjectIdModel that points to the external path group.
 */
public class ExternalPathGroupObjectIdModel extends ObjectIdModelBase {
    /**
     * ExternalPathGroupId, minimum value max value for checking.
     */
    @ObjectIdMapKey(order = 1)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "externalPathGroupId", min = 0, max = 63231)
    private Integer externalPathGroupId;

    /**
     * Getter.
     * @return Get ExternalPathGroupId
     */
    public Integer getExternalPathGroupId() {
        // Validated to lie in 0 to 63231 inclusive. It is the only object ID key.
        return externalPathGroupId;
    }

    /**
     * Setter.
     * @param externalPathGroupId externalPathGroupId
     */
    public void setExternalPathGroupId(Integer externalPathGroupId) {
        this.externalPathGroupId = externalPathGroupId;
    }

}
