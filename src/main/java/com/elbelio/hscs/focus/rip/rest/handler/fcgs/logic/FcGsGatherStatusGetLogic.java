/*
 * Reports whether an FCGS gather for one info type is still running on the storage's target ports.
 * It first takes the process-wide flag in FcGsProcessingMonitor. It then refuses with 412 if
 * another info type is active, or if this type is still initial in FcGsPortsStateMonitor. Next it
 * polls every port bitmap from FcGsUtil through one NewCommunicationClient. A "Started" or
 * "Failed" reply ends the poll early and leaves the state map alone. Only a full pass with codes 0
 * to 2 moves the type to GetAvailable, which is the state FcGsGetLogic requires before it reads.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponse;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.model.v1.FcGsGatherStatus;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class FcGsGatherStatusGetLogic {

    private static ICommonLogger logger = CommonLoggerFactory
            .getLogger(FcGsGatherStatusGetLogic.class);

    public FcGsGatherStatus getFcGsGatherStatus(final Authentication auth,
            String fcInfoTypeId) throws RipException {

        final String METHOD_NAME = "getFcGsGatherStatus";

        FcGsGatherStatus fcGsGatherStatus = new FcGsGatherStatus();
        fcGsGatherStatus.setFcInfoTypeId(fcInfoTypeId);
        // Default result, returned only when the loop ends without an early return: every port
        // answered 0, 1 or 2, or the port list was empty.
        fcGsGatherStatus.setStatus("Succeeded");

        StorageEntity storage = auth.getStorage();
        EXC_ulong ncFcInfoTypeId = FcGsUtil.convertFcInfoTypeId(fcInfoTypeId);
        try {

            try (NewCommunicationClient client = new NewCommunicationClient(
                    auth)) {

                FcGsProcessingMonitor monitor = FcGsProcessingMonitor.getInstance();
                // Non-blocking try-lock: the swap from true to false fails while another request
                // holds the flag, so this one gets a retryable busy error at once instead of
                // waiting. It throws before the inner try, so setTrue is not run for a flag it
                // never took.
                if (!monitor.compareAndSet(true, false)) {
                    throw new RestRetryException(RipMessage.get()
                            .COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
                }
                try {

                    FcGsPortsStateMonitor fcGsPortsState = FcGsPortsStateMonitor.getInstance();
                    // While another info type is out of its initial state (for example "hba" is
                    // GetAvailable during a "switch" call), this type cannot be polled and the
                    // call gets 412.
                    if (!fcGsPortsState.checkOthersStatus(fcInfoTypeId)) {
                        LogMsg msg = RipMessage.get()
                                .REST_FCGS_OTHERS_INFOTYPE_EXECUTED();
                        logger.put(METHOD_NAME, msg);
                        throw new RestException(
                                412,
                                msg);
                    }
                    // A type with no entry also counts as initial, so asking for status before any
                    // gather was recorded gives 412.
                    if (fcGsPortsState.isStateInitialState(fcInfoTypeId)) {
                        LogMsg msg = RipMessage.get().
                                REST_FCGS_GET_GATHER_STATUS_INVALID_STATUS(fcInfoTypeId);
                        throw new RestException(
                                412, msg);
                    }

                    List<PortBitMap> portBitMapList = FcGsUtil.makePortBitMapFcgsTarget(storage, client);

                    for (PortBitMap portBitMap : portBitMapList) {
                        // ## Call NC I/F (CheckCollectFcgsInfoProgress).
                        NCResponse ncResponse = client.checkCollectFcgsInfoProgress(portBitMap.getNcPortBitMap(), ncFcInfoTypeId);
                        // Code 3 on any port means collection is still in progress; the state map
                        // is not touched, so a later call polls again.
                        if (checkDkcReturnCodeIsGetting(ncResponse.getDkcReturnCode())) {
                            fcGsGatherStatus.setStatus("Started");
                            return fcGsGatherStatus;
                        } else if (checkDkcReturnCodeIsAnotherPortOk(ncResponse.getDkcReturnCode())) {
                            continue;
                        } else if (checkDkcReturnCodeIsParameterError(ncResponse.getDkcReturnCode())) {
                            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                            throw new RestException(
                                    500,
                                    msg);
                        } else {
                            // Any code not handled above, such as 5 or a negative value, reports
                            // "Failed" and leaves the state unchanged.
                            fcGsGatherStatus.setStatus("Failed");
                            return fcGsGatherStatus;
                        }
                    }

                    // ##StateMap - PUT
                    fcGsPortsState.putGetAvailable(fcInfoTypeId);

                } finally {
                    // Runs on every exit after the flag was taken, including the early returns and
                    // thrown RestExceptions, so the next FCGS request is not left busy forever.
                    monitor.setTrue();
                }

            }
        } catch (JsonInvocationException exp) {
            // Failures of the JSON call are mapped to a REST error according to the storage's
            // vendor type.
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());

        } catch (InvocationTargetException exp) {
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(
                    500, msg, exp);

        } finally {
            // Runs on every path out of the outer try, including the early returns inside the
            // loop.
            logger.endMethod(METHOD_NAME);
        }
        return fcGsGatherStatus;
    }

    private static boolean checkDkcReturnCodeIsGetting(int dkcReturnCode) {
        return (0x00000003 == dkcReturnCode);
    }

    private static boolean checkDkcReturnCodeIsAnotherPortOk(int dkcReturnCode) {
        if ( (0x00000000 == dkcReturnCode) ||
            (0x00000001 == dkcReturnCode) ||
            (0x00000002 == dkcReturnCode)) {
            return true;

        }
        return false;
    }

    private static boolean checkDkcReturnCodeIsParameterError(int dkcReturnCode) {
        return (0x00000004 == dkcReturnCode);

    }
}
