package com.elbelio.hscs.focus.rip.rest.ext.gum.session;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonWithoutAuthenticationUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonLoginUserInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.GumDkcSessionInfo;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.http.HttpCommunicationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.provider.RestConfigHolder;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

/**
 * Singleton that opens, keeps alive and closes the storage JSON sessions held in a UserSession.
 */
public class JsonClientController {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(JsonClientController.class);

    private static JsonClientController instance = new JsonClientController();

    /**
     * Static but assigned in the private constructor, which runs once when the eager instance is
     * created.
     */
    private static long storageConnectExtensionInterval;

    private JsonClientController() {
        // The configured access interval is in minutes, converted to milliseconds, e.g. 5 gives 5
        // * 60 * 1000 = 300000.
        storageConnectExtensionInterval = RestConfigHolder
                .getConfig().getRestEnv()
                .getRestStorageSessionAccessInterval() * 60L * 1000L;
    }

    public static JsonClientController getInstance() {
        return instance;
    }

    /**
     * JSON Client creation following user authentication.
     *
     * @param auth
     *            User Authentication
     * @param userSession
     *            User Session
     * @param timeout
     *            JSON Client Time Out Time
     * @return
     * @throws JsonInvocationException
     * @throws RestRetryException
     */
    public String connectJsonClients(Authentication auth, UserSession userSession, Integer timeout)
            throws JsonInvocationException, RestRetryException {
        final String METHOD_NAME = "connectJsonClients";
        // Stays null until the JsonClient is created, so the cleanup below closes nothing if
        // construction itself fails.
        String sessionId = null;
        // In case that main session already exists, reuse sessionId
        if (userSession.hasStorageSession()) {
            sessionId = userSession.getStorageSessionId();
        } else {
            try {
                // The client is closed when this block ends, even on success; the session id is
                // kept and reused later by id.
                try (JsonClient jsonClient = new JsonClient(auth, false, timeout)) {
                    sessionId = jsonClient.getSessionId();
                    JsonBody<?> loginUserInfoExResponse = jsonClient.execute(JsonInterface.GetLoginUserInfo2);
                    JsonLoginUserInfo jsonLoginUserInfo = loginUserInfoExResponse.getBody(JsonLoginUserInfo.class);
                    /*
                     * In case that Index Number/Inc Number is none, Login may fail.
                     * In that case, the source throws exception and essential information is not stored in userSession.
                     */
                    if (jsonLoginUserInfo.getIndexNumber() == null || jsonLoginUserInfo.getIncNumber() == null
                            || jsonLoginUserInfo.getIndexNumber().compareToIgnoreCase("ffffffff") == 0
                            || jsonLoginUserInfo.getIncNumber().compareToIgnoreCase("ffffffff") == 0) {
                        throw new JsonInvocationException(RipMessage.get().COMMON_STORAGE_BUSY_ERROR());
                    }
                    // Save the main sessionId that is the same as jsonClient.sessionId.
                    userSession.setTokenIfAbsent(sessionId);
                    userSession.setStorageSessionId(sessionId);
                    // Both values are parsed as base-16, e.g. "0000001a" becomes 26.
                    userSession.setIndexNumber(Long.parseLong(jsonLoginUserInfo.getIndexNumber(), 16));
                    userSession.setIncNumber(Long.parseLong(jsonLoginUserInfo.getIncNumber(), 16));
                } catch (JsonInvocationRetryableException e) {
                    // Assumes the retryable exception has a cause with its own cause; a
                    // communication failure is reported as timeout or internal error, anything
                    // else as storage busy. Both are marked retryable.
                    if (e.getCause().getCause() instanceof HttpCommunicationException) {
                        logger.put(METHOD_NAME, e.getMsg());
                        LogMsg msg = RipMessage.get().DMN_TIMEMOUT_OR_INTERNAL_ERROR();
                        throw new RestRetryException(msg, e, true);
                    } else {
                        logger.put(METHOD_NAME, e.getMsg());
                        LogMsg msg = RipMessage.get().COMMON_STORAGE_BUSY_ERROR();
                        throw new RestRetryException(msg, e, true);
                    }
                }
            } catch (Exception e) {
                closeJsonClients(auth, sessionId);
                throw e;
            }
        }
        return sessionId;
    }

