/*
 * Holds the query parameters for logical device lookups. Start IDs, journal, pool and resource
 * group numbers and count are Integers; identifiers and options are text checked by patterns. The
 * Integer fields are converted from request text through ToInt and checked against declared
 * bounds, and the accessors only store and return values. getCount overrides the base class
 * accessor, so the count read through QueryModelBase is this model's own field. Every field starts
 * as null, so an unset parameter reads as null.
 */
package com.elbelio.hscs.focus.rip.rest.query.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * Declared bounds: headLdevId and headVirtualLdevId 0 to 65279, journalId 0 to 255, poolId 0 to
 * 127, resourceGroupId 0 to 1023. count has a minimum of 1 and no maximum.
 */
public class LdevQueryModel extends QueryModelBase {

    @RestRequestMapKey("headLdevId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "headLdevId", min = 0, max = 65279)
    private Integer headLdevId = null;

    @RestRequestMapKey("journalId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "journalId", min = 0, max = 255)
    private Integer journalId = null;

    @RestRequestMapKey("headVirtualLdevId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "headVirtualLdevId", min = 0, max = 65279)
    private Integer headVirtualLdevId = null;

    @RestRequestMapKey("count")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "count", min = 1)
    private Integer count = null;

    /**
     * ldevOption must consist of one or more ASCII letters only.
     */
    @RestRequestMapKey("ldevOption")
    @ValidateConditionString(value = "ldevOption", regexp = "^[a-zA-Z]+$")
    private String ldevOption = null;

    @RestRequestMapKey("poolId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "poolId", min = 0, max = 127)
    private Integer poolId = null;

    @RestRequestMapKey("resourceGroupId")
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "resourceGroupId", min = 0, max = 1023)
    private Integer resourceGroupId = null;

    /**
     * This is the only field in the class with neither a converter nor a validation annotation.
     */
    @RestRequestMapKey("virtualStorageModel")
    private String virtualStorageModel = null;

    /**
     * Must be one or more digits, so a leading letter or a hyphen fails.
     */
    @RestRequestMapKey("virtualSerialNumber")
    @ValidateConditionString(value = "virtualSerialNumber", regexp = "^[0-9]+$")
    private String virtualSerialNumber = null;

    /**
     * Requires digits, one hyphen, then digits, as in "1-1"; "1-" and "A-1" fail.
     */
    @RestRequestMapKey("parityGroupId")
    @ValidateConditionString(value = "parityGroupId", regexp ="^[0-9]+[-]{1}[0-9]+$")
    private String parityGroupId = null;

    /**
     * A case-insensitive, comma-separated list of FMC, externalVolume, virtualSerialNumber,
     * savingInfo, class and qos with no spaces, such as "FMC,qos" or "SAVINGINFO". A trailing
     * comma or an empty item such as "FMC,,qos" fails. A repeat such as "qos,qos" fits, because
     * the pattern does not look for duplicates.
     */
    @RestRequestMapKey("detailInfoType")
    @ValidateConditionString(value = "detailInfoType", regexp = "(?i)^(FMC|externalVolume|virtualSerialNumber|savingInfo|class|qos)(,(FMC|externalVolume|virtualSerialNumber|savingInfo|class|qos))*$")
    private String detailInfoType = null;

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
        // gets this field, which has a declared lower bound of 1.
        return count;
    }

    /**
     * @param count the count to set
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @return the ldevOption
     */
    public String getLdevOption() {
        return ldevOption;
    }

    /**
     * @param ldevOption the ldevOption to set
     */
    public void setLdevOption(String ldevOption) {
        this.ldevOption = ldevOption;
    }

    /**
     * @return the poolId
     */
    public Integer getPoolId() {
        return poolId;
    }

    /**
     * @param poolId the poolId to set
     */
    public void setPoolId(Integer poolId) {
        this.poolId = poolId;
    }

    /**
     * @return resourceGroupId
     */
    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    /**
     * @param resourceGroupId
     */
    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public Integer getHeadVirtualLdevId() {
        return headVirtualLdevId;
    }

    public void setHeadVirtualLdevId(Integer headVirtualLdevId) {
        this.headVirtualLdevId = headVirtualLdevId;
    }

    public String getVirtualStorageModel() {
        return virtualStorageModel;
    }

    public void setVirtualStorageModel(String virtualStorageModel) {
        this.virtualStorageModel = virtualStorageModel;
    }

    public String getVirtualSerialNumber() {
        return virtualSerialNumber;
    }

    public void setVirtualSerialNumber(String virtualSerialNumber) {
        this.virtualSerialNumber = virtualSerialNumber;
    }

    public Integer getJournalId() {
        return journalId;
    }

    public void setJournalId(Integer journalId) {
        this.journalId = journalId;
    }

    public String getParityGroupId() {
        return parityGroupId;
    }

    public void setParityGroupId(String parityGroupId) {
        this.parityGroupId = parityGroupId;
    }

    /**
     * Returns the raw comma-separated text, not split into separate items.
     */
    public String getDetailInfoType() { return this.detailInfoType; }

    public void setDetailInfoType(String detailInfoType) { this.detailInfoType = detailInfoType; }
}
