package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base;

import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.XmlApiExAuthSettingRequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Data model for request body of external authentication setting XML API.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RAIDSVPServerMessage")
public class XmlApiExAuthSettingBody extends XmlApiRequestBodyBase{

    /**
     * Placed after the inherited APIInfo element, under the same RAIDSVPServerMessage root.
     */
    @XmlElement(name = "Request")
    private XmlApiExAuthSettingRequest request;

    /**
     * Returns external authentication.
     * @return external authentication.
     */
    public XmlApiExAuthSettingRequest getRequest() {
        return request;
    }

    /**
     * Sets external authentication.
     * @param request external authentication.
     */
    public void setRequest(XmlApiExAuthSettingRequest request) {
        // A null request leaves the Request element out when marshalled.
        this.request = request;
    }
}
