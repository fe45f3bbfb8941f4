/*
 * Sort order, with two constants: ascending and descending.
 */
package com.elbelio.hscs.focus.rip.fw.rest.model.filter;

public enum SortDirection {
	ASC, DESC
}
