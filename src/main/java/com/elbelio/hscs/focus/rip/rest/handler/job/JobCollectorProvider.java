/*
 * Chooses the job collector for a request from its request mode. It is one shared instance,
 * created when the class loads, that builds a new collector on each call because every collector
 * holds the query it was made for.
 */
package com.elbelio.hscs.focus.rip.rest.handler.job;

import com.elbelio.hscs.focus.rip.dmn.enums.RequestMode;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.utils.RequestUtil;

/**
 * Singleton that provides the job collector matching the request mode of each request.
 */
public class JobCollectorProvider {
    private static JobCollectorProvider jobCollectorProvider = new JobCollectorProvider();

    private JobCollectorProvider() {}

    public static JobCollectorProvider getInstance() {
        return jobCollectorProvider;
    }

    // factory method selecting the collector by the request mode
    public IJobCollector getCollector(RestQuery query) {
        IJobCollector jobCollector;

        final RequestMode requestMode = RequestUtil.getRequestMode(query.getRequestData());
        // Only DIRECT and PROXY are handled; any other mode throws what Assert.unsupported()
        // returns.
        switch (requestMode) {
            case DIRECT:
                jobCollector = new JobCollectorForDirectMode(query);
                break;
            case PROXY:
                jobCollector = new JobCollectorForProxyMode(query);
                break;
            default:
                throw Assert.unsupported();
        }
        return jobCollector;
    }

}
