/*
 * Maps an emulation type name, paired with a storage series, to the slot size of its LDEVs. Each
 * constant holds a name, a slot size (48, 58 or 256 here) and the set of series that support it.
 * getSlotSize scans the constants in declaration order and returns the size of the first one whose
 * name matches case-insensitively and whose set holds the series, or 0 when none does. Some names
 * appear in two constants with disjoint series sets, so the series decides which row applies.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Class that holds the slot size for supported emulation type and storagemodel
 */
public enum EmulationTypeTable {
	/**
	 * Mainframe 3380-family names use a slot size of 48, and most of them are supported on HM700,
	 * R700, R800 and R900.
	 */
	MF_3380_3("3380-3", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3380_3A("3380-3A", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3380_3B("3380-3B", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3380_3C("3380-3C", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	/**
	 * From 3380-E to 3380-KC the set leaves out R800, so R800 lookups for these names fall through
	 * to the R800-only rows below.
	 */
	MF_3380_E("3380-E", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R900),
	MF_3380_J("3380-J", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R900),
	MF_3380_K("3380-K", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R900),
	MF_3380_KA("3380-KA", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R900),
	MF_3380_KB("3380-KB", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R900),
	MF_3380_KC("3380-KC", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R900),
	/**
	 * 3380-A, like 6586-A further down, is listed only for R800 and R900.
	 */
	MF_3380_A("3380-A", 48, StorageSeries.R800, StorageSeries.R900),
	/**
	 * 3390-family names use a slot size of 58 rather than 48.
	 */
	MF_3390_1("3390-1", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_2("3390-2", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_3("3390-3", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_3A("3390-3A", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_3B("3390-3B", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_3C("3390-3C", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	/**
	 * 3390-3R leaves out R800 here; its R800 size comes from R800_3390_3R, which gives the same
	 * 58.
	 */
	MF_3390_3R("3390-3R", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R900),
	MF_3390_9("3390-9", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_9A("3390-9A", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_9B("3390-9B", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_9C("3390-9C", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_A("3390-A", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_L("3390-L", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_LA("3390-LA", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_LB("3390-LB", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_LC("3390-LC", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_M("3390-M", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_MA("3390-MA", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_MB("3390-MB", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_MC("3390-MC", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_3390_V("3390-V", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	/**
	 * 6586 names take 48 and 6588 names take 58, the same split as between 3380 and 3390.
	 */
	MF_6586_G("6586-G", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6586_J("6586-J", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6586_K("6586-K", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6586_KA("6586-KA", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6586_KB("6586-KB", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6586_KC("6586-KC", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6586_A("6586-A", 48, StorageSeries.R800, StorageSeries.R900),
	MF_6588_1("6588-1", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_3("6588-3", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_3A("6588-3A", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_3B("6588-3B", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_3C("6588-3C", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_9("6588-9", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_9A("6588-9A", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_9B("6588-9B", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_9C("6588-9C", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_A("6588-A", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_L("6588-L", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_LA("6588-LA", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_LB("6588-LB", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	MF_6588_LC("6588-LC", 58, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800, StorageSeries.R900),
	/**
	 * The OPEN-3 through OPEN-L rows omit R900, so a lookup such as ("OPEN-9", R900) finds no row
	 * and returns 0.
	 */
	OPEN_3("OPEN-3", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800),
	OPEN_8("OPEN-8", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800),
	OPEN_9("OPEN-9", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800),
	OPEN_E("OPEN-E", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800),
	OPEN_K("OPEN-K", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800),
	OPEN_L("OPEN-L", 48, StorageSeries.HM700, StorageSeries.R700, StorageSeries.R800),
	/**
	 * OPEN-V is the only row with a slot size of 256 and the only one covering HM800, HM850 and
	 * HM900.
	 */
	OPEN_V("OPEN-V", 256, StorageSeries.R700, StorageSeries.HM700, StorageSeries.R800, StorageSeries.HM800, StorageSeries.HM850, StorageSeries.R900, StorageSeries.HM900),
	//*****************************************************************************************
	//******************************emulationTypes that are supported only in R800**************
	//*****************************************************************************************
	R800_3380_E("3380-E", 48, StorageSeries.R800),
	/**
	 * Rows from here on cover only R800. The names they share with rows above, such as 3380-E or
	 * 3390-3R, are left out of R800 there, so for any series at most one row per name matches and
	 * declaration order does not change the result; for example ("3380-K", R800) returns 48 from
	 * R800_3380_K.
	 */
	R800_3380_F("3380-F", 48, StorageSeries.R800),
	R800_3380_J("3380-J", 48, StorageSeries.R800),
	R800_3380_K("3380-K", 48, StorageSeries.R800),
	R800_3390_3R("3390-3R", 58, StorageSeries.R800),
	R800_NF80_E("NF80-E", 48, StorageSeries.R800),
	R800_NF80_F("NF80-F", 48, StorageSeries.R800),
	R800_NF80_J("NF80-J", 48, StorageSeries.R800),
	R800_NF80_K("NF80-K", 48, StorageSeries.R800),
	R800_3380_KA("3380-KA", 48, StorageSeries.R800),
	R800_3380_KB("3380-KB", 48, StorageSeries.R800),
	R800_3380_KC("3380-KC", 48, StorageSeries.R800),
	R800_NF80_KA("NF80-KA", 48, StorageSeries.R800),
	R800_NF80_KB("NF80-KB", 48, StorageSeries.R800),
	R800_NF80_KC("NF80-KC", 48, StorageSeries.R800),
	R800_OPEN_M("OPEN-M", 48, StorageSeries.R800),
	R800_NFOP_K("NFOP-K", 48, StorageSeries.R800);


	/**
	 * The emulation type name
	 */
	private String emulationType;

	/**
	 * The slot size of LDEVs
	 */
	private int slotSize;

	/**
	 * The storage series that support this emulation type
	 */
	private EnumSet<StorageSeries> storageSeriesSet;

	/**
	 * emulation type constructor with parameters emulationType and slotNumber
	 *
	 * @param emulationType
	 * @param slotSize
	 * @param matchingStorageSeries matching storageSeries
	 */
	EmulationTypeTable(final String emulationType, final int slotSize, final StorageSeries... matchingStorageSeries) {
		this.emulationType = emulationType;
		this.slotSize = slotSize;
		// EnumSet.copyOf on a plain list throws IllegalArgumentException when the list is empty,
		// so every constant must name at least one series or the enum fails to initialize; a
		// series listed twice ends up as one entry.
		storageSeriesSet = EnumSet.copyOf(Arrays.asList(matchingStorageSeries));
	}

	/**
	 * Gets the emulation type
	 *
	 * @return the emulation type
	 */
	public String getEmulationType() {
		return this.emulationType;
	}

	/**
	 * Get the slot size
	 *
	 * @return the slot size of LDEVs
	 */
	public int getSlotSize() {
		return this.slotSize;
	}

	/**
	 * Get the StorageSeriesSet
	 *
	 * @return the storage series that support this emulation type
	 */
	public Set<StorageSeries> getStorageSeriesSet() {
		return this.storageSeriesSet;
	}

	/**
	 * Get slot size for the given targetEmulationType and targetStorageModel
	 *
	 * @param targetEmulationType
	 * @param targetStorageSeries
	 * @return the slot size; "0" if there is no matching EmulationModel
	 */
	public static int getSlotSize(final String targetEmulationType, final StorageSeries targetStorageSeries) {
		// Linear scan over all constants in declaration order; the first row matching both name
		// and series wins.
		for (EmulationTypeTable emulationTypeTable : EmulationTypeTable.values()) {
			// equalsIgnoreCase lets "open-v" match OPEN-V and never matches a null name, and
			// EnumSet.contains returns false for a null series, so either null leads to 0.
			if (emulationTypeTable.getEmulationType().equalsIgnoreCase(targetEmulationType) && emulationTypeTable.getStorageSeriesSet().contains(targetStorageSeries)) {
				return emulationTypeTable.getSlotSize();
			}
		}
		// No row has a slot size of 0, so this result marks an unknown name or a name that the
		// given series does not support.
		return 0;
	}
}
