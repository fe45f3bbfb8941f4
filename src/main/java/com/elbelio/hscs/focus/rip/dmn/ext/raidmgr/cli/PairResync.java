/*
 * Builds a pairresync command for one RAID Manager instance, marked as a copy command; the
 * constructor sets HORCC_AUTH_UID and the instance option, and each chained setter registers its
 * arguments under a numeric key and returns this.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

/**
 * HORC Manager pairresync cammand.<br>
 * ex. pairresync -g <grp> -d <pair> <mun>
 */
public class PairResync extends RaidManagerCli<PairResync> {
	public PairResync(RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid,
			String type) {
		super(env, instance, "pairresync");
		addEnv("HORCC_AUTH_UID", horccAuthUid);
		addCommandLine(100, "-I" + type + instance.getInstanceId());
		setIsCopyCommand(true);
	}

	public PairResync group(String groupName) {
		addCommandLine(5, "-g", groupName);
		return this;
	}

	public PairResync pair(String pairName) {
		addCommandLine(6, "-d", pairName);
		return this;
	}

	public PairResync isFailback() {
		addCommandLine(12, "-swaps", "-FHORC");
		return this;
	}

	/**
	 * Uses key 12, the same key as isFailback, and appends the mirror number after -FHORC, so 1
	 * gives -swaps -FHORC 1.
	 */
	public PairResync isFailbackWithMuNunber(Integer muNumber) {
		addCommandLine(12, "-swaps", "-FHORC", muNumber);
		return this;
	}

	public PairResync copyPace(String copyPace) {
		addCommandLine(13, "-c", copyPace);
		return this;
	}

	public PairResync localOnly() {
		addCommandLine(14, "-l");
		return this;
	}

	public PairResync restore() {
		addCommandLine(15, "-restore");
		return this;
	}

	public PairResync swapp() {
		addCommandLine(16, "-swapp");
		return this;
	}

	public PairResync swaps() {
		addCommandLine(17, "-swaps");
		return this;
	}

	/**
	 * quickMode and normalMode both use key 18 and differ only in the value that follows -fq.
	 */
	public PairResync quickMode() {
		addCommandLine(18, "-fq", "quick");
		return this;
	}

	public PairResync normalMode() {
		addCommandLine(18, "-fq", "normal");
		return this;
	}

	public PairResync fencelevel(String fence) {
		addCommandLine(20, "-f", fence);
		return this;
	}

	/**
	 * Uses key 20, the same key as fencelevel.
	 */
	public PairResync isCTG() {
		addCommandLine(20, "-fg");
		return this;
	}

	/**
	 * Passes the bare fence value with no flag under key 21; ctg likewise passes its bare value
	 * under key 22.
	 */
	public PairResync fence(String fence) {
		addCommandLine(21, fence);
		return this;
	}

	public PairResync ctg(String ctg) {
		addCommandLine(22, ctg);
		return this;
	}
}
