/*
 * Holds four int status values as a plain bean on RmiDataModel, each with a getter and setter and
 * no logic; unset values read 0.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceDKUStatusInfo extends RmiDataModel {

    private int NDKUHWPS;
    private int NDKCHWFan;
    private int NDKCHWEnvironment;
    private int NDKUHWDrive;

    public int getNDKUHWPS() {
        return NDKUHWPS;
    }

    /**
     * The parameter has the field's exact name, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay 0.
     */
    public void setNDKUHWPS(int NDKUHWPS) {
        this.NDKUHWPS = NDKUHWPS;
    }

    public int getNDKCHWFan() {
        return NDKCHWFan;
    }

    public void setNDKCHWFan(int NDKCHWFan) {
        this.NDKCHWFan = NDKCHWFan;
    }

    public int getNDKCHWEnvironment() {
        return NDKCHWEnvironment;
    }

    public void setNDKCHWEnvironment(int NDKCHWEnvironment) {
        this.NDKCHWEnvironment = NDKCHWEnvironment;
    }

    public int getNDKUHWDrive() {
        return NDKUHWDrive;
    }

    public void setNDKUHWDrive(int NDKUHWDrive) {
        this.NDKUHWDrive = NDKUHWDrive;
    }
}
