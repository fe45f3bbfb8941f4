/*
 * Query model carrying one optional virtualSerialNumber request value, mapped under that key and
 * validated as digits only.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rest.query;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class RestRmCliQueryModel extends QueryModelBase {

    /**
     * The anchored pattern accepts a run of decimal digits such as 00123 and rejects an empty
     * string; the field is null until mapped.
     */
    @ValidateConditionString(value = "virtualSerialNumber",
            regexp = "^[0-9]+$")
    @RestRequestMapKey("virtualSerialNumber")
    private String virtualSerialNumber = null;

    public String getVirtualSerialNumber() {
        return virtualSerialNumber;
    }

    public void setVirtualSerialNumber(String virtualSerialNumber) {
        this.virtualSerialNumber = virtualSerialNumber;
    }

}
