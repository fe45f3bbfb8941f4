package com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.base;

import com.elbelio.hscs.focus.rip.dmn.ext.xmlapi.model.XmlApiLoginResponse;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;

/**
 * Data model for response data of Synchronous API call.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class XmlApiResponseData extends XmlApiDataModel {

    @XmlElement(name = "EchoCommand")
    private XmlApiResponseEcho echoCommand;

    /**
     * Only Login entries are bound; elements with other names inside ResultList are not mapped to
     * this list.
     */
    @XmlElementWrapper(name = "ResultList")
    @XmlElements(value = {@XmlElement(name = "Login", type = XmlApiLoginResponse.class)
    })
    private List<XmlApiDataModel> resultList;

    /**
     * Returns the response of this API call.
     * @return the response of this API call.
     */
    public XmlApiResponseEcho getEchoCommand() {
        return echoCommand;
    }

    /**
     * Sets the response of this API call.
     * @param data The response of this API call.
     */
    public void setEchoCommand(XmlApiResponseEcho data) {
        this.echoCommand = data;
    }

    /**
     * Return the information list of all results if the API call was successful.
     * @return the information list of all results if the API call was successful.
     */
    public List<XmlApiDataModel> getResultList() {
        // Null when ResultList is absent, and empty when the wrapper is present with no entries.
        return resultList;
    }

    /**
     * Sets the information list of all results if the API call was successful.
     * @param data the information list of all results if the API call was successful.
     */
    public void setResultList(List<XmlApiDataModel> data) {
        this.resultList = data;
    }
}
