package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * DKC Lock interface
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonDkcLock extends JsonDataModel {

    /**
     * The incNumber value is kept as a raw string and is not checked here.
     */
    private String incNumber;

    /**
     * @return the incNumber
     */
    public String getIncNumber() {
        return incNumber;
    }

    /**
     * @param incNumber
     *            the incNumber to set
     */
    public void setIncNumber(String incNumber) {
        this.incNumber = incNumber;
    }
}
