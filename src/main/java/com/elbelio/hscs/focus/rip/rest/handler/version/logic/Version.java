package com.elbelio.hscs.focus.rip.rest.handler.version.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Version information of the REST server: the product name and the REST API version.
 */
@XmlRootElement
public class Version extends BodyRootModelBase {

    /**
     * Product name
     */
    private String productName;

    /**
     * REST API version
     */
    private String apiVersion;

    /**
     * @return the product name
     */
    public String getProductName() {
        // JAXB binds public getter and setter pairs by default, so these method names give the
        // elements productName and apiVersion; renaming them renames the elements.
        return productName;
    }

    /**
     * @param productName the product name to set
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return the REST API version
     */
    public String getApiVersion() {
        return apiVersion;
    }

    /**
     * @param apiVersion the REST API version to set
     */
    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }
}
