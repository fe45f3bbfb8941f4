package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotGroupHandler;

/**
 * [Target Operation] Snapshot operation <br>
 * [Description]Execute the validator selection.
 * 
 */
public class SnapShotGroupValidationManager extends ValidationManager {

    /** <i>resourceType</i>:String: */
    private String resourceType;

    /**
     * Constructor.
     * 
     * @param resourceType String
     */
    public SnapShotGroupValidationManager(String resourceType) {
        // The same value goes to the base class and is kept here, so createValidatorType can build
        // its ValidatorTypeInfo without reading it back from the parent.
        super(resourceType);
        this.resourceType = resourceType;
    }

    /**
     * Select the validator type for the snapshot group handler
     * @param validationInfo ValidationInfo
     */
    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo validationInfo)
            throws RipException {
        ValidatorTypeInfo type = null;
        // Every request gets the same validator type, keyed by handler class and resource type;
        // the storage model and validationInfo are not consulted.
        type =
                new ValidatorTypeInfo(
                        SnapShotGroupHandler.class, resourceType);
        return type;
    }
}
