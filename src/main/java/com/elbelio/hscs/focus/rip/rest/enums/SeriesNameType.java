/*
 * Maps each series constant to a two-character model code that getModel and getStringValue both
 * return.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.fw.base.IStringMappedEnum;

public enum SeriesNameType implements IStringMappedEnum<SeriesNameType>{

	HM700("M7"), R700("R7"),HM800("M8"), R800("R8"), R900("R9"), R500("R5"), R600("R6");
	private String model;

	private SeriesNameType(String modelName) {
		this.model = modelName;
	}

	public String getModel() {
		return model;
	}

	/**
	 * Enum constants are single shared instances, so setModel changes the code every caller sees
	 * afterwards, getStringValue included.
	 */
	public void setModel(String model) {
		this.model = model;
	}

	@Override
	public String getStringValue() {
		return model;
	}

}
