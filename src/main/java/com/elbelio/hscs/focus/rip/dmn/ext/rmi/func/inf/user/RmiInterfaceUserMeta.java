/*
 * Pairs each user-management interface operation with its sequence type, function category and
 * class-ID entry, and reports the fixed API pattern Interface and function type UserManagement for
 * every constant. All five constants use the Factory sequence type. The two fetch operations are
 * Get, and the create, delete and change operations are SetApply2. Each constant is linked to the
 * RmiInterfaceUserClassId constant of the same name. RmiInterfaceUserParserFactory switches on
 * these constants to choose a parser.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.user;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

/**
 * ユーザ管理に関するAPIのメタ情報を定義します。
 */
public enum RmiInterfaceUserMeta implements IRmiInterfaceMeta {

	/* Interface 層 */
	/** アカウントグループ情報取得 */
	ACCgetUserGrpInfo(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get,
			RmiInterfaceUserClassId.ACCgetUserGrpInfo),
	/** アカウント情報取得 */
	ACCgetUserInfo(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get,
			RmiInterfaceUserClassId.ACCgetUserInfo),
	/** アカウント作成 */
	ACCAddUserInfo(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.SetApply2,
			RmiInterfaceUserClassId.ACCAddUserInfo),
	/** アカウント削除 */
	ACCDeleteUserInfo(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.SetApply2,
			RmiInterfaceUserClassId.ACCDeleteUserInfo),
	/** アカウント更新 */
	ACCChangeUserInfo(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.SetApply2,
			RmiInterfaceUserClassId.ACCChangeUserInfo);

	/* フィールド */
	/* Interface 層 */
	private RmiInterfaceSequenceType sequenceType;
	private RmiInterfaceCategory category;
	private RmiInterfaceUserClassId classId;

	/**
	 * コンストラクタです。
	 *
	 * @param sequenceType 動作対象統合DOM
	 * @param category 機能分類
	 */
	RmiInterfaceUserMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category) {
		// Leaves classId null, so getClassId returns null for a constant built through this
		// constructor.
		this(sequenceType, category, null);
	}

	/**
	 * コンストラクタです。
	 * <p>
	 * GET系ではインターフェースクラスIDのみ、APPLY系ではデータオブジェクトクラスIDも指定します。
	 *
	 * @param sequenceType 動作対象統合DOM
	 * @param category 機能分類
	 * @param classId クラスID群
	 */
	RmiInterfaceUserMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category, RmiInterfaceUserClassId classId) {
		this.sequenceType = sequenceType;
		this.category = category;
		this.classId = classId;
	}

	@Override
	public RmiApiPattern getApiPattern() {
		// Fixed for all constants rather than stored per constant, as is the function type below.
		return RmiApiPattern.Interface;
	}

	@Override
	public RmiApiFunctionType getFunctionType() {
		return RmiApiFunctionType.UserManagement;
	}

	@Override
	public RmiInterfaceSequenceType getSequenceType() {
		return sequenceType;
	}

	@Override
	public RmiInterfaceCategory getCategory() {
		return category;
	}

	@Override
	public RmiInterfaceUserClassId getClassId() {
		// For the Get constants the linked ID carries only an interface class ID, with data ID -1
		// and no CloneMaker. For SetApply2 constants it carries both IDs; for example
		// ACCAddUserInfo gives 0x07070001 and 0x07070002.
		return this.classId;
	}
}
