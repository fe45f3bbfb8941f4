package com.elbelio.hscs.focus.rip.rest.handler.totalefficiency.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliEfficiency;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.fw.rest.upper.function.proxy.ProxyUrlUtil;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.model.v1.Efficiency;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;

/**
 * This class acquires Total Efficiency Information.
 *
 */
public class GetTotalEfficiencyLogic{
    /**
     * 404 is returned for unsupported storage systems.
     */
    private static final List<StorageSeries> unsupportedStorage = Arrays.asList(
            StorageSeries.R500, StorageSeries.R600, StorageSeries.R700, StorageSeries.R800, 
            StorageSeries.HM700, StorageSeries.HM800, StorageSeries.INDETERMINATION);

    /**
     * Acquire the total efficiency information for the specified storage system.
     *
     * @param session Channel object.
     * @param query RestQuery object.
     * @return The total efficiency information.
     * @throws RestException Exception while acquiring the information.
     * @throws RaidManagerException RestException in low layer.
     *
     */
    public Efficiency getTotalEfficiency(IChannel session, RestQuery query)
            throws RestException, RaidManagerException {

        // Unsupported series are rejected with 404 before any command is sent to the storage.
        verifyStorage(query);

        final CliGridResultParser<CliEfficiency> cmdResult =
                new CliGridResultParser<>(CliFieldMapping.createCliJavaMapping(CliEfficiency.class));

        // Only RaidManagerException is caught here; the RestException thrown for an empty result
        // passes through unchanged.
        try {
            // The expected-exit-code array holds only 0, so any other exit status from the query
            // is treated as a failure.
            session.createRaidCfg()
                .query("sys", "-pkey", "efficiency", "-ptime_zone", "utc")
                .execute(cmdResult, new int[] { 0 });

            // A null or empty grid means the command gave no efficiency row, which is reported as
            // 404 with the micro-version message.
            if (!validateCliEfficiencies(cmdResult.getResources())) {
		        throw new RestException(HttpURLConnection.HTTP_NOT_FOUND, 
		        		RipMessage.get().REST_MICRO_VERSION_ERROR());
            }
        } catch (RaidManagerException ex) {
            // EX_INVARG is read as the installed CLI being too old to accept these arguments, so
            // it becomes 400; every other CLI error is rethrown as is.
            if (ex.getSsbCode() != null && ex.getSsbCode().isSameCodeAs("EX_INVARG")) {
                // The CLI name in the message is chosen from the storage vendor type.
                String cci = ReplacementWordsUtil.getReplacementWord(
                        ReplacementKey.CCI, query.getAuthentication().getStorage().getVendorType());
                LogMsg msg = RipMessage.get().REST_RM_VERSION_OLD(cci);
                throw new RestException(HttpURLConnection.HTTP_BAD_REQUEST, msg, ex);
            } else {
                throw ex;
            }
        }

        // Only the first row is used; the check above guarantees at least one row exists.
        return new Efficiency(cmdResult.getResources().get(0));
    }

    /**
     * Verify the Storage.
     *
     * @param query RestQuery object.
     * @throws RestException 404 if the storage is not supported.
     *
     */
    private void verifyStorage(RestQuery query) throws RestException {
        final StorageSeries series = query.getStorage().getModel().getSeries();
        // INDETERMINATION is in the list, so a storage whose series cannot be determined is also
        // refused.
        if (ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(series, unsupportedStorage)) {
            throwUnsupportedStorageMessage(query);
        }
    }

    /**
     * Validate the CliEfficiency object is valid or not.
     *
     * @param efficiencies The CliEfficiency object.
     * @return  Whether the object is valid or not.
     *
     */
    private boolean validateCliEfficiencies(final List<CliEfficiency> efficiencies) {
        if (efficiencies == null) {
            return false;
        }
        if (efficiencies.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Throws unsupported message.
     *
     * @param query RestQuery object.
     * @throws RestException 404 unsupported message.
     *
     */
    private void throwUnsupportedStorageMessage(RestQuery query)
            throws RestException {
        // The request URI is passed through the proxy translation so the message shows the URL as
        // the client sent it.
        String url = ProxyUrlUtil.translateUrl(
                query.getContext().getUriInfo().getRequestUri().toString());
        throw new RestException(HttpURLConnection.HTTP_NOT_FOUND,
            RipMessage
                .get().REST_UNSUPPORTED_API_FOR_THE_SPECIFIED_STORAGE(url,
                    query.getContext().getOriginalHttpMethod(), query.getStorage().getDevId()));
    }
}
