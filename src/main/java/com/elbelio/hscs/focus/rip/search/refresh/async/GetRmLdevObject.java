package com.elbelio.hscs.focus.rip.search.refresh.async;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageResourceMaxNumber;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherMode;
import com.elbelio.hscs.focus.rip.dmn.enums.CipherPath;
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
import com.elbelio.hscs.focus.rip.rest.client.handler.RestLocalStorageClient;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.GetLdevLogic;
import com.elbelio.hscs.focus.rip.rest.model.v1.Ldev;
import com.elbelio.hscs.focus.rip.rest.model.v1.LocalStorageDevice;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.ctrl.SearchRipManagerContext;
import com.elbelio.hscs.focus.rip.search.enums.GetRmObjectMode;
import com.elbelio.hscs.focus.rip.search.enums.InternalRefreshStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * The Class GetRmLdevObject.
 */
public class GetRmLdevObject implements Callable<InternalRefreshStatus> {

    /** LOGGER */
    private static ICommonLogger logger = CommonLoggerFactory.getLogger(GetRmLdevObject.class);

    /** Number of maximum LDEV ID */
    public static final int MAX_LDEV_NUM = 65280;

    /** Number of maximum LDEV ID (split) */
    public static final int MAX_LDEV_NUM_SPLIT = 1000;

    /** Extension options of ldev */
    private static final String DEFINED = "defined";
    /**
     * Option passed to getConvertedLdevs to fetch all defined LDEVs in one request.
     */
    private static final StringBuffer COUNT_AND_OPTION = new StringBuffer("CountAndOption");
    /**
     * Option passed to getConvertedLdevs to fetch a range of LDEVs starting from an offset ID.
     */
    private static final StringBuffer COUNT = new StringBuffer("Count");

    /** SearchRipManagerContext */
    private SearchRipManagerContext srip;

    /** Authentication */
    private Authentication auth;

    /** Maximum LDEV ID */
    private int maxLdevNum = -1;

    /** List of LDEV information */
    private List<Ldev> ldevList = new ArrayList<Ldev>();


    /**
     * Construct for execution as 'a callable thread'.
     *
     * @param srip SearchRipManagerContext for executing this call.
     * @param auth Authentication
     */
    public GetRmLdevObject(SearchRipManagerContext srip, Authentication auth) {
        this.srip = srip;
        this.auth = auth;
        // The upper LDEV ID bound comes from the storage model and limits both the ALL request and
        // the partial loop.
        maxLdevNum = StorageResourceMaxNumber.getMaxNumber(auth.getStorage().getModel(), "ldev");
    }

    /**
     * Executing as 'a callable thread'.
     * and returns result.
     */
    @Override
    public InternalRefreshStatus call() throws RipException {
        getLdevObject();
        return InternalRefreshStatus.Succeeded;
    }

    /**
     * Returns the LDEV list.
     *
     * @return the ldevList
     */
    public List<Ldev> getLdevList() {
        return ldevList;
    }

    /**
     * Sets the LDEV list.
     *
     * @param ldevList
     *            the new ldevList
     */
    public void setLdevList(List<Ldev> ldevList) {
        this.ldevList = ldevList;
    }


