/*
 * Holds the storage type string reported by the storage; it is null until setStorageType is
 * called, with no check on the value.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * Storage type (series name) the storage reports.
 */
public class RmiInterfaceStorageType extends RmiDataModel {
    private String storageType = null;

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }
}
