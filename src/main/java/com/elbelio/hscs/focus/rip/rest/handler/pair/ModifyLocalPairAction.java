/*
 * Base for actions that change the state of an existing local copy pair, such as split or
 * resync/restore, with the concrete PairOperation supplied by the subclass. getDataObject
 * validates the request, builds a LocalPair and has PairInstanceLogic check the pairs. Depending
 * on the RAID manager's per-instance pair limit, this check runs in one pass or divided by the
 * P-VOL device groups. invokeAsync parses the request again, copies the action template's options
 * onto the pair and returns a ModifyLocalPairJob set up with the stored operation.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ActionTemplateBodyModel;
import com.elbelio.hscs.focus.rip.fw.rest.model.TemplateBodyModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidationInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.def.RestActionModelDef;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeviceGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.IPairManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.ModifyLocalPairJob;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.ModifyPairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairInstanceLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairManagerFactory;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.ResyncRestoreLocalPairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.SplitLocalPairTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.LocalCopyValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.validator.LocalCopyValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;

import java.util.ArrayList;
import java.util.List;

public abstract class ModifyLocalPairAction extends DefaultAction {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyLocalPairAction.class);
    /**
     * Fixed at construction and passed to every job this action creates, so one action instance
     * always performs the same kind of pair change.
     */
    private PairOperation operation;

    protected ModifyLocalPairAction(RestActionModelDef<?, ?, ?> def, RipManagerContext rip, String resourceType,
            PairOperation operation) {
        super(def, rip, resourceType);
        this.operation = operation;
        // The validator is keyed by LocalCopyPairHandler.class together with this resource type,
        // not by the action's own class.
        validationManager.registerValidator(new ValidatorTypeInfo(LocalCopyPairHandler.class, resourceType),
                new LocalCopyValidator());
    }

    /* (non-Javadoc)
     * @see com.elbelio.hscs.focus.rip.rest.base.handler.DefaultAction#getDataObject(com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery)
     */
    @Override
    public <T extends TemplateBodyModelBase> T getDataObject(RestQuery query) throws RipException {
        Authentication pAuth = query.getAuthentication();
        ValidationInfo info = ValidatorUtil.createValidationInfo(query);
        // Validation runs before the pair is parsed and before any channel is opened.
        validate(info);
        LocalPair analyzedInfo = PairConstUtil.analyzeInputInfoLocalPair(query);
        // Unlike the migration action, this keeps the return value of initDataLocalPair, so a
        // replacement object would also be picked up.
        analyzedInfo = PairConstUtil.initDataLocalPair(analyzedInfo);

        IPairManager pairManager = PairManagerFactory.createInstance(rip, analyzedInfo);
        PairInstanceLogic pairInstanceLogic = new PairInstanceLogic(rip);
        // The limit comes from the RAID manager environment; zero is treated as no limit.
        int maxPairCountPerInstance = rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();

        if (maxPairCountPerInstance == 0) {
            // No per-instance limit: check all pairs at once
            pairInstanceLogic.checkLocalPairsAtOnce(query, pairManager, pAuth, analyzedInfo);
        } else {
            List<DeviceGroup> pvolDgList = new ArrayList<>();

            // Get the P-VOL device group information.
            try (IChannel session = RestUtil.openGeneralChannel(rip, pAuth)) {
                DeviceGroupManager dgManager = new DeviceGroupManager();
                DeviceGroup param = new DeviceGroup();
                param.setDeviceGroupName(analyzedInfo.getPvolDeviceGroupName());
                // The lookup is filtered by the P-VOL device group name parsed from the request.
                pvolDgList = dgManager.getDeviceGroups(session, param);
            }

            // Compare the number of P-VOL device groups with the per-instance limit
            int size = pvolDgList.size();
            // Equal counts still take the single pass. For example, with a limit of 1024, 1024
            // groups are checked at once, while 1025 are divided.
            if (size <= maxPairCountPerInstance) {
                // Check pairs without dividing
                pairInstanceLogic.checkLocalPairsAtOnce(query, pairManager, pAuth, analyzedInfo);
            } else {
                // Only this branch receives the fetched device-group list.
                pairInstanceLogic.checkLocalPairsByDivisionProcessing(query, pairManager, pAuth, analyzedInfo, pvolDgList);
            }
        }

        // analyzedInfo is not returned; the body object comes from DefaultAction's implementation,
        // and the checks above only affect whether the method completes.
        return super.getDataObject(query);
    }

    /**
     * 从 request object 中取出所需要的信息，并放入到LocalPair中
     */
    @Override
    public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
        String METHOD_NAME = "invokeAsync";
        logger.beginHandlerMethod(METHOD_NAME, "query=" + query);

        Authentication pAuth = query.getAuthentication();
        // No secondary authentication is set, so the job always receives null for it.
        Authentication sAuth = null;
        ModifyPairTemplate template = (ModifyPairTemplate) ((ActionTemplateBodyModel) query.getBodyRootModel())
                .getParameters();
        // The pair is parsed again instead of reusing the one from getDataObject, so the template
        // options below are applied to a fresh object.
        LocalPair pair = PairConstUtil.analyzeInputInfoLocalPair(query);
        String actionName = query.getRequestData().getActionName();
        // Only the action name "split" selects the split template. Every other name is cast to
        // ResyncRestoreLocalPairTemplate, so a body of a different template type would throw
        // ClassCastException.
        if ("split".equals(actionName)) {
            pair.setQuickMode(((SplitLocalPairTemplate) template).getQuickMode());
            pair.setCopyPace(((SplitLocalPairTemplate) template).getCopyPace());
            pair.setForceSuspend(((SplitLocalPairTemplate) template).getForceSuspend());
            pair.setForceSplit(((SplitLocalPairTemplate) template).getForceSplit());
        } else {
            pair.setQuickMode(((ResyncRestoreLocalPairTemplate) template).getQuickMode());
            pair.setCopyPace(((ResyncRestoreLocalPairTemplate) template).getCopyPace());
        }
        // Initialization runs after the template options are applied, so it sees quick mode and
        // copy pace.
        pair = PairConstUtil.initDataLocalPair(pair);

        ModifyLocalPairJob job = new ModifyLocalPairJob(resourceType, rip, pAuth, sAuth, query);
        // setup must follow construction; it hands the job its pair and the operation stored when
        // this action was created.
        job.setup(pair, operation);

        logger.endMethod(METHOD_NAME);

        return new AsyncHttpResult(job);
    }

    @Override
    protected void registerValidationManager() {
        // Installs LocalCopyValidationManager, keyed by this resource type, in place of the
        // default validation manager.
        validationManager = new LocalCopyValidationManager(resourceType);
    }
}
