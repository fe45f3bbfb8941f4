/*
 * Holds the filter parameters of a parity group query as a plain bean whose accessors only read
 * and write fields that start null. Annotations declare conversion and limits per field, but only
 * detailInfoType also names its request key.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

public class ParityGroupQueryModel extends QueryModelBase {
    /**
     * Converted to an Integer and limited to 0 to 31.
     */
    @MapCvt(value=ToInt.class, type = 1)
    @ValidateConditionInt(value="clprId", min = 0, max = 31)
    private Integer clprId;
    
    /**
     * Carries no annotations, so no conversion or validation is declared for this value.
     */
    private String driveTypeName;

    @MapCvt(value=ToInt.class, type = 1)
    private Integer driveSpeed;
    
    /**
     * Accepts a comma-separated list of one or more of the seven names in any case, e.g. qos,class
     * or FMC. An empty value, a trailing comma or a space fails, while repeats such as qos,qos
     * pass.
     */
    @RestRequestMapKey("detailInfoType")
    @ValidateConditionString(value="detailInfoType",regexp = "(?i)^(FMC|externalVolume|virtualSerialNumber|savingInfo|class|qos|physicalCapacity)(,(FMC|externalVolume|virtualSerialNumber|savingInfo|class|qos|physicalCapacity))*$")
    private String detailInfoType;

    /**
     * @return the clprId
     */
    public Integer getClprId() {
        return clprId;
    }

    /**
     * @param clprId the clprId to set
     */
    public void setClprId(Integer clprId) {
        this.clprId = clprId;
    }

    /**
     * @return the driveTypeName
     */
    public String getDriveTypeName() {
        return driveTypeName;
    }

    /**
     * @param driveTypeName the driveTypeName to set
     */
    public void setDriveTypeName(String driveTypeName) {
        this.driveTypeName = driveTypeName;
    }

    /**
     * @return the driveSpeed.
     */
    public Integer getDriveSpeed() {
        return driveSpeed;
    }

    /**
     * @param driveSpeed the driveSpeed to set.
     */
    public void setDriveSpeed(Integer driveSpeed) {
        this.driveSpeed = driveSpeed;
    }
    
    public String getDetailInfoType() {
        return detailInfoType;
    }
    
    public void setDetailInfoType(String detailInfoType) {
        this.detailInfoType = detailInfoType;
    }
}
