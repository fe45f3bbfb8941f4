/*
 * Plain set of three value-kind constants, with no fields or lookup logic.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum FilterTypes {
	STRING, INTEGER, DECIMAL;
}
