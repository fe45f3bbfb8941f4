/*
 * Holds one row of the conversion rule table as a mutable bean. ConvertTable.findConvRule returns
 * the first row whose input parameter category equals the one requested.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * 
 * このクラスはCONVRULEテーブルレコード1行を保持するクラスです。
 *
 */
public class ConvRule {
	private int specialAttrib;
	private String inParamCategory;
	private String inValueCategory;
	private char numValues;

	public int getSpecialAttrib() {
		return specialAttrib;
	}
	public void setSpecialAttrib(int specialAttrib) {
		this.specialAttrib = specialAttrib;
	}
	public String getInParamCategory() {
		return inParamCategory;
	}
	public void setInParamCategory(String inParamCategory) {
		this.inParamCategory = inParamCategory;
	}
	public String getInValueCategory() {
		return inValueCategory;
	}
	public void setInValueCategory(String inValueCategory) {
		this.inValueCategory = inValueCategory;
	}
	public char getNumValues() {
		return numValues;
	}
	public void setNumValues(char numValues) {
		this.numValues = numValues;
	}
	@Override
	public String toString() {
		return StringUtil.toString(this);
	}
}
