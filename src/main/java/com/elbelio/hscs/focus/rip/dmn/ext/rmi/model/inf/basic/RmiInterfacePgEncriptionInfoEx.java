/*
 * Holds encryption values for one parity group, identified by fb4Number and pgNumber, through
 * plain getters and setters with no checks. It extends the base data model directly rather than
 * the parity-group index class, so it carries only these key fields and none of the index's device
 * or volume flags.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * <p>{@link RmiDataModel}<br>
 * </p>
 * <p>{@link RmiInterfacePgEncriptionInfoEx}<br>
 * </p>
 * <p>パリティグループ暗号情報（拡張）<br>
 * </p>
 */
public class RmiInterfacePgEncriptionInfoEx extends RmiDataModel {

///////////////////////////////////////////////////////////////////////////////

////////
//フィールド

private int fb4Number;

private int pgNumber;

private int encription;

/**
 * A byte, so a key number above 127 cast from int wraps; 130 is stored as -126.
 */
private byte encKeyNumber;

///////////////////////////////////////////////////////////////////////////////

////////
//ゲッター/セッター

public int getFb4Number() {
    return this.fb4Number;
}

public void setFb4Number(int fb4Number) {
    this.fb4Number = fb4Number;
}

public int getPgNumber() {
    return this.pgNumber;
}

public void setPgNumber(int pgNumber) {
    this.pgNumber = pgNumber;
}

public int getEncription() {
    return this.encription;
}

public void setEncription(int encription) {
    this.encription = encription;
}

public byte getEncKeyNumber() {
    return this.encKeyNumber;
}

public void setEncKeyNumber(byte encKeyNumber) {
    this.encKeyNumber = encKeyNumber;
}




}
