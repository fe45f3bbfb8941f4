/*
 * Base for asynchronous volume migration actions. invokeAsync asks the subclass to turn the
 * request into a LocalPair, wraps that pair with the resource type, context and query in a
 * VolumeMigrationJob, and returns the job inside an AsyncHttpResult. No migration work is done
 * within this call; the work is left to the returned job.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.VolumeMigrationJob;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;

public abstract class MigrationAction extends DefaultAction {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(MigrationAction.class);

    public MigrationAction(RestActionModelDef<?, ?, ?> def, RipManagerContext rip, String resourceType) {
        super(def, rip, resourceType);
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        String METHOD_NAME = "invokeAsync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);

        LocalPair pair = queryToLocalPair(query);
        VolumeMigrationJob job = new VolumeMigrationJob(resourceType, rip, query, pair);

        logger.endMethod(METHOD_NAME);
        return new AsyncHttpResult(job);
    }

    /**
     * Subclasses decide how the request becomes a LocalPair. The result goes straight into the
     * job, with no further checks in this class.
     */
    protected abstract LocalPair queryToLocalPair(RestQuery query);
}
