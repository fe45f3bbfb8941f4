/*
 * Opens and closes a port through firewall-cmd --direct. It creates a filter-table chain named
 * after the port alias, adds an ACCEPT rule for the protocol and port to it, and adds a jump to it
 * from INPUT or OUTPUT. Each step runs for ipv4, and for ipv6 only when "ip6tables -L" exits with
 * 0. close removes the jump from both INPUT and OUTPUT, removes the chain's rules, then removes
 * the chain. The alias passed to close must therefore match the one open used.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinuxFirewallCtrlByFirewalled extends LinuxFirewallCtrl {

	public LinuxFirewallCtrlByFirewalled(RaidManagerEnv env) {
		super(env);	}

	private enum NetworkTable {ipv4, ipv6};
	
	private final List<String> firewallCmd = Arrays.asList("firewall-cmd", "--direct");
	
	@Override
	public void open(
			final int portNumber, 
			String portAlias, 
			final DirType dirType,
			final ProtocolType protocol) throws ProcessInvocationException {
			
			// A null alias defaults to the prefix plus the port; for example, 8443 gives
			// RESTAPICommPort_8443. close applies no default, so a caller closing a defaulted port
			// must pass this same name.
			portAlias = (portAlias == null) ? "RESTAPICommPort_" + portNumber : portAlias; 

			execPortOpenCommand(
					NetworkTable.ipv4, portAlias, protocol, portNumber, dirType);

			// IPv6を処理
			List<String> ip6tables_cmds = Arrays.asList("ip6tables", "-L");
			// The exit code of this probe is the only test, and it runs only after the ipv4 rules
			// are already in place.
			ProcessResult result = DmnUtil.execCommand(ip6tables_cmds, env);
			
			if(result.getReturnValue() == 0) {
				execPortOpenCommand(
						NetworkTable.ipv6, portAlias, protocol, portNumber, dirType);
			}
	}
	
	private void execPortOpenCommand(
			final NetworkTable networkTable, 
			final String portAlias, 
			final ProtocolType protocol, 
			final int portNumber, 
			final DirType dirType) throws ProcessInvocationException {

		// The chain must exist before a rule can be added to it and before INPUT or OUTPUT can
		// jump to it.
		addNewChain(networkTable, portAlias);
		addNewRule(networkTable, portAlias, protocol, portNumber, ActionType.ACCEPT.name());
		// The three-argument overload passes the alias as the target, so the rule is a jump. For
		// example, In with RESTAPICommPort_8443 gives "firewall-cmd --direct --add-rule ipv4
		// filter INPUT 1 -j RESTAPICommPort_8443".
		addNewRule(networkTable, getDirPhrase(dirType), portAlias);
	}

	private void addNewChain(final NetworkTable networkTable, final String portAlias) 
			throws ProcessInvocationException {
		
		List<String> cmds = new ArrayList<String>();
		cmds.addAll(firewallCmd);
		cmds.add("--add-chain");
		cmds.add(networkTable.name());
		cmds.add(MattchingTable.filter.name());
		cmds.add(portAlias);

		execOpenCommand(cmds);
	}

	private void addNewRule(final NetworkTable networkTable, final String chain, final ProtocolType protocol, final int port, final String actionType) 
			throws ProcessInvocationException {
		
		List<String> cmds = new ArrayList<>();
		cmds.addAll(firewallCmd);
		cmds.add("--add-rule");
		cmds.add(networkTable.name());
		cmds.add(MattchingTable.filter.name());
		cmds.add(chain);
		// Priority argument of --add-rule; removeRule repeats the same value so its arguments
		// match the added rule.
		cmds.add(String.valueOf(1));
		   
		// -1 is the marker the three-argument overload uses, so no -p or --dport is added and
		// protocol is never read. Port 8443 gives "... RESTAPICommPort_8443 1 -p <protocol>
		// --dport 8443 -j ACCEPT".
		if (port != -1) {
			cmds.addAll(getProtocolPhrase(protocol.name()));
			cmds.addAll(getLocalportPhrase(port));
		}
		cmds.addAll(getTargetPhrase(actionType));

		execOpenCommand(cmds);		
	}

	private void addNewRule(final NetworkTable networkTable, final String chain, final String actionType) 
			throws ProcessInvocationException {
		addNewRule(networkTable, chain, null, -1, actionType);
	}
	
	/**
	 * 開いたポートを閉じる.<br/>
	 *
	 * @param portAlias ポートのエイリアス名
	 * @throws ProcessInvocationException
	 */
	@Override
	public void close(final String portAlias) throws ProcessInvocationException {

		execPortCloseCommands(
				NetworkTable.ipv4, portAlias);

		// IPv6を処理
		List<String> ip6tables_cmds = Arrays.asList("ip6tables", "-L");
		ProcessResult result = DmnUtil.execCommand(ip6tables_cmds, env);
		
		if(result.getReturnValue() == 0) {
			execPortCloseCommands(
					NetworkTable.ipv6, portAlias);

		}
	}

	private void execPortCloseCommands(
			final NetworkTable networkTable, final String portAlias) throws ProcessInvocationException {
		
		// The jump is removed from both INPUT and OUTPUT, since the direction the port was opened
		// with is not known here and the chain must no longer be referenced before its removal.
		removeRule(networkTable, "INPUT", portAlias);
		removeRule(networkTable, "OUTPUT", portAlias);
		// Once no jump refers to the chain, --remove-rules empties it and only then is the chain
		// removed.
		removeAllRule(networkTable, portAlias);
		removeChain(networkTable, portAlias);
	}

	private void removeRule(final NetworkTable networkTable, final String chain, final String actionType) 
			throws ProcessInvocationException {
		
		List<String> cmds = new ArrayList<String>();
		cmds.addAll(firewallCmd);
		cmds.add("--remove-rule");
		cmds.add(networkTable.name());
		cmds.add(MattchingTable.filter.name());
		cmds.add(chain);
		// Here the chain is INPUT or OUTPUT and actionType holds the alias, mirroring the jump
		// rule built by open.
		cmds.add(String.valueOf(1));
		cmds.addAll(getTargetPhrase(actionType));

		execCloseCommand(cmds, chain);
	}

	private void removeAllRule(final NetworkTable networkTable, final String chain) 
			throws ProcessInvocationException {

		List<String> cmds = new ArrayList<String>();
		cmds.addAll(firewallCmd);
		cmds.add("--remove-rules");
		cmds.add(networkTable.name());
		cmds.add(MattchingTable.filter.name());
		cmds.add(chain);

		execCloseCommand(cmds, chain);
	}

	private void removeChain(final NetworkTable networkTable, final String chain) 
			throws ProcessInvocationException {

		List<String> cmds = new ArrayList<String>();
		cmds.addAll(firewallCmd);
		cmds.add("--remove-chain");
		cmds.add(networkTable.name());
		cmds.add(MattchingTable.filter.name());
		cmds.add(chain);

		execCloseCommand(cmds, chain);
	}
}
