/*
 * Holds one WWN as bytes and as a String, together with a logged-in flag. The flag is false until
 * setLoggedIn(true) is called, and nothing ties it to either form of the WWN.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.lunmanager;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceLoginWwn extends RmiDataModel {
    private byte wwn[];
    private String stringWwn;
    private boolean loggedIn;

    /**
     * Keeps the passed array reference, not a copy.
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

    public void setLoggedIn(boolean loggedIn) {
       this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
       return loggedIn;
    }
    
}
