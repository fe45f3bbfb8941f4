package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * HBA entry reported by the fabric name server for one port.
 */
public class HbaInfo extends ModelBase {

    /**
     * nodeName and portName are kept as strings; this model does not check their format.
     */
    private String nodeName;

    private String portName;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }
}
