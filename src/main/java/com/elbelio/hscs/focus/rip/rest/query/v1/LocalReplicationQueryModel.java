/*
 * Holds a start and an end primary-volume LDEV ID for local replication queries. Each is converted
 * from request text through ToInt, bounded 0 to 65279, and starts as null.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

/**
 * Each bound applies to its own field alone, so the annotations do not compare the start value
 * with the end value.
 */
public class LocalReplicationQueryModel extends QueryModelBase {
    // 開始PVOLボリューム番号
    @RestRequestMapKey("startPvolLdevId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "startPvolLdevId", min = 0, max = 65279)
    private Integer startPvolLdevId = null;

    // 終了PVOLボリューム番号
    @RestRequestMapKey("endPvolLdevId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "endPvolLdevId", min = 0, max = 65279)
    private Integer endPvolLdevId = null;

    /**
     * @return the startPvolLdevId
     */
    public Integer getStartPvolLdevId() {
        return startPvolLdevId;
    }

    /**
     * @param headLdevId the startPvolLdevId to set
     */
    public void setStartPvolLdevId(Integer headLdevId) {
        // The parameter is named headLdevId but the value is stored in startPvolLdevId.
        this.startPvolLdevId = headLdevId;
    }

    /**
     * @return the endPvolLdevId
     */
    public Integer getEndPvolLdevId() {
        return endPvolLdevId;
    }

    /**
     * @param tailLdevId the endPvolLdevId to set
     */
    public void setEndPvolLdevId(Integer tailLdevId) {
        // The parameter is named tailLdevId but the value is stored in endPvolLdevId.
        this.endPvolLdevId = tailLdevId;
    }

}
