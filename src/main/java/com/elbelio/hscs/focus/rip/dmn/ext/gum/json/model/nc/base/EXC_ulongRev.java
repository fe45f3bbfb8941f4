/*
 * Same unsigned 32-bit wrapper as the plain long variant: 0 to 4294967295 is held in a Java long
 * and carried as an 8-byte big-endian long. It is built on AbstractNCPrimitiveWrapperRev, so any
 * handling around toByteBuffer and fromByteBuffer comes from that base class.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.nio.ByteBuffer;

public class EXC_ulongRev extends AbstractNCPrimitiveWrapperRev<Long> {

	private static final long MIN_VALUE = 0;
	private static final long MAX_VALUE = 4294967295L;
	private static final int LENGTH = 4;
	private static final int DATA_LENGTH = 8;

	private long value = 0;

	public EXC_ulongRev() {
	}

	public EXC_ulongRev(Long value) throws IllegalArgumentException {
		setValue(value);
	}

	@Override
	public void initialize() {
		this.value = 0L;
	}

	@Override
	public Long getValue() {
		return value;
	}

	@Override
	public void setValue(Long value) throws IllegalArgumentException {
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
		return ByteBuffer.allocate(DATA_LENGTH).putLong(value);
	}

	@Override
	protected void fromByteBuffer(ByteBuffer byteData) {
		// The decoded long is range-checked by setValue, so 4294967296 or any negative value
		// throws IllegalArgumentException.
		setValue(byteData.getLong());
	}

	public static EXC_ulongRev createInstance(String stringData) {
		EXC_ulongRev result = new EXC_ulongRev();
		result.fromBinaryString(stringData);
		return result;
	}
}
