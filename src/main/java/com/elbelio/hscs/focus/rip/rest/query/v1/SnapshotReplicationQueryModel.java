/*
 * Holds an optional start and end LDEV id filter for a snapshot replication query. Each bound is
 * read from the request key of the same name, converted with ToInt, and checked to lie in 0 to
 * 65279. It stays null when it is not supplied.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;

public class SnapshotReplicationQueryModel extends QueryModelBase {

    @RestRequestMapKey("startPvolLdevId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "startPvolLdevId", min = 0, max = 65279)
    private Integer startPvolLdevId = null;

    /**
     * This bound is validated on its own, and no condition here ties it to startPvolLdevId.
     */
    @RestRequestMapKey("endPvolLdevId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "endPvolLdevId", min = 0, max = 65279)
    private Integer endPvolLdevId = null;

    public Integer getStartPvolLdevId() {
        return startPvolLdevId;
    }

    public void setStartPvolLdevId(Integer startPvolLdevId) {
        this.startPvolLdevId = startPvolLdevId;
    }

    public Integer getEndPvolLdevId() {
        return endPvolLdevId;
    }

    public void setEndPvolLdevId(Integer endPvolLdevId) {
        this.endPvolLdevId = endPvolLdevId;
    }
}
