package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.pool;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * Two int codes stored without checks; unset ones read 0. Instances of this class are the elements
 * of RmiInterfacePoolInfoDetail's pgKindInformation list.
 */
public class RmiInterfacePoolPGKindInfo extends RmiDataModel {

	private int driveAttribute;
	private int raidLevel;
	
	/**
	 * 获取driveAttribute
	 * @return 返回 driveAttribute
	 */
	public int getDriveAttribute() {
		return driveAttribute;
	}
	/**
	 * 设置driveAttribute
	 * @param driveAttribute 设置 driveAttribute
	 */
	public void setDriveAttribute(int driveAttribute) {
		this.driveAttribute = driveAttribute;
	}
	/**
	 * 获取raidLevel
	 * @return 返回 raidLevel
	 */
	public int getRaidLevel() {
		return raidLevel;
	}
	/**
	 * 设置raidLevel
	 * @param raidLevel 设置 raidLevel
	 */
	public void setRaidLevel(int raidLevel) {
		this.raidLevel = raidLevel;
	}
	
	
}
