package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMappingContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliToJavaValueRelation;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Parses CLI stdout in which line 0 is the header and each later line is one resource; a value
 * with embedded spaces can span several split tokens.
 */
public class CliNameResultParser<E extends ICliModel> extends CliStdoutBuffer {

	private final List<E> resources = new ArrayList<E>();
	private final CliJavaMapping<E> mapping;
	/**
	 * Maps a header column index to its field relation; columns without a relation are absent.
	 */
	private final Map<Integer, CliToJavaValueRelation> columns;
	private Integer headerSize = 0;
	private final List<String> headerKey;

	public CliNameResultParser(CliJavaMapping<E> mapping) {
		this.mapping = mapping;
		columns = new TreeMap<Integer, CliToJavaValueRelation>();
		headerKey = new ArrayList<String>();
	}

	public List<E> getResources() {
		return resources;
	}

	@Override
	public void handle(String line, int lineNumber) throws RipException {
		super.handle(line, lineNumber);
		// Runs of whitespace count as one separator, so a value that holds spaces splits into
		// extra elements.
		String[] elements = line.split("[\\s]+");

		if (lineNumber == 0) {
			this.headerSize = elements.length;
			parseHeader(elements);
		}else {
			// A token count equal to the header count means no value holds spaces, so columns map
			// by position directly.
			if (elements.length == headerSize) {
				// Parse line as resource
				resources.add(parseResource(elements));
			} else {
				// Delimiter does not match in this case
				// 240 50GB 390 1 0 R 1 P-VOL(L) 0 Normal
				// 30GB 0 0 - PSUE(R) 0 DHP

				// Read by space delimiter so that whitespace can be counted
				String[] spaceSplit = line.split("\\s");
				List<String> commmandValueList = new ArrayList<String>();
				String commandValue = "";
				int offset = 0;  // offset for right shift offset to cli value
				boolean isCountSpace = false;  // flag for start counting whitespace
				String prevKey = null;
				for(int i = 0 ; i < elements.length ;i++) {
					// When the line has one token fewer than the header count plus the joined
					// values so far, the offset is pulled back so the last columns still line up.
					if (((elements.length) - headerSize) == ((offset) - 1)) {
						// If there is less column in cli value, the offset must be decremented
						offset--;
					}

					// The offset shifts later tokens left by one for each token already merged
					// into a multi-word value.
					CliToJavaValueRelation rel = columns.get(i-offset);
					String elementName = elements[i];

					if(rel != null) {
						// Extract whitespace and if value before whitespace is be matched start couting
						StringBuffer spaces = new StringBuffer();
						int spaceCount = 0;
						for(int j = 0 ; j < spaceSplit.length ;j++) {

							// Start count whitespace when duplicated value is present
							if(prevKey != null && prevKey.equals(spaceSplit[j])) {
								isCountSpace = true;
							}

							if(isCountSpace) {
								spaceCount++;
							}
							if (spaceSplit[j].equals(elementName)) {

								// CLi value that beside whitespace must be checked
								// If exists then there are two case a) column value and b) string value
								// column value is assumed to have beside element
								if (rel.getCliWhiteSpace() != 0) {
									if (spaceCount != 0){
										// For a single space between words spaceCount is 1 and no
										// padding is added; each empty token counted adds one
										// space.
										for (int count = 1 ; count < spaceCount; count++) {
											spaces.append(" ");
										}
									}
									commandValue = commandValue + spaces.toString() + elementName;
									prevKey = elementName;
								}else {
									prevKey = null;
									if (!commandValue.equals("")) {
										commmandValueList.add(commandValue);
									}
									commandValue = "";
									commmandValueList.add(elementName);

								}
								isCountSpace = false;
								break;
							}
						}
						if (rel != null && rel.getCliWhiteSpace() != 0) {
							offset++;
						}
					}else {
						if (!commandValue.equals("")) {
							commmandValueList.add(commandValue);
						}
						commandValue = "";
						commmandValueList.add(elementName);
					}
				}

				if (!commandValue.equals("")) {
					commmandValueList.add(commandValue);
				}

				resources.add(parseSpaceAllResource(commmandValueList));
			}
		}


	}

	private void parseHeader(String[] elements) {
		CliJavaMappingContext context = new CliJavaMappingContext();
		for (int i = 0; i < elements.length; i++) {
			String cliKey = elements[i];
			headerKey.add(cliKey);
			CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);
			if (rel != null) {
				columns.put(i, rel);
			}
		}
		
	}

	private E parseResource(String[] elements) {
		E resource = mapping.newInstnace();
		for (int i = 0; i < elements.length; i++) {
			CliToJavaValueRelation rel = columns.get(i);
			if (rel != null) {
				String value = null;
				value = elements[i];
				for (String skipWord : rel.getCliSkipWords()) {
					if (value.equals(skipWord)) {
						value = "";
						break;
					}
				}
				// Convert given cli value into related get/set method value
					Object valueObj = rel.convert(value);
					rel.getAccessor().setValue(resource, valueObj);
			}
		}
		return resource;
	}


	/**
	 * Item i of the list is assigned to header column i, so the list must hold exactly one entry
	 * per column up to the last mapped one.
	 */
	private E parseSpaceAllResource(List<String> commanValue) {
		E resource = mapping.newInstnace();

		for (int i = 0; i < commanValue.size(); i++) {
			CliToJavaValueRelation rel = columns.get(i);

			if (rel != null) {
				String value = null;

				value = commanValue.get(i);

				// Convert given cli value into related get/set method value
				Object valueObj = rel.convert(value);
				rel.getAccessor().setValue(resource, valueObj);
			}
		}
		return resource;
	}

}
