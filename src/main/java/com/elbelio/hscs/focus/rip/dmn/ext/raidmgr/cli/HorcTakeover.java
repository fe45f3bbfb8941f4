/*
 * Builds a horctakeover command line for one RAID manager instance. Chained option methods each
 * return the builder, and the command is marked as a copy command.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

public class HorcTakeover extends RaidManagerCli<HorcTakeover> {
    public HorcTakeover(RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid, String type) {
        super(env, instance, "horctakeover");
        // The authentication user is passed through the HORCC_AUTH_UID environment variable, not
        // as an argument.
        this.addEnv("HORCC_AUTH_UID", horccAuthUid);
        // The instance option joins the type with the instance ID, so type P and instance 3 give
        // -IP3.
        this.addCommandLine(100, "-I" + type + instance.getInstanceId());
        this.setIsCopyCommand(true);
    }

    public HorcTakeover group(String groupName) {
        this.addCommandLine(10, "-g", groupName);
        return this;
    }

    public HorcTakeover pair(String pairName) {
        this.addCommandLine(15, "-d", pairName);
        return this;
    }

    public HorcTakeover l() {
        this.addCommandLine(20, "-l");
        return this;
    }

    public HorcTakeover timeout(int timeout) {
        this.addCommandLine(30, "-t", timeout);
        return this;
    }
}
