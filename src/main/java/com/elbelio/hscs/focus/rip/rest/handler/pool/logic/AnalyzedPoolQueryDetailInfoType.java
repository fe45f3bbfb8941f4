/*
 * Turns the comma-separated detailInfoType of a pool query into one request flag per known option,
 * and records whether any name was given twice. Each isXxxEnabled method combines its request flag
 * with a check on the storage: most options are turned off for a storage whose model series is in
 * that option's list, while the class option asks ClassAndPairQueryUtil instead. All parsing
 * happens once in the constructor, so the getters only read state fixed at construction.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pool.logic;

import com.elbelio.hscs.focus.rip.dmn.base.ArchitectureAnalyzer;
import com.elbelio.hscs.focus.rip.dmn.base.model.StorageSeries;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.base.handler.RestQuery;
import com.elbelio.hscs.focus.rip.rest.query.v1.PoolQueryModel;
import com.elbelio.hscs.focus.rip.rest.utils.ClassAndPairQueryUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

public class AnalyzedPoolQueryDetailInfoType {

	/**
	 * Series for which a requested FMC option is switched off. R800 and HM800 are absent from this
	 * list, so FMC can be enabled on them, while the other series-gated options below list both
	 * and cannot.
	 */
	private static final List<StorageSeries> fmcQueryUnsupportedStorages =
		Arrays.asList(
			StorageSeries.R500,
			StorageSeries.R600,
			StorageSeries.R700,
			StorageSeries.HM700,
			StorageSeries.INDETERMINATION);

	/**
	 * Each list is passed to ArchitectureAnalyzer.containsSpecifiedStorageSeries by its
	 * isXxxEnabled method. A storage of any listed series disables that option even when it was
	 * requested.
	 */
	private static final List<StorageSeries> tierPhysicalCapacityUnsuppoertedStorages =
		Arrays.asList(
			StorageSeries.R500,
			StorageSeries.R600,
			StorageSeries.R700,
			StorageSeries.R800,
			StorageSeries.HM700,
			StorageSeries.HM800,
			StorageSeries.INDETERMINATION);

	private static final List<StorageSeries> efficiencyUnsuppoertedStorages =
            Arrays.asList(
                StorageSeries.R500,
                StorageSeries.R600,
                StorageSeries.R700,
                StorageSeries.R800,
                StorageSeries.HM700,
                StorageSeries.HM800,
                StorageSeries.INDETERMINATION);

	private static final List<StorageSeries> formattedCapacityUnsuppoertedStorages =
			Arrays.asList(
					StorageSeries.R500,
					StorageSeries.R600,
					StorageSeries.R700,
					StorageSeries.R800,
					StorageSeries.HM700,
					StorageSeries.HM800,
					StorageSeries.INDETERMINATION);

	private static final List<StorageSeries> AUTO_ADD_POOL_VOL_UNSUPPORTED_STORAGES =
			Arrays.asList(
				StorageSeries.R500,
				StorageSeries.R600,
				StorageSeries.R700,
				StorageSeries.R800,
				StorageSeries.HM700,
				StorageSeries.HM800,
				StorageSeries.INDETERMINATION);

	private static final List<StorageSeries> TIER_DISK_TYPE_UNSUPPORTED_STORAGES =
			Arrays.asList(
				StorageSeries.R500,
				StorageSeries.R600,
				StorageSeries.R700,
				StorageSeries.R800,
				StorageSeries.HM700,
				StorageSeries.HM800,
				StorageSeries.INDETERMINATION);

	/**
	 * Taken from the query even when the model is not a pool query; the isXxxEnabled checks read
	 * its model series.
	 */
	private final StorageEntity storage;

	/**
	 * Detail type string exactly as sent, before splitting; stays null when the query model is not
	 * a PoolQueryModel.
	 */
	private String rawDetailTypeInfo = null;

	/**
	 * True when a detail type appears more than once ignoring case, e.g. "FMC,fmc".
	 */
	private boolean isSpecifiedDupedValue = false;

	/**
	 * Request flags come from the request alone, without regard to the storage series. All stay
	 * false for a non-pool query or an empty detail type.
	 */
	private boolean withFmc = false;
	private boolean withTierPhisicalCapacity = false;
	private boolean withEfficiency = false;
	private boolean withFormattedCapacity = false;
	private boolean withClass = false;
	private boolean withAutoAddPoolVol = false;
	private boolean withTierDiskType = false;

	public AnalyzedPoolQueryDetailInfoType(RestQuery query) {
		storage = query.getStorage();
		// A non-pool query model leaves every flag false and the raw value null.
		if (!(query.getRequestData().getQueryModel() instanceof PoolQueryModel)) {
			return;
		}
		PoolQueryModel poolQuery = (PoolQueryModel) query.getRequestData().getQueryModel();

		rawDetailTypeInfo = poolQuery.getDetailInfoType();
		// StringUtils.isEmpty treats null and "" alike, so neither one sets any flag.
		if (!StringUtils.isEmpty(poolQuery.getDetailInfoType())) {
			List<String> types = Arrays.asList(poolQuery.getDetailInfoType().split(","));
			// The case-insensitive TreeSet makes every contains check below ignore case, so "fmc"
			// or "Efficiency" also match. Entries are compared whole, so in "FMC, efficiency" the
			// entry " efficiency" matches nothing.
			Set<String> set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
			set.addAll(types);
			// Duplicates are found by size: "FMC,efficiency,fmc" gives 3 tokens but a 2-entry set.
			// Unknown names stay in the set but set no flag.
			if (set.size() != types.size()) {
				isSpecifiedDupedValue = true;
			}
			withFmc = set.contains("FMC");
			withTierPhisicalCapacity = set.contains("tierPhysicalCapacity");
			withEfficiency = set.contains("efficiency");
			withFormattedCapacity = set.contains("formattedCapacity");
			withClass = set.contains("class");
			withAutoAddPoolVol = set.contains("autoAddPoolVol");
			withTierDiskType = set.contains("tierDiskType");
		}
	}

	public boolean withFmc() {
		return withFmc;
	}

	public boolean withTierPhisicalCapacity() {
		return withTierPhisicalCapacity;
	}

	public boolean withEfficiency() {
		return withEfficiency;
	}

	public boolean withFormattedCapacity() {
		return withFormattedCapacity;
	}

	public boolean withClass() {
		return withClass;
	}

	public boolean withAutoAddPoolVol() {
		return withAutoAddPoolVol;
	}

	public boolean withTierDiskType() {
		return withTierDiskType;
	}

	/**
	 * The request flag is checked first, so the series lookup runs only when the option was asked
	 * for; both must hold.
	 */
	public boolean isFmcEnabled() {
		return withFmc && !ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(storage.getModel().getSeries(),
				fmcQueryUnsupportedStorages);
	}

	public boolean isTierPhysicalCapacityEnabled() {
		return withTierPhisicalCapacity && !ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
				storage.getModel().getSeries(), tierPhysicalCapacityUnsuppoertedStorages);
	}

	public boolean isEfficiencyEnabled() {
		return withEfficiency && !ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
				storage.getModel().getSeries(), efficiencyUnsuppoertedStorages);
	}

	public boolean isFormattedCapacityEnabled() {
		return withFormattedCapacity && !ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
				storage.getModel().getSeries(), formattedCapacityUnsuppoertedStorages);
	}

	/**
	 * Support for the class option is decided by ClassAndPairQueryUtil from the whole storage
	 * entity rather than from a series list.
	 */
	public boolean isClassEnabled() {
		return withClass && ClassAndPairQueryUtil.isSupportedQueryParameter(storage);
	}

	public boolean isAutoAddPoolVolEnabled() {
		return withAutoAddPoolVol && !ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
				storage.getModel().getSeries(), AUTO_ADD_POOL_VOL_UNSUPPORTED_STORAGES);
	}

	public boolean isTierDiskTypeEnabled() {
		return withTierDiskType && !ArchitectureAnalyzer.getInstance().containsSpecifiedStorageSeries(
				storage.getModel().getSeries(), TIER_DISK_TYPE_UNSUPPORTED_STORAGES);
	}

	/**
	 * Returns the unsplit value, including any duplicates and unrecognised names.
	 */
	public String getRawDetailInfoType() {
		return rawDetailTypeInfo;
	}

	public boolean isSpecifiedDupedValue() {
		return isSpecifiedDupedValue;
	}

}
