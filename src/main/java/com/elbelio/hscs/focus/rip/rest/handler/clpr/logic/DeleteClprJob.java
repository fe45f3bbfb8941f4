/*
 * Deletes one CLPR as a job: setup stores the ID, and executeJob rejects CLPR 0, runs the
 * self-lock check, then takes one of two paths depending on whether the storage series is
 * SVP-less. SVP-less storage hands the deletion to RaidManagerClprLogic over a general channel.
 * Other storage uses a locked RMI interface connection: it reads the partition info, adds the
 * deleted CLPR's cache, resident cache and extent limit to CLPR 0, and sends one partition-set
 * request naming the CLPR to delete. setup must run before executeJob, because clprId is assigned
 * only there.
 */
package com.elbelio.hscs.focus.rip.rest.handler.clpr.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.RmiInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.ctrl.IRmiInterfaceConnection;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.cache.RmiInterfaceCacheMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceClprClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfacePRMClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfacePRMSendClass;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache.RmiInterfaceSetPRMClass;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.clpr.validator.ClprValidatorUtil;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.ArrayList;
import java.util.List;

public class DeleteClprJob extends DefaultJob {

    /**
     * Kept from the constructor; supplies the storage model, the vendor type and the input for the
     * self-lock check.
     */
    private RestQuery query;
    /**
     * Assigned by setup and narrowed to a short in executeJob for matching against CLPR numbers.
     */
    private Integer clprId;
    /**
     * Command code placed on the partition-set request sent over RMI.
     */
    private static final int SET_COMMAND_VALUE = 2;

    /**
     * Constructor.
     * 
     * @param resourceType
     * @param rip
     * @param auth
     * @param query
     */
    public DeleteClprJob(String resourceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resourceType, rip, auth, query);
        // Stored here as well as in the superclass because setup and executeJob read it directly.
        this.query = query;

    }

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(DeleteClprJob.class);

    /**
     * Preparation of job.
     * 
     * @param clprId
     */
    public void setup(Integer clprId) {
        this.clprId = clprId;
        // Same series test that executeJob branches on; only SVP-less storage marks the job as
        // using command status.
        if (query.getStorage().getModel().getSeries().isSvpLess()) {
            super.setIsUsedCommandStatus(true);
        }
    }

    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = new Object[] {"context=" + context};
        logger.beginMethod(METHOD_NAME, logParam);
        List<String> ret = new ArrayList<>();
        try {
            short deletionClprNo = clprId.shortValue();
            // CLPR 0 is the one that absorbs the capacity of deleted CLPRs, so it cannot be
            // deleted itself and the request fails with 400.
            if (deletionClprNo == 0) {
                LogMsg msg = RipMessage.get().REST_CLPR0_CANNOT_BE_DELETED();
                throw new RestException(400, msg);
            }

            // check to self-lock
            SelfLockErrorMessageUtil.checkIsSelfLock(query);
            if (query.getStorage().getModel().getSeries().isSvpLess()) {
                // Open a general channel and request processing
                try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                    RaidManagerClprLogic raidManagerClprLogic = new RaidManagerClprLogic();
                    // The ID is added to the result only if the delete call returns without
                    // throwing.
                    raidManagerClprLogic.executeDeleteClpr(clprId, session, query.getStorage().getVendorType());
                    ret.add(clprId.toString());
                }
            } else {
                try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
                    RmiClprLogic rmiLogic = new RmiClprLogic();
                    // The connection is locked and prior progress is waited on before the
                    // partition info is read, so the read, the change and the send happen in that
                    // order on one connection.
                    rip.getRmiApiCtrl().lock(rmiConnection);
                    rmiLogic.waitProgressFinish(rip, rmiConnection, true);
                    RmiInterfacePRMClass partitionInfo = rmiLogic.getPartionInfo(rip, rmiConnection);
                    List<RmiInterfaceClprClass> clprList = rmiLogic.getCLPRInfo(partitionInfo);
                    RmiInterfaceClprClass delClpr = rmiLogic.getTargetClpr(clprList, deletionClprNo);
                    ClprValidatorUtil.validateTargetCLPR(delClpr);
                    // Taken out of the list after validation so that the lookup for CLPR 0 below
                    // runs against the remaining CLPRs.
                    clprList.remove(delClpr);

                    RmiInterfaceClprClass clpr0 = rmiLogic.getTargetClpr(clprList, 0);
                    ClprValidatorUtil.validateTargetCLPR(clpr0);
                    // CLPR 0 takes over the deleted CLPR's resources; for example, CLPR 0 with
                    // cache 100 and a deleted CLPR with 20 leaves CLPR 0 at 120, and the same is
                    // done for resident capacity and extent limit.
                    clpr0.setCacheCapacity(clpr0.getCacheCapacity() + delClpr.getCacheCapacity());
                    clpr0.setDcrCapacity(clpr0.getDcrCapacity() + delClpr.getDcrCapacity());
                    clpr0.setDcrExtentLimit(clpr0.getDcrExtentLimit() + delClpr.getDcrExtentLimit());
                    RmiInterfaceSetPRMClass inputSetPRM = new RmiInterfaceSetPRMClass();
                    inputSetPRM.setCommand(SET_COMMAND_VALUE);
                    inputSetPRM.setPartitionInfo(partitionInfo);
                    RmiInterfacePRMSendClass inputParam = new RmiInterfacePRMSendClass();
                    // Only the one requested CLPR number is listed for deletion.
                    short[] delClprArray = new short[] {deletionClprNo};
                    inputParam.setDelClprArray(delClprArray);
                    ArrayList<RmiInterfaceSetPRMClass> clprParamList = new ArrayList<>();
                    inputParam.setClprParamList(clprParamList);
                    clprParamList.add(inputSetPRM);

                    @SuppressWarnings("deprecation") List<RmiInterfacePRMSendClass> resultList = rip.getRmiApiCtrl()
                        .invoke(rmiConnection, RmiInterfaceCacheMeta.PRMsetSendClass,
                            new RmiInterfacePRMSendClass[] {inputParam});

                    // Waits again after the send, this time with false, before the result is
                    // checked.
                    rmiLogic.waitProgressFinish(rip, rmiConnection, false);
                    // A null or empty result list leaves the returned list empty instead of
                    // reporting the ID.
                    if (resultList != null && !resultList.isEmpty()) {
                        ret.add(clprId.toString());
                    }
                } catch (RmiInvocationException rmi) {
                    // RMI failures are converted into the application's error form.
                    throw ErrorCodeAnalyserUtils.translateInternalError(rmi);
                }
            }
            return ret;
        } finally {
            // Runs on every exit, including the 400 for CLPR 0 and translated RMI errors.
            logger.endMethod(METHOD_NAME);
        }
    }
}
