package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;

/**
 * ユーザ管理に関するAPIのクラスIDを定義します。
 */
public enum RmiInterfaceUserClassId implements IRmiInterfaceClassId {
	/*
	 * Interface 層
	 */
	/** アカウントグループ情報取得 (0x07000005) */
	ACCgetUserGrpInfo(0x07000005),
	/** アカウント情報取得 (0x07070000) */
	ACCgetUserInfo(0x07070000),
	/** アカウント作成 (0x07070001 / 0x07070002) */
	ACCAddUserInfo(0x07070001, 0x07070002, false),
	/** アカウント削除 (0x07070003 / 0x07070004) */
	ACCDeleteUserInfo(0x07070003, 0x07070004, false),
	/** アカウント更新 (0x07070005 / 0x07070006) */
	ACCChangeUserInfo(0x07070005, 0x07070006, false),
	;

	/* Interface 層 - フィールド */
	private int inputIFClassId;
	private int inputDataClassId;
	private boolean needsCloneMaker;

	/**
	 * コンストラクタです(インターフェース)。
	 *
	 * @param inClassId インターフェースクラスID
	 */
	RmiInterfaceUserClassId(int inClassId) {
		// The -1 marks that this constant has no data object class ID; the interface-only get
		// operations rely on this form.
		this(inClassId, -1, false);
	}

	/**
	 * コンストラクタです(データオブジェクト)。
	 *
	 * @param inputDataClassId データオブジェクトクラスID
	 * @param needsCloneMaker CloneMaker要否フラグ
	 */
	RmiInterfaceUserClassId(int inputDataClassId, boolean needsCloneMaker) {
		// The -1 marks that no interface class ID is given; none of the constants shown use this
		// form.
		this(-1, inputDataClassId, needsCloneMaker);
	}

	/**
	 * コンストラクタです。
	 *
	 * @param inputIFClassId インターフェースクラスID
	 * @param inputDataClassId データオブジェクトクラスID
	 * @param needsCloneMaker CloneMaker要否フラグ
	 */
	RmiInterfaceUserClassId(int inputIFClassId, int inputDataClassId, boolean needsCloneMaker) {
		// Apply operations pass two IDs, as in ACCAddUserInfo with 0x07070001 for the interface
		// and 0x07070002 for the data object.
		this.inputIFClassId = inputIFClassId;
		this.inputDataClassId = inputDataClassId;
		this.needsCloneMaker = needsCloneMaker;
	}

	@Override
	public int getInputIFClassId() {
		return inputIFClassId;
	}

	@Override
	public int getInputDataClassId() {
		return inputDataClassId;
	}

	@Override
	public boolean needsCloneMaker() {
		return needsCloneMaker;
	}
}
