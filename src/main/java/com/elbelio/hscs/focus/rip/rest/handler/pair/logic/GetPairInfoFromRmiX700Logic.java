package com.elbelio.hscs.focus.rip.rest.handler.pair.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInterfaceSupportVersion;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.RmiInterfaceUniversalReplicatorMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairParam;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.universalreplicator.RmiInterfaceURPairsInfo;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.util.List;

/**
 * This class is a logic dedicated to Get pair information for REST API through RMI of R700.
 */
public class GetPairInfoFromRmiX700Logic extends GetPairInfoFromRmiLogic {

    /**
     * The constructor
     * 
     * @param ripContext RipManager
     * @param auth The user authentication information
     * @param remoteStorageDeviceId The stored storageDeviceId
     */
    public GetPairInfoFromRmiX700Logic(RipManagerContext ripContext, Authentication auth, String remoteStorageDeviceId) {
        super(ripContext, auth, remoteStorageDeviceId);
    }

    /**
     * Get a pair information list of UR from storage system.
     * 
     * @param pairLdevs list of LDEV object corresponding to the object returned from RMI
     * @return a list of UR copy pair information
     * @throws RipException RIP Exception
     */
    @Override
    public List<RmiInterfaceURPairsInfo> getUrPairInfoRmi(List<RmiInterfaceLdevIndex> pairLdevs) throws RipException {

        try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
            List<RmiInterfaceURPairsInfo> pairInfoList = null;
            RmiInterfaceURPairsInfo pairInfo = new RmiInterfaceURPairsInfo();
            // Set whether the storage system supports RMI I/F version 07.01.02
            boolean isSupported_07_01_02 = rmiConnection.getInterfaceNegotiator().getControlAdapter()
                    .supportsServerVersion(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_01_02.getVersion());
            pairInfo.setSupported_07_01_02(isSupported_07_01_02);
            // Set whether the storage system supports RMI I/F version 07.05.05
            boolean isSupported_07_05_05 = rmiConnection.getInterfaceNegotiator().getControlAdapter()
                    .supportsServerVersion(RmiInterfaceSupportVersion.RMI_IF_VERSION_07_05_05.getVersion());
            pairInfo.setSupported_07_05_05(isSupported_07_05_05);

            // Select the RMI method by the supported interface version
            RmiInterfaceUniversalReplicatorMeta targetRmi;
            // The R700-specific method is used when either version is supported. Older servers
            // fall back to getHurPairsInfo.
            if (isSupported_07_01_02 || isSupported_07_05_05) {
                targetRmi = RmiInterfaceUniversalReplicatorMeta.RJiHURgetPairsInfoForR700;
            } else {
                targetRmi = RmiInterfaceUniversalReplicatorMeta.getHurPairsInfo;
            }

            // input parameters for the selected method
            RmiInterfaceURPairParam inputParam = new RmiInterfaceURPairParam();
            inputParam.setPp((short) 1);
            inputParam.setRestLdevs(pairLdevs);
            // All status and attributes
            inputParam.setFilterStatus((short) -1);
            inputParam.setFilterVolType((short) -1);
            pairInfo.setURPairParam(inputParam);
            
            // Invokes the selected method of RMI I/F and obtains pair information.
            pairInfoList = rip.getRmiApiCtrl().invoke(rmiConnection, targetRmi, pairInfo);

            if (pairInfoList == null) {
                // A null result is a failure. The throw keeps the compiler from treating execution
                // as continuing past this point.
                throw Assert.fail();
            }

            return pairInfoList;
        } catch (RipException ex) {
            // Exceptions from opening the connection, the version checks or the call are all
            // converted to a RestException here.
            throw RestExceptionUtil.translateToRestExceptionForRmi(ex);
        }
    }
}
