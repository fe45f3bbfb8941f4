/*
 * Carries the state and options of one local copy pair, bound by JAXB as a root element on top of
 * BodyRootModelBase. It holds group and pair names, volume numbers, states and device groups for
 * the primary and secondary sides, and option flags such as forced split, swap and restore
 * settings. Every field is a reference or boxed type that starts as null, and each has a getter
 * and setter that store or return the value unchanged. Input limits are declared only as validator
 * annotations: one names an XML rule file, and others give patterns, lengths and integer ranges.
 * Two nested enums supply fixed state and mode words with a locale-stable lowercase form.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage.RmiInterfaceRJiSIgetPairInf;
import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateCondition;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionInt;
import com.elbelio.hscs.focus.rip.fw.rest.validator.ValidateConditionString;

import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ValidateCondition(xml = "validation-localCloneCopypair-create-add.xml")
public class LocalPair extends BodyRootModelBase {

	public String getLocalCloneCopypairId() {
		return localCloneCopypairId;
	}
	public void setLocalCloneCopypairId(String localCloneCopypairId) {
		this.localCloneCopypairId = localCloneCopypairId;
	}
	/**
	 * No validator annotation sits on this identifier, so it has no declared pattern or length,
	 * and the setter above stores any string or null.
	 */
	private String localCloneCopypairId = null;

	/**
	 * The first character class leaves out the hyphen, while the second holds ',-/', a range from
	 * comma to slash that takes in '-', '.' and '/'. So 'grp-01' fits the pattern, but '-grp'
	 * fails at its first character. The declared length runs from 1 to 29 characters.
	 */
	@ValidateConditionString(
			value      = "copyGroupName",
			regexp     = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*",
			minLength  = 1,
			maxLength  = 29,
			// Use default message. {tile:please enter within {0}~{1} number of characters}
			defaultCheck = true)
	private String copyGroupName        = null;


	/**
	 * Uses the same pattern text as copyGroupName, but the upper length is 31, so a 31-character
	 * name lies within the bound and a 32-character one does not.
	 */
	@ValidateConditionString(
			value      = "copyPairName",
			regexp     = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*",
			minLength  = 1,
			maxLength  = 31,
			defaultCheck = true)
	private String copyPairName         = null;

	/**
	 * Gives fixed pair state words. toLowerCase lowers name() with Locale.ENGLISH, so PAIR always
	 * becomes 'pair'; with the no-argument String.toLowerCase under a Turkish default locale, the
	 * 'I' would become a dotless i.
	 */
	public static enum STATUS {
		PAIR ,
		SMPL ,
		PSUS ,
		PSUE ;
		                public String toLowerCase(){ return this.name().toLowerCase(Locale.ENGLISH); }
		                }

	/**
	 * Only a minimum length of 1 is declared, with no pattern or maximum, so the annotation itself
	 * limits neither the characters nor the overall length of the text.
	 */
	@ValidateConditionString(
			value      = "replicationType",
			minLength  = 1,
			defaultCheck = true)
	private String replicationType = null;

	/**
	 * min and max are both 0, so the declared range holds a single value: 0 lies inside it and 1
	 * does not.
	 */
	@ValidateConditionInt(
			value      = "replicationTypeInteger",
			min        = 0,
			max        = 0)
	private Integer replicationTypeInteger = null;

	/**
	 * The pattern lists two alternatives, NotSnapshot and NotSynchronized, and no length bounds
	 * are declared for this field.
	 */
	@ValidateConditionString(
			value      = "copyMode",
			defaultCheck = true,
			regexp = "NotSnapshot|NotSynchronized")
	private String copyMode             = null;
	private Integer copyProgressRate            = null;

	/**
	 * Uses the same Locale.ENGLISH lowering as STATUS, giving for example 'resync' for RESYNC
	 * whatever the default locale is.
	 */
	public static enum ModifyMode {
		SPLIT   ,
		RESYNC  ,
		RESTORE ;
		                public String toLowerCase(){ return this.name().toLowerCase(Locale.ENGLISH); }
		                }

	private Boolean isNewGroupCreation  = null;
	private String localOrRemote        = null;
	private String portNumber           = null;
	private String tid                  = null;
	private String lum                  = null;
	private String lu                   = null;
	private String primaryOrSecondary   = null;
	private String m                    = null;

	/**
	 * The declared range is 0 to 255, so 255 lies inside it while 256 or -1 lies outside.
	 */
	@ValidateConditionInt(
	value      = "consistencyGroupId",
	min        = 0,
	max        = 255)
	private Integer consistencyGroupId  = null;

	private String cm                   = null;
	private String ap                   = null;
	private String em                   = null;
	private String externalSeqNumber    = null;
	private String externalLdev         = null;
	private String readOrWrite          = null;
	private String fenceLevel           = null;
	/**
	 * Object fields without an initializer, like this one and pvolSeqNumber, still start as null,
	 * exactly like the fields set to null explicitly.
	 */
	private Long pvolStorageUk;
	private String pvolDeviceId         = null;
	private Integer pvolSeqNumber;

	/**
	 * The declared bounds are 0 to 65279, the same as for svolLdevId below; the value is held as
	 * an Integer, so the whole range fits.
	 */
	@ValidateConditionInt(
			value      = "pvolLdevId",
			min        = 0,
			max        = 65279)
	private Integer pvolLdevId          = null;
	private String pvolStatus           = null;
	private String pvolJournalId        = null;
	private String pvolDifferenceDataManagement  = null;
	private String pvolProcessingStatus          = null;
	private Long svolStorageUk;
	private String svolDeviceId        = null;
	private Integer svolSeqNumber;

	@ValidateConditionInt(
			value      = "svolLdevId",
			min        = 0,
			max        = 65279)
	private Integer svolLdevId          = null;
	private String svolStatus          = null;

	private String svolJournalId        = null;
	private String svolDifferenceDataManagement  = null;
	private String svolProcessingStatus          = null;

	/**
	 * Uses the same pattern text and 1-to-31 length as copyPairName, and svolDeviceGroupName
	 * repeats it too. The pattern therefore lives in four separate annotations, each of which
	 * needs the same edit when the naming rule changes.
	 */
	@ValidateConditionString(
			value      = "pvolDeviceGroupName",
			regexp     = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*",
			minLength  = 1,
			maxLength  = 31,
			defaultCheck = true)
	private String pvolDeviceGroupName  = null;

	@ValidateConditionString(
			value      = "svolDeviceGroupName",
			regexp     = "^[0-9a-zA-Z\\.@\\\\_:,/][0-9a-zA-Z\\.@\\\\_:,-/]*",
			minLength  = 1,
			maxLength  = 31,
			defaultCheck = true)
	private String svolDeviceGroupName  = null;
	/**
	 * These flags are Boolean wrappers, so each has three states: null when never set, true or
	 * false. Unboxing one that is null, as in if (getForceSplit()), throws NullPointerException,
	 * so readers must null-check or compare with Boolean.TRUE. The setters store null unchanged.
	 */
	private Boolean autoSplit = null;
	private Boolean forceSuspend = null;
	private Boolean forceSplit     = null;
	private Boolean doSwapSvol   = null; // do pair failover
	private Boolean doSwapPvol   = null; // do pair failback
	private Integer failbackMuNumber = null;
	public Boolean getAutoSplit() {
		return autoSplit;
	}
	public void setAutoSplit(Boolean isAutoSplit) {
		this.autoSplit = isAutoSplit;
	}

	public Boolean getForceSuspend() {
		return forceSuspend;
	}
	public void setForceSuspend(Boolean isForceSuspend) {
		this.forceSuspend = isForceSuspend;
	}
	public Boolean getForceSplit() {
		return forceSplit;
	}
	public void setForceSplit(Boolean isForceSplit) {
		this.forceSplit = isForceSplit;
	}
	public Boolean getDoSwapPvol() {
		return doSwapPvol;
	}
	public void setDoSwapPvol(Boolean isPairFailback) {
		this.doSwapPvol = isPairFailback;
	}
	public Boolean getDoSwapSvol() {
		return doSwapSvol;
	}
	public void setDoSwapSvol(Boolean isPairFailover) {
		this.doSwapSvol = isPairFailover;
	}

	public Integer getFailbackMuNumber() {
		return failbackMuNumber;
	}
	public void setFailbackMuNumber(Integer failbackMuNumber) {
		this.failbackMuNumber = failbackMuNumber;
	}

	//below is the restore parameters
	private Boolean isFailback   = null;
	private Boolean localOnly   = null;
	private Boolean doWriteProtect     = null;
	private String svolAccessMode    = null; //Parameter of MDC
	private Boolean nocsus    = null; //Parameter of ISMCG
	private String bitmapdifferentialManage   = null; //Parameter of ISMCG
	private Boolean nocopy   = null; //This value SHALL be specified when the paired volumes are reconstructed using "restore" operation and "bitmapMode" is "differential”.
	private Integer copyPace         = null;

	//above is the restore parameters

	public Boolean getIsFailback() {
		return isFailback;
	}
	public void setIsFailback(Boolean isFailback) {
		this.isFailback = isFailback;
	}

	public Boolean getLocalOnly() {
		return localOnly;
	}
	public void setLocalOnly(Boolean localOnly) {
		this.localOnly = localOnly;
	}
	public Boolean getDoWriteProtect() {
		return doWriteProtect;
	}
	public void setDoWriteProtect(Boolean isDoWriteProtect) {
		this.doWriteProtect = isDoWriteProtect;
	}
	public String getSvolAccessMode() {
		return svolAccessMode;
	}
	public void setSvolAccessMode(String svolAccessMode) {
		this.svolAccessMode = svolAccessMode;
	}
	public Boolean getNocsus() {
		return nocsus;
	}
	public void setNocsus(Boolean isNoCsus) {
		this.nocsus = isNoCsus;
	}
	public String getBitmapdifferentialManage() {
		return bitmapdifferentialManage;
	}
	public void setBitmapdifferentialManage(String bitmapdifferentialManage) {
		this.bitmapdifferentialManage = bitmapdifferentialManage;
	}
	public Boolean getNocopy() {
		return nocopy;
	}
	public void setNocopy(Boolean isNocopy) {
		this.nocopy = isNocopy;
	}
	public Integer getCopyPace() {
		return copyPace;
	}
	public void setCopyPace(Integer copyPace) {
		this.copyPace = copyPace;
	}

	private Boolean quickMode          = null; //For ShadowImage split

	public Boolean getQuickMode() {
		return quickMode;
	}

	public void setQuickMode(Boolean quickMode) {
		this.quickMode = quickMode;
	}
	/**
	 * Reads isConsistencyGroup, which is declared after these accessors; Java lets methods use an
	 * instance field whatever its declaration order.
	 */
	public Boolean getIsConsistencyGroup() {
		return isConsistencyGroup;
	}
	public void setIsConsistencyGroup(Boolean isConsistencyGroup) {
		this.isConsistencyGroup = isConsistencyGroup;
	}

	private Boolean isConsistencyGroup          = null;

	private String monHost              = null;
	private String monService           = null;

	/**
	 * The declared range is 0 to 2, so exactly the three values 0, 1 and 2 lie inside it.
	 */
	@ValidateConditionInt(
			value      = "pvolMuNumber",
			min        = 0,
			max        = 2)
	private Integer pvolMuNumber        = null;

	private String instHost             = null;
	private String instService          = null;

	private Integer svolMuNumber        = null;
	private Short         ldkcNumber;
	private Short         cuId;
	private Short         ldevId;
	private Short         volAtrb;
	private Integer         poolId;
	private List<RmiInterfaceRJiSIgetPairInf> rmiPairInfList;
	private Short kind;
	private String transitionStatus;

	public String getCopyGroupName() {
		return copyGroupName;
	}

	/**
	 * Stores the value as given, so a 40-character name or null is accepted here. The pattern and
	 * the 1-to-29 limit above are annotation metadata read by whatever validates the object, not
	 * checks made by this setter.
	 */
	public void setCopyGroupName(String copyGroupName) {
		this.copyGroupName = copyGroupName;
	}

	public String getCopyPairName() {
		return copyPairName;
	}

	public void setCopyPairName(String copyPairName) {
		this.copyPairName = copyPairName;
	}

	public String getLocalOrRemote() {
		return localOrRemote;
	}

	public void setLocalOrRemote(String localOrRemote) {
		this.localOrRemote = localOrRemote;
	}

	public String getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getLum() {
		return lum;
	}

	public void setLum(String lum) {
		this.lum = lum;
	}

	public String getLu() {
		return lu;
	}

	public void setLu(String lu) {
		this.lu = lu;
	}

	public String getPrimaryOrSecondary() {
		return primaryOrSecondary;
	}

	public void setPrimaryOrSecondary(String primaryOrSecondary) {
		this.primaryOrSecondary = primaryOrSecondary;
	}

	public String getM() {
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}

	public Integer getConsistencyGroupId() {
		return consistencyGroupId;
	}

	public void setConsistencyGroupId(Integer consistencyGroupId) {
		this.consistencyGroupId = consistencyGroupId;
	}

	public String getCopyMode() {
		return copyMode;
	}

	public void setCopyMode(String copyMode) {
		this.copyMode = copyMode;
	}

	public String getCm() {
		return cm;
	}

	public void setCm(String cm) {
		this.cm = cm;
	}

	public String getAp() {
		return ap;
	}

	public void setAp(String ap) {
		this.ap = ap;
	}

	public String getEm() {
		return em;
	}

	public void setEm(String em) {
		this.em = em;
	}

	public String getExternalSeqNumber() {
		return externalSeqNumber;
	}

	public void setExternalSeqNumber(String externalSeqNumber) {
		this.externalSeqNumber = externalSeqNumber;
	}

	public String getExternalLdev() {
		return externalLdev;
	}

	public void setExternalLdev(String externalLdev) {
		this.externalLdev = externalLdev;
	}

	public String getReadOrWrite() {
		return readOrWrite;
	}

	public void setReadOrWrite(String readOrWrite) {
		this.readOrWrite = readOrWrite;
	}

	public String getFenceLevel() {
		return fenceLevel;
	}

	public void setFenceLevel(String fenceLevel) {
		this.fenceLevel = fenceLevel;
	}

	public Long getPvolStorageUk() {
		return pvolStorageUk;
	}

	public void setPvolStorageUk(Long storageUk) {
		this.pvolStorageUk = storageUk;
	}

	public String getPvolDeviceId() {
		return pvolDeviceId;
	}

	public void setPvolDeviceId(String deviceId) {
		this.pvolDeviceId = deviceId;
	}

	public Integer getPvolSeqNumber() {
		return pvolSeqNumber;
	}

	public void setPvolSeqNumber(Integer seqNumber) {
		this.pvolSeqNumber = seqNumber;
	}

	public Integer getPvolLdevId() {
		return pvolLdevId;
	}

	/**
	 * Like setCopyGroupName, this accepts any Integer, so 70000 is stored even though it lies
	 * above the declared 65279.
	 */
	public void setPvolLdevId(Integer pvolLdevId) {
		this.pvolLdevId = pvolLdevId;
	}

	public String getPvolStatus() {
		return pvolStatus;
	}

	public void setPvolStatus(String pvolStatus) {
		this.pvolStatus = pvolStatus;
	}

	public String getPvolJournalId() {
		return pvolJournalId;
	}

	public void setPvolJournalId(String pvolJournalId) {
		this.pvolJournalId = pvolJournalId;
	}

	public String getPvolDifferenceDataManagement() {
		return pvolDifferenceDataManagement;
	}

	public void setPvolDifferenceDataManagement(String pvolDifferenceDataManagement) {
		this.pvolDifferenceDataManagement = pvolDifferenceDataManagement;
	}

	public String getPvolProcessingStatus() {
		return pvolProcessingStatus;
	}

	public void setPvolProcessingStatus(String pvolProcessingStatus) {
		this.pvolProcessingStatus = pvolProcessingStatus;
	}

	public Long getSvolStorageUk() {
		return svolStorageUk;
	}

	public void setSvolStorageUk(Long storageUk) {
		this.svolStorageUk = storageUk;
	}


	public String getSvolDeviceId() {
		return svolDeviceId;
	}

	public void setSvolDeviceId(String deviceId) {
		this.svolDeviceId = deviceId;
	}

	public Integer getSvolSeqNumber() {
		return svolSeqNumber;
	}

	public void setSvolSeqNumber(Integer seqNumber) {
		this.svolSeqNumber = seqNumber;
	}


	public Integer getSvolLdevId() {
		return svolLdevId;
	}

	public void setSvolLdevId(Integer svolLdevId) {
		this.svolLdevId = svolLdevId;
	}

	public String getSvolStatus() {
		return svolStatus;
	}

	public void setSvolStatus(String svolStatus) {
		this.svolStatus = svolStatus;
	}


	public String getSvolJournalId() {
		return svolJournalId;
	}

	public void setSvolJournalId(String svolJournalId) {
		this.svolJournalId = svolJournalId;
	}

	public String getSvolDifferenceDataManagement() {
		return svolDifferenceDataManagement;
	}

	public void setSvolDifferenceDataManagement(String svolDifferenceDataManagement) {
		this.svolDifferenceDataManagement = svolDifferenceDataManagement;
	}

	public String getSvolProcessingStatus() {
		return svolProcessingStatus;
	}

	public void setSvolProcessingStatus(String svolProcessingStatus) {
		this.svolProcessingStatus = svolProcessingStatus;
	}



	public Integer getReplicationTypeInteger() {
		return replicationTypeInteger;
	}

	public void setReplicationTypeInteger(Integer replicationTypeInteger) {
		this.replicationTypeInteger = replicationTypeInteger;
	}

	public String getMonHost() {
		return monHost;
	}

	public void setMonHost(String monHost) {
		this.monHost = monHost;
	}

	public String getMonService() {
		return monService;
	}

	public void setMonService(String monService) {
		this.monService = monService;
	}

	public Integer getPvolMuNumber() {
		return pvolMuNumber;
	}

	public void setPvolMuNumber(Integer pvolMuNumber) {
		this.pvolMuNumber = pvolMuNumber;
	}

	public String getInstHost() {
		return instHost;
	}

	public void setInstHost(String instHost) {
		this.instHost = instHost;
	}

	public String getInstService() {
		return instService;
	}

	public void setInstService(String instService) {
		this.instService = instService;
	}

	public Integer getSvolMuNumber() {
		return svolMuNumber;
	}

	public void setSvolMuNumber(Integer svolMuNumber) {
		this.svolMuNumber = svolMuNumber;
	}

	public String getPvolDeviceGroupName() {
		return pvolDeviceGroupName;
	}

	public void setPvolDeviceGroupName(String pvolDeviceGroupName) {
		this.pvolDeviceGroupName = pvolDeviceGroupName;
	}

	public String getSvolDeviceGroupName() {
		return svolDeviceGroupName;
	}

	public void setSvolDeviceGroupName(String svolDeviceGroupName) {
		this.svolDeviceGroupName = svolDeviceGroupName;
	}

	public String getReplicationType() {
		return replicationType;
	}

	public void setReplicationType(String replicationType) {
		this.replicationType = replicationType;
	}

	public Integer getCopyProgressRate() {
		return copyProgressRate;
	}

	public void setCopyProgressRate(Integer copyProgress) {
		this.copyProgressRate = copyProgress;
	}

	public Boolean getIsNewGroupCreation() {
		return isNewGroupCreation;
	}

	public void setIsNewGroupCreation(Boolean isNewGroupCreation) {
		this.isNewGroupCreation = isNewGroupCreation;
	}

	private Boolean isDataReductionForceCopy;
	public Boolean getIsDataReductionForceCopy() {
		return isDataReductionForceCopy;
	}

	public void setIsDataReductionForceCopy(Boolean isDataReductionForceCopy) {
		this.isDataReductionForceCopy = isDataReductionForceCopy;
	}

	public Short getLdkcNumber() {
		return ldkcNumber;
	}

	public void setLdkcNumber(Short ldkcNumber) {
		this.ldkcNumber = ldkcNumber;
	}

	public Short getCuId() {
		return cuId;
	}

	public void setCuId(Short cuId) {
		this.cuId = cuId;
	}

	public Short getLdevId() {
		return ldevId;
	}

	public void setLdevId(Short ldevId) {
		this.ldevId = ldevId;
	}

	public Short getVolAtrb() {
		return volAtrb;
	}

	public void setVolAtrb(Short volAtrb) {
		this.volAtrb = volAtrb;
	}

	public Integer getPoolId() {
		return poolId;
	}

	public void setPoolId(Integer poolId) {
		this.poolId = poolId;
	}

	public List<RmiInterfaceRJiSIgetPairInf> getRmiPairInfList() {
		return rmiPairInfList;
	}

	/**
	 * Keeps the caller's list reference itself, and the getter hands back that same object, so
	 * changes made through either holder are seen by the other.
	 */
	public void setRmiPairInfList(List<RmiInterfaceRJiSIgetPairInf> rmiPairInfList) {
		this.rmiPairInfList = rmiPairInfList;
	}

	public Short getKind() {
		return kind;
	}

	public void setKind(Short kind) {
		this.kind = kind;
	}

	public String getTransitionStatus() {
		return transitionStatus;
	}

	public void setTransitionStatus(String transitionStatus) {
		this.transitionStatus = transitionStatus;
	}

}
