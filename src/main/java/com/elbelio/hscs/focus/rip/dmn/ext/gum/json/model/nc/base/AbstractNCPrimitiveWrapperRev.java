/*
 * Exchanges the same low getLength buffer bytes as its parent, but as hex in buffer order, most
 * significant byte first, so value 0x12345678 is written as "12345678".
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class AbstractNCPrimitiveWrapperRev<T> extends
        AbstractNCPrimitiveWrapper<T> {

    @Override
    public String toBinaryString() {
        StringBuilder result = new StringBuilder();
        
        int bufferSize = getBufferLength();

        byte[] byteData = Arrays.copyOfRange(toByteBuffer().array(),
                bufferSize - getLength(), bufferSize);

        if (byteData != null) {
            // The ascending index writes the most significant of the kept bytes first.
            for (int i = 0; i < byteData.length; i++) {
                result.append(Character.forDigit(byteData[i] >> 4 & 0xf,
                        16));
                result.append(Character.forDigit(byteData[i] & 0xf,
                        16));
            }
        }

        return result.toString();
    }
    
    @Override
    public void fromBinaryString(String stringData) {
        int dataSize = getLength();
        int bufferSize = getBufferLength();
        byte[] byteData = new byte[bufferSize];
        
        int offset = 0;
        
        // Pairs fill the last dataSize slots in order, so "00000001" in a 4-byte buffer yields 1;
        // earlier slots stay zero.
        for (int i = bufferSize - dataSize; i < bufferSize; i++) {
            byteData[i] = (byte) Short.parseShort(stringData.substring(offset,
                    offset + 2), 16);
            offset += 2;
        }
        
        fromByteBuffer(ByteBuffer.wrap(byteData));
    }
}
