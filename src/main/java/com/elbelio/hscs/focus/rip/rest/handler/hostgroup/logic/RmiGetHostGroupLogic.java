/*
 * Builds the REST host-group listing for every storage port from two adapter reads: port and
 * host-group details over an Interface connection, then all iSCSI ports and their targets over a
 * KeyValue connection. getHostGroups fetches both, sorts the ports by display name and hands
 * everything to getHostGroupsFromRmiObject. For each port, the short-id overloads find either its
 * host-group list or its iSCSI target list. The String-id overloads then turn those entries into
 * HostGroup models. When undefined groups are requested, getAllHostGroups pads each port's list
 * with placeholder entries so that it covers numbers 0 through 254.
 */
package com.elbelio.hscs.focus.rip.rest.handler.hostgroup.logic;

import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetHostGroupInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.basic.GetPortInfoDetailLogic;
import com.elbelio.hscs.focus.rip.dmn.association.rmi.logic.lunmanager.GetAllIscsiPortLogic;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiKeyValueConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroup;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceHostGroupInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiAllIscsiPorts;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiPort;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.lunmanager.RmiIscsiTarget;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.HostGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.utils.ConversionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * コントローラ（CTL）から取得したHost Group情報をRESTのモデルにマッピングするクラス
 *
 */
public class RmiGetHostGroupLogic {

    /**
     * Get HostGroup情報を取得する
     *
     * @param rip RIPマネージャ
     * @param auth 認証オブジェクト
     * @param isUnDefined 未定義のHost Groupも含める場合はtrue
     * @return Host Group情報リスト
     * @throws RipException RIP例外
     */
    public List<HostGroup> getHostGroups(RipManagerContext rip, Authentication auth, boolean isUnDefined) throws RipException {
        // Declared before the try blocks so the results are still in scope after each connection
        // has been closed.
        List<RmiInterfacePortInfoDetail> portInfoDetailList = null;
        List<RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailList = null;
        RmiAllIscsiPorts allIscsiPorts = null;
        // アダプタモジュール(Interface)からPort Information Detailを取得
        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            GetPortInfoDetailLogic getPortInfoDetailLogic = new GetPortInfoDetailLogic(rip);
            portInfoDetailList = getPortInfoDetailLogic.getPortInfoDetail(rmiConnection);
            // The port id list comes from the same logic instance that has just fetched the port
            // details. It is passed to the host-group query below.
            List<Short> rmiPortIds = getPortInfoDetailLogic.getPortIdList();
            GetHostGroupInfoDetailLogic getHostGroupInfoDetailLogic = new GetHostGroupInfoDetailLogic(rip);
            hostGroupInfoDetailList = getHostGroupInfoDetailLogic.getHostGroupInfoDetail(rmiConnection, rmiPortIds);
        }

        // アダプタモジュール(KeyValue)からAll iSCSI Portを取得
        try (IRmiKeyValueConnection keyValueConnection = rip.getRmiApiCtrl().openKeyValueConnection(auth)) {
            GetAllIscsiPortLogic getAllIscsiPortLogic = new GetAllIscsiPortLogic(rip);
            // The iSCSI target data lives behind the KeyValue connection, so it needs a second,
            // separate connection.
            allIscsiPorts = getAllIscsiPortLogic.getAllIscsiPorts(keyValueConnection);
        }

        // Sort Port Information Detail
        Collections.sort(portInfoDetailList,
                new Comparator<RmiInterfacePortInfoDetail>() {
                    @Override
                    public int compare(RmiInterfacePortInfoDetail o1, RmiInterfacePortInfoDetail o2) {
                        // Plain String comparison, so the output follows the lexicographic order
                        // of display names; for example "CL1-A" comes before "CL2-A".
                        return o1.getPortDisplayName().compareTo(o2.getPortDisplayName());
                    }
                }
        );