    /**
     * Gets the ldev.
     *
     * @throws RipException
     *             the rip exception
     */
    private void getLdevObject() throws RipException {
        final String METHOD_NAME = "getLdevObject";
        logger.beginMethod(METHOD_NAME);

        LogMsg traceMsg = null;
        // try-with-resources closes the channel whether the fetch succeeds or fails.
        try (IChannel channel = RestUtil.openGeneralChannel(srip.getRipManagerContext(), auth)) {

            GetRmObjectMode getLdevMode = selectGetRmObjectMode();

            switch (getLdevMode) {
            case PARTIAL:
                getLdevsPartially(channel);
                break;

            case ALL:
                GetLdevLogic getLdevCaseAll = new GetLdevLogic();
                // Replaces ldevList outright, so results from any earlier run are discarded.
                ldevList = getLdevCaseAll.getConvertedLdevs(auth.getStorage(), channel, COUNT_AND_OPTION, null,
                        maxLdevNum, DEFINED, null, null, null, null, false, null, null,
                        srip.getRipManagerContext());
                break;

            // fall back to partial acquisition when getting all at once fails
            case ALL_OR_PARTIAL:
                try {
                    GetLdevLogic getLdevCaseAllOrPartial = new GetLdevLogic();
                    ldevList = getLdevCaseAllOrPartial.getConvertedLdevs(auth.getStorage(), channel,
                            COUNT_AND_OPTION, null, maxLdevNum, DEFINED, null, null, null, null, false, null, null,
                            srip.getRipManagerContext());
                } catch (RipException e) {
                    traceMsg = RipMessage.get().TRACE_MAINTENANCE_WARN(e.toString());
                    logger.put(METHOD_NAME, traceMsg);
                    // Partial fetching resumes after the last LDEV in ldevList; an ALL call that
                    // threw before assigning leaves ldevList as it was.
                    getLdevsPartially(channel);
                }
                break;

            // impossible default
            default:
                throw Assert.unsupported();
            }

            // output trace log
            traceMsg = RipMessage.get().TRACE_MAINTENANCE_INFO("A number of defined ldevs:" + ldevList.size());
            logger.put(METHOD_NAME, traceMsg);

        } catch (RaidManagerException e) {

            SsbCode ssbCode = e.getSsbCode();
            // Without both SSB parts, a generic error is raised instead of the
            // RAID-manager-specific message.
            if (ssbCode == null || ssbCode.getSsb1() == null || ssbCode.getSsb2() == null) {
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_COMMON_ERROR(), e);
            } else {
                String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
                        auth.getStorage().getVendorType());
                throw new SearchException(RipMessage.get().SEARCH_REFRESH_GET_RM_ERROR(
                        MessageUtil.getMessage(e.getMsg()), cciName), e);
            }
        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }


    /**
     * Selects the RM operation mode for LDEV.
     *
     * There are 3 kinds of RM operation modes for LDEV:
     *     'PARTIAL', 'ALL', and 'ALL_OR_PARTIAL'.
     * The mode is chosen from the setting and model of the storage.
     *
     * @return the operation mode
     *
     * @throws RipException
     *             the rip exception
     */
    private GetRmObjectMode selectGetRmObjectMode() throws RipException {
        final String METHOD_NAME = "selectGetRmObjectMode";

        // The checks run in order, so PLAIN cipher mode decides the mode before the model or the
        // cipher path is looked at.
        if (CipherMode.PLAIN.toString().equalsIgnoreCase(auth.getStorage().getCipherMode())) {
            // CCI always can perform ALL option.
            return GetRmObjectMode.ALL;

        // If R800 local storage
        } else if (StorageModelUtil.checkIsR800Storage(auth.getStorage().getModel())) {

            // If R800 storage, always PARTIAL mode should be used.
            return GetRmObjectMode.PARTIAL;

        // If the cipher path is RM
        } else if (CipherPath.RM.toString().equalsIgnoreCase(auth.getStorage().getCipherPath())) {
            // user want to specify the connected path explicitly.
            return GetRmObjectMode.ALL;

        // Otherwise
        } else {

            try {
                // Use the security setting to determine the operation mode,
                // whether either of ALL or PARTIAL.
                RestLocalStorageClient client = new RestLocalStorageClient(auth.getStorage());
                LocalStorageDevice pfStorage = client.getLocalStorage(auth.getStorage().getSvpIp(),
                        auth.getStorage().getMappWebServerHttpsPort(), auth.getStorage().getDevId(), auth.getUserId(),
                        auth.getUserPassword());

                // A null isSecure matches neither branch and drops through to PARTIAL.
                if (Boolean.FALSE.equals(pfStorage.getIsSecure())) {
                    return GetRmObjectMode.ALL_OR_PARTIAL;
                } else if (Boolean.TRUE.equals(pfStorage.getIsSecure())) {
                    return GetRmObjectMode.PARTIAL;
                }
            } catch (RipException e) {
                // no more handling here, see the code below.
                LogMsg traceMsg = RipMessage.get().TRACE_MAINTENANCE_WARN(e.toString());
                logger.put(METHOD_NAME, traceMsg);
            }

            // Finally, prepare a contingency plan.
            // If anyhow the plan above was failed to get the security info,
            // The mode of PARTIAL should be used as a safe plan.
            return GetRmObjectMode.PARTIAL;
        }
    }

    /**
     * Get list of LDEVs from this storage in partial units.
     *
     * @throws RipException
     *             the rip exception
     */
    private void getLdevsPartially(IChannel channel) throws RipException {
        final String METHOD_NAME = "getLdevsPartially";
        logger.beginMethod(METHOD_NAME);

        // 1st, we get LDEV info by 1,000-count-unit.
        GetLdevLogic getLdev = new GetLdevLogic();

        try {
            // Fetches in ranges of 1000 IDs; the retry uses ranges of 500.
            getLdevs(channel, MAX_LDEV_NUM_SPLIT, getLdev);

        } catch (Exception e) {

            // If somehow the value of 1,000 is too large value for this Storage,
            // we can use smaller value. The value of 500 is used as 2nd-choice.
            LogMsg traceMsg = null;
            String stackTrace = ExceptionUtils.getFullStackTrace(e);
            traceMsg = RipMessage.get().TRACE_EXCEPTION(stackTrace);
            logger.put(METHOD_NAME, traceMsg);

            // error handled
            getLdevs(channel, 500, getLdev);

        } finally {
            logger.endMethod(METHOD_NAME);
        }
    }

    /**
     * Get list of LDEV if information with partially.
     *
     * @throws RipException
     *             the rip exception
     */
    private void getLdevs(IChannel channel, int ldevCount, GetLdevLogic getLdev) throws RipException {

        // Calculate from which LDEV ID to obtain.
        // Only one LDEV is returned when obtained based on the given ID (LDEV Id is required)
        // But when up to the end of all LDEVs cannot be obtained,
        // the One LDEV linked to the Count and Option is attached to one.
        // Calculation to offset to avoid duplication.
        int offsetLdevId = 0;
        // Resumes after the highest LDEV already in the list; this relies on ldevList being in
        // ascending ID order.
        if (ldevList.size() != 0) {
            Ldev ldev = ldevList.get(ldevList.size() - 1);
            if (ldev != null) {
                offsetLdevId = ldev.getLdevId();
            }
        }

        // Calculate the number of LDEVs to ldevCount.
        int range = (maxLdevNum - offsetLdevId) / ldevCount;
        if ((maxLdevNum - offsetLdevId) % ldevCount != 0) {
            range++;
        }

        // If detailed information has already been acquired,
        // offset the total number of LDEV Ids and the next LDEV Id.
        // 1) For the GetLdevLogic.getConvertedLdevs method,
        // use a parameter that returns remaining with 1 added to Count.
        // 2) Existing information is included in the returned result,
        // so the existing information excluding 1) is duplicated.
        if(!ldevList.isEmpty()) {
            // Steps past the last LDEV already held, so it is not fetched a second time.
            offsetLdevId++;
        }
        for (int count = 0; count < range ; count++) {
            // For example, with a starting offset of 0 and count 1000, the offsets are 0, 1000, …,
            // 65000.
            int offset = offsetLdevId + count * ldevCount;
            // When the range count was taken before the one-ID bump, a final range could start at
            // or beyond the maximum ID; that range is skipped.
            if (offset >= maxLdevNum){
                break;
            }

            List<Ldev> partialLdevList = new ArrayList<>();

            // Get LDEVs in ID order from given LDEV Id.
            partialLdevList = getLdev.getConvertedLdevs(auth.getStorage(), channel, COUNT, offset, ldevCount, null, null,
                    null, null, null, false, null, null, srip.getRipManagerContext());

            // Results are appended, so a retry after a partial failure builds on what was already
            // fetched.
            ldevList.addAll(partialLdevList);
        }
    }
}
