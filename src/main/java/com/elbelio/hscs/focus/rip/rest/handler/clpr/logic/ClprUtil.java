/*
 * Helper steps for CLPR requests, using two channels: the RMI API and a raid manager CLI session.
 * Over RMI, getPartionInfo fetches partition data, getCLPRInfo takes the CLPR list from its first
 * SLPR entry, getTargetClpr picks one CLPR by number, and checkProgressInformation polls progress
 * until it reports status 0 or attempts run out. checkClprAvailable looks a CLPR up through the
 * CLI session, and checkStoragePermissions applies role rules that differ by storage series.
 * Missing data and denied roles surface as RestException with 404 or 403.
 */
package com.elbelio.hscs.focus.rip.rest.handler.clpr.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliClpr;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.RmiInterfaceCacheMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceClprClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceClprProgressStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfacePRMClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceSlprClass;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.ClprPermissionUtils;
import com.elbelio.hscs.focus.rip.rest.usr.RestUserManagementUtils;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.StatusCodeAnalyser;

import java.util.List;

public class ClprUtil {
    /**
     * Wait between progress polls, passed to Thread.sleep and therefore in milliseconds: 15000 is
     * 15 seconds.
     */
    private static final int CHECK_STATUS_SEC  = 15000;


    /**
     * Each pass counts one attempt, calls the RJiPRMgetProgress RMI interface and stops once the
     * first result reports execution status 0; otherwise it waits and tries again.
     */
    public static void checkProgressInformation(
        RipManagerContext rip, IRmiInterfaceConnection rmiConnection, byte MAX_RETRY_COUNT) throws RestException, RmiInvocationException, RipException{

        List<RmiInterfaceClprProgressStatus> resultList = null;
        byte retryCount = 0;

        while(true){
            retryCount++;
            // With MAX_RETRY_COUNT 3, attempts 1 to 3 query and wait when not finished, and the
            // fourth pass throws a RipException with the DMN_RMCLI_EX_EWSTOT message after about
            // 45 seconds of waiting; a count of 0 or less throws before any query.
            if(retryCount > MAX_RETRY_COUNT){
                LogMsg msg = RipMessage.get().DMN_RMCLI_EX_EWSTOT();
                throw new RipException(msg);
            }
            try {
                resultList = rip.getRmiApiCtrl().invoke(
                                                        rmiConnection
                                                      , RmiInterfaceCacheMeta.RJiPRMgetProgress
                                                      , RmiInterfaceClprProgressStatus.class);
            } catch (RmiInvocationException rmi) {
                // An RMI failure that ErrorCodeAnalyserUtils maps to a message ends polling as a
                // RestException; an unmapped one is rethrown unchanged, so an attempt that throws
                // is never retried.
                LogMsg logMsg = ErrorCodeAnalyserUtils.generateErrorMessageForRmiCode(rmi);
                if (logMsg != null) {
                    throw new RestException(logMsg);
                }
                throw rmi;
            }
            if(resultList != null && !resultList.isEmpty()){
                // Only the first entry is examined; a null first entry counts as status -1, and a
                // null or empty list as not finished, so both lead to another wait.
                short executionStatus = resultList.get(0) != null? resultList.get(0).getExecStatus() : -1;
                if(executionStatus == 0){
                    break;
                }
            }
            // An interrupt ends only the current wait; polling carries on with the next attempt.
            try {
                Thread.sleep(CHECK_STATUS_SEC);
            } catch (InterruptedException e) {
                // Do nothing.
            }
        }
    }

    /**
     * Returns only the first SLPR entry's CLPR list; a null or empty SLPR list and a null or empty
     * CLPR list both raise the same 404 REST_CLPR_DOES_NOT_EXIST, so the returned list is never
     * empty.
     */
    public static List<RmiInterfaceClprClass> getCLPRInfo(RmiInterfacePRMClass partitionInfo) throws RestException {
        List<RmiInterfaceSlprClass> slprInfList = partitionInfo.getSlprInfList();
        if(slprInfList == null || slprInfList.isEmpty()){
            LogMsg msg = RipMessage.get().REST_CLPR_DOES_NOT_EXIST();
            throw new RestException(404, msg);
        }
        List<RmiInterfaceClprClass> clprList = slprInfList.get(0).getClprInfList();
        if(clprList == null || clprList.isEmpty()){
            LogMsg msg = RipMessage.get().REST_CLPR_DOES_NOT_EXIST();
            throw new RestException(404, msg);
        }
        return clprList;
    }

