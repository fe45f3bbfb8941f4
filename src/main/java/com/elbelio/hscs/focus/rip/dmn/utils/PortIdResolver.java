package com.elbelio.hscs.focus.rip.dmn.utils;

import java.util.HashMap;

/**
 * 
 * A enum for converting between port name and ID.<br>
 * 
 *
 */
public enum PortIdResolver {

	/**
	 * Series that share a name table and ID type get identical maps, so R700 and R800 resolve the
	 * same way.
	 */
	R700(PortConvertUtil.PORT_NAME_RAID700_RAID800, PortConvertUtil.PORT_ID_TYPE_1),
	HM700(PortConvertUtil.PORT_NAME_HM700, PortConvertUtil.PORT_ID_TYPE_2),
	R800(PortConvertUtil.PORT_NAME_RAID700_RAID800, PortConvertUtil.PORT_ID_TYPE_1),
	HM800S(PortConvertUtil.PORT_NAME_HM800S, PortConvertUtil.PORT_ID_TYPE_1),
	HM800M(PortConvertUtil.PORT_NAME_HM800M, PortConvertUtil.PORT_ID_TYPE_1),
	HM800H(PortConvertUtil.PORT_NAME_HM800H, PortConvertUtil.PORT_ID_TYPE_1),
	HM850XS(PortConvertUtil.PORT_NAME_HM850XS, PortConvertUtil.PORT_ID_TYPE_1),
	HM850S1_S0(PortConvertUtil.PORT_NAME_HM850S1_HM850S0, PortConvertUtil.PORT_ID_TYPE_1),
	HM850H_M3_S2_HM900(PortConvertUtil.PORT_NAME_HM850H_HM850M3_HM850S2_HM900, PortConvertUtil.PORT_ID_TYPE_1),
	R900(PortConvertUtil.PORT_NAME_RAID900, PortConvertUtil.PORT_ID_TYPE_1),
	;

	/**
	 * Each constant builds its own pair of maps once, when the enum class is initialised.
	 */
	private HashMap<String, Integer> correspondenceNameKeyMap = new HashMap<>(300);
	private HashMap<Integer, String> correspondenceIdKeyMap = new HashMap<>(300);

	/**
	 * 
	 * Create Resolve information from port name and ID.
	 *
	 * @param port_names
	 *            the port name list
	 * @param port_ids
	 *            the port id list
	 */
	PortIdResolver(String[] port_names, int[] port_ids) {
		// port_ids must be at least as long as port_names, or the constructor throws and the enum
		// fails to load.
		for (int i = 0; i < port_names.length; i++) {
			// A duplicate name keeps the last ID, and a duplicate ID keeps the last name, so the
			// two maps can disagree.
			correspondenceNameKeyMap.put(port_names[i], port_ids[i]);
			correspondenceIdKeyMap.put(port_ids[i], port_names[i]);
		}
	}

	/**
	 * 
	 * Resolve a port id.
	 *
	 * @param portName
	 *            the port name
	 * @return port id; -1 when the port name is not found
	 */
	public int resolvePortId(String portName) {
		// -1 means not found, so no real port may use -1 as its ID.
		if (!correspondenceNameKeyMap.containsKey(portName)) {
			return -1;
		}
		return correspondenceNameKeyMap.get(portName);
	}

	/**
	 * 
	 * Resolve a port name.
	 *
	 * @param portId
	 *            the port id
	 * @return port name; null when the port id is not found
	 */
	public String resolvePortName(int portId) {
		if (!correspondenceIdKeyMap.containsKey(portId)) {
			return null;
		}
		return correspondenceIdKeyMap.get(portId);
	}
}
