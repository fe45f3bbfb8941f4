/*
 * Runs FC-GS information gathering for one info type id on the storage, as a background job
 * started by FcGsGatherInvokeAction. setup must first store the storage and type id. executeJob
 * takes the process-wide FcGsProcessingMonitor flag so that only one gathering runs at a time. It
 * then checks through FcGsPortsStateMonitor that no other info type is already gathering, and
 * sends one collect request per port bitmap from FcGsUtil. If every request succeeds, it records
 * the type as gathering and reports the type id as the affected resource.
 */
package com.elbelio.hscs.focus.rip.rest.handler.fcgs.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.NewCommunicationClient;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ulong;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCResponse;
import com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestRetryException;
import com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 *  This job requests FC-GS information gathering for the target ports.
 */
public class FcGsGatherStatusGatherJob extends DefaultJob {

    /**
     * Set only by setup, and read in executeJob to build the port bitmaps.
     */
    private StorageEntity storage;
    /**
     * The request's info type string; it is converted for the storage request and also used as the
     * key for port state and the returned resource id.
     */
    private String fcInfoTypeId;
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(FcGsGatherStatusGatherJob.class);

    /**
     * Constructor
     *
     * @param resoruceType
     * @param rip RipManagerContext
     * @param auth - Authentication
     * @param query
     */
    public FcGsGatherStatusGatherJob(String resoruceType, RipManagerContext rip, Authentication auth, RestQuery query) {
        super(resoruceType, rip, auth, query);
    }

    /**
     * Setup method
     *
     * @param storage
     * @param fcInfoType
     */
    public void setup(StorageEntity storage, String fcInfoType) {
        // Must be called before executeJob; both fields stay null until then.
        this.storage = storage;
        this.fcInfoTypeId = fcInfoType;
    }

    /*
     * (non-Javadoc)
     * @see com.elbelio.hscs.focus.rip.rest.base.handler.DefaultJob#executeJob(com.elbelio.hscs.focus.rip.dmn.job.ctrl.JobContext)
     */
    @SuppressWarnings("PMD.NPathComplexity")
    @Override
    public List<String> executeJob(JobContext context) throws RipException {
        final String METHOD_NAME = "executeJob";
        logger.beginMethod(METHOD_NAME, "context=" + context);
        // The type id is converted before the client is opened, so a conversion failure never
        // opens a connection.
        EXC_ulong ncFcInfoTypeId = FcGsUtil.convertFcInfoTypeId(fcInfoTypeId);

        // try-with-resources closes the client on every path, including the busy and error exits
        // below.
        try(NewCommunicationClient client = new NewCommunicationClient(auth)) {
            FcGsProcessingMonitor monitor = FcGsProcessingMonitor.getInstance();
            // The flag is true while free; moving it from true to false claims it atomically, so a
            // second concurrent job fails here and gets a retryable busy error.
            if (!monitor.compareAndSet(true, false)) {
                // Currently executing gathering
                throw new RestRetryException(RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO());
            }
            // The inner try starts only after the flag is claimed, so a job that lost the race
            // never resets a flag held by another job.
            try {
                FcGsPortsStateMonitor fcGsPortsState = FcGsPortsStateMonitor.getInstance();
                // Gathering is refused with 412 while a different info type is in progress, and
                // the reason is logged before the throw.
                if (!fcGsPortsState.checkOthersStatus(fcInfoTypeId)) {
                    LogMsg msg = RipMessage.get().REST_FCGS_OTHERS_INFOTYPE_EXECUTED();
                    logger.put(METHOD_NAME, msg);
                    throw new RestException(412, msg);
                }

                List<PortBitMap> portBitMapList = FcGsUtil.makePortBitMapFcgsTarget(storage, client);
                for (PortBitMap portBitMap : portBitMapList) {
                    // Requests go out one bitmap at a time; if a later bitmap fails, the exception
                    // skips putGathering even though earlier bitmaps were already requested.
                    NCResponse ncResponse = client.requestCollectFcgsInfo(portBitMap.getNcPortBitMap(), ncFcInfoTypeId);

                    // Codes 0, 1 and 2 count as acceptable and the loop moves on; 4 is treated as
                    // an internal error with 500, and any other code fails as a storage processing
                    // error.
                    if(checkDkcReturnCodeIsAnotherPortOk(ncResponse.getDkcReturnCode())) {
                        continue;
                    } else if(checkDkcReturnCodeIsParameterError(ncResponse.getDkcReturnCode())) {
                        LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
                        throw new RestException(500, msg);
                    } else {
                        LogMsg msg = RipMessage.get().REST_NC_DKC_PROCESS_ERROR();
                        throw new RestException(msg);
                    }
                }
                // Hold status in memory
                fcGsPortsState.putGathering(fcInfoTypeId);

            } finally {
                // Releases the flag on success and on every exception thrown after it was claimed.
                monitor.setTrue();
            }
            // The affected resource is the info type id itself, for example a list holding just
            // "hba".
            List<String> affectedResources = new ArrayList<String>();
            affectedResources.add(fcInfoTypeId);
            return affectedResources;

        } catch (JsonInvocationException exp) {
            // Errors from the storage client are mapped to REST exceptions using the vendor type
            // of the caller's storage.
            throw RestExceptionUtil.changeJsonErrorToRestException(exp, false, auth.getStorage().getVendorType());
        } catch (InvocationTargetException exp) {
            // An InvocationTargetException is reported as an unexpected error with status 500, and
            // the cause is kept in the exception.
            LogMsg msg = RipMessage.get().COMMON_UNEXPECTED_ERROR();
            throw new RestException(500, msg, exp);
        } finally {
            logger.endMethod(METHOD_NAME);
        }

    }

    /**
     * Check whether dkcReturnCode lets processing go on with the next port
     * @param dkcReturnCode
     * @return true if dkcReturnCode is 0, 1 or 2
     */
    private static boolean checkDkcReturnCodeIsAnotherPortOk(int dkcReturnCode) {
        // Matches the request codes OK, NG and CONTRADICTION in FcGsConstants, which are 0, 1 and
        // 2.
        return 0 == dkcReturnCode ||
                1 == dkcReturnCode ||
                2 == dkcReturnCode;
    }

    /**
     * Check whether dkcReturnCode is a parameter error
     * @param dkcReturnCode
     * @return true if dkcReturnCode is 4
     */
    private static boolean checkDkcReturnCodeIsParameterError(int dkcReturnCode) {
        // Matches NC_FCGS_REQUEST_RETURN_PARAMETER_ERROR, which is 4.
        return 4 == dkcReturnCode;
    }
}
