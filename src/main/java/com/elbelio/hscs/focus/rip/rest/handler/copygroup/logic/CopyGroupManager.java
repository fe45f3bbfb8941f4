/*
 * Creates and deletes copy groups by running commands built with createRaidCom on an IChannel, and
 * assembles pair views of a copy group. Local pair maps come from finding the copy group's P-VOL
 * and S-VOL device group names among the groups listed on the channel. The members of each device
 * group are then merged into one LocalPair per copy pair name. Remote pair maps combine a copy
 * group found on the local channel with a matching one fetched from the remote storage through a
 * REST client. P-VOL fields come from local device groups and S-VOL fields from remote ones. One
 * map is created by the calling method and passed through both fill steps, so the P-VOL pass runs
 * before the S-VOL pass.
 */
package com.elbelio.hscs.focus.rip.rest.handler.copygroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliCopyGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.RemoteCopyRestClient;
import com.elbelio.hscs.focus.rip.dmn.ext.rest.model.RestRequest;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic.GetDeviceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.pair.logic.PairConstUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalPair;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemoteCopyGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.RemotePair;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyGroupObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.objectid.v1.RemoteCopyPairObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.query.v1.SimpleDeviceGroupQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.RemoteStorageInfoUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class CopyGroupManager {

    /**
     * Resource name shared by the create and delete commands, so both address the same kind of
     * object.
     */
    private static final String CMD_RESOURCE = "copy_grp";


    /**
     * copy_grp, mirror_idは、LocalCopyGroup.getMuNumber()から設定
     */
    public void createCopyGroup(Map<IChannel, Map<String, List<LocalCopyGroup>>> instanceMap, String type) throws ProcessInvocationException {
        // Channels are processed in the key order of the map passed in; an exception from one
        // channel stops the loop before later channels.
        for (IChannel instance : instanceMap.keySet()) {
            createCopyGroup(instance, instanceMap.get(instance), type);
        }
    }

    /**
     * copy_grp, mirror_idは、LocalCopyGroup.getMuNumber()から設定
     */
    public void createCopyGroup(IChannel rmInstance, Map<String, List<LocalCopyGroup>> copyGroupMap, String type) throws ProcessInvocationException {
        // Issues one create command per copy group name, each carrying every device group listed
        // under that name.
        for (String copyGroupName : copyGroupMap.keySet()) {
            createCopyGroup(rmInstance, copyGroupName, copyGroupMap.get(copyGroupName), type);
        }
    }

    /**
     * Builds one create command: -copy_grp_name and the name, then each element's device group
     * name in list order, then optional -mirror_id and -journal_id taken only from the first
     * element. For example, name CG1 with groups DG_P and DG_S and MU number 1 gives
     * [-copy_grp_name, CG1, DG_P, DG_S, -mirror_id, 1]. The list needs at least one element, or
     * get(0) throws.
     */
    public void createCopyGroup(IChannel rmInstance, String copyGroupName, List<LocalCopyGroup> copyGroupList, String type) throws ProcessInvocationException {

        List<String> options = new ArrayList<String>();

        // 共通パラメータを設定
        options.add("-copy_grp_name");
        options.add(copyGroupName);

        // ペア用デバイスグループ名をペアごとに列挙
        for (LocalCopyGroup copyGroup : copyGroupList) {
            options.add(copyGroup.getDeviceGroupName());
        }

        // ペア用デバイスグループはペア内で共通なので、0個目の要素を取得して設定
        LocalCopyGroup copyGroup = copyGroupList.get(0);
        if (copyGroup.getMuNumber() != null) {               // nullは許容
            options.add("-mirror_id");
            options.add(String.valueOf(copyGroup.getMuNumber()));
        }
        if (StringUtils.isNotBlank(copyGroup.getJournalId())) {    // nullと空文字は許容
            options.add("-journal_id");
            options.add(copyGroup.getJournalId());
        }

        // rm実行
        rmInstance.createRaidCom(type).add(CMD_RESOURCE, options.toArray()).execute(0);
    }

    public void deleteCopyGroup(Map<IChannel, Map<String, List<LocalCopyGroup>>> instanceMap) throws ProcessInvocationException {
        for (IChannel instance : instanceMap.keySet()) {
            // Only the copy group names (the keys) are used for deletion; the LocalCopyGroup lists
            // are ignored.
            Set<String> copyGroupNameSet = instanceMap.get(instance).keySet();
            deleteCopyGroup(instance, copyGroupNameSet);
        }
    }

    /**
     * Each name gets its own delete command in collection order; an exception from one execute
     * ends the loop and leaves the later names undeleted.
     */
    public void deleteCopyGroup(IChannel rmInstance, Collection<String> copyGroupNames) throws ProcessInvocationException {

        for (String copyGroupName : copyGroupNames) {
            // rm実行
            rmInstance.createRaidCom().delete(CMD_RESOURCE, "-copy_grp_name", copyGroupName).execute(0);
        }
    }

    public List<LocalCopyGroup> getCopyGroups(IChannel session, LocalCopyGroup copyGroup) throws RipException {

        // Builds a new field mapping on each call; the result holds one LocalCopyGroup per listed
        // row whose copy group name equals copyGroup's name.
        GetLocalCopyGroupLogic logic = new GetLocalCopyGroupLogic(CliFieldMapping.createCliJavaMapping(CliCopyGroup.class));
        //ローカルのコピーグループオブジェクトのリストが戻り値
        return logic.getCopyGroups(session, copyGroup);
    }

    public List<LocalPair> getCopyGroupPairs(IChannel session, LocalCopyGroup copyGroup, List<DeviceGroup> pvolDgList) throws RipException {
        // The list order follows HashMap values, so it is not sorted by pair name.
        Map<String, LocalPair> tempPair = getCopyGroupPairMap(session, copyGroup, pvolDgList);
        return new ArrayList<LocalPair>(tempPair.values());
    }

    public List<RemotePair> getRemoteCopyGroupPairs(IChannel session, RipManagerContext rip, RestQuery query, List<DeviceGroup> pvolDgList) throws RipException {
        Map<String, RemotePair> tempPair = getRemoteCopyGroupPairMap(session, rip, query, pvolDgList);
        return new ArrayList<RemotePair>(tempPair.values());
    }

    /**
     * Returns null when the name is absent, including when a device group is missing on either
     * side and the map stays empty.
     */
    public LocalPair getCopyGroupPair(IChannel session, LocalCopyGroup copyGroup, String pairName, List<DeviceGroup> pvolDgList) throws RipException {
        Map<String, LocalPair> tempPair = getCopyGroupPairMap(session, copyGroup, pvolDgList);
        return tempPair.get(pairName);
    }

    /**
     * Returns null when the name is absent, including when either side of the remote copy group is
     * not found.
     */
    public RemotePair getRemoteCopyGroupPair(IChannel session, RipManagerContext rip, RestQuery query, String pairName, List<DeviceGroup> pvolDgList) throws RipException {
        Map<String, RemotePair> tempPair = getRemoteCopyGroupPairMap(session, rip, query, pvolDgList);
        return tempPair.get(pairName);
    }

    /**
     * コピーグループ情報からペア情報を取得し、ペア名をキーとしたMapにセットする。
     * @param session
     * @param copyGroup
     *      コピーグループ情報
     * @param pvolDgList
     *      P-VOL側デバイスグループのリスト。未確定の場合null
     * @return
     *      ペア情報のマップ
     */
    private Map<String, LocalPair> getCopyGroupPairMap(IChannel session, LocalCopyGroup copyGroup, List<DeviceGroup> pvolDgList) throws RipException {
        GetLocalCopyGroupLogic lcgLogic = new GetLocalCopyGroupLogic(CliFieldMapping.createCliJavaMapping(CliCopyGroup.class));
        List<LocalCopyGroup> localCopyGroups = lcgLogic.getCopyGroups(session, copyGroup);
        boolean isExistPvolDevGrp = false;
        boolean isExistSvolDevGrp = false;
        LocalCopyGroup pLGroup = null;
        LocalCopyGroup sLGroup = null;

        // Every row is scanned without a break, so if a device group name repeats, the last
        // matching row wins; equal P-VOL and S-VOL names set both flags from the same row.
        for (LocalCopyGroup lcg : localCopyGroups) {
            if (lcg.getDeviceGroupName().equals(copyGroup.getPvolDeviceGroupName())) {
                isExistPvolDevGrp = true;
                pLGroup = lcg;
            }
            if (lcg.getDeviceGroupName().equals(copyGroup.getSvolDeviceGroupName())) {
                isExistSvolDevGrp = true;
                sLGroup = lcg;
            }
        }

        // P-VOL側とS-VOL側のデバイスグループが揃っていない場合は空のマップを返す
        Map<String, LocalPair> tempPair = new HashMap<String, LocalPair>();
        if (isExistPvolDevGrp && isExistSvolDevGrp) {

            // Which entry is primary is taken from the names just matched.

            tempPair = getPairByDeviceGroup(session, pLGroup, true, tempPair, pvolDgList);
            // The S-VOL pass passes null, so it always looks up device groups on the channel; it
            // fills the LocalPair objects the P-VOL pass created under the same pair name and adds
            // entries for S-only names.
            tempPair = getPairByDeviceGroup(session, sLGroup, false, tempPair, null);
        }

        return tempPair;
    }

    /**
     * コピーグループ情報からペア情報を元ストレージから取得する
     * @param session
     * @param copyGroup
     * @param isPraimay
     * @param pairsMap
     * @return
     * @throws RipException
     */
    private Map<String, LocalPair> getPairByDeviceGroup(IChannel session, LocalCopyGroup copyGroup, boolean isPraimay,
                                                        Map<String, LocalPair> pairsMap, List<DeviceGroup> dgList) throws RipException {

        List<DeviceGroup> deviceGrps = new ArrayList<DeviceGroup>();
        // A supplied list is used as given, with no check that its device group matches copyGroup;
        // only null triggers a lookup by the copy group's device group name.
        if (dgList != null) {
            deviceGrps = dgList;
        } else {
            GetDeviceGroupLogic dgLogic = new GetDeviceGroupLogic();
            DeviceGroup param = new DeviceGroup();
            param.setDeviceGroupName(copyGroup.getDeviceGroupName());
            deviceGrps = dgLogic.getDeviceGroups(session, param);
        }

        for (DeviceGroup devGrp : deviceGrps) {
            // Pairs are keyed by copy pair name, so P-side (pair1, LDEV 10) and S-side (pair1,
            // LDEV 20) merge into one LocalPair with pvol 10 and svol 20.
            LocalPair localPair = pairsMap.get(devGrp.getCopyPairName());
            if (localPair == null) {
                localPair = new LocalPair();
                localPair.setCopyPairName(devGrp.getCopyPairName());
                pairsMap.put(devGrp.getCopyPairName(), localPair);
            }
            if (isPraimay) {
                localPair.setPvolLdevId(devGrp.getLdevId());
                localPair.setPvolDeviceGroupName(devGrp.getDeviceGroupName());
                // The MU number comes from the copy group row, not from the member, so every
                // member on one side shares it.
                localPair.setPvolMuNumber(copyGroup.getMuNumber());
            } else {
                localPair.setSvolLdevId(devGrp.getLdevId());
                localPair.setSvolDeviceGroupName(devGrp.getDeviceGroupName());
                localPair.setSvolMuNumber(copyGroup.getMuNumber());
            }
        }
        return pairsMap;
    }

    /**
     * コピーGroup情報からペア情報を取得する。
     *
     * @param session    RestManager上の可換ch保持用Handler
     * @param rip        JobContextから取得したRipManagerContext
     * @param query      ObjectIdを含むベースになるリクエスト情報
     * @param  pvolDgList ユーザ入力からリモートペア確定したP-VOL側DG名。Paire不定の場合null
     * @return マップに保存されたリモートペア情報を返す
     * @throws RipException
     */
    public Map<String, RemotePair> getRemoteCopyGroupPairMap(IChannel session, RipManagerContext rip, RestQuery query, List<DeviceGroup> pvolDgList) throws RipException {
        boolean isExistPvolDevGrp = false;
        boolean isExistSvolDevGrp = false;
        RemoteCopyGroup myGroup = null;
        LocalCopyGroup otherGroup = null;
        RemotePair analyzedInfo = null;

        // The kind of object id decides how the copy group name, the local and remote device group
        // names and the remote storage id are parsed; any other kind fails the assertion.
        if (query.getObjectIdModel() instanceof RemoteCopyGroupObjectIdModel) {
            analyzedInfo = PairConstUtil.analyzeInputInfoRemoteGroupObjectId(query);
        } else if (query.getObjectIdModel() instanceof RemoteCopyPairObjectIdModel) {
            analyzedInfo = PairConstUtil.analyzeInputInfoRemotePair(query);

        } else {
            throw Assert.fail();
        }
        //変換IDの取得
        Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);

        // 自ストレージ向け情報収集
        GetRemoteCopyGroupLogic logic = new GetRemoteCopyGroupLogic(CliFieldMapping.createCliJavaMapping(CliCopyGroup.class));
        RemoteCopyGroup group = new RemoteCopyGroup();
        group.setCopyGroupName(analyzedInfo.getCopyGroupName());
        // Passes a RemoteCopyGroup that holds only the parsed copy group name.
        List<RemoteCopyGroup> myCopyGroups = logic.getCopyGroups(session, group);

        // There is no break, so the last row whose device group equals the parsed local device
        // group name is kept.
        for (RemoteCopyGroup rcg : myCopyGroups) {
            if (rcg.getDeviceGroup().equals(analyzedInfo.getLocalDeviceGroupName())) {
                isExistPvolDevGrp = true;
                myGroup = rcg;
            }
        }
        //リモートストレージ向け情報収集
        RemoteCopyRestClient client = PairConstUtil.getRestClient(rip, query, analyzedInfo.getRemoteStorageDeviceId(), substitutionId);
        // Fetches the remote storage's copy groups without a filter and matches the copy group
        // and remote device group names locally.
        List<LocalCopyGroup> otherCopyGroups = client.getCollectionObject("inner-simple-copygroups", LocalCopyGroup.class, null).getBody();
        // Unlike the local scan, this loop stops at the first row that matches both the copy group
        // name and the remote device group name.
        for (LocalCopyGroup lcg : otherCopyGroups) {
            if (lcg.getDeviceGroupName().equals(analyzedInfo.getRemoteDeviceGroupName())
                    && lcg.getCopyGroupName().equals(analyzedInfo.getCopyGroupName())) {
                isExistSvolDevGrp = true;
                otherGroup = lcg;
                break;
            }
        }
        //コピーグループの両サイドが揃った場合ペア情報を収集して、次段のマッピング呼び出しへつなぐ
        Map<String, RemotePair> remotePairs = new HashMap<String, RemotePair>();
        // Both sides must be found; otherwise the empty map is returned and callers see no pairs.
        if (isExistPvolDevGrp && isExistSvolDevGrp) {
            remotePairs = getPairFromLocalStorage(session, myGroup, remotePairs, pvolDgList);
            // Runs after the local pass: it fills S-VOL LDEV and remote device group name on
            // same-named pairs, and overwrites their MU number with the remote copy group's value.
            remotePairs = getPairFromRemoteStorage(session, otherGroup, remotePairs, rip, query);
        }

        return remotePairs;
    }

    /**
     * ローカルストレージ上のコピーグループ情報からペア情報を収集する。
     * @param session
     * @param copyGroup
     * @param pairsMap
     * @return
     * @throws RipException
     */
    private Map<String, RemotePair> getPairFromLocalStorage(IChannel session, RemoteCopyGroup copyGroup,
                                                         Map<String, RemotePair> pairsMap, List<DeviceGroup> pvolDgList) throws RipException {
        List<DeviceGroup> deviceGrps = new ArrayList<DeviceGroup>();
        // A supplied P-VOL list replaces the lookup by the local copy group's device group name.
        if (pvolDgList != null) {
            deviceGrps = pvolDgList;
        } else {
            GetDeviceGroupLogic dgLogic = new GetDeviceGroupLogic();
            DeviceGroup param = new DeviceGroup();
            param.setDeviceGroupName(copyGroup.getDeviceGroup());
            deviceGrps = dgLogic.getDeviceGroups(session, param);
        }

        for (DeviceGroup devGrp : deviceGrps) {
            RemotePair remotePair = pairsMap.get(devGrp.getCopyPairName());
            if (remotePair == null) {
                remotePair = new RemotePair();
                remotePair.setCopyPairName(devGrp.getCopyPairName());
                pairsMap.put(devGrp.getCopyPairName(), remotePair);
            }
            // In this pass only P-VOL fields and the local device group name are set; S-VOL fields
            // stay empty until the remote pass.
            remotePair.setPvolLdevId(devGrp.getLdevId());
            remotePair.setLocalDeviceGroupName(devGrp.getDeviceGroupName());
            remotePair.setMuNumber(copyGroup.getMuNumber());
        }
        return pairsMap;
    }

    /**
     * リモートストレージ上のコピーグループ情報からペア情報を収集する。
     * @param session
     * @param copyGroup
     * @param pairsMap
     * @param rip
     * @param query
     * @return
     * @throws RipException
     */
    private Map<String, RemotePair> getPairFromRemoteStorage(IChannel session, LocalCopyGroup copyGroup,
                                                            Map<String, RemotePair> pairsMap, RipManagerContext rip, RestQuery query) throws RipException {
        RemotePair analyzedInfo = null;
        // Parses the object id again in the same way as the caller, because only the query is
        // passed in.
        if (query.getObjectIdModel() instanceof RemoteCopyGroupObjectIdModel) {
            analyzedInfo = PairConstUtil.analyzeInputInfoRemoteGroupObjectId(query);
        } else if (query.getObjectIdModel() instanceof RemoteCopyPairObjectIdModel) {
            analyzedInfo = PairConstUtil.analyzeInputInfoRemotePair(query);
        }
        //変換IDの取得
        Long substitutionId = RemoteStorageInfoUtils.getRelationalEntityId(query);
        RemoteCopyRestClient client = PairConstUtil.getRestClient(rip, query, analyzedInfo.getRemoteStorageDeviceId(), substitutionId);
        SimpleDeviceGroupQueryModel deviceGroupQuery = new SimpleDeviceGroupQueryModel();
        deviceGroupQuery.setDeviceGroupName(analyzedInfo.getRemoteDeviceGroupName());
        RestRequest deviceGroupRequest = new RestRequest(deviceGroupQuery);

        // Sends a query model that holds the remote device group name, so the remote side is asked
        // only for that group's members.
        List<DeviceGroup> deviceGrps = client.getCollectionObject("inner-simple-devicegroups", DeviceGroup.class, deviceGroupRequest).getBody();
        for (DeviceGroup devGrp : deviceGrps) {
            RemotePair remotePair = pairsMap.get(devGrp.getCopyPairName());
            if (remotePair == null) {
                remotePair = new RemotePair();
                remotePair.setCopyPairName(devGrp.getCopyPairName());
                pairsMap.put(devGrp.getCopyPairName(), remotePair);
            }
            remotePair.setSvolLdevId(devGrp.getLdevId());
            remotePair.setRemoteDeviceGroupName(devGrp.getDeviceGroupName());
            // Replaces the MU number that the local pass set on pairs already in the map.
            remotePair.setMuNumber(copyGroup.getMuNumber());
        }
        return pairsMap;
    }

}
