/*
 * Carries an int operation code and a list of RmiInterfaceVirtualLdev entries. The list is stored
 * and returned by reference and is null until setLdevList is called.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceVirtualLdevInfo extends RmiDataModel {

	private int operation;
	private List<RmiInterfaceVirtualLdev> ldevList; 
	
	public int getOperation() {
		return this.operation;
	}
	
	public void setOperation(int operation) {
		this.operation = operation;
	}
	
    public List<RmiInterfaceVirtualLdev> getLdevList() {
		return this.ldevList;
	}
	
	public void setLdevList(List<RmiInterfaceVirtualLdev> ldevList) {
		this.ldevList = ldevList;
	}
}
