/*
 * Pairs an int command with one RmiInterfacePRMClass. RmiInterfacePRMSendClass holds a list of
 * these pairs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceSetPRMClass extends RmiDataModel {
	/**
	 * A new instance starts with command 2 until setCommand replaces it.
	 */
	private int command = 2;
	/**
	 * Stays null until setPartitionInfo is called.
	 */
	private RmiInterfacePRMClass partitionInfo;
	/**
	 * @return command
	 */
	public int getCommand() {
		return command;
	}
	/**
	 * @param command セットする command
	 */
	public void setCommand(int command) {
		this.command = command;
	}
	/**
	 * @return partitionInfo
	 */
	public RmiInterfacePRMClass getPartitionInfo() {
		return partitionInfo;
	}
	/**
	 * @param partitionInfo セットする partitionInfo
	 */
	public void setPartitionInfo(RmiInterfacePRMClass partitionInfo) {
		this.partitionInfo = partitionInfo;
	}
}
