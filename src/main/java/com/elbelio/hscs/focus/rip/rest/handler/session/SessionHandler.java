/*
 * Serves the REST session resource: reading one session, listing all sessions, logging in with
 * POST and logging out with DELETE. Sessions live in per-user session maps held by
 * RestAuthentication objects from RestUserController, are persisted through UserSessionKeeper, and
 * are published with updateSyncAuthMap after each change. When the storage is in reverse-proxy FC
 * mode, each operation also forwards the same request to the PF through ProxyConnection and
 * matches the PF's answer against the local sessions by session ID. Login and logout take a
 * per-user lock object from RestUserController and release it in a finally block. A share counter
 * lets several logins with the same share code reuse one session until the last logout. Session
 * IDs are split by request mode: DIRECT uses the lower half of the int range and PROXY uses the
 * upper half.
 */
package com.elbelio.hscs.focus.rip.rest.handler.session;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.client.JsonClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def.JsonInterface;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.JsonUserSessionTimeInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.base.JsonBody;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.cipherproxy.ProxyConnection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;
import com.elbelio.hscs.focus.rip.rest.db.ctrl.UserSessionKeeper;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.ext.gum.session.JsonClientController;
import com.elbelio.hscs.focus.rip.rest.lock.LockController;
import com.elbelio.hscs.focus.rip.rest.lock.RestLockStatus;
import com.elbelio.hscs.focus.rip.rest.model.v1.Session;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SessionObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserController;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserControllerUtils;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;
import com.elbelio.hscs.focus.rip.rest.utils.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.http.HttpStatus;

/**
 * Overrides the synchronous GET, POST and DELETE handlers of DefaultObjectHandler for the Session
 * resource, using the rip context the superclass keeps.
 */
