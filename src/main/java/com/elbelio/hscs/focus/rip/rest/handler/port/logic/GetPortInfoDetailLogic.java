/*
 * Fetches detailed port information through an interface RMI call, after gating the call on the
 * negotiated server version. The call's results are returned, and each returned port id is also
 * appended to portIdList, which the caller can read afterwards through getPortIdList. Because that
 * list lives on the instance and is never cleared, repeated calls on one object keep adding to it.
 */
package com.elbelio.hscs.focus.rip.rest.handler.port.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic.RmiInterfaceBasicMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfacePortInfoDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.ArrayList;
import java.util.List;

/**
 * To get port details using the port id.
 */
public class GetPortInfoDetailLogic {

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetPortInfoDetailLogic.class);
    private RipManagerContext ripContext;
    /**
     * Accumulates across calls on the same instance; it is filled only by setPortList and never
     * emptied.
     */
    private List<Short> portIdList = new ArrayList<>();

    /**
     * Constructor.
     * 
     * @param ripContext
     *            the rip manager context object
     */
    public GetPortInfoDetailLogic(RipManagerContext ripContext) {
        this.ripContext = ripContext;
    }

    /**
     * PortIdList getter method.
     * 
     * @return
     *         the port id list
     */
    public List<Short> getPortIdList() {
        // Returns the field itself, so the caller sees any ids added by later calls.
        return portIdList;
    }

    /**
     * To get the details of portId.
     * 
     * @param rmiConnection
     *            the connection object
     * @param inputData
     *            the input data
     * @param storageModel
     *            the storage model object
     * @return
     *         the details of port id
     * @throws RmiInvocationException
     *             the RMI invocation exception
     * @throws RestException
     *             the rest exception
     */
    public List<RmiInterfacePortInfoDetail> getPortInfoDetail(IRmiInterfaceConnection rmiConnection,
            RmiInterfacePortInfoDetail inputData, StorageModel storageModel) throws RmiInvocationException,
            RestException {
        final String METHOD_NAME = "getPortInfoDetail";
        logger.beginMethod(METHOD_NAME);

        List<RmiInterfacePortInfoDetail> portInfoDetailList = new ArrayList<>();
        try {
            // Read from the control adapter of the connection's interface negotiator; it decides
            // both the version gate below and the flag sent in the request.
            boolean isSupported_09_02_02 =
                    rmiConnection.getRmiNegotiator().getInterfaceNegotiator().getControlAdapter()
                            .supportsServerVersion(PortConstants.RMI_VERSION_09_02_02);

            // Applicable only for R800 and later series
            if (ArchitectureAnalyzer.getInstance().compareReleaseDate(storageModel.getSeries(), StorageSeries.R800) >= 0 &&
                    !isSupported_09_02_02) {
                // Reached when the storage series is R800 or later (compareReleaseDate returns
                // zero or more) and the server lacks 09_02_02 support; the request then fails with
                // status 412 before any RMI call. Older series go on even without that support.
                LogMsg msg = RipMessage.get().REST_MICRO_VERSION_ERROR();
                throw new RestException(412, msg);
            }
            // The caller's inputData is changed in place so that the request tells the server
            // which version behaviour applies.
            inputData.setIsSupported_09_02_02(isSupported_09_02_02);

            // Replaces the empty list created above; that empty list is never returned, since
            // every path that skips this assignment throws.
            portInfoDetailList =
                    ripContext.getRmiApiCtrl().invoke(
                            rmiConnection,
                            RmiInterfaceBasicMeta.GetPortInfoDetail,
                            inputData);
            // A null result is handed to Assert.fail before setPortList iterates it.
            if (portInfoDetailList == null) {
                Assert.fail();
            }
            // Ids are recorded only after a non-null response, in the order the response lists the
            // ports.
            setPortList(portInfoDetailList);
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        return portInfoDetailList;
    }

    /**
     * Appends rather than replaces; for example, if an earlier call recorded [0, 1] and this
     * response holds port 2, the list becomes [0, 1, 2].
     */
    private void setPortList(List<RmiInterfacePortInfoDetail> portInfoDetailList) {
        for (RmiInterfacePortInfoDetail portInfoDetail : portInfoDetailList) {
            portIdList.add(portInfoDetail.getPortId());
        }
    }
}
