/*
 * Wraps a list of RmiInterfaceResourceGroup entries with an int errorPart and a resultCode. The
 * list reference is stored and returned as given, and it stays null until setResourceGroupList
 * runs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceResourceGroupMigrate extends RmiDataModel {
    private List<RmiInterfaceResourceGroup> resourceGroupList;
    /**
     * Kept apart from resultCode. Both start at 0, and neither is checked against a range.
     */
    private int errorPart;
    private int resultCode;
    public List<RmiInterfaceResourceGroup> getResourceGroupList() {
        return resourceGroupList;
    }
    public void setResourceGroupList(List<RmiInterfaceResourceGroup> resourceGroupList) {
        this.resourceGroupList = resourceGroupList;
    }
    public int getErrorPart() {
        return errorPart;
    }
    public void setErrorPart(int errorPart) {
        this.errorPart = errorPart;
    }
    public int getResultCode() {
        return resultCode;
    }
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
