package com.elbelio.hscs.focus.rip.rest.handler.usergroup.util;

import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserGroupObjectIdModel;

/**
 * Changes UserGroup name to ObjectId.
 *
 */
public class UserGroupUtil {
	/**
	 * Creates object Id if model is UserGroup
	 * @param userGroup
	 * @return userGroup object Id
	 * @throws RestException
	 */
	public static String makeObjectIdForUserGroup(UserGroup userGroup) throws RestException{
		// The object ID comes only from the user group ID, so a null ID goes into the model as
		// null.
		UserGroupObjectIdModel userGroupModel = new UserGroupObjectIdModel();
		userGroupModel.setUserGroupObjectId(userGroup.getUserGroupId());
        return ResourceUtil.createObjectId(userGroupModel);
	}	
}
