/*
 * Names DKC microcode releases and maps each one, per storage series, to the microcode version
 * string for that release. The table is built once in the static initializer and read through
 * getVersion. getVersion returns null when the series has no entry for the release.
 */
package com.elbelio.hscs.focus.rip.rest.version.external.enums;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;

import java.util.EnumMap;
import java.util.Map;

/**
 * DKC micro version enum.
 *
 */
public enum DkcMicroVersionEnum {
	/** SVOS_V 7.0 */
	SVOS_V_7_0,
	/** SVOS_V 7.1 */
	SVOS_V_7_1,
	/** SVOS_V 7.2 */
	SVOS_V_7_2,
	/** SVOS_V 7.4 */
	SVOS_V_7_4,
	/** SVOS_V 8.2 */
	SVOS_V_8_2,
	/** SVOS_V 8.3 */
	SVOS_V_8_3;

	/**
	 * Release to series-to-version table. Not every release lists every series: SVOS_V_7_4 lists
	 * only HM800, and SVOS_V_8_2 lists only HM850.
	 */
	private static final EnumMap<DkcMicroVersionEnum, EnumMap<StorageSeries, String>> DKC_MICRO_VERSION_MAP;
	
	static {
		DKC_MICRO_VERSION_MAP = new EnumMap<>(DkcMicroVersionEnum.class);
		
		// Each release gets a fresh inner map because the map is stored by reference; reusing one
		// map would let later puts overwrite earlier releases.
		EnumMap<StorageSeries, String> versionMap = new EnumMap<>(StorageSeries.class);
		versionMap.put(StorageSeries.HM800, "83-04-00/00");
		versionMap.put(StorageSeries.R800, "80-05-00/00");
		DKC_MICRO_VERSION_MAP.put(SVOS_V_7_0, versionMap);

		versionMap = new EnumMap<>(StorageSeries.class);
		versionMap.put(StorageSeries.HM800, "83-04-20/00");
		versionMap.put(StorageSeries.R800, "80-05-20/00");
		DKC_MICRO_VERSION_MAP.put(SVOS_V_7_1, versionMap);

		versionMap = new EnumMap<>(StorageSeries.class);
		versionMap.put(StorageSeries.HM800, "83-04-40/00");
		versionMap.put(StorageSeries.R800, "80-05-40/00");
		DKC_MICRO_VERSION_MAP.put(SVOS_V_7_2, versionMap);

		versionMap = new EnumMap<>(StorageSeries.class);
		versionMap.put(StorageSeries.HM800, "83-05-24/80");
		DKC_MICRO_VERSION_MAP.put(SVOS_V_7_4, versionMap);

		versionMap = new EnumMap<>(StorageSeries.class);
		versionMap.put(StorageSeries.HM850, "88-02-00/00");
		DKC_MICRO_VERSION_MAP.put(SVOS_V_8_2, versionMap);

		versionMap = new EnumMap<>(StorageSeries.class);
		versionMap.put(StorageSeries.HM850, "88-03-00/01");
		versionMap.put(StorageSeries.R800, "80-06-60/00");
		DKC_MICRO_VERSION_MAP.put(SVOS_V_8_3, versionMap);
	}
	
	/**
	 * Get DKC micro version.
	 * 
	 * @param storageSeries storage series
	 * @return DKC micro version
	 */
	public String getVersion(StorageSeries storageSeries) {
		Map<StorageSeries, String> versionMap = DKC_MICRO_VERSION_MAP.get(this);
		if(versionMap != null) {
			// Example: SVOS_V_8_3.getVersion(HM800) returns null, because that release lists only
			// HM850 and R800.
			return versionMap.get(storageSeries);
		}
		return null;
	}
}
