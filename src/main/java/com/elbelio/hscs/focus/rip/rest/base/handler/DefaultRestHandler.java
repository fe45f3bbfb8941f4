/*
 * Base for REST resource handlers. The constructor reads the resource type and the body, query and
 * object-id model classes from a resource definition, then runs two hooks that a subclass can
 * override to install a validation manager and read-body rules. Every request method reports
 * unsupported until a subclass overrides it. Allowed HTTP methods per URI type are checked against
 * a static filter map and then stored in the resource handler, while actions are registered with
 * the action handler. Neither handler is assigned here, so a subclass must set both before using
 * those calls.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethodsMap;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AsyncApiHolder;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IActionHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IResourceHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.IRestHandler;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.fw.rest.model.ModelType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.QueryModelBase;
import com.elbelio.hscs.focus.rip.rest.base.validator.IValidationManager;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceModelDef;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class DefaultRestHandler implements IRestHandler {

    protected RipManagerContext rip;
    /**
     * Holds the three model classes copied from the definition; getType, getQueryType and
     * getObjectIdType read them back from here.
     */
    private ModelType modelType = new ModelType();

    protected String resourceType;

    protected IValidationManager validationManager;

    protected IResourceHandler resourceHandler;
    protected IActionHandler actionHandler;

    /**
     * One map per instance, unlike allowMethodFiter; isAllowReadBodyMethod, setAllowReadBodyMethod
     * and deleteAllowReadBodyMethod all delegate to it.
     */
    protected AllowReadBodyMethodMap allowReadBodyMethodMap = new AllowReadBodyMethodMap();

    /**
     * Static, so every handler instance and subclass shares one map, keyed by UriType.toString().
     * setAllowMethodFiter fills it and setupMethods checks against it.
     */
    protected static Map<String, Set<AllowMethod>> allowMethodFiter = new HashMap<>();

    /***
     * initialization
     * @param def model definition
     * @param rip rip
     */
    public DefaultRestHandler(RestResourceModelDef<?, ?, ?> def, RipManagerContext rip) {
        resourceType = def.getResourceType();
        modelType.setBodyRootType((Class<? extends BodyRootModelBase>) def.getModelType());
        modelType.setQueryType((Class<? extends QueryModelBase>) def.getQueryType());
        modelType.setObjectIdType((Class<? extends ObjectIdModelBase>) def.getIdType());
        this.rip = rip;
        // Both hooks run inside this constructor, before a subclass's own field initializers and
        // constructor body. An override can therefore rely only on the fields set above.
        registerValidationManager();
        initDefaultAllowReadBodyMethod();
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
     * Empty hook; a subclass assigns validationManager here, otherwise validate does nothing.
     */
    protected void registerValidationManager() {
    }

    public void validate(ValidationInfo info) throws RipException {
        if (validationManager != null) {
            validationManager.validate(info);
        }
    }

    /**
     * Each handle method passes to Assert.unsupported and returns null; a subclass overrides only
     * the methods its resource serves.
     */
    public HttpResult<?> handleSingleGetMethodSync(RestQuery query) throws RipException {
        Assert.unsupported();
        return null;
    }

    public AsyncHttpResult handleSingleGetMethodAsync(RestQuery query) throws RipException {
        Assert.unsupported();
        return null;
    }

    public HttpResult<? extends IResourceCollection> handleCollectionGetMethodSync(RestQuery query)
            throws RipException {
        Assert.unsupported();
        return null;
    }

    public AsyncHttpResult handleCollectionGetMethodAsync(RestQuery query) throws RipException {
        Assert.unsupported();
        return null;
    }

    public HttpResult<?> handlePutMethodSync(RestQuery query) throws RipException {
        Assert.unsupported();
        return null;
    }

    public AsyncHttpResult handlePutMethodAsync(RestQuery query) throws RipException {
        Assert.unsupported();
        return null;
    }

    public HttpResult<?> handlePostMethodSync(RestQuery query) throws RipException {
        Assert.unsupported();
        return null;
    }

    public AsyncHttpResult handlePostMethodAsync(RestQuery query) throws RipException {
        Assert.unsupported();
        return null;
    }

    public HttpResult<?> handleDeleteMethodSync(RestQuery query) throws RipException {
        Assert.unsupported();
        return null;
    }

    /**
     * Checks against the shared static filter, and resourceHandler must already be assigned. For
     * example, if the filter for this URI type holds GET and PUT, passing POST fails the check in
     * setupMethod.
     */
    public void setupMethods(final UriType uriType, AllowMethod... allowMethodArray) {
        setupMethod(resourceHandler.getAllowMethodsHolder(), allowMethodFiter, uriType, allowMethodArray);
    }

    public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
        Assert.unsupported();
        return null;
    }

    /**
     * The action's own name is its key in the action handler's map, and actionHandler must be
     * assigned first.
     */
    public void registerAction(DefaultAction action) {
        actionHandler.getActions().put(action.getActionName(), action);
    }

    @Override
    public IResourceHandler getResourceHandler() {
        return resourceHandler;
    }

    @Override
    public IActionHandler getActionHandler() {
        return actionHandler;
    }

    protected void setupMethod(AllowMethodsMap holder, Map<String, Set<AllowMethod>> fiter, final UriType uriType, AllowMethod[] allowMethodArray) {
        for (AllowMethod allow : allowMethodArray) {
            // If the map has no entry for this URI type, get returns null and contains throws
            // NullPointerException. setAllowMethodFiter must therefore run for the type first.
            Assert.check(fiter.get(uriType.toString()).contains(allow));
        }
        // Reached only after every method in the array has gone through the check.
        holder.setAllowMethods(uriType, allowMethodArray);
    }

    /**
     * Wraps the count in a new UriType, so the key is that object's toString(). It must match the
     * string that setupMethod later looks up.
     */
    protected static void setAllowMethodFiter(Map<String, Set<AllowMethod>> fiter,
                                              final NumOfInstance type, AllowMethod... allowMethodArray) {
        setAllowMethodFiter(fiter, new UriType(type), allowMethodArray);
    }

    protected static void setAllowMethodFiter(Map<String, Set<AllowMethod>> fiter,
                                              final UriType uriType, AllowMethod... allowMethodArray) {
        Set<AllowMethod> allowSet = new HashSet<>();
        for (AllowMethod allowMethod : allowMethodArray) {
            allowSet.add(allowMethod);
        }
        // put replaces any earlier set for the same key. Duplicates collapse in the set, and an
        // empty array stores an empty set that no method passes.
        fiter.put(uriType.toString(), allowSet);
    }

    /**
     * Records this method for this instance count as async in the resource handler's holder;
     * setSyncApi below writes the sync counterpart to the same holder.
     */
    protected void setAsyncApi(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        AsyncApiHolder asyncHolder = resourceHandler.getAsyncApiHolder();
        asyncHolder.addAsyncApi(numOfInstance, allowMethod);
    }

    protected void setSyncApi(NumOfInstance numOfInstance, AllowMethod allowMethod) {
        AsyncApiHolder asyncHolder = resourceHandler.getAsyncApiHolder();
        asyncHolder.addSyncApi(numOfInstance, allowMethod);
    }

    @Override
    public boolean isAllowReadBodyMethod(String httpMethod, String objectId) {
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

    protected void initDefaultAllowReadBodyMethod() {
    }

    protected void enableLock(AllowMethod... methods) {
        resourceHandler.enableLock(methods);
    }

    protected void setLoginIsUnnecessary(final NumOfInstance numOfInstance, final AllowMethod allowMethod) {
        resourceHandler.setLoginIsUnnecessary(numOfInstance, allowMethod);
    }

    protected void setUpdateAccessTimeIsUnnecessary(final NumOfInstance numOfInstance, final AllowMethod allowMethod) {
        resourceHandler.setUpdateAccessTimeIsUnnecessary(numOfInstance, allowMethod);
    }

    protected void determineLoginFromRestQueryMethods(final NumOfInstance numOfInstance, final AllowMethod allowMethod) {
        resourceHandler.determineLoginFromRestQueryMethods(numOfInstance, allowMethod);
    }

    /**
     * Returns true whatever the query holds; a subclass can override it to decide per request.
     */
    public boolean determineLoginFromRestQuery(final RestQuery query) {
        return true;
    }

    public boolean determineUpdateAccessTimeFromRestQuery(final RestQuery query) {
        return true;
    }
}
