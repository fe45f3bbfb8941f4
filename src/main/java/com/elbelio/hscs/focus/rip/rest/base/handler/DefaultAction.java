/*
 * Base class for REST actions. The constructor records the action's template, query and object-id
 * model classes, and marks PUT and POST with an indefinite instance count as asynchronous. invoke
 * increments the session count, validates, then either forwards a cipher-proxy request or logs in.
 * It optionally checks the lock and dispatches to invokeAsync plus job enqueueing or to
 * invokeSync, decrementing the execute count in a finally block. getActionTemplateObject takes the
 * same proxy-or-login path and builds a field-name-to-value template.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.ApiType;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AsyncApiHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IAction;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateIgnore;
import com.elbelio.hscs.focus.rip.fw.rest.model.actiontemplate.ActionTemplateObject;
import com.elbelio.hscs.focus.rip.rest.base.cipherproxy.CipherConnection;
import com.elbelio.hscs.focus.rip.rest.base.validator.IValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.rest.lock.LockUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.MediaType;

/**
 * Default implementation
 */
public abstract class DefaultAction implements IAction {


    /**
     * RIP Manager context
     */
    protected RipManagerContext rip;

    /**
     * Handed to each CipherConnection built in invoke and getActionTemplateObject.
     */
    protected String resourceType;

    /**
     * Action name
     */
    protected String actionName;

    /**
     * Holds the model classes taken from the definition. The body root type is always
     * ActionTemplateBodyModel.
     */
    private final ModelType modelType = new ModelType();


    /**
     * Validation manager
     */
    protected IValidationManager validationManager;


    /**
     * Per-instance registry that invoke consults to choose the async or sync path. The constructor
     * seeds it from defaultAsyncApis.
     */
    protected AsyncApiHolder asyncHolder = new AsyncApiHolder();

    /**
     * Set only through enableLock. When true, invoke calls LockUtil.checkExecutable after login
     * and before dispatch.
     */
    protected boolean isAffectedByLock = false;

    /**
     * Shared by all instances, filled once in the static block, and only read afterwards by
     * setDefaultAsyncApi.
     */
    private static Set<ApiType> defaultAsyncApis;

    static {
        defaultAsyncApis = new HashSet<>();
        defaultAsyncApis.add(new ApiType(NumOfInstance.INDEFINITE, AllowMethod.PUT));
        defaultAsyncApis.add(new ApiType(NumOfInstance.INDEFINITE, AllowMethod.POST));
    }

    /**
     * Constructor
     *
     * @param def
     * @param rip
     */
    public DefaultAction(RestActionModelDef<?, ?, ?> def, RipManagerContext rip, String resourceType) {
        this.rip = rip;
        this.actionName = def.getActionName();
        modelType.setBodyRootType(ActionTemplateBodyModel.class);
        // These casts are unchecked, so a definition whose model, query or id class is not of the
        // expected base type is not rejected here.
        modelType.setTemplateType((Class<? extends TemplateBodyModelBase>) def.getModelType());
        modelType.setQueryType((Class<? extends QueryModelBase>) def.getQueryType());
        modelType.setObjectIdType((Class<? extends ObjectIdModelBase>) def.getIdType());
        this.resourceType = resourceType;
        // These hooks run inside the superclass constructor. An override of
        // registerValidationManager sees the fields set above, but subclass field initialisers
        // have not run yet.
        registerValidationManager();
        setDefaultAsyncApi();
    }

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

    /**
     * Allowed content-type
     *
     * @return
     */
    @Override
    public MediaType getAllowedContentType() {
        return MediaType.APPLICATION_JSON_TYPE;
    }

    @Override
    public MediaType getAllowedAccept() {
        return MediaType.APPLICATION_JSON_TYPE;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Has no default work. An override may assign validationManager, and while it stays null,
     * validate skips validation.
     */
    protected void registerValidationManager() {
    }

    protected void validate(ValidationInfo info) throws RipException {
        if (validationManager != null) {
            this.validationManager.validate(info);
        }
    }

    /**
     * Defaults to Assert.unsupported. An action whose method takes the async path overrides this
     * to supply the job that invoke enqueues.
     */
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        Assert.unsupported();
        return null;
    }

    /**
     * invoke calls this only when enqueueing the job fails, so an override can undo what
     * invokeAsync did. The default does nothing.
     */
    public void revokeAsync(RestQuery query) throws RipException {

    }

    /**
     * Defaults to Assert.unsupported. invoke calls it for any method not registered as async.
     */
    public HttpResult<?> invokeSync(RestQuery query) throws RipException {
        Assert.unsupported();
        return null;
    }

    /**
     * Returns null by default and is not called anywhere in this class.
     */
    public HttpResult<?> get(RestQuery query) throws RipException {
        return null;
    }

