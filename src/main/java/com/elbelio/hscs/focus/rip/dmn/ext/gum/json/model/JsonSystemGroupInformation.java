package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonDataModel;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * SNMP system group information interface.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSystemGroupInformation extends JsonDataModel {

    /**
     * Three independent strings, each null if absent from the JSON. This location belongs to the
     * system group and is separate from the hardware location fields.
     */
    private String storageSystemName;

    private String contact;

    private String location;

    /**
     * @return the storageSystemName
     */
    public String getStorageSystemName() {
        return storageSystemName;
    }

    /**
     * @param storageSystemName
     *            the storageSystemName to set
     */
    public void setStorageSystemName(String storageSystemName) {
        this.storageSystemName = storageSystemName;
    }

    /**
     * @return the contact
     */
    public String getContact() {
        return contact;
    }

    /**
     * @param contact
     *            the contact to set
     */
    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location
     *            the location to set
     */
    public void setLocation(String location) {
        this.location = location;
    }
}
