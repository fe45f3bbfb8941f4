package com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.base.IRmiInterfaceMeta;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiFunctionType;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.def.RmiApiPattern;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceCategory;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.func.inf.RmiInterfaceSequenceType;

/**
 * The class which indicates the meta information of the basic information interfaces<br>
 * 
 * Each meta information is mapped to its parser through the factory
 * (RmiInterfaceBasicParserFactory, etc.).<br>
 * 
 * Each enum constant holds its sequence type (RmiInterfaceSequenceType), its category
 * (RmiInterfaceCategory) and, where needed, its class ID (RmiInterfaceBasicClassId).<br>
 * 
 */
public enum RmiInterfaceBasicMeta implements IRmiInterfaceMeta {
	/**
	 * Meta information corresponding to the interface of GetLDKCIndex
	 */
	GetLDKCIndex(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of GetLDEVIndex
	 * 
	 */
	GetLDEVIndex(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of DKCgetLDEVInfoDetail
	 * 
	 */
	DKCgetLDEVInfoDetail(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.DKCgetLDEVInfoDetail),
	
	/**
	 * Meta information corresponding to the interface of RJiLDEVInfoDetail
	 * 
	 */
	RJiLDEVInfoDetail(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.RJiLDEVInfoDetail),
	
	/**
	 * Meta information corresponding to the interface of RJiLDEVInfoDetail,
	 * used for getting the capacity
	 * 
	 */
	RJiLDEVInfoDetailForGetCapacity(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.RJiLDEVInfoDetailForGetCapacity),
	
	/**
	 * Meta information corresponding to the interface of GetLDEVStatus
	 * 
	 */
	GetLDEVStatus(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.GetLDEVStatus),

	/**
	 * Meta information corresponding to the interface of GetPGIndex
	 * 
	 */
	GetPGIndex(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.GetPGIndex),

	/**
	 * Meta information corresponding to the interface of RJiPGInfoDetail
	 * 
	 */
	RJiPGInfoDetail(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.RJiPGInfoDetail),

	/**
	 * Meta information corresponding to the interface of GetVDEVInfoDetail
	 * 
	 */
	GetVDEVInfoDetail(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.GetVDEVInfoDetail),
	
	/**
	 * Meta information corresponding to the interface of GetPortInfoDetail
	 * 
	 */
	GetPortInfoDetail(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of GetPortAttributeInfoDetail
	 * 
	 */
	GetPortAttributeInfoDetail(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of GetLUSEInfoDetailForAllLuse
	 * 
	 */
	GetLUSEInfoDetailForAllLuse(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),

	/**
	 * Meta information corresponding to the interface of GetLUSEInfoDetail
	 * 
	 */
	GetLUSEInfoDetail(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.GetLUSEInfoDetail),

	/**
	 * Meta information corresponding to the interface of GetLUPathIndex
	 * 
	 */
	GetLUPathIndex(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.RJiPortIndex),
	
	/**
	 * Meta information corresponding to the interface of GetHostGroupInfoDetail
	 * 
	 */
	GetHostGroupInfoDetail(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.RJiPortIndex),

	/**
	 * Meta information corresponding to the interface of GetAllPGNumber
	 * 
	 */
	GetAllPGNumber(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),

	/**
	 * Meta information corresponding to the interface of GetPGEncryptionInfoEx
	 * 
	 */
	GetPGEncryptionInfoEx(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.GetPGEncryptionInfoEx),

	/**
	 * Meta information corresponding to the interface of GetPDEVInfo2
	 * 
	 */
	GetPDEVInfo2(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of GetSubsystemInfoEx
	 * 
	 */
	GetSubsystemInfoEx(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of GetDKCStatusInfo
	 * 
	 */
	GetDKCStatusInfo(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of GetDKUStatusInfo
	 * 
	 */
	GetDKUStatusInfo(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of GetCHALocation
	 * 
	 */
	GetCHALocation(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of GetDKALocation
	 * 
	 */
	GetDKALocation(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of GetLDEVCapacity2
	 * 
	 */
	GetLDEVCapacity2(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of GetFcoePortInfo
	 * 
	 */
	GetFcoePortInfo(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),
	
	/**
	 * Meta information corresponding to the interface of MNTgetSsdDriveInfo
	 * 
	 */
	MNTgetSsdDriveInfo(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.MNTgetSsdDriveInfo),
	
	/**
	 * Meta information corresponding to the interface of GetAuditSyslogSettingEx
	 * 
	 */
	GetAuditSyslogSettingEx(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get),	
	
	/**
	 * Meta information corresponding to the interface of SetAuditSyslogSetting
	 * 
	 */
	SetAuditSyslogSetting(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.SetApply, RmiInterfaceBasicClassId.SetAuditSyslogSetting),

	/**
	 * Meta information corresponding to the interface of SetAuditSyslogCertFileUpload
	 * 
	 */
	SetAuditSyslogCertFileUpload(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.SetApply, RmiInterfaceBasicClassId.SetAuditSyslogCertFileUpload),

	/**
	 * Meta information corresponding to the interface of SetAuditSyslogSendTestLog
	 * 
	 */
	SetAuditSyslogSendTestLog(RmiInterfaceSequenceType.Factory, RmiInterfaceCategory.SetApply, RmiInterfaceBasicClassId.SetAuditSyslogSendTestLog),
	
	/**
	 * Meta information corresponding to the interface of GetPGInfoDetail2
	 * 
	 */
	GetPGInfoDetail2(RmiInterfaceSequenceType.Particular, RmiInterfaceCategory.Get, RmiInterfaceBasicClassId.GetPGInfoDetail2),
	/**
	 * The lone semicolon ends the constant list; new metas go above it.
	 */
	;
	// the members to store the meta information
	private RmiInterfaceSequenceType sequenceType;
	/**
	 * Get marks read interfaces and SetApply the audit syslog setters; getCategory returns this
	 * value unchanged.
	 */
	private RmiInterfaceCategory category;
	/**
	 * This is null for constants built without a class ID, so callers of getClassId must allow for
	 * null.
	 */
	private RmiInterfaceBasicClassId classId;

	/**
	 * This form gives a meta with no class ID; several Particular Get interfaces use it.
	 */
	private RmiInterfaceBasicMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category) {
		this(sequenceType, category, null);
	}

	/**
	 * Several metas may share one class ID constant; GetLUPathIndex and GetHostGroupInfoDetail
	 * both use RJiPortIndex.
	 */
	private RmiInterfaceBasicMeta(RmiInterfaceSequenceType sequenceType, RmiInterfaceCategory category, RmiInterfaceBasicClassId classId) {
		this.sequenceType = sequenceType;
		this.category = category;
		this.classId = classId;
	}

	/** {@inheritDoc} */
	@Override
	public RmiApiPattern getApiPattern() {
		// Every basic meta reports the Interface pattern, whatever its constant.
		return RmiApiPattern.Interface;
	}

	/** {@inheritDoc} */
	@Override
	public RmiApiFunctionType getFunctionType() {
		// This fixed value sends every constant to the BasicInfo branch of
		// RmiInterfaceParserFactory, which casts to this enum; returning another type here would
		// make that cast fail.
		return RmiApiFunctionType.BasicInfo;
	}

	/** {@inheritDoc} */
	@Override
	public RmiInterfaceSequenceType getSequenceType() {
		// This returns the value given at construction, either Factory or Particular; it is never
		// null for the constants shown.
		return sequenceType;
	}

	/** {@inheritDoc} */
	@Override
	public RmiInterfaceCategory getCategory() {
		return category;
	}

	/** {@inheritDoc} */
	@Override
	public RmiInterfaceBasicClassId getClassId() {
		// This may return null; see the two-argument constructor.
		return classId;
	}
}
