/*
 * Holds the physical disk information of a getPDEVInfo2 response in one settable field, on top of
 * the version-support model it extends.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;

/**
 * getPDEVInfo2<br>
 */
public class RmiInterfaceGetPdevInfo2 extends RmiSupportVersionModel {
	
	/**
	 * PDEVの情報
	 */
	
	private RmiInterfaceDKCGetPDEVInfo2 physicalDiskInformation;
	
	/**
	 * physicalDiskInformation<br>
	 * RmiInterfaceDKCGetPDEVInfo2<br>
	 * @return the physicalDiskInformation
	 */
	public RmiInterfaceDKCGetPDEVInfo2 getPhysicalDiskInformation() {
		// Returns the stored reference, or null until the setter has run.
		return physicalDiskInformation;
	}

	/**
	 * physicalDiskInformation<br>
	 * @param physicalDiskInformation RmiInterfaceDKCGetPDEVInfo2
	 */
	public void setPhysicalDiskInformation(RmiInterfaceDKCGetPDEVInfo2 physicalDiskInformation) {
		this.physicalDiskInformation = physicalDiskInformation;
	}

	
}
