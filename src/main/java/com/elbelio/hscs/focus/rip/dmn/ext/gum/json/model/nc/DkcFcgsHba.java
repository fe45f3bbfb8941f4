/*
 * Represents a fixed 34818-byte area of DkcFcgsHbaEntry records. It hands the count, encoding,
 * padding and parsing to a DkcFcgsData and reports that size as its parameter length.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.NCStructItem;

import java.util.List;

public class DkcFcgsHba extends NCStructItem {

	private static final int AREASIZE = 34818;		/* bytes(Fixed) */
	private final DkcFcgsData<DkcFcgsHbaEntry> hbaData = new DkcFcgsData<>(AREASIZE);

	public List<DkcFcgsHbaEntry> getEntryList() {
		return hbaData.getEntryList();
	}

	@Override
	public String toString() {
		return hbaData.toString();
	}

	@Override
	public void initialize() {
		hbaData.initialize();
	}

	@Override
	public String toBinaryString() {
		return hbaData.toBinaryString();
	}

	@Override
	public int fromBinaryString(final String binaryStringData) {
		return hbaData.fromBinaryString(binaryStringData, DkcFcgsHbaEntry.class);
	}

	@Override
	public int toParameterLength() {
		return AREASIZE;
	}
}
