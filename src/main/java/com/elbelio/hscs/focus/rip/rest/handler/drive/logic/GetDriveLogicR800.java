/*
 * Builds the REST drive list for this storage family from two RMI calls: one for physical-device
 * (pdev) entries and one for SSD details. getDrives calls getDrivesForR800, which keys the SSD
 * details by "cdev-rdev" so each SSD pdev entry can find its SSD type. createDrivesForR800 then
 * turns each pdev entry into a Drive, filling some fields only when flags on the pdev request
 * object or the requested detail types allow it. The finished list is sorted by location id, but
 * only when every drive has one.
 */
package com.elbelio.hscs.focus.rip.rest.handler.drive.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.enums.PdevDriveKind;
import com.elbelio.hscs.focus.rip.dmn.enums.PdevDriveType;
import com.elbelio.hscs.focus.rip.dmn.enums.PdevHddStatus;
import com.elbelio.hscs.focus.rip.dmn.enums.SsdDriveType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.RmiApiController;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCGetPDEVInfo2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceDKCGetPDEVInfoEntry;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceGetPdevInfo2;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceSsdDriveInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.enums.DriveDetailUsageTypeEnum;
import com.elbelio.hscs.focus.rip.rest.enums.DriveStatus;
import com.elbelio.hscs.focus.rip.rest.enums.DriveTypeName;
import com.elbelio.hscs.focus.rip.rest.enums.UsageType;
import com.elbelio.hscs.focus.rip.rest.model.v1.Drive;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GetDrivesLogic for RMI(R800)
 */
public final class GetDriveLogicR800 extends AbstractGetDriveLogic {

    /** rip logger */
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(GetDriveLogicR800.class);

    @Override
    public List<Drive> getDrives(
            String parityGroupId,
            String usageType,
            Authentication auth,
            List<String> detailInfoType,
            StorageEntity storage,
            RipManagerContext context) throws RipException {
        String METHOD = "getDrives";
        // The matching endMethod runs in the finally block, so it is logged even when an exception
        // is thrown.
        LOGGER.beginMethod(METHOD, parityGroupId, usageType, auth, detailInfoType, storage, context);
        try {
            // The result depends only on auth, the context's RMI controller and detailInfoType;
            // the other parameters are only logged.
            List<Drive> driveList = getDrivesForR800(auth, context.getRmiApiCtrl(), detailInfoType);

            // Sorting happens in place on the built list, after every drive has its location id.
            sortDriveList(driveList);

            return driveList;

        } finally {
            LOGGER.endMethod(METHOD);
        }
    }

    /**
     * Get drive list for R800
     * @param auth authentication info
     * @param rmiApiController rmi api controller
     * @param detailInfoTypes detail info type
     * @return drive list
     * @throws RipException
     * @throws RestException
     */
    private List<Drive> getDrivesForR800(Authentication auth, RmiApiController rmiApiController, List<String> detailInfoTypes) throws RipException {
        // The same instance is passed to getRmiPdevInfo and later read for its isSupported flags
        // in createDrivesForR800.
        RmiInterfaceGetPdevInfo2 inputData = new RmiInterfaceGetPdevInfo2();
        List<RmiInterfaceGetPdevInfo2> rmiPdevInfo = getRmiPdevInfo(rmiApiController, auth, inputData );
        // A null or empty result is treated as an internal failure and thrown via Assert.fail.
        if (rmiPdevInfo == null || rmiPdevInfo.isEmpty()) {
            throw Assert.fail();
        }
        // Only the first element of the result list is used.
        RmiInterfaceDKCGetPDEVInfo2 pdevInfo = rmiPdevInfo.get(0).getPhysicalDiskInformation();
        List<RmiInterfaceDKCGetPDEVInfoEntry> pdevInfoEntries = pdevInfo.getHddInfo();
        // SSD details are fetched over a separate connection and joined to the pdev entries by
        // cdev/rdev in getDriveTypeName.
        List<RmiInterfaceSsdDriveInfo> ssdDriveList = getRmiSsdInfo(rmiApiController, auth);
        Map<String, RmiInterfaceSsdDriveInfo> ssdMap = createSsdMap(ssdDriveList);

        // get specified fields
        boolean isClassSpecified = false;
        boolean isUsageTypeSpecified = false;
        // With null detailInfoTypes both flags stay false, so serial number, logical capacity and
        // detail usage type are left unset.
        if (detailInfoTypes != null) {
            if (detailInfoTypes.contains("class")) {
                isClassSpecified = true;
            }
            if (detailInfoTypes.contains("usageType")) {
                isUsageTypeSpecified = true;
            }
        }

        return createDrivesForR800(pdevInfoEntries, ssdMap, inputData, isClassSpecified, isUsageTypeSpecified);
    }

