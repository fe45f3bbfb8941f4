package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

import java.util.List;

/**
 * One value alias row: an input value category, its output value, and the alias tokens that stand
 * for it.
 */
public class ValueAlias {

	/**
	 * Plain holder. The alias list is stored and returned by reference, not copied, and may be
	 * null when never set.
	 */
	private String inValueCategory;
	private String outValue;
	private List<String> alias;

	public String getInValueCategory() {
		return inValueCategory;
	}

	public void setInValueCategory(String inValueCategory) {
		this.inValueCategory = inValueCategory;
	}

	public String getOutValue() {
		return outValue;
	}

	public void setOutValue(String outValue) {
		this.outValue = outValue;
	}

	public List<String> getAlias() {
		return alias;
	}

	public void setAlias(List<String> alias) {
		this.alias = alias;
	}

	public String toString() {
		return StringUtil.toString(this);
	}
}
