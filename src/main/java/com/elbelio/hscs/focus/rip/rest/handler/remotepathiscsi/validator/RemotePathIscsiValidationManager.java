/*
 * Supplies validator type information for the remote iSCSI path resource, tying validation to
 * RemotePathIscsiHandler under the resource type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.remotepathiscsi.RemotePathIscsiHandler;

public class RemotePathIscsiValidationManager extends ValidationManager {

    // Variables for initialization
    private String resourceType;

    public RemotePathIscsiValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    // Creator of ValidatorTypeInfo
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {

        ValidatorTypeInfo type = null;

        // The ValidationInfo argument is not read, so every request gets the same handler class
        // and resource type.
        type = new ValidatorTypeInfo(RemotePathIscsiHandler.class, this.resourceType);

        return type;
    }

}
