package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Interface to create request to set the date and time
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonDateTimeSetting extends JsonDataModel {

    /**
     * This class mirrors JsonDateTime and adds updateNow, so any field change there may need the
     * same change here.
     */
    private String ntpEnable;
    private String[] ntpNames;
    private String timezone;
    private String systemTime;
    private String synchronizingTime;
    private String summerTimeEnable;
    /**
     * The updateNow value is sent as a string like every other field, and it is never converted.
     */
    private String updateNow;

    /**
     * @return the ntpEnable
     */
    public String getNtpEnable() {
        return ntpEnable;
    }

    /**
     * @param ntpEnable
     *            the ntpEnable to set
     */
    public void setNtpEnable(String ntpEnable) {
        this.ntpEnable = ntpEnable;
    }

    /**
     * @return the ntpNames
     */
    public String[] getNtpNames() {
        return ntpNames;
    }

    /**
     * @param ntpNames
     *            the ntpNames to set
     */
    public void setNtpNames(String[] ntpNames) {
        this.ntpNames = ntpNames;
    }

    /**
     * @return the timezone
     */
    public String getTimezone() {
        return timezone;
    }

    /**
     * @param timezone
     *            the timezone to set
     */
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * @return the systemTime
     */
    public String getSystemTime() {
        return systemTime;
    }

    /**
     * @param systemTime
     *            the systemTime to set
     */
    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * @return the synchronizingTime
     */
    public String getSynchronizingTime() {
        return synchronizingTime;
    }

    /**
     * @param synchronizingTime
     *            the synchronizingTime to set
     */
    public void setSynchronizingTime(String synchronizingTime) {
        this.synchronizingTime = synchronizingTime;
    }

    /**
     * @return the summerTimeEnable
     */
    public String getSummerTimeEnable() {
        return summerTimeEnable;
    }

    /**
     * @param summerTimeEnable
     *            the summerTimeEnable to set
     */
    public void setSummerTimeEnable(String summerTimeEnable) {
        this.summerTimeEnable = summerTimeEnable;
    }

    /**
     * @return the updateNow
     */
    public String getUpdateNow() {
        return updateNow;
    }

    /**
     * @param updateNow
     *            the updateNow to set
     */
    public void setUpdateNow(String updateNow) {
        this.updateNow = updateNow;
    }
}
