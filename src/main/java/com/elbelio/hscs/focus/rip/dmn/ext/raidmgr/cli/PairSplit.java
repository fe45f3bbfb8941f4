/*
 * Builds a pairsplit command for one RAID Manager instance, marked as a copy command; the
 * constructor sets HORCC_AUTH_UID and the instance option, and the chained setters add split
 * options under numeric keys and return this.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

/**
 * HORC Manager pairsplit cammand.<br>
 * ex. pairsplit -g <grp> -d <pair> <mun>
 */
public class PairSplit extends RaidManagerCli<PairSplit> {
	public PairSplit(RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid,
			String type) {
		super(env, instance, "pairsplit");
		addEnv("HORCC_AUTH_UID", horccAuthUid);
		addCommandLine(100, "-I" + type + instance.getInstanceId());
		setIsCopyCommand(true);
	}

	public PairSplit group(String groupName) {
		addCommandLine(5, "-g", groupName);
		return this;
	}

	public PairSplit pair(String pairName) {
		addCommandLine(6, "-d", pairName);
		return this;
	}

	/**
	 * read and readWrite both use key 9, giving -r or -rw.
	 */
	public PairSplit read() {
		addCommandLine(9, "-r");
		return this;
	}

	public PairSplit readWrite() {
		addCommandLine(9, "-rw");
		return this;
	}

	public PairSplit simplex() {
		addCommandLine(10, "-S");
		return this;
	}

	/**
	 * Appends type directly onto -R with no space, so "S" gives "-RS".
	 */
	public PairSplit optionR(String type) {
		addCommandLine(11, "-R" + type);
		return this;
	}

	public PairSplit optionP() {
		addCommandLine(12, "-P");
		return this;
	}

	public PairSplit copyPace(String copyPace) {
		addCommandLine(15, "-C", copyPace);
		return this;
	}

	public PairSplit forceSuspend() {
		addCommandLine(16, "-E");
		return this;
	}

	/**
	 * Key 17 is shared with normalMode, which passes "normal" instead of "quick".
	 */
	public PairSplit quickMode() {
		addCommandLine(17, "-fq", "quick");
		return this;
	}

	public PairSplit normalMode() {
		addCommandLine(17, "-fq", "normal");
		return this;
	}

	/**
	 * The int timeout is autoboxed and placed after -t, so 30 gives -t 30.
	 */
	public PairSplit t(int timeoutSec) {
		addCommandLine(18, "-t", timeoutSec);
		return this;
	}
}
