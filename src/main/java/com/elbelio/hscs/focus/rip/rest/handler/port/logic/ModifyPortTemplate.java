/*
 * Mutable holder of a port id and a port attribute value, filled by the caller and read by
 * ModifyPortUtils, which upper-cases the attribute before sending it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

public class ModifyPortTemplate {

    private String portId;

    private String portAttribute;

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public String getPortAttribute() {
        return portAttribute;
    }

    public void setPortAttribute(String portAttribute) {
        this.portAttribute = portAttribute;
    }

}
