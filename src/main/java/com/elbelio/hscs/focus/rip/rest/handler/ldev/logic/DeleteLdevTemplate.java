/*
 * Holds the optional force flag for LDEV deletion; DeleteLdevJob treats a null value the same as
 * false.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

public class DeleteLdevTemplate {

	private Boolean isDataReductionDeleteForceExecute = null;


	public Boolean getIsDataReductionDeleteForceExecute() {
		return isDataReductionDeleteForceExecute;
	}

	public void setIsDataReductionDeleteForceExecute (Boolean isDataReductionDeleteForceExecute) {
		this.isDataReductionDeleteForceExecute = isDataReductionDeleteForceExecute;
	}
}
