package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Alert ID interface
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAlertId extends JsonDataModel {

    /**
     * Every value is kept as a raw string, so datetime and errorLevel are neither parsed nor
     * checked for range here.
     */
    private String alertID;
    private String datetime;
    private String referenceCode;
    private String errorLevel;
    private String errorSectionE;
    private String errorDetailE;
    private String locationE;
    /**
     * The JSON field name is derived from this property spelling, so renaming the accessors also
     * renames the mapped key.
     */
    private List<JsonAlertActionCode> actioncCodes;

    /**
     * @return the alertID
     */
    public String getAlertID() {
        return alertID;
    }

    /**
     * @param alertID
     *            the alertID to set
     */
    public void setAlertID(String alertID) {
        this.alertID = alertID;
    }

    /**
     * @return the datetime
     */
    public String getDatetime() {
        return datetime;
    }

    /**
     * @param datetime
     *            the datetime to set
     */
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    /**
     * @return the referenceCode
     */
    public String getReferenceCode() {
        return referenceCode;
    }

    /**
     * @param referenceCode
     *            the referenceCode to set
     */
    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    /**
     * @return the errorLevel
     */
    public String getErrorLevel() {
        return errorLevel;
    }

    /**
     * @param errorLevel
     *            the errorLevel to set
     */
    public void setErrorLevel(String errorLevel) {
        this.errorLevel = errorLevel;
    }

    /**
     * @return the errorSectionE
     */
    public String getErrorSectionE() {
        return errorSectionE;
    }

    /**
     * @param errorSectionE
     *            the errorSectionE to set
     */
    public void setErrorSectionE(String errorSectionE) {
        this.errorSectionE = errorSectionE;
    }

    /**
     * @return the errorDetailE
     */
    public String getErrorDetailE() {
        return errorDetailE;
    }

    /**
     * @param errorDetailE
     *            the errorDetailE to set
     */
    public void setErrorDetailE(String errorDetailE) {
        this.errorDetailE = errorDetailE;
    }

    /**
     * @return the locationE
     */
    public String getLocationE() {
        return locationE;
    }

    /**
     * @param locationE
     *            the locationE to set
     */
    public void setLocationE(String locationE) {
        this.locationE = locationE;
    }

    /**
     * @return the actioncCodes
     */
    public List<JsonAlertActionCode> getActioncCodes() {
        return actioncCodes;
    }

    /**
     * @param actioncCodes
     *            the actioncCodes to set
     */
    public void setActioncCodes(List<JsonAlertActionCode> actioncCodes) {
        this.actioncCodes = actioncCodes;
    }
}
