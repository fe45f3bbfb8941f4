/*
 * Process-wide static slot for the RestConfig; init replaces it, and getConfig returns null before
 * init.
 */
package com.elbelio.hscs.focus.rip.fw.rest.provider;

public class RestConfigHolder {

    private static RestConfig config;

    public static void init(RestConfig config) {
        RestConfigHolder.config = config;
    }

    public static RestConfig getConfig() {
        return config;
    }

}
