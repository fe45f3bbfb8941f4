package com.elbelio.hscs.focus.rip.fw.base;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;

import java.util.List;

/**
 * Same as RipException. It only gives callers a separate type to catch.
 */
public class RipFileIOException extends RipException {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Constructor.
	 * @param msg command message
	 */
	public RipFileIOException(LogMsg msg){
		super(msg);
	}
	/**
	 * Constructor.
	 * @param msg command message
	 * @param cause Exception object
	 */
	public RipFileIOException(LogMsg msg, Throwable cause){
		super(msg, cause);
	}
	public RipFileIOException(LogMsg msg, Throwable cause, List<Throwable> suppresed){
		super(msg, cause, suppresed);
	}

}
