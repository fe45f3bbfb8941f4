package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model;

import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base.XmlApiDataModel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Data model for the result of the login XML API (Login element): the global session ID used to
 * authorize later calls.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlApiLoginResponse extends XmlApiDataModel {

    /**
     * Stays null when the response has no Session element. Check it before using it to authorize
     * later calls.
     */
    @XmlElement(name = "Session")
    private String session;

    /**
     * Returns the global session ID.
     * @return the global session ID.
     */
    public String getSession() {
        return session;
    }

    /**
     * Sets the global session ID.
     * @param session the global session ID.
     */
    public void setSession(String session) {
        this.session = session;
    }
}
