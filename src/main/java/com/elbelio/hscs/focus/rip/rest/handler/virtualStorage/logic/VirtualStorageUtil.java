/*
 * Builds virtual storage device IDs from a display model name, a serial number and a vendor type.
 * The name is resolved to a VirtualStorageModelEnum, and its StorageModel and the serial form the
 * ID through StorageModelUtil. For models that map to StorageModel.UNKNOWN, the start of that ID
 * is overwritten with a fixed prefix from the enum-to-prefix table.
 */
package com.elbelio.hscs.focus.rip.rest.handler.virtualStorage.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.VendorType;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroupOpt;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.enums.VirtualStorageModelEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Util class for Virtual Storage.
 *
 */
public class VirtualStorageUtil {

    /** logger */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(VirtualStorageUtil.class);
   
    /**
     * Prefix per virtual model, read only when the model has no known StorageModel; several models
     * share one prefix.
     */
    private static final Map<VirtualStorageModelEnum, String> VirtaulStorageModelEnumToPrefix =
            new HashMap<VirtualStorageModelEnum, String>() {            
        private static final long serialVersionUID = 1L;
    { 
        put(VirtualStorageModelEnum.RAID600, "600000");
        put(VirtualStorageModelEnum.RAID600RK, "600000");
        put(VirtualStorageModelEnum.RAID500, "500000");
        put(VirtualStorageModelEnum.RAID500RK, "500000");
        put(VirtualStorageModelEnum.DF850XS, "409100");
        put(VirtualStorageModelEnum.DF850X, "409200");
        put(VirtualStorageModelEnum.DF850MH, "409300");
    }};

    /**
     * Builds a group ID to name map; for a repeated ID, the later entry wins.
     */
    private static Map<Integer, String> getResourceGroupIdNameMap(List<CliResourceGroupOpt> resourceGroups) throws RipException {
        Map<Integer,String>rgNoNameMap = new HashMap<>();
        for (CliResourceGroupOpt rg: resourceGroups) {
            rgNoNameMap.put(rg.getRgId(), rg.getRsGroup());
        }
        return rgNoNameMap;
    }

    /**
     * Get VirtualStorageDeviceId.
     * 
     * @param dispModelName  virtualModel for request.
     * @param serial virtualSerialNumber for request.
     * @param type vendor type.
     * @return virtualStorage id.
     */
    public static String getVirtualStorageDeviceId(String dispModelName, String serial, VendorType type) {
        VirtualStorageModelEnum vsmModel = VirtualStorageModelEnum.getEnumByDisplayName(dispModelName, type);
        StorageModel model = vsmModel.getStorageModel();
        // A non-numeric serial makes parseInt throw NumberFormatException; values above 999999
        // keep their last six digits, so 12345678 becomes 345678.
        int serialInt = Integer.parseInt(serial);
        if (serialInt > 999999) {
            serialInt = serialInt % 1000000;
        }
        String deviceId = StorageModelUtil.createStorageDeviceID(model, serialInt);
        if (model == StorageModel.UNKNOWN) {
            VirtualStorageModelEnum vsmEnum = VirtualStorageModelEnum.getEnumByDisplayName(dispModelName, type);
            String  prefix = VirtaulStorageModelEnumToPrefix.get(vsmEnum);
            // The prefix replaces the same number of leading characters, so the ID keeps its
            // length; substring throws if the ID is shorter than the prefix.
            deviceId = prefix + deviceId.substring(prefix.length());
        }
        return deviceId;
    }
}
