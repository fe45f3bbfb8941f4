package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Alert total count interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAlertTotalCount extends JsonDataModel {

    /**
     * Unknown JSON properties are skipped. The count stays a string; callers must parse it.
     */
    private String totalCount;

    /**
     * @return the totalCount
     */
    public String getTotalCount() {
        return totalCount;
    }

    /**
     * @param totalCount
     *            the totalCount to set
     */
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
}
