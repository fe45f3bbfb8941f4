/*
 * Describes one entry by two RmiInterfaceLdevIndex references, ldev and virtualLdev, together with
 * separate short ldkcId, cuId and ldevId values, a vDkcBoxId, emulationId, ssId, numOfLuWithLuse,
 * useCvs, attrhuvm, infflag and resultCode. RmiInterfaceVirtualLdevInfo carries a list of these.
 * No accessor checks or converts its input.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceVirtualLdev extends RmiDataModel {
    
    private int vDkcBoxId;
    private RmiInterfaceLdevIndex ldev;
	/**
	 * These three shorts are held apart from the ldev index object. Nothing here keeps the two in
	 * step, so setting one leaves the other unchanged.
	 */
	private short ldkcId;
	private short cuId;
	private short ldevId;
    private RmiInterfaceLdevIndex virtualLdev;
	private int emulationId;
	private int ssId;
	/**
	 * A signed byte, so stored values are limited to the range -128 through 127.
	 */
	private byte numOfLuWithLuse;
	private boolean useCvs;
	private short attrhuvm;
	private short infflag;
	private int resultCode;
	
    /**
     * Spelled getvDkcBoxId with a lowercase v, unlike getVDkcBoxId in RmiInterfaceVdkcBox. Code
     * written against one name will not compile against the other.
     */
    public int getvDkcBoxId() {
        return vDkcBoxId;
    }

    public void setvDkcBoxId(int vDkcBoxId) {
        this.vDkcBoxId = vDkcBoxId;
    }

    public RmiInterfaceLdevIndex getLdev() {
        return this.ldev;
    }
    
    public void setLdev(RmiInterfaceLdevIndex ldev) {
        this.ldev = ldev;
    }
    
    public short getLdkcId() {
		return this.ldkcId;
	}
	
	public void setLdkcId(short ldkcId) {
		this.ldkcId = ldkcId;
	}
	
	public short getCuId() {
		return this.cuId;
	}
	
	public void setCuId(short cuId) {
		this.cuId = cuId;
	}
	
	public short getLdevId() {
		return this.ldevId;
	}
	
	public void setLdevId(short ldevId) {
		this.ldevId = ldevId;
	}

	public RmiInterfaceLdevIndex getVirtualLdev() {
		return this.virtualLdev;
	}
	
	public void setVirtualLdev(RmiInterfaceLdevIndex virtualLdev) {
		this.virtualLdev = virtualLdev;
	}

	public int getEmulationId() {
		return this.emulationId;
	}
	
	public void setEmulationId(int emulationId) {
		this.emulationId = emulationId;
	}
	
	public int getSsId() {
		return this.ssId;
	}
	
	public void setSsId(int ssId) {
		this.ssId = ssId;
	}
	
	public byte getNumOfLuWithLuse() {
		return this.numOfLuWithLuse;
	}
	
	public void setNumOfLuWithLuse(byte numOfLuWithLuse) {
		this.numOfLuWithLuse = numOfLuWithLuse;
	}
	
	/**
	 * Named with get rather than is, unlike isVCvs in RmiInterfaceRSGVirtualLdev2.
	 */
	public boolean getUseCvs() {
		return this.useCvs;
	}
	
	public void setUseCvs(boolean useCvs) {
		this.useCvs = useCvs;
	}
	
    public short getAttrhuvm() {
        return attrhuvm;
    }

    public void setAttrhuvm(short attrhuvm) {
        this.attrhuvm = attrhuvm;
    }

    public short getInfflag() {
        return infflag;
    }

    public void setInfflag(short infflag) {
        this.infflag = infflag;
    }
	
	public int getResultCode() {
		return this.resultCode;
	}
	
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
}
