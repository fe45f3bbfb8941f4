package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotConst;

/**
 * [Target Operation] Snapshot operation <br>
 * [Description]Execute the validation.
 * 
 */
public class SnapShotValidator implements IRestValidator {

    /**
     * Execute the validation depend on HTTP Method.
     * 
     * @param info Validation information
     */
    @Override
    public void validate(ValidationInfo info) throws RipException {

        // The same four methods are checked in each model validator; only the MAXLDEV constant
        // passed to the shared utility differs. Any other HTTP method passes without checks.
        if ("POST"
                .equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // Validation of POST
            SnapShotValidatorUtil.validatePOST(info, SnapShotConst.MAXLDEV_DEFAULT);

        } else if ("GET"
                .equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // Validation of GET
            SnapShotValidatorUtil.validateGET(info, SnapShotConst.MAXLDEV_DEFAULT);

        } else if ("DELETE"
                .equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // Validation of DELETE
            SnapShotValidatorUtil.validateDELETE(info, SnapShotConst.MAXLDEV_DEFAULT);

        } else if ("PUT"
                .equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // Validation of PUT
            SnapShotValidatorUtil.validatePUT(info, SnapShotConst.MAXLDEV_DEFAULT);

        }
    }

}
