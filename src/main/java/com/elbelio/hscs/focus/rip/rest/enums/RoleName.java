/*
 * Pairs each role constant with its display text, which both getroleName and getStringValue
 * return, so the string-mapped enum contract sees the same label as direct callers.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.fw.base.IStringMappedEnum;

public enum RoleName implements IStringMappedEnum<RoleName>{
	
	AUDITLOGVIEWMODIFY("Audit Log Administrator (View & Modify)"),
	AUDITLOGVIEW("Audit Log Administrator (View Only)"),
	SECURITYADMINVIEWMODIFY("Security Administrator (View & Modify)"),
	SECURITYADMINVIEW("Security Administrator (View Only)"),
	/**
	 * SECURITYADMIN carries the Storage Administrator (Initial Configuration) text, and that text,
	 * not the constant name, is what getStringValue exposes.
	 */
	SECURITYADMIN("Storage Administrator (Initial Configuration)"),
	STROAGEADMINLOCAL("Storage Administrator (Local Copy)"),
	STORAGEADMINPERF("Storage Administrator (Performance Management)"),
	STROAGEPRO("Storage Administrator (Provisioning)"),
	STROAGEREMOTE("Storage Administrator (Remote Copy)"),
	STROAGEADMIN("Storage Administrator (System Resource Management)"),
	STROAGEADMINVIEW("Storage Administrator (View Only)"),
	SUPPORTPERSONNEL("Support Personnel"),
	USERMAINTENANCE("User Maintenance");
	
	private String roleName;
	
	private RoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getroleName() {
		return roleName;
	}

	public void setroleName(String roleName) {
	}

	@Override
	public String getStringValue() {
		return roleName;
	}
}
