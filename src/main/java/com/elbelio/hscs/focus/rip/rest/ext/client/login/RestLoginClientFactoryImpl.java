/*
 * Logs a user in over REST by building an authorization header from the user's ID and password and
 * posting it to the user's storage, which returns the account info. init hands a new instance to
 * RestLoginClientFactory, and login requests made through that holder reach executeRestLogin. Each
 * login uses a new RestLoginClient.
 */
package com.elbelio.hscs.focus.rip.rest.ext.client.login;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.ClientUtils;
import com.elbelio.hscs.focus.rip.dmn.upper.function.client.login.IRestLoginClientFactory;
import com.elbelio.hscs.focus.rip.dmn.upper.function.client.login.RestLoginClientFactory;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.client.handler.RestLoginClient;

public class RestLoginClientFactoryImpl implements IRestLoginClientFactory {

    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(RestLoginClientFactoryImpl.class);

    /**
     * Initialize rest login factory.
     */
    public static void init() {
        // Each call passes another new instance to RestLoginClientFactory.init.
        RestLoginClientFactory.init(new RestLoginClientFactoryImpl());
    }

    /**
     * The method executes rest login.
     * @param auth          information of User's login.
     * @return              response.
     * @throws RipException RIP exception.
     */
    @Override
    public AccountInfo executeRestLogin(Authentication auth)
            throws RipException {

        // The name tags the end-of-method log entry written in the finally block.
        final String METHOD_NAME = "executeRestLogin";

        try {
            // create authorization header
            String authorizationHeader =
                    ClientUtils.createUserAuthorization(auth.getUserId(),
                            auth.getUserPassword());
            // login
            RestLoginClient restLoginClient = new RestLoginClient();
            // Any exception from the header build or the post goes to the caller unchanged.
            return restLoginClient.postRestLogin(auth.getStorage(),
                            authorizationHeader);

        } finally {
            // Runs whether the login returns or throws, so the end of the method is always logged.
            logger.endMethod(METHOD_NAME);
        }

    }

}
