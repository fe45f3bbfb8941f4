/*
 * Represents an area of DkcFcgsSymbolEntry records, each with a 256-byte vendor field. It hands
 * encoding, padding to AREASIZE and parsing to a DkcFcgsData. Each parsed entry drops one trailing
 * 00 byte from its vendor field.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.util.List;

public class DkcFcgsSymbol extends NCStructItem {

	private static final int AREASIZE = 280578;		/* bytes(Variable) = 2 + (2 + (8 + 8 + 256)) * 1024 */
	private final DkcFcgsData<DkcFcgsSymbolEntry> symbolData = new DkcFcgsData<>(AREASIZE);

	public List<DkcFcgsSymbolEntry> getEntryList() {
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
		return symbolData.fromBinaryString(binaryStringData, DkcFcgsSymbolEntry.class);
	}

	@Override
	public int toParameterLength() {
		return AREASIZE;
	}
}
