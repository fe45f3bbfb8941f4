package com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic;

import com.elbelio.hscs.focus.rip.fw.cvt.MapCvt;
import com.elbelio.hscs.focus.rip.fw.cvt.ToIntArray;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

/**
 * Template model for POST content when the "Add/Remove resource groups" actions are called.
 */
public class AddRemoveResourceGroupTemplate extends TemplateBodyModelBase {

	/**
	 * ToIntArray converts the incoming value into this array, and each ID is declared valid only
	 * from 0 to 1023 inclusive, so 1024 or -1 fail validation.
	 */
	@MapCvt(value = ToIntArray.class, type = 1)
	@ValidateConditionInt(value = "resourceGroupIds", min = 0, max = 1023)
	private Integer[] resourceGroupIds;

	/**
	 * Excluded as an action template field but still validated: 1 to 64 characters drawn from word
	 * characters, whitespace and the listed punctuation.
	 */
	@ActionTemplateIgnore
	@ValidateConditionString(value = "userGroupId", regexp = "^[\\w\\s().@_!#$~%^&'()+`{}\\[\\]=-]{1,64}$", minLength = 1, maxLength = 64)
	private String userGroupId;

	public Integer[] getResourceGroupIds() {
		return resourceGroupIds;
	}

	public void setResourceGroupIds(Integer[] resourceGroupIds) {
		this.resourceGroupIds = resourceGroupIds;
	}

	public String getUserGroupId() {
		return userGroupId;
	}

	public void setUserGroupId(String userGroupId) {
		this.userGroupId = userGroupId;
	}

}
