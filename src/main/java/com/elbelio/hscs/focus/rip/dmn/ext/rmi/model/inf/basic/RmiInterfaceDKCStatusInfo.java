/*
 * Holds eight int status values for the hardware categories named in the fields (processor, CSW,
 * cache, SM, PS, battery, fan and environment), each with a plain getter and setter.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

public class RmiInterfaceDKCStatusInfo  extends RmiDataModel {
	
	/**
	 * Accessor names keep the field's leading n, as in getnDKCHWProcessor.
	 */
	public int getnDKCHWProcessor() {
		return nDKCHWProcessor;
	}
	public void setnDKCHWProcessor(int nDKCHWProcessor) {
		this.nDKCHWProcessor = nDKCHWProcessor;
	}
	public int getnDKCHWCSW() {
		return nDKCHWCSW;
	}
	public void setnDKCHWCSW(int nDKCHWCSW) {
		this.nDKCHWCSW = nDKCHWCSW;
	}
	public int getnDKCHWCache() {
		return nDKCHWCache;
	}
	public void setnDKCHWCache(int nDKCHWCache) {
		this.nDKCHWCache = nDKCHWCache;
	}
	public int getnDKCHWSM() {
		return nDKCHWSM;
	}
	public void setnDKCHWSM(int nDKCHWSM) {
		this.nDKCHWSM = nDKCHWSM;
	}
	public int getnDKCHWPS() {
		return nDKCHWPS;
	}
	public void setnDKCHWPS(int nDKCHWPS) {
		this.nDKCHWPS = nDKCHWPS;
	}
	public int getnDKCHWBattery() {
		return nDKCHWBattery;
	}
	public void setnDKCHWBattery(int nDKCHWBattery) {
		this.nDKCHWBattery = nDKCHWBattery;
	}
	public int getnDKCHWFan() {
		return nDKCHWFan;
	}
	public void setnDKCHWFan(int nDKCHWFan) {
		this.nDKCHWFan = nDKCHWFan;
	}
	/**
	 * No range is checked; any int passed to a setter is stored as given.
	 */
	public int getnDKCHWEnvironment() {
		return nDKCHWEnvironment;
	}
	public void setnDKCHWEnvironment(int nDKCHWEnvironment) {
		this.nDKCHWEnvironment = nDKCHWEnvironment;
	}
	
	/**
	 * All eight default to 0, so a value never set cannot be told apart from one set to 0.
	 */
	private int nDKCHWProcessor;
	private int nDKCHWCSW;
	private int nDKCHWCache;
	private int nDKCHWSM;
	private int nDKCHWPS;
	private int nDKCHWBattery;
	private int nDKCHWFan;
	private int nDKCHWEnvironment;
}