    private List<RmiInterfaceSsdDriveInfo> getRmiSsdInfo(RmiApiController rmiApiController, Authentication auth) throws RestException {
        try {
            // The connection is closed by try-with-resources, including when invoke throws.
            try (IRmiInterfaceConnection rmiConnection = rmiApiController.openInterfaceConnection(auth)) {
                return rmiApiController.invoke(rmiConnection, RmiInterfaceBasicMeta.MNTgetSsdDriveInfo, RmiInterfaceSsdDriveInfo.class);
            }
        } catch (RipException ex) {
            // The RMI message ID picks the HTTP status, and the original exception is kept as the
            // cause.
            String errorCode = ex.getMsg().getLogMsgDef().getMessageID();
            int statusCode = StatusCodeAnalyser.getHttpStatusCodeForRmi(errorCode);
            throw new RestException(statusCode, ex.getMsg(), ex);
        }
    }

    /**
     * Create SSD Map from SSD list
     * @param ssdList ssd list
     * @return map object
     */
    private Map<String, RmiInterfaceSsdDriveInfo> createSsdMap(List<RmiInterfaceSsdDriveInfo> ssdList) {
        Map<String, RmiInterfaceSsdDriveInfo> ssdInfoMap = new HashMap<>();

        // A later SSD with the same cdev/rdev key overwrites the earlier one in the map.
        for (RmiInterfaceSsdDriveInfo ssd : ssdList) {
            String key = getSsdKey(ssd.getCdev(), ssd.getRdev());
            ssdInfoMap.put(key, ssd);
        }

        return ssdInfoMap;

    }

    /**
     * Create SSD key to do mapping with total Pdev
     * @param cdev cdev number
     * @param rdev rdev number
     * @return key string
     */
    private String getSsdKey(int cdev, int rdev) {
        // For example, cdev 1 and rdev 3 give the key "1-3", and getDriveTypeName builds the same
        // form from the pdev entry.
        return cdev + "-" + rdev;
    }

