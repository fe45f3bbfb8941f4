/*
 * Static helpers that run storage CLI queries over an IChannel and turn their text output into
 * mapped model objects. The parser returned by getExternalIscsiName is meant to be passed to
 * translateToExternalIscsiNameMap, which indexes its rows. getSpecifiedPort reads a single port,
 * and convertToResponseBody maps any queue of parsed resources into a response list.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.IChannel;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliExternalIscsiNamePartial;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliPort;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliLineResultParser;
import com.elbelio.hscs.focus.rip.rest.base.cli.CliSpaceIncludedGridResultParser;
import com.elbelio.hscs.focus.rip.rest.handler.iscsiport.validator.ExternalIscsiValidatorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class IscsiNameUtil {
	private IscsiNameUtil() {

	}

	public static CliSpaceIncludedGridResultParser<CliExternalIscsiNamePartial> getExternalIscsiName(IChannel session,
			String portId, StorageSeries series) throws RaidManagerException {
		CliFieldMapping.CliJavaMapping<CliExternalIscsiNamePartial> defs = CliFieldMapping
				.createCliJavaMapping(CliExternalIscsiNamePartial.class);
		CliSpaceIncludedGridResultParser<CliExternalIscsiNamePartial> stdout = new CliSpaceIncludedGridResultParser<CliExternalIscsiNamePartial>(
				defs, "CHAP_user");
		// For unsupported storage series no command is sent, so the caller gets the parser back
		// without any output having been fed into it.
		if (!ExternalIscsiValidatorUtils.isUnsupportedStorage(series)) {
			// get list
			session.createRaidCfg().query("etar", "-pport", portId).execute(stdout, new int[]{0});
		}
		return stdout;
	}

	public static Map<String, CliExternalIscsiNamePartial> translateToExternalIscsiNameMap(
			final CliSpaceIncludedGridResultParser<CliExternalIscsiNamePartial> stdout) {
		final Map<String, CliExternalIscsiNamePartial> cliMap = new HashMap<String, CliExternalIscsiNamePartial>();
		// Rows lacking a port id or a pseudo WWN are skipped; when two rows share a pseudo WWN,
		// the later one replaces the earlier in the map.
		for (CliExternalIscsiNamePartial cli : stdout.getResources()) {
			if (null != cli.getPortId() && null != cli.getWwnPseudo()) {
				cliMap.put(cli.getWwnPseudo(), cli);
			}
		}
		return cliMap;
	}

	public static CliPort getSpecifiedPort(IChannel channel, String portId) throws RaidManagerException {
		CliFieldMapping.CliJavaMapping<CliPort> mapping = CliFieldMapping.createCliJavaMapping(CliPort.class);
		CliLineResultParser<CliPort> parser = new CliLineResultParser<>(mapping); // create new parser
		channel.createRaidCfg().query("port", "-pport", portId, "-pkey", "opt").execute(parser, new int[]{0});
		// The line parser yields one CliPort built from the output of the port query, which is
		// limited to the "opt" key.
		return parser.getResources();
	}

	public static <T, R> List<R> convertToResponseBody(final Queue<T> resources,
			IResponseBodyConverter<T, R> converter) {
		List<R> responseBody = new ArrayList<R>(resources.size());
		// Polling empties the caller's queue as it goes, and the loop ends at the first null poll
		// result; e.g. a queue holding three resources yields a three-element list in poll order
		// and is left empty.
		T resource = resources.poll();
		while (resource != null) {
			responseBody.add(converter.convert(resource));
			resource = resources.poll();
		}
		return responseBody;
	}

}
