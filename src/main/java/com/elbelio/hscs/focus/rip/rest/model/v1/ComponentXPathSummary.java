/*
 * Bean with a single status string covering all X-paths together.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Summary of the X-paths.
 */
public class ComponentXPathSummary {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
