package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Data model for the echo command (EchoCommand element) of a response: the status of the API
 * call. An empty status or "COMPLETED" means success.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlApiResponseEcho extends XmlApiDataModel {

    /**
     * Null when the response has no Status element. The caller decides success from this text, as
     * the class comment describes.
     */
    @XmlElement(name = "Status")
    private String status;

    /**
     * Returns the status of the API call.
     * @return the status of the API call.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the status of the API call.
     * @param status the status of the API call.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
