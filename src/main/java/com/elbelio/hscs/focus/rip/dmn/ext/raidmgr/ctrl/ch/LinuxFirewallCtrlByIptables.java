/*
 * Same open and close flow as the firewall-cmd variant, but it calls iptables, and ip6tables when
 * "ip6tables -L" exits with 0, directly. Opening creates a chain named by the alias with -N,
 * appends the ACCEPT rule for the protocol and port with -A, and appends a jump to that chain on
 * INPUT or OUTPUT. Closing deletes the jump from INPUT and OUTPUT with -D, flushes the chain with
 * -F and deletes it with -X.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch;

import com.elbelio.hscs.focus.rip.dmn.base.DmnUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinuxFirewallCtrlByIptables extends LinuxFirewallCtrl {

	private static final String IP_TABLES = "iptables";
	private static final String IP_6_TABLES = "ip6tables";

	public LinuxFirewallCtrlByIptables(RaidManagerEnv env) {
		super(env);
	}

	/**
	 * ポートを開けます.<br/>
	 *
	 * @param portNumber ポート番号
	 * @param portAlias ポートのエイリアス名
	 * @param dirType 通信方向
	 * @param protocol プロトコル
	 * @throws ProcessInvocationException
	 */
	@Override
	public void open(
			final int portNumber, 
			String portAlias, 
			final DirType dirType,
			final ProtocolType protocol) throws ProcessInvocationException {

		// A null alias defaults to the prefix plus the port; for example, 8443 gives
		// RESTAPICommPort_8443. close has no such default.
		portAlias = (portAlias == null) ? "RESTAPICommPort_" + portNumber : portAlias;

		execPortOpenCommand(
				IP_TABLES, portAlias, protocol, portNumber, dirType);

		// IPv6を処理
		List<String> ip6tables_cmds = Arrays.asList(IP_6_TABLES, "-L");
		ProcessResult result = DmnUtil.execCommand(ip6tables_cmds, env);
		
		if(result.getReturnValue() == 0) {
			execPortOpenCommand(
					IP_6_TABLES, portAlias, protocol, portNumber, dirType);
		}
	}

	private void execPortOpenCommand(
			final String ipTables, final String portAlias, final ProtocolType protocol, final int portNumber, final DirType dirType) throws ProcessInvocationException {

		addNewChain(ipTables, portAlias);
		addNewRule(ipTables, portAlias, protocol, portNumber, ActionType.ACCEPT.name());
		// The alias is passed as the target, so this appends a jump such as "iptables -A INPUT -j
		// RESTAPICommPort_8443" at the end of INPUT or OUTPUT.
		addNewRule(ipTables, getDirPhrase(dirType), portAlias);
	}

	private void addNewChain(final String ipTables, final String portAlias) 
			throws ProcessInvocationException {
		
		List<String> cmds = new ArrayList<String>();
		cmds.add(ipTables);
		cmds.add("-N");
		cmds.add(portAlias);

		execOpenCommand(cmds);
	}

	private void addNewRule(final String ipTables, final String chain, final ProtocolType protocol, final int port, final String actionType) 
			throws ProcessInvocationException {
		
		List<String> cmds = new ArrayList<String>();
		cmds.add(ipTables);
		cmds.add("-A");
		cmds.add(chain);
		// -1 is the marker from the three-argument overload; then only "-j" is added and protocol
		// is never read.
		if (port != -1) {
			cmds.addAll(getProtocolPhrase(protocol.name()));
			cmds.addAll(getLocalportPhrase(port));
		}
		cmds.addAll(getTargetPhrase(actionType));

	   	execOpenCommand(cmds);		
	}

	private void addNewRule(final String ipTables, final String chain, final String actionType) 
			throws ProcessInvocationException {
		
		addNewRule(ipTables, chain, null, -1, actionType);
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
				IP_TABLES, portAlias);

		// IPv6を処理
		List<String> ip6tables_cmds = Arrays.asList(IP_6_TABLES, "-L");
		ProcessResult result = DmnUtil.execCommand(ip6tables_cmds, env);
		
		if(result.getReturnValue() == 0) {
			execPortCloseCommands(
					IP_6_TABLES, portAlias);

		}
	}

	private void execPortCloseCommands(
			final String ipTables, final String portAlias) throws ProcessInvocationException {
		
		// The chain is unlinked from both INPUT and OUTPUT, since the direction is not known here.
		removeRule(ipTables, "INPUT", portAlias);
		removeRule(ipTables, "OUTPUT", portAlias);
		// iptables -X only deletes a chain that is empty and unreferenced, so the jumps are
		// removed and the chain flushed first.
		removeAllRule(ipTables, portAlias);
		removeChain(ipTables, portAlias);
	}

	private void removeRule(final String ipTables, final String chain, final String actionType) 
			throws ProcessInvocationException {
		
		List<String> cmds = new ArrayList<String>();
		cmds.add(ipTables);
		cmds.add("-D");
		cmds.add(chain);
		// -D with the spec "-j <alias>" deletes one matching rule per call, so a jump that was
		// added twice leaves one copy behind.
		cmds.addAll(getTargetPhrase(actionType));

		execCloseCommand(cmds, chain);
	}

	private void removeAllRule(final String ipTables, final String chain) 
			throws ProcessInvocationException {

		List<String> cmds = new ArrayList<String>();
		cmds.add(ipTables);
		cmds.add("-F");
		cmds.add(chain);

		execCloseCommand(cmds, chain);
	}

	private void removeChain(final String ipTables, final String chain) 
			throws ProcessInvocationException {

		List<String> cmds = new ArrayList<String>();
		cmds.add(ipTables);
		cmds.add("-X");
		cmds.add(chain);

		execCloseCommand(cmds, chain);
	}
}
