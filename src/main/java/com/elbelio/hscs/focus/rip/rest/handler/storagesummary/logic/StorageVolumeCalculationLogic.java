/*
 * Fills a StorageSummary's volume capacity and volume count fields from one of three sources: raw
 * per-category LDEV counters, a detail record with precomputed totals, or the free-space extents
 * of parity group VDEVs. Each capacity is first summed exactly as a BigInteger by
 * convertLongIntoBigintegerAndAdd. It is then written twice: in GB through convertKBIntoGB, and in
 * KB through convertBigIntegerIntoLong, which checks the long range. The class keeps no state
 * beyond two constants, and each public setter changes only the StorageSummary passed to it. In
 * setLDEVCapacity2 the later totals reuse locals computed earlier, so those steps must keep their
 * order.
 */
package com.elbelio.hscs.focus.rip.rest.handler.storagesummary.logic;

import com.elbelio.hscs.focus.rip.dmn.enums.RmiLdevStatus;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.RmiInterfaceLdevCapacity;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceCapacitySummaryByLdevDetailInfo;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevInfoDetail;
import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.basic.RmiInterfaceVdevLdevInfoDetail;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.rest.base.RestConstants;
import com.elbelio.hscs.focus.rip.rest.model.v1.StorageSummary;
import com.elbelio.hscs.focus.rip.rest.utils.DataConvertUtil;

import java.math.BigInteger;
import java.util.List;

public class StorageVolumeCalculationLogic {
	/**
	 * Divisor that convertKBIntoGB applies twice, so a KB sum is divided by 1024 × 1024 =
	 * 1,048,576 to give GB.
	 */
	public static final long CONVERT_UNIT = 1024L;
	/**
	 * Bound that convertBigIntegerIntoLong checks: any KB sum strictly above Long.MAX_VALUE is
	 * replaced by RestConstants.CAPACITY_INVALID_VALUE.
	 */
	public static final BigInteger LONG_MAXVALUE = BigInteger.valueOf(Long.MAX_VALUE);

