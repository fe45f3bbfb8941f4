package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Alert total count request interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAlertTotalCountRequest extends JsonDataModel {

    /**
     * Unknown JSON properties are skipped rather than failing the read.
     */
    private String category;

    /**
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * @param category
     *            the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }
}
