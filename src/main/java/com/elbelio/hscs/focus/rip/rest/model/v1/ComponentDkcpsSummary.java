package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Summary of the DKC power supplies.
 */
public class ComponentDkcpsSummary {

    /**
     * Holds only a status string; no set of values is enforced here.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
