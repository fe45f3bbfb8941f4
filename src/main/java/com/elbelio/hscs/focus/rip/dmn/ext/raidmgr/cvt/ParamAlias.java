/*
 * Holds one PARAMALIAS entry built by ConvertTableLoader: an input parameter category, the output
 * option, the input aliases and, when the line uses "%" placeholders, an ordered list of
 * ChangePosition pairs. Each ChangePosition pairs the output term and the input term found at the
 * same position in their space-separated fields, for example out "%1" with in "%1".
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

import java.util.List;

public class ParamAlias {

	private String inParamCategory;
	private String outParamValue;
	private List<String> alias;
	/**
	 * After loading this list is empty rather than null when the line has no placeholders, and
	 * index 0 pairs the two option names.
	 */
	private List<ChangePosition> changePositions;

	public String getInParamCategory() {
		return inParamCategory;
	}

	public void setInParamCategory(String inParamCategory) {
		this.inParamCategory = inParamCategory;
	}

	public String getOutParamValue() {
		return outParamValue;
	}

	public void setOutParamValue(String outParamValue) {
		this.outParamValue = outParamValue;
	}

	public List<String> getAlias() {
		return alias;
	}

	public void setAlias(List<String> alias) {
		this.alias = alias;
	}

	public List<ChangePosition> getChangePositions() {
		return changePositions;
	}

	public void setChangePositions(List<ChangePosition> changePositions) {
		this.changePositions = changePositions;
	}

	public String toString() {
		return StringUtil.toString(this);
	}

	public static class ChangePosition {
		private String inData;
		private String OutData;

		public String getInData() {
			return inData;
		}

		public void setInData(String inData) {
			this.inData = inData;
		}

		public String getOutData() {
			return OutData;
		}

		public void setOutData(String outData) {
			OutData = outData;
		}

		public String toString() {
			return StringUtil.toString(this);
		}

	}
}
