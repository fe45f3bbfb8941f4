/*
 * Serves the local copy group resource: GET and DELETE on a single instance, GET on the
 * collection, plus four registered actions. Single GET and DELETE both build a LocalPair from the
 * query with PairConstUtil.analyzeInputInfoLocalGroup and then initDataLocalPair. Single GET reads
 * the group's pairs either in one pass or in divisions, depending on the configured per-instance
 * maximum, and answers 404 when no pair comes back. Collection GET groups raw entries by copy
 * group name and keeps only names that have exactly two device groups. DELETE does no work inline;
 * it returns a DeleteLocalPairJob to run asynchronously.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliCopyGroup;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.handler.AllowMethod;
import com.elbelio.hscs.focus.rip.fw.rest.handler.HttpResult;
import com.elbelio.hscs.focus.rip.fw.rest.handler.NumOfInstance;
import com.elbelio.hscs.focus.rip.fw.rest.handler.UriType;
import com.elbelio.hscs.focus.rip.fw.rest.model.ResourceCollection;
import com.elbelio.hscs.focus.rip.rest.base.handler.AsyncHttpResult;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultObjectHandler;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.base.validator.ValidatorTypeInfo;
import com.elbelio.hscs.focus.rip.rest.def.RestActionDef;
import com.elbelio.hscs.focus.rip.rest.def.RestResourceDef;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.GetLocalCopyGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.validator.LocalCopyGroupValidationManager;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.validator.LocalCopyGroupValidator;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeviceGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.DeleteLocalPairJob;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.IPairManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairInstanceLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairManagerFactory;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.query.v1.LocalCopyGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * REST handler for local copy groups.
 */
public class LocalCopyGroupHandler extends DefaultObjectHandler {

  /**
   * The cli field mapping definition for Copy Group.
   */
  private CliFieldMapping.CliJavaMapping<CliCopyGroup> defs_copyGroup = null;

  /** Logic of Get Copy Group.*/
  private GetLocalCopyGroupLogic groupLogic;

  /** Logger Object. */
  private static ICommonLogger logger = CommonLoggerFactory.getLogger(LocalCopyGroupHandler.class);

  /**
   * Builds the CLI field mapping for CliCopyGroup once and hands that same mapping to groupLogic,
   * so the collection GET parses CLI output with it.
   */
  public LocalCopyGroupHandler(RipManagerContext rip) {
    super(RestResourceDef.Objects.LocalCopyGroup, rip);
    defs_copyGroup = CliFieldMapping.createCliJavaMapping(CliCopyGroup.class);
    groupLogic = new GetLocalCopyGroupLogic(defs_copyGroup);

    // Single-instance URIs accept GET and DELETE; collection URIs accept only GET.
    setupMethods(new UriType(NumOfInstance.SINGLE), AllowMethod.GET, AllowMethod.DELETE);
    setupMethods(new UriType(NumOfInstance.COLLECTION), AllowMethod.GET);

    // Only DELETE on a single instance is marked as reading a request body.
    setAllowReadBodyMethod(new UriType(NumOfInstance.SINGLE), new HashSet<>(
        Arrays.asList(new AllowMethod[] {AllowMethod.DELETE})));

    // The base class lock is enabled for DELETE only; neither GET path is listed here.
    enableLock(AllowMethod.DELETE);

    // Each action gets the same context and resource type as this handler, so they operate on the
    // same resource.
    registerAction(new SplitLocalCopyGroupAction(rip, resourceType));
    registerAction(new ResyncLocalCopyGroupAction(rip, resourceType));
    registerAction(new RestoreLocalCopyGroupAction(rip, resourceType));
    registerAction(new LocalCopyGroupMigrationAction(
        RestActionDef.ObjectActions.LocalCopyGroupMigration, rip, resourceType));

    // Registers LocalCopyGroupValidator under this handler class and resource type, in the manager
    // that registerValidationManager creates.
    validationManager.registerValidator(
        new ValidatorTypeInfo(LocalCopyGroupHandler.class, this.resourceType),
        new LocalCopyGroupValidator());
  }

  @Override
  protected void registerValidationManager() {
    // Replaces the default manager with one specific to local copy groups, keyed by this handler's
    // resource type.
    validationManager = new LocalCopyGroupValidationManager(resourceType);
  }

