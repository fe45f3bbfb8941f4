/*
 * Holds a VLAN record of two values, a tagging flag under "AvailableTagging" and an int under
 * "Id", kept in the inherited data store.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

/**
 * <Vlan> - get iSCSI port's VLAN configuration
 *
 */
public class RmiIscsiPortVlan extends RmiKeyValueCommon {
    
    private static final String KEY_AVAILABLE_TAGGING = "AvailableTagging";
    private static final String KEY_ID = "Id";
    
    public RmiIscsiPortVlan() {
        super();
    }
    
    /**
     * The stored Boolean is unboxed, so a null value throws NullPointerException and a value of
     * another type throws ClassCastException.
     */
    public boolean getAvailableTagging() {
        return (Boolean) data.get(KEY_AVAILABLE_TAGGING);
    }
    
    public void setAvailableTagging(boolean availableTagging) {
        data.put(KEY_AVAILABLE_TAGGING, availableTagging);
    }
    
    public int getId() {
        return (Integer) data.get(KEY_ID);
    }
    
    public void setId(int id) {
        data.put(KEY_ID, id);
    }
    
}
