/*
 * Template for running a RAID manager CLI command with a line parser. A subclass supplies the
 * command in executeCmd and the failure policy in getError. executeWithTryCatch chains the two, so
 * any RaidManagerException goes to getError, which either throws a RipException or absorbs the
 * failure.
 */
package com.elbelio.hscs.focus.rip.rest.base.cmd;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerCli;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.ICliLineParser;

abstract class AbstractRestRmExecuter {
    protected RaidManagerCli<?> cli;
    protected ICliLineParser parser;
    protected int[] acceptableReturnValues;

    protected AbstractRestRmExecuter(RaidManagerCli<?> cli, ICliLineParser parser, int[] acceptableReturnValues) {
        this.cli = cli;
        this.parser = parser;
        this.acceptableReturnValues = acceptableReturnValues;
    }

    /**
     * If getError returns normally, the command failure is swallowed and the caller continues as
     * if the command had succeeded.
     */
    public void executeWithTryCatch() throws RipException {
        try {
            executeCmd();
        } catch (RaidManagerException e) {
            getError(e);
        }
    }

    abstract void executeCmd() throws RaidManagerException;

    abstract void getError(RaidManagerException e) throws RipException;
}
