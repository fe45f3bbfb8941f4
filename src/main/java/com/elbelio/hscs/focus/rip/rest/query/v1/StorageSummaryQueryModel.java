/*
 * Query model with one optional filter, detailInfoType, whose only accepted value is
 * parityGroupCapacity.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class StorageSummaryQueryModel extends QueryModelBase {
    
    /**
     * The pattern is anchored and case-insensitive, so PARITYGROUPCAPACITY passes but
     * parityGroupCapacityX does not.
     */
    @ValidateConditionString(value = "detailInfoType", regexp = "(?i)^(parityGroupCapacity)$")
    private String detailInfoType;

    public String getDetailInfoType() {
        return detailInfoType;
    }

    public void setDetailInfoType(String detailInfoType) {
        this.detailInfoType = detailInfoType;
    }

}
