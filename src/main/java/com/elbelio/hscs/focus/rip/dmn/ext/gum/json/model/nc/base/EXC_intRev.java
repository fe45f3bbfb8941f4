/*
 * Wraps a 32-bit signed int as a 4-byte field written as eight hex digits with the most
 * significant byte first.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.nio.ByteBuffer;

public class EXC_intRev extends AbstractNCPrimitiveWrapperRev<Integer> {
    /**
     * Width and buffer size are equal, so all four bytes are read and written.
     */
    private static final int LENGTH = 4;
    private static final int DATA_LENGTH = 4;

    private int value = 0;

    public EXC_intRev() {
    }

    public EXC_intRev(Integer value) throws IllegalArgumentException {
        setValue(value);
    }

    @Override
    public void initialize() {
        value = 0;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    @Override
    public void setValue(Integer value) {
        this.value = value;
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
        // The Rev parent keeps putInt's byte order as it is, so 0x12345678 is written as
        // "12345678".
        return ByteBuffer.allocate(DATA_LENGTH).putInt(value);
    }

    @Override
    protected void fromByteBuffer(ByteBuffer byteData) {
        setValue(byteData.getInt());
    }

    /**
     * For example "00000001" gives 1 and "ffffffff" gives -1; at least eight characters are
     * needed.
     */
    public static EXC_intRev createInstance(String stringData) {
        EXC_intRev result = new EXC_intRev();
        result.fromBinaryString(stringData);

        return result;
    }
}
