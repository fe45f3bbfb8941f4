/*
 * Fetches collected FCGS data for one info type ("switch", "hba" or "symbolic") from each target
 * port and turns it into REST FcGs objects. It uses the same single-flight flag and per-type state
 * map as the gather-status logic. A read is allowed only when this type is GetAvailable and no
 * other type is out of its initial state. After a pass with no exception, the type is reset to
 * InitialState, so a second read needs a fresh gather-status pass first. One NC structure, chosen
 * by info type, is reused for every port and reinitialized before each request.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.DkcFcgsHba;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.DkcFcgsHbaEntry;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.DkcFcgsSwitch;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.DkcFcgsSwitchEntry;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.DkcFcgsSymbol;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.DkcFcgsSymbolEntry;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponse;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.model.v1.FcGs;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaInfo;
import com.elbelio.hscs.focus.rip.rest.model.v1.SwitchInfo;
import com.elbelio.hscs.focus.rip.rest.model.v1.SymbolicInfo;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class FcGsGetLogic {

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(FcGsGetLogic.class);

    public List<FcGs> getFcGses(Authentication auth, String fcInfoTypeId) throws RipException {

    	final String METHOD_NAME = "getFcGses";
        // Holds one FcGs per port that answers 0. Ports answering 1 or 2 add nothing, so the list
        // can be empty even on success.
        List<FcGs> fcGsList = new ArrayList<>();

        StorageEntity storage = auth.getStorage();
        NCStructItem ncFcGsInformation = null;
        // The type string picks the NC structure to fill, which in turn picks the branch taken in
        // convertToFcGs. Any other value reaches Assert.fail before a connection is opened.
        if ("switch".equals(fcInfoTypeId)){
            ncFcGsInformation = new DkcFcgsSwitch();
        } else if ("hba".equals(fcInfoTypeId)){
            ncFcGsInformation = new DkcFcgsHba();
        } else if ("symbolic".equals(fcInfoTypeId)){
        	ncFcGsInformation = new DkcFcgsSymbol();
        } else {
        	Assert.fail();
        }
        try {

            try (NewCommunicationClient client = new NewCommunicationClient(auth)) {

                FcGsProcessingMonitor monitor = FcGsProcessingMonitor.getInstance();
                // Same try-lock as the gather-status call. A second FCGS request of either kind
                // that arrives meanwhile gets a retryable busy error.
                if (!monitor.compareAndSet(true, false)) {
                    throw new RestRetryException(RipMessage.get()
                            .COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
                }
                try {
                    FcGsPortsStateMonitor fcGsPortsState = FcGsPortsStateMonitor.getInstance();
                    if (!fcGsPortsState.checkOthersStatus(fcInfoTypeId)) {
                        LogMsg msg = RipMessage.get()
                                .REST_FCGS_OTHERS_INFOTYPE_EXECUTED();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(
                                412,msg);
                    }
                    // A type with no entry is not GetAvailable, so reading before a completed
                    // gather-status pass gives 412.
                    if (!fcGsPortsState.isStateGetAvailable(fcInfoTypeId)) {
                        LogMsg msg = RipMessage.get().
                                REST_FCGS_GET_INFORMATION_INVALID_STATUS(fcInfoTypeId);
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(
                                412, msg);
                    }

                    List<PortBitMap> portBitMapList = FcGsUtil.makePortBitMapFcgsTarget(storage, client);

                    for (PortBitMap portBitMap : portBitMapList) {
                        // Called before each port's request because the same structure instance is
                        // passed to every getCollectedFcgsInfo call.
                        ncFcGsInformation.initialize();
                        // ## Call NC I/F (GetCollectedFcgsInfo).
                        NCResponse ncResponse = client.getCollectedFcgsInfo(ncFcGsInformation, portBitMap.getNcPortBitMap());
                        if (checkDkcReturnCodeIsOk(ncResponse.getDkcReturnCode())) {
                            // The structure is converted right away, before the next iteration
                            // reinitializes it for the next port.
                            fcGsList.add(convertToFcGs(ncFcGsInformation, portBitMap.getPortNumber()));
                        } else if (checkDkcReturnCodeIsAnotherPortOk(ncResponse.getDkcReturnCode())) {
                            // Codes 1 and 2 skip the port without adding an entry.
                            continue;
                        } else if (checkDkcReturnCodeIsParameterError(ncResponse.getDkcReturnCode())) {
                            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                            throw new RestException(
                                    500,
                                    msg);
                        } else {
                            // Any unlisted code aborts the whole request. Entries already gathered
                            // are dropped and the state is not reset.
                            LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
                            throw new RestException(msg);
                        }
                    }

                    // ##StateMap - PUT
                    fcGsPortsState.putInitialState(fcInfoTypeId);

                } finally {
                    // Gives the flag back on every exit after it was taken, including the
                    // RestExceptions thrown in the loop.
                    monitor.setTrue();
                }

            }
        } catch (JsonInvocationException exp) {
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());

        } catch (InvocationTargetException exp) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(
                    500, msg, exp);

        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // The reset to InitialState happened only if the loop finished without throwing.
        return fcGsList;
    }

    /**
     * Builds one FcGs from the structure filled for one port. The structure's concrete class
     * decides which single list (switchInfo, hbaInfo or symbolicInfo) is set and which
     * fcInfoTypeId string is written back.
     */
    private FcGs convertToFcGs(NCStructItem ncFcGsInformation, int portNumber) {
        FcGs fcGs = null;
        if (ncFcGsInformation == null){
        	Assert.fail();
        }
        fcGs = new FcGs();
        // The port number becomes "0x" plus at least two lowercase hex digits, for example 10
        // gives "0x0a" and 255 gives "0xff".
        fcGs.setPortNumber(new String("0x" + String.format("%02x", portNumber)));
        if (ncFcGsInformation instanceof DkcFcgsSwitch) {
            fcGs.setFcInfoTypeId("switch");
            DkcFcgsSwitch ncFcGsSwitch = (DkcFcgsSwitch) ncFcGsInformation;
            List<DkcFcgsSwitchEntry> dkcFcgsSwitchEntryList = ncFcGsSwitch.getEntryList();
            List<SwitchInfo> switchInfoList = new ArrayList<>();
            for (DkcFcgsSwitchEntry dkcFcgsSwitchEntity : dkcFcgsSwitchEntryList) {
                SwitchInfo switchInfo = new SwitchInfo();
                StringBuilder sbElementName = new  StringBuilder();
                for (byte elementName : dkcFcgsSwitchEntity.getElementName()) {
                    // Each byte becomes two lowercase hex digits with no separators. A negative
                    // byte prints as its unsigned value, so -1 gives "ff", and an 8-byte name
                    // gives a 16-character string.
                    sbElementName.append(String.format("%02x", elementName));
                }
                switchInfo.setInterconnectElementName(sbElementName.toString());
                StringBuilder sbElementType = new  StringBuilder();
                for (byte elementType : dkcFcgsSwitchEntity.getElementType()) {
                    sbElementType.append(String.format("%02x", elementType));
                }
                switchInfo.setInterconnectElementType(sbElementType.toString());
                // Unlike the two name fields, the model, release, vendor and vendor-specific
                // fields are copied without hex encoding.
                switchInfo.setModelName(dkcFcgsSwitchEntity.getModelName());
                switchInfo.setReleaseCode(dkcFcgsSwitchEntity.getReleaseCode());
                switchInfo.setVenderName(dkcFcgsSwitchEntity.getVendorName());
                switchInfo.setVenderSpecificInformation(dkcFcgsSwitchEntity.getVendorSpecific());
                switchInfoList.add(switchInfo);
            }
            fcGs.setSwitchInfo(switchInfoList);
        } else if (ncFcGsInformation instanceof DkcFcgsHba) {
            fcGs.setFcInfoTypeId("hba");
            DkcFcgsHba ncFcGsHba = (DkcFcgsHba) ncFcGsInformation;
            List<DkcFcgsHbaEntry> dkcFcgsHbaEntryList = ncFcGsHba.getEntryList();
            List<HbaInfo> hbaInfoList = new ArrayList<>();
            for (DkcFcgsHbaEntry dkcFcgsHbaEntity : dkcFcgsHbaEntryList) {
                HbaInfo hbaInfo = new HbaInfo();
                StringBuilder sbNodeName = new  StringBuilder();
                for (byte nodeName : dkcFcgsHbaEntity.getNodeName()) {
                    // Same byte-to-hex encoding as the switch names, applied to the HBA node and
                    // port names.
                    sbNodeName.append(String.format("%02x", nodeName));
                }
                hbaInfo.setNodeName(sbNodeName.toString());
                StringBuilder sbPortName = new  StringBuilder();
                for (byte portName : dkcFcgsHbaEntity.getPortName()) {
                    sbPortName.append(String.format("%02x", portName));
                }
                hbaInfo.setPortName(sbPortName.toString());
                hbaInfoList.add(hbaInfo);
            }
            fcGs.setHbaInfo(hbaInfoList);

        } else if (ncFcGsInformation instanceof DkcFcgsSymbol){
            fcGs.setFcInfoTypeId("symbolic");
        	DkcFcgsSymbol ncFcGsSymbol = (DkcFcgsSymbol) ncFcGsInformation;
            List<DkcFcgsSymbolEntry> dkcFcgsSymbolEntryList = ncFcGsSymbol.getEntryList();
            List<SymbolicInfo> symbolicInfoList = new ArrayList<>();
            for (DkcFcgsSymbolEntry dkcFcgsSymbolEntity : dkcFcgsSymbolEntryList) {
                SymbolicInfo symbolicInfo = new SymbolicInfo();
                StringBuilder sbNodeName = new  StringBuilder();
                // Same byte-to-hex encoding for the symbolic entry's node and port names.
                for (byte nodeName : dkcFcgsSymbolEntity.getNodeName()) {
                    sbNodeName.append(String.format("%02x", nodeName));
                }
                symbolicInfo.setNodeName(sbNodeName.toString());
                StringBuilder sbPortName = new  StringBuilder();
                for (byte portName : dkcFcgsSymbolEntity.getPortName()) {
                    sbPortName.append(String.format("%02x", portName));
                }
                symbolicInfo.setPortName(sbPortName.toString());
                // This field is made into a String directly instead of being hex-encoded like the
                // names.
                symbolicInfo.setVenderUnique(new String(dkcFcgsSymbolEntity.getVendorUnique()));
                symbolicInfoList.add(symbolicInfo);
            }
            fcGs.setSymbolicInfo(symbolicInfoList);

        } else {
        	// Not reached for structures created by getFcGses, which creates only these three
        	// classes.
        	Assert.fail();
        }

        return fcGs;
    }

    private static boolean checkDkcReturnCodeIsOk(int dkcReturnCode) {
        // In this read path code 0 means the port returned data. In the gather-status path, 0 is
        // instead one of the codes that skip a port.
        return (0x00000000 == dkcReturnCode);
    }

    private static boolean checkDkcReturnCodeIsAnotherPortOk(int dkcReturnCode) {
        // Code 0 is tested before this check, so only 1 and 2 skip a port here.
        if ((0x00000001 == dkcReturnCode) ||
            (0x00000002 == dkcReturnCode)) {
            return true;

        }
        return false;
    }

    private static boolean checkDkcReturnCodeIsParameterError(int dkcReturnCode) {
        return (0x00000004 == dkcReturnCode);

    }
}
