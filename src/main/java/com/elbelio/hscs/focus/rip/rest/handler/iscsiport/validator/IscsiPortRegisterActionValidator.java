/*
 * Validates the register action, which only adds the requirement that an iSCSI name is present.
 * The TCP port, mode and direction stay optional, so the parent's D/S and NONE/CHAP checks are
 * what constrain them.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.ExternalIscsiNameTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.IscsiPortUtils;

final class IscsiPortRegisterActionValidator extends IscsiPortActionValidator {
    @Override
    public void validate(ValidationInfo info) throws RipException {
        super.validate(info);

        ExternalIscsiNameTemplate template =
                IscsiPortUtils.getRequestBody(info.getRestQuery());

        paramMandatory(info, template.getIscsiName());
    }
}
