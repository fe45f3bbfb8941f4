/*
 * Carries one alert record as a JAXB root element: an index, an id, the occurrence time, a
 * reference code, the error level, section and detail, a location, and a list of AlertActionCode
 * entries. Every accessor stores or returns its field unchanged, and any behaviour beyond that
 * comes from BodyRootModelBase.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Alert extends BodyRootModelBase {
    /**
     * alertIndex is a String and alertId is an Integer. They are set independently, and nothing
     * here keeps them consistent.
     */
    private String alertIndex;
    private Integer alertId;
    /**
     * The occurrence time is kept as a String. No parsing or format check happens in this class.
     */
    private String occurenceTime;
    private Integer referenceCode;
    private String errorLevel;
    private String errorSection;
    private String errorDetail;
    private String location;
    /**
     * The list is held by reference: setActionCodes stores the caller's list and getActionCodes
     * returns that same instance, so changes made through either are seen by both. A null list
     * stays null.
     */
    private List<AlertActionCode> actionCodes;

    public String getAlertIndex() {
        return this.alertIndex;
    }
    public void setAlertIndex(String alertIndex) {
        this.alertIndex = alertIndex;
    }
    public Integer getAlertId() {
        return this.alertId;
    }
    public void setAlertId(Integer alertId) {
        this.alertId = alertId;
    }
    public String getOccurenceTime() {
        return this.occurenceTime;
    }
    public void setOccurenceTime(String occurenceTime) {
        this.occurenceTime = occurenceTime;
    }
    public Integer getReferenceCode() {
        return this.referenceCode;
    }
    public void setReferenceCode(Integer referenceCode) {
        this.referenceCode = referenceCode;
    }
    public String getErrorLevel() {
        return this.errorLevel;
    }
    public void setErrorLevel(String errorLevel) {
        this.errorLevel = errorLevel;
    }
    public String getErrorSection() {
        return this.errorSection;
    }
    public void setErrorSection(String errorSection) {
        this.errorSection = errorSection;
    }
    public String getErrorDetail() {
        return this.errorDetail;
    }
    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }
    public String getLocation() {
        return this.location;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public List<AlertActionCode> getActionCodes() {
        return this.actionCodes;
    }
    public void setActionCodes(List<AlertActionCode> actionCodes) {
        this.actionCodes = actionCodes;
    }
}
