/*
 * Serializes a list of entries to and from a hex string with two characters per byte. The layout
 * is an EXC_ushort entry count, then each entry's own encoding, then zero padding up to a fixed
 * area size. Parsing creates each entry reflectively and lets it advance a shared character
 * offset.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Models a structure that consists of a number of elements.
 * @param <T>	entry class.
 */
public class DkcFcgsData<T extends DkcFcgsEntry> {

	/**
	 * Target size of the whole encoding in bytes. Shorter output is padded with 00 pairs, and
	 * longer output is left as it is.
	 */
	private final int AREASIZE;
	private final List<T> entryList = new ArrayList<>();

	public DkcFcgsData(final int argSize) {
		AREASIZE = argSize;
	}

	public List<T> getEntryList() {
		return entryList;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();

		/* Entry count */
		result.append("entryCount=" + entryList.size() + "\n");
		/* Entry */
		for (DkcFcgsEntry entry : entryList) {
			result.append("[" + entry.toString() + "]\n");
		}

		return result.toString();
	}

	public void initialize() {
		entryList.clear();
	}

	public String toBinaryString() {
		StringBuilder result = new StringBuilder();

		/* Entry count */
		EXC_ushort entryData = new EXC_ushort(entryList.size());
		result.append(entryData.toBinaryString());
		/* Entry */
		for (DkcFcgsEntry entry : entryList) {
			result.append(entry.toBinaryString());
		}
		/* Fill area */
		if (AREASIZE > (result.length() / 2)) {
			result.append(StringUtils.repeat("00", AREASIZE - (result.length() / 2)));
		}

		return result.toString();
	}

	/**
	 * The count is read from the start of the string. The method returns the character offset just
	 * past the last entry, not counting padding. T needs an accessible no-argument constructor;
	 * otherwise Assert.fail is called.
	 */
	public int fromBinaryString(final String binaryStringData, Class<T> clazz) {
		int offset = 0;

		/* Entry count */
		EXC_ushort entryData = new EXC_ushort();
		entryData.fromBinaryString(binaryStringData);
		offset = entryData.getLength() * 2;

		/* Entry */
		entryList.clear();
		for (int i = 0; i < entryData.getValue(); ++i) {
			try {
				T newItem = clazz.newInstance();
				offset = newItem.fromBinaryString(binaryStringData, offset);
				entryList.add(newItem);
			} catch (InstantiationException | IllegalAccessException e) {
				Assert.fail(e);
			}
		}

		return offset;
	}
}
