/*
 * Holds license entries read from JSON, each a JsonLicenseInfo. Jackson fills them through
 * setLicenses, and callers read them with getLicenses.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonLicenses extends JsonDataModel {

    /**
     * definition variable licenses
     */
    private List<JsonLicenseInfo> licenses;

    /**
     * @return the licenses
     */
    public List<JsonLicenseInfo> getLicenses() {
        // Returns the stored list itself, or null when the payload had no licenses key.
        return licenses;
    }

    /**
     * @param licenses the licenses to set
     */
    public void setLicenses(List<JsonLicenseInfo> licenses) {
        this.licenses = licenses;
    }
}
