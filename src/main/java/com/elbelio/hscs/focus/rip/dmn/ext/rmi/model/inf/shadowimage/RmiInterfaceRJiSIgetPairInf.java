package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

/**
 * Pair entry for one LDEV index; the kind and pairStatus meanings are only the codes listed below,
 * and other values pass through unchecked.
 */
public class RmiInterfaceRJiSIgetPairInf extends RmiInterfaceLdevIndex {

	/** kind = 0 : The Restore script 
    	kind = 1: Quick Restore script
     */
    private short kind;
    
    private short muNum;
    
    /** pairStatus = 1: PSUS 
    	pairStatus = 2: SSUS 
    	pairStatus = 3 : SSWS 
    **/
    private short pairStatus;
    
    /** Only used in case it is SyncClone Restorations */    
    private String snapshotTime;
    
    /** Size of Splitting Snapshot Groups : when CTG ON = 2*/
    private short splitGrp;
    
	/**
	 * Zero is also the default, so an unset kind reads as the Restore script code.
	 */
	public short getKind() {
		return kind;
	}

	public void setKind(short kind) {
		this.kind = kind;
	}

	public short getMuNum() {
		return muNum;
	}

	public void setMuNum(short muNum) {
		this.muNum = muNum;
	}

	public short getPairStatus() {
		return pairStatus;
	}

	public void setPairStatus(short pairStatus) {
		this.pairStatus = pairStatus;
	}

	public String getSnapshotTime() {
		return snapshotTime;
	}

	public void setSnapshotTime(String snapshotTime) {
		this.snapshotTime = snapshotTime;
	}

	public short getSplitGrp() {
		return splitGrp;
	}

	public void setSplitGrp(short splitGrp) {
		this.splitGrp = splitGrp;
	}
    
}
