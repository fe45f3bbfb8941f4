/*
 * Holds read and write response-time totals, each split into an upper and a lower 4-byte Long, and
 * turns each pair into one display string. getRead and getWrite build that string on every call by
 * passing the upper half first and the lower half second to
 * DataConvertUtil.joinTo8byteDisplayableString.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;

public class AccumulatedResponseTime {
    private Long readUpper4Byte;
    private Long readLower4Byte;
    private String read;
    private Long writeUpper4Byte;
    private Long writeLower4Byte;
    private String write;

    public Long getReadUpper4Byte() {
        return this.readUpper4Byte;
    }
    public void setReadUpper4Byte(Long readUpper4Byte) {
        this.readUpper4Byte = readUpper4Byte;
    }
    public Long getReadLower4Byte() {
        return this.readLower4Byte;
    }
    public void setReadLower4Byte(Long readLower4Byte) {
        this.readLower4Byte = readLower4Byte;
    }
    public String getRead() {
        // Computed from the two halves at call time, so the result changes whenever either half is
        // set. Any null-half handling is left to DataConvertUtil.
        return DataConvertUtil.joinTo8byteDisplayableString(this.readUpper4Byte, this.readLower4Byte);
    }
    public Long getWriteUpper4Byte() {
        return this.writeUpper4Byte;
    }
    public void setWriteUpper4Byte(Long writeUpper4Byte) {
        this.writeUpper4Byte = writeUpper4Byte;
    }
    public Long getWriteLower4Byte() {
        return this.writeLower4Byte;
    }
    public void setWriteLower4Byte(Long writeLower4Byte) {
        this.writeLower4Byte = writeLower4Byte;
    }
    public String getWrite() {
        return DataConvertUtil.joinTo8byteDisplayableString(this.writeUpper4Byte, this.writeLower4Byte);
    }
}
