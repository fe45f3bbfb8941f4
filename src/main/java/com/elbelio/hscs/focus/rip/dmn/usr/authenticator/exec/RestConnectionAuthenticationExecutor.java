/*
 * Authenticates a user through the REST login client that RestLoginClientFactory supplies. Every
 * local-module, RMI, login and logout method it overrides calls Assert.unsupported. It is built
 * with null for both the RAID Manager and RMI controllers.
 */
package com.elbelio.hscs.focus.rip.dmn.usr.authenticator.exec;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.upper.function.client.login.RestLoginClientFactory;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

class RestConnectionAuthenticationExecutor extends StorageAuthenticationExecutor {

    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(RestConnectionAuthenticationExecutor.class);

    public RestConnectionAuthenticationExecutor(RipEnvironment env) {
        super(env, null, null);
    }

    @Override
    public AccountInfo authenticate(Authentication auth) throws RipException {
        final String METHOD_NAME = "authenticate";
        Object[] logParam = {"userId=" + auth.getUserId()};

        logger.beginMethod(METHOD_NAME, logParam);
        try {
            AccountInfo accountInfo = RestLoginClientFactory.getFactory().executeRestLogin(auth);
            auth.setAccountInfo(accountInfo);

            return accountInfo;
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public AccountInfo authenticateOnLocalModule(Authentication auth, boolean isRmiRetry,
            Integer timeoutMs) throws RmiInvocationException, RestException {
        // Each unsupported operation here returns null or false only if Assert.unsupported
        // returns.
        Assert.unsupported();
        return null;
    }

    @Override
    public AccountInfo authenticateOnRmi(Authentication auth) throws RmiInvocationException {
        Assert.unsupported();
        return null;
    }

    @Override
    public boolean login(Authentication auth, Integer virtualSerialNumber) throws RipException {
        Assert.unsupported();
        return false;
    }

    @Override
    public boolean login(StorageEntity storage) throws RipException {
        Assert.unsupported();
        return false;
    }

    @Override
    public boolean logout(Authentication auth, Integer virtualSerialNumber) throws RipException {
        Assert.unsupported();
        return false;
    }

}
