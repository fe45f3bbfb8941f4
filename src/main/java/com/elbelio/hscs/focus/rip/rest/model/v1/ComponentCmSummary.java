/*
 * Bean with one status string that stands for all cache memories together.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Summary of the cache memories.
 */
public class ComponentCmSummary {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
