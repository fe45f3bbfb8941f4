/*
 * Holds one REQUIREPARAMNAME entry: the input action and object names and the list of parameter
 * aliases that follows them on the line. ConvertTableLoader sets inActName, inObjName and pname
 * but not numParams, which stays at its default of 0 there.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

import java.util.List;

public class Prohibit {

	private int numParams;
	private String inActName;
	private String inObjName;
	private List<ProhibitElem> pname;

	public int getNumParams() {
		return numParams;
	}

	public void setNumParams(int numParams) {
		this.numParams = numParams;
	}

	public String getInActName() {
		return inActName;
	}

	public void setInActName(String inActName) {
		this.inActName = inActName;
	}

	public String getInObjName() {
		return inObjName;
	}

	public void setInObjName(String inObjName) {
		this.inObjName = inObjName;
	}

	public List<ProhibitElem> getPname() {
		return pname;
	}

	public void setPname(List<ProhibitElem> pname) {
		this.pname = pname;
	}

	public String toString() {
		return StringUtil.toString(this);
	}

	/**
	 * One listed parameter alias. attrib is 0x1 when the field began with "!", and that "!" is
	 * removed from palias; otherwise attrib keeps its default of 0.
	 */
	public static class ProhibitElem {
		private int attrib;
		private String palias;

		public int getAttrib() {
			return attrib;
		}

		public void setAttrib(int attrib) {
			this.attrib = attrib;
		}

		public String getPalias() {
			return palias;
		}

		public void setPalias(String palias) {
			this.palias = palias;
		}

		public String toString() {
			return StringUtil.toString(this);
		}

	}

}
