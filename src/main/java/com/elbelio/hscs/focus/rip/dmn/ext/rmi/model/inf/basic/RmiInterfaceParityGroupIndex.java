package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * <p>{@link RmiDataModel}<br>
 * </p>
 * <p>{@link RmiInterfaceParityGroupIndex}<br>
 * </p>
 * <p>PG情報 - インデックス<br>
 * </p>
 */
public class RmiInterfaceParityGroupIndex extends RmiDataModel {

///////////////////////////////////////////////////////////////////////////////

////////
//フィールド

private boolean isInternalDeviceEnabled = false;
/**
 * These flags start false, so a new index asks for no device category until a setter enables one.
 */
private boolean isExternalDeviceEnabled = false;
private boolean isExternalMFDeviceEnabled = false;
private boolean isQSVvolDeviceEnabled = false;
private boolean isAOUVvolDeviceEnabled = false;
/**
 * This flag is stored independently; no setter here changes the other category flags when it is
 * set.
 */
private boolean isAllDeviceEnabled = false;

/**
 * The index is the pair of this number and pgNumber; both default to 0 until set.
 */
private int fb4Number;
private int pgNumber;

/**
 * The display numbers are separate fields, so setPgIndex leaves them unchanged and they must be
 * set on their own.
 */
private int displayFb4Number;
private int displayPgNumber;

//取得フラグ設定ボリューム情報 - LDEV種類情報
private boolean isNormalVolume;
private boolean isExternalVolume;
private boolean isVvol;
private boolean isQSVvol;
private boolean isAOUVvol;

///////////////////////////////////////////////////////////////////////////////

////////
//ゲッター/セッター

/**
 * @return the isInternalDeviceEnabled
 */
public boolean isInternalDeviceEnabled() {
    return this.isInternalDeviceEnabled;
}
/**
 * @param isInternalDeviceEnabled the isInternalDeviceEnabled to set
 */
public void setInternalDeviceEnabled(boolean isInternalDeviceEnabled) {
    this.isInternalDeviceEnabled = isInternalDeviceEnabled;
}
/**
 * @return the isExternalDeviceEnabled
 */
public boolean isExternalDeviceEnabled() {
    return this.isExternalDeviceEnabled;
}
/**
 * @param isExternalDeviceEnabled the isExternalDeviceEnabled to set
 */
public void setExternalDeviceEnabled(boolean isExternalDeviceEnabled) {
    this.isExternalDeviceEnabled = isExternalDeviceEnabled;
}
/**
 * @return the isExternalMFDeviceEnabled
 */
public boolean isExternalMFDeviceEnabled() {
    return this.isExternalMFDeviceEnabled;
}
/**
 * @param isExternalMFDeviceEnabled the isExternalMFDeviceEnabled to set
 */
public void setExternalMFDeviceEnabled(boolean isExternalMFDeviceEnabled) {
    this.isExternalMFDeviceEnabled = isExternalMFDeviceEnabled;
}
/**
 * @return the isQSVvolDeviceEnabled
 */
public boolean isQSVvolDeviceEnabled() {
    return this.isQSVvolDeviceEnabled;
}
/**
 * @param isQSVvolDeviceEnabled the isQSVvolDeviceEnabled to set
 */
public void setQSVvolDeviceEnabled(boolean isQSVvolDeviceEnabled) {
    this.isQSVvolDeviceEnabled = isQSVvolDeviceEnabled;
}
/**
 * @return the isAOUVvolDeviceEnabled
 */
public boolean isAOUVvolDeviceEnabled() {
    return this.isAOUVvolDeviceEnabled;
}
/**
 * @param isAOUVvolDeviceEnabled the isAOUVvolDeviceEnabled to set
 */
public void setAOUVvolDeviceEnabled(boolean isAOUVvolDeviceEnabled) {
    this.isAOUVvolDeviceEnabled = isAOUVvolDeviceEnabled;
}
/**
 * @return the isAllDeviceEnabled
 */
public boolean isAllDeviceEnabled() {
    return this.isAllDeviceEnabled;
}
/**
 * @param isAllDeviceEnabled the isAllDeviceEnabled to set
 */
public void setAllDeviceEnabled(boolean isAllDeviceEnabled) {
    this.isAllDeviceEnabled = isAllDeviceEnabled;
}
/**
 * @return the fb4Number
 */
public int getFb4Number() {
    return this.fb4Number;
}
/**
 * @param fb4Number the fb4Number to set
 */
public void setFb4Number(int fb4Number) {
    this.fb4Number = fb4Number;
}
/**
 * @return the pgNumber
 */
public int getPgNumber() {
    return this.pgNumber;
}
/**
 * @param pgNumber the pgNumber to set
 */
public void setPgNumber(int pgNumber) {
    this.pgNumber = pgNumber;
}
/**
 * Sets both halves of the index in one call; the display numbers are left unchanged.
 */
public void setPgIndex( int fb4Number , int pgNumber ) {
    this.fb4Number = fb4Number;
    this.pgNumber  = pgNumber;
}
/**
 * @return the displayFb4Number
 */
public int getDisplayFb4Number() {
    return this.displayFb4Number;
}
/**
 * @param displayFb4Number the displayFb4Number to set
 */
public void setDisplayFb4Number(int displayFb4Number) {
    this.displayFb4Number = displayFb4Number;
}
/**
 * @return the displayPgNumber
 */
public int getDisplayPgNumber() {
    return this.displayPgNumber;
}
/**
 * @param displayPgNumber the displayPgNumber to set
 */
public void setDisplayPgNumber(int displayPgNumber) {
    this.displayPgNumber = displayPgNumber;
}
/**
 * LDEV種類情報 - 標準VDEV
 * @return the isNormalVolume
 */
public boolean isNormalVolume() {
    return this.isNormalVolume;
}
/**
 * @param isNormalVolume the isNormalVolume to set
 */
public void setNormalVolume(boolean isNormalVolume) {
    this.isNormalVolume = isNormalVolume;
}
/**
 * LDEV種類情報 - 外部VDEV
 * @return the isExternalVolume
 */
public boolean isExternalVolume() {
    return this.isExternalVolume;
}
/**
 * @param isExternalVolume the isExternalVolume to set
 */
public void setExternalVolume(boolean isExternalVolume) {
    this.isExternalVolume = isExternalVolume;
}
/**
 * LDEV種類情報 - 仮想VDEV
 * @return the isVvol
 */
public boolean isVvol() {
    return this.isVvol;
}
/**
 * @param isVvol the isVvol to set
 */
public void setVvol(boolean isVvol) {
    this.isVvol = isVvol;
}
/**
 * LDEV種類情報 - QSバルク
 * @return the isQSVvol
 */
public boolean isQSVvol() {
    return this.isQSVvol;
}
/**
 * @param isQSVvol the isQSVvol to set
 */
public void setQSVvol(boolean isQSVvol) {
    this.isQSVvol = isQSVvol;
}
/**
 * LDEV種類情報 - AOUバルク
 * @return the isAOUVvol
 */
public boolean isAOUVvol() {
    return this.isAOUVvol;
}
/**
 * @param isAOUVvol the isAOUVvol to set
 */
public void setAOUVvol(boolean isAOUVvol) {
    this.isAOUVvol = isAOUVvol;
}


}
