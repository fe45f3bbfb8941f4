/*
 * Authenticates a storage user over the GUM JSON interface and turns the returned bitmaps into
 * permissions on the Authentication's AccountInfo. A JsonClient built from the Authentication and
 * an optional timeout issues GetLoginUserInfo2. The authority and resource-group hex bitmaps in
 * the response body are converted to BitSets and stored. Rejected credentials yield null, while
 * communication and busy failures surface as retryable REST exceptions.
 */
package com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonLoginUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.NumberUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;

import java.util.BitSet;

class GumAuthenticationExecutor extends StorageAuthenticationExecutor {

    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(GumAuthenticationExecutor.class);

    public GumAuthenticationExecutor(RipEnvironment env, RaidManagerController rm,
            RmiApiController rmi) {
        super(env, rm, rmi);
    }

    @Override
    public AccountInfo authenticate(Authentication auth) throws RipException {
        return authenticate(auth, null);
    }

    /**
     * Returns the AccountInfo already held by auth after updating its permissions in place, or
     * null when the storage rejects the credentials; the client is closed by try-with-resources on
     * every path.
     */
    @Override
    public AccountInfo authenticate(Authentication auth, Integer timeoutMs) throws RipException {
        final String METHOD_NAME = "authenticate";
        Object[] logParam = {"userId=" + auth.getUserId()};

        logger.beginMethod(METHOD_NAME, logParam);
        try (JsonClient client = new JsonClient(auth, timeoutMs)) {

            JsonBody<?> loginUserInfoExResponse =
                    client.execute(JsonInterface.GetLoginUserInfo2);

            JsonLoginUserInfo jsonLoginUserInfo =
                    loginUserInfoExResponse
                            .getBody(JsonLoginUserInfo.class);

            setPermission(jsonLoginUserInfo, auth);

            return auth.getAccountInfo();

        } catch (JsonAuthenticationException e) {
            // A credential rejection is logged and reported as null rather than thrown, so callers
            // must check for null.
            logger.put(METHOD_NAME,
                    RipMessage.get().TRACE_DMN_USER_AUTH_FAILED(auth.getUserId()));
            return null;
        } catch (JsonInvocationRetryableException e) {
            LogMsg msg;
            // Both branches throw a RestRetryException marked retryable; only the message differs:
            // timeout or internal error when the cause's cause is an HttpCommunicationException,
            // storage busy otherwise.
            if (e.getCause().getCause() instanceof HttpCommunicationException) {
                logger.put(METHOD_NAME, e.getMsg());
                msg = RipMessage.get().DMN_TIMEMOUT_OR_INTERNAL_ERROR();
                throw new RestRetryException(msg, e, true);
            } else {
                logger.put(METHOD_NAME, e.getMsg());
                msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
                throw new RestRetryException(msg, e, true);
            }
        } catch (JsonInvocationException jsonInvocationException) {
            // Remaining invocation failures are wrapped in RipException; this catch comes after
            // the retryable one, so retryable failures never reach it.
            throw new RipException(jsonInvocationException.getMsg(),
                    jsonInvocationException);
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * Both bitmaps arrive as hex strings and are converted with NumberUtil.hexStringToBitSet, then
     * written with the all-groups flag into the AccountInfo of auth.
     */
    private void setPermission(JsonLoginUserInfo jsonLoginUserInfo, Authentication auth) {
        BitSet authBitSet = NumberUtil.hexStringToBitSet(jsonLoginUserInfo.getAuthBmp());
        BitSet rscBitSet = NumberUtil.hexStringToBitSet(jsonLoginUserInfo.getRscBmp());
        boolean allResourceGroup = hasAllResourceGroup(rscBitSet);
        auth.getAccountInfo().setPermission(authBitSet, rscBitSet, allResourceGroup);
        jsonLoginUserInfo.getRscBmp();
    }

    @Override
    public AccountInfo authenticateOnLocalModule(Authentication auth, boolean isRmiRetry,
            Integer timeoutMs) throws RmiInvocationException, RestException {
        // The local-module and RMI entry points are not handled by this executor: both call
        // Assert.fail and return null only if that call returns.
        Assert.fail();
        return null;
    }

    @Override
    public AccountInfo authenticateOnRmi(Authentication auth) throws RmiInvocationException {
        Assert.fail();
        return null;
    }

    /**
     * True only when bits 0 through 1023 are all set; BitSet.get returns false past the set's
     * length, so a bitmap with fewer than 1024 bits, or with bit 500 clear, gives false.
     */
    private boolean hasAllResourceGroup(BitSet rscBitSet) {
        for (int i = 0; i < 1024; i++) {
            if (rscBitSet.get(i) == false) {
                return false;
            }
        }
        return true;
    }
}
