/*
 * Version path segments that ProxyUrlUtil swaps, replacing the first proxy form found with the
 * original form.
 */
package com.elbelio.hscs.focus.rip.fw.rest.upper.function.proxy;

public class ProxyConst {


    /** VERSION - Original */
    public static final String ORIGINAL_VERSION_STRING = "v1";
    /** VERSION - Proxy */
    public static final String PROXY_VERSION_STRING = "v1-proxy";

}
