/*
 * Supplies a factory implementation that checks the proxy settings of a raid manager
 * configuration. init registers an instance of this class with RaidManagerCommunicationFactory.
 * checkProxyInfo acts only when either communication mode is proxy mode and no virtual serial
 * numbers are set. In that case it runs raidqry against the instance, parses the grid output into
 * CliRaidQry rows, and throws ProcessInvocationException at the first row whose serial differs
 * from the configured physical serial number. Any other configuration passes without running the
 * command.
 */
package com.elbelio.hscs.focus.rip.rest.handler.communicationmode.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidQry;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.HorcmConf;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IRaidManagerCommunicationFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerCommunicationFactory;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerEnv;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliRaidQry;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CommunicationModeEnum;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementKey;
import com.elbelio.hscs.focus.rip.dmn.msg.ReplacementWordsUtil;
import com.elbelio.hscs.focus.rip.fw.ext.base.ProcessInvocationException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;

/**
 * Implementation of IRaidManagerCommunicationFactory.
 *
 */
public class RaidManagerCommunicationFactoryImpl implements IRaidManagerCommunicationFactory {

	/**
	 * Init.
	 */
	public static void init() {
		RaidManagerCommunicationFactory.init(new RaidManagerCommunicationFactoryImpl());
	}

    /**
     * Check ProxyInfo.
     */
	@Override
	public void checkProxyInfo(HorcmConf config, RaidManagerInstance instance, RaidManagerEnv env)
			throws ProcessInvocationException {
		// Modes are compared case-sensitively with the PROXYMODE enum name, and a null mode counts
		// as not proxy. For example, mode1 "LANCONNECTIONMODE", mode2 "PROXYMODE" and null virtual
		// serials run the check.
		if (((config.getCommunicationMode1() != null
				&& config.getCommunicationMode1().equals(CommunicationModeEnum.PROXYMODE.name()))
				|| (config.getCommunicationMode2() != null && config.getCommunicationMode2()
						.equals(CommunicationModeEnum.PROXYMODE.name())))
				&& config.getVirtualSerialNumbers() == null) {
			RaidQry raidqry = new RaidQry(env, instance);
			CliGridResultParser<CliRaidQry> stdout = new CliGridResultParser<>(
					CliFieldMapping.createCliJavaMapping(CliRaidQry.class));
			raidqry.execute(stdout, new int[] { 0 });
			for (CliRaidQry cli : stdout.getResources()) {
				// The reported serial is compared as text with the decimal form of the physical
				// serial, so 12345 must appear as "12345"; a leading zero or a null serial would
				// not match.
				if (!cli.getSerial().equals(String.valueOf(config.getPhysicalSerialNumber()))) {
					// The CCI replacement word is picked by the instance's vendor type so that the
					// error message uses that vendor's name for the tool.
					String cciName = ReplacementWordsUtil.getReplacementWord(ReplacementKey.CCI,
							instance.getVendorType());
					LogMsg msg = RipMessage.get().DMN_DIFFERENT_STORAGE(cciName);
					throw new ProcessInvocationException(msg);
				}
			}
		}
	}
}
