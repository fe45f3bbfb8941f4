/*
 * Manages REST logins and logouts of user accounts against storage systems. Requests enter through
 * login, which picks credential or token handling. Then synchronizedLogin holds a per-account
 * monitor from the shared sync-object controller, re-reads the registered RestAuthentication, and
 * runs basicLogin or sessionLogin against the StorageAuthenticator. The logout paths take a
 * monitor for the key generateLockKey derives from the same account and re-read the registry in
 * the same way. Schedulers started in the constructor drive periodic logout passes, session
 * monitoring and, for one product type, external-session keep-alive. logoutAll walks the
 * authenticator's stored records to end leftover logins.
 */
package com.elbelio.hscs.focus.rip.rest.usr;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.RequestTemporaryDmnData;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipEnvironment;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.object.LockChangingStatus;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.ctrl.GumManager;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonAuthenticationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.lock.LockOption;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.GumDkcSessionInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.GumInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.VirtualAuthentication;
import com.elbelio.hscs.focus.rip.dmn.usr.authenticator.StorageAuthenticator;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RequestAttributes;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.SynchronizedObjectController;
import com.elbelio.hscs.focus.rip.fw.base.TimeUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.thread.DaemonThreadFactory;
import com.elbelio.hscs.focus.rip.rest.db.ctrl.UserSessionKeeper;
import com.elbelio.hscs.focus.rip.rest.ext.gum.session.JsonClientController;
import com.elbelio.hscs.focus.rip.rest.fw.base.VirtualStorageNotFoundException;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.usr.enums.LogoutMode;
import com.elbelio.hscs.focus.rip.rest.usr.enums.LogoutResult;
import com.elbelio.hscs.focus.rip.rest.usr.session.ExternalSessionKeeper;
import com.elbelio.hscs.focus.rip.rest.usr.session.SessionMonitor;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;
import com.elbelio.hscs.focus.rip.rest.utils.RestVersionUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Process-wide singleton: createUserController builds it once from a RipManagerContext, and
 * getInstance returns null until that has happened.
 */
