/*
 * Holds one time zone entry as a JAXB root body model: an ID, a zone string, a display name and a
 * daylight-saving flag, with no logic. The class name matches java.util.TimeZone, so code in this
 * package that needs both must write one of them with its full name.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Time zone that can be set on the storage.
 */
@XmlRootElement
public class TimeZone extends BodyRootModelBase {

    private String timeZoneId;

    private String timeZone;

    private String displayName;

    /**
     * Boxed, so null when not reported, which is distinct from false.
     */
    private Boolean observesDaylightSavingTime;

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Boolean getObservesDaylightSavingTime() {
        return observesDaylightSavingTime;
    }

    public void setObservesDaylightSavingTime(Boolean observesDaylightSavingTime) {
        this.observesDaylightSavingTime = observesDaylightSavingTime;
    }
}
