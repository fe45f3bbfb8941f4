package com.elbelio.hscs.focus.rip.fw.rest.parser.ast;

import java.util.Objects;

/**
 * Binary expression: an operator with its left and right operand, for example "a eq 1" or
 * "(a eq 1) AND (b eq 2)". The right operand is null for one-operand operators such as IS_NULL.
 */
public class BinaryExpression implements Expression {

	public final Expression left;

	public final Op op;

	public final Expression right;

	public BinaryExpression(Expression left, Op op, Expression right) {
		this.left = left;
		this.op = op;
		this.right = right;
	}

	@Override
	public String toString() {
		// A null right operand prints as "null".
		return "(" + left + " " + op + " " + right + ")";
	}

	@Override
	public int hashCode() {
		// This uses the same three fields as equals, so equal expressions hash alike. Objects.hash
		// accepts a null right operand.
		return Objects.hash(left, op, right);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// getClass() is used rather than instanceof, so an instance of a subclass never equals a
		// plain BinaryExpression.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		BinaryExpression rhs = (BinaryExpression) obj;
		return Objects.equals(left, rhs.left) && op == rhs.op && Objects.equals(right, rhs.right);
	}
}
