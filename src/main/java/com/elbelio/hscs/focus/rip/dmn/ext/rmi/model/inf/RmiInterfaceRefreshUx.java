/*
 * Carries two ints, nkind and result, as an RmiDataModel. Both start at 0, and the setters store
 * any value without checking it.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceRefreshUx extends RmiDataModel {
    private int nkind;
    private int result;

    public int getNkind() {
        return nkind;
    }

    public void setNkind(int nkind) {
        this.nkind = nkind;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
