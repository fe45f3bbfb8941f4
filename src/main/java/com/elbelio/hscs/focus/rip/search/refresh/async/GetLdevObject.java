/*
 * Fetches the LDEV list of one storage system as a Callable task, choosing the retrieval strategy
 * from the GetLdevMode given at construction. The constructor fixes the per-request batch size and
 * builds the REST credentials once. call() then runs getLdevObject, which dispatches to
 * AllLdevUpdater over a CCI channel, REST, or Salamander sources and stores the result in
 * ldevList. The caller reads that list through getLdevList after call() returns. A
 * RaidManagerException from any branch is rethrown as a SearchException whose message depends on
 * whether a complete SSB code is present.
 */
package com.elbelio.hscs.focus.rip.search.refresh.async;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.client.enums.TargetPlatformRest;
import com.elbelio.hscs.focus.rip.dmn.ext.client.utils.TargetPlatformRestUtils;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.MessageUtil;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.enums.GetLdevMode;
import com.elbelio.hscs.focus.rip.search.enums.InternalRefreshStatus;
import com.elbelio.hscs.focus.rip.search.refresh.async.object.AllLdevUpdater;
import com.elbelio.hscs.focus.rip.search.refresh.async.object.RefreshDatabaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Class for obtaining LDEV information
 *
 */
