package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This is a base class for all requests to XML API calls.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RAIDSVPServerMessage")
public class XmlApiRequestBodyBase extends XmlApiDataModel {

    /**
     * Created up front so every request carries an APIInfo element even when the caller never sets
     * one.
     */
    @XmlElement(name = "APIInfo")
    private XmlApiDataInfo apiInfo = new XmlApiDataInfo();

    /**
     * Returns API information.
     * @return API information.
     */
    public XmlApiDataInfo getApiInfo() {
        return apiInfo;
    }

    /**
     * Sets API information.
     * @param data API information.
     */
    public void setApiInfo(XmlApiDataInfo data) {
        // Passing null removes the APIInfo element from the marshalled body.
        this.apiInfo = data;
    }
}
