/*
 * Handles GET requests for real-time port I/O monitoring by relaying them to the performance
 * port-io resource instead of reading data locally. Each handler method takes the request path,
 * replaces its first "real-time-monitor-port-ios" segment with "performances/port-ios", and builds
 * a SalamanderHttpClient from the context, the query and that new path. The proxied result
 * returned by the client is returned to the caller. The constructor allows GET on single and
 * collection URIs and makes both callable without login. A finally block writes the end-of-method
 * log even when the proxy call fails.
 */
package com.elbelio.hscs.focus.rip.rest.handler.realtimemonitorportio;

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
import com.elbelio.hscs.focus.rip.rest.model.v1.RealTimeMonitorPortIo;

public class RealTimeMonitorPortIoHandler extends DefaultObjectHandler {
    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(RealTimeMonitorPortIoHandler.class);

    private static final String SALAM_URL = "performances/port-ios";

    public RealTimeMonitorPortIoHandler(RipManagerContext rip) {
        // Ties the handler to the port-io resource definition; after that, GET alone is enabled
        // for single and collection URIs, and login is waived for just those two pairs.
        super(RestResourceDef.Objects.RealTimeMonitorPortIo, rip);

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
        // Matching is literal because the pattern has no regex metacharacters, and replaceFirst
        // swaps one occurrence only, e.g. ".../real-time-monitor-port-ios/12" becomes
        // ".../performances/port-ios/12"; a path without the segment is returned unchanged.
        String replaceUrl=url.replaceFirst("real-time-monitor-port-ios", "performances/port-ios");
        
        SalamanderHttpClient client = new SalamanderHttpClient(rip,query,replaceUrl);

        try {
            // Along with the query, the inherited resource type of this handler is handed to the
            // client's collection proxy.
            return client.proxyCollectionRequest(getType(), query);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }
    
    @Override
    public HttpResult<RealTimeMonitorPortIo> handleSingleGetMethodSync(
            RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // Forward the request to the corresponding performance resource
        String url = query.getRequestData().getContext().getUriInfo().getPath(false);
        String replaceUrl = url.replaceFirst("real-time-monitor-port-ios", "performances/port-ios");

        SalamanderHttpClient client = new SalamanderHttpClient(rip, query, replaceUrl);

        try {
            // The port-io model class is given explicitly, and an unchecked cast narrows the
            // result to the port-io typed HttpResult.
            return (HttpResult<RealTimeMonitorPortIo>) client.proxySingleRequest(RealTimeMonitorPortIo.class, query);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

}
