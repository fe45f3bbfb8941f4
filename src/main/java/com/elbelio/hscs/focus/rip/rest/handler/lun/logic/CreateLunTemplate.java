/*
 * Plain holder of string-valued LUN creation parameters read by CreateLunJob, where the non-null
 * fields decide which creation route is taken.
 */
package com.elbelio.hscs.focus.rip.rest.handler.lun.logic;

public class CreateLunTemplate {

    /**
     * Single port used by the single-port and device-group routes; the multi-port route reads
     * varPortIds instead.
     */
    private String varportId;
    /**
     * Kept as a string: the job appends it to port names and parses it with Integer.valueOf.
     */
    private String varHostGroupNumber;
    /**
     * Null makes the storage assign the LUN number automatically.
     */
    private String varLun;
    private String varLdev;
    private String commandKey;
    /**
     * A non-null array selects the multi-port route; element 0 is the main port and the remaining
     * elements are additional ports.
     */
    private String[] varPortIds;
    /**
     * Read only when varPortIds is null.
     */
    private String varDeviceGroupName;

    public String getVarportId() {
        return varportId;
    }

    public void setVarportId(String varportId) {
        this.varportId = varportId;
    }

    public String getVarHostGroupNumber() {
        return varHostGroupNumber;
    }

    public void setVarHostGroupNumber(String varHostGroupNumber) {
        this.varHostGroupNumber = varHostGroupNumber;
    }

    public String getVarLun() {
        return varLun;
    }

    public void setVarLun(String varLun) {
        this.varLun = varLun;
    }

    public String getVarLdev() {
        return varLdev;
    }

    public void setVarLdev(String varLdev) {
        this.varLdev = varLdev;
    }

    public String getCommandKey() {
        return commandKey;
    }

    public void setCommandKey(String commandKey) {
        this.commandKey = commandKey;
    }

    public String[] getVarPortIds() {
        return varPortIds;
    }

    public void setVarPortIds(String[] varPortIds) {
        this.varPortIds = varPortIds;
    }

    public String getVarDeviceGroupName() {
        return varDeviceGroupName;
    }

    public void setVarDeviceGroupName(String varDeviceGroupName) {
        this.varDeviceGroupName = varDeviceGroupName;
    }

}
