/*
 * Holds the path segments and separators that CreateUrlUtils joins into REST URLs, and three lists
 * of HTTP header names. The lists come from Arrays.asList, so they are fixed-size: add or remove
 * throws UnsupportedOperationException.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.client.constants;

import java.util.Arrays;
import java.util.List;

public class UrlConstants {

    public static final String OBJECTS_BASE_DOMAIN = "objects";
    public static final String SERVICES_BASE_DOMAIN = "services";
    public static final String CONFIGURATION_BASE_DOMAIN = "configuration";
    public static final String ACTIONS = "actions";
    public static final String INVORKE = "invoke";
    public static final String V1 = "v1";
    public static final String PROTOCOL_DELIMITER = "://";
    public static final String COLON = ":";
    public static final String SLASH = "/";

    /**
     * Only Content-Type, which also appears in the entity-field list below.
     */
    public static final List<String> RESPECT_PROXY_HEADER_REST_SERVER = Arrays.asList(
        "Content-Type"
    );
    /**
     * Thirteen entity header names, kept with the capitalisation written here, Etag and
     * extension-header included.
     */
    public static final List<String> IGNORE_PROXY_HEADER_ENTITY_FIELDS = Arrays.asList(
        "Allow",
        "Content-Base",
        "Content-Encoding",
        "Content-Language",
        "Content-Length",
        "Content-Location",
        "Content-MD5",
        "Content-Range",
        "Content-Type",
        "Etag",
        "Expires",
        "Last-Modified",
        "extension-header"
    );
    /**
     * Nine hop-by-hop header names.
     */
    public static final List<String> IGNORE_PROXY_HEADER_HOP_BY_HOP_FIELDS = Arrays.asList(
        "Connection",
        "Keep-Alive",
        "Public",
        "Proxy-Authenticate",
        "Transfer-Encoding",
        "Upgrade",
        "Proxy-Authorization",
        "TE",
        "Trailers"
    );

}
