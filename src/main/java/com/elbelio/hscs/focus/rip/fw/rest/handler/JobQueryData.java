/*
 * Copies the request headers, accepted languages, HTTP method, path and full request URI out of
 * the JAX-RS and servlet objects into one value. It resolves the original method and narrows the
 * accepted languages to a supported list.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;

public class JobQueryData {
    private MultivaluedMap<String, String> requestHeaders;
    private List<String> headersOrigin;
    private List<Locale> locales;
    private String httpMethod;
    private String path;
    private String requestUri;

    public JobQueryData(HttpHeaders headers, UriInfo uriInfo, HttpServletRequest request) {
        this.requestHeaders = headers.getRequestHeaders();
        this.headersOrigin = headers.getRequestHeader("_method_origin");
        this.locales = headers.getAcceptableLanguages();
        this.httpMethod = request.getMethod();
        this.path = uriInfo.getPath();
        this.requestUri = uriInfo.getRequestUri().toString();
    }

    public MultivaluedMap<String, String> getHttpHeaders() {
        return this.requestHeaders;
    }

    /**
     * A non-empty _method_origin header takes precedence over the servlet method, and only its
     * first value is used. Without that header the actual request method is returned.
     */
    public String getOriginalHttpMethod() {
        if (headersOrigin != null && 0 < headersOrigin.size()) {
            return headersOrigin.get(0);
        }
        return httpMethod;
    }

    /**
     * Filters the stored list in place, so each call starts from the result of the previous one. A
     * locale whose display language is "*" replaces the whole list with the supported ones.
     * Otherwise unsupported entries are dropped, so [fr, ja] with supported [ja] leaves [ja]. An
     * empty result falls back to English.
     */
    public List<Locale> getLocale(List<Locale> supported) {
        if (supported != null) {
            // remove unsupported locales.
            Iterator<Locale> iter = locales.iterator();
            while (iter.hasNext()) {
                Locale l = iter.next();
                if (l.getDisplayLanguage().equals("*")) {
                    locales.clear();
                    locales.addAll(supported);
                    break;
                }
                if (!supported.contains(l)) {
                    iter.remove();
                }
            }
        }
        // set en if it is empty.
        if (locales.isEmpty()) {
            locales.add(Locale.ENGLISH);
        }
        return locales;
    }

    public String getPath() {
        return this.path;
    }

    public String getRequestUri() {
        return this.requestUri;
    }
}
