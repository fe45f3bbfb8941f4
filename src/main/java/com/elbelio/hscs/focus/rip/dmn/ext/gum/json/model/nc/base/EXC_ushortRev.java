/*
 * Same unsigned 16-bit wrapper as the plain short variant: 0 to 65535 is held in a Java int and
 * written as a 4-byte big-endian int. It extends AbstractNCPrimitiveWrapperRev, whose code handles
 * the buffers this class builds and reads.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.nio.ByteBuffer;

public class EXC_ushortRev extends AbstractNCPrimitiveWrapperRev<Integer> {

	private static final int MIN_VALUE = 0;
	private static final int MAX_VALUE = 65535;
	private static final int LENGTH = 2;
	private static final int DATA_LENGTH = 4;

	private int value = 0;

	public EXC_ushortRev() {
	}

	public EXC_ushortRev(Integer value) throws IllegalArgumentException {
		setValue(value);
	}

	@Override
	public void initialize() {
		this.value = 0;
	}

	@Override
	public Integer getValue() {
		return value;
	}

	@Override
	public void setValue(Integer value) throws IllegalArgumentException {
		// Values outside 0 to 65535, whether passed in or decoded in fromByteBuffer, throw
		// IllegalArgumentException, and a null argument fails on unboxing.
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
		return ByteBuffer.allocate(DATA_LENGTH).putInt(value);
	}

	@Override
	protected void fromByteBuffer(ByteBuffer byteData) {
		setValue(byteData.getInt());
	}

	public static EXC_ushortRev createInstance(String stringData) {
		EXC_ushortRev result = new EXC_ushortRev();
		result.fromBinaryString(stringData);
		return result;
	}
}
