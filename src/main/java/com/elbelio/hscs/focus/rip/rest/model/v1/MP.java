/*
 * Holds the identifying and location fields of one MP as a JAXB root element, with plain getters
 * and setters. Unlike the other models in this package, it declares no validation or converter
 * annotations. Every field is a wrapper or String type, so each is null until set.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class MP extends BodyRootModelBase {

    private Integer mpId;
    private String mpLocationId;
    private String mpUnitId;
    private String ctl;
    private Integer cbx;

    public Integer getMpId() {
        return mpId;
    }

    public void setMpId(Integer mpId) {
        this.mpId = mpId;
    }

    public String getMpLocationId() {
        return mpLocationId;
    }

    public void setMpLocationId(String mpLocationId) {
        this.mpLocationId = mpLocationId;
    }

    public String getMpUnitId() {
        return mpUnitId;
    }

    public void setMpUnitId(String mpUnitId) {
        this.mpUnitId = mpUnitId;
    }

    public String getCtl() {
        return ctl;
    }

    public void setCtl(String ctl) {
        this.ctl = ctl;
    }

    public Integer getCbx() {
        return cbx;
    }

    public void setCbx(Integer cbx) {
        this.cbx = cbx;
    }
}
