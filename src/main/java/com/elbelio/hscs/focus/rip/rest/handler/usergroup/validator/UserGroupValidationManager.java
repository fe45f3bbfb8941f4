/*
 * Maps user group validation requests to a validator type. Every request, whatever its info holds,
 * gets a type built from UserGroupHandler and the resource type given to the constructor.
 */
package com.elbelio.hscs.focus.rip.rest.handler.usergroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.usergroup.UserGroupHandler;

public class UserGroupValidationManager extends ValidationManager {
    private String resourceType;
    /**
     * Contructor
     * @param resourceType
     */
    public UserGroupValidationManager(String resourceType){
    	super(resourceType);
         //resourceType = "_users"
    	this.resourceType = resourceType;
    }
    
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {

    	 ValidatorTypeInfo type = null;

        // The info argument is not consulted, so every call gets the same handler class and
        // resource type.
        type = new ValidatorTypeInfo(UserGroupHandler.class,this.resourceType);
        return type;

    }

}
