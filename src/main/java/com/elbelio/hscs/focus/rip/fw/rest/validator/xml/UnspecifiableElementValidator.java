/*
 * Rejects a request that sets any field named in the unspecifiable group. Each param name is
 * looked up among the accessors by field name. The first non-null value, in XML order, raises a
 * ValidationException naming that param. A null element skips the check.
 */
package com.elbelio.hscs.focus.rip.fw.rest.validator.xml;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;

import java.util.Collection;
import java.util.List;

public class UnspecifiableElementValidator {

	public <T extends ModelBase> void validate(UnspecifiableElement unspecifiable, T modelData,
			Collection<BeanUtil.Accessor> accessors) throws ValidationException {

		if (unspecifiable == null) {
			return;
		}

		validateParam(unspecifiable.getParams(), modelData, accessors);

	}


	private <T extends ModelBase> void validateParam(ParamsElement params, T modelData,
			Collection<BeanUtil.Accessor> accessors) throws ValidationException {

		ConjunctionAttribute conjunction = params.getConjunction();

		// Only AND is accepted, which is also the default when the attribute is absent; any other
		// value goes to Assert.fail.
		switch (conjunction) {
		case AND:
			break;

		default:
			Assert.fail("The conjunction \"" + conjunction + "\" in the validation xml file is not defined for unspecifiable check.");
			break;
		}

		List<ParamElement> paramList = params.getParam();

		// paramに一つ一つ見ていく
		for (ParamElement param : paramList) {
			String paramName = param.getName();

			boolean hasFound = false;
			for (BeanUtil.Accessor accessor : accessors) {
				if (!accessor.getField().getName().equals(paramName)) {
					continue;
				}

				hasFound = true;

				// null　であること
				if (accessor.getValue(modelData) != null) {
					// Fails on the first set field, so later params are not checked.
					LogMsg msg = RipMessage.get().FW_REST_VALIDATOR_UNSPECIFIABLE_PARAMETERS(paramName);
					throw new ValidationException(msg);
				}
				break;
			}
			// An unknown name is reported through Assert.fail.
			if (!hasFound) {
				Assert.fail("The \"" + paramName + "\" in the validation xml file is not defined data model.");
			}

		}
	}
}
