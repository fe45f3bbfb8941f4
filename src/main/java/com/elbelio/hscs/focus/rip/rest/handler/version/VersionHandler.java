/*
 * Answers the read-only version resource: a GET builds a Version model from the product name and
 * API version held in the manager context's version environment, logs that pair as a trace message
 * and returns the model with status 200.
 */
package com.elbelio.hscs.focus.rip.rest.handler.version;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.configuration.DefaultConfigurationHandler;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.version.logic.Version;

/**
 * Rest Handler of version.
 *
 */
public class VersionHandler extends DefaultConfigurationHandler {


    /** Common logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VersionHandler.class);

    /**
     * Constructor.
     *
     * @param rip RipManagerContext
     */
    public VersionHandler(RipManagerContext rip) {
        super(RestResourceDef.Configs.Version, rip);
        // Only GET is registered as an allowed method for this resource.
        setupMethods(AllowMethod.GET);
    }

    /** {@inheritDoc} */
    @Override
    public HttpResult<Version> handleSingleGetMethodSync(RestQuery query) {
        final String METHOD_NAME = "handleSingleGetMethodSync";

        // Nothing from the query is read, so the response depends only on the version environment
        // in rip and every caller gets the same two values.
        Version restVersion = new Version(); 
        restVersion.setProductName(rip.getEnv().getVersionEnv().getProductName());
        restVersion.setApiVersion(rip.getEnv().getVersionEnv().getApiVersion());
        LogMsg msg = RipMessage.get().TRACE_VERSION_INFORMATION(rip.getEnv().getVersionEnv().getProductName(), rip.getEnv().getVersionEnv().getApiVersion());
        logger.put(METHOD_NAME, msg);
        return new HttpResult<>(200, restVersion);
       
    }

}
