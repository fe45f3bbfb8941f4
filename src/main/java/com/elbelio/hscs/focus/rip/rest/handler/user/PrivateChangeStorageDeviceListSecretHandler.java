package com.elbelio.hscs.focus.rip.rest.handler.user;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.mapp.StorageDeviceListUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeStorageDeviceListSecret;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.UserObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.net.HttpURLConnection;

/**
 * This class handles updating the secret of a user used to login to a storage.
 *
 */
public class PrivateChangeStorageDeviceListSecretHandler extends DefaultObjectHandler {
    /**
     * The common logger object.
     */
    private static ICommonLogger logger =
            CommonLoggerFactory.getLogger(PrivateChangeStorageDeviceListSecretHandler.class);
    /**
     * The id passed to the authentication that verifies the new secret.
     */
    private static final long OUTSIDE_UK = -1L;
    /**
     * Constructor to create a new PrivateChangeStorageDeviceListSecretHandler object.
     *
     * @param rip is the reference to RIP context to create the object handler.
     */
    public PrivateChangeStorageDeviceListSecretHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.PrivateChangeStorageDeviceListSecret, rip);
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.PUT);
        // PUT is run synchronously, and the result is returned in the response itself, not as a
        // job.
        setSyncApi(NumOfInstance.SINGLE, AllowMethod.PUT);
        // No login session is needed, since the new secret is checked directly against the storage
        // below.
        setLoginIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.PUT);
        // Access time is not updated because the call runs without a login session.
        setUpdateAccessTimeIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.PUT);
    }

    /**
     * The method to process PUT request synchronously and return HttpResult at the same time.
     *
     * @param query is the queries for the usage instance.
     * @return the HttpResult with an empty response body.
     * @throws RipException if the connection has problems.
     */
    @Override
    public HttpResult<RestChangeStorageDeviceListSecret> handlePutMethodSync(RestQuery query)
            throws RipException {
        final String METHOD_NAME = "handlePutMethodSync";
        Object[] logParam = {"query=" + query};
        logger.beginMethod(METHOD_NAME, logParam);

        try {
            // Only the PLATFORM_REST_MAPP product type serves this API; every other product type
            // returns 404.
            if (ProductType.PLATFORM_REST_MAPP
                    != CommonEnvironmentHolder.getInstance().getEnv().getProductType()) {
                LogMsg msg = RipMessage.get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(
                        query.getRequestData().getContext().getUriInfo().getPath(),
                        query.getContext().getOriginalHttpMethod(),
                        query.getStorage().getDevId());
                throw new RestException(HttpURLConnection.HTTP_NOT_FOUND,
                        msg);
            }
            final UserObjectIdModel userObjectIdModel = (UserObjectIdModel) query.getObjectIdModel();
            final String userName = userObjectIdModel.getUserName();
            final RestChangeStorageDeviceListSecret requestBody =
                    (RestChangeStorageDeviceListSecret) query.getBodyRootModel();
            // The secret arrives encrypted and is decrypted before it is used to authenticate.
            final String userSecret = DmnUtil.decryptString(requestBody.getUserSecret());
            // The new secret is tested first, so the stored secret changes only after a login with
            // it succeeds.
            executeJsonAuthentication(userName, userSecret, query.getStorage());
            // The secret is decrypted again from the body; the value passed here is taken from the
            // same field as the one just tested.
            StorageDeviceListUtil.changeStorageDeviceListSecret(
                    query.getStorage().getDevId(), userName, DmnUtil.decryptString(requestBody.getUserSecret()));

            return new HttpResult<>(HttpURLConnection.HTTP_OK, new RestChangeStorageDeviceListSecret());
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Execute basic authentication using new secret information.
     *
     * @param userName the user name.
     * @param userSecret the secret.
     * @param storage the storage entity.
     * @throws RestException when it fails.
     */
    private void executeJsonAuthentication(String userName, String userSecret, StorageEntity storage)
            throws RestException {
        // OUTSIDE_UK (-1) is passed as the id because this authentication is made outside any
        // login session.
        Authentication auth = new Authentication(OUTSIDE_UK, storage, userName, userSecret);
        // Opening the client does the authentication, so the empty try block is enough, and the
        // client is closed at once.
        try  (JsonClient client = new JsonClient(auth)) {
            // Opening the client performs the authentication.
        } catch (JsonInvocationException exp) {
            // JSON client errors are turned into a RestException for the storage vendor type, so
            // the caller gets a REST error rather than a client exception.
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, false,
                    storage.getVendorType());
        }
    }
}
