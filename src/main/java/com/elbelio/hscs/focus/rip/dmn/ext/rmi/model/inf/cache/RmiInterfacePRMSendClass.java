/*
 * Groups an array of short numbers and a list of RmiInterfaceSetPRMClass entries, plus a slot for
 * an RmiInterfacePRMSendClassResult. Nothing in this class ties the result to the inputs.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.cache;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.ArrayList;
import java.util.List;

public class RmiInterfacePRMSendClass extends RmiDataModel {
	/**
	 * Starts as an empty array rather than null, so its length can be read before any setter runs.
	 */
	private short[] delClprArray = new short[]{};
	/**
	 * The getter hands out this same list, so adding entries through it changes this object.
	 */
	private List<RmiInterfaceSetPRMClass> clprParamList = new ArrayList<RmiInterfaceSetPRMClass>();
	private RmiInterfacePRMSendClassResult result;
	/**
	 * @return delClprArray
	 */
	public short[] getDelClprArray() {
		return delClprArray;
	}
	/**
	 * @param delClprArray セットする delClprArray
	 */
	public void setDelClprArray(short[] delClprArray) {
		this.delClprArray = delClprArray;
	}
	/**
	 * @return clprParamList
	 */
	public List<RmiInterfaceSetPRMClass> getClprParamList() {
		return clprParamList;
	}
	/**
	 * @param clprParamList セットする clprParamList
	 */
	public void setClprParamList(List<RmiInterfaceSetPRMClass> clprParamList) {
		this.clprParamList = clprParamList;
	}
	/**
	 * @return result
	 */
	public RmiInterfacePRMSendClassResult getResult() {
		return result;
	}
	/**
	 * @param result セットする result
	 */
	public void setResult(RmiInterfacePRMSendClassResult result) {
		this.result = result;
	}
}
