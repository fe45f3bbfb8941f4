package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Firmware detail interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonFirmwareDetail extends JsonDataModel {

    private String type;

    /**
     * current is kept as text. Nothing here parses or orders it, and it is null when the property
     * is absent.
     */
    private String current;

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
     * @return the current
     */
    public String getCurrent() {
        return current;
    }

    /**
     * @param current
     *            the current to set
     */
    public void setCurrent(String current) {
        this.current = current;
    }
}
