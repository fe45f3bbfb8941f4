/*
 * Answers GET requests for real-time port error monitoring by forwarding them to the performance
 * port-error resource rather than producing the data itself. Both handler methods read the request
 * path and replace its first "real-time-monitor-port-errors" segment with
 * "performances/port-errors". They then give that path and the unchanged query to a
 * SalamanderHttpClient and return whatever its proxy call yields. The constructor opens GET on
 * single and collection URIs and exempts both from login. Method entry is logged before any work
 * starts, and method exit is logged in a finally block, so it appears even if proxying throws.
 */
package com.elbelio.hscs.focus.rip.rest.handler.realtimemonitorporterror;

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
import com.elbelio.hscs.focus.rip.rest.model.v1.RealTimeMonitorPortError;

public class RealTimeMonitorPortErrorHandler extends DefaultObjectHandler {
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(RealTimeMonitorPortErrorHandler.class);

    private static final String SALAM_URL = "performances/port-errors";

    public RealTimeMonitorPortErrorHandler(RipManagerContext rip) {
        // Binds the handler to the port-error resource definition; the calls after it allow only
        // GET on both URI kinds and drop the login check for those same two combinations.
        super(RestResourceDef.Objects.RealTimeMonitorPortError, rip);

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
        // The pattern holds no regex metacharacters, so it matches literally, and only its first
        // occurrence is swapped; e.g. ".../real-time-monitor-port-errors/3" turns into
        // ".../performances/port-errors/3", while a path lacking it stays as it was.
        String replaceUrl=url.replaceFirst("real-time-monitor-port-errors", "performances/port-errors");
        
        SalamanderHttpClient client = new SalamanderHttpClient(rip,query,replaceUrl);

        try {
            // The handler's type from the base class goes to the client together with the query
            // for the collection proxy call.
            return client.proxyCollectionRequest(getType(), query);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
    
    @Override
    public HttpResult<RealTimeMonitorPortError> handleSingleGetMethodSync(
            RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // Forward the request to the corresponding performance resource
        String url = query.getRequestData().getContext().getUriInfo().getPath(false);
        String replaceUrl = url.replaceFirst("real-time-monitor-port-errors", "performances/port-errors");

        SalamanderHttpClient client = new SalamanderHttpClient(rip, query, replaceUrl);

        try {
            // The single-instance call names the port-error model class directly, and its result
            // is cast unchecked to the port-error typed HttpResult.
            return (HttpResult<RealTimeMonitorPortError>) client.proxySingleRequest(RealTimeMonitorPortError.class,
                    query);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

}
