/*
 * Runs the external-storage etar CLI query through an IChannel and indexes the parsed rows by
 * pseudo WWN, using a plain grid parser and a check on the storage model. Callers pass the parser
 * from getExternalStorageIscsi into translateToExternalStorageIscsiMap.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModel;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageModelUtil;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalStorageIscsi;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliGridResultParser;

import java.util.HashMap;

public class IscsiUtil {

	public static CliGridResultParser<CliExternalStorageIscsi> getExternalStorageIscsi(IChannel session, String portId,
			StorageModel model) throws RaidManagerException {
		CliFieldMapping.CliJavaMapping<CliExternalStorageIscsi> defs = CliFieldMapping
				.createCliJavaMapping(CliExternalStorageIscsi.class);
		CliGridResultParser<CliExternalStorageIscsi> stdout = new CliGridResultParser<CliExternalStorageIscsi>(defs);
		// X700 and R800 models get no query, so the parser comes back unfilled; a null portId runs
		// the query without a port filter instead of for one port.
		if (!StorageModelUtil.checkIsX700Storage(model) && !StorageModelUtil.checkIsR800Storage(model)) {
			if (portId == null) {
				session.createRaidCfg().query("etar").execute(stdout, new int[]{0});
			} else {
				session.createRaidCfg().query("etar", "-pport", portId).execute(stdout, new int[]{0});
			}

		}
		return stdout;
	}

	public static HashMap<String, CliExternalStorageIscsi> translateToExternalStorageIscsiMap(
			CliGridResultParser<CliExternalStorageIscsi> stdout) {
		HashMap<String, CliExternalStorageIscsi> cliMap = new HashMap<String, CliExternalStorageIscsi>();
		for (CliExternalStorageIscsi cli : stdout.getResources()) {
			// Rows missing a port id or a pseudo WWN are dropped, and a repeated pseudo WWN keeps
			// the last row seen.
			if (null != cli.getPortId() && null != cli.getWwnPseudo()) {
				cliMap.put(cli.getWwnPseudo(), cli);
			}
		}
		return cliMap;
	}

}
