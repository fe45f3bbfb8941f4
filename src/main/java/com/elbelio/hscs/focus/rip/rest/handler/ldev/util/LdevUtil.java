/*
 * Stateless static helpers for LDEV handling: a bit test on an attribute word, building an
 * emulation-type display string from two different RMI LDEV models, turning a cache residency code
 * into text, and fetching the emulation id to name table from the storage over RMI. Only
 * getEmulationTypeMap talks to the storage.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.util;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.enums.DataChangeTableName;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.control.RmiInterfaceControlMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceChangeDataString;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceDataChangeTable;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceRSGVirtualLdev2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceVirtualLdev;
import com.elbelio.hscs.focus.rip.rest.enums.CacheResidencyMode;
import com.elbelio.hscs.focus.rip.rest.enums.VirtualEmulationType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LdevUtil {

    /**
     * Tests bit 0x2000 of the attribute word, so 0x2001 gives true and 0x0001 gives false.
     * Widening the short to int copies the sign bit upward but leaves bit 13 unchanged, so
     * negative inputs are tested correctly.
     */
    public static boolean isGadReserved(short attrhuvm) {

        if ((attrhuvm & 0x2000) != 0) {
            return true;
        } else {
            return false;
        }

    }

    public static String createVirtualEmulationTypeStringForX700(RmiInterfaceRSGVirtualLdev2 rmiLdev) {

        // An emulation code with no matching VirtualEmulationType makes the method return null
        // rather than a partial string. Callers must handle that.
        VirtualEmulationType virtualEmulationType = VirtualEmulationType
            .getVirtualEmulationType(rmiLdev.getVEmulation());
        if (null == virtualEmulationType) {
            return null;
        }

        StringBuilder emulationType = new StringBuilder();
        emulationType.append(virtualEmulationType.getVirtualEmulation());
        // The string is the emulation name, then "*" and the LUSE count if it is nonzero, then
        // "-CVS" if the CVS flag is set. A name N with count 3 and CVS set gives "N*3-CVS", and
        // count 0 without CVS gives just "N".
        if (0 != rmiLdev.getVLuse()) {
            emulationType.append("*");
            emulationType.append(String.valueOf(rmiLdev.getVLuse()));
        }
        if (rmiLdev.isVCvs()) {
            emulationType.append("-CVS");
        }
        return emulationType.toString();
    }

    /**
     * Builds the same name[*count][-CVS] string as the X700 variant, but reads emulationId,
     * numOfLuWithLuse and useCvs from the other RMI model. It likewise returns null for an unknown
     * emulation code.
     */
    public static String createVirtualEmulationTypeString(RmiInterfaceVirtualLdev rmiLdev) {

        VirtualEmulationType virtualEmulationType = VirtualEmulationType
            .getVirtualEmulationType(rmiLdev.getEmulationId());
        if (null == virtualEmulationType) {
            return null;
        }

        StringBuilder emulationType = new StringBuilder();
        emulationType.append(virtualEmulationType.getVirtualEmulation());
        if (0 != rmiLdev.getNumOfLuWithLuse()) {
            emulationType.append("*");
            emulationType.append(String.valueOf(rmiLdev.getNumOfLuWithLuse()));
        }
        if (rmiLdev.getUseCvs()) {
            emulationType.append("-CVS");
        }
        return emulationType.toString();
    }

    public static String getCacheResidencyModeString(byte cacheDCRMode) {
        CacheResidencyMode cacheResidencyMode = CacheResidencyMode.convertCacheDCRMode(cacheDCRMode);
        // An unrecognised code yields the literal "Unknown" instead of null, so callers always get
        // text.
        if (null == cacheResidencyMode) {
            return ("Unknown");
        }
        return cacheResidencyMode.getCacheResidencyModeString();
    }

    /**
     * Makes one GetDataChangeTable RMI call that requests only the emulation id table. It then
     * maps each entry's nmibData to strChangeData1. If two entries share a key, the later one
     * wins. RmiInvocationException from the call passes to the caller unchanged.
     */
    public static Map<Integer, String> getEmulationTypeMap(RipManagerContext rip, IRmiInterfaceConnection rmiConnection)
            throws RmiInvocationException {

        RmiInterfaceDataChangeTable tableNameInput = new RmiInterfaceDataChangeTable();
        ArrayList<String> tableNameList = new ArrayList<String>();
        tableNameList.add(DataChangeTableName.EMULATION_ID.getTableName());
        tableNameInput.setTableNameList(tableNameList);

        List<RmiInterfaceDataChangeTable> dataChangeTableList = rip.getRmiApiCtrl().invoke(rmiConnection,
            RmiInterfaceControlMeta.GetDataChangeTable, new RmiInterfaceDataChangeTable[]{tableNameInput});

        Map<Integer, String> emulationTypeMap = new HashMap<Integer, String>();

        // A null or empty reply gives an empty map rather than an error.
        if (dataChangeTableList == null || dataChangeTableList.isEmpty()) {
            return emulationTypeMap;
        }

        // Only the first returned table is read, since the request asked for a single table name.
        List<RmiInterfaceChangeDataString> changeDataList = dataChangeTableList.get(0).getChangeDataStringTableList();
        if (changeDataList != null) {
            for (RmiInterfaceChangeDataString changeDataTable : changeDataList) {
                emulationTypeMap.put(changeDataTable.getNmibData(), changeDataTable.getStrChangeData1());
            }
        }

        return emulationTypeMap;
    }
}
