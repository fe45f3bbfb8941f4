/*
 * Supports CLPR operations over an RMI connection. It polls the storage's progress status until
 * the status equals ClprConstants.NOT_RUNNNING or a deadline passes; the caller's isBefore flag
 * chooses a short pre-check deadline or a long completion deadline. It also walks the partition
 * data down to the CLPR list, throwing 404 whenever a level is empty, and finds a CLPR in that
 * list by number.
 */
package com.elbelio.hscs.focus.rip.rest.handler.clpr.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.RmiInterfaceCacheMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceClprClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceClprProgressStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfacePRMClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceSlprClass;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

import java.util.List;

class RmiClprLogic {

    void waitProgressFinish(RipManagerContext rip, IRmiInterfaceConnection rmiConnection, boolean isBefore)
                    throws RipException {
        long preCheckTimeout;
        long confirmCompletedTimeout;

        // 150 seconds before the operation, 36 hours for its completion
        preCheckTimeout = System.currentTimeMillis() + 150000L;
        // Both deadlines are absolute times taken when the call starts; only one of them is used,
        // chosen by isBefore.
        confirmCompletedTimeout = System.currentTimeMillis() + 129600000L;
        List<RmiInterfaceClprProgressStatus> resultList = null;
        // The do-while reads the status at least once, even if the deadline has already passed by
        // the first check.
        do {
            try {
                resultList = rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceCacheMeta.RJiPRMgetProgress,
                                RmiInterfaceClprProgressStatus.class);
            } catch (RmiInvocationException rmi) {
                throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
            }
            // The -1 default covers an empty or null result and a null first entry, so these cases
            // count as still running and polling continues.
            short executionStatus = (short) -1;
            if (resultList != null && !resultList.isEmpty()) {
                // Only the first progress entry is checked.
                executionStatus = resultList.get(0) != null ? resultList.get(0).getExecStatus() : (short) -1;
                if (executionStatus == ClprConstants.NOT_RUNNNING) {
                    return;
                }
            }
            try {
                // Any interrupt during the wait is ignored and polling goes on until the status or
                // the deadline ends it.
                Thread.sleep(ClprConstants.CHECK_STATUS_INTERVAL);
            } catch (InterruptedException e) {
                // not handle
            }
        } while (isRecheck(isBefore, preCheckTimeout, confirmCompletedTimeout));
        // Reached only after the chosen deadline passes without a not-running status; unlike the
        // 404 errors here, no status code is passed.
        LogMsg msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
        throw new RestException(msg);
    }

    /**
     * Compares the current time with the deadline chosen by isBefore; for example, with isBefore
     * true, polling stops once more than 150000 ms have passed since waitProgressFinish started.
     */
    private boolean isRecheck(boolean isBefore, long preCheckTimeout, long confirmCompletedTimeout) {
        return isBefore ? System.currentTimeMillis() < preCheckTimeout
                : System.currentTimeMillis() < confirmCompletedTimeout;
    }

    List<RmiInterfaceClprClass> getCLPRInfo(RmiInterfacePRMClass partitionInfo) throws RestException {
        List<RmiInterfaceSlprClass> slprInfList = partitionInfo.getSlprInfList();
        if (slprInfList == null || slprInfList.isEmpty()) {
            LogMsg msg = RipMessage.get().REST_CLPR_DOES_NOT_EXIST();
            throw new RestException(404, msg);
        }

        // Only the first SLPR entry's CLPR list is used.
        List<RmiInterfaceClprClass> clprList = slprInfList.get(0).getClprInfList();

        if (clprList == null || clprList.isEmpty()) {
            LogMsg msg = RipMessage.get().REST_CLPR_DOES_NOT_EXIST();
            throw new RestException(404, msg);
        }
        return clprList;
    }

    RmiInterfacePRMClass getPartionInfo(RipManagerContext rip, IRmiInterfaceConnection rmiConnection)
                    throws RmiInvocationException, RestException {
        List<RmiInterfacePRMClass> partitionInfo = rip.getRmiApiCtrl().invoke(rmiConnection,
                        RmiInterfaceCacheMeta.GetPRMClass, RmiInterfacePRMClass.class);
        if (partitionInfo == null || partitionInfo.isEmpty()) {
            LogMsg msg = RipMessage.get().REST_CLPR_DOES_NOT_EXIST();
            throw new RestException(404, msg);
        } else {
            // When several partition entries are returned, only the first is used.
            return partitionInfo.get(0);
        }

    }

    /**
     * Skips null entries and returns the first CLPR whose number matches, or null if none does.
     */
    RmiInterfaceClprClass getTargetClpr(List<RmiInterfaceClprClass> clprList, int clprNumber) {
        for (RmiInterfaceClprClass clpr : clprList) {
            if (clpr == null || clpr.getClprNumber() != clprNumber) {
                continue;
            }

            return clpr;
        }

        return null;
    }

}