    /**
     * Calls GetPRMClass over the given RMI connection and keeps only the first element, raising
     * 404 when the result is null or empty. RMI failures propagate as RmiInvocationException
     * without the message mapping used in checkProgressInformation.
     */
    public static RmiInterfacePRMClass getPartionInfo(
        RipManagerContext rip, IRmiInterfaceConnection rmiConnection) throws RmiInvocationException, RestException{
        List<RmiInterfacePRMClass> partitionInfo =  rip.getRmiApiCtrl().invoke(
                                                       rmiConnection
                                                     , RmiInterfaceCacheMeta.GetPRMClass
                                                     , RmiInterfacePRMClass.class);
        if(partitionInfo == null || partitionInfo.isEmpty()){
            LogMsg msg = RipMessage.get().REST_CLPR_DOES_NOT_EXIST();
            throw new RestException(404, msg);
        }
        return partitionInfo.get(0);
    }

    /**
     * Linear search for the first CLPR whose number equals clprNumber, skipping null entries;
     * returns null when none matches, so callers must check the result.
     */
    public static RmiInterfaceClprClass getTargetClpr(List<RmiInterfaceClprClass> clprList,
            int clprNumber) {
        for(RmiInterfaceClprClass clpr:clprList){
            if(clpr == null){
                continue;
            }
            if(clpr.getClprNumber() == clprNumber){
                return clpr;
            }
        }
        return null;
    }

    /**
     * Runs the "clpr" query on the session, parsing the grid output into CliClpr rows through the
     * given field mapping, then reports whether any row's ID equals clprId; a null clprId throws
     * NullPointerException once at least one row is returned.
     */
    public static boolean checkClprAvailable(Integer clprId, IChannel session,
            CliFieldMapping.CliJavaMapping<CliClpr> defs) throws RestException, RaidManagerException {
        CliGridResultParser<CliClpr> stdout = new CliGridResultParser<>(defs);
        try {
            session.createRaidCfg().query("clpr") //$NON-NLS-1$
            .execute(stdout, 0);
        } catch (RaidManagerException e) {
            ClprMsgIdSelector clprMsgIdSelector = new ClprMsgIdSelector(e);

            SsbCode ssbCode = e.getSsbCode();
            // Only an exception lacking a complete SSB code (the code itself, SSB1 or SSB2 is
            // null) is translated through ClprMsgIdSelector into a RestException with a mapped
            // HTTP status; any other RaidManagerException is rethrown as is.
            if (e.getSsbCode() == null ||
                    ssbCode.getSsb1() == null ||
                    ssbCode.getSsb2() == null) {
                clprMsgIdSelector.errCodeAnalizer();
                LogMsg msg = clprMsgIdSelector.getMsg();
                int statusCode = StatusCodeAnalyser.getHttpStatusCode(clprMsgIdSelector.getErrorCode(), true);
                throw new RestException(statusCode, msg);
            }

            throw e;
        }
        List<CliClpr> clprList = stdout.getResources();
        for (CliClpr cli : clprList) {
            if (clprId.equals(cli.getClprId())){
                return true;
            }
        }
        return false;
    }

    /**
     * HM700 and R700 series require the administrator role, failing with REST_NOT_FIND_USER_ROLE;
     * every other series, including a null series, needs both the user-management roles in value
     * and assignment of all resource groups, and lacking either fails with
     * REST_REJECTED_API_WITHOUT_ROLE. Both failures use status 403.
     */
    public static void checkStoragePermissions(RestQuery query, Integer[] value) throws RestException {
        Authentication auth = query.getAuthentication();
        StorageEntity storage = query.getStorage();
        if (StorageSeries.HM700.equals(storage.getModel().getSeries()) ||
            StorageSeries.R700.equals(storage.getModel().getSeries())) {
            // 管理者権限のチェック
            if (RestUserManagementUtils.isAdministrator(auth) == false) {
                LogMsg msg = RipMessage.get().REST_NOT_FIND_USER_ROLE();
                throw new RestException(403, msg);
            }
        } else {
            // 権限のチェック
            if (!ClprPermissionUtils.hasUserMangementPermissionRoles(auth, value, true)
                    // 全リソースグループ割り当てのチェック
                    || !ClprPermissionUtils.checkIsAllResourceGroup(auth)) {
                LogMsg msg = RipMessage.get().REST_REJECTED_API_WITHOUT_ROLE();
                throw new RestException(403, msg);
            }
        }
    }
}
