/*
 * Follows the same request-to-job flow as the per-snapshot action, but the target is a snapshot
 * group named by its object ID. Each subclass fixes a SnapShotOperation. invokeAsync puts the
 * group name and any body value for the action into a SnapShotGroup, calls job.setup with the
 * fixed operation, and returns the job in an AsyncHttpResult. isTemplateItem filters
 * action-template field names for subclasses.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.CloneTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.ModifySnapShotGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.ModifyTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.RestoreTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.ResyncTemplate;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotGroupObjectIdModel;

/**
 * Abstract class of SnapShotGroup operation.
 * 
 */
public abstract class ModifySnapShotGroupAction extends DefaultAction {
    /** Operation type */
    private SnapShotOperation operation;

    /* Logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifySnapShotGroupAction.class);

    /**
     * The constructor.
     * 
     * @param actionDef Definition of the action
     * @param rip Machine context
     * @param resourceType Resource type
     * @param operation Operation type
     */
    protected ModifySnapShotGroupAction(RestActionModelDef<?, ?, ?> actionDef, RipManagerContext rip, String resourceType, SnapShotOperation operation) {
        super(actionDef, rip, resourceType);
        this.operation = operation;
    }

    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = { "query=" + query };
        logger.beginHandlerMethod(METHOD_NAME, logParam);

        Authentication auth = query.getAuthentication();
        // The job is built from the resource type, the context, the caller's authentication and
        // the full query before the body is read.
        ModifySnapShotGroupJob job = new ModifySnapShotGroupJob(resourceType, rip, auth, query);

        // Getting parameters and ObjectId from the Query.
        ModifyTemplate template = (ModifyTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel()).getParameters();
        // This cast and the template cast above assume an ActionTemplateBodyModel with
        // ModifyTemplate parameters and a SnapShotGroupObjectIdModel object ID. A mismatched type
        // throws ClassCastException.
        SnapShotGroupObjectIdModel id = (SnapShotGroupObjectIdModel) query.getObjectIdModel();

        SnapShotGroup ssg = new SnapShotGroup();
        // The group name is the only identity set; pvolLdevId and muNumber stay unset for group
        // operations.
        ssg.setSnapshotGroupName(id.getSnapshotGroupName());

        // Put parameters to the SnapShotGroup object.
        if (SnapShotOperation.RESYNC.getOperation().equals(actionName)) {
            // Reached when actionName matches RESYNC, so the template must be a ResyncTemplate.
            // RESTORE below copies the same autoSplit value, CLONE copies copySpeed, and any other
            // action name leaves only the group name set.
            ssg.setAutoSplit(((ResyncTemplate) template).getAutoSplit());
        } else if (SnapShotOperation.RESTORE.getOperation().equals(actionName)) {
            ssg.setAutoSplit(((RestoreTemplate) template).getAutoSplit());
        } else if (SnapShotOperation.CLONE.getOperation().equals(actionName)) {
            ssg.setCopySpeed(((CloneTemplate) template).getCopySpeed());
        }
        // The operation fixed at construction, not actionName, is passed to the job as the
        // operation to run.
        job.setup(ssg, operation);
        logger.endMethod(METHOD_NAME);

        return new AsyncHttpResult(job);
    }

    /**
     * Judge if the target string is included in the string array.
     *
     * @param target Target string
     * @param list String array
     * @return Judged result
     */
    protected boolean isTemplateItem(String target, String[] list) {
        // Linear equals scan. An empty array or a null target gives false, and a null element
        // throws NullPointerException.
        for (String listItem : list) {
            if (listItem.equals(target)) {
                return true;
            }
        }
        return false;
    }
}
