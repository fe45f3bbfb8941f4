/*
 * Common type for parsed query nodes; it redeclares toString, hashCode and equals.
 */
package com.elbelio.hscs.focus.rip.fw.rest.parser.ast;

/**
 * Expression interface.
 *
 */
public interface Expression {

	@Override
	public String toString();

	@Override
	public int hashCode();

	@Override
	public boolean equals(Object obj);

}
