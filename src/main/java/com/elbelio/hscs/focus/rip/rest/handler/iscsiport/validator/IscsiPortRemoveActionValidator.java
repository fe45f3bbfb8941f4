/*
 * Validates the remove action with the same presence rules as the check action. The iSCSI name is
 * required, and the TCP port, authentication mode and target direction must be absent.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.ExternalIscsiNameTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.IscsiPortUtils;

final class IscsiPortRemoveActionValidator extends IscsiPortActionValidator {
    @Override
    public void validate(ValidationInfo info) throws RipException {
        super.validate(info);

        ExternalIscsiNameTemplate template =
                IscsiPortUtils.getRequestBody(info.getRestQuery());

        paramMandatory(info, template.getIscsiName());
        paramForbidden(info, template.getTcpPort());
        paramForbidden(info, template.getAuthenticationMode());
        paramForbidden(info, template.getIscsiTargetDirection());
    }
}
