/*
 * Describes one CLPR as a JAXB root element. Its input-side fields carry range and pattern rules,
 * and its remaining fields hold reported cache usage. clprId is bound to the request key of the
 * same name. clprName, cacheMemoryCapacity, residentCacheSize and numberOfResidentExtents carry
 * bounds alongside the rule file named on the class. Every field is boxed, so any value left unset
 * stays null, and each one is reached only through its own getter and setter.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.map.RestRequestMapKey;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionLong;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * CLPRに関する情報
 *
 */
@XmlRootElement
@ValidateCondition(xml = "validation-clpr-post-put.xml")
public class Clpr extends BodyRootModelBase {

    /** キャッシュメモリー容量キー名 */
    public static final String CACHE_MEMORY_CAPACITY_NAME = "cacheMemoryCapacity";

    /**
     * CLPRの時は必須チェック不要
     */
    //CLPR IDをリクエストより取得する為のパラメータキー名
    @RestRequestMapKey("clprId")
    @ValidateConditionInt(value = "clprId",
                        min = 0,
                        max = 31)
    private Integer clprId;

    /**
     * The pattern is anchored and allows only letters and digits. For example, "CLPR1" fits, while
     * "CL-1" or a 17-character name fails.
     */
    @ValidateConditionString(value = "clprName", regexp = "^[0-9a-zA-Z]+$", minLength = 1, maxLength = 16)
    private String clprName;

    /**
     * Only a lower bound is given, so 4096 passes and 4095 fails. The key here is the same string
     * as CACHE_MEMORY_CAPACITY_NAME; changing one without the other makes them differ.
     */
    @ValidateConditionLong(value = "cacheMemoryCapacity", min = 4096)
    private Long cacheMemoryCapacity;

    /**
     * This field and the capacity and rate fields after it carry no rule or request key. They hold
     * reported usage figures that are set only through their setters.
     */
    private Long cacheMemoryUsedCapacity;
    
    private Long writePendingDataCapacity;

    private Long sideFilesCapacity;

    private Integer cacheUsageRate;
    
    private Integer writePendingDataRate;

    private Integer sideFilesUsageRate;

    /**
     * The allowed span is 0 to 2062336; a negative size or 2062337 falls outside it.
     */
    @ValidateConditionLong(value = "residentCacheSize",
                         min = 0,
                         max = 2062336)
    private Long residentCacheSize;

    /**
     * The count is bounded from 0 to 16384, so a negative count is outside the range just as 16385
     * is.
     */
    @ValidateConditionInt(value = "numberOfResidentExtents",
                          min = 0,
                          max = 16384)
    private Integer numberOfResidentExtents;

    public Integer getClprId() {
        return clprId;
    }
    public void setClprId(Integer clprId) {
        this.clprId = clprId;
    }

    public String getClprName() {
        return clprName;
    }
    public void setClprName(String clprName) {
        this.clprName = clprName;
    }

    public Long getCacheMemoryCapacity() {
        return cacheMemoryCapacity;
    }
    public void setCacheMemoryCapacity(Long cacheMemoryCapacity) {
        this.cacheMemoryCapacity = cacheMemoryCapacity;
    }

    /**
     * The getters and setters for the usage figures are grouped apart from each other, but each
     * reads or writes its field directly with no conversion.
     */
    public Long getCacheMemoryUsedCapacity() {
        return cacheMemoryUsedCapacity;
    }
    public Long getWritePendingDataCapacity() {
        return writePendingDataCapacity;
    }
    public Long getSideFilesCapacity() {
    	return sideFilesCapacity;
    }
    public Integer getCacheUsageRate() {
        return cacheUsageRate;
    }
    public Integer getWritePendingDataRate() {
    	return writePendingDataRate;
    }
    public Integer getSideFilesUsageRate() {
    	return sideFilesUsageRate;
    }

    public void setCacheMemoryUsedCapacity(Long cacheMemoryUsedCapacity) {
        this.cacheMemoryUsedCapacity = cacheMemoryUsedCapacity;
    }
    public void setWritePendingDataCapacity(Long writePendingDataCapacity) {
        this.writePendingDataCapacity = writePendingDataCapacity;
    }
    public void setSideFilesCapacity(Long sideFilesCapacity) {
    	this.sideFilesCapacity = sideFilesCapacity;
    }
    public void setCacheUsageRate(Integer cacheUsageRate) {
        this.cacheUsageRate = cacheUsageRate;
    }
    public void setWritePendingDataRate(Integer writePendingDataRate) {
    	this.writePendingDataRate = writePendingDataRate;
    }
    public void setSideFilesUsageRate(Integer sideFilesUsageRate) {
    	this.sideFilesUsageRate = sideFilesUsageRate;
    }

    /**
     * @return the residentCacheSize
     */
    public Long getResidentCacheSize() {
        return residentCacheSize;
    }

    /**
     * @param residentCacheSize the residentCacheSize to set
     */
    public void setResidentCacheSize(Long residentCacheSize) {
        this.residentCacheSize = residentCacheSize;
    }

    /**
     * @return the numberOfResidentExtents
     */
    public Integer getNumberOfResidentExtents() {
        return numberOfResidentExtents;
    }

    /**
     * @param numberOfResidentExtents set the numberOfResidentExtents
     */
    public void setNumberOfResidentExtents(Integer numberOfResidentExtents) {
        this.numberOfResidentExtents = numberOfResidentExtents;
    }
}
