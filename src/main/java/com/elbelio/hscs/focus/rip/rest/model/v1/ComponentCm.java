/*
 * Bean for one cache memory with its location, its status and its cache size.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Cache memory.
 */
public class ComponentCm {

    private String location;

    private String status;

    /**
     * An Integer, so a size that is not set stays null; the unit is not defined in this class.
     */
    private Integer cacheSize;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(Integer cacheSize) {
        this.cacheSize = cacheSize;
    }
}
