/*
 * Holds the single key of an object ID that selects which kind of FC information a gather status
 * refers to. The pattern is anchored and lowercase only, so exactly "switch", "hba" or "symbolic"
 * pass, while "HBA" fails.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * FC情報の収集状況に関連したObjectIdModel
 */
public class FcGsGatherStatusObjectIdModel extends ObjectIdModelBase {
    /**
     * FC情報の種別を指定するObjectId<br>
     * switch,hba,symbolic
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "fcInfoTypeId", regexp = "^(switch|hba|symbolic)$")
    private String fcInfoTypeId;

    /**
     * fcInfoTypeIdを取得する。
     *
     * @return fcInfoTypeId
     */
    public String getFcInfoTypeId() {
        // Returns the type as stored, or null if it was never set.
        return fcInfoTypeId;
    }

    /**
     * fcInfoTypeIdを設定する。
     *
     * @param fcInfoTypeId
     *            fcInfoTypeId
     */
    public void setFcInfoTypeId(String fcInfoTypeId) {
        this.fcInfoTypeId = fcInfoTypeId;
    }
}
