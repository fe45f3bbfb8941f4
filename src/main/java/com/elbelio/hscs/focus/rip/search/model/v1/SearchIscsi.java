/*
 * Holds only the iSCSI name, with no storageDeviceId, unlike the other entries of the iSCSI views;
 * the getter and setter pass the value through unchanged.
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * iSCSI name known to the search database.
 */
@XmlRootElement(name = "iscsi")
public class SearchIscsi extends BodyRootModelBase {

    private String iscsiName;

    public String getIscsiName() {
        return iscsiName;
    }

    public void setIscsiName(String iscsiName) {
        this.iscsiName = iscsiName;
    }
}
