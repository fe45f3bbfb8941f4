/*
 * Enum type that also exposes a mapped string value beside its name.
 */
package com.elbelio.hscs.focus.rip.fw.base;

public abstract interface IStringMappedEnum<E extends Enum<E>> extends IEnum {
	public abstract String getStringValue();
}
