/*
 * Holds one Integer key, licenseId, at key order 1, marked for ToInt conversion and declared with
 * validation bounds min 0 and max 65535, the full unsigned 16-bit span.
 */
package com.elbelio.hscs.focus.rip.rest.objectid.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.ObjectIdMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

public class LicenseObjectIdModel extends ObjectIdModelBase {

    /**
    * License ID
    */
    @ObjectIdMapKey(order = 1)
    @MapCvt(type = 1, value = ToInt.class)
    @ValidateConditionInt(value = "licenseId", min = 0, max = 65535)
    private Integer licenseId;


    public Integer getLicenseId() {
        return licenseId;
    }


    /**
     * Stores the value without checking it against the declared bounds.
     */
    public void setLicenseId(Integer licenseId) {
        this.licenseId = licenseId;
    }

}
