/*
 * Plain bean for one LUN entry: each field is set and read only through its matching accessor,
 * with no checks, defaults or derived values.
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * LUN path of a host group as held in the search database.
 */
@XmlRootElement(name = "lun")
public class SearchLun extends BodyRootModelBase {

    private String storageDeviceId;

    private String lunId;

    /**
     * Boxed Integer, so an absent LUN number stays null; a caller unboxing it to int gets a
     * NullPointerException.
     */
    private Integer lun;

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public String getLunId() {
        return lunId;
    }

    public void setLunId(String lunId) {
        this.lunId = lunId;
    }

    public Integer getLun() {
        return lun;
    }

    public void setLun(Integer lun) {
        this.lun = lun;
    }
}
