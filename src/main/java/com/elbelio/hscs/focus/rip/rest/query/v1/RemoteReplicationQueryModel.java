package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * The Class RemoteReplicationQueryModel.
 */
public class RemoteReplicationQueryModel extends QueryModelBase {

    /** The start ldev id. */
    @RestRequestMapKey("startLdevId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "startLdevId", min = 0, max = 65279)
    private Integer startLdevId = null;

    /** The end ldev id. */
    @RestRequestMapKey("endLdevId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "endLdevId", min = 0, max = 65279)
    private Integer endLdevId = null;

    /** The replication type. */
    @RestRequestMapKey("replicationType")
    @ValidateConditionString(value = "replicationType", regexp = "(TC|UR|GAD|CAS|CAJ|HA)", minLength = 2, maxLength = 3, defaultCheck = false)
    private String replicationType;
    
    /**
     * Gets the start ldev id.
     *
     * @return the start ldev id
     */
    public Integer getStartLdevId() {
        // Null when absent; when present it lies in 0 to 65279.
        return startLdevId;
    }

    /**
     * Sets the start ldev id.
     *
     * @param startLdevId the startLdevId to set
     */
    public void setStartLdevId(Integer startLdevId) {
        this.startLdevId = startLdevId;
    }
    
    /**
     * Gets the end ldev id.
     *
     * @return the end ldev id
     */
    public Integer getEndLdevId() {
        // Null when absent; when present it lies in 0 to 65279. Nothing here checks that it is not
        // below startLdevId.
        return endLdevId;
    }

    /**
     * Sets the end ldev id.
     *
     * @param endLdevId the endLdevId to set
     */
    public void setEndLdevId(Integer endLdevId) {
        this.endLdevId = endLdevId;
    }
    
    /**
     * Gets the replication type.
     *
     * @return the replication type.
     */
    public String getReplicationType() {
        // Validated against TC, UR, GAD, CAS, CAJ or HA in upper case, with length 2 to 3, and
        // defaultCheck turned off for this field.
        return replicationType;
    }
    
    /**
     * Sets the replication type.
     * 
     * @param replicationType the replication type.
     */
    public void setReplicationType(String replicationType) {
        this.replicationType = replicationType;
    }
}
