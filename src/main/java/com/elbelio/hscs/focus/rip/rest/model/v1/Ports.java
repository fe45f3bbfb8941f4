/*
 * Holds one port, host group and LUN triple as four plain fields with a getter and setter each. It
 * is not a body root and carries no logic. Every field is boxed, so any of them can be null when
 * not reported.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Port, host group and LUN through which an LDEV is reached.
 */
public class Ports {

    private String portId;

    private Integer hostGroupNumber;

    private String hostGroupName;

    private Integer lun;

    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public Integer getHostGroupNumber() {
        return hostGroupNumber;
    }

    public void setHostGroupNumber(Integer hostGroupNumber) {
        this.hostGroupNumber = hostGroupNumber;
    }

    public String getHostGroupName() {
        return hostGroupName;
    }

    public void setHostGroupName(String hostGroupName) {
        this.hostGroupName = hostGroupName;
    }

    public Integer getLun() {
        return lun;
    }

    public void setLun(Integer lun) {
        this.lun = lun;
    }
}
