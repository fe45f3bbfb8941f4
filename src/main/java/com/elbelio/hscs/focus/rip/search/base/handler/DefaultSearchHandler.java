package com.elbelio.hscs.focus.rip.search.base.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethodsMap;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AsyncApiHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IActionHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IResourceHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IRestHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.AllowReadBodyMethodMap;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultActionHandler;
import com.elbelio.hscs.focus.rip.rest.base.validator.IValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceModelDef;
import com.elbelio.hscs.focus.rip.search.base.SearchErrorUtil;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.base.handler.validator.CommonSearchValidationManager;
import com.elbelio.hscs.focus.rip.search.base.handler.validator.CommonSearchValidator;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRequestFlowController;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;

import java.net.HttpURLConnection;
import java.util.Set;

/**
 * Base of the handlers of the search views. A view answers only the collection GET, which runs
 * through {@link #handleCollectionGetMethod(String, RequestData)}: the request flow limit, the
 * validation, the login on each storage the search condition names, the permission check, and
 * then {@link #search(SearchQuery)} of the view.
 */
public abstract class DefaultSearchHandler implements IRestHandler, IResourceHandler {

    protected SearchRipManagerContext searchContext;
    private ModelType modelType = new ModelType();

    protected String resourceType;

    protected IValidationManager validationManager;

    /**
     * Actions added by registerAction are kept in this handler's action map.
     */
    protected IActionHandler actionHandler = new DefaultActionHandler();

    protected AllowMethodsMap allows = new AllowMethodsMap();

    protected AsyncApiHolder asyncHolder = new AsyncApiHolder();

    protected AllowReadBodyMethodMap allowReadBodyMethodMap = new AllowReadBodyMethodMap();

    /**
     * Whether the requester must be a security administrator (view) on the storages searched.
     */
    private boolean enabledAuthCheck = true;

    /***
     * initialization
     * @param def model definition of the view
     * @param searchContext search context
     */
    public DefaultSearchHandler(RestResourceModelDef<?, ?, ?> def, SearchRipManagerContext searchContext) {
        resourceType = def.getResourceType();
        // The body root type of a view comes from the definition. Actions use
        // ActionTemplateBodyModel instead.
        modelType.setBodyRootType((Class<? extends BodyRootModelBase>) def.getModelType());
        modelType.setQueryType((Class<? extends QueryModelBase>) def.getQueryType());
        modelType.setObjectIdType((Class<? extends ObjectIdModelBase>) def.getIdType());
        this.searchContext = searchContext;
        // A view is read as a whole collection only.
        allows.setAllowMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
        // Called after resourceType is set, because the default registerValidationManager builds
        // its manager from resourceType.
        registerValidationManager();
    }

    /**
     * Search of the view.
     *
     * @param query search query, logged in on the storages of the search condition
     * @return the rows found
     * @throws RipException RIP exception
     */
    protected abstract HttpResult<? extends IResourceCollection> search(SearchQuery query) throws RipException;

    /**
     * Registers the validation common to the views ($count within the configured maximum).
     */
    protected void registerValidationManager() {
        // Needs resourceType, so the constructor sets it before calling this. An override that
        // skips this drops the $count check.
        validationManager = new CommonSearchValidationManager(resourceType);
        validationManager.registerValidator(new ValidatorTypeInfo(SearchResourceHandler.class, resourceType),
                new CommonSearchValidator());
    }

    public void validate(ValidationInfo info) throws RipException {
        if (validationManager != null) {
            validationManager.validate(info);
        }
    }

    /**
     * Turns the permission check of the view on or off.
     *
     * @param enabledAuthCheck false to let every logged-in requester read the view
     */
    protected void enabledAuthCheck(boolean enabledAuthCheck) {
        this.enabledAuthCheck = enabledAuthCheck;
    }

    /**
     * A second action with the same name replaces the earlier one in the action map.
     */
    public void registerAction(DefaultSearchAction action) {
        actionHandler.getActions().put(action.getActionName(), action);
    }

