package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.externalstorage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceParityGroupIndex;

import java.util.List;

import sanproject.common.Robj_interface_EXDExternalLogicalPathSx;

/**
 * Volume record for the external storage interface; every field starts at its Java default, so
 * false, zero and null cannot be told apart from values that were never set.
 */
public class RmiInterfaceEXDExternalVolumeSx extends RmiDataModel{
	/**
	 * Each flag only records what a caller set; nothing in this class checks or enforces it.
	 */
	private boolean isSupported_08_01_01;
	private boolean isSupported_08_05_02;
	private boolean isSupported_09_00_01;

	/**
	 * The field starts with a capital letter while its accessors are getLBmode and setLBmode, so
	 * tools that derive property names from getters will not match the field name.
	 */
	private short LbMode;
	private boolean isPermittedALUA;
	

	private int id;
	private String deviceId2;
	private short pathMode;
	private int pathGroupNo;
	private int exg;
	private int pg;
	private String vendor;
	private String product;
	private String serialNumber;
	private String deviceId;
	private String extProductId;
	private int optionFlag;
	private byte altPathBmp;
	/**
	 * Holds the library's own path objects, not RmiInterfaceEXDExternalLogicalPathSx; the single
	 * externalLogicalPathSx field below is separate and is not kept in step with this array.
	 */
	private Robj_interface_EXDExternalLogicalPathSx[] extPathList;
	private boolean cacheMode;
	private boolean isODMAttribute;
	private byte iomode;
	private byte iomodeStatus;
	private byte iomodeName;
	private boolean isDDMAttribute;
	
	/**
	 * Stays null until setPgIndexList is called, so readers must handle null as well as an empty
	 * list.
	 */
	private List<RmiInterfaceParityGroupIndex>  pgIndexList = null;
	
