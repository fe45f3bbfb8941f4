/*
 * Holds an id, a location string, and chassis and sCL values for one entry. It also holds a list
 * of further instances of the same class, so one object can contain others and the data can form a
 * tree. Apart from the list, every field is a plain value with a setter and getter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

/**
 * <p>{@link RmiDataModel}<br>
 * </p>
 * <p>{@link RmiInterfaceRJiDkaInfo}<br>
 * </p>
 * <p>RJIシャーシ情報<br>
 * </p>
 */
public class RmiInterfaceRJiDkaInfo extends RmiDataModel {

    private short sId;

    private String strLocation;

    private short sChassis;

    private short sCL;

    /**
     * Null until setRJiDkaInfoList is called; the setter stores the caller's list itself, and the
     * getter returns that same list.
     */
    private List<RmiInterfaceRJiDkaInfo> robjRJiDkaInfoList;

    public void setSId(short sId) {
        this.sId = sId;
    }

    public short getSId() {
        return this.sId;
    }

    public void setStrLocation(String strLocation) {
        this.strLocation = strLocation;
    }

    public String getStrLocation() {
        return this.strLocation;
    }

    public void setSChassis(short sChassis) {
        this.sChassis = sChassis;
    }

    /**
     * Spelled with a lower-case s after get, while its setter is setSChassis, so code pairing them
     * by name must use these exact spellings.
     */
    public short getsChassis() {
        return this.sChassis;
    }

    public void setSCL(short SCL) {
        this.sCL = SCL;
    }

    public short getSCL() {
        return this.sCL;
    }

    public void setRJiDkaInfoList(List<RmiInterfaceRJiDkaInfo> robjRJiDkaInfoList) {
        this.robjRJiDkaInfoList = robjRJiDkaInfoList;
    }

    public List<RmiInterfaceRJiDkaInfo> getRJiDkaInfoList() {
        return this.robjRJiDkaInfoList;
    }
}
