/*
 * Holds one entry made of an 8-byte port name, an 8-byte node name and a vendor field whose
 * reserved size each subclass sets, and converts the entry to and from hex text. Each encoding
 * starts with an EXC_ushort byte count covering the three fields. Writing always declares the full
 * reserved size, while reading trusts the count and zero-fills whatever it does not cover.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;

import org.apache.commons.lang3.StringUtils;

public class DkcFcgsEntry {

	private static final int PORTSTDSIZE = 8;			/* bytes(Fixed) */
	private static final int NODESTDSIZE = 8;			/* bytes(Fixed) */
	/**
	 * Reserved bytes for vendorUnique. On write the field is padded to this size, and on read it
	 * caps how many vendor bytes are taken.
	 */
	private final int VENDORSTDSIZE;					/* bytes(Fixed(HBA)/Variable(Symbol)) */
	private final byte[] portName = new byte[PORTSTDSIZE];		/* bytes */
	private final byte[] nodeName = new byte[NODESTDSIZE];		/* bytes */
	/**
	 * Replaced by a new array on each parse, so it can be shorter than VENDORSTDSIZE.
	 */
	protected byte[] vendorUnique = new byte[0];		/* bytes(Fixed(HBA)/Variable(Symbol)) */

	public DkcFcgsEntry(final int argVendorSize) {
		/* Initialize members */
		VENDORSTDSIZE = argVendorSize;
	}

	public byte[] getPortName() {
		return portName;
	}

	public byte[] getNodeName() {
		return nodeName;
	}

	public byte[] getVendorUnique() {
		return vendorUnique;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();

		/* portName */
		result.append("portName=");
		for (byte data : portName) {
			result.append(String.format("%02x", data));
		}
		/* nodeName */
		result.append(", nodeName=");
		for (byte data : nodeName) {
			result.append(String.format("%02x", data));
		}
		/* vendorUnique */
		result.append(", vendorUnique=");
		for (byte data : vendorUnique) {
			result.append(String.format("%02x", data));
		}
		result.append("\n(string=");
		// Decodes the vendor bytes with the platform default charset to give a readable form.
		result.append(new String(vendorUnique));
		result.append(")");

		return result.toString();
	}

	public String toBinaryString() {
		StringBuilder result = new StringBuilder();

		/* Universal Unit Header Indicator */
		EXC_ushort entryData = new EXC_ushort(PORTSTDSIZE + NODESTDSIZE + VENDORSTDSIZE);
		result.append(entryData.toBinaryString());
		/* portName */
		for (int i = 0; i < PORTSTDSIZE; ++i) {
			result.append(String.format("%02x", portName[i]));
		}
		/* nodeName */
		for (int i = 0; i < NODESTDSIZE; ++i) {
			result.append(String.format("%02x", nodeName[i]));
		}
		/* vendorUnique */
		int length = 0;
		if (vendorUnique == null) {
			length = 0;
		} else {
			length = vendorUnique.length;
			for (byte data : vendorUnique) {
				result.append(String.format("%02x", data));
			}
		}
		/* Fill area */
		if (VENDORSTDSIZE > length) {
			result.append(StringUtils.repeat("00", VENDORSTDSIZE - length));
		}

		return result.toString();
	}

	public int fromBinaryString(final String binaryStringData, final int argOffset) {
		int offset = argOffset;

		/* Universal Unit Header Indicator */
		EXC_ushort sizeData = new EXC_ushort();
		sizeData.fromBinaryString(binaryStringData.substring(offset, offset + sizeData.getLength() * 2));
		offset += sizeData.getLength() * 2;

		int size = sizeData.getValue();
		// Clamps the declared count to the bytes left after the header, so a truncated string is
		// read as far as it goes.
		if (size > (binaryStringData.length() - offset) / 2) {
			size = (binaryStringData.length() - offset) / 2;
		}
		int portSize = PORTSTDSIZE;
		int nodeSize = NODESTDSIZE;
		int vendorSize = VENDORSTDSIZE;

		// Splits the count across the fields in order. For example, a count of 10 gives an 8-byte
		// port name, 2 node bytes and no vendor bytes.
		if (size < PORTSTDSIZE) {
			portSize = size;
			nodeSize = 0;
			vendorSize = 0;
		} else if (size < (PORTSTDSIZE + NODESTDSIZE)) {
			nodeSize = size - portSize;
			vendorSize = 0;
		} else if (size < (PORTSTDSIZE + NODESTDSIZE + VENDORSTDSIZE)) {
			vendorSize = size - portSize - nodeSize;
		}

		/* portName */
		for (int i = 0; i < portSize; ++i) {
			portName[i] = (byte)Short.parseShort(binaryStringData.substring(offset, offset + 2), 16);
			offset += 2;
		}
		// Clears the bytes the count does not cover, so values from an earlier parse do not
		// remain.
		for (int i = portSize; i < PORTSTDSIZE; ++i) {
			portName[i] = 0x00;
		}
		/* nodeName */
		for (int i = 0; i < nodeSize; ++i) {
			nodeName[i] = (byte)Short.parseShort(binaryStringData.substring(offset, offset + 2), 16);
			offset += 2;
		}
		for (int i = nodeSize; i < NODESTDSIZE; ++i) {
			nodeName[i] = 0x00;
		}
		/* vendorUnique */
		if (vendorSize <= 0) {
			vendorUnique = new byte[]{};
		} else {
			vendorUnique = new byte[vendorSize];
			for (int i = 0; i < vendorSize; ++i) {
				vendorUnique[i] = (byte)Short.parseShort(binaryStringData.substring(offset, offset + 2), 16);
				offset += 2;
			}
		}

		// Bytes counted beyond 16 plus VENDORSTDSIZE are not read, so the offset stops after the
		// vendor field.
		return offset;
	}
}
