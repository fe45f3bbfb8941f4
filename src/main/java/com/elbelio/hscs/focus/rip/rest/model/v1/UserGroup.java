package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToBoolean;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArray;
import com.elbelio.hscs.focus.rip.fw.cvt.ToStringArray;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Domain model class, user group.
 */
@XmlRootElement
@ValidateCondition(xml = "validation-userGroup-post-put.xml")
public class UserGroup extends BodyRootModelBase {
    /**
     * User Group ID.(Object ID)
     */
    private String userGroupObjectId;

    /**
     * User Group Name.
     */
    @ValidateConditionString(value = "userGroupId", regexp = "^[\\w\\s().@_!#$~%^&'()+`{}\\[\\]=-]{1,64}$", minLength = 1, maxLength = 64)
    private String userGroupId;

    /**
     * Role Name.
     */
    @MapCvt(value = ToStringArray.class, type = 1)
    private String[] roleNames;

    /**
     * Resources Group ID.
     */
    @MapCvt(value = ToIntArray.class, type = 1)
    @ValidateConditionInt(value = "resourceGroupIds", min = 0, max = 1023)
    private Integer[] resourceGroupIds;

    /**
     * Builtin.
     */
    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean isBuiltIn;

    /**
     * All Resource Group.
     */
    @MapCvt(value = ToBoolean.class, type = 1)
    private Boolean hasAllResourceGroup;


    /**
     * Get user group objectId.
     *
     * @return user group objectId
     */
    public String getUserGroupObjectId() {
        // Unlike userGroupId, the object ID carries no validation annotation, so any string set
        // here is returned as is.
        return userGroupObjectId;
    }

    /**
     * Set user group objectId.
     *
     * @param userGroupObjectId
     *            user group objectId.
     */
    public void setUserGroupObjectId(String userGroupObjectId) {
        this.userGroupObjectId = userGroupObjectId;
    }

    /**
     * Get user group ID.
     *
     * @return user group ID
     */
    public String getUserGroupId() {
        return userGroupId;
    }

    /**
     * Set user group ID.
     *
     * @param userGroupId
     *            user group ID.
     */
    public void setUserGroupId(String userGroupId) {
        // Validation accepts 1 to 64 characters from word characters, whitespace and the listed
        // symbols. This setter itself checks nothing.
        this.userGroupId = userGroupId;
    }

    /**
     * Get name of role.
     *
     * @return role Names.
     */
    public String[] getRoleNames() {
        // The held array is returned itself, not a copy, so changes made by the caller show up in
        // this model.
        return roleNames;
    }

    /**
     * Set name of role.
     *
     * @param roleNames
     *            Names of roles.
     */
    public void setRoleNames(String[] roleNames) {
        // The array is stored by reference. Later changes to the caller's array also change this
        // model.
        this.roleNames = roleNames;
    }

    /**
     * Check if user group is builtin.
     *
     * @return builtin
     */
    public Boolean getIsBuiltIn() {
        // A Boolean rather than a boolean, so this is null when the value was never set. Callers
        // that unbox it must check for null first.
        return isBuiltIn;
    }

    /**
     * Set if user group is builtin.
     *
     * @param isBuiltIn
     *            builtin.
     */
    public void setIsBuiltIn(Boolean isBuiltIn) {
        this.isBuiltIn = isBuiltIn;
    }

    /**
     * Check if user group is all resource group.
     *
     * @return resource group
     */
    public Boolean getHasAllResourceGroup() {
        // May be null when the value was never set, which is distinct from false.
        return hasAllResourceGroup;
    }

    /**
     * Set if user group is all resource group.
     *
     * @param hasAllResourceGroup
     *            resource group.
     */
    public void setHasAllResourceGroup(Boolean hasAllResourceGroup) {
        this.hasAllResourceGroup = hasAllResourceGroup;
    }

    /**
     * Get resource group ID.
     *
     * @return Resource Group ID
     */
    public Integer[] getResourceGroupIds() {
        // Each element is validated to lie in 0 to 1023 inclusive. The array is returned itself,
        // not a copy.
        return resourceGroupIds;
    }

    /**
     * Set resource group ID.
     *
     * @param resourceGroupIds
     *            Resource Group ID.
     */
    public void setResourceGroupIds(Integer[] resourceGroupIds) {
        this.resourceGroupIds = resourceGroupIds;
    }
}
