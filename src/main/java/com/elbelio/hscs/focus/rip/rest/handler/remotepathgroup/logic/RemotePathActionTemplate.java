package com.elbelio.hscs.focus.rip.rest.handler.remotepathgroup.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Template class for remote path actions.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-RemotePathAction-put.xml")
public class RemotePathActionTemplate extends TemplateBodyModelBase {

    /**
     * Accepts "cl" in any letter case, one letter or digit, a hyphen and one letter, for example
     * "CL1-A".
     */
    @ValidateConditionString(value ="localPortId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String localPortId;

    /**
     * Uses the same pattern as the local port, so both sides of a path share one format.
     */
    @ValidateConditionString(value ="remotePortId", regexp = "(cl|CL|cL|Cl)[0-9a-zA-Z]{1}-[a-zA-Z]{1}")
    private String remotePortId;

    /**
     * The three fields below are marked ActionTemplateIgnore, so they are set by the code rather
     * than taken from the action request body.
     */
    @ActionTemplateIgnore
    private String remoteSerialNumber;

    @ActionTemplateIgnore
    private String remoteStorageTypeId;

    @ActionTemplateIgnore
    private Integer pathGroupId;

    /**
     * Gets value of localPortId
     *
     * @return The value to get
     */
    public String getLocalPortId() {
        return localPortId;
    }

    /**
     * Sets value to localPortId.
     *
     * @param localPortId Parameter to set
     */
    public void setLocalPortId(String localPortId) {
        this.localPortId = localPortId;
    }

    /**
     * Gets value of remotePortId
     *
     * @return The value to get
     */
    public String getRemotePortId() {
        return remotePortId;
    }

    /**
     * Sets value to remotePortId.
     *
     * @param remotePortId Parameter to set
     */
    public void setRemotePortId(String remotePortId) {
        this.remotePortId = remotePortId;
    }

    /**
     * Gets value of remoteSerialNumber.
     *
     * @return The value to get
     */    
    public String getRemoteSerialNumber() {
        return remoteSerialNumber;
    }

    /**
     * Gets value of remoteStorageTypeId.
     *
     * @return The value to get
     */    
    public String getRemoteStorageTypeId() {
        return remoteStorageTypeId;
    }

    /**
     * Gets value of pathGroupId.
     *
     * @return The value to get
     */
   public Integer getPathGroupId() {
        return pathGroupId;
    }

    /**
     * Sets value to remoteSerialNumber.
     *
     * @param remoteSerialNumber Parameter to set
     */    
    public void setRemoteSerialNumber(String remoteSerialNumber) {
        this.remoteSerialNumber = remoteSerialNumber;
    }

    /**
     * Sets value to remoteStorageTypeId.
     *
     * @param remoteStorageTypeId Parameter to set
     */    
    public void setRemoteStorageTypeId(String remoteStorageTypeId) {
        this.remoteStorageTypeId = remoteStorageTypeId;
    }

    /**
     * Sets value to pathGroupId.
     *
     * @param pathGroupId Parameter to set
     */
   public void setPathGroupId(Integer pathGroupId) {
        this.pathGroupId = pathGroupId;
    }
}