    /**
     * Update connection period of the JSON Client.
     *
     * @param userSession
     *            User Session
     * @throws JsonInvocationException
     */
    public void updateJsonClientSession(UserSession userSession) throws JsonInvocationException {
        // Does nothing without a storage session.
        if (userSession.hasStorageSession()) {
            // A keep-alive request is sent only when checkTime reports the configured interval
            // since the last access; otherwise the call makes no network request.
            boolean isExtension = TimeUtil.checkTime(System.currentTimeMillis(),
                    userSession.getStorageSessionAccessedTime().getTime(),
                    storageConnectExtensionInterval);
            if (isExtension) {
                try (JsonClient jsonClient = new JsonClient(userSession.getAuthentication(),
                        userSession.getStorageSessionId())) {
                    // GetPowerStatus serves only to touch the session; the access time is updated
                    // only if the call succeeds.
                    jsonClient.execute(JsonInterface.GetPowerStatus);
                    userSession.updateStorageSessionAccessedTime();
                }
            }
        }
    }

    /**
     * Close Session.
     *
     * @param auth
     *            User Authentication
     * @param sessionId
     *            session ID
     * @throws JsonInvocationException
     */
    public void closeJsonClients(Authentication auth, String sessionId) throws JsonInvocationException {
        // A null id means no session was opened, so nothing is closed.
        if (sessionId != null) {
            // Constructing with the close flag and letting try-with-resources close the client is
            // what ends the session.
            try (JsonClient jsonClient = new JsonClient(auth, sessionId, true)) {
                // closing the client ends the session
            }
        }
    }

    /**
     * Close Session.
     *
     * @param storage
     *            Storage Model
     * @param sessionId
     *            session ID
     * @throws JsonInvocationException
     */
    public void closeJsonClients(StorageEntity storage, String sessionId) throws JsonInvocationException {
        if (sessionId != null) {
            // Same as the Authentication overload, but the session is addressed through the
            // storage entity.
            try (JsonClient jsonClient = new JsonClient(storage, sessionId, true)) {
                // closing the client ends the session
            }
        }
    }

    /**
     * create JSON Session. This method does not call including UnitInfo
     * authentication from the User Authentication.
     *
     * @param auth
     * @param targetGumIp
     * @return
     * @throws JsonInvocationException
     * @throws RestRetryException
     */
    public GumDkcSessionInfo createJsonClientSessionWithoutAuthentication(Authentication auth, String targetGumIp)
            throws JsonInvocationException, RestRetryException {
        // Delegates to the shared JsonWithoutAuthenticationUtil instance; this class adds no state
        // or checks.
        return JsonWithoutAuthenticationUtil.getInstance().createJsonClientSessionWithoutAuthentication(auth,
                targetGumIp);
    }

    /**
     * clone JSON Session. This method does not call including UnitInfo
     * authentication from the User Authentication.
     *
     * @param auth
     * @param targetGumIp
     * @param originalSessionInfo
     *            which is copy source Session
     * @return
     * @throws JsonInvocationException
     * @throws RestRetryException
     */
    public GumDkcSessionInfo cloneJsonClientSessionWithoutAuthentication(Authentication auth, String targetGumIp,
            GumDkcSessionInfo originalSessionInfo)
            throws JsonInvocationException, RestRetryException {
        return JsonWithoutAuthenticationUtil.getInstance().cloneJsonClientSessionWithoutAuthentication(auth,
                targetGumIp, originalSessionInfo);
    }

    /**
     * close JSON Session. This method does not call including UnitInfo
     * authentication from the User Authentication.
     *
     * @param auth
     * @param targetGumIp
     * @param sessionId
     * @throws JsonInvocationException
     */
    public void closeJsonClientSessionWithoutAuthentication(Authentication auth, String targetGumIp,
            String sessionId) throws JsonInvocationException {
        JsonWithoutAuthenticationUtil.getInstance().closeJsonClientSessionWithoutAuthentication(auth, targetGumIp,
                sessionId);
    }
}
