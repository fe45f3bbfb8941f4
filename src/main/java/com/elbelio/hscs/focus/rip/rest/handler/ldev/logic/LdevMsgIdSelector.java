/*
 * Wraps a RaidManagerException, taking its error code from the SSB code when one is present, and
 * on request turns that code and the exception into a log message through ErrorCodeAnalyserUtils.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.cli.RaidManagerException;
import com.elbelio.hscs.focus.rip.fw.ext.base.SsbCode;
import com.elbelio.hscs.focus.rip.rest.utils.ErrorCodeAnalyserUtils;

public class LdevMsgIdSelector {
	private LogMsg msg;
	private String errorCode;
	private SsbCode ssbCode;
	private RaidManagerException raidManagerException;

	//コンストラクタ
	public LdevMsgIdSelector(RaidManagerException e){

		ssbCode = e.getSsbCode();
		raidManagerException = e;
		// Without an SSB code, errorCode stays null, and errCodeAnalizer passes that null on.
		if (ssbCode != null){
			errorCode = ssbCode.getCode();

		}


	}
	/**
	 * @return ssbCode
	 */
	public SsbCode getSsbCode() {
		return ssbCode;
	}

	/**
	 * @return errorCode
	 */
	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * @return msg
	 */
	public LogMsg getMsg() {
		return msg;
	}

	/**
	 * getMsg returns null until this has run.
	 */
	public void errCodeAnalizer(){

		msg = ErrorCodeAnalyserUtils.errCodeAnalizer(errorCode, raidManagerException);

	}

}
