/*
 * Connects the generic REST resource-handler hooks to a DefaultConfigurationHandler. Each
 * overridden verb method builds a RestQuery from the RequestData with RestUtil and returns
 * whatever the matching configuration-handler method returns. No exception escapes these methods:
 * a RipException or any other Throwable becomes an HttpResult with status 500. The constructor
 * also relaxes login and access-time rules for certain verbs.
 */
package com.elbelio.hscs.focus.rip.rest.base.handler.configuration;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.RequestData;
import com.elbelio.hscs.focus.rip.fw.rest.model.IResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultResourceHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceModelDef;

import java.net.HttpURLConnection;

/**
 * The type Configuration resource handler.
 */
public class
ConfigurationResourceHandler extends DefaultResourceHandler
{
    /** The configuration handler. */
    private DefaultConfigurationHandler configurationHandler;

    /**
     * Instantiates a new configuration resource handler.
     *
     * @param def the definition
     * @param rip the ripManagerContext
     * @param configurationHandler the configuration handler
     */
    public ConfigurationResourceHandler(RestResourceModelDef<?, ?, ?> def, RipManagerContext rip,
    		DefaultConfigurationHandler configurationHandler)
    {
        // The same configuration handler goes to the superclass and is also kept with its concrete
        // type, so the configuration-specific methods can be called without casts.
        super(def, rip, configurationHandler);
        this.configurationHandler = configurationHandler;
        // GET, on both a single instance and the collection, is marked as not needing a login.
        setLoginIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.GET);
        setLoginIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.GET);
        // Access time is not updated for GET and POST on both instance kinds, but for PUT and
        // DELETE only on a single instance.
        setUpdateAccessTimeIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.GET);
        setUpdateAccessTimeIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.GET);
        setUpdateAccessTimeIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.POST);
        setUpdateAccessTimeIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.POST);
        setUpdateAccessTimeIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.PUT);
        setUpdateAccessTimeIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.DELETE);
    }

    /**
     * The apiId argument is ignored, so only the query decides the result; the base
     * DefaultConfigurationHandler returns null for PUT unless a subclass overrides it.
     */
    @Override
    public HttpResult<?> handlePutMethod(String apiId, RequestData requestData) {
        RestQuery query;
        try {
            // Building the query can itself throw a RipException, which lands in the 500 branch
            // below.
            query = RestUtil.getRestQuery(requestData);
            return configurationHandler.handleConfigurationPutMethod(query);
        } catch (RipException e) {
            // Every RipException maps to 500, whatever its cause.
            return new HttpResult<>(HttpURLConnection.HTTP_INTERNAL_ERROR, e);
        } catch(Throwable t) {
			// Any other Throwable, including Errors, is wrapped with the common unexpected-error
			// message and keeps the original as its cause.
			RipException e = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);
            return new HttpResult<>(HttpURLConnection.HTTP_INTERNAL_ERROR, e);
        }
    }

    /**
     * POST uses the same query, delegate and error mapping as PUT.
     */
    @Override
    public HttpResult<?> handlePostMethod(String apiId, RequestData requestData) {
        RestQuery query;
        try {
            query = RestUtil.getRestQuery(requestData);
            return configurationHandler.handleConfigurationPostMethod(query);
        } catch (RipException e) {
            return new HttpResult<>(HttpURLConnection.HTTP_INTERNAL_ERROR, e);
        } catch(Throwable t) {
            RipException e = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);
            return new HttpResult<>(HttpURLConnection.HTTP_INTERNAL_ERROR, e);
        }
    }

    /**
     * DELETE uses the same pattern, with handleConfigurationDeleteMethod as the delegate.
     */
    @Override
    public HttpResult<?> handleDeleteMethod(String apiId, RequestData requestData) {
        RestQuery query;
        try {
            query = RestUtil.getRestQuery(requestData);
            return configurationHandler.handleConfigurationDeleteMethod(query);
        } catch (RipException e) {
            return new HttpResult<>(HttpURLConnection.HTTP_INTERNAL_ERROR, e);
        } catch(Throwable t) {
            RipException e = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);
            return new HttpResult<>(HttpURLConnection.HTTP_INTERNAL_ERROR, e);
        }
    }

    /**
     * A collection GET delegates to the configuration handler's synchronous collection method, and
     * errors map to 500 in the same way.
     */
    @Override
    public HttpResult<? extends IResourceCollection> handleCollectionGetMethod(String apiId,
            RequestData requestData)
    {
        RestQuery query;
        try {
            query = RestUtil.getRestQuery(requestData);
            return configurationHandler.handleCollectionGetMethodSync(query);
        } catch (RipException e) {
            return new HttpResult<>(HttpURLConnection.HTTP_INTERNAL_ERROR, e);
        } catch(Throwable t) {
            RipException e = new RipException(RipMessage.get().COMMON_UNEXPECTED_ERROR(), t);
            return new HttpResult<>(HttpURLConnection.HTTP_INTERNAL_ERROR, e);
        }
    }
}