	/**
	 * Builds every capacity and count field from the internal, external, DP and pool counters of a
	 * single LDEV capacity record. The totals are derived here by adding the category locals, not
	 * read from the source.
	 */
	public void setLDEVCapacity2(StorageSummary storageSummary, List<RmiInterfaceLdevCapacity> ldevCapacity2List) {
		// The empty check runs before get(0), which would otherwise throw
		// IndexOutOfBoundsException on an empty list.
		if (ldevCapacity2List.isEmpty()) {
			Assert.fail();
		}
		// Only the first element is read; any further entries in the list have no effect.
		RmiInterfaceLdevCapacity ldevCapacity2 = ldevCapacity2List.get(0);

		// Allocated Open-Volume Physical Capacity
		BigInteger allocatedOpenVolumePhysicalCapacity = convertLongIntoBigintegerAndAdd(
				ldevCapacity2.getLOpenInternalAllocCapa(),
				ldevCapacity2.getLOpenExternalAllocCapa());
		// The GB value is floored by integer division. For example, 3,145,727 KB gives 3,145,727 /
		// 1024 = 3071, then 3071 / 1024 = 2 GB, while the KB field keeps the exact sum.
		storageSummary.setAllocatedOpenVolumePhysicalCapacity(convertKBIntoGB(allocatedOpenVolumePhysicalCapacity));
		storageSummary.setAllocatedOpenVolumePhysicalCapacityInKB(convertBigIntegerIntoLong(allocatedOpenVolumePhysicalCapacity));

		// Allocated Open-Volume Capacity
		BigInteger allocatedOpenVolumeCapacity = convertLongIntoBigintegerAndAdd(
				allocatedOpenVolumePhysicalCapacity.longValue(),
				ldevCapacity2.getNOpenDpAllocCapa());
		// Allocated capacity is the internal plus external physical sum above, plus the DP
		// allocated capacity. The physical sum is passed back in through longValue because the
		// helper takes Long arguments.
		storageSummary.setAllocatedOpenVolumeCapacity(convertKBIntoGB(allocatedOpenVolumeCapacity));
		storageSummary.setAllocatedOpenVolumeCapacityInKB(convertBigIntegerIntoLong(allocatedOpenVolumeCapacity));

		// Num Of Allocated Open-Volumes
		Integer numOfAllocatedOpenVolumes = ldevCapacity2.getNOpenInternalAllocCnt() +
				ldevCapacity2.getNOpenExternalAllocCnt()
				+ ldevCapacity2.getNOpenDpAllocCnt();
		// The count adds the internal, external and DP allocated counts, the same three categories
		// as the allocated capacity.
		storageSummary.setNumOfAllocatedOpenVolumes(numOfAllocatedOpenVolumes);

		// Allocated Mainframe-Volume Capacity
		BigInteger allocatedMainflameVolumeCapacity = convertLongIntoBigintegerAndAdd(
				ldevCapacity2.getLMFInternalAllocCapa(),
				ldevCapacity2.getLMFExternalAllocCapa(),
				ldevCapacity2.getNMFDpAllocCapa());
		// The mainframe figure has no separate physical subtotal; internal, external and DP
		// allocated capacities are summed in one call.
		storageSummary.setAllocatedMainframeVolumeCapacity(convertKBIntoGB(allocatedMainflameVolumeCapacity));
		storageSummary.setAllocatedMainframeVolumeCapacityInKB(convertBigIntegerIntoLong(allocatedMainflameVolumeCapacity));

		// Allocatable Open-Volume Physical Capacity
		BigInteger allocatableOpenVolumePhysicalCapacity = convertLongIntoBigintegerAndAdd(
				ldevCapacity2.getLOpenInternalUnallocCapa(),
				ldevCapacity2.getLOpenExternalUnallocCapa());
		storageSummary.setAllocatableOpenVolumePhysicalCapacity(convertKBIntoGB(allocatableOpenVolumePhysicalCapacity));
		storageSummary
				.setAllocatableOpenVolumePhysicalCapacityInKB(convertBigIntegerIntoLong(allocatableOpenVolumePhysicalCapacity));

		// Allocatable Open-Volume Capacity
		BigInteger allocatableOpenVolumeCapacity = convertLongIntoBigintegerAndAdd(
				allocatableOpenVolumePhysicalCapacity.longValue(),
				ldevCapacity2.getNOpenDpUnallocCapa());
		storageSummary.setAllocatableOpenVolumeCapacity(convertKBIntoGB(allocatableOpenVolumeCapacity));
		storageSummary.setAllocatableOpenVolumeCapacityInKB(convertBigIntegerIntoLong(allocatableOpenVolumeCapacity));

		// Num Of Allocatable Open-Volumes
		Integer numOfAllocatableOpenVolumes = ldevCapacity2.getNOpenInternalUnallocCnt() +
				ldevCapacity2.getNOpenExternalUnallocCnt() +
				ldevCapacity2.getNOpenDpUnallocCnt();
		// Counterpart of the allocated count, built from the unallocated internal, external and DP
		// counts.
		storageSummary.setNumOfAllocatableOpenVolumes(numOfAllocatableOpenVolumes);

		// Reserved Open-Volume Physical Capacity
		BigInteger reservedOpenVolumePhysicalCapacity = convertLongIntoBigintegerAndAdd(
				ldevCapacity2.getLOpenInternalReservedCapa(),
				ldevCapacity2.getLOpenExternalReservedCapa(),
				ldevCapacity2.getLOpenInternalPoolCapa(),
				ldevCapacity2.getLOpenExternalPoolCapa());
		// Reserved physical capacity includes the internal and external pool capacities as well as
		// the reserved ones.
		storageSummary.setReservedOpenVolumePhysicalCapacity(convertKBIntoGB(reservedOpenVolumePhysicalCapacity));
		storageSummary
				.setReservedOpenVolumePhysicalCapacityInKB(convertBigIntegerIntoLong(reservedOpenVolumePhysicalCapacity));

		// Reserved Open-Volume Capacity
		BigInteger reservedOpenVolumeCapacity = convertLongIntoBigintegerAndAdd(
				reservedOpenVolumePhysicalCapacity.longValue(),
				ldevCapacity2.getNOpenDpReservedCapa(),
				ldevCapacity2.getNOpenVOtherAllocCapa(),
				ldevCapacity2.getNOpenVOtherUnallocCapa(),
				ldevCapacity2.getNOpenVOtherReservedCapa());
		// Reserved open capacity adds the DP reserved capacity and all three VOther capacities
		// (alloc, unalloc and reserved). So VOther volumes count as reserved whatever their own
		// state is.
		storageSummary.setReservedOpenVolumeCapacity(convertKBIntoGB(reservedOpenVolumeCapacity));
		storageSummary.setReservedOpenVolumeCapacityInKB(convertBigIntegerIntoLong(reservedOpenVolumeCapacity));

		// Num Of Reserved Open-Volumes
		Integer numOfReservedOpenVolumes = ldevCapacity2.getNOpenInternalReservedCnt() +
				ldevCapacity2.getNOpenExternalReservedCnt() +
				ldevCapacity2.getNOpenDpReservedCnt() +
				ldevCapacity2.getNOpenVOtherAllocCnt() +
				ldevCapacity2.getNOpenVOtherUnallocCnt() +
				ldevCapacity2.getNOpenVOtherReservedCnt() +
				ldevCapacity2.getNOpenInternalPoolCnt() +
				ldevCapacity2.getNOpenExternalPoolCnt();
		// The eight counts mirror the capacity parts above: internal, external and DP reserved,
		// the three VOther states, and the internal and external pool counts.
		storageSummary.setNumOfReservedOpenVolumes(numOfReservedOpenVolumes);

		// Reserved Mainframe-Volume Capacity
		BigInteger reservedMainflameVolumeCapacity = convertLongIntoBigintegerAndAdd(
				ldevCapacity2.getLMFInternalReservedCapa(),
				ldevCapacity2.getLMFExternalReservedCapa(),
				ldevCapacity2.getLMFInternalPoolCapa(),
				ldevCapacity2.getLMFExternalPoolCapa(),
				ldevCapacity2.getNMFVOtherAllocCapa(),
				ldevCapacity2.getNMFVOtherReservedCapa(),
				ldevCapacity2.getNMFDpReservedCapa());
		// Seven parts are summed: internal and external reserved, internal and external pool,
		// VOther alloc and reserved, and DP reserved.
		storageSummary.setReservedMainframeVolumeCapacity(convertKBIntoGB(reservedMainflameVolumeCapacity));
		storageSummary.setReservedMainframeVolumeCapacityInKB(convertBigIntegerIntoLong(reservedMainflameVolumeCapacity));

		// Unallocated Open-Volume Capacity
		storageSummary.setUnallocatedOpenVolumeCapacity(convertKBIntoGB(
				allocatableOpenVolumeCapacity,
				reservedOpenVolumeCapacity));
		// Each helper sums all of its arguments before converting, so the GB value floors the
		// total, not each part. Two parts of 524,288 KB give 1 GB here, but 0 + 0 if each were
		// converted on its own.
		storageSummary.setUnallocatedOpenVolumeCapacityInKB(convertBigIntegerIntoLong(
				allocatableOpenVolumeCapacity,
				reservedOpenVolumeCapacity));

		// Total Unallocated Volume Capacity
		storageSummary.setTotalUnallocatedVolumeCapacity(convertKBIntoGB(
				allocatableOpenVolumeCapacity,
				reservedOpenVolumeCapacity,
				reservedMainflameVolumeCapacity));
		// Total unallocated is the unallocated open capacity (allocatable plus reserved open) plus
		// the reserved mainframe capacity.
		storageSummary.setTotalUnallocatedVolumeCapacityInKB(convertBigIntegerIntoLong(
				allocatableOpenVolumeCapacity,
				reservedOpenVolumeCapacity,
				reservedMainflameVolumeCapacity));

		// Total Open-Volume Capacity
		storageSummary.setTotalOpenVolumeCapacity(convertKBIntoGB(
				allocatedOpenVolumeCapacity,
				allocatableOpenVolumeCapacity,
				reservedOpenVolumeCapacity));
		// Total open capacity is the sum of the allocated, allocatable and reserved open
		// capacities computed above.
		storageSummary.setTotalOpenVolumeCapacityInKB(convertBigIntegerIntoLong(
				allocatedOpenVolumeCapacity,
				allocatableOpenVolumeCapacity,
				reservedOpenVolumeCapacity));

		// Total Allocated Volume Capacity
		storageSummary.setTotalAllocatedVolumeCapacity(convertKBIntoGB(
				allocatedOpenVolumeCapacity,
				allocatedMainflameVolumeCapacity));
		// Total allocated combines the open and mainframe allocated capacities.
		storageSummary.setTotalAllocatedVolumeCapacityInKB(convertBigIntegerIntoLong(
				allocatedOpenVolumeCapacity,
				allocatedMainflameVolumeCapacity));

		// Total Reserved Volume Capacity
		storageSummary.setTotalReservedVolumeCapacity(convertKBIntoGB(
				reservedOpenVolumeCapacity,
				reservedMainflameVolumeCapacity));
		// Total reserved combines the open and mainframe reserved capacities.
		storageSummary.setTotalReservedVolumeCapacityInKB(convertBigIntegerIntoLong(
				reservedOpenVolumeCapacity,
				reservedMainflameVolumeCapacity));

		// Total Mainframe-Volume Capacity
		storageSummary.setTotalMainframeVolumeCapacity(convertKBIntoGB(
				allocatedMainflameVolumeCapacity,
				reservedMainflameVolumeCapacity));
		// The mainframe total is its allocated plus reserved capacity; no allocatable mainframe
		// figure is computed.
		storageSummary.setTotalMainframeVolumeCapacityInKB(convertBigIntegerIntoLong(
				allocatedMainflameVolumeCapacity,
				reservedMainflameVolumeCapacity));

		// Total Volume Capacity
		storageSummary.setTotalVolumeCapacity(convertKBIntoGB(
				allocatedOpenVolumeCapacity,
				allocatableOpenVolumeCapacity,
				reservedOpenVolumeCapacity,
				allocatedMainflameVolumeCapacity,
				reservedMainflameVolumeCapacity));
		// The five parts match total open plus total mainframe, summed in one call so that GB
		// rounding happens only once.
		storageSummary.setTotalVolumeCapacityInKB(convertBigIntegerIntoLong(
				allocatedOpenVolumeCapacity,
				allocatableOpenVolumeCapacity,
				reservedOpenVolumeCapacity,
				allocatedMainflameVolumeCapacity,
				reservedMainflameVolumeCapacity));

		// Num Of Open-Volumes
		storageSummary.setNumOfOpenVolumes(numOfAllocatedOpenVolumes +
				numOfAllocatableOpenVolumes +
				numOfReservedOpenVolumes);
	}

