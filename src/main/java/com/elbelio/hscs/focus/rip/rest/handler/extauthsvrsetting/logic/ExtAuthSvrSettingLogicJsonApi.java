/*
 * Changes the setting through the JSON API as a read-modify-write under an explicit lock. It reads
 * the current external authentication info, and stops if the server type is the disabled value. It
 * then overwrites the LDAP search user DN (only when one is given) and the password, sets a fixed
 * certification file name, and writes the whole object back. Of JSON invocation errors, one
 * specific storage code becomes a retryable error, and the rest are converted through
 * RestExceptionUtil.
 */
package com.elbelio.hscs.focus.rip.rest.handler.extauthsvrsetting.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.common.StorageErrorUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonErrorCode;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonExtAuthInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonExtAuthInfoLdap;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * JsonAPI向け処理
 */
public class ExtAuthSvrSettingLogicJsonApi implements ExtAuthSvrSettingLogicInterface {

    /**
     * A fixed value written as the certification file name on every update.
     */
    private static final String SET_EXT_AUTH_INFO_CERTIFICATION_FILENAME = " <BLK>";
    /**
     * The server type value that blocks the change. Calling equals on the constant means a null
     * server type does not throw.
     */
    private static final String JSON_EXT_AUTH_INFO_SERVERTYPE_DISABLED = "1";

    @Override
    public void changeExtAuthSvrSetting(Authentication auth, ExtAuthSvrSettingTemplate template) throws RipException {
        boolean isSettingSucceeded = true;
        try (final JsonClient client = new JsonClient(auth)) {
            // Auto-lock is turned off and the lock is taken explicitly, so the read and the write
            // happen under one lock. The try-with-resources statement closes the client however
            // the block exits.
            client.disableAutoLock();
            client.lock();
            final JsonBody<?> getJsonExtAuthInfoResponse = client.execute(JsonInterface.GetExtAuthInfo);
            final JsonExtAuthInfo beforeExtAuthInfo = getJsonExtAuthInfoResponse.getBodyWithCast(JsonExtAuthInfo.class);

            // A disabled setting is rejected before anything is written to the storage.
            if (JSON_EXT_AUTH_INFO_SERVERTYPE_DISABLED.equals(beforeExtAuthInfo.getServerType())) {
                LogMsg msg = RipMessage.get().REST_EXTAUTH_SETTING_DISABLED();
                throw new RestException(msg);
            }

            JsonExtAuthInfoLdap ldap = beforeExtAuthInfo.getLdap();
            // A null or empty DN keeps the DN that was read. The password is overwritten every
            // time, even when it is null.
            if (!StringUtils.isEmpty(template.getSearchUserDN())) {
                ldap.setSearchUserDn(template.getSearchUserDN());
            }

            ldap.setSearchUserPassword(template.getSearchUserPassword());
            ldap.setCertificationFileName(SET_EXT_AUTH_INFO_CERTIFICATION_FILENAME);

            // The object that was read is sent back whole, so every field not set above keeps its
            // current value.
            client.execute(JsonInterface.SetExtAuthInfo, beforeExtAuthInfo);
            isSettingSucceeded = true;
        } catch (JsonInvocationException exp) {
            // The storage-busy error code becomes a RestRetryException. A missing error info skips
            // this test and falls through to the general conversion.
            if (exp.getErrorInfo() != null && StorageErrorUtils.matchesErrorCode(JsonErrorCode.CODE_30762_204831,
                    exp.getErrorInfo().getPartCode(), exp.getErrorInfo().getErrorNumber())) {
                LogMsg msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
                throw new RestRetryException(msg, exp);
            }
            // All other JSON errors are mapped to a RestException, using the storage vendor type.
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, isSettingSucceeded,
                    auth.getStorage().getVendorType());
        }
    }
}
