package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.externalstorage;

/**
 * Plain holder with no base class, unlike its neighbours; the fields start at zero and extWWN
 * starts null until set.
 */
public class RmiInterfaceEXDExternalLogicalPathSx {
	private short qdepth;
	private short ioTov;
	private short pathWatch;
	private int extPortID;
	private byte[] extWWN;
	private int extLUN;
	/**
	 * @return the qdepth
	 */
	public short getQdepth() {
		return qdepth;
	}
	/**
	 * @param qdepth the qdepth to set
	 */
	public void setQdepth(short qdepth) {
		this.qdepth = qdepth;
	}
	/**
	 * @return the ioTov
	 */
	public short getIoTov() {
		return ioTov;
	}
	/**
	 * @param ioTov the ioTov to set
	 */
	public void setIoTov(short ioTov) {
		this.ioTov = ioTov;
	}
	/**
	 * @return the pathWatch
	 */
	public short getPathWatch() {
		return pathWatch;
	}
	/**
	 * @param pathWatch the pathWatch to set
	 */
	public void setPathWatch(short pathWatch) {
		this.pathWatch = pathWatch;
	}
	/**
	 * @return the extPortID
	 */
	public int getExtPortID() {
		return extPortID;
	}
	/**
	 * @param extPortID the extPortID to set
	 */
	public void setExtPortID(int extPortID) {
		this.extPortID = extPortID;
	}
	/**
	 * @return the extWWN
	 */
	public byte[] getExtWWN() {
		return extWWN;
	}
	/**
	 * @param extWWN the extWWN to set
	 */
	public void setExtWWN(byte[] extWWN) {
		// The array is kept by reference, so later writes by the caller show through getExtWWN.
		this.extWWN = extWWN;
	}
	/**
	 * @return the extLUN
	 */
	public int getExtLUN() {
		return extLUN;
	}
	/**
	 * @param extLUN the extLUN to set
	 */
	public void setExtLUN(int extLUN) {
		this.extLUN = extLUN;
	}
	
}