	private RmiInterfaceEXDExternalLogicalPathSx externalLogicalPathSx;
	/**
	 * @return the isSupported_08_01_01
	 */
	public boolean isSupported_08_01_01() {
		return isSupported_08_01_01;
	}
	/**
	 * @param isSupported_08_01_01 the isSupported_08_01_01 to set
	 */
	public void setSupported_08_01_01(boolean isSupported_08_01_01) {
		this.isSupported_08_01_01 = isSupported_08_01_01;
	}
	/**
	 * @return the isSupported_08_05_02
	 */
	public boolean isSupported_08_05_02() {
		return isSupported_08_05_02;
	}
	/**
	 * @param isSupported_08_05_02 the isSupported_08_05_02 to set
	 */
	public void setSupported_08_05_02(boolean isSupported_08_05_02) {
		this.isSupported_08_05_02 = isSupported_08_05_02;
	}
	/**
	 * @return the isSupported_09_00_01
	 */
	public boolean isSupported_09_00_01() {
		return isSupported_09_00_01;
	}
	/**
	 * @param isSupported_09_00_01 the isSupported_09_00_01 to set
	 */
	public void setSupported_09_00_01(boolean isSupported_09_00_01) {
		this.isSupported_09_00_01 = isSupported_09_00_01;
	}
	/**
	 * @return the LbMode
	 */
	public short getLBmode() {
		return LbMode;
	}
	/**
	 * @param lbmode the LbMode to set
	 */
	public void setLBmode(short lbmode) {
		LbMode = lbmode;
	}
	/**
	 * @return the isPermittedALUA
	 */
	public boolean isPermittedALUA() {
		return isPermittedALUA;
	}
	/**
	 * @param isPermittedALUA the isPermittedALUA to set
	 */
	public void setPermittedALUA(boolean isPermittedALUA) {
		this.isPermittedALUA = isPermittedALUA;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the deviceId2
	 */
	public String getDeviceId2() {
		return deviceId2;
	}
	/**
	 * @param deviceId2 the deviceId2 to set
	 */
	public void setDeviceId2(String deviceId2) {
		this.deviceId2 = deviceId2;
	}
	/**
	 * @return the pathMode
	 */
	public short getPathMode() {
		return pathMode;
	}
	/**
	 * @param pathMode the pathMode to set
	 */
	public void setPathMode(short pathMode) {
		this.pathMode = pathMode;
	}
	/**
	 * @return the pathGroupNo
	 */
	public int getPathGroupNo() {
		return pathGroupNo;
	}
	/**
	 * @param pathGroupNo the pathGroupNo to set
	 */
	public void setPathGroupNo(int pathGroupNo) {
		this.pathGroupNo = pathGroupNo;
	}
	/**
	 * @return the exg
	 */
	public int getExG() {
		// The accessor names use ExG and PG while the fields are lowercase; callers must use these
		// exact names.
		return exg;
	}
	/**
	 * @param exg the exg to set
	 */
	public void setExG(int exg) {
		this.exg = exg;
	}
	/**
	 * @return the pg
	 */
	public int getPG() {
		return pg;
	}
	/**
	 * @param pg the pg to set
	 */
	public void setPG(int pg) {
		this.pg = pg;
	}
	/**
	 * @return the vendor
	 */
	public String getVendor() {
		return vendor;
	}
	/**
	 * @param vendor the vendor to set
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	/**
	 * @return the product
	 */
	public String getProduct() {
		return product;
	}
	/**
	 * @param product the product to set
	 */
	public void setProduct(String product) {
		this.product = product;
	}
	/**
	 * @return the serialNumber
	 */
	public String getSerialNumber() {
		return serialNumber;
	}
	/**
	 * @param serialNumber the serialNumber to set
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	/**
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}
	/**
	 * @param deviceId the deviceId to set
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	/**
	 * @return the extProductId
	 */
	public String getExtProductId() {
		return extProductId;
	}
	/**
	 * @param extProductId the extProductId to set
	 */
	public void setExtProductId(String extProductId) {
		this.extProductId = extProductId;
	}
	/**
	 * @return the optionFlag
	 */
	public int getOptionFlag() {
		return optionFlag;
	}
	/**
	 * @param optionFlag the optionFlag to set
	 */
	public void setOptionFlag(int optionFlag) {
		this.optionFlag = optionFlag;
	}
	/**
	 * @return the altPathBmp
	 */
	public byte getAltPathBmp() {
		return altPathBmp;
	}
	/**
	 * @param altPathBmp the altPathBmp to set
	 */
	public void setAltPathBmp(byte altPathBmp) {
		this.altPathBmp = altPathBmp;
	}
	/**
	 * @return the extPathList
	 */
	public Robj_interface_EXDExternalLogicalPathSx[] getExtPathList() {
		return extPathList;
	}
	/**
	 * @param extPathList the extPathList to set
	 */
	public void setExtPathList(Robj_interface_EXDExternalLogicalPathSx[] extPathList) {
		this.extPathList = extPathList;
	}
	/**
	 * @return the cacheMode
	 */
	public boolean isCacheMode() {
		return cacheMode;
	}
	/**
	 * @param cacheMode the cacheMode to set
	 */
	public void setCacheMode(boolean cacheMode) {
		this.cacheMode = cacheMode;
	}
	/**
	 * @return the isODMAttribute
	 */
	public boolean isODMAttribute() {
		return isODMAttribute;
	}
	/**
	 * @param isODMAttribute the isODMAttribute to set
	 */
	public void setODMAttribute(boolean isODMAttribute) {
		this.isODMAttribute = isODMAttribute;
	}
	/**
	 * @return the iomode
	 */
	public byte getIomode() {
		return iomode;
	}
	/**
	 * @param iomode the iomode to set
	 */
	public void setIomode(byte iomode) {
		this.iomode = iomode;
	}
	/**
	 * @return the iomodeStatus
	 */
	public byte getIomodeStatus() {
		return iomodeStatus;
	}
	/**
	 * @param iomodeStatus the iomodeStatus to set
	 */
	public void setIomodeStatus(byte iomodeStatus) {
		this.iomodeStatus = iomodeStatus;
	}
	/**
	 * @return the iomodeName
	 */
	public byte getIomodeName() {
		return iomodeName;
	}
	/**
	 * @param iomodeName the iomodeName to set
	 */
	public void setIomodeName(byte iomodeName) {
		this.iomodeName = iomodeName;
	}
	/**
	 * @return the isDDMAttribute
	 */
	public boolean isDDMAttribute() {
		return isDDMAttribute;
	}
	/**
	 * @param isDDMAttribute the isDDMAttribute to set
	 */
	public void setDDMAttribute(boolean isDDMAttribute) {
		this.isDDMAttribute = isDDMAttribute;
	}
	public List<RmiInterfaceParityGroupIndex> getPgIndexList() {
		return pgIndexList;
	}
	public void setPgIndexList(List<RmiInterfaceParityGroupIndex> pgIndexList) {
		this.pgIndexList = pgIndexList;
	}
	public RmiInterfaceEXDExternalLogicalPathSx getExternalLogicalPathSx() {
		return externalLogicalPathSx;
	}
	public void setExternalLogicalPathSx(
			RmiInterfaceEXDExternalLogicalPathSx externalLogicalPathSx) {
		this.externalLogicalPathSx = externalLogicalPathSx;
	}
}
