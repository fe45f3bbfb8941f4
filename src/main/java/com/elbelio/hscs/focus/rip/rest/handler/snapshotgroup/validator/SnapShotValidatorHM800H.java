package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.SnapShotConst;

/**
 * [Target Operation] SnapShot operation <br>
 * [Description]Execute the validation.
 * 
 */
public class SnapShotValidatorHM800H implements IRestValidator {

	/**
	 * Execute the validation depend on HTTP Method.
	 * 
	 * @param info Validation information
	 */
	@Override
	public void validate(ValidationInfo info) throws RipException {

		// POST, GET, DELETE and PUT all use the HM800H limit, so changing MAXLDEV_HM800H affects
		// every method for that model. Case is ignored when matching; other methods are not
		// validated.
		if ("POST".equalsIgnoreCase(info.getRestQuery()
				.getContext().getHttpMethod())) {

			// Validation of POST
			SnapShotValidatorUtil.validatePOST(info, SnapShotConst.MAXLDEV_HM800H);

		} else if ("GET".equalsIgnoreCase(info
				.getRestQuery().getContext().getHttpMethod())) {

			// Validation of GET
			SnapShotValidatorUtil.validateGET(info, SnapShotConst.MAXLDEV_HM800H);

		} else if ("DELETE".equalsIgnoreCase(info
				.getRestQuery().getContext().getHttpMethod())) {

			// Validation of DELETE
			SnapShotValidatorUtil.validateDELETE(info, SnapShotConst.MAXLDEV_HM800H);

		} else if ("PUT".equalsIgnoreCase(info
				.getRestQuery().getContext().getHttpMethod())) {

			// Validation of PUT
			SnapShotValidatorUtil.validatePUT(info, SnapShotConst.MAXLDEV_HM800H);

		}
	}

}
