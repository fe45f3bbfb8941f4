/*
 * Base for key-value models that can carry an RmiErrorInfo under the ErrorInfo key; the
 * constructor puts that key's class in typeMap, so every subclass inherits the entry.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base;

public class RmiKeyValueCommon extends RmiKeyValueModel {
	public static final String KEY_ERROR_INFO = "ErrorInfo";
	
	protected RmiErrorInfo errorInfo = new RmiErrorInfo();
	
	public RmiKeyValueCommon() {
		typeMap.put(KEY_ERROR_INFO, RmiErrorInfo.class);
	}
	
	public RmiErrorInfo getErrorInfo() {
		return (RmiErrorInfo)data.get(KEY_ERROR_INFO);
	}
	
	public void setErrorInfo(RmiErrorInfo errorInfo) {
		data.put(KEY_ERROR_INFO, errorInfo);
	}
	
}
