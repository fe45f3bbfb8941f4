package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.CliResourceGroupOpt;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * &lt;&lt; raidcom_get_resource_opt &gt;&gt;
 *  ex) raidcom get resource -fx_gr -key opt -fy
 *     <code>
 *     GROUP RSG# DEF_WWN     R WWN              LDEV# ST GID CL GUID  VirtualLUNSTS
 *       0   74   2000000001 - 2000000001      43945 NML  3-3 0A  none          NML
 *       1   74   200000000A - 200000000A      46838 NML  3-D 0A  none          NML
 *     </code>
 */
public class RaidcomResourceGroupOptParser extends CliStdoutBuffer {
	private final List<CliResourceGroupOpt> resources = new ArrayList<CliResourceGroupOpt>();
	private final CliFieldMapping.CliJavaMapping<CliResourceGroupOpt> mapping;
	/**
	 * Maps a column index to its relation, sorted by index; only header tokens the mapping
	 * recognises get an entry.
	 */
	private final Map<Integer, CliFieldMapping.CliToJavaValueRelation> columns;

	public RaidcomResourceGroupOptParser(CliFieldMapping.CliJavaMapping<CliResourceGroupOpt> mapping) {
		this.mapping = mapping;
		this.columns = new TreeMap<Integer, CliFieldMapping.CliToJavaValueRelation>();
	}

	public List<CliResourceGroupOpt> getResources() {
		return resources;
	}

	@Override
	public void handle(String line, int lineNumber) throws RipException {
		super.handle(line, lineNumber);
		String[] elements = line.split("[\\s]+");
		if (lineNumber == 0) {
			parseHeader(elements);
		} else {
			resources.add(parseResource(elements));
		}
	}

	private void parseHeader(String[] elements) {
		CliFieldMapping.CliJavaMappingContext context = new CliFieldMapping.CliJavaMappingContext();
		for (int i = 0; i < elements.length; i++) {
			String cliKey = elements[i];
			CliFieldMapping.CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);
			if (rel != null) {
				columns.put(i, rel);
			}
		}
	}

	private CliResourceGroupOpt parseResource(String[] elements) {
		CliResourceGroupOpt resource = mapping.newInstnace();
		int offset = 0;
		int spaceNum = 0;
		for (int i = 0; i < elements.length - offset; i++) {
			CliFieldMapping.CliToJavaValueRelation rel = columns.get(i);
			if (rel != null ) {
				String value = null;
				// When column 0 is mapped and the row has more tokens than mapped columns, the
				// extra tokens are taken as part of the first value, which may contain spaces. For
				// example, 11 columns and 13 tokens give spaceNum 2, so the first value joins
				// tokens 0 to 2 and column 1 reads token 3.
				if (i == 0 && columns.size() < elements.length) {
					// Special Parse Pattern for PP Range Name
					spaceNum = elements.length - columns.size();
					value = "";
					for (int j = 0; j <= spaceNum; j++) {
						if (j != 0)  value += " ";
						value += elements[offset + j];
					}
				} else {
					value = elements[offset + i + spaceNum];
					for (String skipWord : rel.getCliSkipWords()) {
						if (value.equals(skipWord)) {
							value = "";
							// A skip word gives an empty value and moves every later column back
							// one token.
							offset--;
							break;
						}
					}
				}
				Object valueObj = rel.convert(value);
				rel.getAccessor().setValue(resource, valueObj);
			}
		}
		return resource;
	}

}
