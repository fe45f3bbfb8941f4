/*
 * Turns a REST action request on a snapshot, identified by pvolLdevId and muNumber, into an
 * asynchronous ModifySnapShotGroupJob. Each concrete subclass fixes one SnapShotOperation in the
 * constructor. invokeAsync copies the object ID and the body value for that action into a
 * SnapShotGroup, hands it to the job together with the fixed operation, and returns the job
 * wrapped in an AsyncHttpResult. The constructor also fills the manager set up by
 * registerValidationManager with validators keyed by storage model and by resource type.
 * isTemplateItem is a membership test that subclasses use to filter action-template fields.
 */
package com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.AssignTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.CloneTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.ModifySnapShotGroupJob;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.ModifyTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.RestoreTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.logic.ResyncTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotValidator;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotValidatorHM800H;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotValidatorHM800M;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapShotValidatorHM800S;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapshotValidatorHM700;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapshotValidatorRAID700;
import com.elbelio.hscs.focus.rip.rest.handler.snapshotgroup.validator.SnapshotValidatorRAID800;
import com.elbelio.hscs.focus.rip.rest.model.v1.SnapShotGroup;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SnapShotObjectIdModel;

/**
 * Abstract class of SnapShot operation.
 * 
 */
public abstract class ModifySnapShotAction extends DefaultAction {
    /** Operation type */
    private SnapShotOperation operation;

    /* Logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifySnapShotAction.class);
    
    /**
     * The constructor.
     * 
     * @param actionDef Definition of the action
     * @param rip Machine context
     * @param resourceType Resource type
     * @param operation Operation type
     */
	protected ModifySnapShotAction(RestActionModelDef<?, ?, ?> actionDef, RipManagerContext rip, String resourceType, SnapShotOperation operation) {
        super(actionDef, rip, resourceType);
        this.operation = operation;
        // These calls need validationManager to be non-null once super returns. Six validators are
        // keyed by a StorageModel constant (HM700, R700, R800, HM800S, HM800M, HM800H), so the
        // validator chosen can depend on the storage model.
        validationManager.registerValidator(new ValidatorTypeInfo(StorageModel.class, StorageModel.HM700), new SnapshotValidatorHM700());
        validationManager.registerValidator(new ValidatorTypeInfo(StorageModel.class, StorageModel.R700), new SnapshotValidatorRAID700());
        validationManager.registerValidator(new ValidatorTypeInfo(StorageModel.class, StorageModel.R800), new SnapshotValidatorRAID800());
        // This is the only registration not keyed by a StorageModel value; it is keyed by the
        // handler class and this instance's resourceType.
        validationManager.registerValidator(new ValidatorTypeInfo(SnapShotHandler.class, resourceType), new SnapShotValidator());
        validationManager.registerValidator(new ValidatorTypeInfo(StorageModel.class, StorageModel.HM800S), new SnapShotValidatorHM800S());
        validationManager.registerValidator(new ValidatorTypeInfo(StorageModel.class, StorageModel.HM800M), new SnapShotValidatorHM800M());
        validationManager.registerValidator(new ValidatorTypeInfo(StorageModel.class, StorageModel.HM800H), new SnapShotValidatorHM800H());
    }

    /**
     * Only assembles the job from the query and returns it. The SnapShotGroup given to setup
     * carries the target identity and at most one value specific to the operation.
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        final String METHOD_NAME = "invokeAsync";
        Object[] logParam = {"query=" + query};
        logger.beginHandlerMethod(METHOD_NAME, logParam);
        
        Authentication auth = query.getAuthentication();
        // The job is built from the resource type, the context, the caller's authentication and
        // the full query before any body parameter is read.
        ModifySnapShotGroupJob job = new ModifySnapShotGroupJob(resourceType, rip, auth, query);
        
        // Getting parameters and ObjectId from the Query.
        ModifyTemplate template = (ModifyTemplate) ((ActionTemplateBodyModel)query.getBodyRootModel()).getParameters();
        // This cast and the template cast above assume the body root is an ActionTemplateBodyModel
        // whose parameters are a ModifyTemplate, and that the object ID was parsed as a
        // SnapShotObjectIdModel; any other type throws ClassCastException.
        SnapShotObjectIdModel id = (SnapShotObjectIdModel) query.getObjectIdModel();

        // Only pvolLdevId and muNumber identify the target. Other fields stay unset unless a
        // branch below fills them.
        SnapShotGroup ssg = new SnapShotGroup();
        ssg.setPvolLdevId(id.getPvolLdevId());
        ssg.setMuNumber(id.getMuNumber());

        // Put parameters to the SnapShotGroup object.
        String actionName = query.getRequestData().getActionName();
        // The branch is picked by the action name in the request, not by the operation field, and
        // each branch casts the template to the subtype for that action. For example, a request
        // named as RESTORE sets only autoSplit, while a name matching none of the four leaves ssg
        // holding just its identity.
        if(SnapShotOperation.RESYNC.getOperation().equals(actionName)) {
            ssg.setAutoSplit(((ResyncTemplate)template).getAutoSplit());
        } else if(SnapShotOperation.RESTORE.getOperation().equals(actionName)) {
            ssg.setAutoSplit(((RestoreTemplate)template).getAutoSplit());
        } else if(SnapShotOperation.ASSIGN.getOperation().equals(actionName)) {
        	// Only ASSIGN copies an svolLdevId; the other branches never set it.
        	ssg.setSvolLdevId(((AssignTemplate)template).getSvolLdevId());
        } else if(SnapShotOperation.CLONE.getOperation().equals(actionName)) {
          ssg.setCopySpeed(((CloneTemplate)template).getCopySpeed());
        }
        
        // The operation fixed at construction, not the request's action name, is what the job
        // receives as the operation to perform.
        job.setup(ssg, operation);
        
        logger.endMethod(METHOD_NAME);

        return new AsyncHttpResult(job);
    }
    
    @Override
    protected void registerValidationManager() {
        // Supplies a SnapShotValidationManager for this resource type. The constructor's
        // registrations go into whatever manager this leaves in validationManager.
        this.validationManager = new SnapShotValidationManager(resourceType);
    }

    /**
     * Judge if the target string is included in the string array.
     * 
     * @param target Target string
     * @param list String array
     * @return Judged result
     */
    protected boolean isTemplateItem(String target, String[] list) {
        // Linear scan calling equals on each element. An empty array gives false, a null target
        // gives false, and a null element throws NullPointerException. Example: target "autoSplit"
        // with list {"copySpeed", "autoSplit"} returns true on the second element.
        for (String listItem : list) {
            if (listItem.equals(target)) {
                return true;
            }
        }
        return false;
    }
}
