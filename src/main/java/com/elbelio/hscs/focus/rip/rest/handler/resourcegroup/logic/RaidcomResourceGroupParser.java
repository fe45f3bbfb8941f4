package com.elbelio.hscs.focus.rip.rest.handler.resourcegroup.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroup;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class RaidcomResourceGroupParser extends CliStdoutBuffer {
	private final List<CliResourceGroup> resources = new ArrayList<>();
	private final CliFieldMapping.CliJavaMapping<CliResourceGroup> mapping;
	private final Map<Integer, CliFieldMapping.CliToJavaValueRelation> columns;

	public RaidcomResourceGroupParser(CliFieldMapping.CliJavaMapping<CliResourceGroup> mapping) {
		this.mapping = mapping;
		this.columns = new TreeMap<>();
	}

	public List<CliResourceGroup> getResources() {
		return resources;
	}

	@Override
	public void handle(String line, int lineNumber) throws RipException {
		super.handle(line, lineNumber);
		String[] elements = line.split("[\\s]+");
		if (lineNumber == 0) {
			parseHeader(elements);
		} else {
			resources.add(parseResource(elements, line));
		}
	}

	private void parseHeader(String[] elements) {
		CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();
		for (int i = 0; i < elements.length; i++) {
			String cliKey = elements[i];
			// The same context is passed for every header token, so each token's relation can
			// depend on the tokens before it. A token with no relation leaves no column entry.
			CliFieldMapping.CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);
			if (rel != null) {
				columns.put(i, rel);
			}
		}
	}

	private CliResourceGroup parseResource(String[] elements, String line) {
		CliResourceGroup resource = new CliResourceGroup();
		// Splits at the first run of whitespace, number, status and whitespace, so words[0] holds
		// the whole group name even when it has spaces. The bracketed part is a character class
		// matching letters of Locked and Unlocked.
		String[] words = line.split("[\\s]+[0-9]+[\\s]+[Locked|Unlocked]+[\\s]+");
		String[] names = words[0].split("[\\s]+");
		// For "rsg one 5 Locked usr host a 12345", namenum is 2, which gives id 5, status Locked,
		// owner usr, lock host "host a" and serial 12345.
		int namenum = names.length;
		resource.setRsGroup(words[0]);
		resource.setRgId(Integer.valueOf(elements[namenum]));
		resource.setStat(elements[namenum + 1]);
		resource.setLockOwner(elements[namenum + 2]);
		resource.setLockHost(StringUtils.join(Arrays.copyOfRange(elements, namenum + 3, elements.length - 1), " "));
		resource.setSerialNumber(elements[elements.length - 1]);
		return resource;
	}

}