public final class RestUserController {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestUserController.class);

    /**
     * Assigned only inside the synchronized createUserController, and never replaced once set.
     */
    private static RestUserController instance;
    /**
     * Runs LogoutExecutor with a fixed delay counted in minutes, on a single daemon thread.
     */
    private final ScheduledExecutorService logoutScheduler;
    /**
     * Runs SessionMonitor at a fixed rate counted in seconds, on its own daemon thread.
     */
    private final ScheduledExecutorService sessionScheduler;
    /**
     * Created only for the PLATFORM_REST_MAPP product type and left null otherwise.
     */
    private final ScheduledExecutorService keepAliveExternalSessionScheduler;

    private final RipEnvironment env;
    private final DatabaseController db;

    /**
     * Performs the authenticate, login and logout calls toward storage, and supplies the stored
     * authentication records that logoutAll and deleteAuthentication parse.
     */
    private final StorageAuthenticator storageAuth;
    /**
     * Registry of RestAuthentication objects, looked up here by storage UK together with a user
     * id, a user UK or an authentication UK.
     */
    private final RestAuthenticationController restAuthCtrl = new RestAuthenticationController();
    /**
     * Hands out per-key monitor objects; every getSyncObject call in this class is paired with
     * releaseSyncObject in a finally block.
     */
    private final SynchronizedObjectController syncObjectCtrl = new SynchronizedObjectController();

    /**
     * Synchronized so that two concurrent first calls cannot both construct an instance; later
     * calls ignore rip and return the existing one.
     */
    public static synchronized RestUserController createUserController(RipManagerContext rip) {

        if (instance == null) {
            instance = new RestUserController(rip);
        }

        return instance;
    }

    public static RestUserController getInstance() {

        return instance;
    }

    /**
     * Starts all background work as soon as the singleton exists; each task first runs one full
     * interval after construction, because the initial delay equals the period.
     */
    private RestUserController(RipManagerContext rip) {

        db = rip.getDbCtrl();
        env = rip.getEnv();
        storageAuth = new StorageAuthenticator(env, rip);
        logoutScheduler = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
        LogoutExecutor logoutExecutor = new LogoutExecutor(this);
        // With a fixed delay, the next logout pass starts the configured number of minutes after
        // the previous one ends; for example, a setting of 5 gives a first pass 5 minutes after
        // start.
        logoutScheduler.scheduleWithFixedDelay(logoutExecutor, env.getUserEnv().getLogoutThreadSleep(),
                env.getUserEnv().getLogoutThreadSleep(), TimeUnit.MINUTES);

        sessionScheduler = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
        SessionMonitor sessionMonitor = new SessionMonitor();
        sessionScheduler.scheduleAtFixedRate(sessionMonitor, env.getUserEnv().getSessionMonitoringInterval(),
                env.getUserEnv().getSessionMonitoringInterval(), TimeUnit.SECONDS);

        // The external-session keeper is scheduled only when the architecture reports this product
        // type, so close has no third scheduler to stop otherwise.
        if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.PLATFORM_REST_MAPP)) {
            keepAliveExternalSessionScheduler = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
            ExternalSessionKeeper externalSessionKeeper = new ExternalSessionKeeper();
            keepAliveExternalSessionScheduler.scheduleAtFixedRate(externalSessionKeeper,
                    env.getUserEnv().getKeepAliveExternalSessionInterval(),
                    env.getUserEnv().getKeepAliveExternalSessionInterval(),
                    TimeUnit.SECONDS);
        } else {
            keepAliveExternalSessionScheduler = null;
        }
    }

    /**
     * Stops the schedulers before the forced logoutAll so that their tasks are not started again
     * while all logins are being ended; shutdown lets a task that is already running finish.
     */
    public void close() {

        final String METHOD_NAME = "close";
        logger.beginMethod(METHOD_NAME, this);

        try {

            // Each shutdown has its own try block, so a failure in one still lets the other
            // shutdown and the final logout run.
            try {
                if (sessionScheduler != null) {
                    sessionScheduler.shutdown();
                }
            } catch (Throwable e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, msg);
            }

            try {
                if (logoutScheduler != null) {
                    logoutScheduler.shutdown();
                }
            } catch (Throwable e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, msg);
            }

            // Forced mode logs out every valid stored record, including records that have no
            // registered RestAuthentication.
            logoutAll(true);

        } catch (InterruptedException e) {
            LogMsg msg = RipMessage.get().TRACE_INTERRUPTED_THREAD(e.getMessage());
            logger.put(METHOD_NAME, msg);
        } catch (Throwable e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    public RestAuthenticationController getRestAuthCtrl() {

        return restAuthCtrl;
    }

    /**
     * Storage-level login without any user account; it returns false as soon as the authenticator
     * rejects the login, and logs the elapsed milliseconds only on success.
     */
    public boolean login(StorageEntity storage) throws RipException {

        long start = System.currentTimeMillis();
        if (!storageAuth.login(storage)) {
            return false;
        }
        long end = System.currentTimeMillis();
        logger.debugFormat("RM login:" + (end - start) + "msec");

        return true;
    }

    /**
     * Entry point for REST requests. A two-element header list is read as user id and password;
     * any other length is read as a token in element zero. Neither branch returns null on failure;
     * each throws a 401 RestException instead, and the resulting Authentication is stored as the
     * USER_SESSION request attribute.
     */
    @SuppressWarnings("unchecked")
    public RestAuthentication login(String[] authHeaderStringList, StorageEntity storage,
            Integer virtualSerialNumber, RequestTemporaryDmnData tempDmnData, Integer timeout) throws RipException {

        Map<String, Object> requestMap = RequestAttributes.getInstance().getRequestMap();
        RestAuthentication restAuth = null;

        if (authHeaderStringList.length == 2) {
            restAuth = authBasic(authHeaderStringList, storage, virtualSerialNumber, tempDmnData, timeout);
        } else {
            restAuth = authSession(authHeaderStringList[0], storage, virtualSerialNumber, tempDmnData, requestMap);
        }

        requestMap.put("USER_SESSION", restAuth.getAuth());

        return restAuth;

    }

    /**
     * Token path. The token must first resolve to a registered RestAuthentication for this
     * storage, or the request gets a 401. After login, the session id of the UserSession held
     * under that token is recorded as the SESSION_ID request attribute.
     */
    private RestAuthentication authSession(String token, StorageEntity storage,
            Integer virtualSerialNumber,
            RequestTemporaryDmnData tempDmnData, Map<String, Object> requestMap) throws RestException, RipException {

        RestAuthentication restAuth = restAuthCtrl.getRestAuthByToken(storage.getUk(), token);

        if (restAuth == null) {
            LogMsg msg = RipMessage.get().REST_INVALID_SESSION();

            throw new RestException(401, msg);
        }

        restAuth = synchronizedLogin(restAuth, storage, virtualSerialNumber, token, tempDmnData, null, true);

        requestMap.put("SESSION_ID", restAuth.getUserSessionMap().get(token).getSessionId());

        return restAuth;
    }

    /**
     * A registered RestAuthentication for the user id is reused only when its stored password
     * equals the supplied one. Otherwise a new Authentication with a fresh UK from restAuthCtrl is
     * built, so basicLogin later finds the older registration by user id, sees the different
     * password and ends its sessions.
     */
    private RestAuthentication authBasic(String[] authHeaderStringList, StorageEntity storage,
            Integer virtualSerialNumber,
            RequestTemporaryDmnData tempDmnData, Integer timeout)
                    throws RipException {

        RestAuthentication restAuth = restAuthCtrl.getRestAuth(storage.getUk(), authHeaderStringList[0]);

        if (restAuth == null || !restAuth.getAuth().getUserPassword().equals(authHeaderStringList[1])) {
            restAuth =
                    new RestAuthentication(
                            new Authentication(restAuthCtrl.getAuthUk(), storage, authHeaderStringList[0],
                                    authHeaderStringList[1]));
        }

        // Disabled sessions are cleaned from the chosen object before the locked login starts.
        restAuthCtrl.cleanUpDisabledSession(restAuth);

        restAuth =
                synchronizedLogin(restAuth, storage, virtualSerialNumber, null, tempDmnData, timeout, true);

        return restAuth;
    }

    /**
     * Login step shared by both request paths and by session restore. Under the per-account
     * monitor it re-reads the registered object by storage UK and authentication UK, so a login or
     * logout that finished first on another thread is seen. When one is found, it replaces the
     * caller's object and takes over the request's storage entity.
     */
    private RestAuthentication synchronizedLogin(RestAuthentication restAuth, StorageEntity storage,
            Integer virtualSerialNumber,
            String token, RequestTemporaryDmnData tempDmnData, Integer timeout, boolean isForRestApiExecutionLogin)
                    throws RipException {

        final String METHOD_NAME = "synchronizedLogin";

        Object lockObjectKey = null;
        try {

            lockObjectKey = RestUserControllerUtils.generateLockKey(restAuth.getAuth());
            Object lockObject = getSyncObject(lockObjectKey);
            synchronized (lockObject) {

                RestAuthentication restAuthWk = restAuthCtrl.getRestAuth(restAuth.getStorage().getUk(),
                        restAuth.getAuth().getUK());

                if (restAuthWk != null) {
                    restAuth = restAuthWk;
                    restAuth.getAuth().setStorage(storage);
                }

                try {
                    // A null token selects credential login, and a null result there becomes a
                    // 401. A token needs an existing registration, since user sessions live only
                    // on registered objects.
                    if (token == null) {
                        restAuth = basicLogin(restAuth, virtualSerialNumber, tempDmnData, timeout);
                        if (restAuth == null) {
                            final LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
                            throw new RestException(401, msg);
                        }
                    } else {

                        if (restAuthWk == null) {
                            LogMsg msg = RipMessage.get().REST_INVALID_SESSION();

                            throw new RestException(401, msg);
                        }

                        restAuth = sessionLogin(restAuth, virtualSerialNumber, token, tempDmnData);

                    }
                } catch (VirtualStorageNotFoundException e) {

                    String stackTrace = ExceptionUtils.getStackTrace(e);
                    LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                    logger.put(METHOD_NAME, msg);

                }

                // Execution time is updated on every pass that reaches here. The execute count is
                // raised only for REST API executions; session restore passes false.
                restAuth.getAuth().updateLastExecuteTime();

                if (isForRestApiExecutionLogin) {

                    restAuth.getAuth().incrementExecuteCount();
                }

                // Writes the updated object back to the registry while the monitor is still held,
                // so no other login or logout for the account sees a half-updated state.
                restAuthCtrl.updateSyncAuthMap(restAuth);
            }
        } finally {
            // Runs even when generateLockKey threw, in which case the key passed here is still
            // null.
            releaseSyncObject(lockObjectKey);
        }

        return restAuth;
    }

    /**
     * Token-authenticated login. In automation debug mode it returns at once without touching the
     * session. Otherwise the session's last access is refreshed, and only a request naming a
     * virtual storage goes further: the account is re-authenticated with the session's auth
     * timeout and then logged in to the virtual storage under its edited serial number.
     */
    @SuppressWarnings("unchecked")
    private RestAuthentication sessionLogin(RestAuthentication restAuth, Integer virtualSerialNumber, String token,
            RequestTemporaryDmnData tempDmnData) throws RipException {

        final String METHOD_NAME = "sessionLogin";
        CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
        if (holder.getEnv().isDebugModeForAutomation()) {
            return restAuth;
        }

        updateLastAccessedTime(restAuth, token);

        if (virtualSerialNumber == null) {
            return restAuth;
        }

        // Used only in log messages; for example, a device id of D1 and virtual serial 5 give
        // D1-5.
        String devId = restAuth.getStorage().getDevId() + "-" + virtualSerialNumber.toString();
        LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGIN_START(devId, restAuth.getAuth().getUserId());
        logger.put(METHOD_NAME, msg);

        UserSession session = restAuth.getUserSessionMap().get(token);
        // The copy is taken before authenticate and set back right after it, so this step leaves
        // the Authentication holding the account info it had before the call.
        AccountInfo beforeAccountInfo = new AccountInfo(restAuth.getAuth().getAccountInfo());
        AccountInfo accountInfo =
                storageAuth.authenticate(restAuth.getAuth(), session.getAuthTimeout());
        // A null account info means re-authentication failed; handleStorageAuthError always
        // throws, so execution never continues past this point with a null result.
        if (accountInfo == null) {
            handleStorageAuthError(restAuth);
        }

        restAuth.getAuth().setAccountInfo(beforeAccountInfo);
        Integer editedVirtualSerialNumber =
                getEditedVirtualSerialNumber(restAuth.getAuth(), tempDmnData, virtualSerialNumber);

        // Null here means the virtual storage type id could not be resolved for this serial
        // number.
        if (editedVirtualSerialNumber == null) {
            msg = RipMessage.get().REST_HANDLER_INVALID_VALUE("virtualSerialNumber", virtualSerialNumber.toString());
            logger.put(METHOD_NAME, msg);
            throw new VirtualStorageNotFoundException(msg);
        }

        if (!storageAuth.login(restAuth.getAuth(), editedVirtualSerialNumber)) {
            msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg);
        }
        Map<String, Object> requestMap = RequestAttributes.getInstance().getRequestMap();
        // Marks this request as having logged in to a virtual storage; synchronizedVirtualLogout
        // decrements the virtual count only when it finds this flag set to true.
        requestMap.put("VIRTUALSTORAGE_LOGIN_RESULT", true);
        restAuth.getVirtualAuth().incrementVirtualExecuteCount();

        msg = RipMessage.get().TRACE_DMN_USR_LOGIN_END(devId, restAuth.getAuth().getUserId());
        logger.put(METHOD_NAME, msg);

        return restAuth;
    }

    /**
     * Throws 401 when the token has no session in the map. A failure to refresh the JSON client
     * session or to persist the session is only logged, so the request is not refused because of
     * it.
     */
    private void updateLastAccessedTime(RestAuthentication restAuth, String token) throws RestException {
        final String METHOD_NAME = "updateLastAccessedTime";
        UserSession userSession = restAuth.getUserSessionMap().get(token);
        if (userSession == null) {
            final LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
            throw new RestException(401, msg);
        }

        try {
            JsonClientController.getInstance().updateJsonClientSession(userSession);
        } catch (JsonInvocationException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }

        userSession.updateLastAccess();
        try {
            UserSessionKeeper.getInstance().save(userSession);
        } catch (DbException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
        }
        // The refreshed session is handed back to restAuth only after the save attempt.
        restAuth.setSingleUserSessionMap(userSession);
    }

    /**
     * Ends every session of the account when re-authentication fails: it logs their ids, releases
     * their locks, empties the session map and then always throws 401.
     */
    private void handleStorageAuthError(RestAuthentication restAuth) throws RestException, RipException {
        RestUserControllerUtils.outputLogSessionIdList(restAuth.getUserSessionMap());
        LockController.getInstance().unlock(restAuth.getUserSessionMap());
        restAuth.getUserSessionMap().clear();
        LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
        throw new RestException(401, msg);

    }

    /**
     * Credential login that decides whether a physical login, a virtual login, both or neither are
     * needed. It returns the registered object unchanged when neither is needed, and null when
     * authentication or a login fails, which the caller turns into a 401. It throws
     * VirtualStorageNotFoundException when the virtual storage type cannot be resolved.
     */
    private RestAuthentication basicLogin(RestAuthentication restAuth, Integer virtualSerialNumber,
            RequestTemporaryDmnData tempDmnData, Integer timeout) throws RipException {

        final String METHOD_NAME = "basicLogin";

        String devId = restAuth.getStorage().getDevId();
        CommonEnvironmentHolder holder = CommonEnvironmentHolder.getInstance();
        // Debug mode returns before any log entry or storage call.
        if (holder.getEnv().isDebugModeForAutomation()) {
            return restAuth;
        }

        boolean needVirtualLogin = false;
        if (virtualSerialNumber != null) {
            needVirtualLogin = true;
            devId = devId + "-" + String.valueOf(virtualSerialNumber);
        }

        LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGIN_START(devId, restAuth.getAuth().getUserId());
        logger.put(METHOD_NAME, msg);

        // Looks up by user id rather than authentication UK, so an earlier login of the same user
        // on this storage is found even when authBasic built a new Authentication.
        RestAuthentication oldRestAuth = restAuthCtrl.getRestAuth(restAuth.getStorage().getUk(),
                restAuth.getAuth().getUserId());
        boolean needPhysicalLogin = true;

        // Without an earlier login, needPhysicalLogin stays true and this whole block is skipped,
        // so a first login always goes to storage.
        if (oldRestAuth != null) {

            // Only a matching password lets the re-login interval spare a physical login; the
            // result comes from TimeUtil.checkTime over now, the earlier login time and the
            // configured reLoginTime. A different password leaves needPhysicalLogin true.
            if (oldRestAuth.getAuth().getUserPassword().equals(restAuth.getAuth().getUserPassword())) {

                long currentTime = System.currentTimeMillis();
                needPhysicalLogin = TimeUtil.checkTime(currentTime, oldRestAuth.getAuth()
                        .getLastLoginTime(), env.getUserEnv().getReLoginTime());
            }

            // For reverse-proxy storage in FC mode with request data, a session-authenticated
            // request must carry a token present in the session map, or it gets a 401, and it
            // never triggers a physical login.
            if (ArchitectureAnalyzer.getInstance().isReverseProxyStorageAndFcMode(restAuth.getStorage())
                    && tempDmnData != null) {

                boolean isSessionAuthentication = tempDmnData.isSessionAuthentication();

                if (isSessionAuthentication && restAuth.getUserSessionMap().get(tempDmnData.getToken()) == null) {

                    msg = RipMessage.get().REST_INVALID_SESSION();
                    throw new RestException(401, msg);
                }

                if (isSessionAuthentication) {
                    needPhysicalLogin = false;
                }
            }

            // Returns oldRestAuth, the registered object, instead of the one passed in.
            if (!needPhysicalLogin && !needVirtualLogin) {
                msg = RipMessage.get().TRACE_DMN_USR_LOGIN_UNNECESSARY();
                logger.put(METHOD_NAME, msg);

                return oldRestAuth;
            }

            // Combines the new object with the registered one through updateAuthorization; the
            // result is persisted only when it still holds user sessions.
            restAuth = RestUserControllerUtils.updateAuthorization(restAuth, oldRestAuth);

            if (!restAuth.getUserSessionMap().isEmpty()) {
                // update authentication session information
                UserSessionKeeper.getInstance().save(restAuth.getAuth());
            }

        }

        msg = RipMessage.get().TRACE_DMN_USR_LOGIN_NECESSARY();
        logger.put(METHOD_NAME, msg);

        // This copy is put back only in the same-password branch for R900 storage below.
        AccountInfo beforeAccountInfo = new AccountInfo(restAuth.getAuth().getAccountInfo());
        long start = System.currentTimeMillis();
        AccountInfo accountInfo =
                storageAuth.authenticate(restAuth.getAuth(), timeout);
        long end = System.currentTimeMillis();
        logger.debugFormat("authenticate:" + (end - start) + "msec");

        if (accountInfo == null) {
            return null;
        }

        // A new password ends the sessions of the earlier login: their ids are logged, their locks
        // released and the map cleared, while the login itself continues.
        if (loggedInWithDifferentPassword(restAuth, oldRestAuth)) {
            invalidateCurrentSession(restAuth);
        }

        // On this storage type, a same-password login skips the physical login. Authentication
        // alone counts as the login, so the last login time is stamped and the earlier account
        // info restored.
        if (ArchitectureAnalyzer.getInstance().isR900PFOnSVP(restAuth.getStorage())
                && loggedInWithSamePassword(restAuth, oldRestAuth)) {
            needPhysicalLogin = false;
            restAuth.getAuth().updateLastLoginTime();
            restAuth.getAuth().setAccountInfo(beforeAccountInfo);
        }

        if (needPhysicalLogin) {
            // A failed physical login returns null before any virtual login is tried.
            boolean succeeded = loginPhysicalStorage(restAuth);
            if (!succeeded) {
                return null;
            }

        }

        // Follows the same steps as the virtual part of sessionLogin, except that a failed virtual
        // login returns null instead of throwing.
        if (needVirtualLogin) {
            Integer editedVirtualSerialNumber =
                    getEditedVirtualSerialNumber(restAuth.getAuth(), tempDmnData, virtualSerialNumber);
            if (editedVirtualSerialNumber == null) {
                msg = RipMessage.get()
                        .REST_HANDLER_INVALID_VALUE("virtualSerialNumber", virtualSerialNumber.toString());
                logger.put(METHOD_NAME, msg);

                throw new VirtualStorageNotFoundException(msg);
            }

            if (!storageAuth.login(restAuth.getAuth(), editedVirtualSerialNumber)) {
                return null;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> requestMap = RequestAttributes.getInstance().getRequestMap();
            requestMap.put("VIRTUALSTORAGE_LOGIN_RESULT", true);
            VirtualAuthentication virtualAuth = restAuth.getVirtualAuth();
            virtualAuth.incrementVirtualExecuteCount();
        }

        msg = RipMessage.get().TRACE_DMN_USR_LOGIN_END(devId, restAuth.getAuth().getUserId());
        logger.put(METHOD_NAME, msg);
        return restAuth;
    }

    /**
     * Logs in with a null virtual serial number, meaning the physical storage. On success it
     * stamps the last login time, which basicLogin later compares with reLoginTime, and writes the
     * object back to the registry.
     */
    private boolean loginPhysicalStorage(RestAuthentication restAuth) throws RipException {

        long start = System.currentTimeMillis();
        if (!storageAuth.login(restAuth.getAuth(), null)) {
            return false;
        }

        long end = System.currentTimeMillis();
        logger.debugFormat("RM login:" + (end - start) + "msec");
        restAuth.getAuth().updateLastLoginTime();
        restAuthCtrl.updateSyncAuthMap(restAuth);

        return true;
    }

    /**
     * Authenticates with no timeout override; logoutLogin uses it before logging in again on R900
     * storage.
     */
    public AccountInfo authenticate(RestAuthentication restAuth) throws RipException {

        return storageAuth.authenticate(restAuth.getAuth(), null);
    }

    /**
     * Like handleStorageAuthError, but it passes false to unlock and does not throw, so the
     * calling login carries on.
     */
    private void invalidateCurrentSession(RestAuthentication restAuth) throws RestException, RipException {
        RestUserControllerUtils.outputLogSessionIdList(restAuth.getUserSessionMap());
        LockController.getInstance().unlock(restAuth.getUserSessionMap(), false);
        restAuth.getUserSessionMap().clear();
    }

    /**
     * False when there was no earlier login, so a first login never ends existing sessions.
     */
    private boolean loggedInWithDifferentPassword(RestAuthentication restAuth,
            RestAuthentication oldRestAuth) {
        return oldRestAuth != null
                && !oldRestAuth.getAuth().getUserPassword().equals(restAuth.getAuth().getUserPassword());
    }

    /**
     * Also false without an earlier login, so the R900 shortcut in basicLogin needs a registered
     * login with the same password.
     */
    private boolean loggedInWithSamePassword(RestAuthentication restAuth, RestAuthentication oldRestAuth) {
        return oldRestAuth != null
                && oldRestAuth.getAuth().getUserPassword().equals(restAuth.getAuth().getUserPassword());
    }

    /**
     * Storage-level counterpart of login(StorageEntity); it returns false when the authenticator
     * reports a failed logout.
     */
    public boolean logout(StorageEntity storage) throws RipException {

        long start = System.currentTimeMillis();
        if (!storageAuth.logout(storage)) {
            return false;
        }

        long end = System.currentTimeMillis();
        logger.debugFormat("RM login:" + (end - start) + "msec");

        return true;
    }

    public LogoutResult logout(RestAuthentication restAuth) {

        LogoutResult result = null;
        result = synchronizedLogout(restAuth);

        return result;
    }

    /**
     * Decides on and performs the logout of one account under its monitor, re-reading the
     * registered object first. Any RipException is logged and reported as LogoutFailed, so callers
     * such as logoutAll and reLockForSessionRestoring are not interrupted.
     */
    private LogoutResult synchronizedLogout(RestAuthentication restAuth) {
        final String METHOD_NAME = "synchronizedLogout";

        LogoutResult result = LogoutResult.LogoutFailed;
        Object lockObjectKey = null;
        try {

            lockObjectKey = RestUserControllerUtils.generateLockKey(restAuth.getAuth());
            Object lockObject = getSyncObject(lockObjectKey);
            synchronized (lockObject) {

                restAuth =
                        restAuthCtrl.getRestAuth(restAuth.getStorage().getUk(), restAuth.getAuth().getUK());
                if (restAuth == null) {
                    Assert.fail();
                }

                result = logoutWithMode(restAuth);
            }
        } catch (RipException e) {

            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        } finally {
            releaseSyncObject(lockObjectKey);
        }

        return result;
    }

    /**
     * GUM変換時用ログアウト処理
     * 
     * @param restAuthentication
     * @param gumInfo 接続コントローラの情報
     * @param gumSession 保存セッションクリア用
     * @return ログアウト結果
     */
    public LogoutResult logout(RestAuthentication restAuthentication, GumInfo gumInfo, GumDkcSessionInfo gumSession) {
        final String METHOD_NAME = "logoutForChangeController";

        LogoutResult result = LogoutResult.LogoutFailed;
        RestAuthentication restAuth = restAuthentication;
        Object lockObjectKey = null;
        try {

            lockObjectKey = RestUserControllerUtils.generateLockKey(restAuth.getAuth());
            Object lockObject = getSyncObject(lockObjectKey);
            synchronized (lockObject) {

                restAuth =
                        restAuthCtrl.getRestAuth(restAuth.getStorage().getUk(), restAuth.getAuth().getUK());
                if (restAuth == null) {
                    Assert.fail();
                }

                //フォーカスのセッション情報を削除する
                restAuth.clearUserSessionMap();

                // The boolean result of this storage logout is not checked, so the result becomes
                // LogoutSucceed whenever no RipException is thrown.
                storageAuth.logout(restAuth.getAuth(), gumInfo, gumSession);

                // The account is removed from the registry only after its sessions are cleared and
                // the storage logout has been called.
                this.restAuthCtrl.deleteAuthentication(restAuth);

                result = LogoutResult.LogoutSucceed;
            }
        } catch (RipException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        } finally {
            releaseSyncObject(lockObjectKey);
        }

        return result;
    }

    /**
     * Logs the account out of the physical storage under its monitor but leaves the registry and
     * the sessions untouched; a RipException propagates to the caller.
     */
    public void logoutStorage(RestAuthentication restAuth) throws RipException {

        Object lockObjectKey = null;

        try {
            lockObjectKey = RestUserControllerUtils.generateLockKey(restAuth.getAuth());
            Object lockObject = getSyncObject(lockObjectKey);
            synchronized (lockObject) {
                storageAuth.logout(restAuth.getAuth(), null);
            }
        } finally {
            releaseSyncObject(lockObjectKey);
        }
    }

    /**
     * Removes the stored authentication records of one storage without logging them out. A record
     * ending in P, 12, 3, 400001 reads as type P, user UK 12, storage UK 3 and serial number
     * 400001, and it is deleted when the storage's UK is 3.
     */
    public void deleteAuthentication(StorageEntity storage) {

        List<String[]> authInfoList = storageAuth.getAuthenticationList();

        for (String[] authInfo : authInfoList) {

            // Records need at least six fields, although only the last four are read.
            if (authInfo.length < 6) {
                continue;
            }
            // check validation

            int serialNumber = NumberUtils.toInt(authInfo[authInfo.length - 1], -1);
            long storageUk =
                    NumberUtils.toLong(authInfo[authInfo.length - 2], -1);
            long userUk = NumberUtils.toLong(authInfo[authInfo.length - 3], -1);
            String authenticationType = String.valueOf(authInfo[authInfo.length - 4]);

            // -1 is also the parse default, so a field that does not parse, or that literally
            // holds -1, counts as invalid; such records, and types other than P and V, are skipped
            // and not deleted.
            if (serialNumber == -1 || storageUk == -1 || userUk == -1
                    || (!"P".equals(authenticationType) && !"V".equals(authenticationType))) {
                continue;
            }

            // remove authentication for storage
            if (storage.getUk() == storageUk) {
                storageAuth.deleteAuthInfo(authInfo);
            }
        }
    }

    /**
     * Ends a virtual-storage login made by this request once no other request still uses it. With
     * two overlapping requests the count goes to 2; the first one to finish takes it to 1 and
     * returns LogoutUnnecessary, and the second takes it to 0 and logs out. A null serial number
     * or an unregistered account also gives LogoutUnnecessary.
     */
    public LogoutResult synchronizedVirtualLogout(RestAuthentication restAuth,
            Integer virtualSerialNumber, RequestTemporaryDmnData tempDmnData) {
        final String METHOD_NAME = "synchronizedVirtualLogout";

        LogoutResult result = LogoutResult.LogoutUnnecessary;

        if (virtualSerialNumber == null) {
            return result;
        }

        Object lockObjectKey = null;
        try {

            lockObjectKey = RestUserControllerUtils.generateLockKey(restAuth.getAuth());
            Object lockObject = getSyncObject(lockObjectKey);
            synchronized (lockObject) {
                restAuth =
                        restAuthCtrl.getRestAuth(restAuth.getStorage().getUk(), restAuth.getAuth().getUK());
                if (restAuth == null) {
                    return result;
                }
                @SuppressWarnings("unchecked")
                Object isVirtualStorageExecute =
                        RequestAttributes.getInstance().getRequestMap()
                                .get("VIRTUALSTORAGE_LOGIN_RESULT");

                // Requests that did not log in to a virtual storage themselves leave the count
                // unchanged.
                if (isVirtualStorageExecute != null && isVirtualStorageExecute instanceof Boolean
                        && ((Boolean) isVirtualStorageExecute).equals(true)) {

                    int virtualExecuteCount =
                            restAuth.getVirtualAuth().decrementVirtualExecuteCount(virtualSerialNumber);
                    // The decremented count is saved to the registry before any logout attempt.
                    getInstance().getRestAuthCtrl().updateSyncAuthMap(restAuth);

                    if (virtualExecuteCount <= 0) {
                        // Depends on the type id that getEditedVirtualSerialNumber stored in
                        // tempDmnData during this request's login, converting the serial number to
                        // the same edited form used at login.
                        virtualSerialNumber =
                                StorageModelUtil.getEditedSerialNumberByRaidManagerStorageTypeId(
                                        tempDmnData.getVirtualStorageTypeId(), virtualSerialNumber);
                        if (storageAuth.logout(restAuth.getAuth(), virtualSerialNumber)) {
                            result = LogoutResult.LogoutSucceed;
                        } else {
                            result = LogoutResult.LogoutFailed;
                        }
                    }
                }
            }
        } catch (RipException e) {
            // Any RipException turns the result into LogoutFailed after logging.
            result = LogoutResult.LogoutFailed;
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        } finally {
            releaseSyncObject(lockObjectKey);
        }

        return result;
    }

    /**
     * Maps the mode from checkLogout to an action. DoNothing and Disable give LogoutUnnecessary,
     * and Logout gives a storage logout, removal from the registry and LogoutSucceed. Any other
     * mode, such as LogoutLogin, gives a logout followed by a new login.
     */
    private LogoutResult logoutWithMode(RestAuthentication restAuth) throws RipException {
        final String METHOD_NAME = "logoutWithMode";

        LogoutMode logoutFlg = RestUserControllerUtils.checkLogout(env, db, restAuth);
        // The GUM keep-alive runs whenever checkLogout chose neither Logout nor Disable, but its
        // answer replaces the mode only when that mode was KeepAliveGumSession.
        if (logoutFlg != LogoutMode.Logout && logoutFlg != LogoutMode.Disable) {
            LogoutMode logoutFlg2 = keepAliveGumSession(restAuth);
            if (logoutFlg == LogoutMode.KeepAliveGumSession) {
                logoutFlg = logoutFlg2;
            }
        }

        if (logoutFlg == LogoutMode.DoNothing || logoutFlg == LogoutMode.Disable) {

            LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_UNNECESSARY();
            logger.put(METHOD_NAME, msg);
            return LogoutResult.LogoutUnnecessary;
        } else if (logoutFlg == LogoutMode.Logout) {

            // The storage logout result is not checked; the account is removed from the registry
            // either way.
            storageAuth.logout(restAuth.getAuth(), null);
            restAuthCtrl.deleteAuthentication(restAuth);
            return LogoutResult.LogoutSucceed;

        } else {

            // A successful logout and login keeps the account registered and reports
            // LogoutUnnecessary. On failure the account is removed and handed to LogoutExecutor,
            // and the result is LogoutFailed.
            if (logoutLogin(restAuth)) {
                return LogoutResult.LogoutUnnecessary;
            }

            restAuthCtrl.deleteAuthentication(restAuth);

            LogoutExecutor.registerDeletedAuth(restAuth);

            return LogoutResult.LogoutFailed;
        }
    }

    /**
     * Logs the account out and back in, returning whether the new login worked. Logout errors are
     * only logged. On R900 storage the account must authenticate first; a failure there returns
     * false without any login attempt.
     */
    private boolean logoutLogin(RestAuthentication restAuth) {
        final String METHOD_NAME = "logoutLogin";

        try {

            storageAuth.logout(restAuth.getAuth(), null);

        } catch (Throwable th) {

            logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(th)));
        }

        if (ArchitectureAnalyzer.getInstance().isR900PFOnSVP(restAuth.getStorage())) {
            try {
                authenticate(restAuth);
            } catch (RipException e) {

                return false;
            }
        }

        int triedCount = 0;

        // login is attempted at most twice
        do {
            try {

                // A false login reaches the while test through continue. After the first try
                // triedCount becomes 1, and 1 <= 1 repeats the loop; after the second it becomes 2
                // and the loop ends. A thrown error counts as a try in the same way.
                if (!storageAuth.login(restAuth.getAuth(), null)) {
                    continue;
                }
                // Only a successful login stamps the auto-logout login time and saves the object
                // to the registry.
                restAuth.getAuth().updateLastAutoLogoutLoginTime();
                restAuthCtrl.updateSyncAuthMap(restAuth);
                return true;

            } catch (Throwable th) {

                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(th)));
            }
        } while (++triedCount <= 1);

        return false;
    }

    /**
     * Logs out the login described by one stored record. When the storage no longer exists in the
     * database, the record is deleted and LogoutUnnecessary is returned without calling storage.
     */
    private LogoutResult forceLogout(RestAuthentication restAuth, int serialNumber, String[] fileParts) {
        final String METHOD_NAME = "forceLogout";

        LogoutResult result = LogoutResult.LogoutFailed;

        StorageEntity storage =
                RestUserControllerUtils.getStorageEntity(db, restAuth.getStorage().getUk());
        if (storage == null) {
            storageAuth.deleteAuthInfo(fileParts);
            return LogoutResult.LogoutUnnecessary;
        }

        try {
            Integer virtualserialNumber = null;

            // A record serial that differs from the physical serial, as edited for RAID Manager,
            // is treated as a virtual storage serial, so the logout targets that virtual storage;
            // an equal serial leaves null and logs out the physical storage.
            if (serialNumber != StorageModelUtil.editSerialNumberForRaidManager(
                    restAuth.getStorage().getModel(), restAuth.getStorage().getSerialNumber())) {
                virtualserialNumber = serialNumber;
            }

            // A false result from the authenticator leaves the result at LogoutFailed.
            if (storageAuth.logout(restAuth.getAuth(), virtualserialNumber)) {
                result = LogoutResult.LogoutSucceed;
            }

        } catch (RipException e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
            result = LogoutResult.LogoutFailed;
        }

        return result;
    }

    /**
     * Walks every stored authentication record. Forced mode logs out each valid record. Normal
     * mode handles only physical records whose account is registered: each goes through
     * synchronizedLogout, with loginInterruptTime milliseconds of sleep after each one.
     */
    public void logoutAll(boolean isForceLogout) throws InterruptedException, RipException {
        final String METHOD_NAME = "logoutAll";

        List<String[]> authInfoList = storageAuth.getAuthenticationList();

        for (String[] authInfo : authInfoList) {

            if (authInfo.length < 6) {
                LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_UNNECESSARY();
                logger.put(METHOD_NAME, msg);
                continue;
            }

            int serialNumber = NumberUtils.toInt(authInfo[authInfo.length - 1], -1);
            long storageUk =
                    NumberUtils.toLong(authInfo[authInfo.length - 2], -1);
            long userUk =
                    NumberUtils.toLong(authInfo[authInfo.length - 3], -1);

            String authenticationType = String.valueOf(authInfo[authInfo.length - 4]);

            if (serialNumber != -1
                    && storageUk != -1
                    && userUk != -1
                    && ("P".equals(authenticationType) || "V".equals(authenticationType))) {

                LogMsg msg =
                        RipMessage.get().TRACE_DMN_USR_LOGOUT_START("storageUk:" + storageUk + " userUk:" + userUk
                                + " serialNumber:" + serialNumber);
                logger.put(METHOD_NAME, msg);

                // Looks up the registry by storage UK and user UK from the record.
                RestAuthentication restAuth = restAuthCtrl.getRestAuth(storageUk, userUk);
                if (isForceLogout) {
                    if (restAuth == null) {
                        StorageEntity storage = RestUserControllerUtils.getStorageEntity(db, storageUk);
                        if (storage == null) {
                            storageAuth.deleteAuthInfo(authInfo);
                            continue;
                        }
                        restAuth = new RestAuthentication(new Authentication(userUk, storage, "", ""));
                    }

                    LogoutResult result = forceLogout(restAuth, serialNumber, authInfo);

                    // A failed forced logout still deletes the record here; forceLogout itself
                    // already deletes records whose storage is missing.
                    if (result == LogoutResult.LogoutFailed) {
                        storageAuth.deleteAuthInfo(authInfo);
                    }

                    msg =
                            RipMessage.get().TRACE_DMN_USR_LOGOUT_END("storageUk:" + storageUk + " userUk:" + userUk
                                    + " serialNumber:" + serialNumber);
                    logger.put(METHOD_NAME, msg);

                    continue;
                }

                boolean isVirtualAuthInfo = "V".equals(authenticationType);
                if (restAuth == null) {
                    msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_UNNECESSARY();
                    logger.put(METHOD_NAME, msg);

                    continue;
                }

                // Normal mode skips virtual records; only physical records of registered accounts
                // are logged out.
                if (isVirtualAuthInfo) {
                    msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_UNNECESSARY();
                    logger.put(METHOD_NAME, msg);
                    continue;
                }

                synchronizedLogout(restAuth);

                msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_END("storageUk:" + storageUk + " userUk:" + userUk
                        + " serialNumber:" + serialNumber);
                logger.put(METHOD_NAME, msg);

                // An interrupt during this sleep ends the walk with InterruptedException, leaving
                // the remaining records unvisited.
                Thread.sleep(env.getUserEnv().getLoginInterruptTime());

            } else {
                LogMsg msg = RipMessage.get().TRACE_DMN_USR_LOGOUT_UNNECESSARY();
                logger.put(METHOD_NAME, msg);
            }
        }
    }

    /**
     * Runs a forced logoutAll and logs every exception, so callers never see a failure.
     */
    public void resolveDanglingLoggedInUser() {
        final String METHOD_NAME = "resolveDanglingLoggedInUser";

        try {
            logoutAll(true);
        } catch (InterruptedException e) {
            LogMsg msg = RipMessage.get().TRACE_INTERRUPTED_THREAD(e.getMessage());
            logger.put(METHOD_NAME, msg);
        } catch (Throwable e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        }
    }

    /**
     * Returns the monitor object for a key from the shared controller; each caller must pass the
     * same key to releaseSyncObject in a finally block.
     */
    public Object getSyncObject(Object lockObjectKey) {

        return syncObjectCtrl.getSyncObject(lockObjectKey);
    }

    public void releaseSyncObject(Object lockObjectKey) {

        syncObjectCtrl.releaseSyncObject(lockObjectKey);
    }

    /**
     * Returns the serial number edited for the virtual storage's type id, or null when no type id
     * can be resolved; a null serial is returned unchanged. It stores the type id in tempDmnData,
     * which must then be non-null; synchronizedVirtualLogout reads that id later.
     */
    private Integer getEditedVirtualSerialNumber(Authentication auth, RequestTemporaryDmnData tempDmnData,
            Integer virtualSerialNumber) throws RipException {
        Integer editedVirtualSerialNumber = virtualSerialNumber;
        String virtualStorageTypeId = null;

        if (virtualSerialNumber != null) {

            virtualStorageTypeId =
                    storageAuth.getVirtualStorageTypeId(auth, virtualSerialNumber, tempDmnData);

            if (virtualStorageTypeId == null) {

                return null;
            }

            tempDmnData.setVirtualStorageTypeId(virtualStorageTypeId);
            editedVirtualSerialNumber =
                    StorageModelUtil.getEditedSerialNumberByRaidManagerStorageTypeId(virtualStorageTypeId,
                            virtualSerialNumber);
        }

        return editedVirtualSerialNumber;
    }

    /**
     * Rebuilds an account's registration from persisted sessions. A null or empty map only removes
     * the keeper entry for the account. Otherwise the sessions are attached to a new
     * Authentication, the account logs in again and re-locks, and it is registered only after both
     * steps succeed, since their exceptions propagate. The method is synchronized, so one restore
     * runs at a time.
     */
    public synchronized void restoreSession(AccountInfo info, Map<String, UserSession> sessionMap,
            StorageEntity storage) throws RipException {

        if (MapUtils.isEmpty(sessionMap)) {
            UserSessionKeeper.getInstance().remove(info);
            return;
        }

        Authentication auth =
                new Authentication(restAuthCtrl.getAuthUk(), storage, info.getUserId(),
                        info.getUserPassword());
        auth.setAccountInfo(info);
        for (UserSession session : sessionMap.values()) {
            session.setAuthentication(auth);
        }

        RestAuthentication restAuth = new RestAuthentication(auth);
        restAuth.setUserSessionMap(sessionMap);

        reloginToRaidManager(restAuth, sessionMap);
        reLockForSessionRestoring(restAuth, sessionMap);

        restAuthCtrl.restoreRestAuth(restAuth);
    }

    /**
     * Restores each session's lock state from its persisted status; statuses other than the three
     * handled here are left alone.
     */
    void reLockForSessionRestoring(RestAuthentication restAuth, Map<String, UserSession> sessionMap)
            throws RipException {

        for (UserSession session : sessionMap.values()) {
            LockChangingStatus lockStatus = LockChangingStatus.toEnum(session.getEntity().getLockStatus());

            switch (lockStatus) {
            case LOCKED:
                // re-lock for session
                LockOption option = new LockOption();
                // Re-takes the lock with a wait time of 0 and lockpeer-only set. A failure closes
                // the account's GUM sessions, logs the account out and rethrows, which ends the
                // restore.
                option.setWaitTime(0);
                option.setLockpeerOnly(true);

                try {
                    LockController.getInstance().lock(session, option, restAuth);

                } catch (RipException ex) {
                    logoutAllGumSssion(restAuth, sessionMap);
                    synchronizedLogout(restAuth);
                    throw ex;
                }
                break;

            // Sessions caught in the middle of locking or unlocking are released.
            case LOCK_PROGRESS:
            case UNLOCK_PROGRESS:
                LockController.getInstance().unlock(session);
                break;

            default:
            	break;
            }

        }
    }

    /**
     * Uses the credential path of synchronizedLogin: no token, no virtual serial, no request data,
     * no timeout, and false, so the execute count is not raised. On failure the account's GUM
     * sessions are closed before the error is rethrown.
     */
    void reloginToRaidManager(RestAuthentication restAuth, Map<String, UserSession> sessionMap)
            throws RipException {

        try {
            synchronizedLogin(restAuth, restAuth.getStorage(), null, null, null, null, false);

        } catch (RipException ex) {
            logoutAllGumSssion(restAuth, sessionMap);
            throw ex;
        }
    }

    void logoutAllGumSssion(RestAuthentication restAuth,
            Map<String, UserSession> sessionMap) {

        for (UserSession session : sessionMap.values()) {
            if (!session.hasStorageSession()) {
                return;
            }

            // Closes the JSON clients bound to this session's storage session id; errors are
            // logged and do not stop the iteration.
            try {
                JsonClientController.getInstance().closeJsonClients(restAuth.getAuth(),
                        session.getStorageSessionId());
            } catch (JsonInvocationException ex) {
                logger.put("logoutAllGumSssion", RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(ex)));
            }
        }
    }

    /**
     * Logs out accounts chosen by LogoutExecutor until the candidate's storage has no more
     * registrations than the configured maximum, or no candidate is left. With a maximum of 3 and
     * 5 registrations, two candidates that pass the checks and are removed bring the count to 3,
     * and the next pass stops.
     */
    public void logoutUntilLessThanRestSessionMax() {
        int numOfRestAuths = 0;

        while (true) {

            RestAuthentication restAuthCd = LogoutExecutor.getRestAuthCandidateToDelete();
            if (restAuthCd == null) {
                break;
            }

            // The map is read before the monitor is taken, which is why the last execute times are
            // compared inside it.
            Map<String, RestAuthentication> restAuths =
                    restAuthCtrl.getRestAuth(restAuthCd.getStorage().getUk());
            numOfRestAuths = restAuths.size();
            if (numOfRestAuths <= env.getUserEnv().getMaxGumDkcSessionFromRestCount()) {
                break;
            }

            Object lockObjectKey = null;

            try {
                lockObjectKey = RestUserControllerUtils.generateLockKey(restAuthCd.getAuth());
                Object lockObject = getSyncObject(lockObjectKey);
                synchronized (lockObject) {
                    String userIdCd = restAuthCd.getAuth().getUserId();

                    // This map is keyed by user id.
                    RestAuthentication restAuth = restAuths.get(userIdCd);
                    if (restAuth != null) {

                        long executeTime =
                                restAuth.getAuth().getLastExecuteTime();
                        long executeTimeCd =
                                restAuthCd.getAuth().getLastExecuteTime();
                        // 全量取得の途中に他のセッションで実行があった場合二重ログアウトの可能性があるのでチェックを入れる
                        if (executeTime == executeTimeCd && RestUserControllerUtils.canLogoutLogin(db, restAuthCd)) {
                            try {
                                // A false result or a RipException hands the candidate to
                                // LogoutExecutor; the registry entry is removed in the finally
                                // block either way.
                                boolean result = storageAuth.logout(restAuthCd.getAuth(), null);
                                if (!result) {
                                    LogoutExecutor.registerDeletedAuth(restAuthCd);
                                }
                            } catch (RipException e) {
                                LogoutExecutor.registerDeletedAuth(restAuthCd);
                            } finally {

                                restAuthCtrl.deleteAuthentication(restAuthCd);
                            }
                        }
                    }
                }
            } finally {
                releaseSyncObject(lockObjectKey);
            }

            // The candidate is removed after every pass, even when it was not logged out, so the
            // next pass takes a different candidate.
            LogoutExecutor.removeRestAuthCandidateToDelete(restAuthCd);
        }
    }

    /**
     * Pings the master GUM session when it has been idle long enough and turns the outcome into a
     * logout mode. Without a session, or before the interval has passed, it returns DoNothing. A
     * missing master GUM (IllegalStateException) is ignored, and a RipException from the lookup is
     * logged.
     */
    private LogoutMode keepAliveGumSession(RestAuthentication restAuth) {
        final String METHOD_NAME = "keepAliveGumSession";

        LogoutMode logoutFlg = LogoutMode.DoNothing;

        GumDkcSessionInfo  gumSession = null;
        try {
            gumSession = restAuth.getAuth().getGumDkcSessionInfo(
                    GumManager.getInstance().getMasterGum().getGumIp());

        } catch (IllegalStateException e) {
            //do nothing
        } catch (RipException e) {
            logger.put(METHOD_NAME, e.getMsg());
        }

        if (gumSession != null) {
            // The setting is in minutes; for example, 5 gives 5 * 60 * 1000 = 300000 ms.
            long autoKeepAliveGumSessionTime =
                    env.getRestEnv().getRestStorageSessionAccessInterval() * 60 * 1000;
            if (TimeUtil.checkTime(System.currentTimeMillis(),
                    gumSession.getStorageSessionAccessedTime().getTime(),
                    autoKeepAliveGumSessionTime)) {

                // try-with-resources closes the client on every path. Only a successful
                // GetUserInfo2 call updates the session's accessed time.
                try (JsonClient client = new JsonClient(restAuth.getAuth(), gumSession.getStorageSessionId())) {
                    RestVersionUtil.checkJsonInterfaceExecutable(client, JsonInterface.GetUserInfo2);
                    client.execute(JsonInterface.GetUserInfo2);
                    gumSession.updateStorageSessionAccessedTime();
                } catch (RestException restExp) {
                    String stackTrace = ExceptionUtils.getStackTrace(restExp);
                    LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                    logger.put(METHOD_NAME, msg);
                    logoutFlg = LogoutMode.Logout;
                } catch (JsonInvocationRetryableException jsonRetryableExp) {
                    //do nothing
                    //一時的な失敗
                    logger.put(METHOD_NAME, jsonRetryableExp.getMsg());
                    logoutFlg = LogoutMode.DoNothing;
                } catch (JsonAuthenticationException jsonAuthExp) {
                    logger.put(METHOD_NAME, jsonAuthExp.getMsg());
                    logoutFlg = LogoutMode.LogoutLogin;
                } catch (JsonInvocationException jsonExp) {
                    logger.put(METHOD_NAME, jsonExp.getMsg());
                    logoutFlg = LogoutMode.Logout;
                }
           }
        }
        return logoutFlg;
    }
}
