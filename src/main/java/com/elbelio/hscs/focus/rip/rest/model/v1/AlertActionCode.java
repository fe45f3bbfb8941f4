/*
 * Holds one alert action entry (a Long code, a possible-failure-parts text and a location text) as
 * a JAXB root element with plain accessors. Alert keeps a list of these.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AlertActionCode {
    /**
     * A boxed Long, so an unset code reads back as null rather than 0.
     */
    private Long actionCode;
    private String possibleFailureParts;
    private String accLocation;

    public Long getActionCode() {
        return this.actionCode;
    }
    public void setActionCode(Long actionCode) {
        this.actionCode = actionCode;
    }
    public String getPossibleFailureParts() {
        return this.possibleFailureParts;
    }
    public void setPossibleFailureParts(String possibleFailureParts) {
        this.possibleFailureParts = possibleFailureParts;
    }
    public String getAccLocation() {
        return this.accLocation;
    }
    public void setAccLocation(String accLocation) {
        this.accLocation = accLocation;
    }
}
