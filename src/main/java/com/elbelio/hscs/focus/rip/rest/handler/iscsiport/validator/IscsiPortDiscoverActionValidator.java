/*
 * Validates the discover action. After the shared checks, the iSCSI name, authentication mode and
 * target direction must be absent. Unlike the check and remove actions, the TCP port is neither
 * required nor forbidden here.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator;

import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.ExternalIscsiNameTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.IscsiPortUtils;

final class IscsiPortDiscoverActionValidator extends IscsiPortActionValidator {
    @Override
    public void validate(ValidationInfo info) throws RipException {
        super.validate(info);

        ExternalIscsiNameTemplate template =
                IscsiPortUtils.getRequestBody(info.getRestQuery());

        paramForbidden(info, template.getIscsiName());
        paramForbidden(info, template.getAuthenticationMode());
        paramForbidden(info, template.getIscsiTargetDirection());
    }
}
