/*
 * Runs one raidcom command through a channel and repeats it while it fails with a retriable SSB
 * error code. A caller stores the resource and options through one of the verb methods, then calls
 * execute once. The verb actually run is the action string passed to execute, which analyzeAction
 * applies to a fresh RaidCom built from the channel for each attempt. The retry count and the
 * pause come from RmRetriableErrorCodeEnum, and any other failure is thrown at once.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;

/**
 * Represents a retriable raidCom command. Executes cli
 */
public class RetriableRaidCom {

    private IChannel channel;

    private Object[] options;
    private String resource;
    /**
     * Set on the first execute, so calling execute again fails the Assert check.
     */
    protected boolean executed;
    private static final String ADD = "add";
    private static final String DELETE = "delete";
    private static final String MODIFY = "modify";
    private static final String MAP = "map";
    private static final String UNMAP = "unmap";
    private static final String GET = "get";

    public RetriableRaidCom(IChannel channel) {
        this.channel = channel;
    }

    /**
     * All six verb methods store the same two fields and record no verb, so the last call wins and
     * the action argument of execute alone picks the raidcom subcommand.
     */
    public void get(String resource, Object... options) {
        this.resource = resource;
        this.options = options;
    }

    public void add(String resource, Object... options) {
        this.resource = resource;
        this.options = options;
    }

    public void delete(String resource, Object... options) {
        this.resource = resource;
        this.options = options;
    }

    public void modify(String resource, Object... options) {
        this.resource = resource;
        this.options = options;
    }

    public void map(String resource, Object... options) {
        this.resource = resource;
        this.options = options;
    }

    public void unmap(String resource, Object... options) {
        this.resource = resource;
        this.options = options;
    }

    /**
     * Executes the command, retrying on retriable error codes.
     * 
     * @param first
     *            either the expected return code (Integer) or a line parser
     * @param second
     *            the action when first is an Integer; otherwise the expected return code
     * @param action
     *            the action when first is a line parser
     */
    public void execute(Object first, Object second, Object... action) throws RaidManagerException {
        Assert.check(!executed, "Cli is closed.");
        executed = true;
        int retryCount = 0;
        int retryMaxCount = 0;
        long retryInterval = 0L;
        boolean bRetry = false;
        do {
            bRetry = false;
            try {
                RaidCom raidCom = channel.createRaidCom();
                // With an Integer first, first is the expected return code and second is the
                // action, as in execute(0, "add"). With a parser first, second is the expected
                // return code and action[0] is the action, as in execute(parser, 0, "get"). Any
                // other first argument runs nothing and returns normally.
                if (first instanceof Integer) {
                    analyzeAction(raidCom, (String) second).execute(((Integer) first).intValue());
                } else if (first instanceof ICliLineParser) {
                    analyzeAction(raidCom, (String) action[0]).execute((ICliLineParser) first, ((Integer) second).intValue());
                }
            } catch (RaidManagerException e) {
                SsbCode ssbCode = e.getSsbCode();
                String ssbErrorCode = null;
                if (ssbCode != null) {
                    ssbErrorCode = ssbCode.getCode();
                }
                if (ssbErrorCode != null && RmRetriableErrorCodeEnum.isRetriable(ssbErrorCode)) {
                    // The limits come from the first failure only: for EX_CHGOBJ that is 2 retries
                    // after 15000 ms each, so at most three attempts before the exception escapes.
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
                            // Keeps the thread's interrupt status set and ends the retries with
                            // the original exception.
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

    /**
     * Matches the action exactly and case-sensitively. An unmatched action leaves raidCom without
     * a subcommand and still returns it, while a null action throws NullPointerException.
     */
    public RaidCom analyzeAction(RaidCom raidCom, String action) {
        if (action.equals(ADD)) {
            raidCom.add(resource, options);
        } else if (action.equals(DELETE)) {
            raidCom.delete(resource, options);
        } else if (action.equals(MODIFY)) {
            raidCom.modify(resource, options);
        } else if (action.equals(MAP)) {
            raidCom.map(resource, options);
        } else if (action.equals(UNMAP)) {
            raidCom.unmap(resource, options);
        } else if (action.equals(GET)) {
            raidCom.get(resource, options);
        }
        return raidCom;
    }
}
