package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.universalreplicator.parser;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.ArrayList;

import sanproject.common.Robj_interface_RJiHURchange1MirrorOption;

/**
 * ミラーのオプション更新パラメータクラス.<br/>
 * 複数のミラーのオプション更新情報を一つの変更操作で扱うためのクラス.
 */
class RmiInterfaceMirrorOptionCombination extends RmiDataModel {
	
	/**
	 * The value is carried unchanged from setFlag to getFlag; this class places no range on it.
	 */
	private int flag;
	
	/**
	 * The setter stores the given list itself, not a copy, so later changes made by the caller are
	 * seen here; it stays null until set.
	 */
	private ArrayList<Robj_interface_RJiHURchange1MirrorOption> rmiMirrorOptionList;

	/**
	 * フラグの値を取得する.
	 * @return フラグの値
	 * @see #setFlag(int)
	 */
	public int getFlag() {
		return flag;
	}

	/**
	 * フラグの値を設定する.
	 * @param flag フラグの値
	 * @see #getFlag()
	 */
	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * ミラーのオプション情報のリストを取得する.
	 * @return ミラーのオプション情報のリスト
	 * @see #setRmiMirrorOptionList(ArrayList)
	 */
	public ArrayList<Robj_interface_RJiHURchange1MirrorOption> getRmiMirrorOptionList() {
		// Returns the stored list itself, or null if none was set, so callers must check for null
		// before iterating.
		return rmiMirrorOptionList;
	}

	/**
	 * ミラーのオプション情報のリストを設定する.
	 * @param rmiMirrorOptionList ミラーのオプション情報のリスト
	 * @see #getRmiMirrorOptionList()
	 */
	public void setRmiMirrorOptionList(
			ArrayList<Robj_interface_RJiHURchange1MirrorOption> rmiMirrorOptionList) {
		this.rmiMirrorOptionList = rmiMirrorOptionList;
	}

}
