package com.elbelio.hscs.focus.rip.fw.rest.parser.ast;

/**
 * String literal. The value is held without the enclosing quotes and with doubled quotes
 * unescaped, so 'it''s' holds it's.
 */
public class StringExpression implements Expression {

	public final String string;

	public StringExpression(String string) {
		this.string = string;
	}

	@Override
	public String toString() {
		// Doubles quotes again so the output reads back to the same value: it's becomes 'it''s'.
		return "'" + string.replace("'", "''") + "'";
	}

	@Override
	public int hashCode() {
		return string.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return string.equals(((StringExpression) obj).string);
	}
}
