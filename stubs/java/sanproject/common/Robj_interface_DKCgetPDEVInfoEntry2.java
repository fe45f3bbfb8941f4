/*
 * Stand-in for the service processor's client library (packages sanproject.*), which is not part of
 * this project and is not published anywhere it can be fetched from. It declares only what this
 * project calls; the real library and the service processor behind it are not reproduced.
 */
package sanproject.common;

import java.io.Serializable;

/**
 * Data object Robj_interface_DKCgetPDEVInfoEntry2 exchanged with the service processor over RMI.
 */
public class Robj_interface_DKCgetPDEVInfoEntry2 implements Serializable {
	private static final long serialVersionUID = 1L;

	protected byte byDriveType;
	protected int iCDEV;
	protected int iDriveKind;
	protected int iHDDrpm;
	protected int iRDEV;
	protected long lHDDCapa;
	protected Robj_interface_RJiPGIndex objPGIndex;
	protected short sCLPRNo;
	protected short sSLPRNo;
	protected String strHDDKind;
	protected String strHDDLocation;
	protected String strHDDSerialNo;
	protected String strHDDver;

	public byte getByDriveType() {
		return byDriveType;
	}

	public int getICDEV() {
		return iCDEV;
	}

	public int getIDriveKind() {
		return iDriveKind;
	}

	public int getIHDDrpm() {
		return iHDDrpm;
	}

	public int getIRDEV() {
		return iRDEV;
	}

	public long getLHDDCapa() {
		return lHDDCapa;
	}

	public Robj_interface_RJiPGIndex getObjPGIndex() {
		return objPGIndex;
	}

	public short getSCLPRNo() {
		return sCLPRNo;
	}

	public short getSSLPRNo() {
		return sSLPRNo;
	}

	public String getStrHDDKind() {
		return strHDDKind;
	}

	public String getStrHDDLocation() {
		return strHDDLocation;
	}

	public String getStrHDDSerialNo() {
		return strHDDSerialNo;
	}

	public String getStrHDDver() {
		return strHDDver;
	}

	public void setByDriveType(byte byDriveType) {
		this.byDriveType = byDriveType;
	}

	public void setICDEV(int iCDEV) {
		this.iCDEV = iCDEV;
	}

	public void setIDriveKind(int iDriveKind) {
		this.iDriveKind = iDriveKind;
	}

	public void setIHDDrpm(int iHDDrpm) {
		this.iHDDrpm = iHDDrpm;
	}

	public void setIRDEV(int iRDEV) {
		this.iRDEV = iRDEV;
	}

	public void setLHDDCapa(long lHDDCapa) {
		this.lHDDCapa = lHDDCapa;
	}

	public void setObjPGIndex(Robj_interface_RJiPGIndex objPGIndex) {
		this.objPGIndex = objPGIndex;
	}

	public void setStrHDDKind(String strHDDKind) {
		this.strHDDKind = strHDDKind;
	}

	public void setStrHDDLocation(String strHDDLocation) {
		this.strHDDLocation = strHDDLocation;
	}

	public void setStrHDDSerialNo(String strHDDSerialNo) {
		this.strHDDSerialNo = strHDDSerialNo;
	}
}
