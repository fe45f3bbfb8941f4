package com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic;

// The JobTemplate for modifying User group information (in REST)
public class ModifyUserGroupTemplate {

    /**
     * Plain request holder with no checks; every field stays null until its setter runs, so
     * readers must handle null for any value the request did not carry.
     */
    private String userGroupName;
    private String resourceGroupId;
	/**
	 * Boxed Boolean, so it can hold null as well as true or false; unboxing it into a primitive
	 * throws when it was never set.
	 */
	private Boolean allResourceGroup;
    private String newUserGroupName;
    /**
     * The setter stores the caller's array reference, so later changes to that array show through
     * this getter.
     */
    private String[] roleName;

    /**
     * Gets Roles
     * @return roleName
     */
    public String[] getRoleName() {
        return roleName;
    }

    /**
     * Sets Roles
     * @param roleName
     */
    public void setRoleName(String[] roleName) {
        this.roleName = roleName;
    }

    /**
     * Gets Current UserGroup name
     * @return userGroupName
     */
    public String getUserGroupName() {
        return userGroupName;
    }

    /**
     * Sets Current UserGroup name
     * @param userGroupName
     */
    public void setUserGroupName(String userGroupName) {
        this.userGroupName = userGroupName;
    }

    /**
     * Gets Resource Group IDs
     * @return resourceGroupId
     */
    public String getResourceGroupId() {
    	return resourceGroupId;
    }

    /**
     * Sets Resource Group IDs
     * @param resourceGroupId
     */
    public void setResourceGroupId(String resourceGroupId) {
    	this.resourceGroupId = resourceGroupId;
    }

	/**
	 * Gets All Resource Group
	 * @return allResourceGroup
	 */
	public Boolean getAllResourceGroup() {
		return allResourceGroup;
	}

	/**
	 * Sets All Resource Group
	 * @param allResourceGroup
	 */
	public void setAllResourceGroup(Boolean allResourceGroup) {
		this.allResourceGroup = allResourceGroup;
	}

    /**
     * Gets New UserGroup name
     * @return newUserGroupName
     */
    public String getNewUserGroupName() {
        return newUserGroupName;
    }

    /**
     * Sets New UserGroup name
     * @param newUserGroupName
     */
    public void setNewUserGroupName(String newUserGroupName) {
        this.newUserGroupName = newUserGroupName;
    }
}
