/*
 * Describes each shadow-image interface to the RMI layer with its sequence type, its category, and
 * its entry in RmiInterfaceShadowImageClassId. Every constant reports the Interface API pattern
 * and the ShadowImage function type, so constants differ only in these three stored fields.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.shadowimage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceClassId;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

/**
 * ShadowImageのINFを対象とした各INF毎の情報
 */
public enum RmiInterfaceShadowImageMeta implements IRmiInterfaceMeta {

	/**
	 * Constants share names with the class id enum, and each constant that has ids passes the
	 * matching entry from it.
	 */
	GetSIPairVolInf(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get, RmiInterfaceShadowImageClassId.GetSIPairVolInf),
	HIHsmManualPlanProgress2(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceShadowImageClassId.HIHsmManualPlanProgress2),
	/**
	 * UseMonitor has no class id entry, so getClassId returns null for it.
	 */
	UseMonitor(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get)
	;

	/**
	 * シーケンスの種類
	 */
	private RmiInterfaceSequenceType sequenceType;
	/**
	 * カテゴリ
	 */
	private RmiInterfaceCategory category;
	/**
	 * クラスID
	 */
	private RmiInterfaceShadowImageClassId classId;

	/**
	 * @param sequenceType シーケンスの種類
	 * @param category カテゴリ
	 */
	RmiInterfaceShadowImageMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category) {
		// The two-argument form stores a null class id.
		this(sequenceType, category, null);
	}

	/**
	 * @param sequenceType シーケンスの種類
	 * @param category カテゴリ
	 * @param classId クラスID
	 */
	RmiInterfaceShadowImageMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category, RmiInterfaceShadowImageClassId classId) {
		this.sequenceType = sequenceType;
		this.category = category;
		this.classId = classId;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RmiApiPattern getApiPattern() {
		// The pattern is a constant, the same for every constant, and is not stored per constant.
		return RmiApiPattern.Interface;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RmiApiFunctionType getFunctionType() {
		// The function type is also fixed and is the same for every constant.
		return RmiApiFunctionType.ShadowImage;
	}

	/**
	 * シーケンスの種類を取得します。
	 * @return シーケンスの種類
	 */
	@Override
	public RmiInterfaceSequenceType getSequenceType() {
		return this.sequenceType;
	}

	/**
	 * カテゴリを取得します。
	 * @return カテゴリ
	 */
	@Override
	public RmiInterfaceCategory getCategory() {
		return this.category;
	}

	/**
	 * クラスIDを取得します。
	 * @return クラスID
	 */
	@Override
	public IRmiInterfaceClassId getClassId() {
		// Returns the stored entry typed as the IRmiInterfaceClassId interface; it is null for
		// UseMonitor.
		return this.classId;
	}
}
