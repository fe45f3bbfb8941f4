/*
 * Handles the delete-garbage-data service action on a snapshot tree by creating a
 * DeleteGarbageDataJob and returning it wrapped in an AsyncHttpResult, so the method itself does
 * no storage work.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.DeleteGarbageDataJob;

/**
 * DeleteGarbageData SnapShotTree Action
 */
public class DeleteGarbageDataSnapShotTreeAction extends DefaultAction {

    /** Logger クラス */
    private final static ICommonLogger LOGGER = CommonLoggerFactory.getLogger(DeleteGarbageDataSnapShotTreeAction.class);

    /**
     * クラスコンストラクタ
     *
     * @param rip              RipManagerContext
     * @param resourceType     Resource Type
     */
    public DeleteGarbageDataSnapShotTreeAction(RipManagerContext rip, String resourceType) {
        // Registers under the SnapShotTreeDeleteGarbageData service action; no operation type is
        // passed, unlike the snapshot modify actions.
        super(RestActionDef.ServiceActions.SnapShotTreeDeleteGarbageData,
            rip, resourceType
        );
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {

        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = {"query=" + query};
        LOGGER.beginHandlerMethod(METHOD_NAME, logParam);

        // The job receives the resource type, the fixed string "ldevs", the context, the caller's
        // authentication and the whole query; unlike the tree-deletion action, no template is read
        // here.
        DeleteGarbageDataJob job = new DeleteGarbageDataJob(resourceType, "ldevs",
            rip, query.getAuthentication(), query);

        // The end log is written once the job is built, not when it finishes.
        LOGGER.endMethod(METHOD_NAME);

        return new AsyncHttpResult(job);
    }

}
