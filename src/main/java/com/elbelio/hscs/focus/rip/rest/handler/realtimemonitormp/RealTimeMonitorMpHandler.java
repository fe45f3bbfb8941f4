/*
 * Serves GET requests for real-time MP monitoring by proxying them to the performance MP resource
 * instead of building the data here. Each handler method takes the incoming request path and
 * replaces its first "real-time-monitor-mps" segment with "performances/mps". It then hands the
 * rewritten path and the original query to a SalamanderHttpClient, whose proxied result becomes
 * the response. The constructor enables GET on single and collection URIs and lets both be called
 * without login. Each call is bracketed by begin and end logging, and the end is logged in a
 * finally block so it is written even when the proxy call throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.realtimemonitormp;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.client.handler.SalamanderHttpClient;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.model.v1.RealTimeMonitorMp;

public class RealTimeMonitorMpHandler extends DefaultObjectHandler {
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(RealTimeMonitorMpHandler.class);

    private static final String SALAM_URL = "performances/mps";

    public RealTimeMonitorMpHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.RealTimeMonitorMp, rip);
        // GET is the only method registered, for both the single-instance and the collection URI;
        // the next two calls waive login for exactly those two URI/method pairs.
        setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);

        setLoginIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.GET);
        setLoginIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.GET);
    }

    @Override
    public HttpResult<ResourceCollection<? extends ModelBase>> handleCollectionGetMethodSync(
            RestQuery query) throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(
                METHOD_NAME, logParam);
        
        // Forward the request to the corresponding performance resource
        String url = query.getRequestData().getContext().getUriInfo().getPath(false);
        // replaceFirst reads its first argument as a regex, but this one has no special characters
        // and matches literally; only the first occurrence changes, e.g.
        // ".../real-time-monitor-mps/7" becomes ".../performances/mps/7", and a path without the
        // segment is left unchanged.
        String replaceUrl=url.replaceFirst("real-time-monitor-mps", "performances/mps");
        
        SalamanderHttpClient client = new SalamanderHttpClient(rip,query,replaceUrl);

        try {
            // The handler's own resource type, inherited from the base class, is passed along with
            // the query when proxying the collection.
            return client.proxyCollectionRequest(getType(), query);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
    
    @Override
    public HttpResult<RealTimeMonitorMp> handleSingleGetMethodSync(
            RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // Forward the request to the corresponding performance resource
        String url = query.getRequestData().getContext().getUriInfo().getPath(false);
        String replaceUrl = url.replaceFirst("real-time-monitor-mps", "performances/mps");

        SalamanderHttpClient client = new SalamanderHttpClient(rip, query, replaceUrl);

        try {
            // Here the model class is named explicitly, and the result is narrowed to the MP-typed
            // HttpResult by an unchecked cast.
            return (HttpResult<RealTimeMonitorMp>) client.proxySingleRequest(RealTimeMonitorMp.class, query);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

}
