package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotConst;

/**
 * [Target Operation] SnapShot operation<br>
 * [Description]Execute the validation.
 * 
 */
public class SnapShotValidatorHM800M implements IRestValidator {

    /**
     * Execute the validation depend on HTTP Method.
     * 
     * @param info Validation information
     */
    @Override
    public void validate(ValidationInfo info) throws RipException {

        // The shared utility checks each method with MAXLDEV_HM800M, which is picked when the
        // storage model name matches HM800M. Method names match without regard to case, and any
        // method outside these four passes with no validation.
        if ("POST"
                .equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // Validation of POST
            SnapShotValidatorUtil.validatePOST(info, SnapShotConst.MAXLDEV_HM800M);

        } else if ("GET"
                .equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // Validation of GET
            SnapShotValidatorUtil.validateGET(info, SnapShotConst.MAXLDEV_HM800M);

        } else if ("DELETE"
                .equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // Validation of DELETE
            SnapShotValidatorUtil.validateDELETE(info, SnapShotConst.MAXLDEV_HM800M);

        } else if ("PUT"
                .equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {

            // Validation of PUT
            SnapShotValidatorUtil.validatePUT(info, SnapShotConst.MAXLDEV_HM800M);

        }
    }

}
