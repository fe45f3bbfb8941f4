package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Data model for response body of Synchronous API call.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RAIDSVPServerMessage")
public class XmlApiResponseBody extends XmlApiDataModel {

    /**
     * Unlike the request base, this has no default value and stays null when the response has no
     * APIInfo element.
     */
    @XmlElement(name = "APIInfo")
    private XmlApiDataInfo apiInfo;

    /**
     * Null when the response has no Response element, so callers should check it before reading
     * the echo or results.
     */
    @XmlElement(name = "Response")
    private XmlApiResponseData response;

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
        this.apiInfo = data;
    }

    /**
     * Returns response information.
     * @return response information.
     */
    public XmlApiResponseData getResponse() {
        return response;
    }

    /**
     * Sets response information.
     * @param data response information.
     */
    public void setResponse(XmlApiResponseData data) {
        this.response = data;
    }
}
