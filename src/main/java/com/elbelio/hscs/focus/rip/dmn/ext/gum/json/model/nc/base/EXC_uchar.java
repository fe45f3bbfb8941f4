/*
 * Wraps an unsigned 8-bit value, 0 to 255, kept in a Java short, and supplies the byte form that
 * the inherited binary-string code uses. The value travels as a big-endian short of 2 bytes, so
 * 200 becomes 00 C8.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.nio.ByteBuffer;

public class EXC_uchar extends AbstractNCPrimitiveWrapper<Short> {

	private static final short MIN_VALUE = 0;
	private static final short MAX_VALUE = 255;
	private static final int LENGTH = 1;
	private static final int DATA_LENGTH = 2;

	private short value = 0;

	public EXC_uchar() {
	}

	public EXC_uchar(Short value) throws IllegalArgumentException {
		setValue(value);
	}

	@Override
	public void initialize() {
		this.value = 0;
	}

	@Override
	public Short getValue() {
		return value;
	}

	@Override
	public void setValue(Short value) throws IllegalArgumentException {
		if ((value >= MIN_VALUE && value <= MAX_VALUE)) {
			this.value = value;
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public int getLength() {
		return LENGTH;
	}

	@Override
	protected int getBufferLength() {
		return DATA_LENGTH;
	}

	@Override
	protected ByteBuffer toByteBuffer() {
		return ByteBuffer.allocate(DATA_LENGTH).putShort(value);
	}

	@Override
	protected void fromByteBuffer(ByteBuffer byteData) {
		// Decoding goes through setValue, so bytes such as FF FF, read as -1, throw
		// IllegalArgumentException instead of being stored.
		setValue(byteData.getShort());
	}

	public static EXC_uchar createInstance(String stringData) {
		EXC_uchar result = new EXC_uchar();
		result.fromBinaryString(stringData);
		return result;
	}
}
