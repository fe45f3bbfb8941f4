/*
 * Holds three plain strings for one port, with a getter and setter each and no logic. It extends
 * ModelBase, not BodyRootModelBase as most models here do.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * Symbolic name entry reported by the fabric name server for one port.
 */
public class SymbolicInfo extends ModelBase {

    private String nodeName;

    private String portName;

    /**
     * The accessors use the same spelling, so the bean property name is venderUnique.
     */
    private String venderUnique;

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

    public String getVenderUnique() {
        return venderUnique;
    }

    public void setVenderUnique(String venderUnique) {
        this.venderUnique = venderUnique;
    }
}
