package com.elbelio.hscs.focus.rip.rest.handler.usergroup;

import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.UserGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserGroupObjectIdModel;

/**
 * The Class UserGroupObjectIdUtill.
 */
public class UserGroupObjectIdUtill{

    /**
     * Make object id.
     *
     * @param userGroup the user group
     * @return the string
     * @throws RestException the rest exception
     */
    public static String makeObjectIdForUserGroup(UserGroup userGroup) throws RestException {

        UserGroupObjectIdModel userGroupModel = new UserGroupObjectIdModel();
        // Only the user group ID goes into the model, so two groups with the same ID always
        // produce the same object ID.
        userGroupModel.setUserGroupObjectId( userGroup.getUserGroupId());

        return ResourceUtil.createObjectId(userGroupModel);
    }
}
