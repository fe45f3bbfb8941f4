/*
 * Wraps hardware data for several nodes: each element of the JSON array "DKCs" becomes one
 * JsonHardwareInfo in the list.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * hardware info of multiple nodes in GUM
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonMultiNodesHardwareInfo extends JsonDataModel{

    
    /**
     * define JSON variable for DKC
     */
    @JsonProperty("DKCs")
    private List<JsonHardwareInfo> dkcs;
    
    /**
     * Returns the stored list itself, so edits a caller makes to it are also seen by this object.
     */
    public List<JsonHardwareInfo> getDkcs() {
        return this.dkcs;
    }

    public void setDkcs(List<JsonHardwareInfo> dkc) {
        this.dkcs = dkc;
    }
    
}