  /**
   * Handle GET method for querying a Local Copy Group.
   * @param query
   * @throws RipException
   *
   */
  @Override
  public HttpResult<LocalCopyGroup> handleSingleGetMethodSync(RestQuery query) throws RipException {
    // Used for both begin and end logging; endMethod sits in the finally block, so the end is
    // logged even when a RestException is thrown.
    final String METHOD_NAME = "handleSingleGetMethodSync";
    Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);
    try {
      Authentication pAuth = query.getAuthentication();

      // Get Copy Pair;
      LocalPair analyzedInfo = PairConstUtil.analyzeInputInfoLocalGroup(query);
      // The return value of initDataLocalPair is kept, so any object it returns replaces
      // analyzedInfo.
      analyzedInfo = PairConstUtil.initDataLocalPair(analyzedInfo);
      // Get Pair Manager
      IPairManager pairManager = PairManagerFactory.createInstance(rip, analyzedInfo);

      // A maximum of zero skips the device group lookup and reads all pairs in one pass.
      int maxPairCountPerInstance =
          rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
      List<LocalPair> pairs = null;
      PairInstanceLogic pairInstanceLogic = new PairInstanceLogic(rip);
      if (maxPairCountPerInstance == 0) {
        pairs = pairInstanceLogic.getLocalPairsAtOnce(query, pairManager, pAuth, analyzedInfo);
      } else {
        // Getting the pvol Device group name to compare the total pair count with max pair count
        List<DeviceGroup> pvolDgList = new ArrayList<DeviceGroup>();
        // The general channel exists only to list device groups and is closed as soon as that list
        // is fetched, before any pairs are read.
        try (
            IChannel session = RestUtil.openGeneralChannel(rip, pAuth);) {
          DeviceGroupManager dgManager = new DeviceGroupManager();
          DeviceGroup param = new DeviceGroup();
          param.setDeviceGroupName(analyzedInfo.getPvolDeviceGroupName());
          pvolDgList = dgManager.getDeviceGroups(session, param);

        }
        // The count compared is the number of device group entries returned for the primary device
        // group name. For example, with a maximum of 100, 80 entries take the single pass and 150
        // entries take division processing, which also receives the list.
        if (pvolDgList.size() <= maxPairCountPerInstance) {
          pairs = pairInstanceLogic.getLocalPairsAtOnce(query, pairManager, pAuth, analyzedInfo);
        } else {
          pairs = pairInstanceLogic.getLocalPairsByDivisionProcessing(query, pairManager, pAuth,
              analyzedInfo, pvolDgList);
        }

      }

      // Both a null and an empty list produce 404, with a message that names the requested object
      // ID.
      if (pairs == null || pairs.size() == 0) {
        LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED(query.getObjectId());
        throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, msg);
      }
      // Convert Replication type
      PairConstUtil.changeLocalReplicationTypeIntegerToString(pairs, query);

      // Set into a Local Copy Group
      LocalCopyGroup result = new LocalCopyGroup();
      // Only the copy group name and the two device group names from the analyzed input are
      // copied. The pairs carry their replication type as converted just above.
      result.setCopyPairs(pairs);
      result.setCopyGroupName(analyzedInfo.getCopyGroupName());
      result.setPvolDeviceGroupName(analyzedInfo.getPvolDeviceGroupName());
      result.setSvolDeviceGroupName(analyzedInfo.getSvolDeviceGroupName());

