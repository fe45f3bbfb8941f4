package com.elbelio.hscs.focus.rip.rest.handler.user;

import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.ResourceUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.User;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserObjectIdModel;

/**
 * Builds object IDs for user resources.
 */
public class UserObjectId {

    /**
     * Builds the object ID of a user from its user ID.
     *
     * @param user the user
     * @return userObjectId
     * @throws RestException Raises when the object ID cannot be created.
     */
    public static String makeObjectIdForUser( User user ) throws RestException {
        UserObjectIdModel userModel = new UserObjectIdModel();
        // The object ID depends only on the user ID. Two users with the same ID get the same
        // object ID.
        userModel.setUserName( user.getUserId() );
        return ResourceUtil.createObjectId( userModel );

    }
}
