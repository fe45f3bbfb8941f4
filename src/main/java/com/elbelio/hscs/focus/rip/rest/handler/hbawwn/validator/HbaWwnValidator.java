/*
 * Checks host WWN request bodies and queries by HTTP method before the handler runs, and throws a
 * RestException with HTTP 400 at the first rule broken. POST checks hostWwn in either a
 * colon-separated form or a plain 16-hex-digit form. PUT checks wwnNickname, length first and then
 * characters, and GET is passed to HbaWwnValidatorUtil.validateGET. Each body failure is wrapped
 * in REST_REQ_BODY_INVALID_WITH_DETAIL through ErrorUtil with the request context, and logged
 * before the throw. Any method other than POST, PUT or GET passes with no checks.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hbawwn.validator;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.mapper.ErrorUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.IRestValidator;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;

import java.net.HttpURLConnection;
import java.util.regex.Pattern;

public class HbaWwnValidator implements IRestValidator {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HbaWwnValidator.class);

    /**
     * The method names are compared with equalsIgnoreCase, so a lowercase method such as post
     * still selects its branch.
     */
    private static final String HTTP_METHOD_POST = "POST";
    private static final String HTTP_METHOD_PUT = "PUT";

    public HbaWwnValidator() {
    }

    @Override
    public void validate(ValidationInfo info) throws RipException {
        final String METHOD_NAME = "validate";

        if (HTTP_METHOD_POST.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            HbaWwn hbaWwn = (HbaWwn) info.getRestQuery().getBodyRootModel();
            // A POST with no body skips the check entirely; a body with a null hostWwn is
            // rejected with the length error.
            if (hbaWwn != null) {
                String wwn = hbaWwn.getHostWwn();

                // A colon anywhere selects the separated form, which must be exactly eight
                // two-digit hex pairs. For example, 50:06:0e:80:12:34:56:78 passes, while
                // 50:06:0e:80:12:34:56 fails with the character error, not the length error.
                if (wwn != null && wwn.indexOf(":") != -1) {
                    if (!wwn.matches("^([0-9a-fA-F]{2}:){7}[0-9a-fA-F]{2}$")) {
                        LogMsg wwnMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                                "hostWwn", wwn);

                        LogMsg msg =
                                RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                        ErrorUtil.getMessage(wwnMsg, info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                    }
                } else {
                    // Without colons the length is checked first, so 50060e801234567 (15 digits)
                    // gets the 16-character error. Only a 16-character value reaches the hex
                    // pattern below.
                    if (wwn == null || wwn.length() != 16) {
                        LogMsg wwnMsg = RipMessage.get().REST_HANDLER_CHARNUM_INVALID(
                                "hostWwn", 16);

                        LogMsg msg =
                                RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                        ErrorUtil.getMessage(wwnMsg, info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                    }

                    // The length is already 16 here, so this only rejects non-hex characters, for
                    // example 50060e801234567g.
                    if (!Pattern.matches("[0-9a-fA-F]{16}", wwn)) {
                        LogMsg wwnMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                                "hostWwn", wwn);

                        LogMsg msg =
                                RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                        ErrorUtil.getMessage(wwnMsg, info.getRestQuery().getContext()));
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
                    }
                }
            }
        } else if (HTTP_METHOD_PUT.equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            HbaWwn hbaWwn = (HbaWwn) info.getRestQuery().getBodyRootModel();
            // As with POST, a missing body skips the nickname checks.
            String wwnNickName = hbaWwn == null ? null : hbaWwn.getWwnNickname();

            // The length is checked before the character pattern, so an oversized nickname reports
            // its actual length against the limit of 64 rather than a character error.
            if (wwnNickName != null && wwnNickName.length() > 64) {
                LogMsg nickNameMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_MAXVALUE(
                        "wwnNickName", wwnNickName.length(),
                        64L);

                LogMsg msg =
                        RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                ErrorUtil.getMessage(nickNameMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }

            // null と空文字列は文字種チェックの対象外
            if (wwnNickName != null && !wwnNickName.equals("")
                    && !Pattern.matches("^[\\w.@_:,\\\\][\\w-.@_:,\\\\]{0,63}", wwnNickName)) {
                // The pattern must match the whole string and allows at most 64 characters in
                // total, in line with the length check above.
                LogMsg wwnnickNameMsg = RipMessage.get().FW_REST_VALIDATOR_INVALID_CHARACTER(
                        "wwnNickname", wwnNickName);

                LogMsg msg =
                        RipMessage.get().REST_REQ_BODY_INVALID_WITH_DETAIL(
                                ErrorUtil.getMessage(wwnnickNameMsg, info.getRestQuery().getContext()));
                logger.put(METHOD_NAME, msg);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);

            }
        }else if ("GET".equalsIgnoreCase(info.getRestQuery().getContext().getHttpMethod())) {
            // GET checks read query parameters rather than the body, and they are carried out in
            // HbaWwnValidatorUtil.
            HbaWwnValidatorUtil.validateGET(info);
        }
    }
}
