/*
 * Keeps a RaidManagerException together with the text code of its SsbCode, and fills in a message
 * derived from both only when errCodeAnalizer is called.
 */
package com.elbelio.hscs.focus.rip.rest.handler.externalparitygroup.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

public class ExternalParityGroupMsgIdSelector {
	
	private LogMsg msg;
	private String errorCode;	
	private RaidManagerException raidManagerException;
	
	public ExternalParityGroupMsgIdSelector(RaidManagerException e){
		this.raidManagerException = e;	
		SsbCode ssbCode = e.getSsbCode();	
		if (null != ssbCode) {	
			this.errorCode = ssbCode.getCode();	
		}
	}
	
	public String getErrorCode() {
		return errorCode;
	}

	public LogMsg getMsg() {
		return msg;
	}
	
	/**
	 * Until this runs, getMsg returns null. errorCode stays null when the exception has no
	 * SsbCode.
	 */
	public void errCodeAnalizer() {
		msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, raidManagerException);
	}
}
