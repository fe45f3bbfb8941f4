/*
 * Plain holder for an error part, a result code and a resource group list, each with a getter and
 * setter that do no checking.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

class RmiInterfaceResourceGroupCombination extends RmiDataModel {
    private int errorPart;
    private int resultCode;

    /**
     * Typed with a wildcard, so callers must cast the elements they read from it.
     */
    private List<?> resourceGorupList;

    public int getErrorPart() {
        return this.errorPart;
    }

    public void setErrorPart(int errorPart) {
        this.errorPart = errorPart;
    }

    public int getRresultCode() {
        return this.resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<?> getResourceGroupList() {
        return this.resourceGorupList;
    }

    public void setResourceGroupList(List<?> resourceGorupList) {
        this.resourceGorupList = resourceGorupList;
    }

}
