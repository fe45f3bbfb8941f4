/*
 * Supplies default request headers before processing and adjusts response headers afterwards. The
 * request hook fills in Content-Type and Accept when the client sent none, logging each addition.
 * The response hook adds permissive CORS headers only when the debug OPTIONS setting in the shared
 * environment holder is on, and it always disables HTTP caching.
 */
package com.elbelio.hscs.focus.rip.fw.rest.filter;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RipFilterBase;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.Provider;

/**
 * ヘッダーのフィルター。
 *
 */
@Provider
public class HeaderFilter extends RipFilterBase {

    /** ロガーインスタンス。 */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(HeaderFilter.class);

    @Override
    protected void filterBody(final ContainerRequestContext request) {

        final String methodName = "filter";

        MultivaluedMap<String, String> headers = request.getHeaders();

        // Content-Typeが無い場合は付与。
        if (!headers.keySet().contains("Content-Type")) {
            // The check is on the key "Content-Type" in the header map. A header that is already
            // present keeps its value; only a missing one gets the JSON default.
            final LogMsg msgContentType = RipMessage.get().TRACE_MAINTENANCE_INFO(
                    "Add Content-Type=application/json to header.");
            logger.put(methodName, msgContentType);
            headers.putSingle("Content-Type", "application/json");
        }

        // Acceptが無い場合は付与。
        if (!headers.keySet().contains("Accept")) {
            final LogMsg msgAccept = RipMessage.get().TRACE_MAINTENANCE_INFO(
                    "Add Accept=*/* to header.");
            logger.put(methodName, msgAccept);
            // A wildcard Accept lets any response type be chosen when the client stated no
            // preference.
            headers.putSingle("Accept", "*/*");
        }

    }

    @Override
    protected void filterBody(final ContainerRequestContext req, final ContainerResponseContext res) {

        // デバッグ設定が有効な場合、CORSヘッダーを付与する。
        if (CommonEnvironmentHolder.getInstance().getEnv().isDebugForceEnableOptionsMethod()) {
            // add appends to any existing values rather than replacing them, and these three
            // headers appear only while the debug setting is enabled.
            res.getHeaders().add("Access-Control-Allow-Origin", "*");
            res.getHeaders().add("Access-Control-Allow-Headers", "Accept, Authorization, Content-Type, "
                    + "Remote-Authorization, Response-Max-Wait, Response-Job-Status, X-Client-Type");
            res.getHeaders().add("Access-Control-Allow-Methods", "GET, POST, DELETE, PUT, PATCH, OPTIONS");
        }

        // HTTPキャッシュの抑止
        res.getHeaders().putSingle("Cache-Control", "no-store");
        // putSingle replaces any value a resource set, so every response leaves with no-store and
        // no-cache whatever the debug setting is.
        res.getHeaders().putSingle("Pragma", "no-cache");
    }

}
