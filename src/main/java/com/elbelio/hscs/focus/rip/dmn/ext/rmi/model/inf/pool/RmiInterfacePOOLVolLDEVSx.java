package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * Plain holder: every setter stores its argument as is, with no range check, and every getter
 * returns the stored value. An unset field reads 0, so "never set" and "set to 0" cannot be told
 * apart.
 */
public class RmiInterfacePOOLVolLDEVSx extends RmiDataModel {
	/**
	 * The short fields hold -32768..32767. A caller narrowing a wider value drops its high bits
	 * without error, e.g. (short) 40000 gives -25536.
	 */
	private short sLDKC;
	private short sCU;
	private short sLDEV;
	private long lLDEVStatus;
	private long lLDEVControlFlag;
	private long lPoolVolPages;
	private short sBelongTier;
	private short sExtLDEVAttribute;
	/**
	 * Its accessors put a lowercase l after get/set, so the JavaBeans property name is
	 * lPoolVolUsedPages, while getSLDKC yields SLDKC. Keep these spellings if any mapping relies
	 * on property names.
	 */
	private long lPoolVolUsedPages;
	
	

	/**
	 * 获取sLDKC
	 * 
	 * @return 返回 sLDKC
	 */
	public short getSLDKC() {
		return sLDKC;
	}

	/**
	 * 设置sLDKC
	 * 
	 * @param sLDKC
	 *            设置 sLDKC
	 */
	public void setSLDKC(short sLDKC) {
		this.sLDKC = sLDKC;
	}

	/**
	 * 获取sCU
	 * 
	 * @return 返回 sCU
	 */
	public short getSCU() {
		return sCU;
	}

	/**
	 * 设置sCU
	 * 
	 * @param sCU
	 *            设置 sCU
	 */
	public void setSCU(short sCU) {
		this.sCU = sCU;
	}

	/**
	 * 获取sLDEV
	 * 
	 * @return 返回 sLDEV
	 */
	public short getSLDEV() {
		return sLDEV;
	}

	/**
	 * 设置sLDEV
	 * 
	 * @param sLDEV
	 *            设置 sLDEV
	 */
	public void setSLDEV(short sLDEV) {
		this.sLDEV = sLDEV;
	}

	/**
	 * 获取lLDEVStatus
	 * 
	 * @return 返回 lLDEVStatus
	 */
	public long getLLDEVStatus() {
		return lLDEVStatus;
	}

	/**
	 * 设置lLDEVStatus
	 * 
	 * @param lLDEVStatus
	 *            设置 lLDEVStatus
	 */
	public void setLLDEVStatus(long lLDEVStatus) {
		this.lLDEVStatus = lLDEVStatus;
	}

	/**
	 * 获取lLDEVControlFlag
	 * 
	 * @return 返回 lLDEVControlFlag
	 */
	public long getLLDEVControlFlag() {
		return lLDEVControlFlag;
	}

	/**
	 * 设置lLDEVControlFlag
	 * 
	 * @param lLDEVControlFlag
	 *            设置 lLDEVControlFlag
	 */
	public void setLLDEVControlFlag(long lLDEVControlFlag) {
		this.lLDEVControlFlag = lLDEVControlFlag;
	}

	/**
	 * 获取lPoolVolPages
	 * 
	 * @return 返回 lPoolVolPages
	 */
	public long getLPoolVolPages() {
		return lPoolVolPages;
	}

	/**
	 * 设置lPoolVolPages
	 * 
	 * @param lPoolVolPages
	 *            设置 lPoolVolPages
	 */
	public void setLPoolVolPages(long lPoolVolPages) {
		this.lPoolVolPages = lPoolVolPages;
	}

	/**
	 * 获取sBelongTier
	 * 
	 * @return 返回 sBelongTier
	 */
	public short getSBelongTier() {
		return sBelongTier;
	}

	/**
	 * 设置sBelongTier
	 * 
	 * @param sBelongTier
	 *            设置 sBelongTier
	 */
	public void setSBelongTier(short sBelongTier) {
		this.sBelongTier = sBelongTier;
	}

	/**
	 * 获取sExtLDEVAttribute
	 * 
	 * @return 返回 sExtLDEVAttribute
	 */
	public short getSExtLDEVAttribute() {
		return sExtLDEVAttribute;
	}

	/**
	 * 设置sExtLDEVAttribute
	 * 
	 * @param sExtLDEVAttribute
	 *            设置 sExtLDEVAttribute
	 */
	public void setSExtLDEVAttribute(short sExtLDEVAttribute) {
		this.sExtLDEVAttribute = sExtLDEVAttribute;
	}

	/**
	 * 获取lPoolVolUsedPages
	 * 
	 * @return 返回 lPoolVolUsedPages
	 */
	public long getlPoolVolUsedPages() {
		return lPoolVolUsedPages;
	}

	/**
	 * 设置lPoolVolUsedPages
	 * 
	 * @param lPoolVolUsedPages
	 *            设置 lPoolVolUsedPages
	 */
	public void setlPoolVolUsedPages(long lPoolVolUsedPages) {
		this.lPoolVolUsedPages = lPoolVolUsedPages;
	}
}
