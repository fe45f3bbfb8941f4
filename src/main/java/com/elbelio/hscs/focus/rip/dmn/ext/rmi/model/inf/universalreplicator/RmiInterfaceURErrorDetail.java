/*
 * Records one error as an error part and code, the mirror, journal group and journal volume
 * involved, then two parallel sets of volume, port, group and LUN numbers, one under the p prefix
 * and one under the s prefix. All thirteen fields are ints with one getter and one setter each,
 * and RmiInterfaceMirrorOptions refers to one of these objects.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceURErrorDetail extends RmiDataModel {
    private int errorPart;
    private int errorCode;
    private int mirror;
    private int journalGroup;
    private int journalVol;
    /**
     * Each p field has an s-prefixed counterpart of the same name below; an unset value reads 0
     * and cannot be told apart from a real 0.
     */
    private int pVol;
    private int pPort;
    private int pGroup;
    private int pLun;
    private int sVol;
    private int sPort;
    private int sGroup;
    private int sLun;

    public int getErrorPart() {
        return errorPart;
    }

    public void setErrorPart(int errorPart) {
        this.errorPart = errorPart;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getMirror() {
        return mirror;
    }

    public void setMirror(int mirror) {
        this.mirror = mirror;
    }

    public int getJournalGroup() {
        return journalGroup;
    }

    public void setJournalGroup(int journalGroup) {
        this.journalGroup = journalGroup;
    }

    public int getJournalVol() {
        return journalVol;
    }

    public void setJournalVol(int journalVol) {
        this.journalVol = journalVol;
    }

    /**
     * The lower-case letter after get follows the field name directly, so the accessors are named
     * getpVol, setsLun and so on, not getPVol.
     */
    public int getpVol() {
        return pVol;
    }

    public void setpVol(int pVol) {
        this.pVol = pVol;
    }

    public int getpPort() {
        return pPort;
    }

    public void setpPort(int pPort) {
        this.pPort = pPort;
    }

    public int getpGroup() {
        return pGroup;
    }

    public void setpGroup(int pGroup) {
        this.pGroup = pGroup;
    }

    public int getpLun() {
        return pLun;
    }

    public void setpLun(int pLun) {
        this.pLun = pLun;
    }

    public int getsVol() {
        return sVol;
    }

    public void setsVol(int sVol) {
        this.sVol = sVol;
    }

    public int getsPort() {
        return sPort;
    }

    public void setsPort(int sPort) {
        this.sPort = sPort;
    }

    public int getsGroup() {
        return sGroup;
    }

    public void setsGroup(int sGroup) {
        this.sGroup = sGroup;
    }

    public int getsLun() {
        return sLun;
    }

    public void setsLun(int sLun) {
        this.sLun = sLun;
    }
}
