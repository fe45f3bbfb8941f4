/*
 * Carries one processor sample as a mutable bean extending BodyRootModelBase, tying an Integer id,
 * a Long elapsed time and a BusyTime object to a list of RealTimeMonitorClpr cache entries and a
 * UsageRanking. The accessors do no checks and make no copies.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.List;

public class RealTimeMonitorMp extends BodyRootModelBase {
    private Integer mpId;
    private Long elapsedTime;
    private BusyTime busyTime;
    /**
     * The setter keeps the caller's list itself, so adding to or clearing that list later changes
     * what getCacheInformation returns; a null list stays null.
     */
    private List<RealTimeMonitorClpr> cacheInformation;
    private UsageRanking usageRanking;

    
    
    public UsageRanking getUsageRanking() {
        return usageRanking;
    }
    public void setUsageRanking(UsageRanking usageRanking) {
        this.usageRanking = usageRanking;
    }
    public Integer getMpId() {
        return mpId;
    }
    public void setMpId(Integer mpId) {
        this.mpId = mpId;
    }
    public Long getElapsedTime() {
        return elapsedTime;
    }
    public void setElapsedTime(Long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
    public BusyTime getBusyTime() {
        return busyTime;
    }
    public void setBusyTime(BusyTime busyTime) {
        this.busyTime = busyTime;
    }
    public List<RealTimeMonitorClpr> getCacheInformation() {
        return cacheInformation;
    }
    public void setCacheInformation(List<RealTimeMonitorClpr> cacheInformation) {
        this.cacheInformation = cacheInformation;
    }
    
    
    
}
