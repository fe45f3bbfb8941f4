/*
 * Lists the pair operations, each paired with the lowercase action string it maps to.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair;

public enum PairOperation {
	SPLIT("split"), 
	RESYNC("resync"),
	RESTORE("restore");
	String operation;
	private PairOperation(String operation){
		this.operation = operation;
	}
	
	public String getOperation(){
		return operation;
	}
}
