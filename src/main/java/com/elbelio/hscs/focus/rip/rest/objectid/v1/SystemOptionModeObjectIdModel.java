/*
 * Identifies a mode setting target by one String at ObjectIdMapKey order 1. The pattern accepts
 * either the word "system" or an "lpr" number.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * システムモード座標ID。
 */
public class SystemOptionModeObjectIdModel extends ObjectIdModelBase {
    /**
     * settingTargetId。
     */
    @ObjectIdMapKey(order = 1)
    @ValidateConditionString(value = "modeSettingTargetId",
            regexp = "^(system|lpr([0-9]|[1-2][0-9]|[3][0-1]))$")
    private String modeSettingTargetId;

    /**
     * settingTargetIdを取得する。
     *
     * @return settingTargetId
     */
    public String getModeSettingTargetId() {
        // The pattern allows exactly "system", or "lpr" followed by 0 to 31 with no leading zero.
        // "lpr7" and "lpr31" fit, while "lpr07" and "lpr32" do not.
        return modeSettingTargetId;
    }

    /**
     * settingTargetIdを設定する。
     *
     * @param modeSettingTargetId 設定するsettingTargetId
     */
    public void setModeSettingTargetId(String modeSettingTargetId) {
        // Stores the target as given, without the pattern check.
        this.modeSettingTargetId = modeSettingTargetId;
    }
}
