/*
 * Models a resource group body as a JAXB root element, with class-level rules from
 * validation-resourceGroup-post.xml and per-field limits declared through ValidateConditionInt and
 * ValidateConditionString. Several fields also carry MapCvt annotations naming ToInt, ToIntArray
 * or ToBoolean. Lock state is held as the LockStatus enum, which can be set directly or from text
 * through setLockStatusLock.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.cvt.ToInt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArray;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-resourceGroup-post.xml")
public class ResourceGroup extends BodyRootModelBase {

    /**
     * Constant names are case-sensitive inputs to setLockStatusLock, so renaming one changes which
     * strings it accepts.
     */
    public enum LockStatus {
        Locked,
        Unlocked
    }

    /**
     * Declared valid from 0 to 1023 inclusive, so 1024 or -1 fall outside the rule.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "resourceGroupId", min = 0, max = 1023)
    private Integer resourceGroupId = null;
    /**
     * The pattern takes one character from the set followed by 0 to 31 more, giving 1 to 32
     * characters, the same bounds as minLength and maxLength; for example "RG01" fits, while a
     * 33-character name breaks both limits.
     */
    @ValidateConditionString(value = "resourceGroupName", minLength = 1, maxLength = 32, regexp = "^[\\w-.@_!#$%^&()+{}][\\w-.@_!#$%^&()+{}]{0,31}$", defaultCheck = true)
    private String resourceGroupName = null;
    private String virtualSerialNumber;
    private String virtualModel;
    /**
     * Must be exactly 12 digits: "123456789012" passes, while an 11-digit value fails the length
     * rule and any letter fails the pattern.
     */
    @ValidateConditionString(value = "virtualStorageDeviceId", minLength = 12, maxLength = 12, regexp = "^[0-9]+$", defaultCheck = true)
    private String virtualStorageDeviceId;
    /**
     * Starts null and changes only when setLockStatus or setLockStatusLock assigns it.
     */
    private LockStatus lockStatus = null;
    private Boolean selfLock;
    private String lockOwner = null;
    private String lockHost = null;
    @MapCvt(value = ToInt.class, type = 1)
    private Integer lockSessionId;
    /**
     * Only a lower bound of 0 is declared, so any non-negative Integer satisfies this rule.
     */
    @MapCvt(value = ToInt.class, type = 1)
    @ValidateConditionInt(value = "virtualStorageId", min = 0 )
    private Integer virtualStorageId;
    @MapCvt(value = ToIntArray.class, type = 1)
    private Integer[] ldevIds;
    /**
     * These id lists stay String arrays with no MapCvt or validation annotation, and their setters
     * keep the caller's array reference rather than a copy.
     */
    private String[] parityGroupIds;
    private String[] externalParityGroupIds;
    private String[] portIds;
    private String[] hostGroupIds;
    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean canRunIfResourceLocked = null;

    public String getResourceGroupName() {
        return resourceGroupName;
    }

    public void setResourceGroupName(String resourceGroupName) {
        this.resourceGroupName = resourceGroupName;
    }

    public String getVirtualSerialNumber() {
        return virtualSerialNumber;
    }

    public void setVirtualSerialNumber(String virtualSerialNumber) {
        this.virtualSerialNumber = virtualSerialNumber;
    }

    public String getVirtualModel() {
        return virtualModel;
    }

    public void setVirtualModel(String virtualModel) {
        this.virtualModel = virtualModel;
    }

    public Integer getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(Integer resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public String getVirtualStorageDeviceId() {
        return virtualStorageDeviceId;
    }

    public void setVirtualStorageDeviceId(String virtualStorageDeviceId) {
        this.virtualStorageDeviceId = virtualStorageDeviceId;
    }

    public LockStatus getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(LockStatus lockStatus) {
        this.lockStatus = lockStatus;
    }

    /**
     * Maps text onto LockStatus with Enum.valueOf, which matches names exactly: "Locked" gives
     * LockStatus.Locked, while "locked" or "Busy" throw IllegalArgumentException, which is caught
     * and clears the field to null. A null argument is skipped entirely, so the previous value is
     * kept rather than cleared.
     */
    public void setLockStatusLock(String lockStatus) {
        if (lockStatus != null) {
            try {
                this.lockStatus = LockStatus.valueOf(lockStatus);
            } catch (IllegalArgumentException e) {
                this.lockStatus = null;
            }
        }
    }

    public Boolean getSelfLock() {
        return selfLock;
    }

    public void setSelfLock(Boolean selfLock) {
        this.selfLock = selfLock;
    }

    public String getLockOwner() {
        return lockOwner;
    }

    public void setLockOwner(String lockOwner) {
        this.lockOwner = lockOwner;
    }

    public String getLockHost() {
        return lockHost;
    }

    public void setLockHost(String lockHost) {
        this.lockHost = lockHost;
    }

    public Integer getLockSessionId() {
        return lockSessionId;
    }

    public void setLockSessionId(Integer lockSessionId) {
        this.lockSessionId = lockSessionId;
    }

    public Integer getVirtualStorageId() {
        return virtualStorageId;
    }

    public void setVirtualStorageId(Integer virtualStorageId) {
        this.virtualStorageId = virtualStorageId;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes this object's
     * state.
     */
    public Integer[] getLdevIds() {
        return ldevIds;
    }

    public void setLdevIds(Integer[] ldevIds) {
        this.ldevIds = ldevIds;
    }

    public String[] getParityGroupIds() {
        return parityGroupIds;
    }

    public void setParityGroupIds(String[] parityGroupIds) {
        this.parityGroupIds = parityGroupIds;
    }

    public String[] getExternalParityGroupIds() {
        return externalParityGroupIds;
    }

    public void setExternalParityGroupIds(String[] externalParityGroupIds) {
        this.externalParityGroupIds = externalParityGroupIds;
    }

    public String[] getPortIds() {
        return portIds;
    }

    public void setPortIds(String[] portIds) {
        this.portIds = portIds;
    }

    public String[] getHostGroupIds() {
        return hostGroupIds;
    }

    public void setHostGroupIds(String[] hostGroupIds) {
        this.hostGroupIds = hostGroupIds;
    }

    public Boolean getCanRunIfResourceLocked() {
        return canRunIfResourceLocked;
    }

    public void setCanRunIfResourceLocked(Boolean canRunIfResourceLocked) {
        this.canRunIfResourceLocked = canRunIfResourceLocked;
    }
}
