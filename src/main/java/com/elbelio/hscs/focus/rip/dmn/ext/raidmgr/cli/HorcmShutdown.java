/*
 * Builds a horcmshutdown command whose only argument is the instance ID as a decimal string, such
 * as 3 for instance 3.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

public class HorcmShutdown extends RaidManagerCli<HorcmShutdown> {
    public HorcmShutdown(RaidManagerEnv env, RaidManagerInstance instance) {
        super(env, instance, "horcmshutdown");
        String instanceId = Integer.toString(instance.getInstanceId());
        this.addCommandLine(100, instanceId);

    }
}
