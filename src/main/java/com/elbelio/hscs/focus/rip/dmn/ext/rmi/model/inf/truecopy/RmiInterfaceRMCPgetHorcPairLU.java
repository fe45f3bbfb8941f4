/*
 * Holds port number, group number and LUN as three ints for a pair summary. All of them start at
 * zero and are set one at a time.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.truecopy;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceRMCPgetHorcPairLU extends RmiDataModel {

	private int portNo;

	private int groupNo;

	private int lun;

	public int getPortNo() {
		return portNo;
	}

	public void setPortNo(int portNo) {
		this.portNo = portNo;
	}

	public int getGroupNo() {
		return groupNo;
	}

	public void setGroupNo(int groupNo) {
		this.groupNo = groupNo;
	}

	public int getLun() {
		return lun;
	}

	public void setLun(int lun) {
		this.lun = lun;
	}

}