    /**
     * create Drive object for R800
     * @param pdevEntries total drive info
     * @param ssdMap ssd map object
     * @param inputData tmp rm get pdef input data
     * @param isClassSpecified class info specified from rest parameters
     * @param isUsageTypeSpecified usage type info specified from rest parameters
     * @return drive list
     */
    private List<Drive> createDrivesForR800(List<RmiInterfaceDKCGetPDEVInfoEntry> pdevEntries, Map<String, RmiInterfaceSsdDriveInfo> ssdMap, RmiInterfaceGetPdevInfo2 inputData, boolean isClassSpecified, boolean isUsageTypeSpecified) {
        List<Drive> drives = new ArrayList<>();

        boolean isSupportedPdevInfoEntry3 = false;
        // Status needs either supported flag, but total capacity needs the 08_04_07 flag alone.
        if (inputData.isSupported_08_04_07() || inputData.isSupported_09_00_00()) {
            isSupportedPdevInfoEntry3 = true;
        }
        boolean isSupportedPdevInfoEntry5= false;
        if (inputData.isSupported_08_04_07()) {
            isSupportedPdevInfoEntry5= true;
        }

        // create drive info list
        for (RmiInterfaceDKCGetPDEVInfoEntry pdevEntry : pdevEntries) {
            Drive drive = new Drive();

            // driveLocationId
            drive.setDriveLocationId(getPdevKey(pdevEntry));

            // driveTypeName
            String driveTypeName = getDriveTypeName(pdevEntry, ssdMap);
            drive.setDriveTypeName(driveTypeName);

            // Drive speed is set only for non-SSD drives with a non-negative revolution count, so
            // a negative count leaves it unset.
            if (pdevEntry.getDriveType() != PdevDriveType.SSD.getValueOnRmi()) {
                // driveSpeed
                int driveRevolutions = pdevEntry.getDriveRevolutions();
                if (driveRevolutions >= 0) {
                    drive.setDriveSpeed(driveRevolutions);
                }
            }

            if (isSupportedPdevInfoEntry5) {
                // totalCapacity
                String hddSpecCapacity = pdevEntry.getHddSpecCapacity();
                // Null here leaves the total capacity null, as when the spec string is unparsable
                // or has an unknown unit.
                Long physicalCapacity = getDrivePhysicalCapacity(hddSpecCapacity);
                drive.setTotalCapacity(physicalCapacity);
            }

            // driveType (trimmed)
            String hddKind = pdevEntry.getHddKind();
            // A null kind stays null instead of being trimmed.
            String hddKindTrimed =
                    null != hddKind ? hddKind.trim() : null;
            drive.setDriveType(hddKindTrimed);

            // usagetype
            String usageType = getUsageType(pdevEntry.getDriveKind());
            drive.setUsageType(usageType);

            // status
            if (isSupportedPdevInfoEntry3) {
                String status = getStatus(pdevEntry.getHddStatus());
                drive.setStatus(status);
            }

            // parityGroupId
            RmiInterfaceParityGroupIndex parityGroupIndex = pdevEntry.getFb4PgNumber();
            // Display numbers form the id; fb4 1 and pg 2 give "1-2". A null index leaves
            // parityGroupId unset.
            if (parityGroupIndex != null) {
                int fb4Number = parityGroupIndex.getDisplayFb4Number();
                int pgNumber = parityGroupIndex.getDisplayPgNumber();
                String parityGroupId = fb4Number + "-" + pgNumber;
                drive.setParityGroupId(parityGroupId);
            }

            if (isClassSpecified) {
                // serialNumber
                String hddSerialNumer = getSerialNumber(pdevEntry.getHddSerialNumber());
                drive.setSerialNumber(hddSerialNumer);

                // totalLogicalCapacity
                Long totalLogicalCapacity = getDriveLogicalCapacity(pdevEntry, isSupportedPdevInfoEntry3, driveTypeName);
                drive.setTotalLogicalCapacity(totalLogicalCapacity);
            }

            // detailUsageType
            if (isUsageTypeSpecified) {
                // The RMI drive kind is mapped to its REST value through the enum's lookup.
                drive.setDetailUsageType(DriveDetailUsageTypeEnum.getByRmiApiValue(pdevEntry.getDriveKind()).getRestValue());
            }

            drives.add(drive);
        }

        return drives;
    }

    /**
     * get DriveTypeName
     * @param pdevEntry pdev entry
     * @param ssdMap ssd map
     * @return DriveTypeName string
     */
    private String getDriveTypeName(RmiInterfaceDKCGetPDEVInfoEntry pdevEntry, Map<String, RmiInterfaceSsdDriveInfo> ssdMap) {
        // An unknown pdev drive type gives a null name.
        PdevDriveType pdevDriveType = PdevDriveType.getPdevDriveType(pdevEntry.getDriveType());
        if (pdevDriveType == null) {
            return null;
        }
        DriveTypeName driveTypeName = null;
        if (pdevDriveType == PdevDriveType.SSD) {
            // An SSD entry needs a matching SSD detail under its own cdev/rdev key; without one
            // the name is null.
            RmiInterfaceSsdDriveInfo ssd = ssdMap.get(getSsdKey(pdevEntry.getDriveCdevNumver(), pdevEntry.getDriveRdevNumver()));
            if (ssd == null) {
                return null;
            }
            SsdDriveType ssdDriveType = SsdDriveType.getSsdDriveType(ssd.getDriveType());
            driveTypeName = DriveTypeName.getDriveTypeName(pdevDriveType, ssdDriveType);
        } else {
            driveTypeName = DriveTypeName.getDriveTypeName(pdevDriveType);
        }

        // A type combination with no enum mapping also gives null.
        if (driveTypeName == null) {
            return null;
        }

        return driveTypeName.getDriveTypeNameValue();
    }