    /**
     * Here is the main REST API flow.
     * <p>
     * Process flow
     * 1, Validation
     * 2, Enqueue a job (asynchronous API) or invoke synchronously
     *
     * @param apiId       Indicate a specific REST API of the group
     * @param requestData Some query parameters
     * @return
     */
    @Override
    public final HttpResult<?> invoke(String apiId, RequestData requestData) throws RipException {
        RestQuery query = RestUtil.getRestQuery(rip, apiId, requestData);
        HttpResult<?> httpResult = null;
        try {
            RequestHandlerUtil.incrementSessionCount(query);
            // --> 1
            ValidationInfo info = ValidatorUtil.createValidationInfo(query);
            validate(info);
            // <-- 1

            CipherConnection cipherConnection = new CipherConnection(rip, query.getStorage(), this.resourceType, requestData);
            if (cipherConnection.isCipherProxyRequest()) {
                return cipherConnection.cipherProxySingleRequest(getTemplateType());
            } else {
                // login returns a replacement query, so the lock check, dispatch and finally block
                // all use the logged-in one.
                query = RestUtil.login(rip, query);
            }

            // Check lock state
            if (isAffectedByLock) {
                LockUtil.checkExecutable(query);
            }


            // An unrecognised HTTP method name yields null, and Assert.fail is called before any
            // dispatch.
            AllowMethod httpMethod = AllowMethod.getByName(requestData.getContext().getHttpMethod());
            if (httpMethod == null) {
                Assert.fail();
            }

            // --> 2
            if (asyncHolder.isAsyncApi(NumOfInstance.INDEFINITE, httpMethod)) {
                AsyncHttpResult ret = invokeAsync(query);
                try {
                    httpResult = JobUtil.enqueueJob(rip, query, ret);
                } catch (RipException e) {
                    // If enqueueing fails, revokeAsync gets the chance to undo invokeAsync's work
                    // before the original error is rethrown.
                    revokeAsync(query);
                    throw e;
                }
            } else {
                httpResult = invokeSync(query);
            }
            //<--- 2

        } catch (RipException e) {
            // A RipException passes through unchanged. Any other Throwable, including an Error, is
            // wrapped as an unexpected-error RestException.
            throw e;
        } catch (Throwable th) {
            throw new RestException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), th);
        } finally {
            RestUtil.decrementExecuteCount(query);

        }

        return httpResult;
    }

    @Override
    public final <T extends TemplateBodyModelBase> ActionTemplateObject getActionTemplateObject(String apiId, RequestData requestData) throws RipException {
        RestQuery query = RestUtil.getRestQuery(rip, apiId, requestData);
        ActionTemplateObject ato = null;

        try {
            RequestHandlerUtil.incrementSessionCount(query);
            CipherConnection cipherConnection = new CipherConnection(rip, query.getStorage(), this.resourceType, requestData);
            if (cipherConnection.isCipherProxyRequest()) {
                return cipherConnection.cipherProxyTemplateRequest();
            } else {
                query = RestUtil.login(rip, query);
            }

            // A non-null result from the hook is used as is. Otherwise the template is read from
            // the getters of a model instance obtained through getDataObject.
            ato = getCustomActionTemplateObject(query);
            if (ato == null) {
                T dataModel = getDataObject(query);
                ato = convertToActionTemplateObject(dataModel);
            }

        } finally {
            RestUtil.decrementExecuteCount(query);
        }
        return ato;
    }

    /**
     * Return Async / Sync holder
     *
     * @return
     */
    @Override
    public AsyncApiHolder getAsyncApiHolder() {
        return asyncHolder;
    }

    /**
     * Custom ActionTemplate object
     *
     * @param query info for getDataObject
     * @return null to use default implementation
     */
    public ActionTemplateObject getCustomActionTemplateObject(RestQuery query) throws RipException {
        return null;
    }

    /**
     * Get instance of the template model.
     *
     * @param <T>
     * @param query
     * @return
     * @throws RipException
     */
    protected <T extends TemplateBodyModelBase> T getDataObject(RestQuery query) throws RipException {
        // By default this returns a freshly created, reflectively instantiated template object, so
        // the template shows that class's initial field values. An override can return populated
        // data instead.
        Class<? extends TemplateBodyModelBase> clazz = getTemplateType();
        return (T) ReflectionUtil.newInstance(clazz);
    }

    /**
     * Skips fields annotated with ActionTemplateIgnore. Because the result object is created
     * lazily, null is returned when the class has no accessors or every field is ignored. Entry
     * order follows the map returned by BeanUtil.fetchAccessors.
     */
    private <T extends TemplateBodyModelBase> ActionTemplateObject convertToActionTemplateObject(T modelData) {
        ActionTemplateObject ato = null;
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(modelData.getClass());
        if (accessors == null || accessors.isEmpty()) {
            return null;
        }
        for (BeanUtil.Accessor accessor : accessors.values()) {
            String fieldName = accessor.getField().getName();
            ActionTemplateIgnore ignoreAnnotation = accessor.findAnnotation(ActionTemplateIgnore.class);
            if (ignoreAnnotation != null) {
                continue;
            }

            Object obj = ReflectionUtil.invoke(accessor.getGetter(), modelData);
            if (ato == null) {
                ato = new ActionTemplateObject();
            }
            ato.put(fieldName, obj);
        }

        return ato;
    }

    /**
     * Copies each default async ApiType into this instance's holder, so a later change to one
     * holder does not affect other actions.
     */
    private void setDefaultAsyncApi() {
        for (ApiType apiType : defaultAsyncApis) {
            asyncHolder.addAsyncApi(apiType.getNumOfInstance(), apiType.getAllowMethod());
        }
    }

    /**
     * Add ApiType to AsyncApiHolder
     *
     * @param numOfInstance NumOfInstance
     * @param allowMethod   AllowMethod
     */
    protected void setAsyncApi(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        asyncHolder.addAsyncApi(numOfInstance, allowMethod);
    }

    /**
     * Set ApiType to SyncApiHolder
     *
     * @param numOfInstance NumOfInstance
     * @param allowMethod   AllowMethod
     */
    protected void setSyncApi(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        // Marks a method and instance-count combination as synchronous in the same holder that
        // invoke consults.
        asyncHolder.addSyncApi(numOfInstance, allowMethod);
    }


    /**
     * Call this from a subclass constructor so that invoke checks the lock state before dispatch.
     */
    protected void enableLock() {
        this.isAffectedByLock = true;
    }
}
