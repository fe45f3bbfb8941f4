package com.elbelio.hscs.focus.rip.dmn.ext.salam.base;

import com.elbelio.hscs.focus.rip.dmn.base.model.AgentType;

/**
 * storage device request model class for Salamander interface <br />
 *
 */
public class SalamanderAdditionalRequest {

    /** current agent type */
    private AgentType agentType = null;


    /**
     * Returns null until a type is set; the field starts as null.
     */
    public AgentType getAgentType() {
        return agentType;
    }

    /**
     * Null is accepted and clears the agent type.
     */
    public void setAgentType(AgentType agentType) {
        this.agentType = agentType;
    }
}
