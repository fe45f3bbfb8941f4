/*
 * Describes one user group by its name, an array of role strings, the BitSets authBit and
 * rscGrpBit, and the flags isAllRscGrp and isBuiltin. The array and both BitSets are stored and
 * returned by reference, so changing a getter's result alters this object too.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.BitSet;

public class RmiInterfaceUserGrpInfo extends RmiDataModel  {
    private String groupName = null;
    private String[] role = null;
    /**
     * Null until set, as is rscGrpBit. Check for null before calling BitSet methods on either.
     */
    private BitSet authBit = null;
    private BitSet rscGrpBit = null;
    /**
     * Held apart from rscGrpBit. Nothing here keeps this flag and those bits consistent, so each
     * must be set on its own.
     */
    private boolean isAllRscGrp = false;
    private boolean isBuiltin = false;
    public String getGroupName() {
        return groupName;
    }
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public String[] getRole() {
        return role;
    }
    public void setRole(String[] role) {
        this.role = role;
    }
    public BitSet getAuthBit() {
        return authBit;
    }
    public void setAuthBit(BitSet authBit) {
        this.authBit = authBit;
    }
    public BitSet getRscGrpBit() {
        return rscGrpBit;
    }
    public void setRscGrpBit(BitSet rscGrpBit) {
        this.rscGrpBit = rscGrpBit;
    }
    public boolean isAllRscGrp() {
        return isAllRscGrp;
    }
    public void setAllRscGrp(boolean isAllRscGrp) {
        this.isAllRscGrp = isAllRscGrp;
    }
    public boolean isBuiltin() {
        return isBuiltin;
    }
    public void setBuiltin(boolean isBuiltin) {
        this.isBuiltin = isBuiltin;
    }
}
