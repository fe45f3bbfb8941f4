/*
 * Holds the query parameters of GET /drives. Only parityGroupId and detailInfoType carry a
 * RestRequestMapKey and a pattern check. usageType and driveTypeName have no annotations, while
 * driveSpeed and totalCapacity have only MapCvt conversions. All fields start null.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToLong;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * <p>GET /drives請求のクエリモデル</p>
 */
public class DriveQueryModel extends QueryModelBase {
    
    // parityGroupId
    @RestRequestMapKey("parityGroupId")
    @ValidateConditionString(value="parityGroupId", regexp="^[0-9]+[-]{1}[0-9]+$")
    private String parityGroupId;
 
    // usageType
    private String usageType;
    
    // driveTypeName
    private String driveTypeName;
    
    // driveSpeed
    @MapCvt(value=ToInt.class, type=1)
    private Integer driveSpeed;
    
    // totalCapacity
    @MapCvt(value=ToLong.class, type=1)
    private Long totalCapacity;
    
    // detailInfoType
    @RestRequestMapKey("detailInfoType")
    @ValidateConditionString(value="detailInfoType", regexp="(?i)^(usedEnduranceIndicator|usageType|class)(,(usedEnduranceIndicator|usageType|class))*$")
    private String detailInfoType;
    
    /** parityGroupId **/
    public String getParityGroupId() {
        // parityGroupId must be digits, one hyphen, then digits: 1-3 and 12-40 pass, while 1- and
        // A-1 fail.
        return parityGroupId;
    }
    
    /** parityGroupId **/
    public void setParityGroupId(String parityGroupId) {
        this.parityGroupId = parityGroupId;
    }
    
    /** usageType **/
    public String getUsageType() {
        return usageType;
    }
    
    /** usageType **/
    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }
    
    /** driveTypeName **/
    public String getDriveTypeName() {
        return driveTypeName;
    }
    
    /** driveTypeName **/
    public void setDriveTypeName(String driveTypeName) {
        this.driveTypeName = driveTypeName;
    }
    
    /** driveSpeed **/
    public Integer getDriveSpeed() {
        return driveSpeed;
    }
    
    /** driveSpeed **/
    public void setDriveSpeed(Integer driveSpeed) {
        this.driveSpeed = driveSpeed;
    }
    
    /** totalCapacity **/
    public Long getTotalCapacity() {
        // totalCapacity is converted to a Long rather than an Integer, so a value such as
        // 5000000000, which is beyond the int range, still fits.
        return totalCapacity;
    }
    
    /** totalCapacity **/
    public void setTotalCapacity(Long totalCapacity) {
        this.totalCapacity = totalCapacity;
    }
    
    /** detailInfoType **/
    public String getDetailInfoType() {
        // detailInfoType is a comma-separated list of usedEnduranceIndicator, usageType and class
        // in any letter case. class,USAGETYPE passes, and so does a repeat such as class,class,
        // while a trailing comma or a space after a comma fails.
        return detailInfoType;
    }
    
    /** detailInfoType **/
    public void setDetailInfoType(String detailInfoType) {
        this.detailInfoType = detailInfoType;
    }
}
