/*
 * Runs a raidcfg delete on a channel and retries it while the failure carries a retriable SSB
 * error code. A caller first records the resource and options with delete, then calls execute once
 * with the expected return code and the action name. Each attempt builds a fresh RaidCfg from the
 * channel and replays the stored arguments. The retry limit and the pause come from
 * RmRetriableErrorCodeEnum, and any other failure is rethrown at once.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;

/**
 * Represents a retriable raidCfg command. Executes cli
 */
public class RetriableRaidCfg {

    private IChannel channel;

    private Object[] options;
    private String resource;
    /**
     * Set by the first execute call, so a later call fails the Assert check and each object runs
     * at most one command sequence.
     */
    protected boolean executed;
    private static final String DELETE = "delete";

    public RetriableRaidCfg(IChannel channel) {
        this.channel = channel;
    }

    public void delete(String resource, Object... options) {
        this.resource = resource;
        this.options = options;
    }

    public void execute(Object oArg, Object action) throws RaidManagerException {
        Assert.check(!executed, "Cli is closed.");
        executed = true;
        int retryCount = 0;
        int retryMaxCount = 0;
        long retryInterval = 0L;
        boolean bRetry = false;
        do {
            bRetry = false;
            try {
                RaidCfg raidCfg = channel.createRaidCfg();
                // Only the delete action builds and runs a command; any other action string ends
                // the attempt without running anything.
                if (((String) action).equals(DELETE)) {
                    raidCfg.delete(resource, options);
                    raidCfg.execute(((Integer) oArg).intValue());
                }
            } catch (RaidManagerException e) {
                SsbCode ssbCode = e.getSsbCode();
                String ssbErrorCode = null;
                if (ssbCode != null) {
                    ssbErrorCode = ssbCode.getCode();
                }
                if (ssbErrorCode != null && RmRetriableErrorCodeEnum.isRetriable(ssbErrorCode)) {
                    // The limits are read on the first failure only, so later retriable failures
                    // reuse them. For EX_CHGOBJ that means 2 retries 15000 ms apart: at most three
                    // attempts and about 30 s of waiting.
                    if (retryCount == 0) {
                        retryMaxCount = RmRetriableErrorCodeEnum.getByCode(ssbErrorCode).getRetryMaxCount();
                        retryInterval = RmRetriableErrorCodeEnum.getByCode(ssbErrorCode).getRetryInterval();
                    }
                    if (retryCount < retryMaxCount) {
                        try {
                            Thread.sleep(retryInterval);
                            retryCount++;
                            bRetry = true;
                        } catch (InterruptedException e1) {
                            // Restores the interrupt flag, then gives up by rethrowing the
                            // original RaidManagerException rather than the interrupt.
                            Thread.currentThread().interrupt();
                            throw e;
                        }
                    } else {
                        throw e;
                    }
                } else {
                    throw e;
                }
            }
        } while (bRetry);
    }
}
