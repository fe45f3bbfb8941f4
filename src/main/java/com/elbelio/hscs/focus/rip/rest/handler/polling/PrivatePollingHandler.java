/*
 * Serves GET on the /private-polling collection by always answering 200 with an empty list of
 * RestPolling items. It opens no storage channel. The constructor binds the handler to the
 * PrivatePolling resource definition and registers collection-level GET.
 * handleCollectionGetMethodSync logs entry and exit around building that empty result.
 */
package com.elbelio.hscs.focus.rip.rest.handler.polling;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestPolling;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;

import java.util.ArrayList;

/**
 * <p>
 * The REST resource and GET handler for /private-polling.
 * </p>
 */

public class PrivatePollingHandler extends DefaultObjectHandler {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(PrivatePollingHandler.class);

    public PrivatePollingHandler(RipManagerContext rip) {
        super(RestResourceDef.Objects.PrivatePolling, rip);
        // Only the collection URI form is set up, and only for GET.
        setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);
    }

    @Override
    public HttpResult<ResourceCollection<RestPolling>> handleCollectionGetMethodSync(RestQuery query)
            throws RipException {

        final String METHOD_NAME = "handleCollectionGetMethodSync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // A new empty list is built on each call, so no two responses share a collection, and
        // nothing is ever added to it.
        ResourceCollection<RestPolling> ret = new ResourceCollection<>(new ArrayList<>());

        logger.endMethod(METHOD_NAME);
        // The status is fixed at 200 whatever the query holds.
        return new HttpResult<>(200, ret);
    }

}