        // Conversion runs while holding this instance's monitor, so concurrent calls on one
        // instance convert one at a time.
        synchronized (this) {
            // ポートごとのHostGroupの情報を共通の出力フォーマットに変換
            return getHostGroupsFromRmiObject(portInfoDetailList,
                    hostGroupInfoDetailList,
                    allIscsiPorts,
                    isUnDefined);
        }
    }

    /**
     * ポートのHost Groupの情報のリストを取得する
     *
     * @param portId ポートのポートを表す文字列
     * @param rmiHostGroupsOfPort fBCからのHost Groupのデータのリスト。指定のポートに含まれるもの。
     * @return ポートのHost Groupの情報のリスト
     * @throws RestException REST例外
     */
    private List<HostGroup> getHostGroupsOfPort(String portId, List<RmiInterfaceHostGroup> rmiHostGroupsOfPort, boolean isUnDefined) throws RestException {
        // Converts host groups for a single port. portId here is the port's display name, not the
        // numeric id used for the lookup.
        List<HostGroup> hostGroupsOfPort = new ArrayList<HostGroup>();
        for (RmiInterfaceHostGroup rmiHostGroup : rmiHostGroupsOfPort) {
            HostGroup hostgroup = new HostGroup();
            hostgroup.setPortId(portId);
            hostgroup.setHostGroupNumber((int) rmiHostGroup.getHostGroupId());
            // Comes after the port and number setters because the partly filled object itself is
            // passed in to build the id.
            hostgroup.setHostGroupId(HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostgroup));
            hostgroup.setHostGroupName(rmiHostGroup.getHostGroupNickName());
            hostgroup.setHostMode(ConversionUtil.getHostMode(rmiHostGroup.getHostMode()));
            // The iSCSI name, authentication mode, target direction and host mode options are
            // deliberately left null in this listing.
            hostgroup.setIscsiName(null);
            hostgroup.setAuthenticationMode(null);
            hostgroup.setIscsiTargetDirection(null);
            hostgroup.setHostModeOptions(null);
            hostGroupsOfPort.add(hostgroup);
        }
        // With isUnDefined the list grows to one entry for each number from 0 to 254, mixing
        // defined and placeholder groups.
        if (isUnDefined) {
            hostGroupsOfPort = getAllHostGroups(hostGroupsOfPort, portId);
        }
        return hostGroupsOfPort;
    }

    /**
     * ポートのiSCSI Targetの情報のリストを取得する
     *
     * @param portId ポートのポートを表す文字列
     * @param iscsiTargetsOfPort fBCからのiSCSI Targetのデータのリスト。指定のポートに含まれるもの。
     * @return ポートのiSCSI Targetの情報のリスト
     * @throws RestException REST例外
     */
    private List<HostGroup> getIscsiTargetsOfPort(String portId, List<RmiIscsiTarget> iscsiTargetsOfPort, boolean isUnDefined) throws RestException {
        // Mirrors the host-group conversion for iSCSI ports, taking the number from the target id
        // and the name from its alias.
        List<HostGroup> hostGroupsOfPort = new ArrayList<HostGroup>();
        for (RmiIscsiTarget iscsiTarget : iscsiTargetsOfPort) {
            HostGroup hostgroup = new HostGroup();
            hostgroup.setPortId(portId);
            hostgroup.setHostGroupNumber(iscsiTarget.getId());
            hostgroup.setHostGroupId(HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostgroup));
            hostgroup.setHostGroupName(iscsiTarget.getAlias());
            hostgroup.setHostMode(ConversionUtil.getHostMode(iscsiTarget.getHostModeId()));
            hostgroup.setIscsiName(null);
            hostgroup.setAuthenticationMode(null);
            hostgroup.setIscsiTargetDirection(null);
            hostgroup.setHostModeOptions(null);
            hostGroupsOfPort.add(hostgroup);
        }
        if (isUnDefined) {
            hostGroupsOfPort = getAllHostGroups(hostGroupsOfPort, portId);
        }
        return hostGroupsOfPort;
    }

    /**
     * パラメータで指定したのポートのすべてのHost Groupを取得する。 パラメータで指定したHost GroupはFC/iSCSIPortから取得したData.
     *
     * @param definedHostGroups パラメータで指定したのポートの定義済みHost Group
     * @param portId ポートのポートを表す文字列
     */
    private List<HostGroup> getAllHostGroups(List<HostGroup> definedHostGroups, String portId) throws RestException {
        // allHostGroups is the caller's list itself, not a copy, so the placeholders are inserted
        // into definedHostGroups.
        List<HostGroup> allHostGroups = definedHostGroups;
        List<Integer> definedHostGroupNumbers = new ArrayList<Integer>();
        for (HostGroup definedHostGroup : definedHostGroups) {
            definedHostGroupNumbers.add(definedHostGroup.getHostGroupNumber());
        }
        // Each missing number is inserted at the index equal to the number. With defined numbers
        // [0, 3]: 1 goes to index 1, giving [0,1,3]; 2 goes to index 2, giving [0,1,2,3]; 4 onward
        // are appended. The list ends up in numeric order when the defined entries arrive sorted
        // ascending.
        for (int hostGroupNumber = 0; hostGroupNumber <= 254; hostGroupNumber++) {
            if (!definedHostGroupNumbers.contains(hostGroupNumber)) {
                HostGroup hostgroup = new HostGroup();
                hostgroup.setPortId(portId);
                hostgroup.setHostGroupNumber(hostGroupNumber);
                hostgroup.setHostGroupId(HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostgroup));
                // Placeholders get "-" as their name, and no host mode is set on them.
                hostgroup.setHostGroupName("-");
                allHostGroups.add(hostGroupNumber, hostgroup);
            }
        }
        return allHostGroups;
    }

    /**
     * RMIからの形式のホストグループの情報のリストを、ストレージの共通の出力フォーマットに変換します。
     *
     * @param ports ポートの情報のリスト
     * @param hostGroupInfoDetailList ホストグループの情報のリスト
     * @param allIscsiPorts すべてのiSCSI Targetの情報
     * @param isUnDefined 未定義あり表示状態
     * @return ストレージに共通の出力フォーマットのホストグループのリスト
     * @throws RestException REST例外
     */
    private List<HostGroup> getHostGroupsFromRmiObject(List<RmiInterfacePortInfoDetail> ports, List<RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailList, RmiAllIscsiPorts allIscsiPorts, boolean isUnDefined) throws RestException {
        // Results are concatenated port by port, so they keep the display-name order produced by
        // the sort in getHostGroups.
        List<HostGroup> hostGroups = new ArrayList<HostGroup>();
        for (RmiInterfacePortInfoDetail port : ports) {
            List<RmiInterfaceHostGroup> hostGroupsOfport = getHostGroupsOfPort(port.getPortId(), hostGroupInfoDetailList);
            // A port that appears in the host-group details is treated as a host-group port, even
            // if its list is empty, and the iSCSI data is not checked. Only a null result falls
            // through to the iSCSI lookup.
            if (hostGroupsOfport != null) {
                hostGroups.addAll(getHostGroupsOfPort(port.getPortDisplayName(), hostGroupsOfport, isUnDefined));
            } else {
                List<RmiIscsiTarget> iscsiTargetsOfport = getIscsiTargetsOfPort(port.getPortId(), allIscsiPorts);
                // A port found in neither source is left out of the result entirely.
                if (iscsiTargetsOfport != null) {
                    hostGroups.addAll(getIscsiTargetsOfPort(port.getPortDisplayName(), iscsiTargetsOfport, isUnDefined));
                }
            }
        }
        return hostGroups;
    }

    /**
     * パラメータで指定したのポートのすべてのiSCSI Targetを取得する
     *
     * @param portId ポートのポート番号
     * @param allIscsiPorts すべてのiSCSIポートをあらわすRmiIscsiPortを複数含むリスト
     * @return Portに含むiSCSIポートをあらわすRmiIscsiTargetを複数含むリスト
     */
    private List<RmiIscsiTarget> getIscsiTargetsOfPort(short portId, RmiAllIscsiPorts allIscsiPorts) {
        // Linear scan that returns the target list of the first iSCSI port whose id equals portId.
        for (RmiIscsiPort iscsiTargets : allIscsiPorts.getIscsiPorts()) {
            if (iscsiTargets.getId() == portId) {             // 入力したポートは見つけた
                return iscsiTargets.getIscsiTargets();
            }
        }
        // null, not an empty list, tells the caller that the port is not an iSCSI port.
        return null;
    }

    /**
     * parameterから指定したのポートを取得する
     *
     * @param portId ポートのポート番号
     * @param hostGroupInfoDetailList 取得したHost Groupの情報のリスト
     * @return Portと指定されたPort番号があるHostGroupInfoDetailモデルのHostGroupList
     */
    private List<RmiInterfaceHostGroup> getHostGroupsOfPort(short portId, List<RmiInterfaceHostGroupInfoDetail> hostGroupInfoDetailList) {
        // Returns the host-group list of the first detail entry for the port. null means the port
        // has no entry.
        for (RmiInterfaceHostGroupInfoDetail hostGroupInfoDetail : hostGroupInfoDetailList) {
            if (hostGroupInfoDetail.getPortId() == portId) {             // 入力したポートは見つけた
                return hostGroupInfoDetail.getHostGroupList();
            }
        }
        return null;
    }

}
