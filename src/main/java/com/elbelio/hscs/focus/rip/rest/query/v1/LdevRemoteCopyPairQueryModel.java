/*
 * Holds the query parameters for remote copy pair lookups: a replication type filter, a start and
 * end LDEV ID range, and head LDEV ID and count values. The Integer fields go through ToInt with
 * type -1, unlike the type 1 used in LdevQueryModel, and are bounded by annotations. The accessors
 * only store and return values. getCount overrides the base class accessor with this model's own
 * count.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class LdevRemoteCopyPairQueryModel extends QueryModelBase {

    /**
     * Case-insensitive. The value is either one name from GAD, HA, TC, CAS, UR and CAJ, or two
     * names from TC, CAS, UR and CAJ joined by one comma. So "TC,UR" and "gad" fit, while "GAD,HA"
     * and "TC,UR,CAS" do not.
     */
    @RestRequestMapKey("replicationType")
    @ValidateConditionString(value = "replicationType", regexp = "(?i)^((GAD|HA|TC|CAS|UR|CAJ)|(TC|CAS|UR|CAJ)(,(TC|CAS|UR|CAJ)){0,1})$")
    private String replicationType = null;

    /**
     * startLdevId and endLdevId are each bounded 0 to 65279 by their own annotation; the
     * annotations do not relate the two values to each other.
     */
    @RestRequestMapKey("startLdevId")
    @MapCvt(value = ToInt.class, type = -1)
    @ValidateConditionInt(value = "startLdevId", min = 0, max = 65279)
    private Integer startLdevId = null;

    @RestRequestMapKey("endLdevId")
    @MapCvt(value = ToInt.class, type = -1)
    @ValidateConditionInt(value = "endLdevId", min = 0, max = 65279)
    private Integer endLdevId = null;

    @RestRequestMapKey("headLdevId")
    @MapCvt(value = ToInt.class, type = -1)
    @ValidateConditionInt(value = "headLdevId", min = 0, max = 65279)
    private Integer headLdevId = null;

    /**
     * count is bounded 1 to 500, whereas LdevQueryModel sets only a lower bound.
     */
    @RestRequestMapKey("count")
    @MapCvt(value = ToInt.class, type = -1)
    @ValidateConditionInt(value = "count", min = 1, max = 500)
    private Integer count = null;

    /**
     * @return the replicationType
     */
    public String getReplicationType() {
        return replicationType;
    }

    /**
     * @param replicationType the replicationType to set
     */
    public void setReplicationType(String replicationType) {
        this.replicationType = replicationType;
    }

    /**
     * @return the startLdevId
     */
    public Integer getStartLdevId() {
        return startLdevId;
    }

    /**
     * @param startLdevId the startLdevId to set
     */
    public void setStartLdevId(Integer startLdevId) {
        this.startLdevId = startLdevId;
    }

    /**
     * @return the endLdevId
     */
    public Integer getEndLdevId() {
        return endLdevId;
    }

    /**
     * @param endLdevId the endLdevId to set
     */
    public void setEndLdevId(Integer endLdevId) {
        this.endLdevId = endLdevId;
    }

    /**
     * @return the headLdevId
     */
    public Integer getHeadLdevId() {
        return headLdevId;
    }

    /**
     * @param headLdevId the headLdevId to set
     */
    public void setHeadLdevId(Integer headLdevId) {
        this.headLdevId = headLdevId;
    }

    /**
     * @return the count
     */
    @Override
    public Integer getCount() {
        // Overrides the base class accessor, so code that reads the count through QueryModelBase
        // gets this model's count field.
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(Integer count) {
        this.count = count;
    }
}
