/*
 * Represents a 16834-byte area of DkcFcgsSwitchEntry records. It hands the count, encoding, zero
 * padding and parsing to a DkcFcgsData and reports that size as its parameter length.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.util.List;

public class DkcFcgsSwitch extends NCStructItem {

	private static final int AREASIZE = 16834;		/* bytes(Variable) */
	private final DkcFcgsData<DkcFcgsSwitchEntry> symbolData = new DkcFcgsData<DkcFcgsSwitchEntry>(AREASIZE);

	public List<DkcFcgsSwitchEntry> getEntryList() {
		return symbolData.getEntryList();
	}

	@Override
	public String toString() {
		return symbolData.toString();
	}

	@Override
	public void initialize() {
		symbolData.initialize();
	}

	@Override
	public String toBinaryString() {
		return symbolData.toBinaryString();
	}

	@Override
	public int fromBinaryString(final String binaryStringData) {
		return symbolData.fromBinaryString(binaryStringData, DkcFcgsSwitchEntry.class);
	}

	@Override
	public int toParameterLength() {
		return AREASIZE;
	}
}
