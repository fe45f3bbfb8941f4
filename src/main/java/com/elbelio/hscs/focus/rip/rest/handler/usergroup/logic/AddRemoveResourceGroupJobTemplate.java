/*
 * Carries the arguments of a resource group job: the target group name and the resource group IDs
 * in two forms. AddResourceGroupJob checks the array against the IDs the group already has and
 * builds the RMI bitmap from the list.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;

import java.util.List;

public class AddRemoveResourceGroupJobTemplate extends TemplateBodyModelBase {

    private List<Integer> resourceGroupId;

	private String userGroupName;
	private Integer[] resourceGroupIdArray;

	public List<Integer> getResourceGroupId() {
		return resourceGroupId;
	}

	public void setResourceGroupId(List<Integer> resourceGroupId) {
		this.resourceGroupId = resourceGroupId;
	}

	public String getUserGroupName() {
		return userGroupName;
	}

	public void setUserGroupName(String userGroupName) {
		this.userGroupName = userGroupName;
	}

	public Integer[] getResourceGroupIdArray() {
		return resourceGroupIdArray;
	}

	public void setResourceGroupIdArray(Integer[] resourceGroupIdArray) {
		this.resourceGroupIdArray = resourceGroupIdArray;
	}

}
