/*
 * Wraps one RmiInterfaceVdkcBox with an int operation code, an errorPart and a resultCode. The box
 * reference is stored as given and is null until setVdkcBox runs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceVdkcBoxInfo extends RmiDataModel {

	private int operation;
	private RmiInterfaceVdkcBox vdkcBox;
	
	/**
	 * errorPart and resultCode both start at 0, and no value is given a meaning here.
	 */
	private int errorPart;
	
	private int resultCode;
	
	public int getOperation() {
		return this.operation;
	}
	
	public void setOperation(int operation) {
		this.operation = operation;
	}
	
	public RmiInterfaceVdkcBox getVdkcBox() {
		return this.vdkcBox;
	}
	
	/**
	 * The parameter is named virtualDkc but fills the vdkcBox field.
	 */
	public void setVdkcBox(RmiInterfaceVdkcBox virtualDkc) {
		this.vdkcBox = virtualDkc;
	}
	
	public int getErrorPart() {
		return this.errorPart;
	}
	
	public void setErrorPart(int errorPart) {
		this.errorPart = errorPart;
	}
	
	public int getResultCode() {
		return this.resultCode;
	}
	
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
}
