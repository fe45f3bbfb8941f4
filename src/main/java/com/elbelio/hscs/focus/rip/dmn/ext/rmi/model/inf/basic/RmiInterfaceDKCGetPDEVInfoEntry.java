/*
 * Describes one drive as a mutable record of identifiers, serial number, location, kind, several
 * capacity figures, type codes, a parity group, slpr and clpr numbers, status and LBA end points.
 * Every field is written and read through its own plain accessor, with no validation and no field
 * computed from another.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceDKCGetPDEVInfoEntry extends RmiDataModel {
    
    public int getDriveCdevNumver() {
        return driveCdevNumver;
    }


    public void setDriveCdevNumver(int driveCdevNumver) {
        this.driveCdevNumver = driveCdevNumver;
    }


    public int getDriveRdevNumver() {
        return driveRdevNumver;
    }


    public void setDriveRdevNumver(int driveRdevNumver) {
        this.driveRdevNumver = driveRdevNumver;
    }


    public String getHddSerialNumber() {
        return hddSerialNumber;
    }


    public void setHddSerialNumber(String hddSerialNumber) {
        this.hddSerialNumber = hddSerialNumber;
    }


    public String getHddLocation() {
        return hddLocation;
    }


    public void setHddLocation(String hddLocation) {
        this.hddLocation = hddLocation;
    }


    public String getHddKind() {
        return hddKind;
    }


    public void setHddKind(String hddKind) {
        this.hddKind = hddKind;
    }


    /**
     * Reads hddCapacity despite the trailing l in its name; the matching setter is setHddCapacity.
     */
    public long getHddCapacityl() {
        return hddCapacity;
    }


    public void setHddCapacity(long hddCapacity) {
        this.hddCapacity = hddCapacity;
    }


    public String getHddVersion() {
        return hddVersion;
    }


    public void setHddVersion(String hddVersion) {
        this.hddVersion = hddVersion;
    }


    /**
     * Byte field, so only -128 to 127 fit; a caller storing a wider code must cast and may lose
     * high bits.
     */
    public byte getDriveType() {
        return driveType;
    }


    public void setDriveType(byte driveType) {
        this.driveType = driveType;
    }


    public int getDriveRevolutions() {
        return driveRevolutions;
    }


    public void setDriveRevolutions(int driveRevolutions) {
        this.driveRevolutions = driveRevolutions;
    }


    public int getDriveKind() {
        return driveKind;
    }


    public void setDriveKind(int driveKind) {
        this.driveKind = driveKind;
    }


    /**
     * Holds a parity group index object by reference; it is null until set, so callers must check
     * it before reading its fields.
     */
    public RmiInterfaceParityGroupIndex getFb4PgNumber() {
        return fb4PgNumber;
    }


    public void setFb4PgNumber(RmiInterfaceParityGroupIndex fb4PgNumber) {
        this.fb4PgNumber = fb4PgNumber;
    }


    /**
     * Short here, while the all-parity-group model stores these numbers as int; copying from this
     * entry widens without loss, but the reverse needs a cast and truncates values above 32767.
     */
    public short getSlprNumber() {
        return slprNumber;
    }


    public void setSlprNumber(short slprNumber) {
        this.slprNumber = slprNumber;
    }


    public short getClprNumber() {
        return clprNumber;
    }


    public void setClprNumber(short clprNumber) {
        this.clprNumber = clprNumber;
    }


    public int getHddStatus() {
        return hddStatus;
    }


    public void setHddStatus(int hddStatus) {
        this.hddStatus = hddStatus;
    }


    /**
     * Kept apart from hddCapacity and hddCapacityDependOnCE; the class does no conversion between
     * block counts and the other capacity fields.
     */
    public long getHddCapacityBlock() {
        return hddCapacityBlock;
    }


    public void setHddCapacityBlock(long hddCapacityBlock) {
        this.hddCapacityBlock = hddCapacityBlock;
    }


    public byte getDriveTypeDetail() {
        return driveTypeDetail;
    }


    public void setDriveTypeDetail(byte driveTypeDetail) {
        this.driveTypeDetail = driveTypeDetail;
    }


    /**
     * A string, unlike the long capacity fields, so it is not summed or compared numerically here.
     */
    public String getHddSpecCapacity() {
        return hddSpecCapacity;
    }


    public void setHddSpecCapacity(String hddSpecCapacity) {
        this.hddSpecCapacity = hddSpecCapacity;
    }


    public long getHddCapacityDependOnCE() {
        return hddCapacityDependOnCE;
    }


    public void setHddCapacityDependOnCE(long hddCapacityDependOnCE) {
        this.hddCapacityDependOnCE = hddCapacityDependOnCE;
    }


    /**
     * The two end LBAs are separate longs; nothing checks their order against each other or
     * against the capacity.
     */
    public long getHddPcalEndLba() {
        return hddPcalEndLba;
    }


    public void setHddPcalEndLba(long hddPcalEndLba) {
        this.hddPcalEndLba = hddPcalEndLba;
    }


    public long getHddLcalEndLba() {
        return hddLcalEndLba;
    }


    public void setHddLcalEndLba(long hddLcalEndLba) {
        this.hddLcalEndLba = hddLcalEndLba;
    }


    /**
     * String and object fields start null and numeric ones at 0 until their setters run.
     */
    private int driveCdevNumver;
    private int driveRdevNumver;
    private String hddSerialNumber;
    private String hddLocation;
    private String hddKind;
    private long hddCapacity;
    private String hddVersion;
    private byte driveType;
    private int driveRevolutions;
    private int driveKind;
    private RmiInterfaceParityGroupIndex fb4PgNumber;
    private short slprNumber;
    private short clprNumber;
    private int hddStatus;
    private long hddCapacityBlock;
    private byte driveTypeDetail;
    private String hddSpecCapacity;
    private long hddCapacityDependOnCE;
    private long hddPcalEndLba;
    private long hddLcalEndLba;
}
