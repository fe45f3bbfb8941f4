/*
 * Validation manager for the Job resource that maps every validation request to one validator type
 * key, built from JobHandler.class and the resource type given at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.job.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.handler.job.JobHandler;

/**
 * ジョブのバリデーションマネージャ
 *
 */
public class JobValidationManager extends ValidationManager {

    private String resourceType;

    public JobValidationManager(String resourceType) {
        super(resourceType);
        this.resourceType = resourceType;
    }

    @Override
    protected ValidatorTypeInfo createValidatorType(ValidationInfo info)
            throws RipException {
        ValidatorTypeInfo type = null;
        // The info argument is ignored; the key matches the one JobHandler registers JobValidator
        // under.
        type = new ValidatorTypeInfo(JobHandler.class, resourceType);
        return type;
    }
}
