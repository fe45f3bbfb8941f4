/*
 * Holds a list of port address models under the iScsiPorts key.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.iscsi;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

import java.util.List;

public class RmiIscsiAllPortAddress extends RmiKeyValueCommon {
	private static final String KEY_ISCSI_PORTS = "iScsiPorts";
	
	/**
	 * A List's element type is not kept at runtime, so the element class RmiIscsiPortAddress goes
	 * into genericsTypeMap rather than typeMap.
	 */
	public RmiIscsiAllPortAddress() {
		genericsTypeMap.put(KEY_ISCSI_PORTS, RmiIscsiPortAddress.class);
	}
	
	/**
	 * The cast is unchecked: a list with other element types passes here and fails only when an
	 * element is read as RmiIscsiPortAddress.
	 */
	@SuppressWarnings("unchecked")
	public List<RmiIscsiPortAddress> getIscsiPorts() {
		return (List<RmiIscsiPortAddress>) data.get(KEY_ISCSI_PORTS);
	}
	
	public void setIscsiPorts(List<RmiIscsiPortAddress> iscsiPorts) {
		data.put(KEY_ISCSI_PORTS, iscsiPorts);
	}
}
