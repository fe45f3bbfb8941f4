/*
 * Mutable holder for three short values (dkc, LDEV id and CU number), each read and written
 * through a getter/setter pair that does no range or validity checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.model;

public class LdevLogicModel {

    private short dkc;
    private short ldevId;
    private short cuNumber;

    /**
     * The accessor pair for dkc is named getDKC/setDKC, in upper case, unlike the field.
     */
    public short getDKC() {
        return dkc;
    }

    public void setDKC(short dKC) {
        dkc = dKC;
    }

    public short getLdevId() {
        return ldevId;
    }

    public void setLdevId(short ldevId) {
        this.ldevId = ldevId;
    }

    public short getCuNumber() {
        return cuNumber;
    }

    public void setCuNumber(short cuNumber) {
        this.cuNumber = cuNumber;
    }
}