	/**
	 * Copies precomputed capacities and counts from the detail record instead of deriving them.
	 * Each capacity getter passes through convertLongIntoBigintegerAndAdd alone, only to become a
	 * BigInteger. A null Long value would throw NullPointerException when BigInteger.valueOf
	 * unboxes it.
	 */
	public void setCapacityByLdevDetailInfo(StorageSummary storageSummary,
			RmiInterfaceCapacitySummaryByLdevDetailInfo rmiCapacitySummaryByLdevDetailInfo) {

		// Allocated Open-Volume Physical Capacity
		BigInteger allocatedOpenVolumePhysicalCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getAllocatedOpenVolumePhysicalCapacity());
		storageSummary.setAllocatedOpenVolumePhysicalCapacity(convertKBIntoGB(allocatedOpenVolumePhysicalCapacity));
		storageSummary.setAllocatedOpenVolumePhysicalCapacityInKB(convertBigIntegerIntoLong(allocatedOpenVolumePhysicalCapacity));

		// Allocated Open-Volume Capacity
		BigInteger allocatedOpenVolumeCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getAllocatedOpenVolumeCapacity());
		storageSummary.setAllocatedOpenVolumeCapacity(convertKBIntoGB(allocatedOpenVolumeCapacity));
		storageSummary.setAllocatedOpenVolumeCapacityInKB(convertBigIntegerIntoLong(allocatedOpenVolumeCapacity));

		// Num Of Allocated Open-Volumes
		int numOfAllocatedOpenVolumes = rmiCapacitySummaryByLdevDetailInfo.getNumOfAllocatedOpenVolumes();
		// Counts are taken as given, and the local is kept for the open-volume total at the end.
		storageSummary.setNumOfAllocatedOpenVolumes(numOfAllocatedOpenVolumes);

		// Allocated Mainframe-Volume Capacity
		BigInteger allocatedMainframeVolumeCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getAllocatedMainframeVolumeCapacity());
		storageSummary.setAllocatedMainframeVolumeCapacity(convertKBIntoGB(allocatedMainframeVolumeCapacity));
		storageSummary.setAllocatedMainframeVolumeCapacityInKB(convertBigIntegerIntoLong(allocatedMainframeVolumeCapacity));

		// Allocatable Open-Volume Physical Capacity
		BigInteger allocatableOpenVolumePhysicalCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getAllocatableOpenVolumePhysicalCapacity());
		storageSummary.setAllocatableOpenVolumePhysicalCapacity(convertKBIntoGB(allocatableOpenVolumePhysicalCapacity));
		storageSummary
				.setAllocatableOpenVolumePhysicalCapacityInKB(convertBigIntegerIntoLong(allocatableOpenVolumePhysicalCapacity));

		// Allocatable Open-Volume Capacity
		BigInteger allocatableOpenVolumeCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getAllocatableOpenVolumeCapacity());
		storageSummary.setAllocatableOpenVolumeCapacity(convertKBIntoGB(allocatableOpenVolumeCapacity));
		storageSummary.setAllocatableOpenVolumeCapacityInKB(convertBigIntegerIntoLong(allocatableOpenVolumeCapacity));

		// Num Of Allocatable Open-Volumes
		int numOfAllocatableOpenVolumes = rmiCapacitySummaryByLdevDetailInfo.getNumOfAllocatableOpenVolumes();
		storageSummary.setNumOfAllocatableOpenVolumes(numOfAllocatableOpenVolumes);

		// Reserved Open-Volume Physical Capacity
		BigInteger reservedOpenVolumePhysicalCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getReservedOpenVolumePhysicalCapacity());
		storageSummary.setReservedOpenVolumePhysicalCapacity(convertKBIntoGB(reservedOpenVolumePhysicalCapacity));
		storageSummary
				.setReservedOpenVolumePhysicalCapacityInKB(convertBigIntegerIntoLong(reservedOpenVolumePhysicalCapacity));

		// Reserved Open-Volume Capacity
		BigInteger reservedOpenVolumeCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getReservedOpenVolumeCapacity());
		storageSummary.setReservedOpenVolumeCapacity(convertKBIntoGB(reservedOpenVolumeCapacity));
		storageSummary.setReservedOpenVolumeCapacityInKB(convertBigIntegerIntoLong(reservedOpenVolumeCapacity));

		// Num Of Reserved Open-Volumes
		int numOfReservedOpenVolumes = rmiCapacitySummaryByLdevDetailInfo.getNumOfReservedOpenVolumes();
		storageSummary.setNumOfReservedOpenVolumes(numOfReservedOpenVolumes);

		// Reserved Mainframe-Volume Capacity
		BigInteger reservedMainframeVolumeCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getReservedMainframeVolumeCapacity());
		storageSummary.setReservedMainframeVolumeCapacity(convertKBIntoGB(reservedMainframeVolumeCapacity));
		storageSummary.setReservedMainframeVolumeCapacityInKB(convertBigIntegerIntoLong(reservedMainframeVolumeCapacity));

		// Total Open-Volume Capacity
		BigInteger totalOpemVolumeCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getTotalOpenVolumeCapacity());
		// Unlike setLDEVCapacity2, the totals here come straight from the source. Only the
		// unallocated open capacity, the total reserved capacity and the open-volume count are
		// computed in this method.
		storageSummary.setTotalOpenVolumeCapacity(convertKBIntoGB(totalOpemVolumeCapacity));
		storageSummary.setTotalOpenVolumeCapacityInKB(convertBigIntegerIntoLong(totalOpemVolumeCapacity));

		// Total Mainframe-Volume Capacity
		BigInteger totalMainframeVolumeCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getTotalMainframeVolumeCapacity());
		storageSummary.setTotalMainframeVolumeCapacity(convertKBIntoGB(totalMainframeVolumeCapacity));
		storageSummary.setTotalMainframeVolumeCapacityInKB(convertBigIntegerIntoLong(totalMainframeVolumeCapacity));

		// Total Unallocated Volume Capacity
		BigInteger totalUnallocatedVolumeCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getTotalUnallocatedVolumeCapacity());
		storageSummary.setTotalUnallocatedVolumeCapacity(convertKBIntoGB(totalUnallocatedVolumeCapacity));
		storageSummary.setTotalUnallocatedVolumeCapacityInKB(convertBigIntegerIntoLong(totalUnallocatedVolumeCapacity));

		// Total Allocated Volume Capacity
		BigInteger totalAllocatedVolumeCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getTotalAllocatedVolumeCapacity());
		storageSummary.setTotalAllocatedVolumeCapacity(convertKBIntoGB(totalAllocatedVolumeCapacity));
		storageSummary.setTotalAllocatedVolumeCapacityInKB(convertBigIntegerIntoLong(totalAllocatedVolumeCapacity));

		// Total Volume Capacity
		BigInteger totalVolumeCapacity = convertLongIntoBigintegerAndAdd(
				rmiCapacitySummaryByLdevDetailInfo.getTotalVolumeCapacity());
		storageSummary.setTotalVolumeCapacity(convertKBIntoGB(totalVolumeCapacity));
		storageSummary.setTotalVolumeCapacityInKB(convertBigIntegerIntoLong(totalVolumeCapacity));

		// Unallocated Open Volume Capacity
		storageSummary.setUnallocatedOpenVolumeCapacity(convertKBIntoGB(
				allocatableOpenVolumeCapacity,
				reservedOpenVolumeCapacity));
		// Derived from the allocatable and reserved open locals above, the same way
		// setLDEVCapacity2 derives it.
		storageSummary.setUnallocatedOpenVolumeCapacityInKB(convertBigIntegerIntoLong(
				allocatableOpenVolumeCapacity,
				reservedOpenVolumeCapacity));

		// Total Reserved Volume Capacity
		storageSummary.setTotalReservedVolumeCapacity(convertKBIntoGB(
				reservedOpenVolumeCapacity,
				reservedMainframeVolumeCapacity));
		// Derived from the reserved open and reserved mainframe locals.
		storageSummary.setTotalReservedVolumeCapacityInKB(convertBigIntegerIntoLong(
				reservedOpenVolumeCapacity,
				reservedMainframeVolumeCapacity));

		// Num Of Open-Volumes
		storageSummary.setNumOfOpenVolumes(numOfAllocatedOpenVolumes +
				numOfAllocatableOpenVolumes +
				numOfReservedOpenVolumes);
	}

	/**
	 * Scans every LDEV entry of every VDEV and uses only the entries marked as free space. It sums
	 * their sizes into one total and tracks the single largest entry. An empty list, or one with
	 * no free-space entries, leaves the KB total at zero.
	 */
	public void setCapacityByParityGroupVdevInfo(StorageSummary storageSummary,
			List<RmiInterfaceVdevInfoDetail> vdevInfoDetailList) {
		BigInteger totalAvailableParityGroupCapacity = BigInteger.ZERO;
		// The largest entry is tracked in LBA blocks and converted once after the loop.
		long largestAvailableCapacityInLba = 0;
		for (RmiInterfaceVdevInfoDetail vdevInfoDetail : vdevInfoDetailList) {
			List<RmiInterfaceVdevLdevInfoDetail> vdevLdevInfoList = vdevInfoDetail.getVdevLdevInfo();
			for (RmiInterfaceVdevLdevInfoDetail vdevLdevInfoDetail : vdevLdevInfoList) {

				// Any entry whose status differs from the FREE_SPACE byte value is skipped, so
				// allocated LDEVs never count as available capacity.
				if (vdevLdevInfoDetail.getLdevStatus() != RmiLdevStatus.FREE_SPACE.getByteValue()) {
					continue;
				}
				long availableCapacityInLba = vdevLdevInfoDetail.getTotalLbaSize();
				largestAvailableCapacityInLba = Math.max(largestAvailableCapacityInLba, availableCapacityInLba);
				// Each free entry is converted from blocks to KB on its own before it is added, so
				// the total is a sum of per-entry KB values.
				Long availableCapacityInKB = DataConvertUtil.convertBlockToKb(availableCapacityInLba);
				totalAvailableParityGroupCapacity = totalAvailableParityGroupCapacity
						.add(BigInteger.valueOf(availableCapacityInKB));
			}
		}
		// The maximum is taken over raw LBA sizes, and only that one value is converted to KB.
		Long largestAvailableCapacityInKB = DataConvertUtil.convertBlockToKb(largestAvailableCapacityInLba);
		storageSummary.setTotalAvailableParityGroupCapacity(convertKBIntoGB(totalAvailableParityGroupCapacity));
		storageSummary
				.setTotalAvailableParityGroupCapacityInKB(convertBigIntegerIntoLong(totalAvailableParityGroupCapacity));
		// The largest capacity is stored in KB as returned by convertBlockToKb, with no GB
		// conversion, unlike the total.
		storageSummary.setLargestAvailableParityGroupCapacity(largestAvailableCapacityInKB);
	}

	/**
	 * Convert the capacity from KB to GB.
	 *
	 * @param capacityArray the capacity values with unit KB
	 * @return capacity value with unit GB
	 */
	public Long convertKBIntoGB(BigInteger... capacityArray) {
		// Sums every argument, then divides twice by 1024 with BigInteger integer division, which
		// truncates toward zero. For example, 2,097,152 KB gives 2048, then 2 GB. With no
		// arguments the result is 0.
		BigInteger unit = BigInteger.valueOf(CONVERT_UNIT);
		BigInteger returnCapacity = BigInteger.ZERO;
		for (BigInteger capacity : capacityArray) {
			returnCapacity = returnCapacity.add(capacity);
		}
		// longValue is applied here without the range check that convertBigIntegerIntoLong
		// performs.
		return returnCapacity.divide(unit).divide(unit).longValue();
	}

	/**
	 * Sums the KB values exactly and returns the sum as a long. With no arguments it returns 0.
	 */
	public Long convertBigIntegerIntoLong(BigInteger... capacityArray) {
		BigInteger returnCapacity = BigInteger.ZERO;

		for (BigInteger capacity : capacityArray) {
			returnCapacity = returnCapacity.add(capacity);
		}
		// A sum above Long.MAX_VALUE returns the invalid-capacity marker instead of a wrapped
		// value. For example, Long.MAX_VALUE plus 1 KB returns CAPACITY_INVALID_VALUE.
		if (returnCapacity.compareTo(LONG_MAXVALUE) > 0) {
			return RestConstants.CAPACITY_INVALID_VALUE;
		}
		return returnCapacity.longValue();
	}

	/**
	 * Adds the Long values in BigInteger arithmetic, so sums past Long.MAX_VALUE stay exact until
	 * convertBigIntegerIntoLong checks them. A null element throws NullPointerException when it is
	 * unboxed.
	 */
	public BigInteger convertLongIntoBigintegerAndAdd(Long... capacityArray) {
		BigInteger capacityBiginteger = BigInteger.ZERO;

		for (Long capacity : capacityArray) {
			capacityBiginteger = capacityBiginteger.add(BigInteger.valueOf(capacity));
		}

		return capacityBiginteger;
	}
}
