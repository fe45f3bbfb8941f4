/*
 * Lists the agent kinds, each with a fixed display name that the constructor sets and
 * getApplicationName returns.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model;

public enum AgentType {
    CM_REST("CM REST"),
    CM_REST_INTERNAL("CM REST INTERNAL"),
    PF_REST("Platform REST"),
    ;
    
    private String applicationName;
    
    AgentType(String applicationName) {
        this.applicationName = applicationName;
    }
    
    public String getApplicationName() {
        return this.applicationName;
    }
}
