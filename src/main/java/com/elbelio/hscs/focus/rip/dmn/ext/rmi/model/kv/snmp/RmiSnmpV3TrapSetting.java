package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.snmp;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

/**
 * Trap destination settings.<br>
 * <em>data/actionresult/SnmpSetting/V3/TrapSetting</em>
 */
public class RmiSnmpV3TrapSetting extends RmiKeyValueCommon {

    private static final String MANAGERS = "Managers";

    public RmiSnmpV3TrapSetting() {
        // Elements are RmiSnmpV3Manager, so each trap destination also carries its own security
        // setting.
        genericsTypeMap.put(MANAGERS, RmiSnmpV3Manager.class);
    }

    /**
     * Trap destination list.
     * @return Trap destination list.
     */
    public List<RmiSnmpV3Manager> getManagers() {
        // Returns null when the key was never set; the cast is unchecked.
        return (List<RmiSnmpV3Manager>) data.get(MANAGERS);
    }

    /**
     * Trap destination list.
     * @param managers Trap destination list.
     */
    public void setManagers(List<RmiSnmpV3Manager> managers) {
        data.put(MANAGERS, managers);
    }
}
