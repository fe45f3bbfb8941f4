/*
 * Bundles a list of mirror option entries with an int flag and one error detail object, each
 * reached through a plain getter and setter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceMirrorOptions extends RmiDataModel {
    /**
     * Explicitly 0, the same value an int field gets anyway; mirrorOptions and errorDetail start
     * null.
     */
    private int flag = 0;
    private List<RmiInterfaceMirrorOption> mirrorOptions;
    private RmiInterfaceURErrorDetail errorDetail;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<RmiInterfaceMirrorOption> getMirrorOptions() {
        return mirrorOptions;
    }

    public void setMirrorOptions(List<RmiInterfaceMirrorOption> mirrorOptions) {
        this.mirrorOptions = mirrorOptions;
    }

    public RmiInterfaceURErrorDetail getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(RmiInterfaceURErrorDetail errorDetail) {
        this.errorDetail = errorDetail;
    }

}
