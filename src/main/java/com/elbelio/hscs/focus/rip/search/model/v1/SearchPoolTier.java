/*
 * Holds one pool tier row as a bean whose accessors store and return values unchanged, with no
 * checks or derived values. Numbers are boxed, so each can be null. The self property nests
 * another instance under the JSON name poolTier, the same name as the XML root element.
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Tier of a pool as held in the search database.
 */
@XmlRootElement(name = "poolTier")
public class SearchPoolTier extends BodyRootModelBase {

    private String storageDeviceId;

    /**
     * Besides self, storageDeviceId and poolId are the only field names this class shares with
     * SearchPool, which keeps a list of these tiers.
     */
    private Integer poolId;

    /**
     * Integer tier number, stored as given; nothing here limits its range or keeps it unique
     * within a pool.
     */
    private Integer tierNumber;

    /**
     * tierLevelRange and tierDeltaRange are kept as strings, so any range text is stored unparsed.
     */
    private String tierLevelRange;

    private String tierDeltaRange;

    /**
     * Used and total capacities come as Long pairs, logical and physical; this class neither
     * checks used against total nor derives one from the other.
     */
    private Long tierUsedCapacity;

    private Long tierTotalCapacity;

    private Long tierUsedPhysicalCapacity;

    private Long tierTotalPhysicalCapacity;

    /**
     * The four rates are Integer and stored as delivered, with no scaling or bounds check.
     */
    private Integer tablespaceRate;

    private Integer performanceRate;

    private Integer progressOfReplacing;

    private Integer bufferRate;

    /**
     * The poolTier of one row when the pool tier rows are converted with this model as root; the
     * search handlers move it into the tiers of its pool.
     */
    private SearchPoolTier self;

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public Integer getPoolId() {
        return poolId;
    }

    public void setPoolId(Integer poolId) {
        this.poolId = poolId;
    }

    public Integer getTierNumber() {
        return tierNumber;
    }

    public void setTierNumber(Integer tierNumber) {
        this.tierNumber = tierNumber;
    }

    public String getTierLevelRange() {
        return tierLevelRange;
    }

    public void setTierLevelRange(String tierLevelRange) {
        this.tierLevelRange = tierLevelRange;
    }

    public String getTierDeltaRange() {
        return tierDeltaRange;
    }

    public void setTierDeltaRange(String tierDeltaRange) {
        this.tierDeltaRange = tierDeltaRange;
    }

    public Long getTierUsedCapacity() {
        return tierUsedCapacity;
    }

    public void setTierUsedCapacity(Long tierUsedCapacity) {
        this.tierUsedCapacity = tierUsedCapacity;
    }

    public Long getTierTotalCapacity() {
        return tierTotalCapacity;
    }

    public void setTierTotalCapacity(Long tierTotalCapacity) {
        this.tierTotalCapacity = tierTotalCapacity;
    }

    public Long getTierUsedPhysicalCapacity() {
        return tierUsedPhysicalCapacity;
    }

    public void setTierUsedPhysicalCapacity(Long tierUsedPhysicalCapacity) {
        this.tierUsedPhysicalCapacity = tierUsedPhysicalCapacity;
    }

    public Long getTierTotalPhysicalCapacity() {
        return tierTotalPhysicalCapacity;
    }

    public void setTierTotalPhysicalCapacity(Long tierTotalPhysicalCapacity) {
        this.tierTotalPhysicalCapacity = tierTotalPhysicalCapacity;
    }

    public Integer getTablespaceRate() {
        return tablespaceRate;
    }

    public void setTablespaceRate(Integer tablespaceRate) {
        this.tablespaceRate = tablespaceRate;
    }

    public Integer getPerformanceRate() {
        return performanceRate;
    }

    public void setPerformanceRate(Integer performanceRate) {
        this.performanceRate = performanceRate;
    }

    public Integer getProgressOfReplacing() {
        return progressOfReplacing;
    }

    public void setProgressOfReplacing(Integer progressOfReplacing) {
        this.progressOfReplacing = progressOfReplacing;
    }

    public Integer getBufferRate() {
        return bufferRate;
    }

    public void setBufferRate(Integer bufferRate) {
        this.bufferRate = bufferRate;
    }

    /**
     * Jackson writes this getter's value under poolTier instead of the default name self.
     */
    @JsonProperty("poolTier")
    public SearchPoolTier getSelf() {
        return self;
    }

    /**
     * The setter carries the same name, so reading JSON fills self from the poolTier key that the
     * getter writes.
     */
    @JsonProperty("poolTier")
    public void setSelf(SearchPoolTier self) {
        this.self = self;
    }
}
