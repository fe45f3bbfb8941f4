/*
 * Typed view over the inherited key-value map for an error record: an int code under ErrorCode and
 * an int array of message ids under MessageId.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base;

public class RmiErrorInfo extends RmiKeyValueModel {
	private static final String ERROR_CODE = "ErrorCode";
	private static final String MESSAGE_ID = "MessageId";
	
	/**
	 * Unboxes the stored Integer, so calling this before setErrorCode throws NullPointerException.
	 */
	public int getErrorCode() {
		return (Integer)data.get(ERROR_CODE);
	}
	
	public void setErrorCode(int errorCode) {
		data.put(ERROR_CODE, errorCode);
	}
	
	public int[] getMessageId() {
		return (int[]) data.get(MESSAGE_ID);
	}
	
	public void setMessageId(int[] messageId) {
		data.put(MESSAGE_ID, messageId);
	}
}
