/*
 * Carries one cache sample as a mutable bean extending BodyRootModelBase: an Integer id, two
 * Integer rates and a Long size, each read and written through a plain getter and setter with no
 * checks. RealTimeMonitorMp keeps a list of these as its cache information.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class RealTimeMonitorClpr extends BodyRootModelBase {

    private Integer clprId;
    private Integer cacheUsageRate;
    private Integer cacheWritePendingRate;
    private Long cacheSize;
    
    public Integer getClprId() {
        return clprId;
    }
    public void setClprId(Integer clprId) {
        this.clprId = clprId;
    }
    public Integer getCacheUsageRate() {
        return cacheUsageRate;
    }
    public void setCacheUsageRate(Integer cacheUsageRate) {
        this.cacheUsageRate = cacheUsageRate;
    }
    public Integer getCacheWritePendingRate() {
        return cacheWritePendingRate;
    }
    public void setCacheWritePendingRate(Integer cacheWritePendingRate) {
        this.cacheWritePendingRate = cacheWritePendingRate;
    }
    public Long getCacheSize() {
        return cacheSize;
    }
    public void setCacheSize(Long cacheSize) {
        this.cacheSize = cacheSize;
    }
}
