/*
 * Carries one detailInfoType query value for local storage device requests, bound to its request
 * key.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class LocalStorageDeviceQueryModel extends QueryModelBase {

    /**
     * Case-insensitive and a single value only: "version" or "HIDDENVENDORINFO" fits, but
     * "version,hiddenVendorInfo" does not.
     */
    @RestRequestMapKey("detailInfoType")
    @ValidateConditionString(value = "detailInfoType", regexp = "(?i)^(hiddenVendorInfo|version)$")
    private String detailInfoType;

    public String getDetailInfoType() { return this.detailInfoType; }

    public void setDetailInfoType(String detailInfoType) { this.detailInfoType = detailInfoType; }
}
