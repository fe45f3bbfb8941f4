/*
 * Adds detail values for one parity group to the index class it extends, so the inherited key
 * (fb4Number, pgNumber) and device and volume flags travel in the same mutable object as these
 * fields. It holds data only: each setter stores its argument unchanged, and each getter returns
 * the stored value. No value is checked, derived or kept consistent with another, so callers may
 * fill the fields in any order.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import java.util.BitSet;

/**
 * <p>{@link RmiInterfaceParityGroupIndex}<br>
 * </p>
 * <p>{@link RmiInterfaceParityGroupInfoDetail}<br>
 * </p>
 * <p>PG情報 - 詳細<br>
 * </p>
 */
public class RmiInterfaceParityGroupInfoDetail extends RmiInterfaceParityGroupIndex {

///////////////////////////////////////////////////////////////////////////////

////////
//フィールド

private short slprNumber;

private short clprNumber;

private int raidLevel;

/**
 * Stays null until setHddType is called, unlike the numeric fields, which start at 0.
 */
private String hddType;

private int baseEmulationTypeId;

private long sizePgLBA;

private long sizePDev;

/**
 * A short holds only -32768 to 32767, so a caller narrowing an int count must cast; 40000 cast to
 * short is stored as -25536.
 */
private short numOfPDev;

/**
 * A byte holds -128 to 127, so a code of 200 cast to byte is stored and returned as -56; readers
 * who want the unsigned value must mask with 0xFF.
 */
private byte driveType;

private byte protectionLevel;

private int hddRevolutionSpeed;

/**
 * Null until set, and the getter then returns the same BitSet object that was passed in.
 */
private BitSet pgSpecificInfo;

private int copyBackMode;

private byte driveTypeDetail;

private boolean isVirtualizationSupport;

private boolean isVirtualizationMode;

///////////////////////////////////////////////////////////////////////////////

////////
//ゲッター/セッター

public short getSlprNumber() {
    return this.slprNumber;
}

public void setSlprNumber(short slprNumber) {
    this.slprNumber = slprNumber;
}

public short getClprNumber() {
    return this.clprNumber;
}

public void setClprNumber(short clprNumber) {
    this.clprNumber = clprNumber;
}

public int getRaidLevel() {
    return this.raidLevel;
}

public void setRaidLevel(int raidLevel) {
    this.raidLevel = raidLevel;
}

public String getHddType() {
    return this.hddType;
}

public void setHddType(String hddType) {
    this.hddType = hddType;
}

public int getBaseEmulationTypeId() {
    return this.baseEmulationTypeId;
}

public void setBaseEmulationTypeId(int baseEmulationTypeId) {
    this.baseEmulationTypeId = baseEmulationTypeId;
}

public long getSizePgLBA() {
    return this.sizePgLBA;
}

public void setSizePgLBA(long sizePgLBA) {
    this.sizePgLBA = sizePgLBA;
}

public long getSizePDev() {
    return this.sizePDev;
}

public void setSizePDev(long sizePDev) {
    this.sizePDev = sizePDev;
}

public short getNumOfPDev() {
    return this.numOfPDev;
}

public void setNumOfPDev(short numOfPDev) {
    this.numOfPDev = numOfPDev;
}

public byte getDriveType() {
    return this.driveType;
}

public void setDriveType(byte driveType) {
    this.driveType = driveType;
}

public byte getProtectionLevel() {
    return this.protectionLevel;
}

public void setProtectionLevel(byte protectionLevel) {
    this.protectionLevel = protectionLevel;
}

public int getHddRevolutionSpeed() {
    return this.hddRevolutionSpeed;
}

public void setHddRevolutionSpeed(int hddRevolutionSpeed) {
    this.hddRevolutionSpeed = hddRevolutionSpeed;
}

/**
 * The returned BitSet is the stored instance, not a copy, so setting or clearing bits on it
 * changes this object's value as well.
 */
public BitSet getPgSpecificInfo() {
    return this.pgSpecificInfo;
}

/**
 * Stores the caller's reference, so later changes the caller makes to that BitSet show up here
 * too.
 */
public void setPgSpecificInfo(BitSet pgSpecificInfo) {
    this.pgSpecificInfo = pgSpecificInfo;
}

public int getCopyBackMode() {
    return this.copyBackMode;
}

public void setCopyBackMode(int copyBackMode) {
    this.copyBackMode = copyBackMode;
}

public byte getDriveTypeDetail() {
    return this.driveTypeDetail;
}

public void setDriveTypeDetail(byte driveTypeDetail) {
    this.driveTypeDetail = driveTypeDetail;
}

public boolean isVirtualizationSupport() {
    return this.isVirtualizationSupport;
}

/**
 * The support flag and the mode flag are set and read separately; neither setter touches the other
 * field.
 */
public void setVirtualizationSupport(boolean isVirtualizationSupport) {
    this.isVirtualizationSupport = isVirtualizationSupport;
}

public boolean isVirtualizationMode() {
    return this.isVirtualizationMode;
}

public void setVirtualizationMode(boolean isVirtualizationMode) {
    this.isVirtualizationMode = isVirtualizationMode;
}


}
