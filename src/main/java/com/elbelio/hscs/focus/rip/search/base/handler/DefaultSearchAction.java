package com.elbelio.hscs.focus.rip.search.base.handler;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AsyncApiHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IAction;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;
import com.elbelio.hscs.focus.rip.rest.base.validator.IValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRequestFlowController;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;

import java.net.HttpURLConnection;
import java.util.Collections;

import javax.ws.rs.core.MediaType;

/**
 * Base of the actions of the search domains. An action works on the storage named in its
 * template ({@link SearchTemplateBase}); the requester is logged in on that storage before
 * {@link #invokeSync(SearchQuery)} runs. Search actions always answer synchronously.
 */
public abstract class DefaultSearchAction implements IAction {

    /**
     * Search context
     */
    protected SearchRipManagerContext searchContext;

    protected String resourceType;

    /**
     * Action name
     */
    protected String actionName;

    private final ModelType modelType = new ModelType();

    /**
     * Validation manager
     */
    protected IValidationManager validationManager;

    protected AsyncApiHolder asyncHolder = new AsyncApiHolder();

    /**
     * Whether the requester must be a security administrator (view) on the storage.
     */
    private boolean enabledAuthCheck = true;

    /**
     * Constructor
     *
     * @param def action definition
     * @param searchContext search context
     * @param resourceType resource type of the handler the action belongs to
     */
    public DefaultSearchAction(RestActionModelDef<?, ?, ?> def, SearchRipManagerContext searchContext,
            String resourceType) {
        // The body root is always ActionTemplateBodyModel. The template, query and ID types come
        // from the definition, and the casts are unchecked.
        this.searchContext = searchContext;
        this.actionName = def.getActionName();
        modelType.setBodyRootType(ActionTemplateBodyModel.class);
        modelType.setTemplateType((Class<? extends TemplateBodyModelBase>) def.getModelType());
        modelType.setQueryType((Class<? extends QueryModelBase>) def.getQueryType());
        modelType.setObjectIdType((Class<? extends ObjectIdModelBase>) def.getIdType());
        this.resourceType = resourceType;
        // Called last in the constructor, so an override runs before the fields of the subclass
        // are initialised.
        registerValidationManager();
    }

    /**
     * The action itself.
     *
     * @param query search query, logged in on the storage of the template
     * @return result of the action
     * @throws RipException RIP exception
     */
    public abstract HttpResult<?> invokeSync(SearchQuery query) throws RipException;

    @Override
    public Class<? extends TemplateBodyModelBase> getTemplateType() {
        return modelType.getTemplateType();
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
    public String getActionName() {
        return actionName;
    }

    @Override
    public MediaType getAllowedContentType() {
        return MediaType.APPLICATION_JSON_TYPE;
    }

    @Override
    public MediaType getAllowedAccept() {
        return MediaType.APPLICATION_JSON_TYPE;
    }

    /**
     * Registers nothing by default, so validate() does nothing unless a subclass sets
     * validationManager here.
     */
    protected void registerValidationManager() {
    }

    protected void validate(ValidationInfo info) throws RipException {
        if (validationManager != null) {
            this.validationManager.validate(info);
        }
    }

    /**
     * Turns the permission check of the action on or off.
     *
     * @param enabledAuthCheck false to let every logged-in requester run the action
     */
    protected void enabledAuthCheck(boolean enabledAuthCheck) {
        this.enabledAuthCheck = enabledAuthCheck;
    }

    public boolean isEnabledAuthCheck() {
        return enabledAuthCheck;
    }

    /**
     * Flow of a search action: the request flow limit, the validation, the login on the storage
     * of the template, and then {@link #invokeSync(SearchQuery)}.
     *
     * @param objectId not used, a search action names its storage in the template
     * @param requestData request data
     * @return result of the action
     */
    @Override
    public final HttpResult<?> invoke(String objectId, RequestData requestData) throws RipException {
        // The increment is outside the try. If it throws, the finally block does not decrement.
        // Every increment that succeeds is matched by exactly one decrement.
        SearchRequestFlowController.incrementProcessingCount();
        // Starts as null so that release() in finally copes with a failure in createSearchQuery.
        SearchQuery query = null;
        try {
            query = SearchHandlerUtils.createSearchQuery(requestData);
            validate(ValidatorUtil.createValidationInfo(query));

            ActionTemplateBodyModel<?> body = query.getBodyRootModel();
            // A template that is not a SearchTemplateBase throws ClassCastException. The catch
            // below turns it into an unexpected-error RestException.
            SearchTemplateBase template = (body == null) ? null : (SearchTemplateBase) body.getParameters();
            // A missing body, template or storageDeviceId gives 400 before any login.
            if (template == null || template.getStorageDeviceId() == null) {
                LogMsg msg = RipMessage.get().REST_HANDLER_REQUIRED_PARAMETERS_NOT_SPECIFIED("storageDeviceId");
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg);
            }
            // An action logs in on exactly one storage, the one named in its template.
            SearchHandlerUtils.login(query, searchContext, Collections.singleton(template.getStorageDeviceId()));

            return invokeSync(query);
        } catch (RipException e) {
            // RipException is rethrown unchanged so its HTTP status reaches the caller. Unlike
            // DefaultSearchHandler, errors here are thrown, not returned.
            throw e;
        } catch (Throwable th) {
            // Non-RipException failures, including runtime errors, are wrapped so callers only see
            // RipException.
            throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), th);
        } finally {
            // Sessions are released before the flow count is lowered, on success and on failure
            // alike.
            SearchHandlerUtils.release(query);
            SearchRequestFlowController.decrementProcessingCount();
        }
    }

    /**
     * The search actions have no action template to show.
     */
    @Override
    public <T extends TemplateBodyModelBase> ActionTemplateObject getActionTemplateObject(String objectId,
            RequestData requestData) throws RipException {
        // Always throws, so no search action can be asked for its template.
        throw Assert.unsupported();
    }

    @Override
    public AsyncApiHolder getAsyncApiHolder() {
        return asyncHolder;
    }
}
