/*
 * Parses raidcom output made of "key : value" lines into CliSettingsRaidcomCommandReturnRequestId
 * records. Each line goes through handle, which collects one block of pairs in insertion order. A
 * blank line, or a call to getResources, turns the pending block into a record through the
 * CliJavaMapping and then clears it, so records come out in output order.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliSettingsRaidcomCommandReturnRequestId;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingsRaidcomCommandReturnRequestIdParser extends CliStdoutBuffer {
	private static ICommonLogger logger = CommonLoggerFactory.getLogger(SettingsRaidcomCommandReturnRequestIdParser.class);

	private final CliFieldMapping.CliJavaMapping<CliSettingsRaidcomCommandReturnRequestId> defs;
	private final List<CliSettingsRaidcomCommandReturnRequestId> resources = new ArrayList<>();
	/**
	 * Insertion order matters because nextRel receives the keys in the order they appeared.
	 */
	private final Map<String, String> cliKeyValueMap = new LinkedHashMap<>();

	public SettingsRaidcomCommandReturnRequestIdParser(CliFieldMapping.CliJavaMapping<CliSettingsRaidcomCommandReturnRequestId> defs) {
		this.defs = defs;
	}

	/**
	 * Flushing here catches a last block that has no trailing blank line; the same growing list is
	 * returned on every call.
	 */
	public List<CliSettingsRaidcomCommandReturnRequestId> getResources() {
		update();
		return resources;
	}

	@Override
	public void handle(String line, int lineNumber) throws RipException {
		super.handle(line, lineNumber);
		// A blank line closes the current block; repeated blank lines add nothing, because update
		// ignores an empty map.
		if (line.trim().isEmpty()) {
			update();
			return;
		}

		// The text is split at the first colon only, so "A : b:c" yields key "A" and value "b:c".
		int index = line.indexOf(':');
		if (index == -1) {
			LogMsg msg = RipMessage.get().TRACE_MAINTENANCE_ERROR("Unexpected Line: " + line);
			logger.put("handle", msg);
			return;
		}
		String keyCandidate = line.substring(0, index).trim();
		// Keys listed as multi-key lines are dropped rather than stored as single pairs.
		if (defs.getMultiKeyLines().contains(keyCandidate)) {
			return;
		}

		String value = line.substring(index + 1, line.length()).trim();
		// A repeated key in one block overwrites the earlier value and keeps its first position.
		cliKeyValueMap.put(keyCandidate, value);
	}

	private void update() {

		if (cliKeyValueMap.isEmpty()) {
			return;
		}

		// A fresh context per record, shared across that record's keys, so mapping state does not
		// carry over between blocks.
		CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();
		CliSettingsRaidcomCommandReturnRequestId cliGetCommandStatusRequest = new CliSettingsRaidcomCommandReturnRequestId();
		for (Map.Entry<String, String> entry : cliKeyValueMap.entrySet()) {
			String cliKey = entry.getKey();
			String cliValue = entry.getValue();

			CliFieldMapping.CliToJavaValueRelation rel = defs.nextRel(context, cliKey);
			// Keys with no mapping are skipped silently.
			if (rel == null) {
				continue;
			}

			Object convertedValue = rel.convert(cliValue);
			rel.getAccessor().setValue(cliGetCommandStatusRequest, convertedValue);
		}

		resources.add(cliGetCommandStatusRequest);
		// Clearing after the add starts the next block empty and stops the same pairs from being
		// emitted twice.
		cliKeyValueMap.clear();
	}
}
