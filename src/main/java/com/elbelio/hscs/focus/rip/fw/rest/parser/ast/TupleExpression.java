/*
 * AST node for a bracketed list of expressions, compared and hashed by the element list in order;
 * toString rebuilds the bracketed source form from each element's own toString.
 */
package com.elbelio.hscs.focus.rip.fw.rest.parser.ast;

import java.util.List;

/**
 * Bracketed list of expressions, for example [1, 2, 3]; the list may be empty.
 */
public class TupleExpression implements Expression {

	public final List<Expression> expressions;

	public TupleExpression(List<Expression> expressions) {
		this.expressions = expressions;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		// A separator goes before every element but the first, so two number elements 1 and 2
		// print as [1, 2] and an empty list prints [].
		for (int i = 0; i < expressions.size(); i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(expressions.get(i));
		}
		return sb.append("]").toString();
	}

	@Override
	public int hashCode() {
		return expressions.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return expressions.equals(((TupleExpression) obj).expressions);
	}
}
