/*
 * Links integer series codes to sets of StorageSeries values, so one code can stand for several
 * models, as 18 does for HM800, HM850 and HM900. getStorageSeries decodes a code, and
 * isSameStorageSeries then tests whether a given StorageSeries belongs to that constant.
 */
package com.elbelio.hscs.focus.rip.dmn.enums;

import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Storage series used in RMI software. One series may have multiple storage models
 */
public enum StorageSeriesForRmi {

	HM700_SERIES(19, StorageSeries.HM700),

	R700_SERIES(6, StorageSeries.R700),

	HM800_HM850_HM900_SERIES(18, StorageSeries.HM800, StorageSeries.HM850, StorageSeries.HM900),

	R800_SERIES(7, StorageSeries.R800),

	R900_SERIES(8, StorageSeries.R900);

	private int storageSeriesValue;
	private Set<StorageSeries> storageSeriesSet;

	StorageSeriesForRmi(int storageSeriesValue, StorageSeries... storageSeries)
	{
		this.storageSeriesValue = storageSeriesValue;
		// EnumSet.copyOf throws IllegalArgumentException on an empty list, so each constant must
		// name at least one series.
		this.storageSeriesSet = EnumSet.copyOf(Arrays.asList(storageSeries));
	}

	/**
	 * Returns null for codes that no constant lists, such as 5.
	 */
	public static StorageSeriesForRmi getStorageSeries(int targetValue)
	{
		for (StorageSeriesForRmi storageSeries : values())
		{
			if (storageSeries.storageSeriesValue == targetValue)
			{
				return storageSeries;
			}
		}

		return null;
	}

	public boolean isSameStorageSeries(StorageSeries storageSeries)
	{
		return storageSeriesSet.contains(storageSeries);
	}

	public int getStorageSeriesValue()
	{
		return storageSeriesValue;
	}
}
