/*
 * Runs a raidcom command asynchronously through a request id. The command's own output yields the
 * id, a status query with that id reports the result, and a set command on the same id releases
 * it. The id is wrapped in an AutoCloseable, so try-with-resources releases it after the status
 * query whether that query succeeds or throws. If the starting command fails with an SSB code that
 * carries a request id, that id is released as well before the error propagates.
 */
package com.elbelio.hscs.focus.rip.rest.base.cmd;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidCfg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliCommandStatusRequestId;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSettingsRaidcomCommandReturnRequestId;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCodeRequestId;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;
import com.elbelio.hscs.focus.rip.rest.handler.ldev.logic.SettingsRaidcomCommandReturnRequestIdParser;

public final class RaidManagerAsyncExecutor {

    private final CliFieldMapping.CliJavaMapping<CliCommandStatusRequestId> mappingCommandStatusRequestId =
        CliFieldMapping.createCliJavaMapping(CliCommandStatusRequestId.class);

    private final CliFieldMapping.CliJavaMapping<CliSettingsRaidcomCommandReturnRequestId> mappingCommandReturnRequestId =
        CliFieldMapping.createCliJavaMapping(CliSettingsRaidcomCommandReturnRequestId.class);

    private final IChannel channel;

    public RaidManagerAsyncExecutor(IChannel channel) {
        this.channel = channel;
    }

    /**
     * Starts the command, queries its status with the obtained id, and returns the first parsed
     * row, accepting only exit code 0. If the status output parses to no rows, get(0) throws
     * IndexOutOfBoundsException, but close still releases the id.
     */
    public CliCommandStatusRequestId execute(RaidCfg raidcfg) throws RaidManagerException {
        final CliGridResultParser<CliCommandStatusRequestId> stdout = new CliGridResultParser<>(
            mappingCommandStatusRequestId);
        try (RaidManagerAsyncCloseable closeable = start(raidcfg)) {
            channel.createRaidCfg().query("ssb", "-prequest_id", closeable.requestId).execute(stdout, new int[]{0});
            return stdout.getResources().get(0);
        }
    }

    /**
     * Runs the given command and takes the request id from the first parsed output row. On a
     * RaidManagerException, resetRequestId attempts cleanup before the same exception is thrown
     * on.
     */
    private RaidManagerAsyncCloseable start(RaidCfg raidcfg) throws RaidManagerException {
        final SettingsRaidcomCommandReturnRequestIdParser stdout
            = new SettingsRaidcomCommandReturnRequestIdParser(mappingCommandReturnRequestId);
        try {
            raidcfg.execute(stdout, new int[]{0});
            final CliSettingsRaidcomCommandReturnRequestId cliRequestId = stdout.getResources().get(0);
            return new RaidManagerAsyncCloseable(channel, cliRequestId.getRequestId());
        } catch (RaidManagerException e) {
            throw resetRequestId(e);
        }
    }

    /**
     * Returns the original exception so the caller can throw it. A failure while releasing is
     * attached as suppressed and does not replace the original error.
     */
    private RaidManagerException resetRequestId(RaidManagerException e) {
        if (e.getSsbCode() instanceof SsbCodeRequestId) {
            final SsbCodeRequestId ssbCodeRequestId = SsbCodeRequestId.class.cast(e.getSsbCode());
            if (ssbCodeRequestId.getRequestId() != null) {
                try (RaidManagerAsyncCloseable closeable = new RaidManagerAsyncCloseable(channel, ssbCodeRequestId.getRequestId())) {
                    // closing resets the request id
                } catch (RaidManagerException closeException) {
                    e.addSuppressed(closeException);
                }
            }
        }
        return e;
    }

    private static final class RaidManagerAsyncCloseable
            implements AutoCloseable {

        private final IChannel channel;
        private final String requestId;

        private RaidManagerAsyncCloseable(IChannel channel, String requestId) {
            this.channel = channel;
            this.requestId = requestId;
        }

        @Override
        public void close() throws RaidManagerException {
            // Releases the request id with a set on it, accepting only exit code 0.
            channel.createRaidCfg().set("ssb", "-prequest_id", requestId).execute(new int[]{0});
        }
    }
}
