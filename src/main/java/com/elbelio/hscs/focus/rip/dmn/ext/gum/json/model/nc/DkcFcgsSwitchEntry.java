/*
 * Replaces the inherited layout with four NUL-terminated strings padded past a multiple of four
 * bytes, followed by an 8-byte element name and a 1-byte element type. The leading EXC_ushort
 * count covers only the string area. Parsing reads the strings from that area, then jumps past it
 * to the fixed element fields. The inherited port, node and vendor fields are not part of this
 * encoding.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base.EXC_ushort;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public class DkcFcgsSwitchEntry extends DkcFcgsEntry {

	private static final int NAMESTDSIZE = 8;				/* bytes(Fixed) */
	private static final int TYPESTDSIZE = 1;				/* bytes(Fixed) */
	private String vendorName = "";						/* bytes(Variable) */
	private String modelName = "";						/* bytes(Variable) */
	private String releaseCode = "";					/* bytes(Variable) */
	private String vendorSpecific = "";					/* bytes(Variable) */
	private final byte[] elementName = new byte[NAMESTDSIZE];	/* bytes */
	private final byte[] elementType = new byte[TYPESTDSIZE];	/* bytes */

	/**
	 * Passes a vendor size of 0, because this subclass neither writes nor reads the inherited
	 * vendor field.
	 */
	public DkcFcgsSwitchEntry() {
		/* Call parent class's constructor */
		super(0);
	}

	public String getVendorName() {
		return vendorName;
	}

	public String getModelName() {
		return modelName;
	}

	public String getReleaseCode() {
		return releaseCode;
	}

	public String getVendorSpecific() {
		return vendorSpecific;
	}

	public byte[] getElementName() {
		return elementName;
	}

	public byte[] getElementType() {
		return elementType;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();

		/* vendorName */
		result.append("vendorName=" + vendorName);
		/* modelName */
		result.append(", modelName=" + modelName);
		/* releaseCode */
		result.append(", releaseCode=" + releaseCode);
		/* vendorSpecific */
		result.append(", vendorSpecific=" + vendorSpecific);
		/* elementName */
		result.append(", elementName=");
		for (byte data : elementName) {
			result.append(String.format("%02x", data));
		}
		/* elementType */
		result.append(", elementType=");
		for (byte data : elementType) {
			result.append(String.format("%02x", data));
		}

		return result.toString();
	}

	@Override
	public String toBinaryString() {
		StringBuilder result = new StringBuilder();

		/* Calculation of "Data Size to be stored" */
		int length = vendorName.length() + modelName.length() + releaseCode.length()
				+ vendorSpecific.length() + 4;

		/* Universal Unit Header Indicator */
		EXC_ushort entryData = new EXC_ushort(length + (4 - length % 4));
		// The count is rounded up past the next multiple of four. Strings of 2, 1, 0 and 0 chars
		// give 3 + 4 = 7, stored as 7 + (4 - 3) = 8. A length of 8 becomes 12, which adds four pad
		// bytes. Char counts match the getBytes output only for characters that encode to a single
		// byte.
		result.append(entryData.toBinaryString());
		/* vendorName + delimiter(00) */
		byte[] vendorNameData = vendorName.getBytes();
		for (byte data : vendorNameData) {
			result.append(String.format("%02x", data));
		}
		// Delimiter that ends the string, counted in the +4 of the length.
		result.append("00");
		/* modelName + delimiter(00) */
		byte[] modelNameData = modelName.getBytes();
		for (byte data : modelNameData) {
			result.append(String.format("%02x", data));
		}
		result.append("00");
		/* releaseCode + delimiter(00) */
		byte[] releaseCodeData = releaseCode.getBytes();
		for (byte data : releaseCodeData) {
			result.append(String.format("%02x", data));
		}
		result.append("00");
		/* vendorSpecific + delimiter(00) */
		byte[] vendorSpecificData = vendorSpecific.getBytes();
		for (byte data : vendorSpecificData) {
			result.append(String.format("%02x", data));
		}
		result.append("00");
		/* Fill area */
		result.append(StringUtils.repeat("00", entryData.getValue() - length));
		/* elementName */
		for (int i = 0; i < NAMESTDSIZE; ++i) {
			// The element name and type follow the padded string area and are not included in the
			// header count.
			result.append(String.format("%02x", elementName[i]));
		}
		/* elementType */
		for (int i = 0; i < TYPESTDSIZE; ++i) {
			result.append(String.format("%02x", elementType[i]));
		}

		return result.toString();
	}

	@Override
	public int fromBinaryString(final String binaryStringData, final int argOffset) {
		int offset = argOffset;

		/* Universal Unit Header Indicator */
		EXC_ushort sizeData = new EXC_ushort();
		sizeData.fromBinaryString(binaryStringData.substring(offset, offset + sizeData.getLength() * 2));
		offset += sizeData.getLength() * 2;

		// Measured once and used below to clamp the string area, then reduced by it to limit the
		// element fields.
		int bufferSize = (binaryStringData.length() - offset) / 2;
		// The count is clamped to the remaining bytes. For example, 20 bytes left and a count of
		// 24 give a string area of 20.
		int size = sizeData.getValue();
		if (size > bufferSize) {
			size = bufferSize;
		}
		/* Calculation of "Data Size to be extracted" */
		int dev = offset;
		int rest = size;
		int stringLength = 0;
		// The buffer holds one string at a time and is never longer than the whole string area.
		char[] stringData = new char[size];
		/* vendorName + delimiter(00) */
		for (stringLength = 0; stringLength < rest; ++stringLength) {
			// Each byte becomes one char directly, with no charset decoding. A 00 byte ends the
			// string and is not kept, because stringLength is not incremented on break.
			stringData[stringLength] = (char)Short.parseShort(binaryStringData.substring(dev, dev + 2), 16);
			dev += 2;
			if (stringData[stringLength] == 0x00) {
				break;
			}
		}
		vendorName = new String(Arrays.copyOf(stringData, stringLength));
		rest -= stringLength;
		/* modelName + delimiter(00) */
		Arrays.fill(stringData, (char)0x00);
		for (stringLength = 0; stringLength < rest; ++stringLength) {
			stringData[stringLength] = (char)Short.parseShort(binaryStringData.substring(dev, dev + 2), 16);
			dev += 2;
			if (stringData[stringLength] == 0x00) {
				break;
			}
		}
		modelName = new String(Arrays.copyOf(stringData, stringLength));
		rest -= stringLength;
		/* releaseCode + delimiter(00) */
		Arrays.fill(stringData, (char)0x00);
		for (stringLength = 0; stringLength < rest; ++stringLength) {
			stringData[stringLength] = (char)Short.parseShort(binaryStringData.substring(dev, dev + 2), 16);
			dev += 2;
			if (stringData[stringLength] == 0x00) {
				break;
			}
		}
		releaseCode = new String(Arrays.copyOf(stringData, stringLength));
		rest -= stringLength;
		/* vendorSpecific + delimiter(00) */
		Arrays.fill(stringData, (char)0x00);
		for (stringLength = 0; stringLength < rest; ++stringLength) {
			stringData[stringLength] = (char)Short.parseShort(binaryStringData.substring(dev, dev + 2), 16);
			dev += 2;
			if (stringData[stringLength] == 0x00) {
				break;
			}
		}
		// After this, offset moves past the whole string area, padding included, no matter where
		// dev stopped.
		vendorSpecific = new String(Arrays.copyOf(stringData, stringLength));
		/* Extract all data in a Entry */
		offset += size * 2;

		/* Calculation of "Data Size to be extracted" */
		int nameSize = NAMESTDSIZE;
		int typeSize = TYPESTDSIZE;

		// Compared against the space left after the string area.
		bufferSize -= size;
		// Shares the bytes left after the string area between the two fields. For example, 5 bytes
		// give a 5-byte name and no type, and 8 bytes give a full name and no type.
		if (nameSize > bufferSize) {
			nameSize = bufferSize;
			typeSize = 0;
		} else if ((nameSize + typeSize) > bufferSize) {
			typeSize = bufferSize - nameSize;
		}
		/* elementName */
		for (int i = 0; i < nameSize; ++i) {
			elementName[i] = (byte)Short.parseShort(binaryStringData.substring(offset, offset + 2), 16);
			offset += 2;
		}
		// Zero-fills the name bytes beyond the data, so a short buffer leaves no earlier values
		// behind.
		for (int i = nameSize; i < NAMESTDSIZE; ++i) {
			elementName[i] = 0x00;
		}
		/* elementType */
		for (int i = 0; i < typeSize; ++i) {
			elementType[i] = (byte)Short.parseShort(binaryStringData.substring(offset, offset + 2), 16);
			offset += 2;
		}
		for (int i = typeSize; i < TYPESTDSIZE; ++i) {
			elementType[i] = 0x00;
		}

		// Returns the offset after the element type, ready for the next entry.
		return offset;
	}
}
