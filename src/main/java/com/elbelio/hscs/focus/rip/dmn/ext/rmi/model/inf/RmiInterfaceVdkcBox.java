/*
 * Describes one box by an int vDkcBoxId, a product name, a productModel byte array, a long
 * serialNumber and its list of RmiInterfaceResourceGroupInfo entries, plus a resultCode. The array
 * and the list are stored and returned by reference. RmiInterfaceVdkcBoxInfo wraps one of these
 * with an operation code.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

import java.util.List;

public class RmiInterfaceVdkcBox extends RmiDataModel {
	private int vDkcBoxId;
	private String productName;
	/**
	 * Raw bytes with no length enforced here, and null until set.
	 */
	private byte[] productModel;
	/**
	 * A long here, while RmiInterfaceSubsystemInfo keeps its serialNumber as an int.
	 */
	private long serialNumber;
	private List<RmiInterfaceResourceGroupInfo> resourceGroupList;
	private int resultCode;
    /**
     * Spelled getVDkcBoxId with a capital V, while RmiInterfaceVirtualLdev names its same-named
     * accessor getvDkcBoxId.
     */
    public int getVDkcBoxId() {
        return vDkcBoxId;
    }
    public void setVDkcBoxId(int vDkcBoxId) {
        this.vDkcBoxId = vDkcBoxId;
    }
    public String getProductName() {
        return productName;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    public byte[] getProductModel() {
        return productModel;
    }
    public void setProductModel(byte[] productModel) {
        this.productModel = productModel;
    }
    public long getSerialNumber() {
        return serialNumber;
    }
    public void setSerialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }
    public List<RmiInterfaceResourceGroupInfo> getResourceGroupList() {
        return resourceGroupList;
    }
    public void setResourceGroupList(List<RmiInterfaceResourceGroupInfo> resourceGroupList) {
        this.resourceGroupList = resourceGroupList;
    }
    public int getResultCode() {
        return resultCode;
    }
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }	
}
