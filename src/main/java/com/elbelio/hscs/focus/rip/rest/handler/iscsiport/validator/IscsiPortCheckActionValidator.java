/*
 * Validates the check action. After the shared action checks, the iSCSI name must be present,
 * while the TCP port, authentication mode and target direction must be absent. The parent's value
 * checks for mode and direction therefore only matter for actions that allow those fields.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.ExternalIscsiNameTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.IscsiPortUtils;

final class IscsiPortCheckActionValidator extends IscsiPortActionValidator {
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
