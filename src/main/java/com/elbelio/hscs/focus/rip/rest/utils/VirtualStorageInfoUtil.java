/*
 * Builds the REST list of virtual storages from the resource groups returned by a CLI query. Each
 * group is turned into a model string and an adjusted serial. Groups that share the same serial
 * and model are merged into one VirtualStorage holding all their resource-group IDs, and the list
 * is then sorted. getVirtualStorages runs the query, decides whether the hexadecimal model is
 * shown, and delegates to createVirtualStoragesFromCliResult. The vendor type steers the model
 * string and the device ID, and through a fixed replacement table it also steers the type ID
 * reported for other vendors.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroupOpt;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.enums.VirtualStorageModelEnum;
import com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic.ResourceGroupLogic;
import com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.logic.VirtualStorageUtil;
import com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.model.VirtualStorageComparator;
import com.elbelio.hscs.focus.rip.rest.model.v1.VirtualStorage;
import com.elbelio.hscs.focus.rip.rest.query.v1.VirtualStorageQueryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualStorageInfoUtil {

    /**
     * Immutable replacement table for type IDs: R9F becomes R9 and R9G becomes Unknown, while keys
     * absent from the table pass through unchanged.
     */
    private static final Map<String, String> HP_VSM_TYPE_MAP;
    static {
        Map<String, String> map = new HashMap<String, String>();
        map.put("R9F", "R9");
        map.put("R9G", "Unknown");
        HP_VSM_TYPE_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * VirtualStorageのリストを取得する
     * 
     * @param channel
     * @param virtualStorageQuery
     * @param vendorType
     * @return
     * @throws RipException
     */
    public static List<VirtualStorage> getVirtualStorages(IChannel channel,
            VirtualStorageQueryModel virtualStorageQuery, VendorType vendorType) throws RipException {

        ResourceGroupLogic resourceGroupLogic = new ResourceGroupLogic();

        // CLI実行
        List<CliResourceGroupOpt> resourceGroups = resourceGroupLogic.getAllResourceGroupsKeyOpt(channel);

        // VSM型番10進16進切り替え指定情報有無
        boolean isDisplayVirtualModelByHexadecimal = false;
        // Only the presence of the flag matters: any non-null value, including false, turns
        // hexadecimal output on.
        if (virtualStorageQuery != null && virtualStorageQuery.getIsDisplayVirtualModelByHexadecimal() != null) {
            isDisplayVirtualModelByHexadecimal = true;
        }

        // [正常終了]
        return VirtualStorageInfoUtil.createVirtualStoragesFromCliResult(resourceGroups, vendorType,
                isDisplayVirtualModelByHexadecimal);
    }

    /**
     * VSM情報を生成する
     * 
     * @param resourceGroups
     * @param vendorType
     * @param isDisplayVirtualModelByHexadecimal
     * @return
     */
    public static List<VirtualStorage> createVirtualStoragesFromCliResult(List<CliResourceGroupOpt> resourceGroups,
            VendorType vendorType, boolean isDisplayVirtualModelByHexadecimal) {

        List<VirtualStorage> virtualStorages = new ArrayList<VirtualStorage>();

        for (CliResourceGroupOpt cliResourceGroupOpt : resourceGroups) {
            // vitual_storage_type_idから型番を設定する
            VirtualStorageModelEnum virtaulStorageModelEnum = VirtualStorageModelEnum.rmVirtualIdToEnum.get(cliResourceGroupOpt
                    .getVirtualStorageTypeId());
            String virtualModel = virtaulStorageModelEnum.getModelByVendorType(vendorType);

            // RMのvVirtual_idをRMIで扱うVSSSに変更してVirtual_serial_numberに設定する
            int serial = Integer.parseInt(cliResourceGroupOpt.getVirtualSerialNumber()); // virtual_serial_number
            // The raw CLI serial is adjusted for the storage model before it is used both as the
            // merge key and as the stored value.
            serial = StorageModelUtil.editSerialNumberFromRaidManager(virtaulStorageModelEnum.getStorageModel(), serial);

            // すでに同一VirtualStorageがあれば、ResourceGroupIdsに追加
            Integer index = getIndexOfVsm(virtualStorages, Integer.toString(serial), virtualModel);
            if (index == null) {
                // 新規VirtualStorageとして生成
                VirtualStorage virtualStorage = new VirtualStorage();
                virtualStorage.setVirtualSerialNumber(Integer.toString(serial));
                virtualStorage.setVirtualModel(virtualModel);
                // The hex model, device ID and type ID are set only when an entry is created, so
                // later merged groups never change them.
                if (isDisplayVirtualModelByHexadecimal) {
                    virtualStorage.setVirtualModelByHexadecimal(virtaulStorageModelEnum.getRmiVirtualModel());
                }

                List<Integer> resourceGroupIds = new ArrayList<Integer>();
                resourceGroupIds.add(cliResourceGroupOpt.getRgId());
                virtualStorage.setResourceGroupIds(resourceGroupIds);
                // RESTのIDでのVSMデバイスID
                String deviceId = VirtualStorageUtil.getVirtualStorageDeviceId(virtualStorage.getVirtualModel(),
                        virtualStorage.getVirtualSerialNumber(), vendorType);
                virtualStorage.setVirtualStorageDeviceId(deviceId);
                // virtualStorageTypeIDの値をベンダ形式に合わせて変換する
                virtualStorage.setVirtualStorageTypeId(getVirtualStorageTypeId(vendorType, cliResourceGroupOpt));

                virtualStorages.add(virtualStorage);
            } else {
                VirtualStorage virtualStorage = virtualStorages.get(index);

                // Appends to the list the entry already holds, keeping resource-group IDs in CLI
                // order.
                List<Integer> resourceGroupIds = virtualStorage.getResourceGroupIds();
                resourceGroupIds.add(cliResourceGroupOpt.getRgId());
                virtualStorage.setResourceGroupIds(resourceGroupIds);
            }
        }

        // VirtualModelとVirtualSerialNumberでソート
        Collections.sort(virtualStorages, new VirtualStorageComparator());

        return virtualStorages;
    }

    /**
     * optionからVirtual_storage_type_id(VSMモデルID)を取り出し、
     * 日立以外の場合はRM製品仕様の値に変換する。
     * 
     * @param vendorType
     * @param cliResourceGroupOpt
     * @return 正規の値
     */
    public static String getVirtualStorageTypeId(VendorType vendorType, CliResourceGroupOpt cliResourceGroupOpt) {
        String virtualStorageTypeId = cliResourceGroupOpt.getVirtualStorageTypeId();
        if (!vendorType.isHitachi()) { // 日立以外の場合ガワのみRM製品仕様の値に変換する
            // For example, for another vendor R9F returns R9 and R9G returns Unknown; any other
            // ID, or any ID when the vendor check passes, is returned as read.
            String replace = HP_VSM_TYPE_MAP.get(virtualStorageTypeId);
            if (null != replace) {
                virtualStorageTypeId = replace;
            }
        }

        return virtualStorageTypeId;
    }

    /**
     * Linear scan returning the position of the first entry whose serial and model both match, or
     * null for an empty list or no match; it runs once per group, so merging is quadratic in the
     * number of groups.
     */
    private static Integer getIndexOfVsm(List<VirtualStorage> virtualStorages, String virtualSerialNumber,
            String virtualModel) {
        int i = 0;
        if (virtualStorages == null || virtualStorages.isEmpty()) {
            return null;
        } else {
            for (VirtualStorage virtualStorage : virtualStorages) {
                if (virtualStorage.getVirtualSerialNumber().equals(virtualSerialNumber)
                        && virtualStorage.getVirtualModel().equals(virtualModel)) {
                    return i;
                }
                i++;
            }
            return null;
        }
    }
}
