/*
 * Holds the operation, an error part, a result code and one Robj_interface_HUVMsetVDKC object
 * together in one RmiDataModel, through plain getters and setters with no logic of their own.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import sanproject.common.Robj_interface_HUVMsetVDKC;

/**
 * 仮想DKC作成時のデータをまとめるクラスとしての使用を想定。
 */
class RmiInterfaceVdkcCombination extends RmiDataModel {
	/** オペレーション */
	private int operation;
	/** エラー */
	private int errorPart;
	/** リザルトコード*/
	private int resultCode;
	/** 仮想DKC */
	private Robj_interface_HUVMsetVDKC virtualDkc;

	public int getOperation() {
		return this.operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public int getErrorPart() {
		return this.errorPart;
	}

	public void setErrorPart(int errorPart) {
		this.errorPart = errorPart;
	}

	/**
	 * getRresultCode returns the value stored by setResultCode.
	 */
	public int getRresultCode() {
		return this.resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public Robj_interface_HUVMsetVDKC getVirtualDkc() {
		return this.virtualDkc;
	}

	public void setVirtualDkc(Robj_interface_HUVMsetVDKC virtualDkc) {
		this.virtualDkc = virtualDkc;
	}

}
