package com.elbelio.hscs.focus.rip.rest.handler.user.logic;

import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;

/**
 * Request body for removing a user from groups. The user name is set by the handler rather than
 * read from the body, so it is excluded from the action template.
 */
public class RemoveUserGroupTemplate extends TemplateBodyModelBase {

	@ActionTemplateIgnore
	private String varUserName;
	/**
	 * Not checked here for null, empty or duplicate names; the job reads the array directly.
	 */
	private String[] userGroupNames;


	/**
	 * Retrieve the value of varUserName.
	 * 
	 * @return the value of varUserName
	 */
	public String getVarUserName() {
		return varUserName;
	}

	/**
	 * Set value of varUserName.
	 * 
	 * @param userName the value to set
	 */
	public void setVarUserName(String userName) {
		// The parameter name differs from the field, but this sets varUserName.
		this.varUserName = userName;
	}

	public String[] getUserGroupNames() {
		return userGroupNames;
	}

	public void setUserGroupNames(String[] userGroupNames) {
		this.userGroupNames = userGroupNames;
	}
}
