package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Mail server of the email setting interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonAlertEmailSettingMailServer extends JsonDataModel {

    /**
     * Unknown JSON properties are skipped rather than failing the read. Both values are kept as
     * strings exactly as received.
     */
    private String type;

    private String name;

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
}