    /**
     * convert drive physical capacity
     * @param specCapacity capacity string
     * @return long object
     */
    private Long getDrivePhysicalCapacity(String specCapacity) {
        if (specCapacity == null) {
            return null;
        }
        // Only strings of 3 to 8 characters are parsed, since at least one digit and a two-letter
        // unit are expected.
        if (specCapacity.length() > 8) {
            // unknown
            return null;
        }
        if (specCapacity.length() < 3) {
            // unknown
            return null;
        }

        Long physicalValue = null;

        try {
            // The last two characters are treated as the unit. "900GB" gives 900 and "1.5TB" gives
            // 1500, since TB is scaled by 1000 and both results are floored. Any other unit leaves
            // the value null.
            String capacityStr = specCapacity.substring(0, specCapacity.length() - 2);
            if (specCapacity.endsWith("GB")) {
                double value = Double.parseDouble(capacityStr);
                physicalValue = (long)Math.floor(value);
            } else if (specCapacity.endsWith("TB")) {
                double value = Double.parseDouble(capacityStr);
                physicalValue =  (long)Math.floor(value * 1000); //TB: * 1000 (not 1024 or 1000 * 1024)
            }
        } catch (Exception e) {
            physicalValue = null;
        }

        return physicalValue;
    }

    /**
     * get usage type
     * @param driveKind driver kind
     * @return usage type string
     */
    private String getUsageType(int driveKind) {
        // The int kind goes through PdevDriveKind to UsageType; no mapping gives null.
        PdevDriveKind pdevDriveKind = PdevDriveKind.getPdevDriveKind(driveKind);
        UsageType usageType = UsageType.getUsageType(pdevDriveKind);
        if (usageType == null) {
            return null;
        }
        return usageType.getUsageTypeValue();
    }

    /**
     * get status
     * @param hddStatus hdd status
     * @return DriveStatus string
     */
    private String getStatus (int hddStatus) {
        // The int status goes through PdevHddStatus to DriveStatus; no mapping gives null.
        PdevHddStatus pdevHddStatus = PdevHddStatus.getPdevHddStatus(hddStatus);
        DriveStatus driveStatus = DriveStatus.getDriveStatus(pdevHddStatus);
        if (driveStatus == null) {
            return null;
        }
        return driveStatus.getStatus();
    }

    /** sort drive list
     * @param driveList drive list
     */
    private void sortDriveList(List<Drive> driveList) {
        // A single null location id ends the method, leaving the list in its original order.
        for (Drive drive : driveList) {
            if (drive.getDriveLocationId() == null) {
                return;
            }
        }

        Collections.sort(driveList, new Comparator<Drive>() {
            @Override
            public int compare(Drive drive1, Drive drive2) {
                try {
                    // Both ids are parsed to integer arrays. Two-part arrays are compared
                    // numerically, first part first, so [1,2] sorts before [1,10] (10 - 2 = 8 >
                    // 0). Any other length falls back to string order.
                    Integer[] drive1Locations = AbstractGetDriveLogic.getLocationInteger(drive1.getDriveLocationId(), false);
                    Integer[] drive2Locations = AbstractGetDriveLogic.getLocationInteger(drive2.getDriveLocationId(), false);
                    if (drive1Locations.length != 2 || drive2Locations.length != 2) {
                        return drive1.getDriveLocationId().compareTo(drive2.getDriveLocationId());
                    }
                    if (drive1Locations[0].intValue() != drive2Locations[0].intValue()) {
                        return drive1Locations[0] - drive2Locations[0];
                    }
                    return drive1Locations[1] - drive2Locations[1];
                } catch (Exception ex) {
                    return drive1.getDriveLocationId().compareTo(drive2.getDriveLocationId());
                }
            }
        });
    }
}
