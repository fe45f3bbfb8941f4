/*
 * Provides static helpers for REST request handlers. getRestQuery turns an incoming request into a
 * RestQuery: it resolves the target storage, parses the Authorization header, and refuses the
 * request while the server is not STARTED. login then authenticates that query in one of three
 * ways: a cipher-proxy authorization, a PF-REST login, or RestUserController. After the request,
 * decrementExecuteCount undoes the per-authentication and per-session counts. The remaining
 * helpers wrap DmnUtil channel and instance calls so that server-busy failures become HTTP 503,
 * build credentials and REST clients for remote storages, fetch the real connection target of a
 * cipher-proxy remote storage, and resolve short-URL object IDs.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.base.RequestTemporaryDmnData;
import com.elbelio.hscs.focus.rip.dmn.base.model.DkcType;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipServerLifecycleManager;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.CtlType;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.PairInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairInstanceDef;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.AutoRetryRemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.ObjectRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RestClientResult;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestChangeNotificationSetting;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.objectid.RestChangeNotificationObjectIdModel;
import com.elbelio.hscs.focus.rip.dmn.usr.AccountInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.usr.Credential;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.Constants;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.VersionUtil;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.EntityAccessor;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironment;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.base.cipherproxy.CipherProxyAuthorization;
import com.elbelio.hscs.focus.rip.rest.base.cipherproxy.CipherProxyUtils;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;
import com.elbelio.hscs.focus.rip.rest.client.handler.RestLoginClient;
import com.elbelio.hscs.focus.rip.rest.db.ctrl.UserSessionKeeper;
import com.elbelio.hscs.focus.rip.rest.ext.gum.session.JsonClientController;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteStorage;
import com.elbelio.hscs.focus.rip.rest.model.v1.Session;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.StorageObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.temporaryinformation.TemporaryInformationSwitchAccessUtils;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserController;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserControllerUtils;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import javax.ws.rs.WebApplicationException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class RestUtil {
    /**
     * Shared by every static method; only createIntegratedSession and getRemoteStorageEntity write
     * to it.
     */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RestUtil.class);

    /**
     * Holds the same text that getObjectId compares against for the short-URL "instance" path
     * segment.
     */
    public static final String INSTANCE = "instance";

    /**
     * DevIdからストレージ情報を取得します。
     *
     * @param rip
     * @param devId
     * @return
     * @throws DbException
     */
    public static StorageEntity findStorageByDevId(RipManagerContext rip, String devId) throws DbException {
        // Delegates to StorageUtil with the database controller of the given context, so rip must
        // not be null here.
        return StorageUtil.getStorageEntity(rip.getDbCtrl(), devId);
    }

    /**
     * リクエストデータからRestQueryを生成します。
     *
     * @param requestData
     * @return
     * @throws RestException
     */
    public static RestQuery getRestQuery(RequestData requestData) throws RestException {
        // With a null context and devId the storage lookup is skipped, so the query gets no
        // storage. Only the Authorization header parsing and the server-status check run.
        return getRestQuery(null, null, requestData);
    }

    /**
     * リクエストデータからRestQueryを生成します。
     *
     * @param rip
     * @param devId
     * @param requestData
     * @return
     * @throws RestException
     */
    public static RestQuery getRestQuery(RipManagerContext rip, String devId, RequestData requestData)
            throws RestException {
        RestQuery restQuery = new RestQuery();
        restQuery.setRequestData(requestData);

        // パス・パラメータからストレージ情報の取得
        if (StringUtils.isNotBlank(devId)) {
            StorageEntity storage = null;
            try {
                storage = findDebugStorage(rip, restQuery);
                if (storage == null) {
                    storage = findStorageByDevId(rip, devId);
                }
            } catch (RipException e) {
                // Any RipException raised by the lookups, including DbException, is reported as
                // HTTP 500 with the original message.
                throw new RestException(500, e.getMsg());
            }
            // Only storages of DkcType Local can be addressed. A missing entry and a non-Local
            // entry both give the same 404 "storage ID not found" message.
            if (storage == null || storage.getDkcType() != DkcType.Local) {
                LogMsg msg = RipMessage.get().DMN_STORAGE_ID_NOT_FOUND();
                throw new RestException(404, msg);
            }
            restQuery.setStorage(storage);
        }

        // ヘッダ・パラメータからパラメータの取得
        String authorizationHeader =
                restQuery.getRequestData().getContext().getHttpHeaders().getFirst("Authorization");
        // A missing header leaves the auth elements null; login later rejects that with 401.
        if (authorizationHeader == null) {
            // Authorizationヘッダがない場合は認証情報を設定しない
        } else {
            String[] authHeaderElements = RestUserControllerUtils.getUserAuthorization(authorizationHeader);
            // A one-element result is taken as a session token and also kept as the token. Longer
            // arrays are kept only as auth elements, which login passes on as credentials.
            if (authHeaderElements != null) {
                restQuery.setAuthHeaderElements(authHeaderElements);
                if (authHeaderElements.length == 1) {
                    // トークン認証のときは, トークンをセット
                    restQuery.setToken(authHeaderElements[0]);
                }
            }
        }

        // サービス停止中の場合は停止中のメッセージを返却する。
        if (RipServerLifecycleManager.getInstance().getServerStatus() != RipServerLifecycleManager.LifeCycle.STARTED) {
            // シャットダウンシーケンス中はユーザセッションの最終アクセス時刻を更新する。
            UserSession.updateLastAccessOnShutdownSequence(restQuery);

            LogMsg msg =
                    RipMessage.get().REST_SERVER_RESTARTING(RipServerLifecycleManager.getInstance().getCountDownInMin(),
                            RipServerLifecycleManager.getInstance().getJobCount());
            // The restart message from the lifecycle manager has its "#delimiter#" markers
            // replaced by spaces, which turns it into a single-line detail embedded in the busy
            // error.
            String message =
                    "Server restarting for maintenance reason., detail message = (" + msg.format().replaceAll("#delimiter#", " ") + ") ";
            // A RestRetryException is thrown instead of a plain RestException, marking the refusal
            // as a busy condition rather than a client error.
            throw new RestRetryException(RipMessage.get().COMMON_SERVER_BUSY_ERROR(message));
        }
        return restQuery;
    }

    /**
     * {devuk}からストレージ情報を取得します。
     *
     * @param rip
     * @param devuk
     * @return
     * @throws RipException
     */
    public static StorageEntity findStorageByDevUk(RipManagerContext rip, Long devuk) throws RipException {
        // A null key short-circuits to null without opening a database accessor.
        if (devuk == null) {
            return null;
        }

        DatabaseController db = rip.getDbCtrl();
        // try-with-resources closes the accessor on every path; the entity is looked up by its key
        // devuk.
        try (EntityAccessor<StorageEntity> ea = db.openAccessor(StorageEntity.class)) {
            return ea.findEntity(devuk);
        }
    }

    /**
     * Uses the storage that getRestQuery placed on the query. If no devId was given there, that
     * storage is null and the overload below answers 404.
     */
    public static RestQuery login(RipManagerContext rip, RestQuery restQuery) throws RestException, RipException {
        StorageEntity storage = restQuery.getStorage();
        return login(restQuery, storage);
    }

    /*
     * 認証します。<br>
     * ・GUMログインを行って認証する。<br>
     * ・CipherProxyモードのストレージの場合は、GUMログインを実行しない。<br>
     */
    public static RestQuery login(RestQuery restQuery, final StorageEntity storage)
            throws RestException, RipException {
        // Null here means there was no Authorization header, or RestUserControllerUtils could not
        // parse it.
        String[] authHeaderStringList = restQuery.getAuthHeaderElements();
        if (authHeaderStringList == null) {
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg);
        }

        if (storage == null) {
            LogMsg msg = RipMessage.get().DMN_STORAGE_ID_NOT_FOUND();
            throw new RestException(404, msg);
        }

        // Query:仮想シリアル番号
        Integer virtualSerialNumber = restQuery.getContext().getQueryParamAsInt("virtualSerialNumber", null);
        restQuery.setVirtualSerialNumber(virtualSerialNumber);

        // Cipher-proxy storages that are not in FC connection mode return early. Their
        // RestAuthentication comes straight from the raw header, so neither
        // RestUserController.login nor checkRestAuthentication runs for them.
        if (needsProxyRestCommunication(storage)) {
            // no REST SVP access to proxied storages

            // 外部ストレージへの接続用Authorizationの生成・設定
            String authorizationHeader =
                    restQuery.getRequestData().getContext().getHttpHeaders().getFirst("Authorization");
            RestAuthentication restAuth = CipherProxyAuthorization.cipherProxyAuthorization(storage, authorizationHeader);
            // 生成したRestAuthenticationの設定
            restQuery.setRestAuthentication(restAuth);

            return restQuery;
        }
        // 認証先を示す「Authorization-Target」ヘッダ
        String authorizationServer =
                restQuery.getRequestData().getContext().getHttpHeaders().getFirst("Authorization-Target");

        // A non-empty Authorization-Target header takes precedence over the reverse-proxy branch.
        // It only has an effect for token authentication (one element); with other credentials it
        // is ignored and the normal login below proceeds.
        if (!StringUtils.isEmpty(authorizationServer)) {
            // トークン認証の場合のみ
            if (authHeaderStringList.length == 1) {
                String targetIpAddress = null;
                // The header value is compared case-insensitively with the CTL1 and CTL2 display
                // names. Any other value fails the assertion.
                if (CtlType.CTL1.getDisplayName().equalsIgnoreCase(authorizationServer)) {
                    // Authorization-TargetがCTL1の場合、CTL1に接続しに行く
                    targetIpAddress = storage.getGum1Ip();
                } else if (CtlType.CTL2.getDisplayName().equalsIgnoreCase(authorizationServer)) {
                    // Authorization-TargetがCTL2の場合、CTL2に接続しに行く
                    targetIpAddress = storage.getGum2Ip();
                } else {
                    // 想定外の値
                    Assert.fail();
                }

                // The token is replaced by the user ID and password that PF-REST returns, so
                // RestUserController.login below receives a two-element array.
                authHeaderStringList = authenticateByPfRest(restQuery, storage, targetIpAddress);
            }
        } else if (ArchitectureAnalyzer.getInstance().isReverseProxyStorageAndFcMode(storage)) {

            if (authHeaderStringList.length == 1) {
                RestAuthentication restAuth =
                        RestUserController.getInstance().getRestAuthCtrl().getRestAuthByToken(storage.getUk(),
                                restQuery.getToken());

                if (restAuth == null) {
                    LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
                    throw new RestException(401, msg);
                }

                // セッション認証として一時データにトークンを設定する。
                restQuery.getTempDmnData().setSessionAuthentication(true);
                restQuery.getTempDmnData().setToken(restQuery.getToken());
            }

            // PF-RESTに対し認証を行う。
            authHeaderStringList = authenticateByPfRest(restQuery, storage, null);
        }

        // The timeout stays null unless the request body is a Session that carries
        // authenticationTimeout. That value is in seconds and is converted to milliseconds, e.g.
        // 300 becomes 300000. intValue drops the high bits of very large longs.
        Integer timeout = null;
        Object session = restQuery.getBodyRootModel();
        if (session instanceof Session) {
            Long timeoutL = ((Session) session).getAuthenticationTimeout();
            if (timeoutL != null) {
                int timeoutInt = timeoutL.intValue();
                timeoutInt *= 1000;
                timeout = timeoutInt;
            }
        }

        RestAuthentication restAuth =
                RestUserController.getInstance().login(authHeaderStringList, storage, virtualSerialNumber,
                        restQuery.getTempDmnData(), timeout);
        // The check runs before the authentication is stored. If it throws, the query keeps no
        // RestAuthentication and decrementExecuteCount later skips the execute-count part.
        checkRestAuthentication(restAuth, restQuery);
        restQuery.setRestAuthentication(restAuth);

        return restQuery;
    }

    private static void checkRestAuthentication(RestAuthentication restAuth, RestQuery restQuery) throws RestException {
        if (restAuth == null) {
            LogMsg msg = RipMessage.get().REST_LOGIN_FAILED();
            throw new RestException(401, msg);
        }

        // R800シリーズで権限情報チェックが有効な場合のみ確認する
        if (ArchitectureAnalyzer.getInstance().isSpecifiedStorageSeries(restQuery.getStorage().getModel().getSeries(), StorageSeries.R800)
                && hasPermissionInfoCheckEnabled(restQuery) && !CommonEnvironmentHolder.getInstance().getEnv().isDebugModeForAutomation()) {
            checkAuthentication(restAuth.getAuth());
        }
    }

    /**
     * 認証情報を確認する。
     *
     * @param auth 認証情報
     * @throws RestException 権限情報が取得できていない場合
     */
    private static void checkAuthentication(Authentication auth) throws RestException {
        // Any missing link in the chain from auth to the two bitmaps is reported as 503
        // (permission info could not be obtained) rather than 401.
        if (auth == null || auth.getAccountInfo() == null || auth.getAccountInfo().getAuthBitmap() == null
                || auth.getAccountInfo().getResourceGroupBitmap() == null) {
            throw new RestException(503, RipMessage.get().REST_GET_PERMISSIONINFO_FAILED());
        }
    }

    private static boolean hasPermissionInfoCheckEnabled(RestQuery restQuery) {
        // HCS REST APIの場合は、環境設定に従う。
        if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.HCS_REST)) {
            return CommonEnvironmentHolder.getInstance().getEnv().getHasPermissionInfoCheckEnabled();
        }
        // PF REST APIの場合は、ヘッダーの設定に従う。
        RestHeader header = (RestHeader) restQuery.getHeaderModel();
        if (header.getHasPermissionInfoCheckEnabled() == null) {
            return true;
        }
        return header.getHasPermissionInfoCheckEnabled();
    }

    /**
     * Logs in to PF-REST with the caller's raw Authorization header and returns a two-element
     * array of user ID and password. A null targetIpAddress uses the storage's default address; a
     * non-null one logs in to that single controller only.
     */
    private static String[] authenticateByPfRest(RestQuery restQuery, final StorageEntity storage,
            String targetIpAddress) throws RipException {
        // ヘッダーにおけるPF-RESTのAuthorizationヘッダー
        String authorizationHeader =
                restQuery.getRequestData().getContext().getHttpHeaders().getFirst("Authorization");

        RestLoginClient restLoginClient = new RestLoginClient();
        AccountInfo accountInfo;

        if (targetIpAddress == null) {
            accountInfo = restLoginClient.postRestLogin(storage, authorizationHeader);
        } else {
            // CTL１かCTL2のどちらのみに対してログインする。
            accountInfo = restLoginClient.postRestLogin(targetIpAddress, null, storage, authorizationHeader);
        }

        // Basic認証用のユーザIDとパスワードを返す。
        return new String[] { accountInfo.getUserId(), accountInfo.getUserPassword() };
    }

    /**
     * A null query does nothing. The finally block makes sure the session count is decremented
     * even when the execute-count decrement throws, and also when login never stored an
     * authentication.
     */
    public static void decrementExecuteCount(RestQuery restQuery) {
        if (restQuery != null) {
            try {
                if (restQuery.getRestAuthentication() != null) {
                    decrementExecuteCount(restQuery.getRestAuthentication(), restQuery.getToken(),
                            restQuery.getVirtualSerialNumber(), restQuery.getTempDmnData());
                }
            } finally {
                RequestHandlerUtil.decrementSessionCount(restQuery);
            }
        }
    }

    /**
     * Used by callers that hold only an authentication and a token. No virtual serial number or
     * temporary data is passed. The session count is keyed by the token and by the
     * authentication's storage, or by null storage when restAuth is null.
     */
    public static void decrementExecuteCount(RestAuthentication restAuth, String token) {
        try {
            decrementExecuteCount(restAuth, token, null, null);
        } finally {
            StorageEntity storage = null;
            if (restAuth != null) {
                storage = restAuth.getStorage();
            }
            RequestHandlerUtil.decrementSessionCount(token, storage);
        }
    }

    /**
     * A null authentication is a no-op. Otherwise the execute count is decremented first, then the
     * synchronized virtual logout runs with the serial number and temporary data captured at
     * login.
     */
    public static void decrementExecuteCount(RestAuthentication restAuth, String token, Integer virtualSerialNumber,
            RequestTemporaryDmnData tempDmnData) {
        if (restAuth != null) {
            RestUserController.getInstance().getRestAuthCtrl().decrementExecuteCount(restAuth, token);
            RestUserController.getInstance().synchronizedVirtualLogout(restAuth, virtualSerialNumber, tempDmnData);
        }
    }

    // デバッグ用クエリパラメータからストレージを取得 //
    private static StorageEntity findDebugStorage(RipManagerContext rip, RestQuery restQuery) throws RipException {
        StorageEntity storage = null;

        // 1.devuk検索
        storage = findDebugStorageByUk(rip, restQuery);
        if (storage != null) {
            return storage;
        }

        // 2.devid検索
        storage = findDebugStorageById(rip, restQuery);
        if (storage != null) {
            return storage;
        }

        // Here storage is always null, because both non-null cases returned earlier.
        return storage;
    }

    // _dev_idクエリパラメータからストレージを取得 //
    private static StorageEntity findDebugStorageById(RipManagerContext rip, RestQuery restQuery) throws RipException {
        String devId = restQuery.getContext().getQueryParamAsString("_dev_id", null);
        // An empty _dev_id is treated the same as an absent one.
        if (devId == null || devId.isEmpty()) {
            return null;
        }

        return findStorageByDevId(rip, devId);
    }

    // _dev_ukクエリパラメータからストレージを取得 //
    private static StorageEntity findDebugStorageByUk(RipManagerContext rip, RestQuery restQuery) throws RipException {
        // A missing or unparseable _dev_uk yields null and therefore no lookup.
        Long devUk = restQuery.getContext().getQueryParamAsLong("_dev_uk", null);
        if (devUk == null) {
            return null;
        }

        return findStorageByDevUk(rip, devUk);
    }

    /**
     * Requires a token that still maps to a RestAuthentication for the query's storage, and a
     * UserSession under that token; otherwise 401. A query without a token gets a separate
     * "session is necessary" 401. The query's storage must be set.
     */
    public static UserSession createIntegratedSession(RestQuery restQuery)
            throws RestRetryException, JsonInvocationException, RestException {
        UserSession userSession = null;

        if (restQuery.getToken() != null) {
            RestAuthentication restAuth = RestUserController.getInstance()
                    .getRestAuthCtrl()
                    .getRestAuthByToken(restQuery.getStorage().getUk(), restQuery.getToken());
            if (restAuth != null) {
                userSession = restAuth.getUserSessionMap().get(restQuery.getToken());
            }
            if (userSession == null) {
                LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
                throw new RestException(401, msg);
            }
            return createIntegratedSession(userSession);
        } else {
            LogMsg msg = RipMessage.get().REST_SESSION_IS_NECESSARY();
            throw new RestException(401, msg);
        }
    }

    /**
     * Json通信機能のセッションを作成します。<br>
     * 既にセッションを生成済みの場合は、セッションを生成しません。<br>
     *
     * @param userSession
     *
     * @throws RestRetryException
     * @throws JsonInvocationException
     * @throws RestException
     */
    public static UserSession createIntegratedSession(UserSession userSession)
            throws RestRetryException, JsonInvocationException, RestException {
        final String METHOD_NAME = "createIntegratedSession";

        // Fast path without locking: a user session that already holds a storage session is
        // returned unchanged.
        if (userSession.hasStorageSession()) {
            // セッションを既に持っている場合は処理を中断する。
            return userSession;
        }

        // ログイン状態を排他制御
        Object lockObjectKey = null;
        try {
            // 同じAuthentication単位で排他ロックをかける
            lockObjectKey = RestUserControllerUtils.generateLockKey(userSession.getAuthentication());
            Object lockObject = RestUserController.getInstance().getSyncObject(lockObjectKey);
            synchronized (lockObject) {
                // ロック取得後にセッションが有効か再確認する。
                RestAuthentication restAuth =
                        RestUserController.getInstance()
                                .getRestAuthCtrl()
                                .getRestAuthByToken(userSession.getAuthentication().getStorage().getUk(),
                                        userSession.getToken());
                if (restAuth == null) {
                    LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
                    throw new RestException(401, msg);
                }

                // GUM接続
                JsonClientController.getInstance().connectJsonClients(userSession.getAuthentication(), userSession,
                        userSession.getAuthTimeout());

                // セッションをDBに保存
                try {
                    // Failing to persist the session is only logged with its stack trace. The
                    // caller still receives the connected session.
                    UserSessionKeeper.getInstance().save(userSession);
                } catch (DbException e) {
                    String stackTrace = ExceptionUtils.getStackTrace(e);
                    logger.put(METHOD_NAME, RipMessage.get().TRACE_EXCEPTION(stackTrace));
                    // 処理続行
                }
            }
            return userSession;
        } finally {
            RestUserController.getInstance().releaseSyncObject(lockObjectKey);
        }
    }

    /**
     * Returns the query's token unchanged; a query without a token is rejected with 401.
     */
    public static String getSessionForSalamander(RestQuery restQuery) throws RestException {
        if (restQuery.getToken() == null) {
            LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
            throw new RestException(401, msg);
        }
        return restQuery.getToken();
    }

    public static LocalPairChannel openLocalPairChannel(RipManagerContext ripContext, LocalPairInstanceDef def,
            Authentication pAuth) throws RipException {
        // Each DmnUtil wrapper from here on routes ProcessInvocationException through
        // convertProcessInvocationException. A server-busy failure becomes a 503 RestException;
        // any other failure is rethrown as it is.
        try {
            return DmnUtil.openLocalPairChannel(ripContext, def, pAuth);
        } catch (ProcessInvocationException e) {
            throw convertProcessInvocationException(e);
        }
    }

    public static void stopLocalPairInstance(RipManagerContext context, String copyGroupName, Authentication auth)
            throws RipException {
        try {
            DmnUtil.stopLocalPairInstance(context, copyGroupName, auth);
        } catch (ProcessInvocationException e) {
            throw convertProcessInvocationException(e);
        }
    }

    public static void updateLocalPairInstance(RipManagerContext context, String copyGroupName, Authentication auth)
            throws RipException {
        try {
            DmnUtil.updateLocalPairInstance(context, copyGroupName, auth);
        } catch (ProcessInvocationException e) {
            throw convertProcessInvocationException(e);
        }
    }

    public static IChannel openGeneralChannel(RipManagerContext ripContext, Authentication auth) throws RipException {
        try {
            return DmnUtil.openGeneralChannel(ripContext, auth);
        } catch (ProcessInvocationException e) {
            throw convertProcessInvocationException(e);
        }
    }

    public static IChannel openGeneralChannel(RipManagerContext ripContext, StorageEntity storage) throws RipException {
        try {
            return DmnUtil.openGeneralChannel(ripContext, storage);
        } catch (ProcessInvocationException e) {
            throw convertProcessInvocationException(e);
        }
    }

    public static RemotePairChannel openSingleWingedPairChannel(RipManagerContext context, Authentication auth,
            String copyGroupName, String deviceGroupName, String objectId) throws RipException {

        // The definition names only the self storage, taken from auth. The remote storage and the
        // last argument are null, and DmnUtil gets no remote credential or IP and non-cipher mode.
        RemotePairInstanceDef def =
                new RemotePairInstanceDef(true, auth.getStorage(), null, copyGroupName, deviceGroupName, null);

        try {
            return DmnUtil.openRemotePairChannel(context, def, auth, null, null, false);

        } catch (RestException ex) {
            // A RestException from opening the channel is translated by PairConstUtil, using the
            // caller's objectId for the error.
            throw PairConstUtil.convertRemotePairInstanceStartFailure(ex, objectId, true);
        }
    }

    public static RemotePairChannel openSingleWingedPairChannel(RipManagerContext context, Authentication auth,
            LocalCopyGroup copyGroup, List<DeviceGroup> targetPairs, String objectId) throws RipException {

        // One PairInfo is built per device group, each using the copy group's MU number. An empty
        // targetPairs list gives a definition without pairs.
        List<PairInfo> pairInfo = new ArrayList<>();
        for (DeviceGroup deviceGroup : targetPairs) {
            pairInfo.add(new PairInfo(deviceGroup.getCopyPairName(), deviceGroup.getLdevId(), copyGroup.getMuNumber()));
        }

        RemotePairInstanceDef def =
                new RemotePairInstanceDef(true, auth.getStorage(), null, copyGroup.getCopyGroupName(), pairInfo, null);

        try {
            return DmnUtil.openRemotePairChannel(context, def, auth, null, null, false);

        } catch (RestException ex) {
            throw PairConstUtil.convertRemotePairInstanceStartFailure(ex, objectId, true);
        }
    }

    public static IChannel openVdkcGeneralChannel(RipManagerContext ripContext, int vdkcSerialNumber,
            Authentication auth, String virtualStorageTypeId) throws RipException {
        try {
            return DmnUtil.openVdkcGeneralChannel(ripContext, vdkcSerialNumber, auth, virtualStorageTypeId);
        } catch (ProcessInvocationException e) {
            throw convertProcessInvocationException(e);
        }
    }

    public static RemotePairChannel openRemotePairChannel(RipManagerContext ripContext, RemotePairInstanceDef def,
            Authentication selfAuth, Credential remoteCredit, String remoteRestIpAdress, boolean isCipherMode, Long substitutionId) throws RipException {
        try {
            StorageEntity remoteStorageEntity = null;
            // When substitutionId is given, the real remote storage is always fetched through
            // PF-REST. Without it, the fetch happens only when the stored remote is in
            // cipher-proxy mode. In both cases the fetched first communication mode is copied onto
            // the definition's remote storage. remoteCredit must be non-null whenever a fetch
            // happens.
            if (substitutionId != null) {
                remoteStorageEntity = getRemoteStorageEntity(def, remoteCredit);
                def.getRemoteStorage().setCommunicationMode1(remoteStorageEntity.getCommunicationMode1());
            } else {
                remoteStorageEntity = def.getRemoteStorage();
                if (DmnUtil.isCipherProxyModeStorage(remoteStorageEntity)) {
                    remoteStorageEntity = getRemoteStorageEntity(def, remoteCredit);
                    // 取得した通信モードでConnectionModeを更新する。
                    def.getRemoteStorage().setCommunicationMode1(remoteStorageEntity.getCommunicationMode1());
                }
            }
            // CipherProxyモード(外部ストレージの)の場合用のREST接続モード強制切り替え処理
            if (DmnUtil.isCipherProxyModeStorage(remoteStorageEntity)) {
                // A cipher-proxy remote is reached through the self storage's REST IP. The
                // definition's remote storage is replaced by the fetched entity and cipher mode is
                // forced on, overriding whatever the caller passed.
                remoteRestIpAdress = def.getSelfStorage().getRestIp();
                def.setRemoteStorage(remoteStorageEntity);
                isCipherMode = true;
            }
            return DmnUtil.openRemotePairChannel(ripContext, def, selfAuth, remoteCredit, remoteRestIpAdress,
                    isCipherMode);
        } catch (ProcessInvocationException e) {
            throw convertProcessInvocationException(e);
        }
    }

    public static void changeInstanceCommunicationMode(RipManagerContext context, StorageEntity storage)
            throws RipException {
        try {
            DmnUtil.changeInstanceCommunicationMode(context, storage);
        } catch (ProcessInvocationException e) {
            throw convertProcessInvocationException(e);
        }
    }

    public static void stopAllInstance(RipManagerContext context, StorageEntity storage) throws RipException {
        try {
            DmnUtil.stopAllInstance(context, storage);
        } catch (ProcessInvocationException e) {
            throw convertProcessInvocationException(e);
        }
    }

    /**
     * 認証情報からCredentialを生成する。
     *
     * @param restQuery REST リクエスト関連
     * @param remoteEntity ストレージ情報
     * @return Credentialのインスタンス
     * @throws RestException 認証情報が取得できない場合
     */
    public static Credential createCredential(RestQuery restQuery, StorageEntity remoteEntity) throws RestException {

        // The RemoteAuthorization header is preferred. Without it, the local Authorization header
        // is reused for the remote storage, unless it is a session-type header; in that case the
        // caller must give an explicit remote authorization (400).
        RestHeader header = (RestHeader) restQuery.getHeaderModel();
        String remoteAuthString = header.getRemoteAuthorization();
        if (remoteAuthString == null) {
            String localAuthString =
                    restQuery.getJobQueryData().getHttpHeaders().getFirst("Authorization");

            Matcher m = Constants.AUTH_PATTERN_SESSION.matcher(localAuthString);
            if (m.matches()) {
                LogMsg msg = RipMessage.get().REST_REMOTE_AUTHORIZATION_NOT_SPECIFIED();
                throw new RestException(400, msg);
            }
            remoteAuthString = localAuthString;
        }

        // Authorizationチェック
        // RemoteStorageに対するAuthorizationのチェック

        // BasicまたはSession
        Matcher basicMatcher = Constants.AUTH_PATTERN_BASIC.matcher(remoteAuthString);
        Matcher sessionMatcher = Constants.AUTH_PATTERN_SESSION.matcher(remoteAuthString);
        Credential credential = null;

        // Only Basic or Session forms are accepted for the remote storage; anything else is
        // rejected with 400, and the message includes the string.
        if (!basicMatcher.matches() && !sessionMatcher.matches()) {
            LogMsg msg = RipMessage.get().REST_REMOTE_AUTHORIZATION_INVALID(remoteAuthString);
            throw new RestException(400, msg);
        }

        // The Credential keeps the raw authorization string together with the remote storage it
        // applies to.
        credential = new Credential(remoteEntity, remoteAuthString);

        return credential;
    }

    /**
     * 認証情報のストレージのSVPにある変化点通知設定(private-change-notification-settings)へ接続する汎用クライアントを生成する。
     *
     * @param auth 認証情報
     * @param port 接続先のポート番号
     * @return 変化点通知設定の汎用クライアント
     */
    public static ObjectRestClient<RestChangeNotificationSetting, QueryModelBase, RestChangeNotificationObjectIdModel>
            createObjectRestClient(Authentication auth, int port) {
        StorageEntity storage = auth.getStorage();
        // The client targets the storage's SVP IP on the caller-supplied port, using the
        // authentication's user ID and password as its credentials.
        RestClient client = new RestClient(storage.getSvpIp(), port, storage.getDevId());
        client.setAuthorization(auth.getUserId(), auth.getUserPassword());
        return new ObjectRestClient<>(client, "private-change-notification-settings",
                RestChangeNotificationSetting.class, QueryModelBase.class, RestChangeNotificationObjectIdModel.class);
    }

    /**
     * 認証情報からCredentialを使用して RemoteCopyRestClient を生成する。
     *
     * @param remoteCredit 認証情報
     * @return RemoteCopyRestClientインスタンス
     * @throws RipException 処理中にエラーが発生した場合
     */
    public static RemoteCopyRestClient createRestClient(Credential remoteCredit) throws RipException {
        return createRestClient(remoteCredit, false);
    }

    /**
     * 認証情報からCredentialを使用して RemoteCopyRestClient を生成する。
     *
     * @param remoteCredit 認証情報
     * @param isAutoRetry 自動リトライを行う場合はtrueを指定
     * @return RemoteCopyRestClientインスタンス
     * @throws RipException 処理中にエラーが発生した場合
     */
    public static RemoteCopyRestClient createRestClient(Credential remoteCredit, boolean isAutoRetry)
            throws RipException {
        // A missing credential, a missing storage, or a storage without a REST IP is reported as
        // 500 unexpected error before any client is built.
        if (remoteCredit == null || remoteCredit.getStorage() == null) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(500, msg);
        }

        if (remoteCredit.getStorage().getRestIp() == null) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(500, msg);
        }

        String svpIp = remoteCredit.getStorage().getRestIp();
        int svpPort = remoteCredit.getStorage().getRestPort();
        // Both client kinds target the remote storage's REST IP and port; the flag only selects
        // the auto-retry subclass.
        RemoteCopyRestClient client =
                isAutoRetry
                        ? new AutoRetryRemoteCopyRestClient(svpIp, svpPort, remoteCredit.getStorage().getDevId())
                        : new RemoteCopyRestClient(svpIp, svpPort, remoteCredit.getStorage().getDevId());
        client.setAuthorization(remoteCredit.getCredentialInfo());

        return client;
    }

    /**
     * リモートストレージの情報を取得する。
     *
     * @param rip DB操作などに必要なコンテキスト
     * @param localDevId リクエストが送付されたストレージのデバイスID
     * @param remoteDevId リモートストレージのデバイスID
     * @param substitutionId 代替IDインスタンス切り替えの場合の代替ID
     *
     * @return リモートストレージの情報
     *
     * @throws RipException 指定されたリモートストレージが見つからない場合, 接続先がペア生成済みでない場合
     */
    public static StorageEntity getRemoteStorageInfo(
            RipManagerContext rip, String localDevId, String remoteDevId, final Long substitutionId) throws RipException {
        // Validates in order: both IDs present (500), IDs differ (500), remote storage found
        // (500), and a pair existing between the two (400 with the same not-found message). Both
        // lookups go through TemporaryInformationSwitchAccessUtils with substitutionId.
        if (localDevId == null || remoteDevId == null) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(500, msg);
        }

        if (localDevId.equals(remoteDevId)) {
            LogMsg msg = RipMessage.get().REST_STORAGE_ID_INVALID(remoteDevId);
            throw new RestException(500, msg);
        }

        // リモートストレージの情報を取得
        StorageEntity entity = TemporaryInformationSwitchAccessUtils.findStorageByDevId(rip, remoteDevId, substitutionId);
        if (entity == null) {
            LogMsg msg = RipMessage.get().REST_REMOTE_STORAGE_NOT_FOUND(remoteDevId);
            throw new RestException(500, msg);
        }

        // "localDevId", "remoteDevId"がペア生成済みであることを確認する。
        if (!TemporaryInformationSwitchAccessUtils.isPairExists(rip, localDevId, remoteDevId, substitutionId)) {
            LogMsg errorMsg = RipMessage.get().REST_REMOTE_STORAGE_NOT_FOUND(remoteDevId);
            throw new RestException(400, errorMsg);
        }

        return entity;
    }

    /**
     * PF-RESTを使用して、対向ストレージが外部ストレージの場合に本当の接続先ストレージ情報を取得する。
     *
     * @param def 対向ストレージ関連の情報
     * @param remoteCredit 対向ストレージに対する認証情報
     * @return 接続先のストレージ情報
     * @throws RipException 処理中にエラーが発生した場合
     */
    public static StorageEntity getRemoteStorageEntity(RemotePairInstanceDef def, Credential remoteCredit) throws RipException {
        final String METHOD_NAME = "getRemoteStorageEntity";

        // StorageFocusRestへの接続設定
        String svpIp = def.getRemoteStorage().getRestIp();
        // RestApiでの待ち受けポート
        int svpPort = def.getRemoteStorage().getRestPort();
        // PF-Restへの接続設定
        RemoteCopyRestClient client = new RemoteCopyRestClient(svpIp, svpPort, def.getRemoteStorage().getDevId());

        client.setAuthorization(remoteCredit.getCredentialInfo());

        //internal api利用
        StorageObjectIdModel id = new StorageObjectIdModel();
        id.setStorageDeviceId(def.getRemoteStorage().getDevId());
        RestRequest getRequest = new RestRequest();
        // Requests the internal view of remote-storages, with additionalInfoVersion taken from the
        // restFuncVersions entry "CIPHER_PROXY_HM800".
        getRequest.addQuery("isInternal", "true");
        getRequest.addQuery("additionalInfoVersion", RestConstants.restFuncVersions.get("CIPHER_PROXY_HM800"));

        RestClientResult<RemoteStorage> ret =
                client.getSingleObject("remote-storages", id, RemoteStorage.class, getRequest);

        RemoteStorage body = ret.getBody();

        // 接続先のストレージ情報
        StorageEntity remoteStorageEntity = new StorageEntity();
        remoteStorageEntity.setSvpIp(body.getSvpIp());// SVP IP
        remoteStorageEntity.setRestIp(body.getRestServerIp());// RESTサーバIP
        remoteStorageEntity.setRestPort(body.getRestServerPort());// RestApiでの待ち受けポート
        remoteStorageEntity.setDevId(body.getstorageDeviceId());// デバイスID
        remoteStorageEntity.setCipherMode(body.getCipherMode());// 外部ストレージモード
        remoteStorageEntity.setCipherPath(body.getCipherPath());// 本当の接続先ストレージ情報
        // ストレージ機種情報
        StorageModel storageModel = StorageModelUtil.getStorageModel(body.getModel());
        if (storageModel != null) {
            remoteStorageEntity.setModel(storageModel);
        } else {
            // 接続先のストレージ機種が不明の場合は、リモートストレージ情報取得前の値を引き継ぐ。
            remoteStorageEntity.setModel(def.getRemoteStorage().getModel());
        }
        if (body.getMappWebServerHttpsPort() != null) {
            remoteStorageEntity.setMappWebServerHttpsPort(body.getMappWebServerHttpsPort());// MappWebServerHttpsPort番号
        } else {
            // 取得できない場合は、リモートストレージ情報取得前の値を引き継ぐ。
            remoteStorageEntity.setMappWebServerHttpsPort(def.getRemoteStorage().getMappWebServerHttpsPort());
        }
        //接続先のストレージの通信モードの1つ目を設定
        if (CollectionUtils.isNotEmpty(body.getCommunicationModes())
                && body.getCommunicationModes().get(0) != null) {
            remoteStorageEntity.setCommunicationMode1(body.getCommunicationModes().get(0).getCommunicationMode());
        } else {
            remoteStorageEntity.setCommunicationMode1(def.getRemoteStorage().getCommunicationMode1());
        }

        // ログ出力
        logger.put(METHOD_NAME, RipMessage.get().TRACE_MAINTENANCE_INFO(
                remoteStorageEntity.getDevId() + ":ConnectionMode is " + remoteStorageEntity.getCommunicationMode1()));
        return remoteStorageEntity;
    }

    /**
     * PF-RESTのバージョンを判別し、対応の可否を判断する。
     * functionTypeによりどの機能のバージョンか判別し、pfRestVersionと機能対応バージョンのMapと比較し、対応の可否を判定する。
     *
     * @param pfRestVersion PF-RESTのバージョン
     * @param functionType どの機能に対応しているか判断するかを示す値
     *
     */
    public static void checkPFRestVersion(String pfRestVersion, String functionType) throws RestException {
        // Fails with 412 when no version is given, or when compareVersion reports the version
        // required for functionType as ahead of pfRestVersion. The message is chosen
        // case-insensitively for CIPHER or CHANGE_NOTIFICATION.
        if (pfRestVersion == null || VersionUtil.compareVersion(RestConstants.restFuncVersions.get(functionType), pfRestVersion) > 0) {
            LogMsg msg = null;
            if (functionType.equalsIgnoreCase("CIPHER")) {
                msg = RipMessage.get().REST_SVP_CONNECTION_ENCRYPTION_FAILED();
            } else if (functionType.equalsIgnoreCase("CHANGE_NOTIFICATION")) {
                msg = RipMessage.get().REST_PUBLISHER_RMI_VERSION_ERROR();
            }

            throw new RestException(412, msg);
        }
    }

    /**
     * <pre>
     * CipherProxyモード(外部ストレージ)での処理を行うかを判定する。
     * ストレージ通信モードがFC接続モードの場合は、CipherProxyモードでもその処理を行わない。
     * </pre>
     *
     * @param storage ストレージ情報
     * @return true:CipherProxyモード(外部ストレージ)での処理 false:CipherProxyモード(外部ストレージ)処理ではない
     */
    public static boolean needsProxyRestCommunication(StorageEntity storage) {
        // 外部ストレージモード判定
        if (!CipherProxyUtils.isCipherProxyMode(storage)) {
            return false;
        }
        // ストレージ通信モード判定
        if (CommunicationModeEnum.FCCONNECTIONMODE.name().equalsIgnoreCase(storage.getCommunicationMode1())) {
            return false;
        }
        return true;
    }

    /**
     * 短縮形URLが受け入れ可能か否かの差を吸収した objectId を取得する.<br>
     *
     * @param objectType
     *            オブジェクトの種類
     * @param objectId
     *            統一されていないオブジェクトID
     * @return 差を吸収した objectId
     * @throws WebApplicationException
     *             storages以外のオブジェクトで短縮形URLが受け入れ可能でない場合に発生
     */
    public static String getObjectId(final String objectType, String objectId) throws WebApplicationException {
        CommonEnvironment env = CommonEnvironmentHolder.getInstance().getEnv();

        // For storages, "instance" becomes the own storage device ID when short URLs are accepted
        // and otherwise stays "instance". Any other non-null ID is returned unchanged, and a null
        // ID falls through to return null.
        if ("storages".equals(objectType)) {
            if ("instance".equals(objectId)) {
                if (isAcceptableShortURL()) {
                    return env.getOwnStorageDeviceIdForShortURL();
                } else {
                    return objectId;
                }
            } else if (objectId != null) {
                return objectId;
            }
        } else {
            // Every other object type always resolves to the own storage device ID, or fails with
            // 404 when short URLs are not accepted.
            if (!isAcceptableShortURL()) {
                throw new WebApplicationException(404);

            }
            return env.getOwnStorageDeviceIdForShortURL();
        }

        return null;
    }

    public static String getStorageDeviceIdForShortUrl() {
        return CommonEnvironmentHolder.getInstance().getEnv().getOwnStorageDeviceIdForShortURL();
    }

    public static boolean isAcceptableShortURL() {
        CommonEnvironment env = CommonEnvironmentHolder.getInstance().getEnv();
        // Short URLs are accepted only when the feature flag is on and the configured own device
        // ID is non-empty; that ID must not be null here.
        return env.isEnableShortURLFunc() && !env.getOwnStorageDeviceIdForShortURL().equals("");
    }

    private static RipException convertProcessInvocationException(ProcessInvocationException e) {
        // Classifies the failure by message ID only. A match with the server-busy message gives a
        // 503 RestException that keeps the original as its cause; otherwise the original exception
        // is returned for the caller to throw.
        String catchMsgID = e.getMsg().getLogMsgDef().getMessageID();
        String checkMsgID = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO().getLogMsgDef().getMessageID();
        return catchMsgID.equals(checkMsgID) ? new RestException(503, e.getMsg(), e) : e;
    }

}
