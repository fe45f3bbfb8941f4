package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiSupportVersionModel;

import java.util.List;

/**
 * Plain holder for one vdev's figures and the LDEVs carved from it. Setters copy nothing and check
 * nothing, so every value is stored exactly as given, with no range or sign check.
 */
public class RmiInterfaceVdevInfoDetail extends RmiSupportVersionModel{
	private int fb4Number;
	private int pgNumber;
	private int vdevNumber;
	private long vdevMaxLba;
	private long vdevLbaSize;
	/**
	 * Stays null until a setter runs. The list is stored by reference, so changes made by the
	 * caller after setting show through this object.
	 */
	private List<RmiInterfaceVdevLdevInfoDetail> vdevLdevInfo;
	/**
	 * The Phy pair is kept apart from vdevMaxLba and vdevLbaSize. Nothing here keeps the two pairs
	 * in step.
	 */
	private long vdevPhyMaxLba;
	private long vdevPhyLbaSize;
	/**
	 * @return fb4Number
	 */
	public int getFb4Number() {
		return fb4Number;
	}
	/**
	 * @param fb4Number セットする fb4Number
	 */
	public void setFb4Number(int fb4Number) {
		this.fb4Number = fb4Number;
	}
	/**
	 * @return pgNumber
	 */
	public int getPgNumber() {
		return pgNumber;
	}
	/**
	 * @param pgNumber セットする pgNumber
	 */
	public void setPgNumber(int pgNumber) {
		this.pgNumber = pgNumber;
	}
	/**
	 * @return vdevNumber
	 */
	public int getVdevNumber() {
		return vdevNumber;
	}
	/**
	 * @param vdevNumber セットする vdevNumber
	 */
	public void setVdevNumber(int vdevNumber) {
		this.vdevNumber = vdevNumber;
	}
	/**
	 * @return vdevMaxLba
	 */
	public long getVdevMaxLba() {
		return vdevMaxLba;
	}
	/**
	 * @param vdevMaxLba セットする vdevMaxLba
	 */
	public void setVdevMaxLba(long vdevMaxLba) {
		this.vdevMaxLba = vdevMaxLba;
	}
	/**
	 * @return vdevLbaSize
	 */
	public long getVdevLbaSize() {
		return vdevLbaSize;
	}
	/**
	 * @param vdevLbaSize セットする vdevLbaSize
	 */
	public void setVdevLbaSize(long vdevLbaSize) {
		this.vdevLbaSize = vdevLbaSize;
	}
	/**
	 * @return vdevLdevInfo
	 */
	public List<RmiInterfaceVdevLdevInfoDetail> getVdevLdevInfo() {
		return vdevLdevInfo;
	}
	/**
	 * @param vdevLdevInfo セットする vdevLdevInfo
	 */
	public void setVdevLdevInfo(List<RmiInterfaceVdevLdevInfoDetail> vdevLdevInfo) {
		this.vdevLdevInfo = vdevLdevInfo;
	}
	/**
	 * @return vdevPhyMaxLba
	 */
	public long getVdevPhyMaxLba() {
		return vdevPhyMaxLba;
	}
	/**
	 * @param vdevPhyMaxLba セットする vdevPhyMaxLba
	 */
	public void setVdevPhyMaxLba(long vdevPhyMaxLba) {
		this.vdevPhyMaxLba = vdevPhyMaxLba;
	}
	/**
	 * @return vdevPhyLbaSize
	 */
	public long getVdevPhyLbaSize() {
		return vdevPhyLbaSize;
	}
	/**
	 * @param vdevPhyLbaSize セットする vdevPhyLbaSize
	 */
	public void setVdevPhyLbaSize(long vdevPhyLbaSize) {
		this.vdevPhyLbaSize = vdevPhyLbaSize;
	}
}
