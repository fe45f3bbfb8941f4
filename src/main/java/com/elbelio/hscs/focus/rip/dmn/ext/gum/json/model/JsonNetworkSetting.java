package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * add network setting in GUM
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonNetworkSetting extends JsonDataModel {

    /**
     * definition variable CTLs
     */
    @JsonProperty("CTLs")
    private List<JsonCTL> ctls;

    /**
     * @return the ctls
     */
    public List<JsonCTL> getCtls() {
        // Bound to the key "CTLs" through the field annotation, even though the setter below is
        // named setCTLs and the getter getCtls.
        return ctls;
    }

    /**
     * @param ctls the ctls to set
     */
    public void setCTLs(List<JsonCTL> ctls) {
        // The stored reference is the caller's list; null is accepted.
        this.ctls = ctls;
    }
}
