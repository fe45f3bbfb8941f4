/*
 * Holds one iSCSI name registered to an iSCSI target, used as the "hostIscsi" entry of the joined
 * iSCSI views. Its fields are only stored and returned, and null means the field was not set.
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * iSCSI name registered to an iSCSI target, as held in the search database.
 */
@XmlRootElement(name = "hostIscsi")
public class SearchHostIscsi extends BodyRootModelBase {

    private String storageDeviceId;

    private String iscsiNickname;

    /**
     * Kept as a string; nothing here checks its format or ties it to iscsiNickname.
     */
    private String hostIscsiId;

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public String getIscsiNickname() {
        return iscsiNickname;
    }

    public void setIscsiNickname(String iscsiNickname) {
        this.iscsiNickname = iscsiNickname;
    }

    public String getHostIscsiId() {
        return hostIscsiId;
    }

    public void setHostIscsiId(String hostIscsiId) {
        this.hostIscsiId = hostIscsiId;
    }
}
