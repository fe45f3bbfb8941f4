package com.elbelio.hscs.focus.rip.fw.rest.parser.ast;

/**
 * Number literal, kept as the text it was written with, for example "10" or "1.5".
 */
public class NumberExpression implements Expression {

	public final String number;

	public NumberExpression(String number) {
		this.number = number;
	}

	@Override
	public String toString() {
		return number;
	}

	@Override
	public int hashCode() {
		return number.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		// Compares the written text, not the numeric value, so "10" and "10.0" are not equal.
		return number.equals(((NumberExpression) obj).number);
	}
}
