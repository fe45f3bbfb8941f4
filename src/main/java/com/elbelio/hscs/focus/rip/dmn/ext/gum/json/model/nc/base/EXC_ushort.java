/*
 * Wraps an unsigned 16-bit value, 0 to 65535, kept in a Java int, and supplies the byte form for
 * the inherited binary-string code. It is carried as a 4-byte big-endian int, so 65535 becomes 00
 * 00 FF FF, while getLength still reports 2.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.nio.ByteBuffer;

public class EXC_ushort extends AbstractNCPrimitiveWrapper<Integer> {

  private static final int MIN_VALUE = 0;
  private static final int MAX_VALUE = 65535;
  private static final int LENGTH = 2;
  private static final int DATA_LENGTH = 4;

  private int value = 0;

  public EXC_ushort() {
  }

  public EXC_ushort(Integer value) throws IllegalArgumentException {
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
    if (value >= MIN_VALUE && value <= MAX_VALUE) {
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
    // Reading back uses setValue, so a decoded int above 65535 or below 0 throws
    // IllegalArgumentException rather than being kept.
    setValue(byteData.getInt());
  }

  public static EXC_ushort createInstance(String stringData) {
    EXC_ushort result = new EXC_ushort();
    result.fromBinaryString(stringData);
    return result;
  }
}
