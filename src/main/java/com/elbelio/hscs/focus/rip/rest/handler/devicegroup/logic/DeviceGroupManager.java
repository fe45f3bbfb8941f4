/*
 * Wraps raidcom device_grp commands for adding, deleting and listing device group entries. The
 * map-based create and delete methods call the per-channel overloads once for each channel key.
 * Each overload issues one raidcom command per DeviceGroup in its list, so an exception thrown by
 * one command leaves the later entries unprocessed. Lookups delegate to a fresh
 * GetDeviceGroupLogic and copy its validity flag into isAllValid, the only state the manager
 * keeps, so that flag describes only the most recent lookup.
 */
package com.elbelio.hscs.focus.rip.rest.handler.devicegroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.rest.model.v1.DeviceGroup;

import java.util.List;
import java.util.Map;

public class DeviceGroupManager {

    /**
     * Reports whether the last getDeviceGroups call converted every output row, and is true before
     * any lookup.
     */
    public boolean isAllValid() {
        return isAllValid;
    }

    private boolean isAllValid = true;

    private static final String CMD_RESOURCE = "device_grp";

    /**
     * インスタンスごとにデバイスグループを作成する
     *
     * @param instanceMap
     * @throws ProcessInvocationException
     */
    public void createDeviceGroup(Map<IChannel, List<DeviceGroup>> instanceMap,
                                  String type) throws ProcessInvocationException {

        // Channels are visited in the map's own key order, and an empty map issues no command.
        for (IChannel instance : instanceMap.keySet()) {
            createDeviceGroup(instance, instanceMap.get(instance), type);
        }
    }

    /**
     * 指定したセッションでデバイスグループを作成する
     * @param session
     * @param deviceGroupList
     * @throws ProcessInvocationException
     */
    public void createDeviceGroup(IChannel session,
                                  List<DeviceGroup> deviceGroupList,
                                  String type) throws ProcessInvocationException {

        // Each entry sends its group name, copy pair name and LDEV id, and an empty list issues no
        // command.
        for (DeviceGroup deviceGroup : deviceGroupList) {
            session.createRaidCom(type)
                    .add(CMD_RESOURCE,
                            "-device_grp_name", deviceGroup.getDeviceGroupName(),
                            deviceGroup.getCopyPairName(),
                            "-ldev_id", deviceGroup.getLdevId()
                    )
                    .execute(new int[]{0});
        }
    }

    public void deleteDeviceGroup(Map<IChannel, List<DeviceGroup>> instanceMap, String type) throws ProcessInvocationException {
        for (IChannel instance : instanceMap.keySet()) {
            deleteDeviceGroup(instance, instanceMap.get(instance), type);
        }
    }

    /**
     * デバイスグループの削除
     * @param rmInstance
     * @param deviceGroupList  削除するデバイスグループ
     * @throws ProcessInvocationException
     */
    public void deleteDeviceGroup(IChannel rmInstance, List<DeviceGroup> deviceGroupList,
                                  String type) throws ProcessInvocationException {
        for (DeviceGroup deviceGroup : deviceGroupList) {
            // Deletion names only the group and the LDEV id, so the copy pair name of each entry
            // is not sent.
            rmInstance.createRaidCom(type)
                    .delete(CMD_RESOURCE,
                            "-device_grp_name", deviceGroup.getDeviceGroupName(),
                            "-ldev_id", deviceGroup.getLdevId()
                    )
                    .execute(new int[]{0});
        }
    }

    /**
     * deviceGroupのデバイスグループ名を検索条件にdeviceGroupを絞り込み検索
     * @param session
     * @param deviceGroup deviceGroup検索用パラメータ
     * @return
     * @throws RipException
     */
    public List<DeviceGroup> getDeviceGroups(IChannel session,
                                             DeviceGroup deviceGroup) throws RipException {
        GetDeviceGroupLogic logic = new GetDeviceGroupLogic();
        List<DeviceGroup> result = logic.getDeviceGroups(session, deviceGroup);
        // Overwritten on every lookup, so an earlier invalid result does not carry over.
        isAllValid = logic.isAllValid();
        return result;
    }

    public List<DeviceGroup> getDeviceGroups(IChannel session,
                                             String deviceGroupName) throws RipException {

        // Only the name is set, since that is the one field the lookup filters on.
        DeviceGroup deviceGroup = new DeviceGroup();
        deviceGroup.setDeviceGroupName(deviceGroupName);

        return getDeviceGroups(session, deviceGroup);
    }

}
