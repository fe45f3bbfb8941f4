/*
 * AST node for a boolean literal; equality and hash follow the value alone, so two parsed trees
 * compare equal, and toString prints the literal back.
 */
package com.elbelio.hscs.focus.rip.fw.rest.parser.ast;

/**
 * Boolean literal: true or false.
 */
public class BooleanExpression implements Expression {

	public final boolean value;

	public BooleanExpression(boolean value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}

	@Override
	public int hashCode() {
		return Boolean.hashCode(value);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Exact class match, so a subclass instance never equals this node.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return value == ((BooleanExpression) obj).value;
	}
}
