package com.elbelio.hscs.focus.rip.search.base.handler;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

/**
 * Base of the templates of the search actions. An action works on the one storage named in its
 * template, and the requester is authenticated on that storage before the action runs.
 */
public class SearchTemplateBase extends TemplateBodyModelBase {

    /**
     * Device ID of the storage the action works on.
     */
    private String storageDeviceId;

    /**
     * Since the invoke path carries no object id, this is the only place the action learns which
     * storage to work on.
     */
    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    public void setStorageDeviceId(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }
}
