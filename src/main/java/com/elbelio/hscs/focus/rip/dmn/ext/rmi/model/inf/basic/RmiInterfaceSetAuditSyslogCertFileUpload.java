/*
 * Immutable upload request carrying a file type code, a file name and the file's bytes. The
 * constructor wraps the given array in a read-only ByteBuffer, and getFileData copies the whole
 * buffer into a new array on each call without moving the buffer's position, so repeated calls
 * return the same content.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.nio.ByteBuffer;

/**
 * <p>{@link RmiDataModel}<br>
 * </p>
 * <p>{@link RmiInterfaceSetAuditSyslogCertFileUpload}<br>
 * </p>
 * <p>監査Syslog証明書ファイルアップロード<br>
 * </p>
 */
public final class RmiInterfaceSetAuditSyslogCertFileUpload extends RmiDataModel {

///////////////////////////////////////////////////////////////////////////////

////////
//フィールド - final

/**
 * ファイル種別
 */
private final short fileType;

/**
 * ファイル名
 */
private final String fileName;

/**
 * ファイルデータ
 */
private final ByteBuffer fileData;

///////////////////////////////////////////////////////////////////////////////

////////
//コンストラクタ

/**
 * コンストラクタ
 */
public RmiInterfaceSetAuditSyslogCertFileUpload(
        final short fileType,
        final String fileName,
        final byte[] fileData) {

    this.fileType = fileType;
    this.fileName = fileName;
    // wrap does not copy: the buffer reads the caller's array, so writes the caller makes to it
    // later appear in getFileData, and a null array throws NullPointerException here.
    this.fileData = ByteBuffer.wrap(fileData).asReadOnlyBuffer();

}

///////////////////////////////////////////////////////////////////////////////

////////
//ゲッター

/**
 * ファイル種別を読み取る
 * @return ファイル種別
 */
public short getFileType() {
    return this.fileType;
}

/**
 * ファイル名を読み取る
 * @return ファイル名
 */
public String getFileName() {
    return this.fileName;
}

/**
 * ファイルデータを読み取る
 * @return ファイルデータ
 */
public byte[] getFileData() {

    // The stored buffer's position never moves, so remaining() is always the full array length; a
    // 3-byte file yields a 3-byte array.
    final byte[] copied = new byte[this.fileData.remaining()];

    // 位置を進めないよう複製から読み取る
    this.fileData.duplicate().get(copied);

    // A fresh array per call means changing the returned bytes never alters what later callers
    // get.
    return copied;
}

}
