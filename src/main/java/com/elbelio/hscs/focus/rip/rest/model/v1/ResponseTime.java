/*
 * Holds read and write figures, each split into an upper and a lower 4-byte Long half. getRead and
 * getWrite build their String on every call by passing the two halves to
 * DataConvertUtil.joinTo8byteDisplayableString, so they always reflect the latest setter calls.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;

public class ResponseTime {

	private Long readUpper4Byte;
	private Long readLower4Byte;
	private String read;
	private Long writeUpper4Byte;
	private Long writeLower4Byte;
	private String write;

    public Long getReadUpper4Byte() {
        return readUpper4Byte;
    }

    public void setReadUpper4Byte(Long readUpper4Byte) {
        this.readUpper4Byte = readUpper4Byte;
    }

    public Long getReadLower4Byte() {
        return readLower4Byte;
    }

    public void setReadLower4Byte(Long readLower4Byte) {
        this.readLower4Byte = readLower4Byte;
    }

    /**
     * No setter pairs with this getter; the value is derived, so it changes only when one of its
     * halves is reset.
     */
    public String getRead() {
        return DataConvertUtil.joinTo8byteDisplayableString(readUpper4Byte, readLower4Byte);
    }

    public Long getWriteUpper4Byte() {
        return writeUpper4Byte;
    }

    public void setWriteUpper4Byte(Long writeUpper4Byte) {
        this.writeUpper4Byte = writeUpper4Byte;
    }

    public Long getWriteLower4Byte() {
        return writeLower4Byte;
    }

    public void setWriteLower4Byte(Long writeLower4Byte) {
        this.writeLower4Byte = writeLower4Byte;
    }

    public String getWrite() {
        return DataConvertUtil.joinTo8byteDisplayableString(writeUpper4Byte, writeLower4Byte);
    }
}