    @Override
    public HttpResult<? extends IResourceCollection> handleCollectionGetMethod(String apiId,
            RequestData requestData) {
        SearchQuery query = null;
        // The flag makes finally decrement only when the increment succeeded. A failed increment
        // inside the try must not lower the count.
        boolean isCounted = false;
        try {
            SearchRequestFlowController.incrementProcessingCount();
            isCounted = true;

            query = SearchHandlerUtils.createSearchQuery(requestData);
            // Validation runs before any login, so an invalid request never takes a session.
            validate(ValidatorUtil.createValidationInfo(query));

            // The rows are limited to the storages named in the search condition, and the
            // requester must log in on each of them.
            Set<String> storageDeviceIds = SearchHandlerUtils.getStorageDeviceIds(query.getQueryModel().getExpression());
            // An empty set also results when the storage conditions are only under "or". Such a
            // search is refused with 400, not run over every storage.
            if (storageDeviceIds.isEmpty()) {
                LogMsg msg = RipMessage.get().SEARCH_GET_HANDLER_STORAGE_ID_SPECIFIED_ERROR();
                throw new SearchException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            // Any failure here ends the request, and storages already logged in are released in
            // finally.
            SearchHandlerUtils.login(query, searchContext, storageDeviceIds);
            // Runs after the login, over the authentications the query holds. False means the
            // built-in administrator rule for unreadable permissions is not applied.
            SearchHandlerUtils.checkSecurityAdminViewPermission(query, false, searchContext, enabledAuthCheck);

            return search(query);
        } catch (RipException e) {
            // Errors are returned as an HttpResult, not thrown. The RipException decides the
            // status.
            return SearchErrorUtil.getCommonHttpResult(e);
        } catch (Throwable t) {
            // Any other failure, runtime errors included, becomes a 500 result.
            RipException e = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);
            return new HttpResult<>(HttpURLConnection.HTTP_INTERNAL_ERROR, e);
        } finally {
            // Sessions are released before the flow count is lowered. release() accepts a null
            // query when createSearchQuery failed.
            SearchHandlerUtils.release(query);
            if (isCounted) {
                SearchRequestFlowController.decrementProcessingCount();
            }
        }
    }

    /**
     * A view has no single object.
     */
    @Override
    public HttpResult<?> handleSingleGetMethod(String objectId, RequestData requestData) {
        // 405 is returned rather than thrown, so the caller still gets a response.
        return new HttpResult<>(405);
    }

    /**
     * A view cannot be changed.
     */
    @Override
    public HttpResult<?> handlePutMethod(String objectId, RequestData requestData) {
        return new HttpResult<>(405);
    }

    /**
     * A view cannot be changed; the refresh of the search database is an action.
     */
    @Override
    public HttpResult<?> handlePostMethod(String objectId, RequestData requestData) {
        return new HttpResult<>(405);
    }

    /**
     * A view cannot be changed.
     */
    @Override
    public HttpResult<?> handleDeleteMethod(String objectId, RequestData requestData) {
        return new HttpResult<>(405);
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
     * A view only reads the search database, so no lock applies.
     */
    @Override
    public void enableLock(AllowMethod... allowMethods) {
        throw Assert.unsupported();
    }

    /**
     * A search always logs in on the storages it covers.
     */
    @Override
    public void setLoginIsUnnecessary(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        throw Assert.unsupported();
    }

    /**
     * Like the login settings, not configurable on a view. Calling it throws.
     */
    @Override
    public void setUpdateAccessTimeIsUnnecessary(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        throw Assert.unsupported();
    }

    @Override
    public void determineLoginFromRestQueryMethods(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        throw Assert.unsupported();
    }

    @Override
    public void determineUpdateAccessTimeFromRestQueryMethods(NumOfInstance numOfInstance,
            AllowMethod allowMethod) {
        throw Assert.unsupported();
    }

    @Override
    public Class<? extends BodyRootModelBase> getType() {
        return modelType.getBodyRootType();
    }

    @Override
    public Class<? extends QueryModelBase> getQueryType() {
        return modelType.getQueryType();
    }

    @Override
    public Class<? extends ObjectIdModelBase> getObjectIdType() {
        return modelType.getObjectIdType();
    }

    @Override
    public String getResourceType() {
        return resourceType;
    }

    /**
     * The handler answers its requests itself.
     */
    @Override
    public IResourceHandler getResourceHandler() {
        return this;
    }

    @Override
    public IActionHandler getActionHandler() {
        return actionHandler;
    }

    @Override
    public boolean isAllowReadBodyMethod(String httpMethod, String objectId) {
        // Delegates to the map. Nothing in this class registers a method that reads a body.
        return allowReadBodyMethodMap.isAllowReadBodyMethod(httpMethod, objectId);
    }

    @Override
    public void setAllowReadBodyMethod(UriType uriType, Set<AllowMethod> method) {
        allowReadBodyMethodMap.setAllowReadBodyMethod(uriType, method);
    }

    @Override
    public void deleteAllowReadBodyMethod(UriType uriType, Set<AllowMethod> method) {
        allowReadBodyMethodMap.deleteAllowReadBodyMethod(uriType, method);
    }
}
