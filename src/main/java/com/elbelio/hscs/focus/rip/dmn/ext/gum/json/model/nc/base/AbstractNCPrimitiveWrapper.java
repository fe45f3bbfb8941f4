/*
 * Base class for fixed-width numeric wrappers. Each subclass supplies its value, its byte width
 * getLength, and a buffer of getBufferLength bytes holding the value with the most significant
 * byte first. This class exchanges the low getLength bytes of that buffer as lowercase hex, least
 * significant byte first, and can read those bytes as digits whose high nibble is 0xf. initialize
 * does nothing here, so a wrapper keeps its value unless a subclass overrides it.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class AbstractNCPrimitiveWrapper<T> implements NCFormItem {
    private final static ICommonLogger logger = CommonLoggerFactory.getLogger(AbstractNCPrimitiveWrapper.class);

    @Override
    public void initialize() {
    }

    public abstract T getValue();

    public abstract void setValue(T value) throws IllegalArgumentException;

    public abstract int getLength();

    protected abstract int getBufferLength();

    protected abstract ByteBuffer toByteBuffer();

    protected abstract void fromByteBuffer(ByteBuffer byteData);

    public String toBinaryString() {
        StringBuilder result = new StringBuilder();

        int bufferSize = getBufferLength();

        // Copying from bufferSize - getLength keeps only the low-order bytes when the width is
        // smaller than the buffer.
        byte[] byteData = Arrays.copyOfRange(toByteBuffer().array(), bufferSize - getLength(),
                bufferSize);

        if (byteData != null) {
            // Walking from the last byte emits the least significant byte first: value 0x12345678
            // in a 4-byte buffer gives "78563412".
            for (int i = byteData.length - 1; i >= 0; i--) {
                // >> binds tighter than &, and the mask drops the sign bits a negative byte
                // brings: byte 0x9A is -102, -102 >> 4 is -7, and -7 & 0xf is 9.
                result.append(Character.forDigit(byteData[i] >> 4 & 0xf, 16));
                result.append(Character.forDigit(byteData[i] & 0xf, 16));
            }
        }

        return result.toString();
    }

    public String ebcToAscii() {
        final String METHOD_NAME = "ebcToAscii";
        int bufferSize = getBufferLength();
        byte[] byteData = Arrays.copyOfRange(toByteBuffer().array(), bufferSize - getLength(), bufferSize);
        StringBuilder br = new StringBuilder();

        // A byte 0xF5 is -11 as a Java byte; -11 - 240 is -251, which the byte cast turns into 5,
        // so the digit "5" is appended.
        for (int i = 0; i < byteData.length; i++) {
            // 8bit EBC is 1111xxxx. (11110000(0xf0) is only numerical.)
            if ((byteData[i] & 0xf0) != 0xf0) {
                // error log
                LogMsg log = RipMessage.get().TRACE_MAINTENANCE_WARN("This char is not numerical. [" + byteData[i]
                        + "]");
                // A non-digit byte is logged and skipped, so the result can be shorter than
                // getLength.
                logger.put(METHOD_NAME, log);
                
            } else {
                // strip the 11110000 zone bits to get the digit value
                br.append(String.valueOf((byte) (byteData[i] - 240)));
            }
        }

        return br.toString();
    }

    public void fromBinaryString(String stringData) {
        // Actually bytes size
        int dataSize = getLength();
        // Max-buffer size
        int bufferSize = getBufferLength();
        // Created target(copy data) buffer.
        byte[] byteData = new byte[bufferSize];
        // Formatted string offset.
        int offset = 0;

        // The i-th hex pair goes to byteData[bufferSize - 1 - i], so "78563412" rebuilds 12 34 56
        // 78; buffer bytes beyond getLength stay zero. stringData needs at least 2 * getLength
        // characters.
        for (int i = 0; i < dataSize; i++) {
            // parseShort accepts "ff" as 255, which the byte cast stores as -1.
            byteData[(bufferSize - i) - 1] = (byte) Short.parseShort(
                    stringData.substring(offset, offset + 2), 16);
            offset += 2;
        }

        fromByteBuffer(ByteBuffer.wrap(byteData));
    }

    @Override
    public String toString() {
        return getValue().toString();
    }

    @Override
    public String toParameterFormat() {
        // Prints "0x" and at least eight zero-padded hex digits, e.g. 255 gives "0x000000ff".
        return String.format("0x%08x", (Long) getValue());
    }

    @Override
    public int toParameterLength() {
        // Zero unless a subclass overrides it.
        return 0;
    }

    @Override
    public void populateResponse(String parameterFormat) {
        // A null string leaves the current value unchanged.
        if (parameterFormat != null) {
            fromBinaryString(parameterFormat);
        }
    }
}
