/*
 * Contract for handling plain resource requests: GET for a collection or a single object, PUT,
 * POST and DELETE, each given an object id and the request data. It also carries per-method
 * settings for locking, login, access-time updates and asynchronous execution.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;

public interface IResourceHandler extends IOptionsHandler {
    public AsyncApiHolder getAsyncApiHolder();

    /**
     * Collection GET is kept apart from single GET, and its result must have a resource collection
     * as its body.
     */
    public HttpResult<? extends IResourceCollection> handleCollectionGetMethod(String objectId, RequestData requestData);
    public HttpResult<?> handleSingleGetMethod(final String objectId, RequestData requestData);
    public HttpResult<?> handlePutMethod(final String objectId, RequestData requestData);
    public HttpResult<?> handlePostMethod(final String objectId, RequestData requestData);
    public HttpResult<?> handleDeleteMethod(final String objectId, RequestData requestData);
    
    public void enableLock(AllowMethod ... allowMethods);

    public void setLoginIsUnnecessary(NumOfInstance numOfInstance, AllowMethod allowMethod);
    public void setUpdateAccessTimeIsUnnecessary(NumOfInstance numOfInstance, AllowMethod allowMethod);
    public void determineLoginFromRestQueryMethods(NumOfInstance numOfInstance, AllowMethod allowMethod);
    public void determineUpdateAccessTimeFromRestQueryMethods(NumOfInstance numOfInstance, AllowMethod allowMethod);
}
