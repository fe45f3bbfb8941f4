package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Maintenance status interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonMaintenanceStatus extends JsonDataModel {

    /**
     * status is text as received, with no check against a fixed set. It is null when absent.
     */
    private String status;

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
