/*
 * Builds a pairdisplay command line for one instance. The constructor sets HORCC_AUTH_UID and the
 * -I option made of type plus instance ID, and chained methods add the group, pair and output
 * flags, each returning the builder.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

public class PairDisplay extends RaidManagerCli<PairDisplay> {
    public PairDisplay(RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid, String type) {
        super(env, instance, "pairdisplay");
        this.addEnv("HORCC_AUTH_UID", horccAuthUid);
        // Unlike PairCreate and HorcTakeover, this command is not marked as a copy command.
        this.addCommandLine(100, "-I" + type + instance.getInstanceId());
    }

    public PairDisplay group(String groupName) {
        this.addCommandLine(5, "-g", groupName);
        return this;
    }

    public PairDisplay pair(String pairName) {
        this.addCommandLine(6, "-d", pairName);
        return this;
    }

    public PairDisplay fx() {
        this.addCommandLine(13, "-fx");
        return this;
    }

    public PairDisplay fc() {
        this.addCommandLine(14, "-fc");
        return this;
    }

    public PairDisplay fe() {
        this.addCommandLine(17, "-fe");
        return this;
    }

    public PairDisplay cli() {
        this.addCommandLine(19, "-CLI");
        return this;
    }

    public PairDisplay l() {
        this.addCommandLine(20, "-l");
        return this;
    }
}
