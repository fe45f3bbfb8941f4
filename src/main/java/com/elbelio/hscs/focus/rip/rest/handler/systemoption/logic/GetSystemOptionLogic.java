/*
 * Reads the storage system options by running the sysop query on a raid configuration CLI channel
 * and maps the parsed result to the REST SystemOption model. getSystemOption owns the channel's
 * lifetime, executeCliGetSystemOpt runs and parses the command, and convertCliSoToSystemOption
 * turns enum values into display names and booleans.
 */
package com.elbelio.hscs.focus.rip.rest.handler.systemoption.logic;

import com.elbelio.hscs.focus.rip.dmn.ctrl.RipManagerContext;
import com.elbelio.hscs.focus.rip.dmn.enums.SystemOptionCC;
import com.elbelio.hscs.focus.rip.dmn.enums.SystemOptionDS;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSystemOpt;
import com.elbelio.hscs.focus.rip.dmn.usr.Authentication;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliLineResultParser;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestUtil;
import com.elbelio.hscs.focus.rip.rest.handler.systemoptionmode.logic.CliSystemOptionExceptionUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.SystemOption;

@SuppressWarnings("try")
public class GetSystemOptionLogic {

	public SystemOption getSystemOption(RipManagerContext rip, Authentication auth) throws RipException {
		CliSystemOpt cliSystemOpt = null;
		// try-with-resources closes the channel once the query finishes or fails, before any
		// conversion runs.
		try (IChannel session = RestUtil.openGeneralChannel(rip, auth)) {
			cliSystemOpt = executeCliGetSystemOpt(session);
		} catch (RaidManagerException e) {
			// CLI failures are translated by CliSystemOptionExceptionUtil; if it returns without
			// throwing, cliSystemOpt is still null and the assertion below fails.
			CliSystemOptionExceptionUtil.throwException(e);
		}
		// Also catches the parser yielding no result, so conversion never receives null.
		if (cliSystemOpt == null) {
			Assert.fail();
		}
		return convertCliSoToSystemOption(cliSystemOpt);
	}

	private CliSystemOpt executeCliGetSystemOpt(IChannel session) throws RaidManagerException {
		// The field mapping is built from the CliSystemOpt class and handed to the line parser, so
		// the parsed output comes back as a CliSystemOpt.
		CliFieldMapping.CliJavaMapping<CliSystemOpt> pathDefs = CliFieldMapping.createCliJavaMapping(CliSystemOpt.class);
		CliLineResultParser<CliSystemOpt> stdout = new CliLineResultParser<>(pathDefs);
		session.createRaidCfg().query("sysop").execute(stdout, new int[] { 0 });
		return stdout.getResources();
	}

	private SystemOption convertCliSoToSystemOption(CliSystemOpt cliSystemOpt) {
		SystemOption systemOption = new SystemOption();
		// Null CLI values for pace, link failure threshold and spare disk recovery are skipped,
		// leaving those SystemOption fields as the model's constructor set them.
		if (cliSystemOpt.getDiskCopyPace() != null) {
			systemOption.setDiskCopyPace(cliSystemOpt.getDiskCopyPace().getDisplayName());
		}
		// Any value other than ENABLE, including null, maps to false, so the correction copy flag
		// and the dynamic sparing flag below are always set on the result.
		if (cliSystemOpt.getIsCorrectionCopyEnabled() == SystemOptionCC.ENABLE) {
			systemOption.setIsCorrectionCopyEnabled(true);
		} else {
			systemOption.setIsCorrectionCopyEnabled(false);
		}
		if (cliSystemOpt.getIsDynamicSparingEnabled() == SystemOptionDS.ENABLE) {
			systemOption.setIsDynamicSparingEnabled(true);
		} else {
			systemOption.setIsDynamicSparingEnabled(false);
		}
		if (cliSystemOpt.getLinkFailureThreshold() != null) {
			systemOption.setLinkFailureThreshold(cliSystemOpt.getLinkFailureThreshold());
		}

		if (cliSystemOpt.getSpareDiskRecover() != null) {
			systemOption.setSpareDiskRecoverMode(cliSystemOpt.getSpareDiskRecover().getDisplayName());
		}
		return systemOption;
	}

}
