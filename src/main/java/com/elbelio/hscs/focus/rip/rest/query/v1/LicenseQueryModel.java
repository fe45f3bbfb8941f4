/*
 * Holds two optional text filters for license queries, program product name and status. Each is
 * bound to a request key and checked by the same pattern.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class LicenseQueryModel extends QueryModelBase {

    /**
     * The pattern takes one or more printable ASCII characters, from space (U+0020) to tilde
     * (U+007E). Spaces inside a name fit, but an empty value, a tab or a non-ASCII letter does
     * not.
     */
    @RestRequestMapKey("programProductName")
    @ValidateConditionString(value = "programProductName",
            regexp = "^[\\u0020-\\u007E]+$")
    private String programProductName;

    @RestRequestMapKey("status")
    @ValidateConditionString(value = "status",
            regexp = "^[\\u0020-\\u007E]+$")
    private String status;

    /**
     * @return programProductName
     */
    public String getProgramProductName() {
        return programProductName;
    }

    /**
     * @param programProductName
     */
    public void setProgramProductName(String programProductName) {
        this.programProductName = programProductName;
    }

    /**
     * @return status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
