/*
 * Carries an operation code and an untyped list between the virtual LDEV parser's steps. That list
 * holds the Robj_interface_HUVMsetVirtualLdev clones on the way in and the output interface's
 * getLdevs() on the way back.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.resourcegroup.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

/**
 * 仮想LDEVデータ作成時のデータをまとめるクラスとしての使用を想定。
 */
class RmiInterfaceVirtualLdevCombination extends RmiDataModel {
	/** オペレーション*/
	private int operation;
	/** LDEV詳細のリスト*/
	private List<?> virtualLdev;

	public int getOperation() {
		return this.operation;
	}

	public void setOperation(int operation) {
		this.operation = operation;
	}

	public List<?> getVirtualLdev() {
		return this.virtualLdev;
	}

	/**
	 * The list is stored by reference, so later changes made through it show through here.
	 */
	public void setVirtualLdev(List<?> virtualLdev) {
		this.virtualLdev = virtualLdev;
	}

}
