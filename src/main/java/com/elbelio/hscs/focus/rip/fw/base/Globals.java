/*
 * Sentinel values that mark a primitive as not yet set: -1 for every numeric type and false for
 * boolean. Also holds shared separator and text constants.
 */
package com.elbelio.hscs.focus.rip.fw.base;

public abstract class Globals {
	public static final short UNINITIALIZED_SHORT = -1;

	public static final int UNINITIALIZED_INT = -1;

	public static final byte UNINITIALIZED_BYTE = -1;

	public static final long UNINITIALIZED_LONG = -1L;

	public static final double UNINITIALIZED_DOUBLE = -1.0D;

	public static final float UNINITIALIZED_FLOAT = -1.0F;

	public static final boolean UNINITIALIZED_BOOLEAN = false;

	public static final String DELIMITER = ":";

	public static final String SPACE = " ";

	public static final String ELLIPSIS = "...";
}
