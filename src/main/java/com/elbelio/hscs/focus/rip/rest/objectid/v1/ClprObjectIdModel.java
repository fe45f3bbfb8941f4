/*
 * Holds the single key of an object ID for a CLPR: an Integer converted by ToInt and declared
 * valid from 0 to 31 inclusive.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * CLPRを指定するObjectIdModel
 */
public class ClprObjectIdModel extends ObjectIdModelBase {
    /**
     * ClprId, minimum value max value for checking.
     */
    @ObjectIdMapKey(order = 1)
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "clprId", min = 0, max = 31)
    private Integer clprId;

    /**
     * Getter.
     * @return Get ClprId
     */
    public Integer getClprId() {
        // Returns null when no CLPR ID has been set, so callers that unbox it need a null check.
        return clprId;
    }

    /**
     * Setter.
     * @param clprId clprId
     */
    public void setClprId(Integer clprId) {
        // Accepts any Integer, including negatives or values above 31; the range is only declared
        // on the field.
        this.clprId = clprId;
    }

}
