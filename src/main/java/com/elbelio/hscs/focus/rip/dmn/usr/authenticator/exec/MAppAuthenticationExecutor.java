/*
 * Authenticates a storage user through an RMI key-value connection and copies the returned
 * permissions into the Authentication's AccountInfo. The connection is opened per call from the
 * Authentication and closed by try-with-resources. The user name and password go into an
 * RmiAuthenticateStorageUser request for the SANauthenticateStorageUser function. How long the
 * connection open and the call take is written at debug level.
 */
package com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.RaidManagerController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiError;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.kv.framework.RmiKeyValueFrameworkFunction;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiAuthenticateAccountInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.RmiAuthenticateStorageUser;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueResponse;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

class MAppAuthenticationExecutor extends StorageAuthenticationExecutor {

    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(MAppAuthenticationExecutor.class);

    public MAppAuthenticationExecutor(RipEnvironment env, RaidManagerController rm,
            RmiApiController rmi) {
        super(env, rm, rmi);
    }

    /**
     * Returns the AccountInfo held by auth, updated in place, or null when the storage answers
     * with the key-value error code checked below; any other RMI failure propagates.
     */
    @Override
    public AccountInfo authenticate(Authentication auth) throws RmiInvocationException {
        final String METHOD_NAME = "authenticate";

        // start is reused: first it times the connection open, then it is reset just before the
        // invoke.
        long start = System.currentTimeMillis();
        try (IRmiKeyValueConnection rmiConnection = rmi.openKeyValueConnection(auth)) {

            long end = System.currentTimeMillis();
            logger.debugFormat("RMI open connection:" + (end - start) + "msec");

            RmiAuthenticateStorageUser inputData = new RmiAuthenticateStorageUser();

            inputData.setUserName(auth.getUserId());
            inputData.setPassword(auth.getUserPassword());

            RmiKeyValueResponse<RmiAuthenticateStorageUser> response = null;
            try {
                start = System.currentTimeMillis();
                response = rmi.invoke(rmiConnection,
                        RmiKeyValueFrameworkFunction.SANauthenticateStorageUser,
                        inputData);
                end = System.currentTimeMillis();

                logger.debugFormat("RMI authentication:" + (end - start) + "msec");

            } catch (RmiInvocationException e) {
                // An exception carrying no RmiError, or carrying any other code, is rethrown
                // unchanged, so only a credential rejection becomes a null result.
                RmiError rmiError = e.getRmiError();
                // 3000: user authentication failed
                if (rmiError != null
                        && rmiError.getKeyValueErrorCode() == 3000) {
                    logger.put(METHOD_NAME, e.getMsg());
                    logger.put(METHOD_NAME,
                            RipMessage.get()
                                    .TRACE_DMN_RMI_USER_AUTH_FAILED(auth.getUserId()));
                    return null;
                } else {
                    throw e;
                }
            }

            logger.put(METHOD_NAME,
                    RipMessage.get().TRACE_DMN_RMI_USER_AUTH_SUCCEED(auth.getUserId()));

            // response is non-null here because every failure of invoke either returns or rethrows
            // above.
            RmiAuthenticateAccountInfo rmiAccountInfo = response
                    .getDataModel().getAccountInfo();

            AccountInfo accountInfo = auth.getAccountInfo();
            // The bitmaps and the all-resource-group flag come straight from the RMI response,
            // whereas the JSON executor derives the flag from the resource bits.
            accountInfo.setPermission(rmiAccountInfo.getAuthBitmap(),
                    rmiAccountInfo.getResourceGroupBitmap(),
                    rmiAccountInfo.isAllResourceGroup());

            return accountInfo;
        }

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

}