public class SessionHandler extends DefaultObjectHandler {
    /**
     * One logger shared by all handler instances, used for the begin and end traces of each
     * handler method.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(SessionHandler.class);

    /**
     * Constructor
     *
     */
    public SessionHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.Session, rip);

        // A single session URI accepts GET and DELETE, and the collection URI accepts GET and
        // POST; no other method is set up for this resource.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET, AllowMethod.POST);
        // Logout and login are both registered as synchronous APIs.
        setSyncApi(NumOfInstance.SINGLE, AllowMethod.DELETE);
        setSyncApi(NumOfInstance.COLLECTION, AllowMethod.POST);
        // DELETE on a single session must be allowed to read a body, because getDiscardSession
        // reads the optional force flag from the body root model.
        setAllowReadBodyMethod(new UriType(NumOfInstance.SINGLE), new HashSet<>(Arrays.asList(AllowMethod.DELETE)));
    }

    /**
     * GET /session/{object_ID} REST API <br>
     * get a single storage session.
     *
     * @param query
     *            query parameter for GET method.
     * @return completed resource.
     */
    @Override
    public HttpResult<Session> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";

        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Session session = new Session();

        // Holds the caller's own session map, so only sessions of the requesting user can be found
        // here.
        RestAuthentication restAuth = query.getRestAuthentication();

        // check user session
        if (query.getToken() != null) {
            // The map is keyed by token, which is also the key discardSession uses to remove
            // entries.
            UserSession userSession = restAuth.getUserSessionMap().get(query.getToken());
            if (userSession == null) {
                LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
                throw new RestException(HttpStatus.SC_UNAUTHORIZED, msg);
            }

            SessionObjectIdModel sessionObjectIdModel = (SessionObjectIdModel) query.getObjectIdModel();
            // The range check runs before the ownership check, so an ID from the other request
            // mode's half gets 404 even if it exists.
            checkSessionIdRange(sessionObjectIdModel.getSessionId(), query.getRequestData());
            // A caller may read only the session its token belongs to; any other ID, including
            // another existing session of the same user, also gets 404.
            if (!sessionObjectIdModel.getSessionId().equals(userSession.getSessionId())) {
                LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(sessionObjectIdModel.getSessionId()));
                throw new RestException(HttpStatus.SC_NOT_FOUND, msg);
            }

            // The local view exposes only the ID and the token.
            session = getSingleSession(userSession);

            // In FC mode the PF's copy replaces the local one, but only when the IDs agree: local
            // ID 7 with PF ID 7 returns the PF session, while PF ID 9 gives 404.
            if (ArchitectureAnalyzer.getInstance().isReverseProxyStorageAndFcMode(query.getStorage())) {
                Session pfSession = getPfSession(query);

                //On FC mode, if the corresponding session id does not exist in PF, return HTTP 404.
                if (!matchesSessionId(session, pfSession)) {
                    LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(sessionObjectIdModel.getSessionId()));
                    throw new RestException(HttpStatus.SC_NOT_FOUND, msg);
                }

                session = pfSession;
            }
        } else {
            // A request without a token is rejected with 401 before any lookup.
            LogMsg msg = RipMessage.get().REST_SESSION_IS_NECESSARY();
            throw new RestException(HttpStatus.SC_UNAUTHORIZED, msg);
        }

        logger.endMethod(METHOD_NAME);
        return new HttpResult<>(200, session);
    }

    /**
     * This method will check SessionId's range.
     *
     */
    private void checkSessionIdRange(int sessionId, RequestData requestData) throws RestException {
        // Shared by the GET, DELETE and listing paths, so an ID outside the caller's mode always
        // looks like a missing object.
        if (!isValidSessionId(sessionId, requestData)) {
            LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(sessionId));
            throw new RestException(HttpStatus.SC_NOT_FOUND, msg);
        }
    }

    /**
     * Integer.MAX_VALUE / 2 is 1073741823, so DIRECT accepts IDs up to 1073741823 and PROXY
     * accepts IDs from 1073741824 upward. For example, 1073741824 is rejected in DIRECT and
     * accepted in PROXY.
     */
    private boolean isValidSessionId(int sessionId, RequestData requestData) {
        RequestMode requestMode = RequestUtil.getRequestMode(requestData);
        switch (requestMode) {
        case DIRECT:
            if (Integer.MAX_VALUE / 2 < sessionId) {
                return false;
            }
            break;

        case PROXY:
            if (sessionId <= Integer.MAX_VALUE / 2) {
                return false;
            }
            break;

        // Any request mode other than these two throws an unsupported assertion instead of
        // returning a value.
        default:
            throw Assert.unsupported();
        }
        return true;
    }

    /**
     * Get a single session info from the PF.
     *
     * @param query
     *            query parameter for the rest call.
     * @return A model class that includes the session information of the PF.
     */
    private Session getPfSession(RestQuery query) throws RipException {
        // The PF receives the caller's original request data on the "sessions" resource, so the
        // same session URI and token are checked there.
        ProxyConnection proxyConnection = new ProxyConnection(rip, query.getStorage(), "sessions", query.getRequestData());
        return (Session) proxyConnection.proxySingleRequest(getType()).getBody();
    }

    /**
     * GET /session REST API <br>
     * get a list of all storage session.
     *
     * @param query
     *            query parameter for GET method.
     * @return completed resource.
     */
    @Override
    public HttpResult<ResourceCollection<Session>> handleCollectionGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";

        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        List<Session> sessionList = new ArrayList<>();

        Authentication auth = query.getAuthentication();

        // check role
        if (RestUserManagementUtils.isAdministrator(auth, true)) {
            // Collects sessions of every user on the caller's storage, not just the caller's,
            // filtered to the current request mode's ID range.
            sessionList.addAll(getAllSession(auth.getStorage().getUk(), query.getRequestData()));

            // In FC mode the result becomes the PF's session objects whose IDs also exist locally,
            // so the time fields shown come from the PF.
            if (ArchitectureAnalyzer.getInstance().isReverseProxyStorageAndFcMode(query.getStorage())) {
                List<Session> pfSessionList = getPfSessionList(query);
                sessionList = getFcSessionList(sessionList, pfSessionList);
            }

            // sort list (new -> old)
            Collections.sort(sessionList, new Comparator<Session>() {
                @Override
                public int compare(Session s1, Session s2) {
                    return -s1.getLastAccessedTime().compareTo(s2.getLastAccessedTime());
                }
            });

            ResourceCollection<Session> ret = new ResourceCollection<>(sessionList);
            logger.endMethod(METHOD_NAME);
            return new HttpResult<>(200, ret);
        }

        LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
        throw new RestException(HttpStatus.SC_FORBIDDEN, msg);
    }

    /**
     * This method will get all session information.
     *
     * @param storageUk
     *            the storage uk.
     * @return return all session list.
     */
    private List<Session> getAllSession(long storageUk, RequestData requestData) {
        // Walks every user's session map for the storage. Building each entry through
        // getCollectionSession also refreshes and persists its access time.
        List<Session> sessionList = new ArrayList<>();

        Map<String, RestAuthentication> userIdRestAuthMap = RestUserController.getInstance().getRestAuthCtrl().getRestAuth(storageUk);

        for (RestAuthentication restAuth : userIdRestAuthMap.values()) {
            for (UserSession user : restAuth.getUserSessionMap().values()) {
                if (isValidSessionId(user.getSessionId(), requestData)) {
                    sessionList.add(getCollectionSession(user));
                }
            }
        }
        return sessionList;
    }

    /**
     * Get session list from the PF.
     *
     * @param query
     *            query parameter for the rest call.
     * @return The session list of the PF.
     */
    private List<Session> getPfSessionList(RestQuery query) throws RipException {
        // Sends the caller's collection request to the PF and keeps the body it returns.
        ProxyConnection proxyConnection = new ProxyConnection(rip, query.getStorage(), "sessions", query.getRequestData());
        @SuppressWarnings("unchecked")
        ResourceCollection<Session> responseBody = (ResourceCollection<Session>) proxyConnection.proxyCollectionRequest(getType()).getBody();

        // A missing body is treated as an assertion failure instead of an empty list.
        if (responseBody == null) {
            throw Assert.fail();
        }

        List<Session> pfSessionList = new ArrayList<>();
        // Elements that are not Session models are dropped without an error.
        for (ModelBase modelBase : responseBody.getData()) {
            if (modelBase instanceof Session) {
                pfSessionList.add((Session) modelBase);
            }
        }

        return pfSessionList;
    }

    /**
     * Get session list on FC.
     *
     * Sessions whose session ID exists in both CM and PF are handled as FC sessions.
     *
     * @param cmSessionList
     *            List of session lists on the CM.
     * @param pfSessionList
     *            List of session lists on the PF.
     * @return Session list matching the session ID on FC.
     */
    private List<Session> getFcSessionList(List<Session> cmSessionList, List<Session> pfSessionList) {
        // Output keeps the PF list's order. The break adds each PF session at most once even if
        // several local sessions share its ID, and local-only sessions are left out.
        List<Session> fcSessionList = new ArrayList<>();

        for (Session pfSession : pfSessionList) {
            for (Session cmSession : cmSessionList) {
                if (matchesSessionId(pfSession, cmSession)) {
                    fcSessionList.add(pfSession);
                    break;
                }
            }
        }

        return fcSessionList;
    }

    /**
     * Determine whether the target session and expect session have matching session IDs.
     *
     * @param targetSession
     *            A session on CM.
     * @param expectSession
     *            A session on PF.
     * @return true if Session ID is the same, false if different.
     */
    private boolean matchesSessionId(Session targetSession, Session expectSession) {
        // intValue forces a numeric comparison, because == on two Integer objects would compare
        // references. Both IDs must be non-null.
        return targetSession.getSessionId().intValue() == expectSession.getSessionId().intValue();
    }

    /**
     * POST /session REST API <br>
     * create a new storage session.
     *
     * @param query
     *            query parameter for POST method.
     * @return completed resource.
     */
    @Override
    public HttpResult<Session> handlePostMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handlePostMethodSync";

        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Session session = new Session();

        UserSession userSession = null;
        try {
            // In FC mode the session is created on the PF first and then mirrored locally;
            // otherwise it is created only locally.
            if (ArchitectureAnalyzer.getInstance().isReverseProxyStorageAndFcMode(query.getStorage())) {
                session = getFcSession(query);
            } else {

                // The local path returns only the ID and the token to the client.
                userSession = getSession(query);

                session.setSessionId(userSession.getSessionId());
                session.setToken(userSession.getToken());
            }
        } finally {
            // The end trace is logged even when session creation throws.
            logger.endMethod(METHOD_NAME);
        }

        return new HttpResult<>(200, session);
    }

    /**
     * This method will create a new user session, if already have the same login request will reuse the written user session.
     *
     * @return UserSession
     */
    private synchronized UserSession getSession(RestQuery query) throws RipException {
        // Synchronized on the handler instance, and inside that also on a per-user lock object, so
        // concurrent logins of one user cannot both miss an existing share code and create
        // duplicates.
        UserSession userSession = null;
        Object lockObjectKey = null;
        try {
            lockObjectKey = RestUserControllerUtils.generateLockKey(query.getAuthentication());
            Object lockObject = RestUserController.getInstance().getSyncObject(lockObjectKey);
            synchronized (lockObject) {
                // Looks up the authentication record of the logging-in user on that storage;
                // existing sessions are searched only within it.
                RestAuthentication restAuth = RestUserController.getInstance().getRestAuthCtrl().getRestAuth(query.getAuthentication().getStorage().getUk(),
                        query.getAuthentication().getUserId());

                if (restAuth == null) {
                    Assert.fail();
                }

                String shareCode = null;
                // share session
                if (JsonUtils.isGumAuthEnvironment(query.getAuthentication().getStorage())) {
                    shareCode = ((Session) query.getBodyRootModel()).getShareCode();
                    if (shareCode != null) {
                        // A non-empty code that matches one of this user's sessions reuses that
                        // session and adds one to its counter. An empty code is normalised to
                        // null, so the new session stores no code.
                        if (shareCode.length() > 0) {
                            for (UserSession existSession : restAuth.getUserSessionMap().values()) {
                                if (shareCode.equals(existSession.getShareCode())) {
                                    userSession = existSession;
                                    userSession.incrementShareCounter();
                                    try {
                                        UserSessionKeeper.getInstance().save(userSession);
                                    } catch (DbException e) {
                                        // If persisting fails, the counter is rolled back so the
                                        // in-memory count matches the stored one, and the error
                                        // propagates.
                                        userSession.decrementShareCounter();
                                        throw e;
                                    }
                                    break;
                                }
                            }
                        } else {
                            shareCode = null;
                        }
                    }
                }

                // if not, generate a new session.
                if (userSession == null) {
                    // The authentication timeout arrives in seconds and is passed on in
                    // milliseconds as an int, for example 300 becomes 300000. When it is absent,
                    // null is passed.
                    Long timeoutL = ((Session) query.getBodyRootModel()).getAuthenticationTimeout();
                    Integer timeoutI = null;
                    if (timeoutL != null) {
                        int timeout = 1000 * timeoutL.intValue();
                        timeoutI = timeout;
                    }
                    userSession = generateSession(query, restAuth, shareCode, timeoutI);
                }

            }
        } finally {
            RestUserController.getInstance().releaseSyncObject(lockObjectKey);
        }
        return userSession;
    }

    /**
     * This method will generate a new session.
     *
     */
    private UserSession generateSession(RestQuery query, RestAuthentication restAuth, String shareCode, Integer timeout) throws RipException {
        // The limit counts all sessions on the storage, not per user, and reaching it gives 503
        // before anything is allocated.
        if (RestUserControllerUtils.getSessionCount(restAuth.getStorage().getUk()) >= rip.getEnv().getUserEnv().getMaxSessionCount()) {
            LogMsg msg = RipMessage.get().REST_SESSION_EXCEEDED();
            throw new RestException(HttpStatus.SC_SERVICE_UNAVAILABLE, msg);
        }

        Session requestBodyData = (Session) query.getBodyRootModel();

        // generate session
        UserSession userSession = new UserSession();
        // isNotFalse is true for null or TRUE, so a common session with JSON clients is the
        // default in a GUM environment. Only the other branch assigns a random UUID token here.
        if (BooleanUtils.isNotFalse(requestBodyData.getCommonSession()) && JsonUtils.isGumAuthEnvironment(query.getAuthentication().getStorage())) {
            // this means common session and connect json client.
            JsonClientController.getInstance().connectJsonClients(query.getAuthentication(), userSession, timeout);
        } else {
            String token = UUID.randomUUID().toString();
            userSession.setToken(token);
        }
        userSession.setAuthTimeout(timeout);
        // The ID is drawn according to the request mode, which the later range checks on GET and
        // DELETE rely on.
        userSession.setSessionId(RestUserController.getInstance().getRestAuthCtrl().getSessionID(RequestUtil.getRequestMode(query.getRequestData())));
        userSession.setAuthentication(restAuth.getAuth());
        userSession.setIpAddress(query.getContext().getClientIpAddress());

        // set alive time
        Long aliveTime = requestBodyData.getAliveTime();
        // A client value is given in seconds and multiplied to milliseconds, for example 600
        // becomes 600000; without one, the configured alive time is used as is.
        if (aliveTime == null) {
            aliveTime = rip.getEnv().getUserEnv().getSessionAliveTime();
        } else {
            aliveTime = aliveTime * 1000; // change to milliseconds.
        }
        userSession.setAliveTime(aliveTime);
        userSession.setShareCode(shareCode);
        // The counter is incremented once on creation and once for every share, and discardSession
        // removes the session only when it drops to zero or below.
        userSession.incrementShareCounter();

        RestHeader header = (RestHeader) query.getHeaderModel();
        // A missing auto-logout-deterrent header means false.
        if (header.getAutoLogoutDeterrent() != null) {
            userSession.setAutoLogoutDeterrent(header.getAutoLogoutDeterrent());
        } else {
            userSession.setAutoLogoutDeterrent(false);
        }
        try {
            // add to REST session map and DB and sync
            UserSessionKeeper.getInstance().save(userSession);
        } catch (DbException e) {
            // On a failed save, any storage session opened above is closed and its ID cleared
            // before rethrowing, so nothing stays connected for an unregistered session.
            if (userSession.hasStorageSession()) {
                JsonClientController.getInstance().closeJsonClients(restAuth.getAuth(), userSession.getStorageSessionId());
                userSession.setStorageSessionId(null);
            }
            throw e;
        }
        // The session is added to the user's map and published only after it was saved.
        restAuth.setSingleUserSessionMap(userSession);
        RestUserController.getInstance().getRestAuthCtrl().updateSyncAuthMap(restAuth);
        return userSession;
    }

    /**
     * This method will create a new user session on FC. <br>
     * This method will return a session that has a session id generated by the PF, attached to the authorization information for the REST call.
     *
     * @return session object that was generated on the PF.
     * @throws RipException
     */
    private Session getFcSession(RestQuery query) throws RipException {
        Session pfSession = null;
        Object lockObjectKey = null;

        try {
            // The PF call is made before the lock is taken, so a slow PF does not hold the
            // per-user lock.
            pfSession = getSessionByProxy(query);

            lockObjectKey = RestUserControllerUtils.generateLockKey(query.getAuthentication());
            Object lockObject = RestUserController.getInstance().getSyncObject(lockObjectKey);
            synchronized (lockObject) {
                // Mirrors the PF session locally under the same per-user lock that local logins
                // and logouts use.
                generateCmSession(query, query.getRestAuthentication(), pfSession);
            }
        } finally {
            // Releases the lock object even if the PF call or the mirroring throws.
            RestUserController.getInstance().releaseSyncObject(lockObjectKey);
        }

        return pfSession;
    }

    private void generateCmSession(RestQuery query, RestAuthentication restAuth, Session pfSession) throws RipException {

        // The same storage-wide session limit applies to the local mirror, giving 503.
        if (RestUserControllerUtils.getSessionCount(restAuth.getStorage().getUk()) >= rip.getEnv().getUserEnv().getMaxSessionCount()) {
            LogMsg msg = RipMessage.get().REST_SESSION_EXCEEDED();
            throw new RestException(HttpStatus.SC_SERVICE_UNAVAILABLE, msg);
        }

        // generate session
        UserSession userSession = new UserSession();
        // The local copy reuses the PF's token and ID, so later GET and DELETE calls can match the
        // two by ID.
        userSession.setToken(pfSession.getToken());
        userSession.setSessionId(pfSession.getSessionId());
        userSession.setAuthentication(restAuth.getAuth());
        userSession.setIpAddress(query.getContext().getClientIpAddress());

        Session sessionRequestBody = (Session) query.getBodyRootModel();

        // set alive time
        Long aliveTime = sessionRequestBody.getAliveTime();

        if (aliveTime == null) {
            aliveTime = rip.getEnv().getUserEnv().getSessionAliveTime();
        } else {
            // TimeUnit gives the same seconds-to-milliseconds result as the local path, for
            // example 600 becomes 600000.
            aliveTime = TimeUnit.SECONDS.toMillis(aliveTime);
        }

        userSession.setAliveTime(aliveTime);

        RestHeader header = (RestHeader) query.getHeaderModel();
        if (header.getAutoLogoutDeterrent() != null) {
            userSession.setAutoLogoutDeterrent(header.getAutoLogoutDeterrent());
        } else {
            userSession.setAutoLogoutDeterrent(false);
        }

        // add to REST session map and sync
        restAuth.setSingleUserSessionMap(userSession);
        RestUserController.getInstance().getRestAuthCtrl().updateSyncAuthMap(restAuth);
    }

    private Session getSessionByProxy(RestQuery query) throws RipException {
        ProxyConnection proxyConnection = new ProxyConnection(rip, query.getStorage(), "sessions", query.getRequestData());

        // The caller's POST, including its body, is forwarded to the PF, and the returned body is
        // taken as the new session.
        HttpResult<?> result = proxyConnection.proxySingleRequest(getType());
        return (Session) result.getBody();
    }

    /**
     * DELETE /session/{object_ID} REST API <br>
     * logout the storage by the specifed session.
     *
     * @param query
     *            query parameter for DELETE.
     * @return completed resource.
     */
    @Override
    public HttpResult<Object> handleDeleteMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleDeleteMethodSync";

        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // In FC mode the PF session is deleted first; if the proxy call throws, the local session
        // is left untouched.
        if (ArchitectureAnalyzer.getInstance().isReverseProxyStorageAndFcMode(query.getStorage())) {
            discardPfSession(query);
        }

        // The lookup and the checks run before locking. The lock is then keyed by the session
        // owner's authentication, which differs from the caller's on a forced delete.
        UserSession userSession = getDiscardSession(query);

        Object lockObjectKey = null;
        try {
            lockObjectKey = RestUserControllerUtils.generateLockKey(userSession.getAuthentication());
            Object lockObject = RestUserController.getInstance().getSyncObject(lockObjectKey);
            synchronized (lockObject) {
                discardSession(userSession);
            }
        } finally {
            RestUserController.getInstance().releaseSyncObject(lockObjectKey);
            // Both the lock release and the end trace happen whether the discard succeeds or
            // throws.
            logger.endMethod(METHOD_NAME);
        }

        return new HttpResult<>(200);
    }

    /**
     * This method will get a discard session.
     *
     * @throws RestException
     */
    private UserSession getDiscardSession(RestQuery query) throws RestException {
        UserSession userSession = null;

        // check session id range
        SessionObjectIdModel sessionObjectIdModel = (SessionObjectIdModel) query.getObjectIdModel();
        // The ID from the URI must lie in the current request mode's range, otherwise 404.
        int sessionId = sessionObjectIdModel.getSessionId();
        checkSessionIdRange(sessionId, query.getRequestData());

        // check force
        Session requestBody = (Session) query.getBodyRootModel();
        Boolean force = requestBody.getForce();
        // Without force, or with force false, only the caller's own sessions are searched. With
        // force true, every user's sessions on the storage are searched.
        if (force == null) {
            userSession = getNormalDiscardSession(sessionId, query.getRestAuthentication());
        } else {
            if (!force) {
                userSession = getNormalDiscardSession(sessionId, query.getRestAuthentication());
            } else {
                userSession = getForceDiscardSession(sessionId, query.getRestAuthentication().getStorage().getUk());
            }
            // The administrator check runs whenever force is present, even false, so a
            // non-administrator sending force false gets 400. Because it runs after the lookup, an
            // unknown ID gives 404 first.
            checkUserPermission(query.getRestAuthentication());
        }

        // check token
        if (force == null || !force) {
            checkToken(query.getToken(), userSession);
        }
        return userSession;
    }

    private UserSession getNormalDiscardSession(int sessionId, RestAuthentication restAuth) throws RestException {
        UserSession userSession = getUserSession(sessionId, restAuth);
        if (userSession != null) {
            return userSession;
        }

        LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(sessionId));
        throw new RestException(HttpStatus.SC_NOT_FOUND, msg);
    }

    private UserSession getForceDiscardSession(int sessionId, long storageUk) throws RestException {

        // Returns the first match found while iterating users, so the order depends on the map's
        // iteration.
        Map<String, RestAuthentication> restAuthMap = RestUserController.getInstance().getRestAuthCtrl().getRestAuth(storageUk);
        for (RestAuthentication restAuth : restAuthMap.values()) {
            UserSession userSession = getUserSession(sessionId, restAuth);
            if (userSession != null) {
                return userSession;
            }
        }

        LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(sessionId));
        throw new RestException(HttpStatus.SC_NOT_FOUND, msg);
    }

    private UserSession getUserSession(int sessionId, RestAuthentication restAuth) throws RestException {
        // Linear scan over the user's sessions, because the map is keyed by token rather than by
        // ID.
        for (UserSession userSession : restAuth.getUserSessionMap().values()) {
            if (userSession.getSessionId() == sessionId) {
                return userSession;
            }
        }

        return null;
    }

    /**
     * This method will check the participant's role.
     *
     */
    private void checkUserPermission(RestAuthentication restAuth) throws RestException {
        // A non-administrator using force is answered as if the attribute were unsupported, with
        // 400 rather than 403.
        if (!RestUserManagementUtils.isAdministrator(restAuth.getAuth(), true)) {
            LogMsg msg = RipMessage.get().REST_UNSUPPORTED_ATTRIBUTE("force");
            throw new RestException(HttpStatus.SC_BAD_REQUEST, msg);
        }
    }

    /**
     * This method will check token.
     *
     */
    private void checkToken(String token, UserSession userSession) throws RestException {
        // A missing token gives 401, while a token belonging to another session gives 404.
        if (token == null) {
            LogMsg msg = RipMessage.get().REST_SESSION_IS_NECESSARY();
            throw new RestException(HttpStatus.SC_UNAUTHORIZED, msg);
        }

        if (!userSession.getToken().equals(token)) {
            LogMsg msg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(userSession.getSessionId()));
            throw new RestException(HttpStatus.SC_NOT_FOUND, msg);
        }
    }

    /**
     * This method will discard the session.
     *
     */
    private void discardSession(UserSession userSession) throws RipException {
        // The owner's authentication record is fetched again; if it is already gone, the call does
        // nothing.
        RestAuthentication restAuth = RestUserController.getInstance().getRestAuthCtrl().getRestAuth(userSession.getAuthentication().getStorage().getUk(), userSession.getAuthentication().getUserId());

        if (restAuth == null) {
            return;
        }

        // With a share counter of 2, the first DELETE leaves 1 and only saves; the second one
        // reaches 0 and removes the session.
        if (userSession.decrementShareCounter() <= 0) {
            // discard session from session map and DB
            RestLockStatus restLockStatus = LockController.getInstance().getLockStatus(userSession);
            // A resource lock held by this session is released before the session disappears.
            // Locks held by others are not touched.
            if (restLockStatus == RestLockStatus.LockedSelf) {
                // if lock by itself, unlock resource.
                LockController.getInstance().unlock(userSession);
            }

            // The storage-side JSON clients are closed and the ID cleared before the session is
            // removed from storage and map.
            if (userSession.hasStorageSession()) {
                JsonClientController.getInstance().closeJsonClients(restAuth.getAuth(), userSession.getStorageSessionId());
                userSession.setStorageSessionId(null);
            }

            UserSessionKeeper.getInstance().remove(userSession);

            // Removed by token, matching how the map is keyed, and the change is then published.
            restAuth.getUserSessionMap().remove(userSession.getToken());
            RestUserController.getInstance().getRestAuthCtrl().updateSyncAuthMap(restAuth);
        } else {
            UserSessionKeeper.getInstance().save(userSession);
        }
    }

    /**
     * Send the DELETE method to PF.
     *
     * @param query
     *              query parameter for the rest call.
     */
    private void discardPfSession(RestQuery query) throws RipException {
        ProxyConnection proxyConnection = new ProxyConnection(rip, query.getStorage(), "sessions",
                query.getRequestData());
        // The PF's response body is ignored; a failure surfaces only as a thrown exception.
        proxyConnection.proxySingleRequest(getType());
    }

    /**
     * This method will get single session info.
     *
     */
    private Session getSingleSession(UserSession userSession) {
        // Holds only what the GET response returns for the caller's own session: its ID and token.
        Session session = new Session();
        session.setSessionId(userSession.getSessionId());
        session.setToken(userSession.getToken());

        return session;
    }

    /**
     * This method will get collection session info.
     *
     */
    private Session getCollectionSession(UserSession userSession) {
        // generate collection session.
        Session session = new Session();
        session.setSessionId(userSession.getSessionId());
        session.setUserId(userSession.getUserId());
        session.setIpAddress(userSession.getIpAddress());
        session.setCreatedTime(userSession.getCreatedTime());
        // The access time is refreshed from the storage before it is copied, so the listing shows
        // the newer of the local and storage times.
        updateSessionAccessTime(userSession);
        session.setLastAccessedTime(userSession.getLastAccessedTime());
        return session;
    }

    /**
     * This method will update session access time.<br>
     * if storage session exists then session access time = max(storage session access time, user session access time).
     *
     */
    private void updateSessionAccessTime(UserSession userSession) {
        final String METHOD_NAME = "updateSessionAccessTime";

        // Sessions without a storage session keep their local access time unchanged.
        if (userSession.hasStorageSession()) {
            // try-with-resources closes the JSON client after the single query.
            try (JsonClient jsonClient = new JsonClient(userSession.getAuthentication(), userSession.getStorageSessionId())) {
                JsonBody<?> userSessionTimeResponse = jsonClient.execute(JsonInterface.GetUserSessionTime);
                JsonUserSessionTimeInfo jsonUserSessionTimeInfo = userSessionTimeResponse.getBody(JsonUserSessionTimeInfo.class);

                // The storage reports creation and last-access times as strings; their difference
                // in seconds is converted to milliseconds and added to the local record of when
                // the storage session was created. With creation "1000", last access "1600" and
                // created time T, the result is T + 600000.
                Long storageAccessTime = (Long.parseLong(jsonUserSessionTimeInfo.getLastAccessDate())
                        - Long.parseLong(jsonUserSessionTimeInfo.getCreationDate())) * 1000L
                        + userSession.getStorageSessionCreatedTime().getTime();

                // The access time only moves forward; an older storage time is ignored.
                if (userSession.getLastAccessedTime().getTime() < storageAccessTime) {
                    userSession.setLastAccessedTime(storageAccessTime);
                }

                // The refreshed time is persisted even when it did not change.
                UserSessionKeeper.getInstance().save(userSession);
            } catch (JsonInvocationException | DbException e) {
                // JSON and database failures are logged and swallowed, so one failing session does
                // not break the whole listing.
                String stackTrace = ExceptionUtils.getStackTrace(e);
                logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
            }
        }
    }
}
