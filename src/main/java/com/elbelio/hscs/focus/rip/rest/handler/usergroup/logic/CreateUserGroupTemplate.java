/*
 * Plain holder for the request fields of a user-group creation, filled through setters and read
 * through getters. Arrays are stored and returned by reference, not copied. On
 * CreateUserGroupJob's RMI path only userGroupName, roleName, resourceGroupId and allResourceGroup
 * are read. On the SVP-less path the whole template list is passed to JsonUserGroupUtil.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic;

/**
 * This class is the Pojo for user group attributes
 */
public class CreateUserGroupTemplate {
	private String userGroupName;

	private String resourceGroupOperation;

	/**
	 * Each element becomes a bit index in the RMI resource group bitmap, so elements must be
	 * non-null and non-negative.
	 */
	private Integer[] resourceGroupId;
	private String virtualDkcBoxId;
	private String ldevId;
	private String cuId;

	private String parityGroupId;
	private String portId;
	private String hostGroupNumber;
	private String hostportId;

	/**
	 * Boxed so that null can mean not given; CreateUserGroupJob then leaves the RMI flag unset.
	 */
	private Boolean allResourceGroup;
	/**
	 * Each name becomes one RmiRole; null yields an empty role list.
	 */
	private String[] roleName;
	/**
	 * Separate from resourceGroupId, which is the field CreateUserGroupJob turns into the RMI
	 * bitmap.
	 */
	private String[] resourceGroupBitMap;

	public String[] getResourceGroupBitMap() {
		return resourceGroupBitMap;
	}

	public void setResourceGroupBitMap(String[] resourceGroupBitMap) {
		this.resourceGroupBitMap = resourceGroupBitMap;
	}

	public String[] getRoleName() {
		return roleName;
	}

	public void setRoleName(String[] roleName) {
		this.roleName = roleName;
	}

	public String getUserGroupName() {
		return userGroupName;
	}

	public void setUserGroupName(String userGroupName) {
		this.userGroupName = userGroupName;
	}

	public String getResourceGroupOperation() {
		return resourceGroupOperation;
	}

	public void setResourceGroupOperation(String resourceGroupOperation) {
		this.resourceGroupOperation = resourceGroupOperation;
	}

	public String getVirtualDkcBoxId() {
		return virtualDkcBoxId;
	}

	public void setVirtualDkcBoxId(String virtualDkcBoxId) {
		this.virtualDkcBoxId = virtualDkcBoxId;
	}

	public String getLdevId() {
		return ldevId;
	}

	public void setLdevId(String ldevId) {
		this.ldevId = ldevId;
	}

	public String getCuId() {
		return cuId;
	}

	public void setCuId(String cuId) {
		this.cuId = cuId;
	}

	public String getParityGroupId() {
		return parityGroupId;
	}

	public void setParityGroupId(String parityGroupId) {
		this.parityGroupId = parityGroupId;
	}

	public String getPortId() {
		return portId;
	}

	public void setPortId(String portId) {
		this.portId = portId;
	}

	public String getHostGroupNumber() {
		return hostGroupNumber;
	}

	public void setHostGroupNumber(String hostGroupNumber) {
		this.hostGroupNumber = hostGroupNumber;
	}

	public String getHostportId() {
		return hostportId;
	}

	public void setHostportId(String hostportId) {
		this.hostportId = hostportId;
	}

	public Boolean getAllResourceGroup() {
		return allResourceGroup;
	}

	public void setAllResourceGroup(Boolean allResourceGroup) {
		this.allResourceGroup = allResourceGroup;
	}

	public Integer[] getResourceGroupId() {
		return resourceGroupId;
	}

	public void setResourceGroupId(Integer[] resourceGroupId) {
		this.resourceGroupId = resourceGroupId;
	}

}
