/*
 * Holds one constant, EMULATION_ID, whose table name string is "EmulationID".
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

public enum DataChangeTableName {

	EMULATION_ID("EmulationID");

	private String tableName;

	public String getTableName() {
		return tableName;
	}

	DataChangeTableName(String tableName) {
		this.tableName = tableName;
	}

}
