/*
 * Common type for enums, whose built-in name() already fulfils it.
 */
package com.elbelio.hscs.focus.rip.fw.base;

public interface IEnum {
	String name();
}
