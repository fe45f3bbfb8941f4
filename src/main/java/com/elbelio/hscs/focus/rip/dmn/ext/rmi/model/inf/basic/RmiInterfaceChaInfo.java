/*
 * Carries identifying values for one entry: an id, a location string, chassis and cl numbers and a
 * package type byte. Each is set and read through plain accessors with no checks.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceChaInfo extends RmiDataModel {

    public RmiInterfaceChaInfo() {
        super();
    }


    public short getId() {
        return id;
    }


    public void setId(short id) {
        this.id = id;
    }


    public String getLocation() {
        return location;
    }


    public void setLocation(String location) {
        this.location = location;
    }


    public short getChassis() {
        return chassis;
    }


    public void setChassis(short chassis) {
        this.chassis = chassis;
    }


    public short getCl() {
        return cl;
    }


    public void setCl(short cl) {
        this.cl = cl;
    }


    public byte getCHAPackageType() {
        return chaPackageType;
    }


    public void setCHAPackageType(byte chaPackageType) {
        this.chaPackageType = chaPackageType;
    }


    private short id;
    /**
     * Null until setLocation is called; the numeric fields instead default to 0.
     */
    private String location;
    private short chassis;
    private short cl;
    private byte chaPackageType;
}