public class GetLdevObject implements Callable<InternalRefreshStatus> {
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetLdevObject.class);

    private SearchRipManagerContext srip;
    private Authentication auth;
    /**
     * Holds either a single session token or the user id and password pair, and is passed
     * unchanged to every REST and Salamander call.
     */
    private String[] authorization;
    private GetLdevMode ldevOperationMode;
    private int argumentLdevCount = -1;
    /**
     * Stays -1 when no RefreshDatabaseRequest is given; otherwise it is the batch size for a
     * single REST request.
     */
    private int onceGetCount = -1;
    private RefreshDatabaseRequest refreshDatabaseRequest;

    // Variables for returning results
    private List<Ldev> ldevList = new ArrayList<>();

    /**
     * Constructor
     *
     * @param srip RipManagerContext for search
     * @param auth Authenticated instance
     * @param ldevOperationMode GetLdevMode determines how LDEV is got
     * @param argumentLdevCount the number of specifying Ldev target
     * @param refreshDatabaseRequest RefreshDatabaseRequest instance
     */
    public GetLdevObject(SearchRipManagerContext srip, Authentication auth,
                         GetLdevMode ldevOperationMode, int argumentLdevCount,
                         RefreshDatabaseRequest refreshDatabaseRequest) {
        this.srip = srip;
        this.auth = auth;
        this.ldevOperationMode = ldevOperationMode;
        this.argumentLdevCount = argumentLdevCount;
        this.refreshDatabaseRequest = refreshDatabaseRequest;

        if (refreshDatabaseRequest != null) {
            this.onceGetCount = refreshDatabaseRequest.getOnceGetLdevCount();
            // Caps the batch size at the number of targeted LDEVs, e.g. a configured 16384 with
            // 1000 targeted LDEVs gives 1000.
            if (this.onceGetCount > argumentLdevCount) {
                this.onceGetCount = argumentLdevCount;
            }
        }

        // Creating REST API header
        if (refreshDatabaseRequest != null && refreshDatabaseRequest.isUsedSession()) {
            // Session mode uses a one-element array holding only the session token.
            this.authorization = new String[1];
            this.authorization[0] = refreshDatabaseRequest.getSession().getToken();
        } else {
            // Without a session, auth must be non-null because its user id and password fill a
            // two-element array.
            this.authorization = new String[2];
            this.authorization[0] = auth.getUserId();
            authorization[1] = auth.getUserPassword();
        }
    }

    /**
     * This method is multi-threaded calling
     *
     */
    @Override
    public InternalRefreshStatus call() throws RipException {
        // Succeeded is returned only when retrieval finishes without throwing; any RipException
        // propagates to the executor instead of producing Failed.
        getLdevObject();
        return InternalRefreshStatus.Succeeded;
    }

    /**
     * Obtain ldevList
     *
     * @return ldevList
     */
    public List<Ldev> getLdevList() {
        // Returns the field itself, which is an empty list until call() has completed.
        return ldevList;
    }

    /**
     * Method for obtaining LDEV information
     *
     */
    private void getLdevObject() throws RipException {
        final String METHOD_NAME = "getLdevObject";
        logger.beginMethod(METHOD_NAME);

        try {
            LogMsg log;
            List<Ldev> wkList;

            switch (ldevOperationMode) {
                case RM_ONCE_EXECUTE:       // Obtains LDEV information from RM once
                    // The try-with-resources block closes the channel even when the RM query
                    // throws.
                    try (IChannel channel = RestUtil.openGeneralChannel(srip.getRipManagerContext(), auth)) {
                        ldevList = AllLdevUpdater.getLdevFromOnceRm(srip.getRipManagerContext(),
                                                                    channel,
                                                                    auth.getStorage(),
                                                                    argumentLdevCount);
                    }
                    break;
                case REST_CONNECTION_ONCE_EXECUTE:       // Obtains LDEV information from REST once
                    ldevList = AllLdevUpdater.getLdevFromOnceRestConnection(auth.getStorage(),
                                                                            authorization,
                                                                            argumentLdevCount);
                    break;
                case REST_CONNECTION_SPLIT_EXECUTE:       // Divides commands using FILTER option and obtain LDEV though REST connection
                    // Starts the filtered split retrieval at LDEV id 0, so no id range is skipped.
                    ldevList = AllLdevUpdater.getLdevFromSplitRestConnection(auth.getStorage(), authorization, 0);
                    break;

                // Obtains defined LDEV once, and divides undefined LDEV
                // commands using FILTER option and obtain LDEV through REST connection
                case REST_CONNECTION_ONCE_AND_SPLIT_EXECUTE:
                    ldevList = getDefineLdevForHm850();

                    // A follow-up is needed only when the first batch came back full, meaning more
                    // LDEVs may exist, and has not already reached the targeted count. For
                    // example, with a batch size of 1000 and 5000 targeted LDEVs, a first batch of
                    // 1000 triggers the split retrieval, while a first batch of 700 ends here.
                    if (ldevList.size() >= onceGetCount && ldevList.size() != argumentLdevCount) {
                        // Get undefined LDEV
                        Ldev lastLdev = ldevList.get(ldevList.size() - 1);
                        log = RipMessage.get().TRACE_MAINTENANCE_INFO("Ldev Count:" + ldevList.size() +
                                                                      " Last Ldev Id:" + lastLdev.getLdevId());
                        logger.put(METHOD_NAME, log);

                        wkList = AllLdevUpdater.getLdevFromSplitRestConnection(auth.getStorage(),
                                                                               authorization,
                                                                               lastLdev.getLdevId() + 1);
                        ldevList.addAll(wkList);
                    }

                    break;

                case SALAMANDER_SPLIT_EXECUTE:
                    // Reads the LDEV list from the Salamander domain using the same credential
                    // array.
                    ldevList = AllLdevUpdater.getLdevFromSalamander(auth.getStorage(), authorization);
                    break;
                case SALAMANDER_AND_REST_CONNECTION_SPLIT_EXECUTE:
                    ldevList = getDefineLdevForHm850();

                    // Uses the same full-batch and not-yet-complete test as the REST
                    // once-and-split case.
                    if (ldevList.size() >= onceGetCount && ldevList.size() != argumentLdevCount) {
                        // Get undefined LDEV
                        Ldev lastLdev = ldevList.get(ldevList.size() - 1);
                        log = RipMessage.get().TRACE_MAINTENANCE_INFO("Ldev Count:" + ldevList.size() +
                                                                      " Last Ldev Id:" + lastLdev.getLdevId());
                        logger.put(METHOD_NAME, log);

                        // Obtain included ldev id list from DomainCtl
                        List<Integer> ldevIdList = AllLdevUpdater.getDefinedLdevIdListFromSalamander(
                                auth.getStorage(), authorization);

                        // Divide commands using FILTER option and get individual LDEV information through REST connection
                        wkList = AllLdevUpdater.getDefinedLdevFromSplitRestConnection(auth.getStorage(),
                                 authorization, onceGetCount, ldevIdList);
                        // Appends the LDEVs that were fetched individually, in batches of
                        // onceGetCount, for the ids Salamander reported as defined.
                        ldevList.addAll(wkList);
                    }
                    break;
                default:
                    // Any mode not handled above, such as RM_ONCE_EXECUTE's siblings added later,
                    // fails with an unsupported assertion instead of returning an empty list.
                    throw Assert.unsupported();
            }

        } catch (RaidManagerException e) {
            // Without a complete SSB code only the common error message is thrown
            SsbCode ssbCode = e.getSsbCode();

            // If the SSB code is absent or either of its halves is null, only the generic refresh
            // error is reported.
            if (ssbCode == null
                    || ssbCode.getSsb1() == null
                    || ssbCode.getSsb2() == null) {
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_COMMON_ERROR(), e);
            } else {
                // Looks up the vendor-specific name of the CCI tool for the storage so the
                // detailed message shows the right product term.
                String cciName = ReplacementWordsUtil.getReplacementWord(
                        ReplacementKey.CCI, auth.getStorage().getVendorType());
                throw new SearchException(
                        RipMessage.get().SEARCH_REFRESH_GET_RM_ERROR(MessageUtil.getMessage(e.getMsg()), cciName), e);
            }
        } finally {
            // Placed in finally so every beginMethod log entry is paired with an endMethod entry,
            // even when an exception is thrown.
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Obtains define LDEV through REST ready DomainCtl or REST MAPP on SVP.
     *
     * @return Define LDEV list
     * @throws RipException
     */
    private List<Ldev> getDefineLdevForHm850() throws RipException {
        TargetPlatformRest targetPlatformRest;

        // This method requires a non-null refreshDatabaseRequest; its SVP flag forces the SVP MAPP
        // endpoint.
        if (refreshDatabaseRequest.isUsesCooperatingSvpForGetLdev()) {
            targetPlatformRest = TargetPlatformRest.SVP_MAPP;
        } else {
            // Without the SVP flag, the storage's default REST platform is used.
            targetPlatformRest = TargetPlatformRestUtils.getDefaultTargetPlatformRest(auth.getStorage());
        }

        // Requests at most onceGetCount LDEVs, and the callers compare the returned size against
        // that value to decide whether a follow-up split retrieval is needed.
        return AllLdevUpdater.getLdevFromOnceRestConnection(
                auth.getStorage(), targetPlatformRest, authorization, onceGetCount);
    }
}
