/*
 * Holds the pool type and detail filters of a pool query as a bean with plain accessors; each
 * field names its request key and a pattern.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class PoolQueryModel extends QueryModelBase {
    
    /**
     * Accepts six codes, each matched letter by letter in any case: DP, HTI, CW, THP_ST, FS or SS.
     * The pattern carries no anchors.
     */
    @RestRequestMapKey("poolType")
    @ValidateConditionString(value="poolType",regexp = "([dD][pP])|([hH][tT][iI])|([Cc][Ww])|[Tt][Hh][Pp][_][Ss][Tt]|[Ff][Ss]|[Ss][Ss]")
    private String poolType;
    
    /**
     * Accepts a comma-separated list of the seven names in any case, e.g. efficiency,class.
     */
    @RestRequestMapKey("detailInfoType")
    @ValidateConditionString(value="detailInfoType",regexp = "(?i)^(FMC|tierPhysicalCapacity|efficiency|formattedCapacity|class|autoAddPoolVol|tierDiskType)(,(FMC|tierPhysicalCapacity|efficiency|formattedCapacity|class|autoAddPoolVol|tierDiskType))*$")
    private String detailInfoType;

    public String getPoolType() {
        return poolType;
    }

    public void setPoolType(String poolType) {
        this.poolType = poolType;
    }

    public String getDetailInfoType() {
        return detailInfoType;
    }

    public void setDetailInfoType(String detailInfoType) {
        this.detailInfoType = detailInfoType;
    }
}
