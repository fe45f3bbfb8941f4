/*
 * Holds the request-body checks shared by the check, discover, register and remove iSCSI port
 * actions, and runs them after the storage-series check inherited from IscsiPortValidator. It
 * reads the body as an ExternalIscsiNameTemplate and rejects a target direction other than D or S,
 * and an authentication mode other than NONE or CHAP. It then checks that an iSCSI IP address is
 * present and rejects one flagged by ExternalIscsiValidatorUtils. Each rejection throws a
 * ValidationException whose detail names the offending field and value. Subclasses call
 * super.validate first, then add their own presence rules with paramMandatory and paramForbidden.
 */
package com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidationException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.ExternalIscsiNameTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.logic.IscsiPortUtils;

abstract class IscsiPortActionValidator extends IscsiPortValidator {
    private static final String AUTH_NONE = "NONE";
    private static final String AUTH_CHAP = "CHAP";
    private static final String DIRECTION_D = "D";
    private static final String DIRECTION_S = "S";

    @Override
    public void validate(ValidationInfo info) throws RipException {
        // Runs first, so an unsupported storage fails with the 404 from the parent before the body
        // is read.
        super.validate(info);

        ExternalIscsiNameTemplate template =
                IscsiPortUtils.getRequestBody(info.getRestQuery());

        // An absent direction passes here, and subclasses decide whether the field may appear at
        // all. The comparison is case-sensitive, so "d" is rejected.
        if (  template.getIscsiTargetDirection() != null
                && !template.getIscsiTargetDirection().equals(DIRECTION_D)
                && !template.getIscsiTargetDirection().equals(DIRECTION_S)) {
            LogMsg bodyInputMsg =
                    RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                "iscsiTargetDirection",
                template.getIscsiTargetDirection());
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(bodyInputMsg, info.getRestQuery().getContext()));
            throw new ValidationException(msg);
        }

        // Like the direction, an absent mode passes, and "chap" in lower case is rejected.
        if (  template.getAuthenticationMode() != null
                && !template.getAuthenticationMode().equals(AUTH_NONE)
                && !template.getAuthenticationMode().equals(AUTH_CHAP)) {
            LogMsg bodyInputMsg =
                    RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                "authenticationMode",
                template.getAuthenticationMode());
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(bodyInputMsg, info.getRestQuery().getContext()));
            throw new ValidationException(msg);
        }

        // The address is checked for presence before it is parsed.
        paramMandatory(info, template.getIscsiIpAddress());
        // IPアドレス/IPv6アドレスとして使用できない値を拒否する
        if(ExternalIscsiValidatorUtils.isUnsupportedIpAddress(template.getIscsiIpAddress())){
            LogMsg bodyInputMsg =
                    RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                            "iscsiIpAddress",
                            template.getIscsiIpAddress());
            LogMsg msg = RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                    ErrorUtil.getMessage(bodyInputMsg, info.getRestQuery().getContext()));
            throw new ValidationException(msg);
        }
    }

    // コンテキストオブジェクトの構成項目に値が存在する事を検証する
    protected static void paramMandatory(ValidationInfo info, Object param) throws RestException {
        // Both helpers pass the request's context, the same one used to build the error messages
        // in validate.
        ValidatorUtil.validateBodyMandatory(info.getRestQuery().getContext(), param);
    }

    // コンテキストオブジェクトの構成項目に値が存在しない事を検証する
    protected static void paramForbidden(ValidationInfo info, Object param) throws RestException {
        ValidatorUtil.validateBodyForbidden(info.getRestQuery().getContext(), param);
    }
}
