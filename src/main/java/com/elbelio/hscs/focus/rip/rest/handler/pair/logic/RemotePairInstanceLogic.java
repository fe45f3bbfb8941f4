/*
 * Runs split, resync, lookup and delete requests for remote copy pairs. It chooses between one CLI
 * instance over all pairs and several instances that each cover a slice of the pair list. Each
 * public entry point first calls hasSvpLess; if neither storage is SVP-less, the whole operation
 * runs at once. Otherwise it counts the local device groups against the configured per-instance
 * pair limit and uses division processing only when the remote REST API version allows it.
 * Channels are opened through the shared IPairManager and are always closed by try-with-resources
 * before the next step.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.RemotePairChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRemotePair;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.job.JobWaitConfigurationChangeMode;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.base.VersionUtil;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.CommonEnvironmentHolder;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.client.handler.VersionClient;
import com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic.CopyGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.DeviceGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.CompositeChannel;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.LdevGroupManager;
import com.elbelio.hscs.focus.rip.rest.handler.pair.PairOperation;
import com.elbelio.hscs.focus.rip.rest.handler.version.logic.Version;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.SimpleDeviceGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ListPagingIterator;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RemotePairInstanceLogic {

  private static ICommonLogger logger =
      CommonLoggerFactory.getLogger(RemotePairInstanceLogic.class);

  /** コンシステンシーグループに属する場合にまとめて操作されるペア種別 */
  private static final Set<Integer> SAME_UNIT_OPARATED_TYPES_WITH_CTG =
      new HashSet<Integer>(Arrays.asList(2, 3));

  /**
   * Per-request state, set once by the constructor and read by every path; the modify and delete
   * paths use the auth field, while the read paths take an Authentication argument instead.
   */
  RipManagerContext rip = null;
  RestQuery query = null;
  StorageEntity localStorage = null;
  StorageEntity remoteStorage = null;
  IPairManager pairManager = null;
  Authentication auth = null;
  /**
   * Minimum remote REST API version for division processing, compared in
   * canExecuteDivisionProcess; a remote reporting a lower version makes the over-limit paths fail
   * instead of splitting.
   */
  private final String DIVISION_PROCESS_REST_VERSION = "1.9.0";

  /**
   * The query must be non-null, because the local storage and the authentication are both read
   * from it here.
   */
  public RemotePairInstanceLogic(RipManagerContext rip, RestQuery query, StorageEntity remoteStorage,
      IPairManager pairManager) {
    this.rip = rip;
    this.query = query;
    this.localStorage = query.getStorage();
    this.remoteStorage = remoteStorage;
    this.pairManager = pairManager;
    auth = query.getAuthentication();
  }

  /**
   * Returns a channel over all pairs unless an SVP-less storage is involved, in which case the
   * pair-count check in getRemotePairChannelForSvpLess decides the channel's scope.
   */
  public RemotePairChannel getRemotePairChannel(Authentication auth, RemotePair analyzedInfo, Long substitutionId) throws RipException {
    int maxPairCountPerInstance =
        rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
    if (hasSvpLess(localStorage, remoteStorage)) {
      return getRemotePairChannelForSvpLess(auth, analyzedInfo, substitutionId, maxPairCountPerInstance);
    } else {
      return pairManager.openRemotePairChannel(auth, query, substitutionId);
    }
  }

  /**
   * Looks up the local device groups by the request's local device group name, and uses their
   * count as the pair count for the per-instance limit.
   */
  private RemotePairChannel getRemotePairChannelForSvpLess(Authentication auth, RemotePair analyzedInfo, Long substitutionId,
      int maxPairCountPerInstance) throws RipException {
    List<DeviceGroup> pvolDgList = new ArrayList<DeviceGroup>();
    // The general channel is closed before any pair channel is opened, so the two sessions never
    // overlap.
    try(IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
      DeviceGroupManager dgManager = new DeviceGroupManager();
      DeviceGroup param = new DeviceGroup();
      param.setDeviceGroupName(analyzedInfo.getLocalDeviceGroupName());
      pvolDgList = dgManager.getDeviceGroups(session, param);
    }
    // Equal to the limit still counts as fitting: with a limit of 1024 and 1024 groups, a single
    // ordinary channel is opened.
    if (pvolDgList.size() <= maxPairCountPerInstance) {
      return pairManager.openRemotePairChannel(auth, query, substitutionId);
    } else {
      // Over the limit, the remote API version decides whether a channel limited to the named pair
      // can be opened instead.
      if (canExecuteDivisionProcess()) {
        RemotePair remotePair = null;
        try(IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
          CopyGroupManager manager = new CopyGroupManager();
          // Resolves only the pair named by the request's copy pair name among the P-VOL device
          // groups, so the channel returned covers a single pair.
          remotePair =
              manager.getRemoteCopyGroupPair(session, rip, query, analyzedInfo.getCopyPairName(), pvolDgList);
        }
        // A name that matches no pair in the group is reported as HTTP 404 for the requested
        // object ID.
        if (remotePair == null) {
          LogMsg msg =
              RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(query.getObjectId());
          throw new RestException(404, msg);
        }
        List<RemotePair> pairList = new ArrayList<RemotePair>();
        pairList.add(remotePair);
        return pairManager.openRemotePairChannel(auth, query, pairList, substitutionId);
      } else {
        // Reached only when the count is over the limit and the remote version is too old, so the
        // request is rejected with HTTP 412 and the vendor's CCI name in the message.
        if (pvolDgList.size() > maxPairCountPerInstance) {
          String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
              query.getStorage().getVendorType());
          throw new RestException(412,
              RipMessage.get().REST_COPY_PAIR_MAX_NUMBER_EXCEEDED(analyzedInfo.getCopyGroupName(),
                  maxPairCountPerInstance, cciName));
        } else {
          return pairManager.openRemotePairChannel(auth, query, substitutionId);
        }
      }
    }
  }

  /**
   * Entry point for reading pair details; the SVP-less branch may gather results from several
   * channels and concatenate them.
   */
  public List<RemotePair> getRemotePairList(Authentication auth, RemotePair analyzedInfo, Long substitutionId) throws RipException {
    int maxPairCountPerInstance =
        rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
    if (hasSvpLess(localStorage, remoteStorage)) {
      return getRemotePairListForSvpLess(auth, analyzedInfo, substitutionId, maxPairCountPerInstance);
    } else {
      return getRemotePairsAtOnce(auth, analyzedInfo, substitutionId);
    }
  }

  /**
   * Entry point for split or resync; the mode decides whether the operation runs once or once per
   * slice of pairs.
   */
  public void modifyRemotePair(Long substitutionId, PairOperation operation, RemotePair input, String instanceId,
      JobWaitConfigurationChangeMode changeMode) throws RipException {
    if (hasSvpLess(localStorage, remoteStorage)) {
      modifyRemotePairForSvpLess(substitutionId, operation, input, instanceId, changeMode);
    } else {
      modifyRemotePairAtOnce(substitutionId, operation, input, instanceId, changeMode);
    }
  }

  /**
   * Same decision order as the read path: fit within the limit, else split if the remote version
   * allows it, else reject.
   */
  private void modifyRemotePairForSvpLess(Long substitutionId, PairOperation operation, RemotePair input, String instanceId,
      JobWaitConfigurationChangeMode changeMode) throws RipException {
    int maxPairCountPerInstance =
        rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
    List<DeviceGroup> pvolDgList = new ArrayList<DeviceGroup>();
    try(IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
      DeviceGroupManager dgManager = new DeviceGroupManager();
      DeviceGroup param = new DeviceGroup();
      param.setDeviceGroupName(input.getLocalDeviceGroupName());
      pvolDgList = dgManager.getDeviceGroups(session, param);
    }
    if (pvolDgList.size() <= maxPairCountPerInstance) {
      modifyRemotePairAtOnce(substitutionId, operation, input, instanceId, changeMode);
    } else {
      if (canExecuteDivisionProcess()) {
        modifyRemotePairsByDivisionProcessing(input, instanceId, operation, changeMode, pvolDgList);
      } else {
        // Unlike the read paths, the rejection here is a plain RipException, not a RestException
        // with status 412.
        if (pvolDgList.size() > maxPairCountPerInstance) {
          String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
              query.getStorage().getVendorType());
          throw new RipException(RipMessage.get().REST_COPY_PAIR_MAX_NUMBER_EXCEEDED(
              input.getCopyGroupName(), maxPairCountPerInstance, cciName));
        } else {
          modifyRemotePairAtOnce(substitutionId, operation, input, instanceId, changeMode);
        }
      }
    }
  }

  /**
   * 対象のリモートペアを一括で操作する。
   */
  private void modifyRemotePairAtOnce(Long substitutionId, PairOperation operation, RemotePair input, String instanceId,
      JobWaitConfigurationChangeMode changeMode) throws RipException {
    // Stays true only when opening the channel throws, letting the converter tell a failed start
    // apart from a failure during the operation.
    boolean isStartError = true;
    try(RemotePairChannel rmInstances = pairManager.openRemotePairChannel(auth, query, substitutionId);) {
      isStartError = false;
      // Computed before the command runs; a null status means no wait follows.
      RemotePair.STATUS status = createWaitStatus(operation, input);
      // Checks the volume attribute before any command is issued, so a P-VOL/S-VOL mismatch fails
      // without changing pair state.
      boolean isSvol = validateModifyOperation(input, rmInstances, instanceId);

      // Only SPLIT and RESYNC send a command; any other operation falls through without one.
      switch (operation) {
        case SPLIT: {
          pairManager.modifyRemotePair(rmInstances, LocalPair.ModifyMode.SPLIT);
          break;
        }
        case RESYNC: {
          pairManager.modifyRemotePair(rmInstances, LocalPair.ModifyMode.RESYNC);
          break;
        }
      }

      // The wait only happens in Wait mode; otherwise the method returns as soon as the command
      // has been issued.
      if (status != null) {
        if (changeMode == JobWaitConfigurationChangeMode.Wait) {
          pairManager.waitRemoteStatusChange(rmInstances, status, isSvol);
        }
      }
    } catch(RipException e) {
      // Every RipException from opening, validating, modifying or waiting goes through the same
      // converter, with isStartError marking which stage failed.
      throw PairConstUtil.convertRemotePairInstanceStartFailure(e, instanceId, isStartError);
    }
  }

  /**
   * 対象のリモートペアをインスタンスあたりの最大ペア数ごとに分割して操作する。
   */
  void modifyRemotePairsByDivisionProcessing(RemotePair input, String instanceId, PairOperation operation,
      JobWaitConfigurationChangeMode changeMode,
      List<DeviceGroup> pvolDgList) throws RipException {
    // The slice size for ListPagingIterator, per the method's contract: with a limit of 3 and 7
    // pairs, channels cover 3, 3 and 1 pairs.
    int maxPairCountPerInstance =
        rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
    List<RemotePair> pairList = new ArrayList<RemotePair>();
    // Without a copy pair name, the whole copy group is the target and every pair in it is listed;
    // an empty group is rejected with 404 by getRemoteCopyGroupPairs.
    if (input.getCopyPairName() == null) {
      pairList = getRemoteCopyGroupPairs(auth, query.getObjectId(), pvolDgList);
      if (operation == PairOperation.RESYNC) {
        // A consistency-group resync of the whole group must fit in one instance, so a group
        // larger than the per-instance limit is refused before anything runs.
        if (input.getIsConsistencyGroup() && input.getConsistencyGroupId() != null) {
          if (pairList.size() > maxPairCountPerInstance) {
            throw new RipException(RipMessage.get()
                .REST_COPY_GROUP_MAX_NUMBER_EXCEEDED_FOR_RESYNC(maxPairCountPerInstance));
          }
        }
      }
    } else {
      try(IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
        CopyGroupManager manager = new CopyGroupManager();
        // Loads every pair of the group keyed by copy pair name; the map's size is the group size
        // used by the resync limit below.
        Map<String, RemotePair> pairMap =
            manager.getRemoteCopyGroupPairMap(session, rip, query, pvolDgList);
        RemotePair remotePair = pairMap.get(input.getCopyPairName());
        if (remotePair == null) {
          LogMsg msg = RipMessage.get()
              .REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(query.getObjectId());
          throw new RestException(404, msg);
        } else {
          // Named-pair resync inside a consistency group is bounded by this separate limit,
          // checked against the whole group's pair count, not the single pair.
          int maxPairCountForPairResyncWithCTG =
              rip.getEnv().getRaidManagerEnv().getMaxPairCountForPairResyncWithCTG();
          if (operation == PairOperation.RESYNC) {
            if (input.getIsConsistencyGroup() && input.getConsistencyGroupId() != null) {
              if (pairMap.size() > maxPairCountForPairResyncWithCTG) {
                throw new RipException(RipMessage.get()
                    .REST_COPY_PAIR_MAX_NUMBER_EXCEEDED_FOR_RESYNC(maxPairCountForPairResyncWithCTG));
              }
            }
          }
          // With a name given, the list holds exactly one pair, so the loop below runs once.
          pairList.add(remotePair);
        }
      }
    }

    ListPagingIterator<RemotePair> it = new ListPagingIterator<RemotePair>(pairList, maxPairCountPerInstance);
    // The remote storage ID is taken from the query here rather than from a caller argument.
    Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);
    boolean isStartError = true;
    // True until the first slice has completed all its steps, including the follow-up check.
    boolean isFirstExecution = true;
    while (it.hasNext()) {
      List<RemotePair> tmpList = it.next();
      // Each slice gets its own channel, closed before the next slice opens, so only one instance
      // is active at a time.
      try(RemotePairChannel session = pairManager.openRemotePairChannel(auth, query, tmpList, substitutionId);) {
        isStartError = false;
        RemotePair.STATUS status = createWaitStatus(operation, input);
        boolean isSvol = validateModifyOperation(input, session, instanceId);
        switch (operation) {
          case SPLIT: {
            pairManager.modifyRemotePair(session, LocalPair.ModifyMode.SPLIT);
            break;
          }
          case RESYNC: {
            pairManager.modifyRemotePair(session, LocalPair.ModifyMode.RESYNC);
            break;
          }
        }

        if (status != null) {
          if (changeMode == JobWaitConfigurationChangeMode.Wait) {
            pairManager.waitRemoteStatusChange(session, status, isSvol);
          }
        }

        // Only after the first slice, and only when more slices remain, the representative pair is
        // checked; if the first slice already acted on the whole group, the remaining slices are
        // skipped.
        if (isFirstExecution && it.hasNext()) {
          if (checkFollowingOperationIsRequired(rip, operation, pairManager, session, input, substitutionId) == false) {
            break;
          }
        }

        // Reached only after the first slice has fully finished, so later failures are reported as
        // a partial failure.
        isFirstExecution = false;
      } catch(RipException e) {
        // Once one slice has succeeded, some pairs have already changed state, so the error is
        // wrapped as partial failure instead of being converted as a start failure.
        if (!isFirstExecution) {
          LogMsg msg = RipMessage.get().REST_PAIR_MODIFY_PARTICALY_FAILED();
          throw new RestException(msg, e);
        } else {
          // isStartError is not reset per slice, so after the first channel opens, a later open
          // failure is not reported as a start failure.
          throw PairConstUtil.convertRemotePairInstanceStartFailure(e, instanceId, isStartError);
        }
      }
    }
  }

  /**
   * 分割処理の初回操作後、残りのペアに対しても操作が必要かどうかを判定する。
   * 
   * @param ripContext
   * @param op 設定されている操作内容
   * @param manager ペア管理クラス
   * @param channel ペアチャネル
   * @param pair 設定されている操作対象ペア
   * @param substitutionId remoteStorageId
   * @return 後続の操作が必要な場合true
   * @throws RipException 処理で例外が発生した場合
   */
  static boolean checkFollowingOperationIsRequired(RipManagerContext ripContext, PairOperation op, IPairManager manager,
      RemotePairChannel channel, RemotePair pair, Long substitutionId) throws RipException {
    // Division processing never passes RESTORE, so reaching here is treated as an assertion
    // failure.
    if (op == PairOperation.RESTORE) {
      //RESTOREはここに到達しない
      throw Assert.fail();
    }
    // A named pair is the only target, so no further slices need processing.
    if (pair.getCopyPairName() != null) {
      //コピーペア名を指定した場合は後続の操作は不要
      return false;
    }

    //代表ペアの状態を取得する。
    GetRemotePairByRmLogic pairGetter =
        new GetRemotePairByRmLogic(CliFieldMapping.createCliJavaMapping(CliRemotePair.class), ripContext);
    // Reads current pair state through the channel of the slice that was just processed.
    List<RemotePair> pairs = pairGetter.getPair(manager, channel, pair, substitutionId);

    // No pairs at this point means they disappeared mid-operation, reported as HTTP 500.
    if (pairs == null || pairs.isEmpty()) {
      //操作中にペアが削除された
      throw new RestException(500,
          RipMessage.get().REST_PAIR_WAS_DELETED_DURING_OPERATION());
    }

    // Only the first returned pair is inspected and taken as representative of the group.
    RemotePair representPair = pairs.get(0);
    // Pairs outside a consistency group are handled per pair, so every slice still needs its own
    // command.
    if (representPair.getConsistencyGroupId() == null) {
      //コンシステンシーグループに属していない場合は後続の操作が必要
      return true;
    }

    // For the pair types in this set, a command on one consistency-group member already applied to
    // the whole group.
    if (SAME_UNIT_OPARATED_TYPES_WITH_CTG.contains(representPair.getReplicationTypeInteger())) {
      //グループ単位で操作済みのため後続の操作は不要
      return false;
    }

    // For a split, only an explicit SSWS or PSUS S-VOL mode (matched ignoring case) requires
    // repeating the command on the other slices.
    if (op == PairOperation.SPLIT) {
      if ("SSWS".equalsIgnoreCase(pair.getSvolOperationMode())) {
        //SSWS指定時は後続の操作が必要
        return true;
      } else if ("PSUS".equalsIgnoreCase(pair.getSvolOperationMode())) {
        //PSUS指定時は後続の操作が必要
        return true;
      } else {
        // Any other mode, including none, means the first slice's split is enough.
        return false;
      }
    } else {
      //分割以外の操作では後続の操作が必要
      return true;
    }
  }

  /**
   * Same branch structure as getRemotePairChannelForSvpLess, but it returns pair data instead of a
   * channel.
   */
  private List<RemotePair> getRemotePairListForSvpLess(Authentication auth, RemotePair analyzedInfo, Long substitutionId,
      int maxPairCountPerInstance) throws RipException {
    List<DeviceGroup> pvolDgList = new ArrayList<DeviceGroup>();
    try(IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
      DeviceGroupManager dgManager = new DeviceGroupManager();
      DeviceGroup param = new DeviceGroup();
      param.setDeviceGroupName(analyzedInfo.getLocalDeviceGroupName());
      pvolDgList = dgManager.getDeviceGroups(session, param);
    }
    if (pvolDgList.size() <= maxPairCountPerInstance) {
      return getRemotePairsAtOnce(auth, analyzedInfo, substitutionId);
    } else {
      if (canExecuteDivisionProcess()) {
        return getRemotePairsByDivisionProcessing(auth, analyzedInfo, pvolDgList);
      } else {
        if (pvolDgList.size() > maxPairCountPerInstance) {
          String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
              query.getStorage().getVendorType());
          throw new RestException(412,
              RipMessage.get().REST_COPY_PAIR_MAX_NUMBER_EXCEEDED(analyzedInfo.getCopyGroupName(),
                  maxPairCountPerInstance, cciName));
        } else {
          return getRemotePairsAtOnce(auth, analyzedInfo, substitutionId);
        }
      }
    }
  }

  /**
   * インスタンスあたりの最大ペア数ごとに分割してリモートペア情報を取得する。
   */
  private List<RemotePair> getRemotePairsByDivisionProcessing(Authentication pAuth, RemotePair analyzedInfo,
      List<DeviceGroup> pvolDgList) throws RipException {
    // Lists every pair of the copy group, which splits the work without regard to the request's
    // copy pair name; an empty list raises 404 here.
    List<RemotePair> pairList = getRemoteCopyGroupPairs(pAuth, query.getObjectId(), pvolDgList);
    // Slices use the same per-instance limit as the modify path.
    ListPagingIterator<RemotePair> it =
        new ListPagingIterator<RemotePair>(pairList, rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance());
    List<RemotePair> allPairs = new ArrayList<RemotePair>();
    Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);
    boolean isStartError = true;
    // Results are gathered in slice order, so the returned list follows the order of the copy
    // group listing.
    while (it.hasNext()) {
      List<RemotePair> tmpList = it.next();
      try(RemotePairChannel session = pairManager.openRemotePairChannel(pAuth, query, tmpList, substitutionId);) {
        isStartError = false;
        List<RemotePair> pairs = getRemotePairData(session, analyzedInfo, substitutionId);
        // A slice that returns null adds nothing instead of failing the whole read.
        if (pairs != null) {
          allPairs.addAll(pairs);
        }
      } catch(ProcessInvocationException e) {
        // Only ProcessInvocationException is converted; other RipExceptions from a slice propagate
        // unchanged.
        throw PairConstUtil.convertRemotePairInstanceStartFailure(e, query.getObjectId(), isStartError);
      }
    }
    return allPairs;
  }

  /**
   * リモートコピーグループ管理に属すペア一覧を取得する。
   * @param auth 認証情報
   * @param objectId オブジェクトID
   * @param pvolDgList P-VOL側デバイスグループ一覧
   * @throws RipException ripエクセプション
   */
  public List<RemotePair> getRemoteCopyGroupPairs(Authentication auth, String objectId, List<DeviceGroup> pvolDgList)
      throws RipException {
    // Shared by the modify and read division paths; a group with no pairs is HTTP 404 with the
    // caller's object ID, never an empty list.
    try(IChannel session = RestUtil.openGeneralChannel(rip, auth);) {
      CopyGroupManager manager = new CopyGroupManager();
      List<RemotePair> pairList = manager.getRemoteCopyGroupPairs(session, rip, query, pvolDgList);
      if (pairList.size() == 0) {
        LogMsg msg = RipMessage.get().REST_COPY_PAIR_INSTANCE_CANNOT_OPERATED(objectId);
        throw new RestException(404, msg);
      } else {
        return pairList;
      }
    }
  }

  /**
   * リモートペア情報を一括で取得する。
   */
  public List<RemotePair> getRemotePairsAtOnce(Authentication pAuth, RemotePair analyzedInfo, Long substitutionId)
      throws RipException {
    // Same start-failure tracking as modifyRemotePairAtOnce, applied to reading pair data.
    boolean isStartError = true;
    try(RemotePairChannel session = pairManager.openRemotePairChannel(pAuth, query, substitutionId);) {
      isStartError = false;
      return getRemotePairData(session, analyzedInfo, substitutionId);
    } catch(RipException e) {
      // Any RipException is converted, including one raised while reading the pair data after the
      // channel opened.
      throw PairConstUtil.convertRemotePairInstanceStartFailure(e, query.getObjectId(), isStartError);
    }
  }

  /**
   * Builds a fresh CLI-to-Java field mapping for CliRemotePair on each call and delegates the read
   * to GetRemotePairByRmLogic.
   */
  private List<RemotePair> getRemotePairData(RemotePairChannel channel, RemotePair pair, Long substitutionId)
      throws RipException {
    GetRemotePairByRmLogic pairLogic =
        new GetRemotePairByRmLogic(CliFieldMapping.createCliJavaMapping(CliRemotePair.class), rip);
    return pairLogic.getPair(pairManager, channel, pair, substitutionId);
  }

  /**
   * ローカルまたはリモートのいずれかがSVPレスであるかを判定します。
   * 
   * @param localStorage ローカルストレージ
   * @param remoteStorage リモートストレージ
   */
  public boolean hasSvpLess(StorageEntity localStorage, StorageEntity remoteStorage) {

    // デバッグ動作であれば、true
    if (CommonEnvironmentHolder.getInstance().getEnv().isDebugRemoteCopy()) {
      // The debug setting overrides the storage models and forces every caller onto the SVP-less
      // branch.
      return true;
    }

    // ローカルがSVPレスであれば、true
    if (localStorage.getModel().isSvpLess()) {
      // Only one side needs to be SVP-less for the pair-count checks to apply.
      return true;
    }

    // リモートがSVPレスであれば、true
    if (remoteStorage.getModel().isSvpLess()) {
      return true;
    }

    // どちらもSVPレスでなければ、false
    return false;
  }

  /**
   * リモートストレージのREST APIバージョンから分割処理が可能かを判定する。
   * 
   * @return 分割処理が可能な場合true
   * @throws RipException バージョンを取得できない場合
   */
  public boolean canExecuteDivisionProcess() throws RipException {
    // Queries the remote storage's REST endpoint on every call, so each over-limit decision makes
    // one network request.
    VersionClient versionClient = new VersionClient();
    versionClient.setConnectionTime(60000);
    Version version = versionClient.getVersion(remoteStorage.getRestIp(), remoteStorage.getRestPort());
    if (version != null) {
      // A negative comparison means the remote is older than the threshold; "1.9.0" itself or
      // anything newer allows division.
      int versionNum = VersionUtil.compareVersion(version.getApiVersion(), DIVISION_PROCESS_REST_VERSION);
      if (versionNum < 0) {
        return false;
      }
    } else {
      // A missing version response is an error, not a silent fallback to single-instance
      // processing.
      LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
      throw new RestException(msg);
    }
    return true;
  }

  /**
   * Entry point for deletion; pairList is used only by the SVP-less path, for division and for the
   * fallback size check.
   */
  public void deleteRemotePair(Long substitutionId, RemotePair input, String instanceId,
      List<DeviceGroup> localAllDeviceList, CompositeChannel instanceList,
      String type, List<DeviceGroup> localTargetList, List<RemotePair> pairList) throws RipException {
    if (hasSvpLess(localStorage, remoteStorage)) {
      deleteRemotePairListForSvpLess(substitutionId, input, instanceId, localAllDeviceList, instanceList, type,
          localTargetList, pairList);
    } else {
      deleteRemotePairsAtOnce(substitutionId, input, instanceId, localAllDeviceList, instanceList, type,
          localTargetList);
    }
  }

  /**
   * Whether to split is decided by the size of localAllDeviceList, while the rejection for old
   * remote versions checks pairList's size.
   */
  private void deleteRemotePairListForSvpLess(Long substitutionId, RemotePair input, String instanceId,
      List<DeviceGroup> localAllDeviceList, CompositeChannel instanceList,
      String type, List<DeviceGroup> localTargetList, List<RemotePair> pairList) throws RipException {
    int maxPairCountPerInstance =
        rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
    // Within the limit, all pairs are deleted through a single channel.
    if (localAllDeviceList.size() <= maxPairCountPerInstance) {
      deleteRemotePairsAtOnce(substitutionId, input, instanceId, localAllDeviceList, instanceList, type,
          localTargetList);
    } else {
      if (canExecuteDivisionProcess()) {
        deleteRemotePairsByDivisionProcessing(input, pairList, instanceId, localAllDeviceList, instanceList,
            type, localTargetList);
      } else {
        // Over the limit with an old remote, a pairList that still fits the limit falls back to
        // single-instance deletion.
        if (pairList.size() > maxPairCountPerInstance) {
          String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
              query.getStorage().getVendorType());
          throw new RipException(RipMessage.get().REST_COPY_PAIR_MAX_NUMBER_EXCEEDED(
              input.getCopyGroupName(), maxPairCountPerInstance, cciName));
        } else {
          deleteRemotePairsAtOnce(substitutionId, input, instanceId, localAllDeviceList, instanceList, type,
              localTargetList);
        }
      }
    }
  }

  /**
   * 対象のリモートペアを一括で削除し、デバイスグループからボリュームを外す。
   */
  private void deleteRemotePairsAtOnce(Long substitutionId, RemotePair input, String instanceId,
      List<DeviceGroup> localAllDeviceList,
      CompositeChannel instanceList, String type, List<DeviceGroup> localTargetList) throws RipException {
    // Start failures are converted into the copy-group-cannot-be-deleted message; any other
    // exception is rethrown unchanged.
    boolean isStartError = true;
    try(RemotePairChannel rmInstances = pairManager.openRemotePairChannel(auth, query, substitutionId);) {
      isStartError = false;
      // Checks the S-VOL retention parameter against the real pair types before the delete command
      // is issued.
      validateIsSvolToKeepUsingParam(input, rmInstances, substitutionId, instanceId);
      pairManager.deleteRemotePair(rmInstances);
      // Waits until the pairs reach SMPL before device groups are changed, so groups are only
      // emptied of volumes that are no longer paired.
      pairManager.waitRemoteStatusChange(
          rmInstances, RemotePair.STATUS.SMPL, false);
      // Runs while the pair channel is still open, unlike the division path, which removes volumes
      // after all channels are closed.
      removeVolumeFromDeviceGroup(input, substitutionId, localAllDeviceList, instanceList, type, localTargetList);
    } catch (Exception e) {
      // Only a RipException raised while the channel was opening gets the delete-specific message.
      if (isStartError && e instanceof RipException) {
        throw PairConstUtil.convertRipExceptionLogMsg((RipException) e,
            RipMessage.get().REST_COPY_COPY_GROUP_CANNOT_DELETED());
      } else {
        throw e;
      }
    }
  }

  /**
   * 対象のリモートペアを分割して削除し、デバイスグループからボリュームを外す。
   */
  private void deleteRemotePairsByDivisionProcessing(RemotePair input, List<RemotePair> pairList, String instanceId,
      List<DeviceGroup> localAllDeviceList, CompositeChannel instanceList,
      String type, List<DeviceGroup> localTargetList) throws RipException {
    // Deletes slice by slice with the same per-instance limit as the other division paths.
    ListPagingIterator<RemotePair> it =
        new ListPagingIterator<RemotePair>(pairList, rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance());
    Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);
    boolean isStartError = true;
    while (it.hasNext()) {
      List<RemotePair> tmpList = it.next();
      try(RemotePairChannel session = pairManager.openRemotePairChannel(auth, query, tmpList, substitutionId);) {
        isStartError = false;
        validateIsSvolToKeepUsingParam(input, session, substitutionId, instanceId);
        pairManager.deleteRemotePair(session);
        // Each slice is waited to SMPL before the next channel opens.
        pairManager.waitRemoteStatusChange(session, RemotePair.STATUS.SMPL, false);
      } catch (Exception e) {
        // Like the other division loops, isStartError stays false after the first successful open,
        // so only a failure opening the first channel gets the delete message.
        if (isStartError && e instanceof RipException) {
          throw PairConstUtil.convertRipExceptionLogMsg((RipException) e,
              RipMessage.get().REST_COPY_COPY_GROUP_CANNOT_DELETED());
        } else {
          throw e;
        }
      }
    }
    // Device groups are cleaned up once, after every slice is deleted; a failing slice stops the
    // loop before this runs.
    removeVolumeFromDeviceGroup(input, substitutionId, localAllDeviceList, instanceList, type, localTargetList);
  }

  /**
   * ローカルおよびリモートのデバイスグループからボリュームを外す。
   */
  private void removeVolumeFromDeviceGroup(RemotePair input, Long substitutionId,
      List<DeviceGroup> localAllDeviceList,
      CompositeChannel instanceList, String type,
      List<DeviceGroup> localTargetList) throws RipException {
    LdevGroupManager manager = new LdevGroupManager(rip, input);
    // The REST client targets the remote storage identified by the input's remote storage device
    // ID.
    RemoteCopyRestClient client = PairConstUtil.getRestClient(rip, query, input.getRemoteStorageDeviceId(),
        substitutionId);
    // No copy pair name means the whole copy group is being deleted, so the entire local and
    // remote device groups are removed.
    if (input.getCopyPairName() == null) {
      manager.setDeviceGroupListAfter(localAllDeviceList);
      List<IChannel> pList = new ArrayList<IChannel>();
      // Whole-group deletion uses only the first channel of the composite, so instanceList must
      // have at least one element.
      pList.add(instanceList.getElements().get(0));
      manager.deleteDeviceGroup(new CompositeChannel(pList), type);
      SimpleDeviceGroupObjectIdModel deviceGroupObjectId = new SimpleDeviceGroupObjectIdModel();
      deviceGroupObjectId.setDeviceGroupName(input.getRemoteDeviceGroupName());
      // Deletes the remote simple device group by name with no body, removing it in full.
      client.deleteObject("inner-simple-devicegroups", deviceGroupObjectId, null, null);
    } else {
      // With a named pair, only the target device groups are affected, and every channel in the
      // composite is used.
      manager.setDeviceGroupListAfter(localTargetList);
      manager.deleteDeviceGroup(instanceList, type);
      DeviceGroup dg = createDeviceGroupDeleteObject(input.getCopyPairName());
      SimpleDeviceGroupObjectIdModel deviceGroupObjectId = new SimpleDeviceGroupObjectIdModel();
      deviceGroupObjectId.setDeviceGroupName(input.getRemoteDeviceGroupName());
      // The body carries the copy pair name so the remote side removes only that pair's volumes
      // from its device group.
      client.deleteObject("inner-simple-devicegroups", deviceGroupObjectId, dg, null);
    }
  }

  /**
   * Runs only when isSvolToKeepUsing is set; every pair on the channel must then have replication
   * type 3, otherwise the parameter is rejected for this target.
   */
  private void validateIsSvolToKeepUsingParam(RemotePair input, RemotePairChannel instance, Long substitutionId,
      String instanceId) throws RipException {
    final String METHOD_NAME = "validateIsSvolToKeepUsingParam";
    if (input.getIsSvolToKeepUsing() != null) {
      CliFieldMapping.CliJavaMapping<CliRemotePair> defs =
          CliFieldMapping.createCliJavaMapping(CliRemotePair.class);
      GetRemotePairByRmLogic logic = new GetRemotePairByRmLogic(defs, rip);
      // Reads the actual pairs through the open channel so the check reflects current pair types,
      // not the request body.
      List<RemotePair> pairs = logic.getPair(pairManager, instance, input, substitutionId);
      // A null result is treated as an unexpected error and logged before it is thrown.
      if (pairs == null) {
        LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
        logger.put(METHOD_NAME, msg);
        throw new RestException(msg);
      } else {
        for (RemotePair pair : pairs) {
          // A null type fails as well, so one pair of another or unknown type rejects the whole
          // request.
          if (pair.getReplicationTypeInteger() == null
              || pair.getReplicationTypeInteger().intValue() != 3) {
            LogMsg msg = RipMessage.get().REST_COPY_INVALID_PARAM_FOR_TARGET_TYPE(instanceId,
                "isSvolToKeepUsing");
            logger.put(METHOD_NAME, msg);
            throw new RestException(msg);
          }
        }
      }
    }
  }

  private DeviceGroup createDeviceGroupDeleteObject(String copyPairName) {
    DeviceGroup resultObject = new DeviceGroup();
    resultObject.setCopyPairName(copyPairName);
    return resultObject;
  }

  /**
   * 操作完了時に待ち合わせるペア状態を決定する。
   */
  private RemotePair.STATUS createWaitStatus(PairOperation operation, RemotePair input) {
    // Maps the operation to the state the pairs should reach once it completes; other operations
    // return null, so no wait happens.
    RemotePair.STATUS status = null;
    switch (operation) {
      case SPLIT: {
        // PSUS is the default split target when no S-VOL operation mode is given or the mode is
        // not recognized.
        status = RemotePair.STATUS.PSUS;
        // SSWS mode waits for SSUS, PSUS mode waits for PSUS, with case ignored in both
        // comparisons.
        if ("SSWS".equalsIgnoreCase(input.getSvolOperationMode())) {
          status = RemotePair.STATUS.SSUS;
        } else if ("PSUS".equalsIgnoreCase(input.getSvolOperationMode())) {
          status = RemotePair.STATUS.PSUS;
        }
        break;
      }
      case RESYNC: {
        // After a resync the pairs are expected back in PAIR.
        status = RemotePair.STATUS.PAIR;
        break;
      }
    }
    return status;
  }

  /**
   * 指定された属性と対象ボリュームの状態が整合するかを検証する。
   * 
   * @return S-VOL側の操作の場合true
   */
  private boolean validateModifyOperation(RemotePair input, RemotePairChannel rmInstances,
      String instanceId) throws RipException {
    // Exactly one attribute is checked, picked in priority order: svolOperationMode, then
    // doSwapSvol, then doSwapPvol.
    String attribute = null;
    boolean isPvol = false;
    boolean isSvol = false;
    if (input.getSvolOperationMode() != null) {
      attribute = "svolOperationMode";
      isSvol = true;
    } else if (input.getDoSwapSvol()) {
      attribute = "doSwapSvol";
      isSvol = true;
    } else if (input.getDoSwapPvol()) {
      attribute = "doSwapPvol";
      isPvol = true;
    }
    // With none of the three attributes set, no volume check runs and false is returned.
    if (isPvol || isSvol) {
      // The return value of the volume check command says which side the channel's target volume
      // is on.
      ProcessResult volChkResult = pairManager.remotePairVolChk(rmInstances);
      int targetVolAttribute = volChkResult.getReturnValue();
      if (isSvol && targetVolAttribute == PairConstUtil.CONST_VOLCHK_PVOL) {
        // S-VOL操作要求なのにP-VOLの場合はエラーとする。
        LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED_ATTRIBUTE(
            attribute, "P-VOL", "S-VOL");
        throw new RestException(msg);
      }
      if (isPvol && targetVolAttribute == PairConstUtil.CONST_VOLCHK_SVOL) {
        // P-VOL操作要求なのにS-VOLの場合はエラーとする。
        LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED_ATTRIBUTE(
            attribute, "S-VOL", "P-VOL");
        throw new RestException(msg);
      }
      // Checked after the side checks, so an SMPL volume is rejected whichever attribute was
      // requested.
      if (targetVolAttribute == PairConstUtil.CONST_VOLCHK_SMPL) {
        // S-VOL/P-VOL共通、片方でもSMPLの場合はエラーとする。
        LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED_SMPL(instanceId);
        throw new RestException(msg);
      }
      // A volume in the PSANDFENCE state is also rejected, for any requested attribute.
      if (targetVolAttribute == PairConstUtil.CONST_VOLCHK_PSANDFENCE) {
        LogMsg msg = RipMessage.get().REST_COPY_CANNOT_OPERATED_PSANDFENCE(instanceId);
        throw new RestException(msg);
      }
    }
    // The result tells waitRemoteStatusChange whether to wait from the S-VOL side.
    return isSvol;
  }
}
