/*
 * Describes one pair under a root volume, holding nested RmiPrimaryVolume, RmiSecondaryVolume and
 * RmiTiPairsCtg objects plus int, int array and boolean values in the inherited data store. The
 * constructor registers the three nested classes in typeMap, and the other keys hold boxed
 * primitives or an int array with no registration.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.localReplication;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.kv.base.RmiKeyValueCommon;

public class RmiRootLdevsTiPairs extends RmiKeyValueCommon {
	private static final String KEY_PRIMARY_VOLUME = "PrimaryVolume";
	private static final String KEY_SECONDARY_VOLUME = "SecondaryVolume";
	private static final String KEY_MIRROR_UNIT = "MirrorUnit";
	private static final String KEY_SNAPSHOT_DATE = "SnapshotDate";
	private static final String KEY_STATUS = "Status";
	private static final String KEY_SYNCHRONOUSRATE = "SynchronousRate";
	private static final String KEY_CTG = "Ctg";
	private static final String KEY_CASCADE = "Cascade";
	private static final String KEY_CLONE = "Clone";
	private static final String KEY_COPY_PASE = "CopyPace";

	

	public RmiRootLdevsTiPairs() {
		super();
		typeMap.put(KEY_PRIMARY_VOLUME, RmiPrimaryVolume.class);
		typeMap.put(KEY_SECONDARY_VOLUME, RmiSecondaryVolume.class);
		typeMap.put(KEY_CTG, RmiTiPairsCtg.class);
	}

	public RmiPrimaryVolume getPrimaryVolume() {
		return (RmiPrimaryVolume) data.get(KEY_PRIMARY_VOLUME);
	}

	public void setPrimaryVolume(RmiPrimaryVolume primaryVolume) {
		data.put(KEY_PRIMARY_VOLUME, primaryVolume);
	}

	public RmiSecondaryVolume getSecondaryVolume() {
		return (RmiSecondaryVolume) data.get(KEY_SECONDARY_VOLUME);
	}

	public void setSecondaryVolume(RmiSecondaryVolume secondaryVolume) {
		data.put(KEY_SECONDARY_VOLUME, secondaryVolume);
	}

	/**
	 * Int and boolean getters unbox the stored Integer or Boolean, so a null value throws
	 * NullPointerException; the setters autobox, so setMirrorUnit(2) stores Integer 2 and
	 * getMirrorUnit returns 2.
	 */
	public int getMirrorUnit() {
		return (Integer) data.get(KEY_MIRROR_UNIT);
	}

	public void setMirrorUnit(int mirrorUnit) {
		data.put(KEY_MIRROR_UNIT, mirrorUnit);
	}

	public int[] getSnapShotDate() {
		// Reads the int array of year, month, day, hour, minute and second that setSnapShotDate
		// stores.
		return (int[]) data.get(KEY_SNAPSHOT_DATE);
	}

	/**
	 * Stores the given array reference as is, with no length or range check made here.
	 */
	public void setSnapShotDate(int[] snapShotDate) {
		data.put(KEY_SNAPSHOT_DATE, snapShotDate);
	}
	
	/**
	 * Status and SynchronousRate are kept as plain ints, and these accessors make no range check.
	 */
	public int getStatus() {
		return (Integer) data.get(KEY_STATUS);
	}

	public void setStatus(int status) {
		data.put(KEY_STATUS, status);
	}
	
	public int getSynchronousRate() {
		return (Integer) data.get(KEY_SYNCHRONOUSRATE);
	}

	public void setSynchronousRate(int synchronousRate) {
		data.put(KEY_SYNCHRONOUSRATE, synchronousRate);
	}
	
	/**
	 * getCtg and setTiPairsCtg use the same "Ctg" key despite their different names, so each reads
	 * or writes the entry registered as RmiTiPairsCtg.
	 */
	public RmiTiPairsCtg getCtg() {
		return (RmiTiPairsCtg) data.get(KEY_CTG);
	}

	public void setTiPairsCtg(RmiTiPairsCtg tiPairsCtg) {
		data.put(KEY_CTG, tiPairsCtg);
	}
	
	public boolean getCascade() {
		return (Boolean) data.get(KEY_CASCADE);
	}

	public void setCascade(boolean cascade) {
		data.put(KEY_CASCADE, cascade);
	}
	
	public boolean getClone() {
		return (Boolean) data.get(KEY_CLONE);
	}

	public void setClone(boolean clone) {
		data.put(KEY_CLONE, clone);
	}
	
	public int getCopyPase() {
		return (Integer) data.get(KEY_COPY_PASE);
	}

	public void setCopyPase(int copyPase) {
		data.put(KEY_COPY_PASE, copyPase);
	}
	
}
