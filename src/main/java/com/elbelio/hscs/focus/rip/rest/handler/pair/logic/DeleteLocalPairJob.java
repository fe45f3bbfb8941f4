/*
 * Deletes a local copy pair, or a whole local copy group when the input has no pair name, using
 * the device groups found on the local storage. executeJob checks those device groups, picks the
 * entries and channel to use, and deletes the pairs either in one session or in pages sized by the
 * configured per-instance pair limit. It then deletes the device groups and stops or updates the
 * pair instance. A group delete whose request body sets forceDelete takes a separate path: it logs
 * and skips pair deletion failures, then deletes the two named device groups if they still exist.
 * setup must be called before executeJob, because input and type are set only there.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairChannel;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.CompositeChannel;
import com.elbelio.hscs.focus.rip.rest.handler.ldevgroup.logic.LdevGroupManager;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.utils.ListPagingIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class DeleteLocalPairJob extends DefaultJob {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteLocalPairJob.class);

    /**
     * pAuth is also handed to the base job, and it opens every local pair channel and drives the
     * instance update and stop calls; sAuth is used only together with pAuth to open the general
     * channels.
     */
    private Authentication pAuth;
    private Authentication sAuth;

    /**
     * Set to "M" by setup and passed unchanged to every deleteDeviceGroup call.
     */
    private String type;
    private LocalPair input;
    /**
     * Becomes true only when the request body is a LocalCopyGroup whose forceDelete is non-null
     * and true, and executeJob honours it only for group deletes.
     */
    private boolean forceDelete = false;

    private BodyRootModelBase newResource = null;

    public DeleteLocalPairJob(String resoruceType, RipManagerContext rip, Authentication pAuth, Authentication sAuth,
        RestQuery query) {
        super(resoruceType, rip, pAuth, query);
        this.pAuth = pAuth;
        this.sAuth = sAuth;

        // A null body, or a body of another model type, leaves forceDelete false.
        newResource = query.getBodyRootModel();
        if (null != newResource) {
            if (newResource instanceof LocalCopyGroup && null != ((LocalCopyGroup)newResource).getForceDelete()) {
                forceDelete = ((LocalCopyGroup)newResource).getForceDelete();
            }
        }
    }

    /**
     * Must run before executeJob; with input still null, executeJob fails on its first access to
     * input.
     */
    public void setup(LocalPair input) {
        this.input = input;
        this.type = "M";
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";

        boolean isGroupDelete = false;
        // A null pair name means the whole copy group is deleted rather than a single pair.
        if (input.getCopyPairName() == null) {
            isGroupDelete = true;
        }

        // ペア操作用マネージャとオブジェクトIDを作成
        IPairManager pairManager = PairManagerFactory.createInstance(rip, input);
        String instanceId = null;
        if (isGroupDelete) {
            instanceId = PairConstUtil.makeObjectIdForLocalCopyGroup(input);
            // The forced path returns here, before the copy group existence check and the
            // RestException handling below.
            if (this.forceDelete) {
                return forceDelete(pairManager, instanceId);
            }
        } else {
            instanceId = PairConstUtil.makeObjectIdForLocalCopyPair(input);
        }

        List<String> resultList = new ArrayList<String>();
        resultList.add(instanceId);

        LdevGroupManager ldevGroupManager = new LdevGroupManager(this.rip, input);
        // Element 0 of the opened channels is treated as the local storage's channel: it is used
        // for listing, and a group delete uses only that channel.
        try (CompositeChannel instanceList = ldevGroupManager.openGeneralChannels(pAuth, sAuth)) {
            // 自ストレージのデバイスグループを取得
            List<DeviceGroup> allDeviceList = ldevGroupManager.getDeviceGroupMine(instanceList.getElements().get(0));

            // コピーグループが存在しない場合は業務エラー
            if (ldevGroupManager.getSearchResultOnlyCopyGroupList().size() == 0) {
                // This error is raised outside the inner try below, so the instance is stopped and
                // is not updated afterwards.
                LogMsg msg = RipMessage.get().REST_COPY_TARGET_ISNOT_EXIST_ALREADY(input.getCopyGroupName());
                logger.put(METHOD_NAME, msg);

                // 対象のインスタンスを停止
                RestUtil.stopLocalPairInstance(rip, input.getCopyGroupName(), pAuth);

                throw new RestException(400, msg);
            }

            List<DeviceGroup> targetList = null;
            CompositeChannel channel = null;
            boolean needsUpdatePairInstance = false;
            boolean needsStopPairInstance = false;
            // Any RestException from the checks in this block updates the pair instance before it
            // propagates; other exceptions pass through without that update.
            try {
                // 対象のデバイスグループに不一致が含まれていないかチェック
                if (!ldevGroupManager.isDeviceAllValid()) {
                    LogMsg msg = RipMessage.get().REST_COPY_COPY_GROUP_CANNOT_OPERATED(input.getCopyGroupName());
                    logger.put(METHOD_NAME, msg);
                    // Unlike the other checks, this RestException is built without an explicit 400
                    // status.
                    throw new RestException(msg);
                }

                // 削除対象ペアを構成する2つのデバイスグループが存在しているかチェック
                boolean pdevExist = false;
                boolean sdevExist = false;
                // Because of the else-if, an entry matching the PVOL name is not also tested
                // against the SVOL name, and the loop ends once both are found; for entries [PDG,
                // PDG, SDG] pdevExist is set at the first and sdevExist at the third.
                for (DeviceGroup temp : allDeviceList) {
                    if (input.getPvolDeviceGroupName().equals(temp.getDeviceGroupName())) {
                        pdevExist = true;
                    } else if (input.getSvolDeviceGroupName().equals(temp.getDeviceGroupName())) {
                        sdevExist = true;
                    }
                    if (pdevExist && sdevExist) {
                        break;
                    }
                }

                // 該当するデバイスグループが存在しない場合は業務エラー
                if (!pdevExist) {
                    LogMsg msg = RipMessage.get().REST_COPY_TARGET_ISNOT_EXIST_ALREADY(input.getPvolDeviceGroupName());
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(400, msg);
                }
                if (!sdevExist) {
                    LogMsg msg = RipMessage.get().REST_COPY_TARGET_ISNOT_EXIST_ALREADY(input.getSvolDeviceGroupName());
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(400, msg);
                }

                if (!isGroupDelete) {
                    // リクエストから取得されたコピーペア名に紐づくデバイスグループをすべて取得
                    targetList = getTargetDeviceList(input.getCopyPairName(), allDeviceList);
                    // No entry carries the requested pair name, so the pair is reported as already
                    // gone.
                    if (0 == targetList.size()) {
                        LogMsg msg = RipMessage.get().REST_COPY_TARGET_ISNOT_EXIST_ALREADY(input.getCopyPairName());
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(400, msg);
                    }
                    // Example: 6 entries for 3 pairs and 2 for the target pair gives 2 != 6, so
                    // the instance is updated to keep the other pairs; if the target is the only
                    // pair, 2 == 2 and the instance is stopped.
                    if (targetList.size() != allDeviceList.size()) {
                        // コピーペア削除後も他のペアが残る場合はインスタンスを更新
                        needsUpdatePairInstance = true;
                    } else {
                        // 全ペアを削除する場合はインスタンスを停止
                        needsStopPairInstance = true;
                    }
                    // A single-pair delete removes device groups through every opened channel,
                    // while a group delete uses only element 0.
                    channel = instanceList;
                } else {
                    // グループ削除時は全デバイスグループが対象
                    targetList = allDeviceList;

                    // PVOL側のチャネルのみで処理
                    List<IChannel> pList = new ArrayList<>();
                    pList.add(instanceList.getElements().get(0));
                    channel = new CompositeChannel(pList);

                    // グループ指定（デバイスグループ名指定）の場合は処理完了時にインスタンスを停止する
                    needsStopPairInstance = true;
                }

            } catch (RestException e) {
                // インスタンス更新
                RestUtil.updateLocalPairInstance(rip, input.getCopyGroupName(), pAuth);
                throw e;
            }

            // ペア数が最大定義可能ペア数を超える場合は分割して削除する
            // 最大定義可能ペア数の設定が0の場合は無制限として扱う
            int maxPairCountPerInstance = this.rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
            // The pair count is the entry count divided by two with integer division: 9 entries
            // count as 4 pairs. With a limit of 4, 10 entries count as 5 pairs, and 5 > 4 selects
            // the paged path. That path receives neither instance flag, so no update or stop
            // follows it.
            if (maxPairCountPerInstance != 0 && (allDeviceList.size() / 2) > maxPairCountPerInstance) {
                deleteLocalPairByDivisionProcessing(channel, ldevGroupManager, pairManager, targetList);
            } else {
                deleteLocalPairAtOnce(channel, ldevGroupManager, pairManager, targetList, needsUpdatePairInstance,
                    needsStopPairInstance);
            }
        }

        return resultList;
    }

    private void deleteLocalPairAtOnce(CompositeChannel compositeChannel, LdevGroupManager ldevGroupManager,
        IPairManager pairManager, List<DeviceGroup> pairList, boolean needsUpdatePairInstance,
        boolean needsStopPairInstance) throws RipException {
        // Stays true until the local pair channel opens, so the catch can tell a startup failure
        // from a failure during deletion.
        boolean isStartError = true;
        // インスタンスを更新
        RestUtil.updateLocalPairInstance(rip, this.input.getCopyGroupName(), this.pAuth);

        try (LocalPairChannel rmInstances = pairManager.openLocalPairChannel(this.pAuth)) {

            isStartError = false;
            pairManager.deletePair(rmInstances);
            // Waiting for SMPL ensures the pairs are fully dissolved before their device groups
            // are removed.
            pairManager.waitStatusChange(rmInstances, LocalPair.STATUS.SMPL);

            // デバイスグループのみ削除
            ldevGroupManager.setDeviceGroupListAfter(pairList);
            ldevGroupManager.deleteDeviceGroup(compositeChannel, this.type);

            // After a successful deletion the finally block stops the instance, unless the update
            // flag is set, because that flag is checked first.
            needsStopPairInstance = true;
        } catch (Throwable e) {
            // Only a RipException raised while opening the channel gets the job-failure message;
            // other throwables, and any failure after the channel opened, are rethrown unchanged.
            if (isStartError) {
                if (e instanceof RipException) {
                    // インスタンス起動時の失敗時にJob失敗とするメッセージとする
                    throw PairConstUtil.convertRipExceptionLogMsg(
                        (RipException)e, RipMessage.get().REST_COPY_COPY_GROUP_CANNOT_DELETED());
                }
            }
            throw e;
        } finally {
            // 正常または異常終了時も、対象のインスタンスを停止 or 更新
            if (needsUpdatePairInstance) {
                RestUtil.updateLocalPairInstance(rip, this.input.getCopyGroupName(), this.pAuth);
            } else if (needsStopPairInstance) {
                RestUtil.stopLocalPairInstance(rip, this.input.getCopyGroupName(), this.pAuth);
            }
        }
    }

    private void deleteLocalPairByDivisionProcessing(CompositeChannel compositeChannel,
        LdevGroupManager ldevGroupManager, IPairManager pairManager, List<DeviceGroup> deviceGroups)
            throws RipException {
        // The per-entry device group list is turned into one LocalPair per copy pair name so it
        // can be paged.
        List<LocalPair> pairList = createPariList(ldevGroupManager, deviceGroups);

        // Each page opens its own channel; for example, 10 pairs with a limit of 4 are processed
        // as pages of 4, 4 and 2.
        ListPagingIterator<LocalPair> it = new ListPagingIterator<LocalPair>(pairList,
            this.rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance());
        // The flag is not reset between pages, so only a failure opening the first page's channel
        // is converted. Any failure stops the remaining pages and skips device group deletion.
        boolean isStartError = true;
        while (it.hasNext()) {
            List<LocalPair> tmpList = it.next();
            try (LocalPairChannel session = pairManager.openLocalPairChannel(this.pAuth, tmpList)) {
                isStartError = false;
                pairManager.deletePair(session);
                pairManager.waitStatusChange(session, LocalPair.STATUS.SMPL);
            } catch (Throwable e) {
                if (isStartError) {
                    if (e instanceof RipException) {
                        // インスタンス起動時の失敗時にJob失敗とするメッセージとする
                        throw PairConstUtil.convertRipExceptionLogMsg(
                            (RipException)e, RipMessage.get().REST_COPY_COPY_GROUP_CANNOT_DELETED());
                    }
                }
                throw e;
            }
        }

        // デバイスグループのみ削除
        ldevGroupManager.setDeviceGroupListAfter(deviceGroups);
        ldevGroupManager.deleteDeviceGroup(compositeChannel, this.type);
    }

    /**
     * 指定したコピーペア名に紐づくデバイスグループ一覧を取得します。
     *
     * @param targetCopyPairName コピーペア名
     * @param allDeviceList 削除対象のデバイスグループ一覧
     * @return デバイスグループ一覧
     */
    private List<DeviceGroup> getTargetDeviceList(String targetCopyPairName, List<DeviceGroup> allDeviceList) {
        // Matching is by copy pair name; targetCopyPairName must be non-null, and entries with a
        // null pair name are never matched.
        List<DeviceGroup> resultList = new ArrayList<DeviceGroup>();
        for (DeviceGroup temp : allDeviceList) {
            if (targetCopyPairName.equals(temp.getCopyPairName())) {
                resultList.add(temp);
            }
        }

        return resultList;
    }

    private List<String> forceDelete(IPairManager pairManager, String instanceId) throws RipException {
        final String METHOD_NAME = "forceDelete";

        List<String> resultList = new ArrayList<String>();
        resultList.add(instanceId);

        // This path does not check that the copy group exists, unlike the normal path.
        LdevGroupManager ldevGroupManager = new LdevGroupManager(this.rip, input);
        CompositeChannel pCompositeChannel = null;
        try (CompositeChannel instanceList = ldevGroupManager.openGeneralChannels(pAuth, sAuth)) {

            // DG削除前にペアを削除
            List<DeviceGroup> deviceGroupMine = ldevGroupManager.getDeviceGroupMine(instanceList.getElements().get(0));
            // Filled after the pairs are deleted, so the later lookups see the device groups that
            // remain.
            List<DeviceGroup> allDeviceGroupWithLocalStorage = null;
            List<DeviceGroup> targetDeviceGroupList;
            String tartgetDeviceGroupName;

            int deviceGroupCount = deviceGroupMine.size();
            // Pairs are deleted only when at least two device groups are found. Any other count
            // skips straight to deleting whichever named device groups remain.
            if (deviceGroupCount >= 2) {

                // コピーグループ削除
                // 最大定義可能ペア数の設定が0の場合は無制限として扱う
                int maxPairCountPerInstance = this.rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance();
                // Each pair uses two device group entries, so the pair count is the entry count
                // divided by two. Deletion is split when that count exceeds a nonzero limit;
                // otherwise it deletes at once.
                if (maxPairCountPerInstance != 0 && (deviceGroupMine.size() / 2) > maxPairCountPerInstance) {
                    this.deleteForciblyByDivisionProcessing(ldevGroupManager, pairManager, deviceGroupMine);
                } else {
                    this.deleteForciblyAtOnce(pairManager);
                }
            }

            // 空DG削除のため全デバイスグループを取得する
            allDeviceGroupWithLocalStorage
                = ldevGroupManager.getDeviceGroupALL(instanceList.getElements().get(0));

            // DG削除
            targetDeviceGroupList = new ArrayList<>();
            // PVOL is handled before SVOL. Each lookup takes the first entry with that name,
            // refreshes its details through getDeviceGroupInfo and deletes it through channel 0
            // only. A name that is not found is skipped without error.
            tartgetDeviceGroupName = input.getPvolDeviceGroupName();
            for (DeviceGroup deviceGroup : allDeviceGroupWithLocalStorage) {
                String deviceGroupname = deviceGroup.getDeviceGroupName();
                if (tartgetDeviceGroupName.equals(deviceGroupname)) {
                    targetDeviceGroupList.add(deviceGroup);
                    break;
                }
            }
            if (targetDeviceGroupList.size() != 0) {
                targetDeviceGroupList = ldevGroupManager
                    .getDeviceGroupInfo(instanceList.getElements().get(0), targetDeviceGroupList.get(0));
                ldevGroupManager.setDeviceGroupListAfter(targetDeviceGroupList);
                List<IChannel> pList = new ArrayList<>();
                pList.add(instanceList.getElements().get(0));
                pCompositeChannel = new CompositeChannel(pList);
                ldevGroupManager.deleteDeviceGroup(pCompositeChannel, this.type);
            }

            tartgetDeviceGroupName = input.getSvolDeviceGroupName();
            // The same list variable is emptied and reused for the SVOL lookup.
            targetDeviceGroupList.clear();
            for (DeviceGroup deviceGroup : allDeviceGroupWithLocalStorage) {
                String deviceGroupname = deviceGroup.getDeviceGroupName();
                if (tartgetDeviceGroupName.equals(deviceGroupname)) {
                    targetDeviceGroupList.add(deviceGroup);
                    break;
                }
            }

            if (targetDeviceGroupList.size() != 0) {
                targetDeviceGroupList = ldevGroupManager
                    .getDeviceGroupInfo(instanceList.getElements().get(0), targetDeviceGroupList.get(0));
                ldevGroupManager.setDeviceGroupListAfter(targetDeviceGroupList);
                List<IChannel> pList = new ArrayList<>();
                pList.add(instanceList.getElements().get(0));
                pCompositeChannel = new CompositeChannel(pList);
                ldevGroupManager.deleteDeviceGroup(pCompositeChannel, this.type);
            }
        } catch (Exception e) {
            // Every exception is logged with its stack trace and rethrown, so a device group
            // failure fails the job. Pair deletion failures never reach here, because both forced
            // helpers swallow them.
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
            throw e;
        }
        return resultList;
    }

    /**
     * Unlike deleteLocalPairAtOnce, this neither updates the instance before opening nor stops it
     * afterwards. Failures are only logged, so forceDelete goes on to delete the device groups.
     */
    private void deleteForciblyAtOnce(IPairManager pairManager) {
        final String METHOD_NAME = "deleteForciblyAtOnce";
        try (LocalPairChannel rmInstances = pairManager.openLocalPairChannel(this.pAuth)) {
            pairManager.deletePair(rmInstances);
            pairManager.waitStatusChange(rmInstances, LocalPair.STATUS.SMPL);

            // DG削除はこの後forceDeleteにて実施

        }catch (Exception e) {
            String stackTrace = ExceptionUtils.getStackTrace(e);
            LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, msg);
        }
    }

    private void deleteForciblyByDivisionProcessing(LdevGroupManager ldevGroupManager, IPairManager pairManager,
        List<DeviceGroup> deviceGroups) throws RipException {
        final String METHOD_NAME = "deleteForciblyByDivisionProcessing";
        List<LocalPair> pairList = createPariList(ldevGroupManager, deviceGroups);

        ListPagingIterator<LocalPair> it = new ListPagingIterator<LocalPair>(pairList,
            this.rip.getEnv().getRaidManagerEnv().getMaxPairCountPerInstance());
        // A failing page is logged and the loop moves to the next page, so one failure does not
        // keep later pages from being deleted.
        while (it.hasNext()) {
            List<LocalPair> tmpList = it.next();
            try (LocalPairChannel session = pairManager.openLocalPairChannel(this.pAuth, tmpList)) {
                pairManager.deletePair(session);
                pairManager.waitStatusChange(session, LocalPair.STATUS.SMPL);
            } catch (Throwable e) {
                String stackTrace = ExceptionUtils.getStackTrace(e);
                LogMsg msg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
                logger.put(METHOD_NAME, msg);
            }
        }

        // DG削除はこの後forceDeleteにて実施
    }

    private List<LocalPair> createPariList(LdevGroupManager ldevGroupManager, List<DeviceGroup> deviceGroups) {
        // A copy group whose device group name equals the PVOL name supplies the PVOL MU number.
        // Every other copy group overwrites the SVOL MU number, so the last one wins, and either
        // value stays null if no such group is listed.
        Integer pvolMuNumber = null, svolMuNumber = null;
        for (LocalCopyGroup localCopyGroup : ldevGroupManager.getSearchResultOnlyCopyGroupList()) {
            if (input.getPvolDeviceGroupName().equals(localCopyGroup.getDeviceGroupName())) {
                pvolMuNumber = localCopyGroup.getMuNumber();
            } else {
                svolMuNumber = localCopyGroup.getMuNumber();
            }
        }
        Map<String, LocalPair> tempPair = new HashMap<String, LocalPair>();
        // Entries are merged by copy pair name; for example, (pair1, PDG, LDEV 10) and (pair1,
        // SDG, LDEV 20) yield one pair1 with PVOL 10 and SVOL 20. Any entry not named after the
        // PVOL group fills the SVOL side.
        for (DeviceGroup devGrp : deviceGroups) {
            LocalPair localPair = tempPair.get(devGrp.getCopyPairName());
            if (localPair == null) {
                localPair = new LocalPair();
                localPair.setCopyPairName(devGrp.getCopyPairName());
                tempPair.put(devGrp.getCopyPairName(), localPair);
            }
            if (input.getPvolDeviceGroupName().equals(devGrp.getDeviceGroupName())) {
                localPair.setPvolLdevId(devGrp.getLdevId());
                localPair.setPvolDeviceGroupName(devGrp.getDeviceGroupName());
                localPair.setPvolMuNumber(pvolMuNumber);
            } else {
                localPair.setSvolLdevId(devGrp.getLdevId());
                localPair.setSvolDeviceGroupName(devGrp.getDeviceGroupName());
                localPair.setSvolMuNumber(svolMuNumber);
            }
        }
        // The order follows HashMap iteration, not the order of the input entries, so the pages
        // may group the pairs in any order.
        return new ArrayList<LocalPair>(tempPair.values());
    }

}
