/*
 * Serves the Ldev REST resource. Single and collection GET run synchronously over a channel that
 * is opened per request and closed by try-with-resources. POST, PUT and DELETE first validate the
 * request, then turn the body into a create, modify or delete template, and return an
 * AsyncHttpResult wrapping a job that carries it out. The constructor fixes which HTTP methods
 * each URI form accepts, registers the action handlers and the validator, and turns on locking for
 * the writing methods. One GetLdevLogic instance is shared by both read paths and handed to the
 * create job.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerCliTimeoutException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.enums.DataReductionProcessModeRequestEnum;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.CreateLdevJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.CreateLdevTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.DeleteLdevJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.DeleteLdevTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevSubLogicFactory;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ModifyLdevJob;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.ModifyLdevTemplate;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevDynamicValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.validator.LdevValidator;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.TieringPolicyLdev;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.LdevObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.LdevQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/** This class is for resource handler. */
public class LdevHandler extends DefaultObjectHandler {
  /**
   * One reader instance held for the handler's life; both GET paths and CreateLdevJob use it, so
   * any state it keeps is shared by those callers.
   */
  private final GetLdevLogic logic = new GetLdevLogic();
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(LdevHandler.class);

  /** Constructor.
   * @param rip RipManagerContext
   */
  public LdevHandler(final RipManagerContext rip) {
    super(RestResourceDef.Objects.Ldev, rip);
    // A single Ldev URI accepts GET, PUT and DELETE; the collection URI accepts GET and POST only.
    setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET,
        AllowMethod.PUT, AllowMethod.DELETE);
    setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET,
        AllowMethod.POST);
    // DELETE on a single Ldev may carry a body; handleDeleteMethodAsync reads
    // isDataReductionDeleteForceExecute from it.
    setAllowReadBodyMethod(new UriType(NumOfInstance.SINGLE),
        new HashSet<>(Arrays.asList(AllowMethod.DELETE)));

    // Registers the eleven action handlers for this resource, each built from the same context and
    // resource type.
    super.registerAction(new ShredInvokeAction(rip, resourceType));
    super.registerAction(new FormatInvokeAction(rip, resourceType));
    super.registerAction(new ExpandInvokeAction(rip, resourceType));
    super.registerAction(new SetAsCommandDeviceAction(rip, resourceType));
    super.registerAction(new AssignVirtualLdevIdAction(rip, resourceType));
    super.registerAction(new UnAssignVirtualLdevIdAction(rip, resourceType));
    super.registerAction(new ChangeStatusAction(rip, resourceType));
    super.registerAction(new DiscardZeroPageAction(rip, resourceType));
    super.registerAction(new LdevClprInvokeAction(rip, resourceType));
    super.registerAction(new LdevAssignMpBladeAction(rip, resourceType));
    super.registerAction(new LdevQosInvokeAction(rip, resourceType));

    // The key pairs this handler class with the resource type; validationManager must already be
    // assigned at this point.
    validationManager.registerValidator(
        new ValidatorTypeInfo(LdevHandler.class, resourceType),
        new LdevValidator());

    // Locking covers the three writing methods only; the GET paths run without it.
    super.enableLock(AllowMethod.POST, AllowMethod.DELETE, AllowMethod.PUT);

  }

  @Override
  public HttpResult<Ldev> handleSingleGetMethodSync(final RestQuery query)
      throws RipException {
    final String METHOD_NAME = "handleSingleGetMethodSync";
    final Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    // Stays null when the object id carries no number, and that null is passed on to getLdev as
    // is.
    String ldevId = null;

    LdevObjectIdModel ldevObjectIdModel =
                                    (LdevObjectIdModel) query.getObjectIdModel();
    Integer ldevNum = ldevObjectIdModel.getLdevId();
    if (ldevNum != null) {
      ldevId = ldevNum.toString();
    }
    Authentication auth = query.getAuthentication();

    // The channel is closed by try-with-resources on both return and exception.
    try (IChannel session =
        RestUtil.openGeneralChannel(this.rip, auth)) {

      Ldev data =
          logic.getLdev(query.getStorage(), session, ldevId, false, false);

      // The converter works on lists, so the single result is wrapped in a one-element list and
      // the first converted element is taken back. A null result skips conversion and is still
      // returned with status 200.
      if (data != null) {
        List<Ldev> ldevs = new ArrayList<>();
        ldevs.add(data);
        List<Ldev> newLdevModelList = ConversionUtil
            .convertHDStoOemForVolumeAttribute(
                ldevs, this.rip, query.getStorage());
        data = newLdevModelList.get(0);
      }

      return new HttpResult<>(200, data);
    } catch (RipException rip) {
      throw rip;
    } finally {
      logger.endMethod(METHOD_NAME);
    }

  }

  @Override
  public AsyncHttpResult handleDeleteMethodAsync(final RestQuery query)
      throws RipException {
    final String METHOD_NAME = "handleDeleteMethodAsync";
    final Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    // Dynamic validation runs before any body field is read, so a rejected request never builds a
    // job.
    LdevDynamicValidatorUtil.dynamicallyValidate(query);

    String ldevId = null;

    LdevObjectIdModel ldevObjectIdModel =
                                    (LdevObjectIdModel) query.getObjectIdModel();
    DeleteLdevTemplate deleteLdevTemplate = new DeleteLdevTemplate();
    Ldev ldevBody = (Ldev) query.getBodyRootModel();

    Integer ldevNum = ldevObjectIdModel.getLdevId();
    if (ldevNum != null) {
      ldevId = ldevNum.toString();
    }
    
    // The force flag is copied only when the body sets it; otherwise the template keeps its own
    // default.
    if (ldevBody.getIsDataReductionDeleteForceExecute() != null) {
      Boolean isDataReductionDeleteForceExecute = 
          ldevBody.getIsDataReductionDeleteForceExecute();
      deleteLdevTemplate.setIsDataReductionDeleteForceExecute(
          isDataReductionDeleteForceExecute);
    }
    Authentication auth = query.getAuthentication();
    DeleteLdevJob job =
        new DeleteLdevJob(resourceType, rip, auth, query);
    // The job gets a one-element id list; when the object id has no number, that element is null.
    job.setup(Arrays.asList(ldevId), deleteLdevTemplate);

    logger.endMethod(METHOD_NAME);

    // The delete itself runs later inside the job; this call only returns the handle.
    return new AsyncHttpResult(job);
  }

  @Override
  public AsyncHttpResult handlePostMethodAsync(final RestQuery query)
      throws RipException {
    final String METHOD_NAME = "handlePostMethodAsync";
    final Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    // The parallel-execution check runs first, so a storage model matched by checkIsX700Storage
    // fails with 400 before the shared dynamic validation runs.
    dynamicallyValidatePost(query);
    LdevDynamicValidatorUtil.dynamicallyValidate(query);

    // Each command option below is built as two parallel pairs, an opt/var pair and a
    // cfgOpt/cfgVar pair, each naming an option and its value. Pairs left unset stay null and
    // reach the template as null.
    String capacity = null;
    String cfgCapacity = null;
    String poolName = null;
    String gnoAndSgno = null;
    String externalGnoAndSgno = null;

    String optLdev = "-ldev_id";
    String cfgOptLdev = "-pldev";
    Integer varLdev;
    String cfgVarLdevAuto = null;

    String optGrp = null;
    String cfgOptGrp = null;
    String varGrp = null;
    String cfgVarGrp = null;

    String optCap = null;
    String cfgOptCap = null;
    String varCap = null;
    String cfgVarCap = null;

    String optRed = null;
    String cfgOptRed = null;
    String varRed = null;
    String cfgVarRed = null;

    String cfgOptRequestId = null;
    String cfgVarRequestId = null;
    String cfgOptLdevRange = null;
    String cfgVarLdevRange = null;

    boolean isUseParallelExecutionRmCommandByRequestId = false;

    Ldev newResource = (Ldev) query.getBodyRootModel();

    Integer ldevId = newResource.getLdevId();
    varLdev = ldevId;

    gnoAndSgno = newResource.getParityGroupId();
    externalGnoAndSgno = newResource.getExternalParityGroupId();
    
    // A pool id of -1 becomes the name "snap"; any other id is used as its decimal string, e.g. 7
    // gives "7".
    if (newResource.getPoolId() != null) {
      if (newResource.getPoolId().toString().equals("-1")) {
        poolName = "snap";
      } else {
        poolName = newResource.getPoolId().toString();
      }
    }

    // A capacity value is set only when exactly one form is given, byte format alone or block
    // count alone; if both or neither are set, capacity and cfgCapacity stay null.
    if (null == newResource.getBlockCapacity() &&
        null != newResource.getByteFormatCapacity()) {
      capacity = newResource.getByteFormatCapacity();
      cfgCapacity = capacity;
      // "ALL" in any case is normalised to "all" for the first option set, while the cfg set gets
      // "none"; any other byte string, e.g. "10G", goes to both unchanged.
      if (capacity.equalsIgnoreCase("all")) {
        capacity = "all";
        cfgCapacity = "none";
      }
    } else if ((null == newResource.getByteFormatCapacity() &&
        null != newResource.getBlockCapacity())) {
      capacity = newResource.getBlockCapacity().toString();
      cfgCapacity = capacity;
    }

    // The capacity option names are always set, even when the value stayed null.
    optCap = "-capacity";
    cfgOptCap = "-psize";
    varCap = capacity;
    cfgVarCap = cfgCapacity;

    // A group option is chosen only when exactly one of parity group, external parity group and
    // pool is given; with two or more, or none, optGrp, cfgOptGrp and varGrp all stay null.
    if ((gnoAndSgno != null) && (poolName == null)
        && (externalGnoAndSgno == null)) {
      optGrp = "-parity_grp_id";
      cfgOptGrp = "-prgrp";
      varGrp = gnoAndSgno;
    } else if ((externalGnoAndSgno != null) && (poolName == null)
        && (gnoAndSgno == null)) {
      optGrp = "-external_grp_id";
      cfgOptGrp = "-pegrp";
      varGrp = externalGnoAndSgno;
    } else if ((poolName != null) && (gnoAndSgno == null)
        && (externalGnoAndSgno == null)) {
      optGrp = "-pool";
      cfgOptGrp = "-ppid";
      varGrp = poolName;
    }
    
    // The cfg value mirrors the chosen group value, including null.
    cfgVarGrp = varGrp;     
    
    // Case-insensitive mode mapping: compression gives compression/comp, compression_deduplication
    // gives deduplication_compression/ddup, and any other text gives disable/off. With no mode,
    // all four reduction fields stay null.
    if (newResource.getDataReductionMode() != null) {
      optRed = "-capacity_saving";
      cfgOptRed = "-pdrd";
      if ("compression"
          .equalsIgnoreCase(newResource.getDataReductionMode())) {
        varRed = "compression";
        cfgVarRed = "comp";
      } else if ("compression_deduplication"
          .equalsIgnoreCase(newResource.getDataReductionMode())) {
        varRed = "deduplication_compression";
        cfgVarRed = "ddup";
      } else {
        varRed = "disable";
        cfgVarRed = "off";
      }
    }

    // Parallel execution sets the ldev value to "auto" and adds a request id of "auto". A range is
    // added only when both ends are given, e.g. start 10 and end 20 give "10-20".
    if (null != newResource.getIsParallelExecutionEnabled() &&
        newResource.getIsParallelExecutionEnabled()) {
      isUseParallelExecutionRmCommandByRequestId = true;
      cfgVarLdevAuto = "auto";
      cfgOptRequestId = "-prequest_id";
      cfgVarRequestId = "auto";
      if (newResource.getStartLdevId() != null &&
          newResource.getEndLdevId() != null) {
        cfgOptLdevRange = "-pldev_range";
        cfgVarLdevRange =
            newResource.getStartLdevId().toString() + "-" + 
                newResource.getEndLdevId().toString();
      }
    }

    final List<CreateLdevTemplate> param = new ArrayList<>();
    CreateLdevTemplate obj = new CreateLdevTemplate();

    obj.setOptGrp(optGrp);
    obj.setCfgOptGrp(cfgOptGrp);
    obj.setVarGrp(varGrp);
    obj.setCfgVarGrp(cfgVarGrp);

    obj.setOptLdev(optLdev);
    obj.setCfgOptLdev(cfgOptLdev);          
    // "auto" from parallel execution wins over an explicit ldevId; otherwise the id's string is
    // used, or null when none was given. The cfg value is copied from this result.
    obj.setVarLdev(cfgVarLdevAuto != null ? cfgVarLdevAuto :
        (ldevId != null ? Integer.toString(varLdev) : null));    
    obj.setCfgVarLdev(obj.getVarLdev());

    obj.setOptCap(optCap);
    obj.setCfgOptCap(cfgOptCap);
    obj.setVarCap(varCap);
    obj.setCfgVarCap(cfgVarCap);

    obj.setOptRed(optRed);
    obj.setCfgOptRed(cfgOptRed);
    obj.setVarRed(varRed);
    obj.setCfgVarRed(cfgVarRed);
    
    obj.setCfgOptRequestId(cfgOptRequestId);
    obj.setCfgVarRequestId(cfgVarRequestId);
    obj.setCfgOptLdevRange(cfgOptLdevRange);
    obj.setCfgVarLdevRange(cfgVarLdevRange);

    // One template per request; the job's setup takes a list.
    param.add(obj);

    Authentication auth = query.getAuthentication();
    // The shared reader logic and the parallel flag computed above go into the job.
    CreateLdevJob job = new CreateLdevJob(resourceType, rip, auth, query, logic,
        isUseParallelExecutionRmCommandByRequestId);
    job.setup(param);

    logger.endMethod(METHOD_NAME);

    return new AsyncHttpResult(job);
  }

  @Override
  public AsyncHttpResult handlePutMethodAsync(final RestQuery query)
      throws RipException {
    final String METHOD_NAME = "handlePutMethodAsync";
    final Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    // The PUT request is validated before the body is translated, as for POST and DELETE.
    LdevDynamicValidatorUtil.dynamicallyValidate(query);
    Authentication auth = query.getAuthentication();

    String ldevId = null;
    LdevObjectIdModel ldevObjectIdModel =
        (LdevObjectIdModel) query.getObjectIdModel();
    Integer ldevNum = ldevObjectIdModel.getLdevId();
    if (ldevNum != null) {
      ldevId = ldevNum.toString();
    }

    Ldev ldev = (Ldev) query.getBodyRootModel();

    Boolean isRelocationEnabled = ldev.getIsRelocationEnabled();

    TieringPolicyLdev tieringPolicy = ldev.getTieringPolicy();

    String tierLevel = null;
    String tier1AllocationRateMax = null;
    String tier1AllocationRateMin = null;
    String tier3AllocationRateMax = null;
    String tier3AllocationRateMin = null;

    // Tier settings are read only when a tiering policy is present, and each rate becomes its
    // string form only when set. The policy must carry a tier level, since its toString is called
    // without a check.
    if (tieringPolicy != null) {
      tierLevel = tieringPolicy.getTierLevel().toString();

      if (tieringPolicy.getTier1AllocationRateMax() != null) {
        tier1AllocationRateMax =
            tieringPolicy.getTier1AllocationRateMax().toString();
      }

      if (tieringPolicy.getTier1AllocationRateMin() != null) {
        tier1AllocationRateMin =
            tieringPolicy.getTier1AllocationRateMin().toString();
      }

      if (tieringPolicy.getTier3AllocationRateMax() != null) {
        tier3AllocationRateMax =
            tieringPolicy.getTier3AllocationRateMax().toString();
      }

      if (tieringPolicy.getTier3AllocationRateMin() != null) {
        tier3AllocationRateMin =
            tieringPolicy.getTier3AllocationRateMin().toString();
      }
    }

    String tierLevelForNewPageAllocation =
        ldev.getTierLevelForNewPageAllocation();
    Boolean isFullAllocationEnabled = ldev.getIsFullAllocationEnabled();
    
    String dataReductionMode = ldev.getDataReductionMode();
    Boolean isAluaEnabled = ldev.getIsAluaEnabled();
    boolean isUsedCommandStatus = false;
    // Case-insensitive mapping to short forms: compression to comp, compression_deduplication to
    // ddup, anything else to off; null stays null.
    if (null != dataReductionMode) {
      isUsedCommandStatus = true;
      if (dataReductionMode.equalsIgnoreCase("compression")) {
        dataReductionMode = "comp";
      } else if (dataReductionMode.equalsIgnoreCase("compression_deduplication")) {
        dataReductionMode = "ddup";
      } else {
        dataReductionMode = "off";
      }
    }
    
    // The command-status flag given to ModifyLdevJob ends up true exactly when the process mode
    // parameter maps to a value other than INVALID.
    DataReductionProcessModeRequestEnum drpModeRequestEnum = 
        DataReductionProcessModeRequestEnum.fromRestRequestParam(ldev.getDataReductionProcessMode());
    
    isUsedCommandStatus = DataReductionProcessModeRequestEnum.INVALID != drpModeRequestEnum;

    String label = ldev.getLabel();
    // The template carries every field, with null for those the body leaves out.
    ModifyLdevTemplate template = new ModifyLdevTemplate();
    template.setLdevId(ldevId);
    template.setIsRelocationEnabled(isRelocationEnabled);
    template.setTierLevel(tierLevel);
    template.setTier1AllocationRateMax(tier1AllocationRateMax);
    template.setTier1AllocationRateMin(tier1AllocationRateMin);
    template.setTier3AllocationRateMax(tier3AllocationRateMax);
    template.setTier3AllocationRateMin(tier3AllocationRateMin);
    template.setTierLevelForNewPageAllocation(tierLevelForNewPageAllocation);
    template.setIsFullAllocationEnabled(isFullAllocationEnabled);
    template.setDataReductionMode(dataReductionMode);
    template.setLabel(label);
    template.setIsAluaEnabled(isAluaEnabled);
    template.setDataReductionProcessMode(drpModeRequestEnum);

    ModifyLdevJob job = new ModifyLdevJob(resourceType, rip, auth,
        query, isUsedCommandStatus);
    job.setup(template);

    logger.endMethod(METHOD_NAME);
    return new AsyncHttpResult(job);
  }

  @Override
  public HttpResult<ResourceCollection<BodyRootModelBase>>
      handleCollectionGetMethodSync(final RestQuery query)
          throws RipException {
    final String METHOD_NAME = "handleCollectionGetMethodSync";
    final Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    try {
      // With an invalid virtual serial number, the response is an empty collection with status 200
      // rather than an error.
      if (query.getTempDmnData().isInvalidVirtualSerialNumber()) {
        logger.endMethod(METHOD_NAME);
        List<BodyRootModelBase> ldevs = new ArrayList<>();
        ResourceCollection<BodyRootModelBase> ret =
            new ResourceCollection<>(ldevs);
        return new HttpResult<>(200, ret);
      }

      LdevQueryModel ldevQueryModel =
          (LdevQueryModel) query.getRequestData().getQueryModel();

      Integer headLdevId = ldevQueryModel.getHeadLdevId();
      Integer headVirtualLdevId = ldevQueryModel.getHeadVirtualLdevId();
      String virtualSerialNumber = ldevQueryModel.getVirtualSerialNumber();
      Integer count = ldevQueryModel.getCount();
      String ldevOption = ldevQueryModel.getLdevOption();
      Integer resourceGrp = ldevQueryModel.getResourceGroupId();
      Integer poolId = ldevQueryModel.getPoolId();
      Integer journalId = ldevQueryModel.getJournalId();
      String parityGroupId = ldevQueryModel.getParityGroupId();

      boolean userHeadLdevId = false;
      boolean userHeadVirtualLdevId = false;

      // Defaults are 100 entries and start id 0. The user* flags record whether a start id was
      // actually supplied, since after defaulting the values alone can't tell.
      if (count == null) {
        count = 100;
      }

      if (headLdevId != null) {
        userHeadLdevId = true;
      } else {
        headLdevId = 0;
      }

      if (headVirtualLdevId != null) {
        userHeadVirtualLdevId = true;
      } else {
        headVirtualLdevId = 0;
      }

      // queryType names the query variant by appending fixed tokens to "Count" in a fixed order.
      // For example, ldevOption=defined, poolId=5 and headLdevId=100 give
      // "CountAndOptionAndPoolAndOffset"; adding resourceGroupId=1 gives
      // "CountAndOptionAndResourceAndPoolAndOffset".
      final StringBuffer queryType = new StringBuffer("Count");

      boolean isPoolValue = false;
      String varPool = null;

      if (poolId != null) {
        isPoolValue = true;
        varPool = Integer.toString(poolId);
      }

      // Options are lowercased with an English locale, so matching does not depend on the server
      // locale. An absent option becomes "NoInput" and an unknown one falls to default; both leave
      // every flag false and varLdevList null.
      if (ldevOption == null) {
        ldevOption = "NoInput";
      } else {
        ldevOption = ldevOption.toLowerCase(Locale.ENGLISH);
      }

      boolean condition = false;
      boolean option = false;
      boolean isVirtualLdevOnly = false;
      String varLdevList = null;

      // condition and option both only lead to "AndOption" being appended; they differ just in
      // which values set them. virtualldevonly switches to a separate lookup and sets no list
      // value.
      switch (ldevOption) {
      case "defined":
        condition = true;
        varLdevList = "defined";
        break;
      case "undefined":
        condition = true;
        varLdevList = "undefined";
        break;
      case "lumapped":
        option = true;
        varLdevList = "mapped";
        break;
      case "luunmapped":
        option = true;
        varLdevList = "unmapped";
        break;
      case "dpvolume":
        option = true;
        varLdevList = "dp_volume";
        break;

      case "thpvolume":
        option = true;
        varLdevList = "thp_volume";
        break;
      case "externalvolume":
        condition = true;
        varLdevList = "external_volume";
        break;
      case "virtualldevonly":
        isVirtualLdevOnly = true;
        break;
      case "NoInput":
        break;
      default:
        break;
      }

      if (condition || option) {
        queryType.append("AndOption");
      }

      // "AndPool" is appended once in either case; only its place relative to "AndResource"
      // changes.
      boolean resourceGrpPresent = false;
      if (resourceGrp != null) {
        resourceGrpPresent = true;
        queryType.append("AndResource");
        if (isPoolValue) {
          queryType.append("AndPool");
        }
      }

      if (isPoolValue && !resourceGrpPresent) {
        queryType.append("AndPool");
      }

      // "AndOffset" appears when either start id was supplied, although getLdevs later uses only
      // one of them.
      if (userHeadLdevId || userHeadVirtualLdevId) {
        queryType.append("AndOffset");
      }

      if (journalId != null) {
        queryType.append("AndJournal");
      }

      if (parityGroupId != null) {
        queryType.append("AndParityGroup");
      }

      Authentication auth = query.getAuthentication();
      List<BodyRootModelBase> ldevs = new ArrayList<>();

      // virtualldevonly bypasses queryType, paging and filters, and reads virtual Ldev info for
      // the virtual storage model and serial number.
      if (isVirtualLdevOnly) {
        ldevs.addAll(
            GetLdevSubLogicFactory.getInstance(query.getStorage())
            .getVirtualLdevInfo(rip, auth,
                ldevQueryModel.getVirtualStorageModel(), virtualSerialNumber));
      } else {
        ldevs.addAll(getLdevs(auth, query, virtualSerialNumber, ldevQueryModel,
            headVirtualLdevId, queryType, headLdevId, count, varLdevList,
            varPool, resourceGrp, journalId, parityGroupId));
      }

      ResourceCollection<BodyRootModelBase> ret = new ResourceCollection<>(
          ldevs);
      return new HttpResult<>(200, ret);

    } catch (RaidManagerCliTimeoutException te) {
      throw new RestException(503,
          te.getMsg());
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }

  /**
   * Picks the channel and start id by whether a virtual serial number is given. Without one, it
   * reads from the general channel starting at headLdevId; with one, it opens a channel for that
   * virtual storage and starts at headVirtualLdevId. Both results go through the same attribute
   * conversion.
   */
  private List<Ldev> getLdevs(
      final Authentication auth,
      final RestQuery query,
      final String virtualSerialNumber,
      final LdevQueryModel ldevQueryModel,
      final Integer headVirtualLdevId,
      final StringBuffer queryType,
      final Integer headLdevId,
      final Integer count,
      final String varLdevList,
      final String varPool,
      final Integer resourceGrp,
      final Integer journalId,
      final String parityGroupId
      ) throws RipException {

    if (virtualSerialNumber == null) {

      try (IChannel chnGen =
          RestUtil.openGeneralChannel(this.rip, auth)) {
        List<Ldev> ldevs = logic.getLdevs(query.getStorage(), chnGen,
            queryType, headLdevId, count, varLdevList, varPool, resourceGrp,
            journalId, parityGroupId, false, null, null,
            ldevQueryModel, this.rip, auth, true);
        ldevs = ConversionUtil.convertHDStoOemForVolumeAttribute(
            ldevs, this.rip, query.getStorage());
        return ldevs;
      } catch (RipException rip) {
        // Rethrown unchanged, after try-with-resources has closed the channel.
        throw rip;
      }

    } else {
      String virtualStorageTypeId =
          query.getTempDmnData().getVirtualStorageTypeId();
      // The serial number is parsed with Integer.parseInt, so a non-numeric value throws
      // NumberFormatException here. The parsed number is then edited by the virtual storage type
      // id before the channel opens.
      int editVdkcSerialNumber =
          StorageModelUtil.getEditedSerialNumberByRaidManagerStorageTypeId(
              virtualStorageTypeId, Integer.parseInt(virtualSerialNumber));

      try (IChannel chnVdkc =
          RestUtil.openVdkcGeneralChannel(this.rip, editVdkcSerialNumber,
              auth, virtualStorageTypeId)) {
        List<Ldev> ldevs = logic.getLdevs(query.getStorage(), chnVdkc,
            queryType, headVirtualLdevId, count, varLdevList, varPool,
            resourceGrp, journalId, parityGroupId, true,
            virtualStorageTypeId, virtualSerialNumber,
            ldevQueryModel, this.rip, auth, true);
        ldevs = ConversionUtil.convertHDStoOemForVolumeAttribute(
            ldevs, this.rip, query.getStorage());
        return ldevs;
      } catch (RipException rip) {
        throw rip;
      }
    }
  }
  
  // overridden method
  @Override
  protected void registerValidationManager() {
    // The constructor registers LdevValidator into validationManager, so this manager must be in
    // place before that call.
    validationManager = new LdevValidationManager(resourceType);
  }
  
  /**
  * Validating POST API request dynamically during the runtime. Raise exception if
  * any restriction occur.
  *
  * @param query
  *            RestQuery
  * @throws RipException
  *              REST API framework exception
  */
  private static void dynamicallyValidatePost(final RestQuery query)
      throws RipException {
    final String METHOD_NAME = "validateDynamicallyPost";
    
    Ldev ldevBodyModel = (Ldev) query.getBodyRootModel();
    Boolean isExecutionEnabled = ldevBodyModel
        .getIsParallelExecutionEnabled();
    // Only an explicit true is checked; null or false passes. The 400 message names the parameter
    // and the storage's device id, and it is logged before the throw.
    if (null != isExecutionEnabled && isExecutionEnabled &&
        StorageModelUtil.checkIsX700Storage(query.getStorage().getModel())) {
      final LogMsg msg = RipMessage.get()
          .REST_UNSUPPORTED_PARAMETER_FOR_THE_SPECIFIED_STORAGE(
          "isParallelExecutionEnabled",
          query.getStorage().getDevId());
      logger.put(METHOD_NAME, msg);
      throw new RestException(400, msg);
    }
  }


}
