/*
 * Pairs an array of LDEV index objects with one LDEV get-parameter object so they move together as
 * one model. The setter keeps the caller's array rather than a copy, and the getter returns that
 * same array, so changes to its elements are shared; both fields are null until set.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import sanproject.common.Robj_interface_RJSetGettingParamLDEV;
import sanproject.common.Robj_interface_RJiLDEVIndex;

public class RmiInterfaceLdevDetailInfoCombination extends RmiDataModel{

    private Robj_interface_RJiLDEVIndex[] ldevIndexes;
    private Robj_interface_RJSetGettingParamLDEV paramLDEV;

    public Robj_interface_RJiLDEVIndex[] getLdevIndexes() {
        return ldevIndexes;
    }

    public void setLdevIndexes(Robj_interface_RJiLDEVIndex[] ldevIndexes) {
        this.ldevIndexes = ldevIndexes;
    }

    public Robj_interface_RJSetGettingParamLDEV getParamLdev() {
        return paramLDEV;
    }

    public void setParamLdev(Robj_interface_RJSetGettingParamLDEV paramVol) {
        this.paramLDEV = paramVol;
    }
}
