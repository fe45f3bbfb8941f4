/*
 * Handles single and collection GET requests for real-time LDEV monitor resources without a login,
 * proxying each one through SalamanderHttpClient. The first "real-time-monitor-ldevs" in the
 * incoming path is swapped for "performances/volumes"; the rest of the path, such as an instance
 * ID, is kept. A new client is built per request with the context, the query and the rewritten
 * path. The proxied HttpResult is returned unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.handler.realtimemonitorldev;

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
import com.elbelio.hscs.focus.rip.rest.model.v1.RealTimeMonitorLdev;

public class RealTimeMonitorLdevHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(RealTimeMonitorLdevHandler.class);

    /**
     * For example, "real-time-monitor-ldevs/5" becomes "performances/volumes/5".
     */
    private static final String SALAM_URL = "performances/volumes";

    public RealTimeMonitorLdevHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.RealTimeMonitorLdev, rip);
        this.setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET);
        this.setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
        // No login is required on either GET route, so unauthenticated requests still reach the
        // proxy calls below.
        this.setLoginIsUnnecessary(NumOfInstance.SINGLE, AllowMethod.GET);
        this.setLoginIsUnnecessary(NumOfInstance.COLLECTION, AllowMethod.GET);
    }

    @Override
    public HttpResult<ResourceCollection<? extends ModelBase>> handleCollectionGetMethodSync(RestQuery query)
            throws RipException {
        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        // getPath(false) leaves percent-escapes encoded, so the path is forwarded exactly as the
        // client sent it.
        String url = query.getRequestData().getContext().getUriInfo().getPath(false);
        // replace the url with salamander url
        String replaceUrl = url.replaceFirst("real-time-monitor-ldevs", SALAM_URL);
        // If the path does not contain the segment, replaceFirst leaves it as it is, and that
        // unchanged path is what the client is given.
        SalamanderHttpClient client = new SalamanderHttpClient(rip, query, replaceUrl);
        try {
            // The collection is typed by this.getType(), the resource definition passed to the
            // constructor.
            return client.proxyCollectionRequest(this.getType(), query);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    @Override
    public HttpResult<RealTimeMonitorLdev> handleSingleGetMethodSync(RestQuery query) throws RipException {
        final String METHOD_NAME = "handleSingleGetMethodSync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        String url = query.getRequestData().getContext().getUriInfo().getPath(false);
        // replace the url with salamander url
        String replaceUrl = url.replaceFirst("real-time-monitor-ldevs", SALAM_URL);
        SalamanderHttpClient client = new SalamanderHttpClient(rip, query, replaceUrl);
        try {
            // Unchecked cast of the client's generic result to this resource's type; a body of
            // another type is not caught at this line.
            return (HttpResult<RealTimeMonitorLdev>) client.proxySingleRequest(RealTimeMonitorLdev.class, query);
        } finally {
            // Runs whether the proxy call returns or throws, so every call logs its end.
            logger.endMethod(METHOD_NAME);
        }
    }

}
