package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * A flat record of one DCR setting for an LDEV. No field is validated or derived from another.
 */
public class RmiInterfaceDCRInfo extends RmiDataModel {
	/**
	 * The accessor names are upper case (getDKC, getCU, getLDEV) while the fields are lower case.
	 * Any property-name mapping must follow the method names.
	 */
	private short dkc;
	private short cu;
	private short ldev;
	/**
	 * The byte fields are signed. Values above 127 read back negative, so mask with 0xFF when
	 * comparing.
	 */
	private byte cacheDCRKind;
	private int emulationType;
	private byte cacheVolumeFlag;
	/**
	 * The start and end positions come as a long cylinder and an int head. Nothing checks that the
	 * start lies before the end.
	 */
	private long cacheStartLBACylinder;
	private int cacheStartHead;
	private long cacheEndLBACylinder;
	private int cacheEndHead;
	private byte cacheDCRMode;
	private byte cachePrestaging;
	/**
	 * Stored as given. Nothing here relates it to the start and end range.
	 */
	private long cacheSize;
	/**
	 * @return dkc
	 */
	public short getDKC() {
		return dkc;
	}
	/**
	 * @param dkc セットする dkc
	 */
	public void setDKC(short dkc) {
		this.dkc = dkc;
	}
	/**
	 * @return cu
	 */
	public short getCU() {
		return cu;
	}
	/**
	 * @param cu セットする cu
	 */
	public void setCU(short cu) {
		this.cu = cu;
	}
	/**
	 * @return ldev
	 */
	public short getLDEV() {
		return ldev;
	}
	/**
	 * @param ldev セットする ldev
	 */
	public void setLDEV(short ldev) {
		this.ldev = ldev;
	}
	/**
	 * @return cacheDCRKind
	 */
	public byte getCacheDCRKind() {
		return cacheDCRKind;
	}
	/**
	 * @param cacheDCRKind セットする cacheDCRKind
	 */
	public void setCacheDCRKind(byte cacheDCRKind) {
		this.cacheDCRKind = cacheDCRKind;
	}
	/**
	 * @return emulationType
	 */
	public int getEmulationType() {
		return emulationType;
	}
	/**
	 * @param emulationType セットする emulationType
	 */
	public void setEmulationType(int emulationType) {
		this.emulationType = emulationType;
	}
	/**
	 * @return cacheVolumeFlag
	 */
	public byte getCacheVolumeFlag() {
		return cacheVolumeFlag;
	}
	/**
	 * @param cacheVolumeFlag セットする cacheVolumeFlag
	 */
	public void setCacheVolumeFlag(byte cacheVolumeFlag) {
		this.cacheVolumeFlag = cacheVolumeFlag;
	}
	/**
	 * @return cacheStartLBACylinder
	 */
	public long getCacheStartLBACylinder() {
		return cacheStartLBACylinder;
	}
	/**
	 * @param cacheStartLBACylinder セットする cacheStartLBACylinder
	 */
	public void setCacheStartLBACylinder(long cacheStartLBACylinder) {
		this.cacheStartLBACylinder = cacheStartLBACylinder;
	}
	/**
	 * @return cacheStartHead
	 */
	public int getCacheStartHead() {
		return cacheStartHead;
	}
	/**
	 * @param cacheStartHead セットする cacheStartHead
	 */
	public void setCacheStartHead(int cacheStartHead) {
		this.cacheStartHead = cacheStartHead;
	}
	/**
	 * @return cacheEndLBACylinder
	 */
	public long getCacheEndLBACylinder() {
		return cacheEndLBACylinder;
	}
	/**
	 * @param cacheEndLBACylinder セットする cacheEndLBACylinder
	 */
	public void setCacheEndLBACylinder(long cacheEndLBACylinder) {
		this.cacheEndLBACylinder = cacheEndLBACylinder;
	}
	/**
	 * @return cacheEndHead
	 */
	public int getCacheEndHead() {
		return cacheEndHead;
	}
	/**
	 * @param cacheEndHead セットする cacheEndHead
	 */
	public void setCacheEndHead(int cacheEndHead) {
		this.cacheEndHead = cacheEndHead;
	}
	/**
	 * @return cacheDCRMode
	 */
	public byte getCacheDCRMode() {
		return cacheDCRMode;
	}
	/**
	 * @param cacheDCRMode セットする cacheDCRMode
	 */
	public void setCacheDCRMode(byte cacheDCRMode) {
		this.cacheDCRMode = cacheDCRMode;
	}
	/**
	 * @return cachePrestaging
	 */
	public byte getCachePrestaging() {
		return cachePrestaging;
	}
	/**
	 * @param cachePrestaging セットする cachePrestaging
	 */
	public void setCachePrestaging(byte cachePrestaging) {
		this.cachePrestaging = cachePrestaging;
	}
	/**
	 * @return cacheSize
	 */
	public long getCacheSize() {
		return cacheSize;
	}
	/**
	 * @param cacheSize セットする cacheSize
	 */
	public void setCacheSize(long cacheSize) {
		this.cacheSize = cacheSize;
	}
}
