/*
 * Holds the password checks shared by the backup and restore validators. Each check throws
 * RestException, so the first one that fails stops the sequence.
 */
package com.elbelio.hscs.focus.rip.rest.handler.encryptionkey.validator;

import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryContext;
import com.elbelio.hscs.focus.rip.fw.rest.validator.RegularExpression;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;

abstract class EncryptionKeyPasswordValidator {

    /**
     * Lower length bound passed to the minimum-length check for every password.
     */
    private static final int MIN_PASS_LENGTH = 6;

    /**
     * Upper length bound passed to the maximum-length check for every password.
     */
    private static final int MAX_PASS_LENGTH = 255;

    /**
     * Passed to each check together with the field name "password", in place of the password value
     * itself.
     */
    private static final String MASKED_PASSWORD = "****";

    protected void validatePassword(String password, QueryContext context) throws RestException {
        // Password vaildations
        ValidatorUtil.validateQueryMandatory(context,password);
        // The mandatory check runs first, so a null password is rejected before the length and
        // pattern checks see it.
        ValidatorUtil.validateMinLength(context, password, MIN_PASS_LENGTH, "password", MASKED_PASSWORD);
        ValidatorUtil.validateMaxLength(context, password, MAX_PASS_LENGTH, "password", MASKED_PASSWORD);
        ValidatorUtil.validatePattern(context, password,RegularExpression.ENCRYPTION_KEY_BACKUP_PASS, "password", MASKED_PASSWORD);
    }
}
