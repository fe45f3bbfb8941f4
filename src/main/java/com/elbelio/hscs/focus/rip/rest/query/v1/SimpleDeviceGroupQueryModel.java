/*
 * Holds a device group name filter with plain accessors.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class SimpleDeviceGroupQueryModel extends QueryModelBase{
    /**
     * The first character may not be a hyphen, because the later class allows one only through the
     * range from comma to slash. Length is limited to 1 to 31, e.g. dg-01 passes and -dg fails.
     */
    @RestRequestMapKey("deviceGroupName")
    @ValidateConditionString(value="deviceGroupName",regexp = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*", minLength = 1, maxLength = 31)
    private String deviceGroupName;

    public String getDeviceGroupName() {
        return deviceGroupName;
    }

    public void setDeviceGroupName(String deviceGroupName) {
        this.deviceGroupName = deviceGroupName;
    }

}
