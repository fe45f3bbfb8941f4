/*
 * Maps validation requests for snmp to a single validator type: whatever ValidationInfo arrives,
 * createValidatorType pairs SnmpHandler with the resource type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snmp.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.snmp.SnmpHandler;

/**
 * This class is validation manager class for snmp
 */
public class SnmpValidationManager extends ValidationManager {

    /**
     * Kept here so that createValidatorType can build each ValidatorTypeInfo from it.
     */
    private String resourceType;

    public SnmpValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info) throws RipException {
        // The info argument is not read, so every request gets the same handler and resource type.
        return new ValidatorTypeInfo(SnmpHandler.class, resourceType);
    }
}
