/*
 * Carries a pool id, LDKC/CU/LDEV numbers, page and volume values, tier settings and a list of
 * per-tier entries as plain bean fields that callers fill through setters and read through
 * getters. It takes the volume index in two separate forms: a list of RmiInterfaceLdevIndex and an
 * array of Robj_interface_RJiLDEVIndex. The class never converts one form into the other and never
 * checks that they agree. Unset numeric fields read as 0 and unset references read as null.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevIndex;

import java.util.List;

import sanproject.common.Robj_interface_RJiLDEVIndex;

public class RmiInterfaceAOUVolRelationSx extends
		RmiSupportVersionModel {

	//　LDEV情報一覧
	private List<RmiInterfaceLdevIndex> LdevIndexList;
	// LDEVIndex指定資料
	private Robj_interface_RJiLDEVIndex[] rObjLdevIndexArray;
	
	/**
	 * sPoolId, sLDKC, sCU and sLDEV are independent shorts. The class neither joins them into one
	 * address nor checks them against the index list or array above.
	 */
	private short sPoolId;
	private short sLDKC;
	private short sCU;
	private short sLDEV;
	private short sThreshold;
	private long lPageCapa;
	/**
	 * The long fields below are stored exactly as given. Nothing checks, for example, that
	 * lAouVolUsed stays at or below lAouVolCapa, or that lUsedPage and lReservedPage fit within
	 * any total.
	 */
	private long lAouVolCapa;
	private long lAouVolUsed;
	private long lSwapControlFlg;
	private long lAouVolLBA;
	private long lUsedPage;
	/**
	 * An int, unlike the short tier and pool fields around it, so it can hold values above 32767.
	 */
	private int iEmulationType;
	private short sUseTier;
	private short sTierLevel;
	private short sPbTSMControlFlag;
	private short sNewPageAssignmentTier;
	private short sRelocationPriority;
	/**
	 * Null until set. The setter keeps the caller's list, so tiers added to that list afterwards
	 * show up through getObjAouVolTierInfoList.
	 */
	private List<RmiInterfaceAOUVolTierInfo> objAouVolTierInfoList;
	private long lReservedPage;
	private short sDataSaving;
	
	
	public List<RmiInterfaceLdevIndex> getLdevIndexList() {
		return LdevIndexList;
	}
	/**
	 * The field name starts with an upper-case letter and differs from the parameter only in case.
	 * For that reason the assignment works without a this. prefix.
	 */
	public void setLdevIndexList(List<RmiInterfaceLdevIndex> ldevIndexList) {
		LdevIndexList = ldevIndexList;
	}
	public Robj_interface_RJiLDEVIndex[] getrObjLdevIndexArray() {
		return rObjLdevIndexArray;
	}
	/**
	 * Keeps the caller's array; no copy is made, and null is accepted.
	 */
	public void setrObjLdevIndexArray(
			Robj_interface_RJiLDEVIndex[] rObjLdevIndexArray) {
		this.rObjLdevIndexArray = rObjLdevIndexArray;
	}
	public short getsPoolId() {
		return sPoolId;
	}
	public void setsPoolId(short sPoolId) {
		this.sPoolId = sPoolId;
	}
	public short getsLDKC() {
		return sLDKC;
	}
	public void setsLDKC(short sLDKC) {
		this.sLDKC = sLDKC;
	}
	public short getsCU() {
		return sCU;
	}
	public void setsCU(short sCU) {
		this.sCU = sCU;
	}
	public short getsLDEV() {
		return sLDEV;
	}
	public void setsLDEV(short sLDEV) {
		this.sLDEV = sLDEV;
	}
	public short getsThreshold() {
		return sThreshold;
	}
	public void setsThreshold(short sThreshold) {
		this.sThreshold = sThreshold;
	}
	public long getlPageCapa() {
		return lPageCapa;
	}
	public void setlPageCapa(long lPageCapa) {
		this.lPageCapa = lPageCapa;
	}
	public long getlAouVolCapa() {
		return lAouVolCapa;
	}
	public void setlAouVolCapa(long lAouVolCapa) {
		this.lAouVolCapa = lAouVolCapa;
	}
	public long getlAouVolUsed() {
		return lAouVolUsed;
	}
	public void setlAouVolUsed(long lAouVolUsed) {
		this.lAouVolUsed = lAouVolUsed;
	}
	public long getlSwapControlFlg() {
		return lSwapControlFlg;
	}
	public void setlSwapControlFlg(long lSwapControlFlg) {
		this.lSwapControlFlg = lSwapControlFlg;
	}
	public long getlAouVolLBA() {
		return lAouVolLBA;
	}
	public void setlAouVolLBA(long lAouVolLBA) {
		this.lAouVolLBA = lAouVolLBA;
	}
	public long getlUsedPage() {
		return lUsedPage;
	}
	public void setlUsedPage(long lUsedPage) {
		this.lUsedPage = lUsedPage;
	}
	public int getiEmulationType() {
		return iEmulationType;
	}
	public void setiEmulationType(int iEmulationType) {
		this.iEmulationType = iEmulationType;
	}
	public short getsUseTier() {
		return sUseTier;
	}
	public void setsUseTier(short sUseTier) {
		this.sUseTier = sUseTier;
	}
	public short getsTierLevel() {
		return sTierLevel;
	}
	public void setsTierLevel(short sTierLevel) {
		this.sTierLevel = sTierLevel;
	}
	public short getsPbTSMControlFlag() {
		return sPbTSMControlFlag;
	}
	public void setsPbTSMControlFlag(short sPbTSMControlFlag) {
		this.sPbTSMControlFlag = sPbTSMControlFlag;
	}
	public short getsNewPageAssignmentTier() {
		return sNewPageAssignmentTier;
	}
	public void setsNewPageAssignmentTier(short sNewPageAssignmentTier) {
		this.sNewPageAssignmentTier = sNewPageAssignmentTier;
	}
	public short getsRelocationPriority() {
		return sRelocationPriority;
	}
	public void setsRelocationPriority(short sRelocationPriority) {
		this.sRelocationPriority = sRelocationPriority;
	}
	/**
	 * Returns the same list instance the setter received, or null if it was never set.
	 */
	public List<RmiInterfaceAOUVolTierInfo> getObjAouVolTierInfoList() {
		return objAouVolTierInfoList;
	}
	public void setObjAouVolTierInfoList(
			List<RmiInterfaceAOUVolTierInfo> objAouVolTierInfoList) {
		this.objAouVolTierInfoList = objAouVolTierInfoList;
	}
	public long getlReservedPage() {
		return lReservedPage;
	}
	public void setlReservedPage(long lReservedPage) {
		this.lReservedPage = lReservedPage;
	}
	public short getsDataSaving() {
		return sDataSaving;
	}
	/**
	 * Like every setter here, it accepts any short with no range check.
	 */
	public void setsDataSaving(short sDataSaving) {
		this.sDataSaving = sDataSaving;
	}
	
	
}
