/*
 * Defines CTL1 and CTL2, exposing the same string through getDisplayName and the IStringMappedEnum
 * string value, plus a case-insensitive reverse lookup.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

import com.elbelio.hscs.focus.rip.fw.base.IStringMappedEnum;

public enum CtlType implements IStringMappedEnum<CtlType> {

	CTL1("CTL1"), CTL2("CTL2");

	private String displayName;

	CtlType(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	@Override
	public String getStringValue() {
		return this.displayName;
	}

	/**
	 * Matches ignoring case, so "ctl2" yields CTL2; unknown or null names return null.
	 */
	public static CtlType getTypeByName(String name) {
		for (CtlType type : values()) {
			if (type.getDisplayName().equalsIgnoreCase(name)) {
				return type;
			}
		}
		return null;
	}
}
