package com.elbelio.hscs.focus.rip.fw.rest.parser.ast;

/**
 * Qualified name used as an operand, normally the left side of a comparison.
 */
public class QualifiedNameExpression implements Expression {

	public final QualifiedName qname;

	public QualifiedNameExpression(QualifiedName qname) {
		this.qname = qname;
	}

	@Override
	public String toString() {
		return qname.toString();
	}

	@Override
	public int hashCode() {
		return qname.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		// Delegates to QualifiedName, so two expressions are equal exactly when their parts match
		// in the same order.
		return qname.equals(((QualifiedNameExpression) obj).qname);
	}
}
