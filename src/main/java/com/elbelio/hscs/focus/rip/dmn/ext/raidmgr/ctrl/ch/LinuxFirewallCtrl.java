/*
 * Supplies the argument fragments that both Linux firewall subclasses build into commands:
 * protocol, destination port, jump target, and the INPUT or OUTPUT chain for a direction.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;

import java.util.Arrays;
import java.util.List;

public abstract class LinuxFirewallCtrl extends FirewallCtrl {

	public LinuxFirewallCtrl(RaidManagerEnv env) {
		super(env);
	}
	
	/**
	 * The lowercase constant names are passed as-is through name() as table names.
	 */
	protected enum MattchingTable {filter, nat, mangle, raw, security};
	protected enum ActionType {ACCEPT, REJECT};

	protected List<String> getProtocolPhrase(String type) {
		return Arrays.asList("-p", type);
	}

	/**
	 * ポートの開閉を行うポート番号部分を生成します.<br/>
	 */
	protected List<String> getLocalportPhrase(int port) {
		return Arrays.asList("--dport", String.valueOf(port));
	}

	protected List<String> getTargetPhrase(String actionType) {
		return Arrays.asList("-j", actionType);
	}

	protected String getDirPhrase(DirType type) {
		switch (type) {
		case In:
			return "INPUT";
		case Out:
			return "OUTPUT";
		default:
			// Any other direction yields null.
			return null;
		}
	}
}
