/*
 * Groups a short pp value, a list of LDEV index entries and two short filter values into one
 * parameter object, each with a plain getter and setter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.List;

public class RmiInterfaceURPairParam extends RmiDataModel {
    /**
     * Stored as short, so setPp and the two filter setters take only -32768 to 32767, and an int
     * argument needs an explicit cast at the call.
     */
    private short pp;
    /** All the LDEVs of the source Supervisor */
    private List<RmiInterfaceLdevIndex> restLdevs;
    private short filterVolType;
    private short filterStatus;

    public short getPp() {
        return pp;
    }

    public void setPp(short pp) {
        this.pp = pp;
    }

    public List<RmiInterfaceLdevIndex> getRestLdevs() {
        return restLdevs;
    }

    public void setRestLdevs(List<RmiInterfaceLdevIndex> restLdevs) {
        this.restLdevs = restLdevs;
    }

    public short getFilterVolType() {
        return filterVolType;
    }

    public void setFilterVolType(short filterVolType) {
        this.filterVolType = filterVolType;
    }

    public short getFilterStatus() {
        return filterStatus;
    }

    public void setFilterStatus(short filterStatus) {
        this.filterStatus = filterStatus;
    }
}
