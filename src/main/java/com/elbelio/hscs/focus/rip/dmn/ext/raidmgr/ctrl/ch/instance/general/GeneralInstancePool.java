/*
 * Keeps started RM instances per storage key, with each storage's instances split into Normal,
 * Lock and Unlock lists, and every public method synchronized on the pool. New instances fill the
 * Unlock list up to its configured size, then Lock, then Normal. Most read methods return fresh
 * flattened lists, and a lookup of an unknown storage key registers an empty entry for it.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.general;

import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerContext;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base.RaidManagerInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.enums.GeneralInstanceCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class GeneralInstancePool {

	/**
	 * Per-storage capacities for the Lock and Unlock lists, read once from the environment at
	 * construction.
	 */
	private int lockPerInstanceForDkc;
	private int unlockPerInstanceForDkc;
	/**
	 * TreeMaps keep storages in ascending key order and, within each storage, categories in enum
	 * declaration order Normal, Lock, Unlock, which is the order every flattened list follows.
	 */
	private Map<Long, Map<GeneralInstanceCategory, List<RaidManagerInstance>>> instancePool = new TreeMap<Long, Map<GeneralInstanceCategory, List<RaidManagerInstance>>>();

	public GeneralInstancePool(RaidManagerContext context) {
		lockPerInstanceForDkc = context.getEnv().getLockPerInstanceForDkc();
		unlockPerInstanceForDkc = context.getEnv().getUnlockPerInstanceForDkc();
	}

	/**
	 * E.g. with an Unlock limit of 1 and a Lock limit of 2, a storage's first instance goes to
	 * Unlock, the next two to Lock and all later ones to Normal; limits of zero send everything to
	 * Normal.
	 */
	public synchronized void addInstance(long storageUk, RaidManagerInstance instance) {
		Map<GeneralInstanceCategory, List<RaidManagerInstance>> storagePool = getStoragePool(storageUk);
		List<RaidManagerInstance> instanceList = storagePool.get(GeneralInstanceCategory.Unlock);
		if (instanceList.size() < unlockPerInstanceForDkc) {
			instanceList.add(instance);
			return;
		}

		instanceList = storagePool.get(GeneralInstanceCategory.Lock);
		if (instanceList.size() < lockPerInstanceForDkc) {
			instanceList.add(instance);
			return;
		}

		instanceList = storagePool.get(GeneralInstanceCategory.Normal);
		instanceList.add(instance);
	}

	/**
	 * Removes the instance from every category list; List.remove drops only the first equal entry
	 * in each list.
	 */
	public synchronized void removeInstance(long storageUk, RaidManagerInstance instance) {
		Map<GeneralInstanceCategory, List<RaidManagerInstance>> storagePool = getStoragePool(storageUk);
		for (List<RaidManagerInstance> instanceList : storagePool.values()) {
			instanceList.remove(instance);
		}
	}

	public synchronized List<RaidManagerInstance> getInstanceList(long storageUk) {
		List<RaidManagerInstance> storageInstanceList = new ArrayList<RaidManagerInstance>();
		Map<GeneralInstanceCategory, List<RaidManagerInstance>> storagePool = getStoragePool(storageUk);
		for (List<RaidManagerInstance> instanceList : storagePool.values()) {
			storageInstanceList.addAll(instanceList);
		}
		return storageInstanceList;
	}

	/**
	 * Unlike the other getters, this returns the pool's own list, a synchronized wrapper, so
	 * changes made through it change the pool.
	 */
	public synchronized List<RaidManagerInstance> getInstanceList(long storageUk,
			GeneralInstanceCategory category) {
		Map<GeneralInstanceCategory, List<RaidManagerInstance>> storagePool = getStoragePool(storageUk);
		List<RaidManagerInstance> instanceList = storagePool.get(category);
		if (instanceList == null) {
			instanceList = new ArrayList<RaidManagerInstance>();
		}
		return instanceList;
	}

	public synchronized List<RaidManagerInstance> getAllStorageInstanceList() {
		List<RaidManagerInstance> allInstanceList = new ArrayList<RaidManagerInstance>();
		for (Map<GeneralInstanceCategory, List<RaidManagerInstance>> storagePool : instancePool
				.values()) {
			for (List<RaidManagerInstance> instanceList : storagePool.values()) {
				allInstanceList.addAll(instanceList);
			}
		}
		return allInstanceList;
	}

	/**
	 * Creates and stores an empty per-category entry for an unseen key, so reads and removals also
	 * make that key appear in getInstancePool.
	 */
	private Map<GeneralInstanceCategory, List<RaidManagerInstance>> getStoragePool(long storageUk) {
		Map<GeneralInstanceCategory, List<RaidManagerInstance>> storagePool = instancePool
				.get(storageUk);
		if (storagePool == null) {
			storagePool = initializeStoragePool();
			instancePool.put(storageUk, storagePool);
		}
		return storagePool;
	}

	private Map<GeneralInstanceCategory, List<RaidManagerInstance>> initializeStoragePool() {
		Map<GeneralInstanceCategory, List<RaidManagerInstance>> storagePool = new TreeMap<GeneralInstanceCategory, List<RaidManagerInstance>>();
		List<RaidManagerInstance> instanceList = null;
		for (GeneralInstanceCategory categoryGeneral : GeneralInstanceCategory.values()) {
			instanceList = Collections.synchronizedList(new ArrayList<RaidManagerInstance>());
			storagePool.put(categoryGeneral, instanceList);
		}
		return storagePool;
	}

	public synchronized Map<Long, List<RaidManagerInstance>> getInstancePool() {
		Map<Long, List<RaidManagerInstance>> storagePool = new TreeMap<Long, List<RaidManagerInstance>>();
		for (Map.Entry<Long, Map<GeneralInstanceCategory, List<RaidManagerInstance>>> entry : instancePool
				.entrySet()) {

			List<RaidManagerInstance> storageInstanceList = new ArrayList<RaidManagerInstance>();
			for (List<RaidManagerInstance> instanceList : entry.getValue().values()) {
				storageInstanceList.addAll(instanceList);
			}
			storagePool.put(entry.getKey(), storageInstanceList);
		}
		return storagePool;
	}

    /**
     * Keeps only instances whose needsRestart() is true; calling the synchronized getInstanceList
     * while holding the lock works because Java monitors are reentrant.
     */
    public synchronized List<RaidManagerInstance> getUnstoppedInstanceList(long storageUk) {
        List<RaidManagerInstance> instanceList = getInstanceList(storageUk);
        List<RaidManagerInstance> unstoppedList = new ArrayList<>();
        for (RaidManagerInstance instance : instanceList) {
            if (instance.needsRestart()) {
                unstoppedList.add(instance);
            }
        }
        return unstoppedList;
    }
}
