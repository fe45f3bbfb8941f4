/*
 * Mutable holder for one drive's values: two int identifiers, a drive type byte, and short
 * endurance and threshold values, with a second endurance and threshold pair for battery. It has
 * only getters and setters; nothing here compares an endurance value with its threshold.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * <p>{@link RmiDataModel}<br>
 * </p>
 * <p>{@link RmiInterfaceSsdDriveInfo}<br>
 * </p>
 * <p>ドライブ情報（SSD寿命）<br>
 * </p>
 */
public class RmiInterfaceSsdDriveInfo extends RmiDataModel {

    private int cdev;

    private int rdev;

    /**
     * Holds -128 to 127; a code of 200 cast to byte is stored as -56.
     */
    private byte driveType;

    /**
     * Stored as a short, so a value above 32767 cast from int wraps negative; 33000 becomes
     * -32536.
     */
    private short endurance;

    private short dsTh;

    private short warningTh;

    /**
     * The battery pair is separate from endurance and warningTh; setting one pair never changes
     * the other.
     */
    private short battEndurance;

    private short battWarningTh;

    public int getCdev() {
        return this.cdev;
    }

    public void setCdev(int cdev) {
        this.cdev = cdev;
    }

    public int getRdev() {
        return this.rdev;
    }

    public void setRdev(int rdev) {
        this.rdev = rdev;
    }

    public byte getDriveType() {
        return this.driveType;
    }

    public void setDriveType(byte driveType) {
        this.driveType = driveType;
    }

    public short getEndurance() {
        return this.endurance;
    }

    public void setEndurance(short endurance) {
        this.endurance = endurance;
    }

    public short getDsTh() {
        return this.dsTh;
    }

    public void setDsTh(short dsTh) {
        this.dsTh = dsTh;
    }

    public short getWarningTh() {
        return this.warningTh;
    }

    public void setWarningTh(short warningTh) {
        this.warningTh = warningTh;
    }

    public short getBattEndurance() {
        return this.battEndurance;
    }

    public void setBattEndurance(short battEndurance) {
        this.battEndurance = battEndurance;
    }

    public short getBattWarningTh() {
        return this.battWarningTh;
    }

    public void setBattWarningTh(short battWarningTh) {
        this.battWarningTh = battWarningTh;
    }

}
