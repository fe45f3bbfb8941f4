/*
 * Wraps an unsigned 32-bit value, 0 to 4294967295, kept in a Java long, and supplies the byte form
 * for the inherited binary-string code. LENGTH is the 4-byte unsigned size, while the buffer
 * carries an 8-byte big-endian long, so the whole range stays positive.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.nio.ByteBuffer;

public class EXC_ulong extends AbstractNCPrimitiveWrapper<Long> {

  private static final long MIN_VALUE = 0;
  private static final long MAX_VALUE = 4294967295L;
  private static final int LENGTH = 4;
  private static final int DATA_LENGTH = 8;

  private long value = 0;

  public EXC_ulong() {
  }

  public EXC_ulong(Long value) throws IllegalArgumentException {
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
    // A null argument throws NullPointerException on unboxing here, and anything out of range,
    // decoded values included, throws IllegalArgumentException.
    if (value >= MIN_VALUE && value <= MAX_VALUE) {
      this.value = value;
    }
    else {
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
    setValue(byteData.getLong());
  }

  public static EXC_ulong createInstance(String stringData) {
    EXC_ulong result = new EXC_ulong();
    result.fromBinaryString(stringData);
    return result;
  }

}
