package com.elbelio.hscs.focus.rip.fw.rest.upper.function.proxy;

import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

/**
 * This class is utilities class for URL<br/>
 *
 */
public class ProxyUrlUtil {

    /**
     * Translate "/rip/resource/v1-proxy/" url to "/rip/resource/v1/" url, in restful service otherwise, do nothing
     *
     * @param url
     * @return translated url
     */
    public static String translateUrl(String url) {
        return translateUrl(url, false);
    }

    /**
     * Translate "/rip/resource/v1-proxy/" url to "/rip/resource/v1/" url
     *
     * @param url
     * @param force
     *            -- force to work in any case
     * @return translated url
     */
    public static String translateUrl(String url, boolean force) {

        if (url == null) {
            return url;
        }
        // Without force, the URL is rewritten only when the product type is HCS_REST; every other
        // product gets the URL back unchanged.
        if (!force && ((CommonEnvironmentHolder.getInstance()).getEnv().getProductType() != ProductType.HCS_REST)) {
            return url;
        }

        String translatedUrl = null;
        // replaceFirst treats the first argument as a regex and changes only the first match, so
        // "/rip/resource/v1-proxy/x" becomes "/rip/resource/v1/x"; a URL without "v1-proxy" comes
        // back unchanged.
        translatedUrl = url.replaceFirst(ProxyConst.PROXY_VERSION_STRING, ProxyConst.ORIGINAL_VERSION_STRING);

        return translatedUrl;
    }

}
