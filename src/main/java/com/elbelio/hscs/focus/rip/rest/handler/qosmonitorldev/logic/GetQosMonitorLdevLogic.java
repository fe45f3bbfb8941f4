/*
 * Fetches one LDEV's QoS monitor data by running a raidcfg query over a general channel opened
 * with the caller's authentication. The grid output is parsed into CliQosMonitorLdev rows, and the
 * first row is copied into the REST model. The CLI-to-Java mapping is built once, statically, and
 * shared by all calls; each call makes its own parser. Times are requested in UTC, and a UTC zone
 * is appended to the converted time. If no usable row comes back, the method returns null and
 * leaves the not-found response to its caller.
 */
package com.elbelio.hscs.focus.rip.rest.handler.qosmonitorldev.logic;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.map.DateConverter;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliQosMonitorLdev;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.QosMonitorLdev;
import com.elbelio.hscs.focus.rip.rest.utils.DataCheckUtils;
import com.elbelio.hscs.focus.rip.rest.utils.RestExceptionUtil;

import org.apache.commons.collections.CollectionUtils;

/**
 * The logic to get QoS monitor LDev
 */
public class GetQosMonitorLdevLogic {

    /** Logger */
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(GetQosMonitorLdevLogic.class);

    /** Mapping between CLI and Java for {@link CliQosMonitorLdev} */
    private static final CliFieldMapping.CliJavaMapping<CliQosMonitorLdev> CLI_MAPPING = CliFieldMapping
            .createCliJavaMapping(CliQosMonitorLdev.class);

    /**
     * 
     * Gets specified qos monitor LDev.
     *
     * @param ctx The manager context
     * @param ldevId The requested LDev ID
     * @param query The query request data
     * @return The QoS monitor LDev model
     * @throws RipException if failed
     */
    public QosMonitorLdev getSpecifiedQosMonitorLdev(RipManagerContext ctx, Integer ldevId, RestQuery query)
            throws RipException {
        final String METHOD_NAME = "getSpecifiedQosMonitorLdev";
        LOGGER.beginMethod(METHOD_NAME);
        // A new parser per call, because the parser collects the rows read below and those rows
        // must belong to this query alone.
        CliGridResultParser<CliQosMonitorLdev> parser = new CliGridResultParser<>(CLI_MAPPING);
        Authentication auth = query.getAuthentication();
        // try-with-resources closes the channel before the rows are inspected; the rows are
        // already held in the parser at that point.
        try (IChannel channel = RestUtil.openGeneralChannel(ctx, auth)) {
            // -pldev selects the LDEV, -pkey qos_monitor selects the data set, and -ptime_zone utc
            // asks for UTC times, which createQosMonitorLdev relies on when it appends the UTC
            // zone.
            channel.createRaidCfg().query("ldev", "-pldev", ldevId, "-pkey", "qos_monitor", "-ptime_zone", "utc")
                    .execute(parser, new int[]{0});
        } catch (RaidManagerException e) {
            // The result of the utility is thrown here, so the catch block always ends in an
            // exception and never falls through to the parsing below.
            throw RestExceptionUtil.throwExceptionSupportsCommonRetryableSSB(e);
        }
        // Only the first row is used and any later rows are ignored. A null or empty list, or a
        // first row judged null, falls through to return null.
        if (!CollectionUtils.isEmpty(parser.getResources()) && !DataCheckUtils.checkIsNull(parser.getResources().get(0))) {
            return createQosMonitorLdev(parser.getResources().get(0));
        }
        return null;
    }

    /**
     * Converts {@link CliQosMonitorLdev} to {@link QosMonitorLdev}
     *
     * @param cli The CLI data
     * @return The converted model
     */
    private QosMonitorLdev createQosMonitorLdev(CliQosMonitorLdev cli) {
        // Copies each field across unchanged except the monitor time.
        QosMonitorLdev qosMonitorLdev = new QosMonitorLdev();
        qosMonitorLdev.setLdevId(cli.getLdevId());
        qosMonitorLdev.setReceivedCommands(cli.getReceivedCommands());
        qosMonitorLdev.setTransferRateOfReceivedCommands(cli.getTransferRateOfReceivedCommands());
        qosMonitorLdev.setIops(cli.getIops());
        qosMonitorLdev.setTransferRate(cli.getTransferRate());
        qosMonitorLdev.setResponseTime(cli.getResponseTime());
        // The CLI time was requested in UTC, so a UTC zone is appended to the string to make the
        // reported time unambiguous.
        qosMonitorLdev.setMonitorTime(DateConverter.appendUtcTimeZone(cli.getMonitorTime()));
        return qosMonitorLdev;
    }

}
