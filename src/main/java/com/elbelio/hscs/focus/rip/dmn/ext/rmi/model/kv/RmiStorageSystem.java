/*
 * Describes a storage system by its list of RmiIpAddress entries, a unified flag and a product id
 * and name, all in the inherited data map. The constructor records RmiIpAddress as the element
 * class of the "IpAddresses" list in genericsTypeMap.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiStorageSystem extends RmiKeyValueCommon {
	private static final String IP_ADDRESSES = "IpAddresses";
	private static final String KEY_IS_UNIFIED = "IsUnified";
	private static final String KEY_PRODUCT_ID = "ProductId";
	private static final String KEY_PRODUCT_NAME = "ProductName";

	public RmiStorageSystem() {
		genericsTypeMap.put(IP_ADDRESSES, RmiIpAddress.class);
	}

	/**
	 * The cast to List is checked at runtime but its element type is not, so a list holding other
	 * objects fails only when an element is read.
	 */
	public List<RmiIpAddress> getIpAddresses() {
		return (List<RmiIpAddress>) data.get(IP_ADDRESSES);
	}

	public void setIpAddresses(List<RmiIpAddress> ipAddresses) {
		data.put(IP_ADDRESSES, ipAddresses);
	}

	/**
	 * Unboxes the stored Boolean, so a null lookup result throws NullPointerException.
	 */
	public boolean getIsUnified() {
		return (Boolean) data.get(KEY_IS_UNIFIED);
	}

	public void setIsUnified(boolean isUnified) {
		data.put(KEY_IS_UNIFIED, isUnified);
	}

	public String getProductId() {
		return (String) data.get(KEY_PRODUCT_ID);
	}

	public void setProductId(String productId) {
		data.put(KEY_PRODUCT_ID, productId);
	}

	public String getProductName() {
		return (String) data.get(KEY_PRODUCT_NAME);
	}

	public void setProductName(String productName) {
		data.put(KEY_PRODUCT_NAME, productName);
	}
}
