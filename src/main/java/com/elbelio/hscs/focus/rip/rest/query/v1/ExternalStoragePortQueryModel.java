/*
 * Holds the portId of GET /externalStoragePorts, matched against cl in any case, then one letter
 * or digit, a hyphen and one letter, e.g. CL1-A; it starts null.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * <p>GET /externalStoragePorts請求のクエリモデル</p>
 */
public class ExternalStoragePortQueryModel extends QueryModelBase {
    
    // portId
    @RestRequestMapKey("portId")

    @ValidateConditionString(value="portId", regexp="(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String portId = null;

    /** portId */
    public String getPortId() {
        return portId;
    }
    public void setPortId(String portId) {
        this.portId = portId;
    }
    
}
