/*
 * Routes every REST call for one resource through a fixed pipeline: build and validate a query,
 * hand it to the cipher proxy when the request is meant for it, log in or refresh the session's
 * access time, then pass it to the shared DefaultRestHandler either synchronously or as an
 * enqueued job. Per-handler sets, filled by the registration methods, decide which instance-count
 * and method pairs skip login, skip the access-time refresh, let the rest handler decide either
 * one, or are checked against locks. Each handle method releases the execute count taken while
 * building the query in its finally block, and turns any failure into a 500 result. GET calls can
 * be limited to one concurrent execution per handler, answering 503 when another is already
 * running.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethodsMap;
import com.elbelio.hscs.focus.rip.fw.rest.handler.ApiType;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AsyncApiHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IResourceHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;
import com.elbelio.hscs.focus.rip.rest.base.cipherproxy.CipherConnection;
import com.elbelio.hscs.focus.rip.rest.base.model.RestHeader;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceModelDef;
import com.elbelio.hscs.focus.rip.rest.lock.LockUtil;
import com.elbelio.hscs.focus.rip.rest.usr.RestAuthentication;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserController;
import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;
import com.elbelio.hscs.focus.rip.rest.utils.RequestUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultResourceHandler implements IResourceHandler {

    /**
     * Shared manager context, passed on to query building, login, cipher proxy connections and job
     * enqueueing.
     */
    protected RipManagerContext rip;

    /**
     * Receives validation, the actual sync or async work and the per-query login and access-time
     * decisions.
     */
    private final DefaultRestHandler restHandler;

    protected AllowMethodsMap allows = new AllowMethodsMap();

    /**
     * Filled in the constructor from defaultAsyncApis, so PUT, POST and DELETE run as jobs unless
     * the holder is changed afterwards.
     */
    protected AsyncApiHolder asyncHolder = new AsyncApiHolder();

    /**
     * HTTP methods whose requests are checked against the lock state after login, added through
     * enableLock.
     */
    private final Set<AllowMethod> affectedByLockMethods = new HashSet<AllowMethod>();

    /**
     * Keys are ApiType.toString() values, not ApiType objects, so every lookup in this class must
     * use toString as well.
     */
    private final Set<String> loginIsUnnecessaryMethods = new HashSet<String>();

    private final Set<String> updateAccessTimeIsUnnecessaryMethods = new HashSet<String>();

    /**
     * Per handler instance, not static, so the parallel limit counts only concurrent GETs on this
     * resource.
     */
    private AtomicInteger executingThreadCount = new AtomicInteger(0);

    /**
     * True only when all three hold: the product type is PLATFORM_REST_GUM, the storage is an
     * HM850 or HM900 series, and the request header carries a parallel limit value.
     */
    protected static boolean isEnableParallelLimit(RestHeader header, RestQuery query) {
        // StorageEntityが取得できない場合はチェック対象外
        if (query.getStorage() == null) {
            return false;
        }

        if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.PLATFORM_REST_GUM)
                && ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
                        query.getStorage().getModel().getSeries(),
                        StorageSeries.HM850, StorageSeries.HM900)
                && header.getParallelLimit() != null) {
            return true;
        }

        return false;
    }

    /**
     * Pairs whose login decision is delegated to restHandler.determineLoginFromRestQuery; the
     * others always log in unless skipped.
     */
    private final Set<String> determineLoginFromRestQueryMethods = new HashSet<String>();

    /**
     * Pairs whose access-time refresh is delegated to
     * restHandler.determineUpdateAccessTimeFromRestQuery.
     */
    private final Set<String> determineUpdateAccessTimeFromRestQueryMethods = new HashSet<String>();

    /**
     * The six pairs cover single and collection PUT, POST and DELETE; GET is never in this default
     * set.
     */
    private static Set<ApiType> defaultAsyncApis = new HashSet<ApiType>();
    static {
        defaultAsyncApis.add(new ApiType(NumOfInstance.SINGLE, AllowMethod.PUT));
        defaultAsyncApis.add(new ApiType(NumOfInstance.COLLECTION, AllowMethod.PUT));
        defaultAsyncApis.add(new ApiType(NumOfInstance.SINGLE, AllowMethod.POST));
        defaultAsyncApis.add(new ApiType(NumOfInstance.COLLECTION, AllowMethod.POST));
        defaultAsyncApis.add(new ApiType(NumOfInstance.SINGLE, AllowMethod.DELETE));
        defaultAsyncApis.add(new ApiType(NumOfInstance.COLLECTION, AllowMethod.DELETE));
    }

    public DefaultResourceHandler(RestResourceModelDef<?, ?, ?> def, RipManagerContext rip,
            DefaultRestHandler defaultHandler) {
        this.rip = rip;
        restHandler = defaultHandler;
        this.setDefaultAsyncApi();
    }

    @Override
    public AllowMethodsMap getAllowMethodsHolder() {
        return allows;
    }

    @Override
    public AsyncApiHolder getAsyncApiHolder() {
        return asyncHolder;
    }

    /**
     * Takes a session count before any check, so the catch below must give it back if an object ID
     * check or validation throws; the caller's query variable is still null in that case.
     */
    private RestQuery getRestQuery(String apiId, RequestData requestData, AllowMethod method) throws RestException,
            RipException {
        RestQuery query = RestUtil.getRestQuery(rip, apiId, requestData);
        try {
            RequestHandlerUtil.incrementSessionCount(query);
            // PUTメソッドとDELETEメソッドはobjectIdの存在チェックを実行する
            if (method == AllowMethod.PUT || method == AllowMethod.DELETE) {
                DefaultObjectHandler.checkObjectID(query);
            }
            // Validatorクラスの作成
            ValidationInfo info = ValidatorUtil.createValidationInfo(query);
            // 前処理
            restHandler.validate(info);
            return query;
        } catch (Throwable th) {
            RestUtil.decrementExecuteCount(query);
            throw th;
        }
    }

    /**
     * Returns a new query when a login happens, so callers must reassign their variable. If login
     * is skipped or left to the handler and declined, the access-time branch runs instead.
     */
    private RestQuery loginIfNecessary(RestQuery query, RequestData requestData, NumOfInstance numOfInstance,
            AllowMethod allowedMethod) throws RestException,
            RipException {
        ApiType apiType = new ApiType(numOfInstance, allowedMethod);
        if (isLoginNecessaryMethod(apiType) && determineLoginFromRestQuery(apiType, query)) {
            query = RestUtil.login(rip, query);
            // The lock check runs only after a login and only for methods registered with
            // enableLock, and it is skipped for storages that isPfOnMAppForSvpLess reports.
            if (isEnableLock(requestData) && needsToCheckLockStatus(query.getStorage())) {
                // LUのLock状態の判断
                LockUtil.checkExecutable(query);
            }
        } else if (isUpdateAccessTimeIsNecessaryMethod(apiType)
                && determineUpdateAccessTimeFromRestQuery(apiType, query)) {
            this.updateLastAccessWithoutLogin(query);
        }

        return query;
    }

    /**
     * Looks up the authentication by the storage key and token; a missing authentication or
     * missing session for the token both end in a 401 invalid-session error.
     */
    private void updateLastAccessWithoutLogin(RestQuery query) throws RestException {
        RestAuthentication restAuth = RestUserController.getInstance().getRestAuthCtrl()
                .getRestAuthByToken(query.getStorage().getUk(), query.getToken());
        UserSession userSession = null;
        if (restAuth != null) {
            userSession = restAuth.getUserSessionMap().get(query.getToken());
        }
        if (userSession == null) {
            LogMsg msg = RipMessage.get().REST_INVALID_SESSION();
            throw new RestException(401, msg);
        }
        // 最終アクセスを更新
        userSession.updateLastAccess();
        // Attaching the authentication lets the later decrementExecuteCount on this query release
        // the count taken on the next line.
        query.setRestAuthentication(restAuth);
        // RestQueryを解放する際デクリメントするために、ここでセッションをカウントアップ
        restAuth.getAuth().incrementExecuteCount();
    }

    /**
     * GET goes through the same validation and login as the other methods but is never enqueued as
     * a job; it is the only path with a parallel limit.
     */
    @Override
    public HttpResult<?> handleSingleGetMethod(String apiId, RequestData requestData) {
        RestQuery query = null;
        try {
            query = getRestQuery(apiId, requestData, AllowMethod.GET);
            CipherConnection cipherConnection = new CipherConnection(rip, query.getStorage(),
                    restHandler.getResourceType(), requestData);
            // A cipher proxy request is answered before login; the outer finally still releases
            // the execute count.
            if (cipherConnection.isCipherProxyRequest()) {
                return cipherConnection.cipherProxySingleRequest(restHandler.getType());
            }
            query = loginIfNecessary(query, requestData, NumOfInstance.SINGLE, AllowMethod.GET);

            RestHeader header = RequestUtil.getRestHeader(requestData);
            boolean isEnableParallelLimit = isEnableParallelLimit(header, query);
            try {
                // checkParallelExecution increments even when it refuses, and the inner finally
                // always decrements, so the counter returns to its earlier value in both cases.
                // Example: one GET running holds the count at 1; a second raises it to 2, gets
                // 503, and its finally brings it back to 1.
                if (!checkParallelExecution(isEnableParallelLimit)) {
                    RestRetryException e = new RestRetryException(
                            RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
                    return new HttpResult<>(503, e);
                }
                return restHandler.handleSingleGetMethodSync(query);
            } finally {
                this.cleanUpParallelExecution(isEnableParallelLimit);
            }
        } catch (RipException e) {
            // RipException keeps its own message; any other throwable is wrapped in a generic
            // unexpected-error RipException, both as 500.
            return new HttpResult<>(500, e);
        } catch (Throwable t) {
            RipException e = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);
            return new HttpResult<>(500, e);
        } finally {
            RestUtil.decrementExecuteCount(query);
        }
    }

    /**
     * Same flow as the single GET, but the proxy call and the login key use the collection
     * variant.
     */
    @Override
    public HttpResult<? extends IResourceCollection> handleCollectionGetMethod(String apiId,
            RequestData requestData) {
        RestQuery query = null;
        try {
            query = getRestQuery(apiId, requestData, AllowMethod.GET);
            CipherConnection cipherConnection = new CipherConnection(rip, query.getStorage(),
                    restHandler.getResourceType(), requestData);
            if (cipherConnection.isCipherProxyRequest()) {
                return cipherConnection.cipherProxyCollectionRequest(restHandler.getType());
            }
            query = loginIfNecessary(query, requestData, NumOfInstance.COLLECTION, AllowMethod.GET);

            RestHeader header = RequestUtil.getRestHeader(requestData);
            boolean isEnableParallelLimit = isEnableParallelLimit(header, query);
            try {
                if (!checkParallelExecution(isEnableParallelLimit)) {
                    RestRetryException e = new RestRetryException(
                            RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
                    return new HttpResult<>(503, e);
                }

                return restHandler.handleCollectionGetMethodSync(query);
            } finally {
                this.cleanUpParallelExecution(isEnableParallelLimit);
            }
        } catch (RipException e) {
            return new HttpResult<>(500, e);
        } catch (Throwable t) {
            RipException e = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);
            return new HttpResult<>(500, e);
        } finally {
            RestUtil.decrementExecuteCount(query);
        }
    }

    /**
     * PUT is keyed as a single-instance call for both the login decision and the async check.
     */
    @Override
    public HttpResult<?> handlePutMethod(String apiId, RequestData requestData) {
        RestQuery query = null;
        try {
            query = getRestQuery(apiId, requestData, AllowMethod.PUT);
            CipherConnection cipherConnection = new CipherConnection(rip,
                    query.getStorage(), restHandler.getResourceType(), requestData);
            if (cipherConnection.isCipherProxyRequest()) {
                return cipherConnection.cipherProxySingleRequest(restHandler.getType());
            }
            query = loginIfNecessary(query, requestData, NumOfInstance.SINGLE, AllowMethod.PUT);

            // When async, the handler only prepares an AsyncHttpResult and JobUtil queues it with
            // the query; otherwise the result comes back directly.
            if (asyncHolder.isAsyncApi(NumOfInstance.SINGLE, AllowMethod.PUT)) {
                AsyncHttpResult ret = restHandler.handlePutMethodAsync(query);

                return JobUtil.enqueueJob(rip, query, ret);
            } else {
                return restHandler.handlePutMethodSync(query);
            }
        } catch (RipException e) {
            return new HttpResult<>(500, e);
        } catch (Throwable t) {
            RipException e = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);
            return new HttpResult<>(500, e);
        } finally {
            // Runs after both the sync and the enqueued path, so the count is released on return,
            // not when the job finishes.
            RestUtil.decrementExecuteCount(query);
        }
    }

    /**
     * POST uses the single proxy call like PUT and DELETE, but its login key and async check use
     * the collection variant.
     */
    @Override
    public HttpResult<?> handlePostMethod(String apiId, RequestData requestData) {
        RestQuery query = null;
        try {
            query = getRestQuery(apiId, requestData, AllowMethod.POST);
            CipherConnection cipherConnection = new CipherConnection(rip, query.getStorage(),
                    restHandler.getResourceType(), requestData);
            if (cipherConnection.isCipherProxyRequest()) {
                return cipherConnection.cipherProxySingleRequest(restHandler.getType());
            }
            query = loginIfNecessary(query, requestData, NumOfInstance.COLLECTION, AllowMethod.POST);

            if (asyncHolder.isAsyncApi(NumOfInstance.COLLECTION, AllowMethod.POST)) {
                AsyncHttpResult ret = restHandler.handlePostMethodAsync(query);

                return JobUtil.enqueueJob(rip, query, ret);
            } else {
                return restHandler.handlePostMethodSync(query);
            }
        } catch (RipException e) {
            return new HttpResult<>(500, e);
        } catch (Throwable t) {
            RipException e = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);
            return new HttpResult<>(500, e);
        } finally {
            RestUtil.decrementExecuteCount(query);
        }
    }

    /**
     * DELETE, like PUT, has its object ID checked in getRestQuery and is keyed as a
     * single-instance call.
     */
    @Override
    public HttpResult<?> handleDeleteMethod(String apiId, RequestData requestData) {
        RestQuery query = null;
        try {
            query = getRestQuery(apiId, requestData, AllowMethod.DELETE);
            CipherConnection cipherConnection = new CipherConnection(rip, query.getStorage(),
                    restHandler.getResourceType(), requestData);
            if (cipherConnection.isCipherProxyRequest()) {
                return cipherConnection.cipherProxySingleRequest(restHandler.getType());
            }
            query = loginIfNecessary(query, requestData, NumOfInstance.SINGLE, AllowMethod.DELETE);

            if (asyncHolder.isAsyncApi(NumOfInstance.SINGLE, AllowMethod.DELETE)) {
                AsyncHttpResult ret = restHandler.handleDeleteMethodAsync(query);

                return JobUtil.enqueueJob(rip, query, ret);
            } else {
                return restHandler.handleDeleteMethodSync(query);
            }
        } catch (RipException e) {
            return new HttpResult<>(500, e);
        } catch (Throwable t) {
            RipException e = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);
            return new HttpResult<>(500, e);
        } finally {
            RestUtil.decrementExecuteCount(query);
        }
    }

    /**
     * Called from the constructor, so subclasses can change the async set afterwards through
     * asyncHolder.
     */
    private void setDefaultAsyncApi() {
        for (ApiType apiType : defaultAsyncApis) {
            asyncHolder.addAsyncApi(apiType.getNumOfInstance(), apiType.getAllowMethod());
        }
    }

    /**
     * Adding a method twice has no effect, as it is kept in a set.
     */
    @Override
    public void enableLock(AllowMethod... methods) {
        for (AllowMethod method : methods) {
            affectedByLockMethods.add(method);
        }
    }

    private boolean isEnableLock(RequestData requestData) {
        // The method is resolved from the live HTTP method name, so the lock check follows the
        // request's verb, not the handler entry point that was called.
        String httpMethod = requestData.getContext().getHttpMethod();
        AllowMethod method = AllowMethod.getByName(httpMethod);
        return affectedByLockMethods.contains(method);
    }

    private boolean needsToCheckLockStatus(StorageEntity storage) {
        return !ArchitectureAnalyzer.getInstance().isPfOnMAppForSvpLess(storage);
    }

    /**
     * Calls registered here never log in and go to the access-time branch instead.
     */
    @Override
    public void setLoginIsUnnecessary(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        ApiType apiType = new ApiType(numOfInstance, allowMethod);
        loginIsUnnecessaryMethods.add(apiType.toString());
    }

    /**
     * A pair registered here with login also skipped does neither login nor access-time refresh.
     */
    @Override
    public void setUpdateAccessTimeIsUnnecessary(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        ApiType apiType = new ApiType(numOfInstance, allowMethod);
        updateAccessTimeIsUnnecessaryMethods.add(apiType.toString());
    }

    @Override
    public void determineLoginFromRestQueryMethods(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        ApiType apiType = new ApiType(numOfInstance, allowMethod);
        determineLoginFromRestQueryMethods.add(apiType.toString());
    }

    @Override
    public void determineUpdateAccessTimeFromRestQueryMethods(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        ApiType apiType = new ApiType(numOfInstance, allowMethod);
        determineUpdateAccessTimeFromRestQueryMethods.add(apiType.toString());
    }

    /**
     * Any pair not registered as unnecessary needs login, so login is the default.
     */
    private boolean isLoginNecessaryMethod(ApiType apiType) {
        return !loginIsUnnecessaryMethods.contains(apiType.toString());
    }

    private boolean isUpdateAccessTimeIsNecessaryMethod(ApiType apiType) {
        return !updateAccessTimeIsUnnecessaryMethods.contains(apiType.toString());
    }

    /**
     * Unregistered pairs return true, so login then depends only on isLoginNecessaryMethod.
     */
    private boolean determineLoginFromRestQuery(ApiType apiType, RestQuery query) {
        if (determineLoginFromRestQueryMethods.contains(apiType.toString())) {
            return restHandler.determineLoginFromRestQuery(query);
        }
        return true;
    }

    private boolean determineUpdateAccessTimeFromRestQuery(ApiType apiType, RestQuery query) {
        // Without a storage there is no key for the authentication lookup in
        // updateLastAccessWithoutLogin, so the refresh is skipped.
        if (query.getStorage() == null) {
            return false;
        }
        if (determineUpdateAccessTimeFromRestQueryMethods.contains(apiType.toString())) {
            return restHandler.determineUpdateAccessTimeFromRestQuery(query);
        }
        return true;
    }

    /**
     * 並列実行可否をboolean値で返す。
     * 
     * @param isEnableParallelControl 並列実行制御の対象か否か
     * @return 並列実行可否判定。対象ではない場合と実行可能な場合のみtrue。
     */
    protected boolean checkParallelExecution(boolean isEnableParallelControl) {
        // Calls outside the limit are always allowed and leave the counter unchanged.
        if (isEnableParallelControl) {
            int count = executingThreadCount.incrementAndGet();
            // Any value above one means another limited GET on this handler is still running.
            if (count > 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Must get the same flag that was passed to checkParallelExecution, so only limited calls
     * decrement the counter they raised.
     */
    protected void cleanUpParallelExecution(boolean isEnableParallelLimit) {
        if (isEnableParallelLimit) {
            executingThreadCount.decrementAndGet();
        }
    }

}
