/*
 * Wraps a typed key-value model and keeps an int error code in a plain field, outside the
 * inherited data map.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base;

public class RmiKeyValueResponse<T extends RmiKeyValueCommon> extends RmiKeyValueModel {
	private int errorCode;
	
	private T detaModel;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public T getDataModel() {
		return detaModel;
	}

	public void setDataModel(T detaModel) {
		this.detaModel = detaModel;
	}
	
	/**
	 * Delegates to the wrapped model, so this throws NullPointerException until setDataModel has
	 * been given a non-null model.
	 */
	public RmiErrorInfo getErrorInfo() {
		return detaModel.getErrorInfo();
	}
	
}
