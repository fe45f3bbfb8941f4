/*
 * Creates a new CLPR as a job and returns its number as the single element of a list. setup must
 * run first, because it stores the template that executeJob reads and, on SVP-less series, turns
 * on command-status use. executeJob checks the lock owner and then branches on the storage series.
 * SVP-less storage goes through a general channel and RaidManagerClprLogic. Other storage goes
 * through an RMI connection: it locks, waits for running progress, reads the partition info, picks
 * the lowest free CLPR number, takes the new CLPR's capacities out of CLPR0, sends the partition
 * info with a set command and waits again.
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

/**
 * Processing that creates a CLPR.
 */
public class CreateClprJob extends DefaultJob {

    /** Template */
    private ClprTemplate template;

    /** Query */
    private RestQuery query;

    /**
     * Command value written into the set-PRM parameter that goes with the create request.
     */
    private static final int SET_COMMAND_VALUE = 2;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(CreateClprJob.class);

    /**
     * The constructor.
     * 
     * @param resoruceType Resource type.
     * @param rip RIP context.
     * @param auth Authenticate information.
     * @param query Query.
     */
    public CreateClprJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
        // Kept in this class as well, because both setup and executeJob need query.getStorage() to
        // pick the HORCM or RMI path.
        this.query = query;
    }

    /**
     * Set up.
     * 
     * @param template Template.
     */
    public void setup(ClprTemplate template) {
        // executeJob reads this template on both paths, so setup must be called before the job
        // runs.
        this.template = template;
        // Set IsUsedCommandStatus to true if the storage is SVP-less
        if (query.getStorage().getModel().getSeries().isSvpLess()) {
            this.setIsUsedCommandStatus(true);
        }
    }

    /**
     * Executes a job.
     * 
     * @param context JobContext.
     * @throws RipException Represents an exception related to RIP.
     */
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        Object[] logParam = {"context=" + context};
        logger.beginMethod(METHOD_NAME, logParam);

        // Declared outside the try and set to null so the RmiInvocationException handler can pass
        // them on; if the failure comes before they are assigned, the translation receives null.
        String clprName0  = null;
        String newClprName = null;
        List<String> ret = new ArrayList<>();

        // The finally makes sure endMethod is logged even when a validation or RMI exception
        // escapes.
        try {
            // Verify the lock owner.
            SelfLockErrorMessageUtil.checkIsSelfLock(this.query);

            // Same series check as in setup, so the branch taken here matches the command-status
            // setting.
            if (query.getStorage().getModel().getSeries().isSvpLess()) {
                // HORCM version
                try (IChannel session = RestUtil.openGeneralChannel(this.rip, this.auth)) {
                    RaidManagerClprLogic raidManagerClprLogic = new RaidManagerClprLogic();

                    // Create CLPR.
                    int createdClprNumber = raidManagerClprLogic.executeCreateClpr(this.template,
                            this.query.getStorage(), session);
                    // On the HORCM path the returned number is whatever executeCreateClpr reports;
                    // the session is closed when the try-with-resources block exits.
                    ret.add(String.valueOf(createdClprNumber));
                }
            } else {
                // RMI version
                try {
                    // The interface connection is closed automatically at the end of this block,
                    // after the final progress wait.
                    try (IRmiInterfaceConnection ric = rip.getRmiApiCtrl().openInterfaceConnection(this.auth)) {
                        RmiClprLogic rmiLogic = new RmiClprLogic();

                        // Lock RMI and wait for running progress to finish.
                        rip.getRmiApiCtrl().lock(ric);
                        // Called with true here, before the partition state is read, and with
                        // false after the create request is sent.
                        rmiLogic.waitProgressFinish(this.rip, ric, true);

                        // Get all the information related to CLPR.
                        RmiInterfacePRMClass partitionInfo = rmiLogic.getPartionInfo(this.rip, ric);
                        List<RmiInterfaceClprClass> clprList = rmiLogic.getCLPRInfo(partitionInfo);
                        ClprValidatorUtil.validateClprName(clprList, this.template, false);
                        RmiInterfaceClprClass clpr0 = rmiLogic.getTargetClpr(clprList, 0);
                        // Validate CLPR0 information.
                        ClprValidatorUtil.validateTargetCLPR(clpr0);
                        clprName0 = clpr0.getClprName();
                        newClprName = this.template.getVarClprName();

                        // Get new clpr number
                        short unUsedClprNumber = -1;
                        // Finds the lowest number below getMaxNumClpr that no existing CLPR uses;
                        // for example, with CLPRs 0, 1 and 3 and a maximum of 4, i=0 and i=1
                        // match, i=2 matches nothing, so 2 is chosen.
                        for (short i = 0; i < partitionInfo.getMaxNumClpr(); i++) {
                            boolean isUsed = false;
                            for (RmiInterfaceClprClass clpr : clprList) {
                                if (i == clpr.getClprNumber()) {
                                    isUsed = true;
                                    break;
                                }
                            }
                            if (!isUsed) {
                                unUsedClprNumber = i;
                                break;
                            }
                        }

                        // Every number from 0 to the maximum minus one is taken, so a 400 error is
                        // raised before anything is sent to the storage.
                        if (unUsedClprNumber == -1) {
                            // The CLPR ID assigned when you create a CLPR exceeds the maximum limit.
                            LogMsg msg =
                                    RipMessage.get()
                                            .REST_CLPR_ID_EXCEEDS_MAXIMUM_LIMIT(newClprName);
                            throw new RestException(400, msg);
                        }

                        // Get new clpr's capacity.
                        int newClprCacheCapacity = 0;
                        int newClprDcrCapacity = 0;
                        int newClprDcrextentLimit = 0;

                        RmiInterfaceClprClass clprInfo = new RmiInterfaceClprClass();
                        // The long capacity from the template is narrowed to int, because the RMI
                        // model holds int capacities.
                        newClprCacheCapacity = this.template.getVarCacheMemoryCapacity().intValue();
                        // The resident cache size and the extent count are optional; when absent
                        // they stay 0, so the new entry's DCR fields are left unset and CLPR0 is
                        // not reduced for them.
                        if (this.template.getVarResidentCacheSize() != null) {
                            newClprDcrCapacity = this.template.getVarResidentCacheSize().intValue();
                            clprInfo.setDcrCapacity(newClprDcrCapacity);
                        }
                        if (this.template.getVarNumberOfResidentExtents() != null) {
                            newClprDcrextentLimit = this.template.getVarNumberOfResidentExtents();
                            clprInfo.setDcrExtentLimit(newClprDcrextentLimit);
                        }

                        clprInfo.setClprNumber(unUsedClprNumber);
                        // The chosen number is recorded before the send; if the send or the
                        // progress wait throws, the exception propagates and this list is never
                        // returned.
                        ret.add(String.valueOf(unUsedClprNumber));

                        clprInfo.setClprName(newClprName);
                        clprInfo.setPgIndexList(new ArrayList<>());
                        clprInfo.setCacheCapacity(newClprCacheCapacity);

                        // The new entry is appended to the CLPR list that was taken from
                        // partitionInfo.
                        clprList.add(clprInfo);

                        int afterCacheCapacityOf0 = clpr0.getCacheCapacity();
                        int afterDcrCacheCapacityOf0 = clpr0.getDcrCapacity();
                        int afterDcrExentLimitOf0 = clpr0.getDcrExtentLimit();

                        // Update CLPR0's cache capacity.
                        afterCacheCapacityOf0 -= newClprCacheCapacity;
                        afterDcrCacheCapacityOf0 -= newClprDcrCapacity;
                        afterDcrExentLimitOf0 -= newClprDcrextentLimit;

                        clpr0.setCacheCapacity(afterCacheCapacityOf0);
                        clpr0.setDcrCapacity(afterDcrCacheCapacityOf0);
                        clpr0.setDcrExtentLimit(afterDcrExentLimitOf0);

                        // Generate CLPR creation parameters (specify the parameters related to the information for the target CLPR.)
                        RmiInterfaceSetPRMClass prmSetClass = new RmiInterfaceSetPRMClass();
                        // The set parameter carries the whole partitionInfo, so the updated CLPR0
                        // values go in the same request as the new CLPR.
                        prmSetClass.setCommand(SET_COMMAND_VALUE);
                        prmSetClass.setPartitionInfo(partitionInfo);

                        RmiInterfacePRMSendClass prmSendClass = new RmiInterfacePRMSendClass();
                        // Nothing is deleted by this request, so the deletion array is left empty.
                        prmSendClass.setDelClprArray(new short[0]); // Sets empty array(When you delete a CLPR, you must specify the deletion target.)
                        List<RmiInterfaceSetPRMClass> prmSetList = new ArrayList<>();
                        prmSendClass.setClprParamList(prmSetList);
                        // Adding after setClprParamList still works because the send class holds
                        // this same list object.
                        prmSetList.add(prmSetClass);

                        // Create a CLPR.
                        rip.getRmiApiCtrl().invoke(ric, RmiInterfaceCacheMeta.PRMsetSendClass,
                                new RmiInterfacePRMSendClass[]{prmSendClass});

                        // Wait for progress.
                        rmiLogic.waitProgressFinish(this.rip, ric, false);
                    }
                } catch (RmiInvocationException e) {
                    // Translate the exception into internal error.
                    throw ErrorCodeAnalyserUtils.translateInternalErrorWithParameters(e, clprName0, newClprName);
                }
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
        // Holds exactly one entry, the new CLPR number, when either path completes.
        return ret;
    }

}
