/*
 * Functional areas of the RMI API. The caller factory picks a caller implementation by this value.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.def;

public enum RmiApiFunctionType {
	Framework,
	Control,
	BasicInfo,
	LicenseKey,
	Cache,
	ExternalStorage,
	LUNManager,
	Pool,
	iSCSI,
	ShadowImage,
	TrueCopy,
	UniversalReplicator,
	ResourceGroup,
	UserManagement,
	Snapshot,
	HighAvailability,
	VVOL,
	LocalReplication,
	SNMP,
}