      // A fresh LocalPair carrying only the three names is enough to build the object ID. The
      // collection GET builds it the same way, so IDs match between the two responses.
      LocalPair pairForObjectId = new LocalPair();
      pairForObjectId.setCopyGroupName(result.getCopyGroupName());
      pairForObjectId.setPvolDeviceGroupName(result.getPvolDeviceGroupName());
      pairForObjectId.setSvolDeviceGroupName(result.getSvolDeviceGroupName());
      result.setLocalCloneCopygroupId(PairConstUtil.makeObjectIdForLocalCopyGroup(pairForObjectId));
      return new HttpResult<LocalCopyGroup>(HttpURLConnection.HTTP_OK, result);
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }

  @Override
  public AsyncHttpResult handleDeleteMethodAsync(RestQuery query) throws RipException {
    final String METHOD_NAME = "handleDeleteMethodAsync";
    Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);
    // get authentication information
    Authentication pAuth = query.getAuthentication();
    // No secondary authentication is used; the job receives null for it.
    Authentication sAuth = null;

    // get copy pair information
    LocalPair analyzedInfo = PairConstUtil.analyzeInputInfoLocalGroup(query);
    analyzedInfo = PairConstUtil.initDataLocalPair(analyzedInfo);
    // Both volumes get the serial number of the authenticated storage, so the delete job treats
    // primary and secondary as being on that one system.
    analyzedInfo.setPvolSeqNumber(query.getAuthentication().getStorage().getSerialNumber());
    analyzedInfo.setSvolSeqNumber(query.getAuthentication().getStorage().getSerialNumber());

    // The job is set up with the analyzed pair and returned wrapped. The actual delete happens
    // when the async framework runs it.
    DeleteLocalPairJob job = new DeleteLocalPairJob(resourceType, rip, pAuth, sAuth, query);
    job.setup(analyzedInfo);

    logger.endMethod(METHOD_NAME);
    return new AsyncHttpResult(job);
  }

  /**
   * Handle GET method for querying the Local Copy Groups.
   *
   * @param query the query
   * @throws RipException the rip exception
   *
   */
  @Override
  public HttpResult<ResourceCollection<LocalCopyGroup>>
      handleCollectionGetMethodSync(RestQuery query)
          throws RipException {
    String METHOD_NAME = "handleCollectionGetMethodSync";
    Object[] logParam = {"query=" + query};
    logger.beginHandlerMethod(METHOD_NAME, logParam);

    Authentication auth = query.getAuthentication();
    try (
        IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
      // Returns one entry per copy group and device group combination. These entries are merged
      // below into one object per copy group.
      List<LocalCopyGroup> copygroups = groupLogic.getCopyGroups(session, null, true);

      // Grouping by copy group
      List<LocalCopyGroup> resultList = new ArrayList<LocalCopyGroup>();
      // Maps each copy group name to its device group names in the order getCopyGroups returned
      // them. Because this is a HashMap, the order of the final list is unspecified.
      Map<String, List<String>> entryMap = new HashMap<String, List<String>>();
      List<String> tempList = null;
      for (LocalCopyGroup temp : copygroups) {
        tempList = entryMap.get(temp.getCopyGroupName());
        if (tempList == null) {
          tempList = new ArrayList<String>();
          entryMap.put(temp.getCopyGroupName(), tempList);
        }
        tempList.add(temp.getDeviceGroupName());
      }
      // Create result list
      Set<String> keySet = entryMap.keySet();
      LocalCopyGroup resultTemp = null;
      LocalPair pairForObjectId = null;
      for (String tempName : keySet) {
        tempList = entryMap.get(tempName);
        // Only names with exactly two device groups become results; the first is taken as the
        // primary and the second as the secondary. For example, CG1 with [DG_A, DG_B] gives
        // primary DG_A and secondary DG_B, while a name with one or three entries is dropped.
        if (tempList.size() == 2) {
          resultTemp = new LocalCopyGroup();
          resultTemp.setCopyGroupName(tempName);
          resultTemp.setPvolDeviceGroupName(tempList.get(0));
          resultTemp.setSvolDeviceGroupName(tempList.get(1));
          pairForObjectId = new LocalPair();
          pairForObjectId.setCopyGroupName(tempName);
          pairForObjectId.setPvolDeviceGroupName(tempList.get(0));
          pairForObjectId.setSvolDeviceGroupName(tempList.get(1));
          resultTemp.setLocalCloneCopygroupId(PairConstUtil
              .makeObjectIdForLocalCopyGroup(pairForObjectId));
          resultList.add(resultTemp);
        }
      }

      // Handle raid manager parameter
      LocalCopyGroupQueryModel localCopygroupQueryModel =
          (LocalCopyGroupQueryModel) query.getQueryModel();
      // The query model must be a LocalCopyGroupQueryModel. Pair details are fetched only when its
      // detail info type requests pair data, and they are fetched through the same open session,
      // whose result replaces resultList.
      if (ClassAndPairQueryUtil.hasPairQueryParameter(localCopygroupQueryModel
          .getDetailInfoType())) {

        PairInstanceLogic pairInstanceLogic = new PairInstanceLogic(rip);
        resultList = pairInstanceLogic.getLocalCopyGroupPairInfoFromRmi(session, resultList,
            auth, query);
      }

      ResourceCollection<LocalCopyGroup> ret = new ResourceCollection<LocalCopyGroup>(resultList);
      return new HttpResult<ResourceCollection<LocalCopyGroup>>(HttpURLConnection.HTTP_OK, ret);
    } finally {
      logger.endMethod(METHOD_NAME);
    }
  }
}
