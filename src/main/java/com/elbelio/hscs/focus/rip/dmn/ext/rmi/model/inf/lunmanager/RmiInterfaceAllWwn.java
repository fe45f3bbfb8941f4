/*
 * Holds one WWN twice, as a byte array and as a String. The two fields are set separately, and
 * nothing keeps them in step with each other.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceAllWwn extends RmiDataModel {
    private byte[] wwn;
    private String stringWwn;

    /**
     * Keeps the caller's array, not a copy, so later changes to its bytes show through getWwn.
     */
    public void setWwn(byte wwn[]) {
       this.wwn = wwn;
    }

    public byte[] getWwn() {
       return wwn;
    }

    public void setStringWwn(String stringWwn) {
       this.stringWwn = stringWwn;
    }

    public String getStringWwn() {
       return stringWwn;
    }
    
}
