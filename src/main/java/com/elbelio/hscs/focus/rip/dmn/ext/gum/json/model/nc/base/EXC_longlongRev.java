/*
 * Wraps a 64-bit signed long as an 8-byte field written as sixteen hex digits with the most
 * significant byte first.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.nio.ByteBuffer;

public class EXC_longlongRev extends AbstractNCPrimitiveWrapperRev<Long> {
    /**
     * Width and buffer size are equal, so all eight bytes are read and written.
     */
    private static final int LENGTH = 8;
    private static final int DATA_LENGTH = 8;

    private long value = 0;

    public EXC_longlongRev() {
    }

    public EXC_longlongRev(Long value) throws IllegalArgumentException {
        setValue(value);
    }

    @Override
    public void initialize() {
        value = 0;
    }

    @Override
    public Long getValue() {
        return value;
    }

    @Override
    public void setValue(Long value) {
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
        // The Rev parent keeps putLong's byte order, so value 1 is written as "0000000000000001".
        return ByteBuffer.allocate(DATA_LENGTH).putLong(value);
    }

    @Override
    protected void fromByteBuffer(ByteBuffer byteData) {
        setValue(byteData.getLong());
    }

    /**
     * For example "ffffffffffffffff" gives -1; at least sixteen characters are needed.
     */
    public static EXC_longlongRev createInstance(String stringData) {
        EXC_longlongRev result = new EXC_longlongRev();
        result.fromBinaryString(stringData);

        return result;
    }
}
