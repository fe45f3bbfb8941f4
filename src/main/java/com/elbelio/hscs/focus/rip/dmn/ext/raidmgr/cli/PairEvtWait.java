/*
 * Builds a pairevtwait command for one RAID Manager instance: the constructor sets HORCC_AUTH_UID
 * and the instance option, and each chained setter registers its flag under a numeric key and
 * returns this.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;

import org.apache.commons.lang3.ArrayUtils;

/**
 * HORC Manager pairevtwait cammand.<br>
 * ex. pairevtwait -g <grp> -d <pair> -s <status> -t <timeout> <mun>
 */
public class PairEvtWait extends RaidManagerCli<PairEvtWait> {
	public PairEvtWait(RaidManagerEnv env, RaidManagerInstance instance, String horccAuthUid,
			String type) {
		super(env, instance, "pairevtwait");
		addEnv("HORCC_AUTH_UID", horccAuthUid);
		// Joins -I, type and the instance id, so type "H" with id 11 gives "-IH11"; it uses key
		// 100, the highest key in this class.
		addCommandLine(100, "-I" + type + instance.getInstanceId());
	}

	public PairEvtWait group(String groupName) {
		addCommandLine(5, "-g", groupName);
		return this;
	}

	public PairEvtWait pair(String pairName) {
		addCommandLine(10, "-d", pairName);
		return this;
	}

	/**
	 * ArrayUtils.addAll puts -s in front of the given statuses, so status("PAIR", "PSUS") yields
	 * {"-s", "PAIR", "PSUS"}.
	 */
	public PairEvtWait status(String... status) {
		addCommandLine(11, ArrayUtils.addAll(new String[]{"-s"}, status));
		return this;
	}

	public PairEvtWait sstatus(String status) {
		addCommandLine(12, "-ss", status);
		return this;
	}

	public PairEvtWait sstatus(String... status) {
		addCommandLine(12, ArrayUtils.addAll(new String[]{"-ss"}, status));
		return this;
	}

	public PairEvtWait timeout(String timeout) {
		addCommandLine(13, "-t", timeout);
		return this;
	}

	/**
	 * Uses key 13, the same key as timeout, and puts the interval after the timeout value.
	 */
	public PairEvtWait timeoutInterval(String timeout, String interval) {
		addCommandLine(13, "-t", timeout, interval);
		return this;
	}

	public PairEvtWait l() {
		addCommandLine(14, "-l");
		return this;
	}

	public PairEvtWait nowaits() {
		addCommandLine(15, "-nowaits");
		return this;
	}
}
