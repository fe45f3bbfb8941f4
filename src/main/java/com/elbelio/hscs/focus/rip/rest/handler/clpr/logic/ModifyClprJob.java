/*
 * Changes one CLPR's name, cache capacity, resident cache size and resident extent count as a job.
 * setup must run first: it is the only place that stores the template and the query. executeJob
 * takes the CLPR ID from the query's object-ID model, puts it on the template, and then branches
 * on whether the series is SVP-less. SVP-less storage delegates to RaidManagerClprLogic and
 * answers 404 when that returns null. Other storage locks an RMI connection, reads the partition
 * info, and applies each non-null template value to the target. CLPR 0 is adjusted by the opposite
 * amount so the totals are unchanged, and the result is sent as one partition-set request.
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
import com.elbelio.hscs.focus.rip.rest.objectid.v1.ClprObjectIdModel;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;
import com.elbelio.hscs.focus.rip.rest.utils.SelfLockErrorMessageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ModifyClprJob extends DefaultJob {

    /**
     * Holds the requested changes; a null field means that attribute is left as it is.
     */
    private ClprTemplate template;
    /**
     * Assigned only in setup, not in the constructor, so executeJob depends on setup having run.
     */
    private RestQuery query;
    private static final int SET_COMMAND_VALUE = 2;

    private static ICommonLogger logger = CommonLoggerFactory.getLogger(ModifyClprJob.class);

    /**
     * Constructor
     * 
     * @param resoruceType
     * @param rip
     * @param auth
     * @param query
     */
    public ModifyClprJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
    }

    /**
     * Execution step preparation
     * 
     * @param template
     * @param query
     */
    public void setup(ClprTemplate template, RestQuery query) {

        this.template = template;
        this.query = query;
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
        // Declared outside the try so the RMI catch can pass both names to error translation;
        // either is still null if the failure happens before it is assigned.
        String clprName0 = null;
        String clprName = null;
        // These defaults are never read unless the matching template value is non-null, in which
        // case they are overwritten.
        Long varCacheCapacity = 0L;
        Long varDcrCapacity = 0L;
        Integer varDcrExtentLimit = 0;
        try {
            // check to self-lock
            SelfLockErrorMessageUtil.checkIsSelfLock(query);

            // The cast assumes the query's object-ID model is a ClprObjectIdModel.
            ClprObjectIdModel clprObjectIdModel = (ClprObjectIdModel) query.getObjectIdModel();
            Integer clprId = clprObjectIdModel.getClprId();
            // Puts the path's CLPR ID on the template so the template passed to the SVP-less logic
            // carries the target.
            template.setClprId(clprId);
            if (query.getStorage().getModel().getSeries().isSvpLess()) {
                // Open a general channel and request processing
                try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
                    RaidManagerClprLogic raidManagerClprLogic = new RaidManagerClprLogic();
                    Integer modifyClprId = raidManagerClprLogic.executeModifyClpr(template, session, query.getStorage().getVendorType());
                    // A null ID from the modify call is reported as 404, with the requested ID in
                    // the message.
                    if (modifyClprId == null) {
                        LogMsg errorMsg = RipMessage.get().REST_OBJECT_NOT_EXIST(String.valueOf(clprId));
                        throw new RestException(404, errorMsg);
                    }
                }
            } else {
                try (IRmiInterfaceConnection rmiConnection = rip.getRmiApiCtrl().openInterfaceConnection(auth)) {
                    RmiClprLogic rmiLogic = new RmiClprLogic();
                    // Locks and waits for earlier progress before reading, so the values changed
                    // below come from this read.
                    rip.getRmiApiCtrl().lock(rmiConnection);
                    rmiLogic.waitProgressFinish(rip, rmiConnection, true);

                    RmiInterfacePRMClass partitionInfo = rmiLogic.getPartionInfo(rip, rmiConnection);
                    List<RmiInterfaceClprClass> clprList = rmiLogic.getCLPRInfo(partitionInfo);
                    ClprValidatorUtil.validateClprName(clprList, template, true);
                    RmiInterfaceClprClass clpr0 = rmiLogic.getTargetClpr(clprList, 0);
                    ClprValidatorUtil.validateTargetCLPR(clpr0);
                    clprName0 = clpr0.getClprName();
                    // Snapshot of CLPR 0 before any change; the differences below are added to
                    // these copies.
                    int afterCacheCap0 = clpr0.getCacheCapacity();
                    int afterDcrCacheCap0 = clpr0.getDcrCapacity();
                    int afterDcrExtLim = clpr0.getDcrExtentLimit();

                    short targetClprNo = clprId.shortValue();
                    RmiInterfaceClprClass targetClpr = null;

                    // Linear search by the ID narrowed to a short; the first CLPR with that number
                    // is used.
                    for (RmiInterfaceClprClass clpr : clprList) {
                        if (clpr.getClprNumber() == targetClprNo) {
                            targetClpr = clpr;
                            break;
                        }
                    }
                    if (targetClpr == null) {
                        LogMsg msg = RipMessage.get().REST_CLPR_DOES_NOT_EXIST();
                        // A missing CLPR on the RMI path also gives 404, but with a different
                        // message from the SVP-less path.
                        throw new RestException(404, msg);
                    }

                    if (template.getVarClprName() != null) {
                        clprName = template.getVarClprName();
                        targetClpr.setClprName(clprName);
                    }

                    if (template.getVarCacheMemoryCapacity() != null) {
                        varCacheCapacity = template.getVarCacheMemoryCapacity();
                        // CLPR 0 gives or takes back the difference; for example, CLPR 0 at 100, a
                        // target at 30 and a new value of 50 gives 100 + 30 - 50 = 80, so the
                        // total stays 130. The Long is narrowed with intValue.
                        afterCacheCap0 += targetClpr.getCacheCapacity() - varCacheCapacity.intValue();
                        targetClpr.setCacheCapacity(varCacheCapacity.intValue());
                    }

                    if (template.getVarResidentCacheSize() != null) {
                        varDcrCapacity = template.getVarResidentCacheSize();
                        // Same balancing for the resident cache capacity, using CLPR 0's snapshot
                        // taken before the change.
                        afterDcrCacheCap0 += targetClpr.getDcrCapacity() - varDcrCapacity.intValue();
                        targetClpr.setDcrCapacity(varDcrCapacity.intValue());
                    }

                    if (template.getVarNumberOfResidentExtents() != null) {
                        varDcrExtentLimit = template.getVarNumberOfResidentExtents();
                        // Same balancing for the resident extent limit.
                        afterDcrExtLim += targetClpr.getDcrExtentLimit() - varDcrExtentLimit.intValue();
                        targetClpr.setDcrExtentLimit(varDcrExtentLimit.intValue());
                    }

                    // If the target is CLPR 0 itself, the values just set on it are kept as they
                    // are.
                    if (targetClpr != clpr0) {
                        // All three values are written even if only some were requested; untouched
                        // ones still equal the snapshot.
                        clpr0.setCacheCapacity(afterCacheCap0);
                        clpr0.setDcrCapacity(afterDcrCacheCap0);
                        clpr0.setDcrExtentLimit(afterDcrExtLim);
                    }

                    RmiInterfaceSetPRMClass inputSetPRM = new RmiInterfaceSetPRMClass();
                    inputSetPRM.setCommand(SET_COMMAND_VALUE);
                    inputSetPRM.setPartitionInfo(partitionInfo);
                    RmiInterfacePRMSendClass inputParam = new RmiInterfacePRMSendClass();
                    // Nothing is deleted in a modify, so the delete array is empty.
                    inputParam.setDelClprArray(new short[0]);
                    ArrayList<RmiInterfaceSetPRMClass> clprParamList = new ArrayList<>();
                    inputParam.setClprParamList(clprParamList);
                    clprParamList.add(inputSetPRM);

                    // The result list is not checked; success is reported whenever the call does
                    // not throw.
                    rip.getRmiApiCtrl().invoke(rmiConnection, RmiInterfaceCacheMeta.PRMsetSendClass,
                        new RmiInterfacePRMSendClass[] {inputParam});

                    rmiLogic.waitProgressFinish(rip, rmiConnection, false);
                } catch (RmiInvocationException rmi) {
                    // Error translation receives CLPR 0's name and the requested new name; either
                    // may be null.
                    throw ErrorCodeAnalyserUtils.translateInternalErrorWithParameters(rmi, clprName0, clprName);
                }
            }
            // Both paths report the ID taken from the request path, not a value returned by the
            // storage.
            return Arrays.asList(new String[] {clprId.toString()});
        } finally {
            // Runs on every exit, including the 404 errors and translated RMI errors.
            logger.endMethod(METHOD_NAME);
        }
    }

}
