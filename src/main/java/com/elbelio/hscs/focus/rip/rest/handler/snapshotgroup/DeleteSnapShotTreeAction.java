/*
 * Handles the snapshot-tree delete service action by building a DeleteSnapShotTreeJob from the
 * request, configuring it with the request template, and returning it wrapped in an
 * AsyncHttpResult so the deletion runs outside this call.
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
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.DeleteSnapShotTreeJob;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.SnapShotTreeTemplate;

/**
 * DeleteSnapShotTree Action
 */
public class DeleteSnapShotTreeAction extends DefaultAction {

    /** ロガー */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteSnapShotTreeAction.class);

    /**
     * クラスコンストラクタ
     *
     * @param rip              RipManagerContext
     * @param resourceType     Resource Type
     */
    public DeleteSnapShotTreeAction(RipManagerContext rip, String resourceType) {
        // Registers under the SnapShotTreeDelete service action, with no operation type.
        super(RestActionDef.ServiceActions.SnapShotTreeDelete, rip, resourceType);
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        // The request template is cast to SnapShotTreeTemplate; a template of any other type
        // raises ClassCastException before a job is created.
        SnapShotTreeTemplate template = (SnapShotTreeTemplate) query.getTemplate();

        DeleteSnapShotTreeJob job =
            new DeleteSnapShotTreeJob(resourceType, "ldevs", rip,
                query.getAuthentication(), query);
        // The template is applied through setup rather than the constructor, and this happens
        // before the job is handed to AsyncHttpResult.
        job.setup(template);

        // Logging ends once the job is prepared; the deletion itself happens outside this method.
        logger.endMethod(METHOD_NAME);

        return new AsyncHttpResult(job);
    }
}
