/*
 * Holds one row of the command alias table as a mutable bean. It pairs the input-side action and
 * object names and command with their output-side counterparts, plus an output format, a parameter
 * type and a syslog flag. ConvertTable looks rows up by the input action and object names, and
 * toString goes through StringUtil.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cvt;

import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

/**
 * 
 * このクラスはCMDALIASテーブルレコード1行を保持するクラスです。
 *
 */
public class CmdAlias {
	private String inActName;
	private String inObjName;
	private String inCommand;
	private String outCommand;
	private String outActName;
	private String outObjName;
	private String outCmdFormat;
	private String outPrmType;
	/**
	 * False until set.
	 */
	private boolean syslogOutput;
	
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
	public String getInCommand() {
		return inCommand;
	}
	public void setInCommand(String inCommand) {
		this.inCommand = inCommand;
	}
	public String getOutCommand() {
		return outCommand;
	}
	public void setOutCommand(String outCommand) {
		this.outCommand = outCommand;
	}
	public String getOutActName() {
		return outActName;
	}
	public void setOutActName(String outActName) {
		this.outActName = outActName;
	}
	public String getOutObjName() {
		return outObjName;
	}
	public void setOutObjName(String outObjName) {
		this.outObjName = outObjName;
	}
	/**
	 * ConvertTable.findRetIndexAlias treats the value "both" as matching every row's input command
	 * form; any other value must equal that form exactly.
	 */
	public String getOutCmdFormat() {
		return outCmdFormat;
	}
	public void setOutCmdFormat(String outCmdFormat) {
		this.outCmdFormat = outCmdFormat;
	}
	public String getOutPrmType() {
		return outPrmType;
	}
	public void setOutPrmType(String outPrmType) {
		this.outPrmType = outPrmType;
	}
	public boolean isSyslogOutput() {
		return syslogOutput;
	}
	public void setSyslogOutput(boolean syslogOutput) {
		this.syslogOutput = syslogOutput;
	}
	@Override
	public String toString() {
		return StringUtil.toString(this);
	}
}
