/*
 * Provides the shared behaviour for local copy group modify actions; a subclass supplies the
 * PairOperation that the job performs. getDataObject validates the query and checks the group's
 * pairs before deferring to the base class. The check reads in one pass or in divisions, using the
 * same per-instance maximum rule as the local copy group GET. invokeAsync copies the action's
 * options from the body onto a LocalPair, chosen by action name, and returns a ModifyLocalPairJob
 * for asynchronous execution.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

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
import com.elbelio.hscs.focus.rip.rest.handler.pair.LocalCopyPairHandler;
import com.elbelio.hscs.focus.rip.rest.handler.pair.PairOperation;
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

/**
 * The Abstract Common Local Copy Group Modify Action.
 *
 */
public abstract class ModifyLocalCopyGroupAction extends DefaultAction {

  private static ICommonLogger logger =
      CommonLoggerFactory.getLogger(ModifyLocalCopyGroupAction.class);

  /**
   * Fixed at construction and passed to every job this action creates.
   */
  private PairOperation operation;

  protected ModifyLocalCopyGroupAction(RestActionModelDef<?, ?, ?> def, RipManagerContext rip,
      String resourceType, PairOperation operation) {
    super(def, rip, resourceType);
    this.operation = operation;
    // The validator is keyed by LocalCopyPairHandler rather than a copy group handler, so this
    // action is validated with the local copy pair validator.
    validationManager.registerValidator(
        new ValidatorTypeInfo(LocalCopyPairHandler.class, resourceType),
        new LocalCopyValidator());
  }

  @Override
  public <T extends TemplateBodyModelBase> T getDataObject(RestQuery query) throws RipException {
    Authentication pAuth = query.getAuthentication();

    ValidationInfo info = ValidatorUtil.createValidationInfo(query);
    // Validation runs before any pair manager is created or any channel is opened.
    this.validate(info);

    // Get Copy Pair;
    LocalPair analyzedInfo = PairConstUtil.analyzeInputInfoLocalGroup(query);
    analyzedInfo = PairConstUtil.initDataLocalPair(analyzedInfo);
    // Get Pair Manager
    IPairManager pairManager = PairManagerFactory.createInstance(rip, analyzedInfo);
    PairInstanceLogic pairInstanceLogic = new PairInstanceLogic(rip);
    int maxPairCountPerInstance =
        rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
    // As in the single GET, zero means no limit, so all pairs are checked in one pass without
    // listing device groups.
    if (maxPairCountPerInstance == 0) {
      pairInstanceLogic.checkLocalPairsAtOnce(query, pairManager, pAuth, analyzedInfo);
    } else {
      // Getting the pvol Device group name to compare the total pair count with max pair count
      List<DeviceGroup> pvolDgList = new ArrayList<DeviceGroup>();
      // The channel is used only to list the primary device group and is closed before the pair
      // check starts.
      try (
          IChannel session = RestUtil.openGeneralChannel(rip, pAuth);) {
        DeviceGroupManager dgManager = new DeviceGroupManager();
        DeviceGroup param = new DeviceGroup();
        param.setDeviceGroupName(analyzedInfo.getPvolDeviceGroupName());
        pvolDgList = dgManager.getDeviceGroups(session, param);

      }
      // With a maximum of 100, 80 device group entries are checked in one pass and 150 entries are
      // checked in divisions, using the fetched list.
      if (pvolDgList.size() <= maxPairCountPerInstance) {
        pairInstanceLogic.checkLocalPairsAtOnce(query, pairManager, pAuth, analyzedInfo);
      } else {
        pairInstanceLogic.checkLocalPairsByDivisionProcessing(query, pairManager, pAuth,
            analyzedInfo, pvolDgList);
      }
    }
    // The base class builds the data object only after the pair checks have returned without
    // throwing.
    return super.getDataObject(query);
  }

  @Override
  public AsyncHttpResult invokeAsync(RestQuery query) throws RipException {
    final String METHOD_NAME = "invokeAsync";
    Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    // get authentication information
    Authentication pAuth = query.getAuthentication();
    Authentication sAuth = null;

    ActionTemplateBodyModel body = (ActionTemplateBodyModel) query.getBodyRootModel();
    // The body parameters must be a ModifyPairTemplate; the subclass type is then chosen by action
    // name below.
    ModifyPairTemplate template = (ModifyPairTemplate) body.getParameters();
    // get copy group information
    LocalPair pair = PairConstUtil.analyzeInputInfoLocalGroup(query);

    String actionName = query.getRequestData().getActionName();
    // For "split", four options come from SplitLocalPairTemplate. Any other action name casts to
    // ResyncRestoreLocalPairTemplate and copies only quickMode and copyPace, so a template of the
    // other class would throw ClassCastException.
    if ("split".equals(actionName)) {
      pair.setQuickMode(((SplitLocalPairTemplate) template).getQuickMode());
      pair.setCopyPace(((SplitLocalPairTemplate) template).getCopyPace());
      pair.setForceSuspend(((SplitLocalPairTemplate) template).getForceSuspend());
      pair.setForceSplit(((SplitLocalPairTemplate) template).getForceSplit());
    } else {
      pair.setQuickMode(((ResyncRestoreLocalPairTemplate) template).getQuickMode());
      pair.setCopyPace(((ResyncRestoreLocalPairTemplate) template).getCopyPace());
    }
    // initDataLocalPair runs after the options are set, so it sees the options from the request.
    pair = PairConstUtil.initDataLocalPair(pair);
    ModifyLocalPairJob job = new ModifyLocalPairJob(resourceType, rip, pAuth, sAuth, query);
    job.setup(pair, operation);

    logger.endMethod(METHOD_NAME);
    return new AsyncHttpResult(job);
  }

  @Override
  protected void registerValidationManager() {
    // Uses the local copy pair validation manager, matching the LocalCopyValidator registered in
    // the constructor.
    validationManager = new LocalCopyValidationManager(resourceType);
  }
}
