/*
 * Builds a pairvolchk command for one RAID Manager instance, setting HORCC_AUTH_UID and the
 * instance option up front; group and pair add -g and -d under keys 5 and 10 and return this for
 * chaining.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

/**
 * HORC Manager pairvolchk cammand.<br>
 * ex. pairvolchk -g <grp> -d <pair> <mun>
 */
public class PairVolChk extends RaidManagerCli<PairVolChk> {
	public PairVolChk(RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid,
			String type) {
		super(env, instance, "pairvolchk");
		addEnv("HORCC_AUTH_UID", horccAuthUid);
		addCommandLine(100, "-I" + type + instance.getInstanceId());
	}

	public PairVolChk group(String groupName) {
		addCommandLine(5, "-g", groupName);
		return this;
	}

	public PairVolChk pair(String pairName) {
		addCommandLine(10, "-d", pairName);
		return this;
	}

}
