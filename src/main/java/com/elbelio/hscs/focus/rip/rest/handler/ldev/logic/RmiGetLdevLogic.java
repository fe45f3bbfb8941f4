/*
 * Fetches virtual LDEVs and virtual storage boxes over RMI, optionally filters the LDEVs by
 * virtual serial number and model, and maps each one to an LdevVldevMapping. Each mapping carries
 * the LDEV id, the owning box's model and padded serial, and the virtual LDEV id. The connection
 * is opened and closed around the two invocations, and all later work uses the returned lists. Box
 * lookup and filtering are both keyed by the virtual box id that each LDEV carries.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.RmiInterfaceResourceGroupMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVdkcBox;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVirtualLdev;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.dmn.utils.StorageUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.model.LdevLogicModel;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.util.LdevUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.LdevVldevMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class RmiGetLdevLogic implements GetLdevLogicInterface {

    /**
    * RMI ldev取得処理
    */
   @Override
   public List<LdevVldevMapping> getVirtualLdevInfo(RipManagerContext rip, Authentication auth, String virtualStorageModel, String virtualSerialNumber) throws RmiInvocationException {
        List<RmiInterfaceVirtualLdev> rmiVldevList = null;
        List<RmiInterfaceVdkcBox> rmiVdkcBoxList = null;


        // Both invocations share one connection, which try-with-resources closes even when an
        // invocation throws. Failures propagate as RmiInvocationException.
        try(IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            rmiVldevList = rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceResourceGroupMeta.HUVMgetVirtualLDEVs, RmiInterfaceVirtualLdev.class);
            rmiVdkcBoxList = rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceResourceGroupMeta.HUVMgetVDKCs, RmiInterfaceVdkcBox.class);
       }

        Map<Integer, RmiInterfaceVdkcBox> virtualSerialMap = getVirtualSerialMap(rmiVdkcBoxList);
        // A null result means no filter was requested. An empty list means a serial was given but
        // no box matched.
        List<Integer> virtualStorageIdList = getVirtualStorageIds(virtualSerialNumber, virtualStorageModel, rmiVdkcBoxList);

        List<LdevVldevMapping> ldevs;

        synchronized(this) {
            ldevs = new ArrayList<LdevVldevMapping>();

            if (!CollectionUtils.isEmpty(rmiVldevList)) {

                for (RmiInterfaceVirtualLdev rmiLdev : rmiVldevList) {
                    // With a null id list every LDEV is kept. With an empty list none are kept.
                    if (virtualStorageIdList != null && !virtualStorageIdList.contains(rmiLdev.getvDkcBoxId())) {
                        continue;
                    }
                    ldevs.add(createLdevObject(rmiLdev, virtualSerialMap));
                }
            }
        }

        return ldevs;
    }

    private LdevVldevMapping createLdevObject(RmiInterfaceVirtualLdev rmiLdev, Map<Integer,RmiInterfaceVdkcBox> virtualSerialMap) {

        LdevVldevMapping ldev = new LdevVldevMapping();

        // StorageUtil combines the LDKC, CU and LDEV parts into a single LDEV number.
        ldev.setLdevId(
                StorageUtil.convertLdevNumber(
                        rmiLdev.getLdkcId(),
                        rmiLdev.getCuId(),
                        rmiLdev.getLdevId())
        );

        RmiInterfaceVdkcBox vdkc = virtualSerialMap.get(rmiLdev.getvDkcBoxId());//GET VDKC

        // If no box matches the LDEV's box id, the model and serial are left unset.
        if (vdkc != null) {
            ldev.setVirtualStorageModel(vdkc.getProductName());
            ldev.setVirtualSerialNumber(getVirtualSerialNumber(vdkc.getSerialNumber()));
        }

        // GAD-reserved LDEVs get the reserved constant in place of their virtual id. Otherwise,
        // the RMI "not set" value is translated to the REST "not set" constant.
        if (LdevUtil.isGadReserved(rmiLdev.getAttrhuvm())) {
            ldev.setVirtualLdevId(LdevConstants.VIRTUAL_LDEV_ID_GAD_RESERVED);
        } else {
            RmiInterfaceLdevIndex virtualLdev = rmiLdev.getVirtualLdev();
            int virtualLdevId = StorageUtil.convertLdevNumber(virtualLdev.getLdkcNumber(), virtualLdev.getCuId(), virtualLdev.getLdevId());
            if (virtualLdevId == LdevConstants.RMI_VIRTUAL_LDEV_ID_NOT_SET.intValue()) {
                ldev.setVirtualLdevId(LdevConstants.VIRTUAL_LDEV_ID_NOT_SET);
            } else {
                ldev.setVirtualLdevId(virtualLdevId);
            }
        }

        return ldev;
    }

    /**
     * The serial must parse as a long, or Long.parseLong throws NumberFormatException. The model
     * is compared case-insensitively only when given, so serial "12345" with no model collects
     * every box with that serial. A model without a serial returns null, which means no filtering
     * at all.
     */
    private List<Integer> getVirtualStorageIds(String virtualSerialNumber, String virtualStorageModel, List<RmiInterfaceVdkcBox> rmiVdkcBoxList) {
        List<Integer> virtualStorageIdList = new ArrayList<Integer>();

        if(virtualSerialNumber!= null) {
            long virtualSerialNumberLong = Long.parseLong(virtualSerialNumber);
            for (RmiInterfaceVdkcBox rmiVdkcBox : rmiVdkcBoxList) {
                if (virtualStorageModel == null) {
                    if (virtualSerialNumberLong == rmiVdkcBox.getSerialNumber()) {
                        virtualStorageIdList.add(rmiVdkcBox.getVDkcBoxId());
                    }
                } else {
                    if (virtualSerialNumberLong == rmiVdkcBox.getSerialNumber() && virtualStorageModel.equalsIgnoreCase(rmiVdkcBox.getProductName()) ) {
                        virtualStorageIdList.add(rmiVdkcBox.getVDkcBoxId());
                    }
                }
            }
            return virtualStorageIdList;
        } else {
            return null;
        }
    }

    private String getVirtualSerialNumber(long rmiVirtualSerialNumber) {
        // CHECKSTYLE.OFF: MagicNumber
        return String.format("%05d", rmiVirtualSerialNumber);
        // CHECKSTYLE.ON: MagicNumber
    }

    private Map<Integer,RmiInterfaceVdkcBox> getVirtualSerialMap(List<RmiInterfaceVdkcBox> rmiVdkcBoxList) {
        Map<Integer,RmiInterfaceVdkcBox> virtualSerialMap  = new HashMap<Integer,RmiInterfaceVdkcBox>();

        // If two boxes share a box id, the later one overwrites the earlier in the map.
        for(RmiInterfaceVdkcBox vdkcBox : rmiVdkcBoxList) {
            virtualSerialMap.put(vdkcBox.getVDkcBoxId(), vdkcBox);
        }

        return virtualSerialMap;
    }

    @Override
    public List<LdevLogicModel> getLdevForRemoteCopyPairs(
            IRmiInterfaceConnection connection, RestQuery query)
            throws RmiInvocationException {
        return null;
    }

}
