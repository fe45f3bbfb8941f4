/*
 * Wraps a single LDKC number as a model object. The value is a short that reads 0 until setLdkc is
 * called.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceLdkcIndex extends RmiDataModel {

    /**
     * LDKC
     */
    private short ldkc;

    public void setLdkc(short ldkc) {
        this.ldkc = ldkc;
    }

    public short getLdkc() {
        return ldkc;
    }
}
