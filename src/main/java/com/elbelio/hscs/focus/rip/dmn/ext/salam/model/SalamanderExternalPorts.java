package com.elbelio.hscs.focus.rip.dmn.ext.salam.model;

import com.elbelio.hscs.focus.rip.fw.base.ModelBase;

/**
 * One external port entry. lun is an Integer, so a missing value stays null rather than becoming
 * 0.
 */
public class SalamanderExternalPorts extends ModelBase {
    private String portId;
    private Integer lun;
    private String wwn;
    /**
     * @return the portId
     */
    public String getPortId() {
        return portId;
    }
    /**
     * @param portId the portId to set
     */
    public void setPortId(String portId) {
        this.portId = portId;
    }
    /**
     * @return the lun
     */
    public Integer getLun() {
        return lun;
    }
    /**
     * @param lun the lun to set
     */
    public void setLun(Integer lun) {
        this.lun = lun;
    }
    /**
     * @return the wwn
     */
    public String getWwn() {
        return wwn;
    }
    /**
     * @param wwn the wwn to set
     */
    public void setWwn(String wwn) {
        this.wwn = wwn;
    }
}
