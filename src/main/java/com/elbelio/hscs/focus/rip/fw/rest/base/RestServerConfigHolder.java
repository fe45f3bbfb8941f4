/*
 * An eagerly created singleton holds this server's own IP; getRestIp returns null until collect()
 * runs, and each collect() re-resolves the IP through IpAddressUtil and overwrites it.
 */
package com.elbelio.hscs.focus.rip.fw.rest.base;

import com.elbelio.hscs.focus.rip.fw.base.IpAddressUtil;

public class RestServerConfigHolder {

    private static final RestServerConfigHolder INSTANCE = new RestServerConfigHolder();

    public static RestServerConfigHolder getInstance() {
        return INSTANCE;
    }

    private String restIp;

    private RestServerConfigHolder() {
    }

    public void collect() {
        restIp = IpAddressUtil.resolveSelfIp();
    }

    public String getRestIp() {
        return restIp;
    }

}
