/*
 * Holds the date and time settings of a body model: whether NTP is on, the NTP server names, the
 * time zone, the current system time, a daily synchronization time of day, and flags for daylight
 * saving adjustment and for synchronizing at once. It is an XML root element and names a
 * validation file for the validator, and field annotations add per-field string checks. Each
 * accessor only reads or writes its field, so nothing is converted or defaulted here.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-dateTime.xml")
public class DateTime extends BodyRootModelBase {

    /**
     * The flags are Boolean rather than boolean, so a value that was never set stays null instead
     * of false.
     */
    private Boolean isNtpEnabled;

    /**
     * The pattern allows letters, digits, space, hyphen, period, colon, underscore and tilde, with
     * a limit of 255. The * also accepts an empty name.
     */
    @ValidateConditionString(value = "ntpServerNames",
        regexp = "^[0-9A-Za-z\\u0020\\u002D\\u002E\\u003A\\u005F\\u007E]*$", maxLength = 255)
    private String[] ntpServerNames;

    /**
     * Any printable ASCII character from space to tilde is allowed, from 1 to 127 characters, so
     * an empty id fails both the pattern and minLength.
     */
    @ValidateConditionString(value = "timeZoneId", regexp = "^[\\u0020-\\u007E]+$", minLength = 1, maxLength = 127)
    private String timeZoneId;

    /**
     * This is a java.util.Date, with no string pattern check, unlike the other time field.
     */
    private Date systemTime;

    /**
     * The value must be HH:mm on a 24-hour clock: the hour is 00 to 19 or 20 to 23, and the
     * minutes are 00 to 59. So 23:59 passes and 24:00 fails. The fixed length of 5 also rejects
     * 7:30 and 07:300.
     */
    @ValidateConditionString(value = "synchronizingLocalTime",
        regexp = "([0-1][0-9]|[2][0-3]):[0-5][0-9]", minLength = 5, maxLength = 5)
    private String synchronizingLocalTime;
    private Boolean adjustsDaylightSavingTime;
    private Boolean synchronizesNow;

    public Boolean getIsNtpEnabled() {
        return isNtpEnabled;
    }

    public void setIsNtpEnabled(Boolean isNtpEnabled) {
        this.isNtpEnabled = isNtpEnabled;
    }

    public String[] getNtpServerNames() {
        return ntpServerNames;
    }

    public void setNtpServerNames(String[] ntpServerNames) {
        this.ntpServerNames = ntpServerNames;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public Date getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Date systemTime) {
        this.systemTime = systemTime;
    }

    public String getSynchronizingLocalTime() {
        return synchronizingLocalTime;
    }

    public void setSynchronizingLocalTime(String synchronizingLocalTime) {
        this.synchronizingLocalTime = synchronizingLocalTime;
    }

    public Boolean getAdjustsDaylightSavingTime() {
        return adjustsDaylightSavingTime;
    }

    public void setAdjustsDaylightSavingTime(Boolean adjustsDaylightSavingTime) {
        this.adjustsDaylightSavingTime = adjustsDaylightSavingTime;
    }

    public Boolean getSynchronizesNow() {
        return synchronizesNow;
    }

    public void setSynchronizesNow(Boolean synchronizesNow) {
        this.synchronizesNow = synchronizesNow;
    }

}
