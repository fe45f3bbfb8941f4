/*
 * Holds fcInfoTypeId for GET /gsEthPorts/fabrics/{fcInfoTypeId}; the pattern is anchored and has
 * no case flag, so only switch, hba or symbolic in lower case pass, and Switch fails.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * GET /gsEthPorts/fabrics/{fcInfoTypeId}請求のクエリモデル<br>
 */

public class FcGsQueryModel extends QueryModelBase {
    
    // fcInfoTypeId
    @RestRequestMapKey("fcInfoTypeId")
    @ValidateConditionString(value="fcInfoTypeId", regexp="^(switch|hba|symbolic)$")
    private String fcInfoTypeId = null;

    public String getFcInfoTypeId() {
        return fcInfoTypeId;
    }

    public void setFcInfoTypeId(String fcInfoTypeId) {
        this.fcInfoTypeId = fcInfoTypeId;
    }

}
