/*
 * Handles single and collection GET requests for real-time CLPR monitor resources by proxying them
 * through SalamanderHttpClient. Neither route requires a login. Each handler rewrites the first
 * "real-time-monitor-clprs" in the request path to "performances/caches" and keeps the rest of the
 * path, such as an instance ID. The proxied HttpResult is returned as it comes back. Each request
 * builds its own client; the only shared state is the static logger and the path constant.
 */
package com.elbelio.hscs.focus.rip.rest.handler.realtimemonitorclpr;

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
import com.elbelio.hscs.focus.rip.rest.model.v1.RealTimeMonitorClpr;

public class RealTimeMonitorClprHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RealTimeMonitorClprHandler.class);

    /**
     * The target segment: for example, "real-time-monitor-clprs/0" becomes
     * "performances/caches/0".
     */
    private static final String SALAM_URL = "performances/caches";

    public RealTimeMonitorClprHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.RealTimeMonitorClpr, rip);
        this.setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
        this.setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
        // Both GET routes are marked as not needing a login, so requests reach the proxy without a
        // session.
        this.setLoginIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.GET);
        this.setLoginIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.GET);
    }

    /**
     * NOTE: use salamander to process the request.
     */
    @Override
    public HttpResult<ResourceCollection<? extends ModelBase>> handleCollectionGetMethodSync(RestQuery query)
            throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        // getPath(false) returns the path with percent-escapes still encoded, so the forwarded
        // path keeps the client's original encoding.
        String url = query.getRequestData().getContext().getUriInfo().getPath(false);
        // replace the url with salamander url
        String replaceUrl = url.replaceFirst("real-time-monitor-clprs", SALAM_URL);
        // replaceFirst treats its first argument as a regex, but this literal has only letters and
        // hyphens and so matches as written. If the segment is absent, the path is forwarded
        // unchanged.
        SalamanderHttpClient client = new SalamanderHttpClient(rip, query, replaceUrl);
        try {
            // this.getType() supplies the resource type used to build the proxied collection.
            return client.proxyCollectionRequest(this.getType(), query);
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * NOTE: use salamander to process the request.
     */
    @Override
    public HttpResult<RealTimeMonitorClpr> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        String url = query.getRequestData().getContext().getUriInfo().getPath(false);
        // replace the url with salamander url
        String replaceUrl = url.replaceFirst("real-time-monitor-clprs", SALAM_URL);
        SalamanderHttpClient client = new SalamanderHttpClient(rip, query, replaceUrl);
        try {
            // The cast narrows the client's generic result to this resource's type. It is
            // unchecked, so a mismatched body is not caught at this line.
            return (HttpResult<RealTimeMonitorClpr>) client.proxySingleRequest(RealTimeMonitorClpr.class, query);
        } finally {
            // Logs the end of the method whether the proxy call returns or throws.
            logger.endMethod(METHOD_NAME);
        }
    }

}
