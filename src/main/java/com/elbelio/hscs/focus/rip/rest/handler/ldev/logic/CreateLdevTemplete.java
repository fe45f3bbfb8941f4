package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

/**
 * Holds eight string values in opt/var pairs (Grp, Ldev, Cap, Red); every field starts null and
 * stays null until its setter is called.
 */
public class CreateLdevTemplete {
	
	/**
	 * Nothing here validates or links a pair, so an opt value may be set while its var stays null,
	 * and callers must handle either being null.
	 */
	private String optGrp = null;
	private String varGrp = null;
	private String optLdev = null;
	private String varLdev = null;
	private String optCap = null;
	private String varCap = null;
	private String optRed = null;
	private String varRed = null;


	/**
	 * @return optGrp
	 */
	public String getOptGrp() {
		return optGrp;
	}
	/**
	 * @param optGrp 設定する optGrp
	 */
	public void setOptGrp(String optGrp) {
		this.optGrp = optGrp;
	}
	/**
	 * @return varGrp
	 */
	public String getVarGrp() {
		return varGrp;
	}
	/**
	 * @param varGrp 設定する varGrp
	 */
	public void setVarGrp(String varGrp) {
		this.varGrp = varGrp;
	}
	/**
	 * @return optLdev
	 */
	public String getOptLdev() {
		return optLdev;
	}
	/**
	 * @param optLdev 設定する optLdev
	 */
	public void setOptLdev(String optLdev) {
		this.optLdev = optLdev;
	}
	/**
	 * @return varLdev
	 */
	public String getVarLdev() {
		return varLdev;
	}
	/**
	 * @param varLdev 設定する varLdev
	 */
	public void setVarLdev(String varLdev) {
		this.varLdev = varLdev;
	}
	/**
	 * @return optCap
	 */
	public String getOptCap() {
		return optCap;
	}
	/**
	 * @param optCap 設定する optCap
	 */
	public void setOptCap(String optCap) {
		this.optCap = optCap;
	}
	/**
	 * @return varCap
	 */
	public String getVarCap() {
		return varCap;
	}
	/**
	 * @param varCap 設定する varCap
	 */
	public void setVarCap(String varCap) {
		this.varCap = varCap;
	}
	/**
	 * @return optRed
	 */
	public String getOptRed() {
		return optRed;
	}
	/**
	 * @param optRed 設定する optRed
	 */
	public void setOptRed(String optRed) {
		this.optRed = optRed;
	}
	/**
	 * @return varRed
	 */
	public String getVarRed() {
		return varRed;
	}
	/**
	 * @param varRed 設定する varRed
	 */
	public void setVarRed(String varRed) {
		this.varRed = varRed;
	}

}
