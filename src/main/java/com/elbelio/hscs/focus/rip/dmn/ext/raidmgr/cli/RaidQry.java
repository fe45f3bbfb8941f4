package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

/**
 * RAID Manager raidqry command.
 */
public class RaidQry extends RaidManagerCli<RaidQry> {

	/**
	 * constructor
	 * @param env Raid Manager Environment
	 * @param instnace RaidManagerInstance
	 */
	public RaidQry(RaidManagerEnv env, RaidManagerInstance instnace) {
		super(env, instnace, "raidqry");
		// This constructor adds "-l" and no instance option.
		addCommandLine(0, "-l");
	}

	/**
	 * constructor
	 * @param env Raid Manager Environment
	 * @param instnace RaidManagerInstance
	 * @param horccAuthUid HORCC_AUTH_UID
	 */
	public RaidQry(RaidManagerEnv env, RaidManagerInstance instnace, String horccAuthUid) {
		super(env, instnace, "raidqry");
		addEnv("HORCC_AUTH_UID", horccAuthUid);
		// The instance option here has a fixed "H" prefix and no type parameter.
		addCommandLine(100, "-IH" + instnace.getInstanceId());
	}

	/**
	 * add '-l' option
	 * @return this object
	 */
	public RaidQry local() {
		// local and localSn both use position 0.
		addCommandLine(0, "-l");
		return this;
	}

	/**
	 * add '-lm' option
	 * @return this object
	 */
	public RaidQry localSn() {
		addCommandLine(0, "-lm");
		return this;
	}
}
