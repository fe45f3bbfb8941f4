/*
 * Holds one WWN registered to a host group, used as the "hostWwn" entry of the joined WWN views.
 * Its fields are only stored and returned, and null means the field was not set.
 */
package com.elbelio.hscs.focus.rip.search.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * WWN registered to a host group, as held in the search database.
 */
@XmlRootElement(name = "hostWwn")
public class SearchHostWwn extends BodyRootModelBase {

    private String storageDeviceId;

    private String wwnNickname;

    /**
     * Kept as a string; nothing here checks its format or ties it to wwnNickname.
     */
    private String hostWwnId;

    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    public String getWwnNickname() {
        return wwnNickname;
    }

    public void setWwnNickname(String wwnNickname) {
        this.wwnNickname = wwnNickname;
    }

    public String getHostWwnId() {
        return hostWwnId;
    }

    public void setHostWwnId(String hostWwnId) {
        this.hostWwnId = hostWwnId;
    }
}
