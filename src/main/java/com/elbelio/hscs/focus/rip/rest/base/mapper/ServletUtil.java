package com.elbelio.hscs.focus.rip.rest.base.mapper;

import com.elbelio.hscs.focus.rip.fw.rest.upper.function.proxy.ProxyUrlUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * Servlet Utility Class.
 */
public class ServletUtil {
    static final String PATH_CONFIGURATION_MANAGER = "/ConfigurationManager";

    public static final String HEADER_X_FORWARDED_PROTO = "X-Forwarded-Proto";

    /**
     * Returns the server path.
     * @param req Http servlet request
     * @return  Http servlet path
     */
    public static String getServerPath(HttpServletRequest req) {
        return req.getScheme() + "://" + req.getServerName() + ":" + req.getServerPort();
    }

    /**
     * Returns the URL from where an error came.
     * @param req Http servlet request
     * @return String URL
     */
    public static String getErrorURL(HttpServletRequest req) {
        String url = (String)req.getAttribute("javax.servlet.error.request_uri");
        // A container-recorded error URI is always translated; the live request URI is translated
        // only if ProxyUrlUtil decides it needs to be.
        boolean forceTranslate = true;

        // If the error url cannot be obtained, get it from the request URL
        if (url == null) {
            url = req.getRequestURI();
            forceTranslate = false;
        }

        // pathReplace
        //   "/restapi/objects"            to "/ConfigurationManager/objects"
        url = url.replaceFirst("/restapi", PATH_CONFIGURATION_MANAGER);

        // Convert URL with the proxy URL translator
        url = ProxyUrlUtil.translateUrl(url, forceTranslate);

        // Append query string if exists
        String query = req.getQueryString();
        // The query string comes from the current request even when the path came from the error
        // attribute.
        if (query != null) {
            return url + "?" + query;
        } else {
            return url;
        }
    }

    /**
     * Get ErrorURL including scheme, host, port.
     * @param req
     * @return
     */
    public static String getFullServletErrorPath(HttpServletRequest req) {
        return getServerPath(req) + getErrorURL(req);
    }
}
