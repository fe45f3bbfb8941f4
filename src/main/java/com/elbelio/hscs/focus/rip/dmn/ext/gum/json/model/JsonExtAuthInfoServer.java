package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Authentication server of the LDAP setting.
 * The LDAP setting is read, changed and sent back as a whole, so every property of a server is
 * kept as received, in its order, and written out again unchanged.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonExtAuthInfoServer extends JsonDataModel {

    /**
     * A LinkedHashMap keeps the received order when the properties are written out. A HashMap
     * would reorder them.
     */
    private Map<String, Object> properties = new LinkedHashMap<String, Object>();

    /**
     * @return the properties
     */
    @JsonAnyGetter
    public Map<String, Object> getProperties() {
        // The live map is returned, not a copy, so changes made through it are written out.
        return properties;
    }

    /**
     * @param name
     *            the property name
     * @param value
     *            the property value to set
     */
    @JsonAnySetter
    public void setProperty(String name, Object value) {
        // A repeated name replaces the earlier value but keeps its first position in the order.
        this.properties.put(name, value);
    }
}
