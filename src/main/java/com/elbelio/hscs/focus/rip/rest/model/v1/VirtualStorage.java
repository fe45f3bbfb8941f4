package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Domain model class, virtual storage.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-virtualStorage-create.xml")
public class VirtualStorage extends BodyRootModelBase {
    /** VirtualStorageDeviceId. */
    private String virtualStorageDeviceId;

    /** VirtualSerialNumber. */
    @ValidateConditionString(value = "virtualSerialNumber", minLength = 1, maxLength = 8, regexp = "^[0-9]+$", defaultCheck = true)
    private String virtualSerialNumber;

    /** VirtualModel. */
    private String virtualModel;

    /** ResourceGroupName. */
    @ValidateConditionString(value = "resourceGroupName", minLength = 1, maxLength = 32, regexp = "^[\\w-.@_!#$%^&()+{}][\\w-.@_!#$%^&()+{}]{0,31}$", defaultCheck = true)
    private String resourceGroupName;

    /** CanRunIfResourceLocked. */
    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean canRunIfResourceLocked = null;

    /** VirtualModelByHexadecimal. */
    private String virtualModelByHexadecimal;

    /** ResourceGroupIds. */
    private List<Integer> resourceGroupIds;

    /** VirtualStorageTypeId. */
    private String virtualStorageTypeId;

    /**
     * Getter of VirtualStorageDeviceId.
     *
     * @return Id of virtual storage device
     */
    public String getVirtualStorageDeviceId() {
        // The device ID has no validation annotation, so it is returned exactly as set.
        return virtualStorageDeviceId;
    }

    /**
     * Setter of VirtualStorageDeviceId.
     *
     * @param virtualStorageDeviceId
     *            virtualStorageDeviceId
     */
    public void setVirtualStorageDeviceId(final String virtualStorageDeviceId) {
        this.virtualStorageDeviceId = virtualStorageDeviceId;
    }

    /**
     * Getter of VirtualSerialNumber.
     *
     * @return Serial number of virtual storage device
     */
    public String getVirtualSerialNumber() {
        // Validation accepts 1 to 8 decimal digits only, for example "12345". Signs, spaces and
        // hex digits are rejected.
        return virtualSerialNumber;
    }

    /**
     * Setter of VirtualSerialNumber.
     *
     * @param virtualSerialNumber
     *            virtualSerialNumber
     */
    public void setVirtualSerialNumber(final String virtualSerialNumber) {
        this.virtualSerialNumber = virtualSerialNumber;
    }

    /**
     * Getter of VirtualModel.
     *
     * @return Model name of virtual storage device
     */
    public String getVirtualModel() {
        // The setters do not tie virtualModel and virtualModelByHexadecimal together. Each field
        // holds only what was set on it directly.
        return virtualModel;
    }

    /**
     * Setter of VirtualModel.
     *
     * @param virtualModel
     *            virtualModel
     */
    public void setVirtualModel(final String virtualModel) {
        this.virtualModel = virtualModel;
    }

    /**
     * Getter of ResourceGroupName.
     *
     * @return Name of resource group
     */
    public String getResourceGroupName() {
        // Validation accepts 1 to 32 characters. The first character and the up to 31 that follow
        // come from the same set: word characters and the listed symbols.
        return resourceGroupName;
    }

    /**
     * Setter of ResourceGroupName.
     *
     * @param resourceGroupName
     *            resourceGroupName
     */
    public void setResourceGroupName(final String resourceGroupName) {
        this.resourceGroupName = resourceGroupName;
    }

    /**
     * Getter of VirtualModelByHexadecimal.
     *
     * @return Model name of virtual storage device(hexadecimal)
     */
    public String getVirtualModelByHexadecimal() {
        // This value is stored independently and is not computed from virtualModel. Both must be
        // set when both are needed.
        return virtualModelByHexadecimal;
    }

    /**
     * Setter of VirtualModelByHexadecimal.
     *
     * @param virtualModelByHexadecimal
     *            virtualModelByHexadecimal
     */
    public void setVirtualModelByHexadecimal(final String virtualModelByHexadecimal) {
        this.virtualModelByHexadecimal = virtualModelByHexadecimal;
    }

    /**
     * Getter of ResourceGroupIds.
     *
     * @return List of resourceGroupId
     */
    public List<Integer> getResourceGroupIds() {
        // Unlike the resourceGroupIds array in UserGroup, this list has no range validation
        // annotation. It is returned by reference.
        return resourceGroupIds;
    }

    /**
     * Setter of ResourceGroupIds.
     *
     * @param resourceGroupIds
     *            resourceGroupIds
     */
    public void setResourceGroupIds(final List<Integer> resourceGroupIds) {
        this.resourceGroupIds = resourceGroupIds;
    }

    /**
     * Getter of CanRunIfResourceLocked.
     *
     * @return Whether to execute the command if the specified resource is locked.
     */
    public Boolean getCanRunIfResourceLocked() {
        // The field starts as null, so a request that leaves it out stays null rather than false.
        // Callers that unbox it must check for null first.
        return canRunIfResourceLocked;
    }

    /**
     * Setter of CanRunIfResourceLocked.
     *
     * @param canRunIfResourceLocked
     *            canRunIfResourceLocked
     */
    public void setCanRunIfResourceLocked(final Boolean canRunIfResourceLocked) {
        this.canRunIfResourceLocked = canRunIfResourceLocked;
    }

    /**
     * Getter of VirtualStorageTypeId.
     *
     * @return Type of virtual storage device
     */
    public String getVirtualStorageTypeId() {
        // The type ID has no validation annotation.
        return virtualStorageTypeId;
    }

    /**
     * Setter of VirtualStorageTypeId.
     *
     * @param virtualStorageTypeId
     *            virtualStorageTypeId
     */
    public void setVirtualStorageTypeId(final String virtualStorageTypeId) {
        this.virtualStorageTypeId = virtualStorageTypeId;
    }
}
