/*
 * Pairs an array of LDKC index objects with one volume get-parameter object so they pass as one
 * model. Both fields are stored by reference and start as null, and the getter hands back the same
 * array the setter received.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import sanproject.common.Robj_interface_RJSetGettingParamVol;
import sanproject.common.Robj_interface_RJiLDKCIndex;

public class RmiInterfaceLdevIndexCombination extends RmiDataModel {

	private Robj_interface_RJiLDKCIndex[] ldkcIndexes;
    private Robj_interface_RJSetGettingParamVol paramVol;

    public Robj_interface_RJiLDKCIndex[] getLdkcIndexes() {
        return ldkcIndexes;
    }

    public void setLdkcIndexes(Robj_interface_RJiLDKCIndex[] ldkcIndexes) {
        this.ldkcIndexes = ldkcIndexes;
    }

    public Robj_interface_RJSetGettingParamVol getParamVol() {
        return paramVol;
    }

    public void setParamVol(Robj_interface_RJSetGettingParamVol paramVol) {
        this.paramVol = paramVol;
    }
}
