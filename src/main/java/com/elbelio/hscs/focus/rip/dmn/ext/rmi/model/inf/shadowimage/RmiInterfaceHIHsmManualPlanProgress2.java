/*
 * Carries the progress of one manual plan between RMI layers. It holds a set of LDEV indexes, an
 * owner ID, a source index and a target index, plus progress, status, error code and a flag. Its
 * accessors store and return each value as given and do no checks or conversions.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.List;

import sanproject.common.Robj_interface_RJiLDEVIndex;

public class RmiInterfaceHIHsmManualPlanProgress2 extends RmiDataModel{
	
    /**
     * The LDEV indexes are kept in two forms, a list of model objects and an array of remote
     * objects. No code here keeps the two in step.
     */
    private List<RmiInterfaceLdevIndex> ldevIndexList;
    
    private Robj_interface_RJiLDEVIndex[] rObjLdevIndexArray;
    
    private int ownerID;
    
    private RmiInterfaceLdevIndex sourceLDEVIndex;
    
    private RmiInterfaceLdevIndex targetLDEVIndex;

    /**
     * Progress, status and error code are raw ints with no range enforced here.
     */
    private int progress;
    
    private int status;

    private int errorCode;
    
    private boolean hUVM;
	
    /**
     * The getter returns the stored list reference itself, so changes a caller makes to it show up
     * in this object.
     */
    public List<RmiInterfaceLdevIndex> getLdevIndexList() {
		return ldevIndexList;
	}

	public void setLdevIndexList(List<RmiInterfaceLdevIndex> ldevIndexList) {
		this.ldevIndexList = ldevIndexList;
	}

	public Robj_interface_RJiLDEVIndex[] getrObjLdevIndexArray() {
		return rObjLdevIndexArray;
	}

	/**
	 * The array is stored by reference, not copied, so later changes to the caller's array are
	 * visible through the getter.
	 */
	public void setrObjLdevIndexArray(
			Robj_interface_RJiLDEVIndex[] rObjLdevIndexArray) {
		this.rObjLdevIndexArray = rObjLdevIndexArray;
	}

	public int getOwnerID() {
		return ownerID;
	}

	public void setOwnerID(int ownerID) {
		this.ownerID = ownerID;
	}

	public RmiInterfaceLdevIndex getSourceLDEVIndex() {
		return sourceLDEVIndex;
	}

	public void setSourceLDEVIndex(RmiInterfaceLdevIndex sourceldevIndex) {
		this.sourceLDEVIndex = sourceldevIndex;
	}

	public RmiInterfaceLdevIndex getTargetLDEVIndex() {
		return targetLDEVIndex;
	}

	public void setTargetLDEVIndex(RmiInterfaceLdevIndex targetLdevIndex) {
		this.targetLDEVIndex = targetLdevIndex;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * The accessor names follow the field's casing (ishUVM, sethUVM) rather than the usual bean
	 * form for a field named hUVM.
	 */
	public boolean ishUVM() {
		return hUVM;
	}

	public void sethUVM(boolean hUVM) {
		this.hUVM = hUVM;
	}

}
