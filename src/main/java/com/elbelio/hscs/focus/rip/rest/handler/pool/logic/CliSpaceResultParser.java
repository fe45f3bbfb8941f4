package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMapping;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliJavaMappingContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.CliFieldMapping.CliToJavaValueRelation;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.model.ICliModel;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.ext.cli.CliStdoutBuffer;
import com.elbelio.hscs.focus.rip.fw.rest.model.ProductType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CliSpaceResultParser<E extends ICliModel> extends CliStdoutBuffer {

	private final List<E> resources = new ArrayList<E>();
	private final CliJavaMapping<E> mapping;
	private final Map<Integer, CliToJavaValueRelation> columns;
	private final List<String> headerKey;
	/**
	 * Value of the data token that splits a row into two halves, matched against the header's
	 * "Serial#" column.
	 */
	private final int serialNo;
	/**
	 * Header relations keyed by position within each half. columns holds the same relations keyed
	 * by position in the whole header, which parseSpaceAllResource uses.
	 */
	private final Map<Integer, CliToJavaValueRelation> firstHalfHeader;
	private final Map<Integer, CliToJavaValueRelation> secondHalfHeader;
	/**
	 * The sizes of these key lists tell parseSpace how many columns each half should yield.
	 */
	private final List<String> firstHalfHeaderKey;
	private final List<String> secondHalfHeaderKey;

	public CliSpaceResultParser(CliJavaMapping<E> mapping, int serialNo) {
		this.mapping = mapping;
		columns = new TreeMap<Integer, CliToJavaValueRelation>();
		firstHalfHeader = new TreeMap<Integer, CliToJavaValueRelation>();
		secondHalfHeader = new TreeMap<Integer, CliToJavaValueRelation>();
		headerKey = new ArrayList<String>();
		this.serialNo = serialNo;
		this.firstHalfHeaderKey = new ArrayList<String>();
		this.secondHalfHeaderKey = new ArrayList<String>();
	}

	public List<E> getResources() {
		return resources;
	}

	@Override
	public void handle(String line, int lineNumber) throws RipException {
		super.handle(line, lineNumber);
		String[] elements = line.split("[\\s]+");

		if (lineNumber == 0) {
			parseHeader(elements);
		} else {
			// Splitting on a single space keeps an empty string for each extra space, so
			// parseSpace can count the run of spaces between two tokens.
			String[] spaceSplit = line.split(" ");
			List<String> firstHalf = new ArrayList<String>();
			List<String> secondHalf = new ArrayList<String>();
			List<String> firstHalfSapce = new ArrayList<String>();
			List<String> secondHalfSpace = new ArrayList<String>();
			
			// Parse by serialNo so that column can be compared to header
			boolean isSerialRead = false;
			// The serial token itself goes into the first half, matching the header, where
			// "Serial#" ends the first half. If no token equals serialNo, the whole row lands in
			// the first half and the second is empty.
			for (int i = 0; i < elements.length; i++) {
				if (!isSerialRead) {
					if (elements[i].equals(String.valueOf(serialNo))) {
						isSerialRead = true;
					}
					firstHalf.add(elements[i]);
				} else {
					secondHalf.add(elements[i]);
				}
			}

			// Parse Whitespace
			isSerialRead = false;
			for (int j = 0; j < spaceSplit.length; j++) {
				if (!isSerialRead) {
					if (spaceSplit[j].equals(String.valueOf(serialNo))) {
						isSerialRead = true;
					}
					firstHalfSapce.add(spaceSplit[j]);
				} else {
					secondHalfSpace.add(spaceSplit[j]);
				}	
			}

			List<String> commmandValueList = new ArrayList<String>();
			// Both halves append to one list in order, so index i of the list lines up with header
			// column i in columns.
			parseSpace(firstHalfSapce.toArray(new String[firstHalfSapce.size()]),
					firstHalf.toArray(new String[firstHalf.size()]), firstHalfHeaderKey.size(), commmandValueList, firstHalfHeader);
			parseSpace(secondHalfSpace.toArray(new String[secondHalfSpace.size()]),
					secondHalf.toArray(new String[secondHalf.size()]), secondHalfHeaderKey.size(), commmandValueList, secondHalfHeader);
			E cli = parseSpaceAllResource(commmandValueList);
			
			// Set basestring
			if (ArchitectureAnalyzer.getInstance().isSpecifiedProductType(ProductType.HCS_REST)) {
				if (cli instanceof ModelBase) {
					(((ModelBase) cli)).setBaseString(line);
				}
			}
			resources.add(cli);	
		}
	}

	/**
	 * Rebuilds one value per header column. Example with header 0 Name (whitespace allowed) and 1
	 * Id, row "my pool 5": i=0 maps to Name, giving "my" and offset 1. i=1 maps to column 0 again
	 * and joins to "my pool", offset 2. At i=2, 3-2 equals 2-1, so offset drops to 1; the token
	 * maps to Id, which emits "my pool" and then "5".
	 */
	private void parseSpace(String[] spaceSplit, String[] elements, Integer headerSize, List<String> commmandValueList, Map<Integer, CliToJavaValueRelation> columns) {
		String commandValue = "";
		int offset = 0;  // offset for right shift offset to cli value
		String prevKey = null;
		for(int i = 0 ; i < elements.length ;i++) {
			boolean isCountSpace = false;  // flag for start counting whitespace
			// Token i is read against column i-offset. When offset is one more than the surplus of
			// tokens over header columns, it is pulled back by one.
			if (((elements.length) - headerSize) == ((offset) - 1)) {
				// If there is less column in cli value, the offset must be decremented
				offset--;
			}
			CliToJavaValueRelation rel = columns.get(i-offset);
			String elementName = elements[i];
			if(rel != null) {
				// Extract whitespace and if value before whitespace is be matched start couting
				StringBuffer spaces = new StringBuffer();
				int spaceCount = 0;
				// Scans the single-space split from its start for the first entry equal to the
				// token. Counting starts at the previous joined token, and spaceCount-1 spaces are
				// inserted: "a  b" counts 3 and inserts 2, restoring the gap.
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
				// Each token placed in a whitespace-allowed column advances offset, so the next
				// token is tried against the same column.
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

		// Flushes a joined value that ends the half.
		if (!commandValue.equals("")) {
			commmandValueList.add(commandValue);
		}
		return;
	}

	private void parseHeader(String[] elements) {
		CliJavaMappingContext context = new CliJavaMappingContext();
		boolean isSerialRead = false;
		int firstCount = 0;
		int secondCount = 0;
		for (int i = 0; i < elements.length; i++) {
			String cliKey = elements[i];
			headerKey.add(cliKey);
			CliToJavaValueRelation rel = mapping.nextRel(context, cliKey);
			
			if (!isSerialRead) {
				// The "Serial#" key itself belongs to the first half; keys after it go to the
				// second.
				if (cliKey.equals("Serial#")) {
					isSerialRead = true;
				}
				if (rel != null) {
					firstHalfHeader.put(firstCount, rel);
				}
				firstHalfHeaderKey.add(cliKey);
				firstCount++;
			}else {
				// Null relations are stored here as well; get returns null for them either way.
				secondHalfHeader.put(secondCount, rel);
				secondHalfHeaderKey.add(cliKey);
				secondCount++;
			}
			
			if (rel != null) {
				columns.put(i, rel);
			}
		}
	}

	private E parseSpaceAllResource(List<String> commanValue) {
		E resource = mapping.newInstnace();

		for (int i = 0; i < commanValue.size(); i++) {
			// Positions without a relation, including list entries beyond the header, are skipped
			// and leave that field as the new instance has it.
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
