/*
 * Gives each direction a one-letter code: Single is "S" and Double is "D".
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum TargetDirection {

	Single("S"), Double("D");;
	private String targetDirection;

	private TargetDirection(String targetDirection) {
		this.targetDirection = targetDirection;
	}

	public String getTargetDirection() {
		return targetDirection;
	}

}
