/*
 * Serves REST reads of remote copy groups and pairs using only the local RAID Manager, so the
 * remote device group and storage fields are always reported as "NotSpecified". Copy groups are
 * listed over a general channel, with every name that occurs more than once dropped, and device
 * groups are read over the same channel. The pairs themselves come from a pair display command run
 * on separate single-winged pair channels and parsed into CliRemotePair, which convertToPair maps
 * onto RemotePair. getGroup and getPair close the general channel before opening a pair channel.
 * Missing objects become 404, unmatched pair volumes 503, and RAID Manager failures are mapped
 * through their SSB code.
 */
package com.elbelio.hscs.focus.rip.rest.handler.singlewingedpair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRemotePair;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.FwUtil;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.ObjectIdModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.CopyGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.GetLocalCopyGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeviceGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.CopyResultParser;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyPairObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ListPagingIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SingleWingedPairLogic {
  private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(SingleWingedPairLogic.class);

  /**
   * Instance type passed to every pair display command built here, in both the single-pair and the
   * group-wide query.
   */
  private static final String INSTANCE_TYPE = "H";

  /**
   * Lists every copy group visible locally, one RemoteCopyGroup each, with no pair details; the
   * channel closes before returning, and the end-of-method log runs in the finally block even on
   * failure.
   */
  public List<RemoteCopyGroup> getGroupList(RipManagerContext rip, Authentication auth) throws RipException {
    final String METHOD_NAME = "executeJob";
    LOGGER.beginMethod(METHOD_NAME);
    try (IChannel channel = RestUtil.openGeneralChannel(rip, auth)) {
      List<LocalCopyGroup> copyGroups = new GetLocalCopyGroupLogic().getCopyGroups(channel, null);
      // Drops copy groups whose name is duplicated, so the listed names agree with what
      // getCorrespondingCopyGroup can later resolve.
      copyGroups = toSuppressCopyGroupForLocalCopies(copyGroups);

      List<RemoteCopyGroup> results = new ArrayList<>();
      for (LocalCopyGroup copyGroup: copyGroups) {
        results.add(convertToRemoteCopyGroup(copyGroup));
      }
      return results;
    } finally {
      LOGGER.endMethod(METHOD_NAME);
    }
  }

  /**
   * Resolves the copy group and its device groups over one general channel, then reads the pairs
   * on pair channels opened after that channel is closed. Each parsed pair is joined to its device
   * group through the pair volume name.
   */
  public RemoteCopyGroup getGroup(RipManagerContext rip, RestQuery query,
      RemoteCopyGroupObjectIdModel objectId) throws RipException {
    final String METHOD_NAME = "getGroup";
    LOGGER.beginMethod(METHOD_NAME);

    LocalCopyGroup copyGroup;
    List<DeviceGroup> deviceGroups;
    try (IChannel channel = RestUtil.openGeneralChannel(rip, query.getAuthentication())) {
      // CopyGroup FROM Local Raid Manager
      copyGroup = getCorrespondingCopyGroup(channel, objectId.getCopyGroupName(), objectId.getLocalDeviceGroupName());
      throw404MessageIfObjectIsNull(copyGroup, objectId);
      // Device Groups FROM Local Raid Manager
      deviceGroups = new DeviceGroupManager().getDeviceGroups(channel, objectId.getLocalDeviceGroupName());
      // A null and an empty device group list both end in the same 404 here.
      throw404MessageIfListIsEmpty(deviceGroups, objectId);
    }

    // RemotePair FROM Local Raid Manager
    List<CliRemotePair> pairs = getCorrespondingPairs(rip, query.getAuthentication(),
        copyGroup, objectId.getLocalDeviceGroupName(), deviceGroups, objectId);

    // Keyed by copy pair name; if two device groups share a name, the later one replaces the
    // earlier in the map.
    Map<String, DeviceGroup> deviceGroupMap = new HashMap<>();
    for (DeviceGroup group: deviceGroups) {
      deviceGroupMap.put(group.getCopyPairName(), group);
    }

    // NOTE Local Raid Manager
    //      + Not registered remote info <remote object id element>
    RemoteCopyGroup result = new RemoteCopyGroup();
    result.setRemoteMirrorCopyGroupId(FwUtil.createObjectId(objectId));
    result.setCopyGroupName(copyGroup.getCopyGroupName());
    result.setLocalDeviceGroupName(copyGroup.getDeviceGroupName());
    result.setCopyPairs(new ArrayList<RemotePair>());
    // The remote side is never resolved here, so both remote fields carry the fixed "NotSpecified"
    // value, matching the ids built in convertToPair.
    result.setRemoteDeviceGroupName("NotSpecified");
    result.setRemoteStorageDeviceId("NotSpecified");
    for (CliRemotePair pair: pairs) {
      DeviceGroup deviceGroup = deviceGroupMap.get(pair.getPairVol());
      if (deviceGroup == null) {
        // A pair volume name reported by the pair display command but absent from the device group
        // listing means the two commands disagree, which is reported as 503 rather than skipped.
        throw new RestException(503, RipMessage.get().REST_RESULT_NOT_MATCH_IN_2_COMMAND());
      }
      result.getCopyPairs().add(convertToPair(query, copyGroup, deviceGroup, pair));
    }
    LOGGER.endMethod(METHOD_NAME);
    return result;
  }

  /**
   * Looks up one pair in three steps: the copy group, then its device group entry for the copy
   * pair name (each on the general channel, 404 if missing), then a pair channel limited to that
   * single device group.
   */
  public RemotePair getPair(RipManagerContext rip, RestQuery query, RemoteCopyPairObjectIdModel objectId)
      throws RipException {
    final String METHOD_NAME = "getPair";
    LOGGER.beginMethod(METHOD_NAME);

    LocalCopyGroup copyGroup;
    DeviceGroup deviceGroup;
    try (IChannel channel = RestUtil.openGeneralChannel(rip, query.getAuthentication())) {
      copyGroup = getCorrespondingCopyGroup(channel, objectId.getCopyGroupName(), objectId.getLocalDeviceGroupName());
      throw404MessageIfObjectIsNull(copyGroup, objectId);

      deviceGroup = getCorrespondingDeviceGroup(channel, objectId.getLocalDeviceGroupName(), objectId.getCopyPairName());
      throw404MessageIfObjectIsNull(deviceGroup, objectId);
    }

    CliRemotePair pair;
    try (RemotePairChannel pairChannel = RestUtil
        .openSingleWingedPairChannel(rip, query.getAuthentication(), copyGroup, Arrays.asList(deviceGroup),
            FwUtil.createObjectId(objectId))) {

      pair = getCorrespondingPair(pairChannel, objectId.getCopyGroupName(), objectId.getCopyPairName());
      throw404MessageIfObjectIsNull(pair, objectId);

    } catch (RaidManagerException e) {
      // Becomes a RestException when the SSB code maps to a known message, otherwise the original
      // exception is rethrown.
      throw toAppropriateRemotePairOperationEror(e, FwUtil.createObjectId(objectId));
    }

    LOGGER.endMethod(METHOD_NAME);
    return convertToPair(query, copyGroup, deviceGroup, pair);
  }

  /**
   * Returns the first entry whose device group name and copy pair name both match, or null. Both
   * names have equals called on them, so a null name throws NullPointerException once the listing
   * has any entry.
   */
  public DeviceGroup getCorrespondingDeviceGroup(IChannel channel, String deviceGroupName, String copyPairName)
      throws RipException {
    List<DeviceGroup> deviceGroups = new DeviceGroupManager().getDeviceGroups(channel, deviceGroupName);
    for (DeviceGroup deviceGroup : deviceGroups) {
      if (deviceGroupName.equals(deviceGroup.getDeviceGroupName()) && copyPairName
          .equals(deviceGroup.getCopyPairName())) {
        return deviceGroup;
      }
    }
    return null;
  }

  /**
   * Returns the first copy group matching both names, or null. It reads through CopyGroupManager,
   * not GetLocalCopyGroupLogic as getGroupList does, but applies the same duplicate filter, so a
   * duplicated name is never found and callers answer 404.
   */
  public LocalCopyGroup getCorrespondingCopyGroup(IChannel channel, String copyGroupName, String deviceGroupName)
      throws RipException {
    List<LocalCopyGroup> copyGroups = new CopyGroupManager().getCopyGroups(channel, null);
    copyGroups = toSuppressCopyGroupForLocalCopies(copyGroups);
    for (LocalCopyGroup copyGroup: copyGroups) {
      if (copyGroupName.equals(copyGroup.getCopyGroupName()) && deviceGroupName
          .equals(copyGroup.getDeviceGroupName())) {
        return copyGroup;
      }
    }
    return null;
  }

  /**
   * Runs the pair display for one named pair and returns the first parsed row, or null when the
   * command yields none.
   */
  private CliRemotePair getCorrespondingPair(RemotePairChannel channel, String copyGroupName, String copyPairName)
      throws RaidManagerException {
    CopyResultParser<CliRemotePair> parser = new CopyResultParser<>(CliRemotePair.class);
    channel.getSelfChannel().createPairDisplay(INSTANCE_TYPE).group(copyGroupName)
        .pair(copyPairName).cli().l().fe().fc().execute(parser);

    if (parser.getResources().isEmpty()) {
      return null;
    } else {
      return parser.getResources().get(0);
    }
  }

  /**
   * Picks between one query and paged queries using the configured per-instance pair limit.
   * Example: with a limit of 100, 80 device groups go through one channel, while 250 go through
   * the divided path.
   */
  private List<CliRemotePair> getCorrespondingPairs(RipManagerContext rip, Authentication auth,
      LocalCopyGroup copyGroup, String deviceGroupName, List<DeviceGroup> deviceGroups, ObjectIdModelBase objectId)
      throws RipException {
    int maxPairCountPerInstance = rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
    // Zero means the limit is disabled, so the list size is not checked.
    if (maxPairCountPerInstance == 0) {
      // no restriction
      return getCorrespondingPairsAtOnce(rip, auth, copyGroup, deviceGroupName, objectId);
    } else {
      if (deviceGroups.size() <= maxPairCountPerInstance) {
        return getCorrespondingPairsAtOnce(rip, auth, copyGroup, deviceGroupName, objectId);
      } else {
        // divide instance
        return getCorrespondingPairsByDividedInstance(rip, auth, maxPairCountPerInstance, copyGroup, deviceGroupName,
            deviceGroups, objectId);
      }
    }
  }

  /**
   * Opens the pair channel by copy group and device group names rather than by the device group
   * list used in the divided path.
   */
  private List<CliRemotePair> getCorrespondingPairsAtOnce(RipManagerContext rip, Authentication auth,
      LocalCopyGroup copyGroup, String deviceGroupName, ObjectIdModelBase objectId) throws RipException {
    try (RemotePairChannel channel = RestUtil
        .openSingleWingedPairChannel(rip, auth, copyGroup.getCopyGroupName(), deviceGroupName,
            FwUtil.createObjectId(objectId))) {
      return getCorrespondingPairsInner(channel, copyGroup.getCopyGroupName());
    } catch (RaidManagerException e) {
      throw toAppropriateRemotePairOperationEror(e, FwUtil.createObjectId(objectId));
    }
  }

  /**
   * Opens a fresh pair channel for each page the iterator yields and appends that page's pairs in
   * order. A failure on any page ends the whole call, and pairs already gathered are discarded.
   */
  private List<CliRemotePair> getCorrespondingPairsByDividedInstance(RipManagerContext rip, Authentication auth,
      int maxPairCountPerInstance, LocalCopyGroup copyGroup, String deviceGroupName, List<DeviceGroup> deviceGroups,
      ObjectIdModelBase objectId) throws RipException {
    // Built from the full device group list and the per-instance limit; each call to next returns
    // the sublist handed to one channel.
    ListPagingIterator<DeviceGroup> it = new ListPagingIterator<>(deviceGroups, maxPairCountPerInstance);
    List<CliRemotePair> result = new ArrayList<>();
    while (it.hasNext()) {
      List<DeviceGroup> targetDeviceGroup = it.next();
      try (RemotePairChannel channel = RestUtil
          .openSingleWingedPairChannel(rip, auth, copyGroup, targetDeviceGroup, FwUtil.createObjectId(objectId))) {
        result.addAll(getCorrespondingPairsInner(channel, copyGroup.getCopyGroupName()));
      } catch (RaidManagerException e) {
        throw toAppropriateRemotePairOperationEror(e, FwUtil.createObjectId(objectId));
      }
    }
    return result;
  }


  /**
   * Group-wide pair display with no pair filter; returns the parsed rows in the order the parser
   * holds them.
   */
  private List<CliRemotePair> getCorrespondingPairsInner(RemotePairChannel channel, String copyGroupName)
      throws RaidManagerException {
    CopyResultParser<CliRemotePair> parser = new CopyResultParser<>(CliRemotePair.class);
    channel.getSelfChannel().createPairDisplay(INSTANCE_TYPE).group(copyGroupName).cli().fe().fc().l()
        .execute(parser);
    return parser.getResources();
  }

  /**
   * Maps one parsed CLI row onto the REST model, filling either the P-VOL or the S-VOL fields. Any
   * value other than the exact string "P-VOL", including null, lands on the S-VOL side.
   */
  private RemotePair convertToPair(RestQuery query, LocalCopyGroup copyGroup, DeviceGroup deviceGroup,
      CliRemotePair pair) throws RestException {
    RemotePair result = new RemotePair();
    result.setCopyGroupName(copyGroup.getCopyGroupName());
    result.setCopyPairName(deviceGroup.getCopyPairName());
    result.setConsistencyGroupId(PairConstUtil.editIntegerItem(pair.getCtg()));

    // The fence level is left unset when the CLI value counts as blank.
    if (PairConstUtil.isCliStringNotBlank(pair.getFence())) {
      result.setFenceLevel(pair.getFence());
    }

    if ("P-VOL".equals(pair.getPrimaryOrSecondary())) {
      result.setPvolLdevId(deviceGroup.getLdevId());
      result.setPvolStatus(pair.getStatus());
      result.setPvolStorageDeviceId(query.getStorage().getDevId());
      // A "-" in the CLI output means no value, so the field is left unset instead of copying the
      // dash.
      if (!"-".equals(pair.getDm())) {
        result.setPvolDifferenceDataManagement(pair.getDm());
      }
      if (!"-".equals(pair.getP())) {
        result.setPvolProcessingStatus(pair.getP());
      }
    } else {
      result.setSvolLdevId(deviceGroup.getLdevId());
      result.setSvolStatus(pair.getStatus());
      result.setSvolStorageDeviceId(query.getStorage().getDevId());
      if (!"-".equals(pair.getDm())) {
        result.setSvolDifferenceDataManagement(pair.getDm());
      }
      if (!"-".equals(pair.getP())) {
        result.setSvolProcessingStatus(pair.getP());
      }
    }

    // Replication type and its type-specific fields are only filled when the status is not SMPL,
    // compared case-insensitively.
    if (!RemotePair.STATUS.SMPL.name().equalsIgnoreCase(pair.getStatus())) {
      Integer typeId = PairConstUtil.toRemoteReplicationTypeInteger(pair);
      result.setReplicationTypeInteger(typeId);
      PairConstUtil
          .changeRemoteReplicationTypeIntegerToString(Arrays.asList(result), query);
      // The integer form only feeds the conversion to the string form and is cleared here, so only
      // the string form stays on the result.
      result.setReplicationTypeInteger(null);

      // Each of these two calls acts only for its own type id and does nothing otherwise, so at
      // most one of them changes the result.
      setSpecificValueForUr(typeId, result, pair);
      setSpecificValueForGad(typeId, result, pair);
    }

    // Builds the pair id from local names plus the fixed "NotSpecified" remote parts, the same
    // values getPair receives back through its object id.
    RemoteCopyPairObjectIdModel objectId = new RemoteCopyPairObjectIdModel();
    objectId.setCopyGroupName(copyGroup.getCopyGroupName());
    objectId.setLocalDeviceGroupName(deviceGroup.getDeviceGroupName());
    objectId.setCopyPairName(deviceGroup.getCopyPairName());
    objectId.setRemoteDeviceGroupName("NotSpecified");
    objectId.setRemoteStorageDeviceId("NotSpecified");
    result.setRemoteMirrorCopyPairId(FwUtil.createObjectId(objectId));

    return result;
  }

  /**
   * Only type id 2 sets a journal id, on the P-VOL or S-VOL side following the same "P-VOL" test
   * as convertToPair.
   */
  private void setSpecificValueForUr(Integer typeId, RemotePair pair, CliRemotePair cliPair) {
    if (typeId != null && typeId.equals(2)) {
      if ("P-VOL".equals(cliPair.getPrimaryOrSecondary())) {
        pair.setPvolJournalId(PairConstUtil.editIntegerItem(cliPair.getJid()));
      } else {
        pair.setSvolJournalId(PairConstUtil.editIntegerItem(cliPair.getJid()));
      }
    } else {
      // not UR
    }
  }

  /**
   * Only type id 3 sets a quorum disk id and the I/O mode for the local volume side.
   */
  private void setSpecificValueForGad(Integer typeId, RemotePair pair, CliRemotePair cliPair) {
    if (typeId != null && typeId.equals(3)) {
      // The quorum disk id is read from the same Jid column that the other type uses for journal
      // ids.
      pair.setQuorumDiskId(PairConstUtil.editIntegerItem(cliPair.getJid()));
      if ("P-VOL".equals(cliPair.getPrimaryOrSecondary())) {
        pair.setPvolIOMode(cliPair.getReadOrWrite());
      } else {
        pair.setSvolIOMode(cliPair.getReadOrWrite());
      }
    } else {
      // not GAD
    }
  }

  /**
   * Package-private helper whose 404 message carries the requested object id string.
   */
  void throw404MessageIfObjectIsNull(Object object, ObjectIdModelBase objectId) throws RestException {
    if (object == null) {
      throw new RestException(404, RipMessage.get().REST_OBJECT_NOT_EXIST(FwUtil.createObjectId(objectId)));
    }
  }

  void throw404MessageIfListIsEmpty(List<? extends Object> list, ObjectIdModelBase objectId) throws RestException {
    // Delegating the null check first means a null list fails with the same 404 before isEmpty
    // could throw.
    throw404MessageIfObjectIsNull(list, objectId);
    if (list.isEmpty()) {
      throw new RestException(404, RipMessage.get().REST_OBJECT_NOT_EXIST(FwUtil.createObjectId(objectId)));
    }
  }

  /**
   * Builds the list entry for one copy group; unlike getGroup, the result carries the MU number
   * and no copy pairs.
   */
  private RemoteCopyGroup convertToRemoteCopyGroup(LocalCopyGroup copyGroup) throws RestException {
    RemoteCopyGroup group = new RemoteCopyGroup();
    group.setCopyGroupName(copyGroup.getCopyGroupName());
    group.setLocalDeviceGroupName(copyGroup.getDeviceGroupName());
    group.setMuNumber(copyGroup.getMuNumber());
    group.setRemoteDeviceGroupName("NotSpecified");
    group.setRemoteStorageDeviceId("NotSpecified");

    RemoteCopyGroupObjectIdModel objectId = new RemoteCopyGroupObjectIdModel();
    objectId.setCopyGroupName(copyGroup.getCopyGroupName());
    objectId.setLocalDeviceGroupName(copyGroup.getDeviceGroupName());
    objectId.setRemoteDeviceGroupName("NotSpecified");
    objectId.setRemoteStorageDeviceId("NotSpecified");
    group.setRemoteMirrorCopyGroupId(FwUtil.createObjectId(objectId));
    return group;
  }

  /**
   * The set remembers every name seen, including names already removed from the map, so a third or
   * later occurrence stays removed.
   */
  private List<LocalCopyGroup> toSuppressCopyGroupForLocalCopies(List<LocalCopyGroup> copyGroups) {
    // Copy groups whose name appears more than once are dropped entirely;
    // names that appear only once are kept in their original order.

    Set<String> registered = new HashSet<>();
    LinkedHashMap<String, LocalCopyGroup> result = new LinkedHashMap<>();

    for (LocalCopyGroup copyGroup: copyGroups) {
      // Example: names A, B, A, C give the map {A}, then {A, B}, then {B}, then {B, C}, and the
      // method returns [B, C].
      if (registered.contains(copyGroup.getCopyGroupName())) {
        // true -> 存在済みがキーであった
        result.remove(copyGroup.getCopyGroupName());
      } else {
        result.put(copyGroup.getCopyGroupName(), copyGroup);
        registered.add(copyGroup.getCopyGroupName());
      }
    }
    // The insertion order of the LinkedHashMap keeps the surviving groups in their input order.
    return new ArrayList<>(result.values());
  }

  /**
   *
   * @param objectId for URI param object
   */
  public static RipException toAppropriateRemotePairOperationEror(RaidManagerException ex, String objectId) {
    // Without an SSB code there is nothing to analyze, so the RaidManagerException itself is
    // returned for the caller to throw.
    SsbCode ssb = ex.getSsbCode();
    if (ssb == null) {
      return ex;
    }

    // Ask common func
    LogMsg msg = PairConstUtil.analyzePairErrorCode(ssb, objectId);

    // Wraps the analyzed message with the original exception as its cause; when the code is not
    // recognized, the original exception is returned unchanged.
    if (msg != null) {
      return new RestException(msg, ex);
    } else {
      return ex;
    }
  }
}
