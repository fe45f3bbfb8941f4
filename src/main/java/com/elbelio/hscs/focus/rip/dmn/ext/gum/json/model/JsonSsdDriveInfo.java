/*
 * Holds a list of SSD drive detail entries read from JSON. Jackson fills info through setInfo, and
 * unknown properties are skipped instead of failing the read.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSsdDriveInfo extends JsonDataModel {
    /**
     * definition variable info
     */
    private List<JsonSsdDriveInfoDetail> info;

    /**
     * @return the info
     */
    public List<JsonSsdDriveInfoDetail> getInfo() {
        // Null when the payload carried no info key.
        return info;
    }

    /**
     * @param info the info to set
     */
    public void setInfo(List<JsonSsdDriveInfoDetail> info) {
        this.info = info;
    }
}
