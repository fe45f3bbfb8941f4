/*
 * Answers a POST to the login collection URI synchronously by returning the credentials and
 * permissions of the caller the query has already authenticated. The constructor allows only POST
 * on the collection and marks it synchronous, so the framework calls handlePostMethodSync. That
 * method reads the AccountInfo and Base64-encodes "userId:password". It then copies the authority
 * and resource-group bitmaps and the all-groups flag into a RestLogin and returns it with HTTP
 * 200.
 */
package com.elbelio.hscs.focus.rip.rest.handler.login;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestLogin;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.glassfish.jersey.internal.util.Base64;

public class PrivateLoginHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PrivateLoginHandler.class);

    public PrivateLoginHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.PrivateLogin, rip);
        // allow POST to the collection URI
        setupMethods(
            new UriType(NumOfInstance.COLLECTION),
            AllowMethod.POST);
        // Marking collection POST as synchronous routes these requests to handlePostMethodSync
        // below instead of an async handler.
        setSyncApi(NumOfInstance.COLLECTION, AllowMethod.POST);
    }

    @Override
    public HttpResult<RestLogin> handlePostMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodSync";
        Object[] logParam = { "query=" + query };
        // The matching endMethod sits in the finally block, so the end is logged even when reading
        // the account data throws.
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        RestLogin resultResponse = new RestLogin();

        try {
            AccountInfo accountInfo = query.getAuthentication().getAccountInfo();
            // Basic auth string has format "userId:password".
            // Encode it with Base64.encode()
            String basicAuthorization = null;
            try {
                String userIdAndPassword = accountInfo.getUserId() + ":" + accountInfo.getUserPassword();
                // Example: user "admin" with password "pw" gives "admin:pw", which encodes to
                // "YWRtaW46cHc=". No "Basic " prefix is added, so the response carries only the
                // bare token.
                byte[] base64 = Base64.encode((userIdAndPassword.getBytes(StandardCharsets.UTF_8)));
                StringBuilder sb = new StringBuilder();
                // Base64 output is plain ASCII, so decoding the bytes as UTF-8 gives back the
                // encoded text unchanged. Naming the charset by string is what raises the checked
                // UnsupportedEncodingException handled below.
                sb.append(new String(base64, "UTF-8"));
                basicAuthorization = sb.toString();
            } catch (UnsupportedEncodingException e) {
                Assert.fail(e); // Can't get here
            }
            resultResponse.setAuthorization(basicAuthorization);
            // Permissions are sent as raw bitmap words rather than decoded lists, and the
            // all-resource-groups flag travels beside them as a separate boolean.
            resultResponse.setAuthorityList(accountInfo.getAuthBitmap().toLongArray());
            resultResponse.setResourceGroupList(accountInfo.getResourceGroupBitmap().toLongArray());
            resultResponse.setIsAllResourceGroup(accountInfo.isAllResourceGroup());
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return new HttpResult<RestLogin>(HttpURLConnection.HTTP_OK, resultResponse);
    }

}
