/*
 * AST node for a plain name, compared and hashed by its text; toString gives the name unchanged.
 */
package com.elbelio.hscs.focus.rip.fw.rest.parser.ast;

/**
 * Simple name, such as a field name.
 */
public class NameExpression implements Expression {

	public final String name;

	public NameExpression(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public int hashCode() {
		// A null name throws NullPointerException here and in equals.
		return name.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return name.equals(((NameExpression) obj).name);
	}
}
