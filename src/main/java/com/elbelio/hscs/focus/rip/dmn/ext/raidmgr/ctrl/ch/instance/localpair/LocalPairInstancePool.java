package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.instance.localpair;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairInstance;
import com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.ch.LocalPairInstanceDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * LocalPairインスタンスプール
 *
 * <p>Running LocalPair instances per storage, and the time the label (definition) of each copy
 * group was last updated. All public access is synchronized on this object, and every list
 * returned is a copy, so callers may sort or change it.
 */
public class LocalPairInstancePool {

  /** storage uk -> instances of the storage */
  private final Map<Long, List<LocalPairInstance>> instancePool =
      new TreeMap<Long, List<LocalPairInstance>>();

  /** storage uk -> (copy group name -> last label update time) */
  private final Map<Long, Map<String, Long>> labelTimeMap = new TreeMap<Long, Map<String, Long>>();

  /**
   * インスタンス追加
   *
   * @param storage ストレージ
   * @param instance LocalPairインスタンス
   */
  public synchronized void addInstance(StorageEntity storage, LocalPairInstance instance) {
    // A list is created on the first add and removed once it empties. So every key in instancePool
    // maps to a non-empty list.
    List<LocalPairInstance> instanceList = instancePool.get(storage.getUk());
    if (instanceList == null) {
      instanceList = new ArrayList<LocalPairInstance>();
      instancePool.put(storage.getUk(), instanceList);
    }
    // No duplicate check is made. Adding the same instance twice keeps two entries, and each
    // removeInstance call takes out only one.
    instanceList.add(instance);
  }

  /**
   * インスタンス削除
   *
   * @param storage ストレージ
   * @param instance LocalPairインスタンス
   */
  public synchronized void removeInstance(StorageEntity storage, LocalPairInstance instance) {
    List<LocalPairInstance> instanceList = instancePool.get(storage.getUk());
    if (instanceList == null) {
      return;
    }
    // List.remove matches by equals and drops the first match only.
    instanceList.remove(instance);
    if (instanceList.isEmpty()) {
      // Dropping the empty list keeps the map free of storages with no instances.
      instancePool.remove(storage.getUk());
    }
  }

  /**
   * 全インスタンス取得
   *
   * @return the instances of every storage
   */
  public synchronized List<LocalPairInstance> getAllInstance() {
    // Order is by ascending storage uk, because instancePool is a TreeMap, then by insertion order
    // within each storage.
    List<LocalPairInstance> allInstanceList = new ArrayList<LocalPairInstance>();
    for (List<LocalPairInstance> instanceList : instancePool.values()) {
      allInstanceList.addAll(instanceList);
    }
    return allInstanceList;
  }

  /**
   * ストレージのインスタンス取得
   *
   * @param storageUk ストレージUK
   * @return the instances of the storage; empty if it has none
   */
  public synchronized List<LocalPairInstance> getStorageInstance(long storageUk) {
    List<LocalPairInstance> instanceList = instancePool.get(storageUk);
    if (instanceList == null) {
      // A fresh list rather than a shared empty one, so the caller may add to it.
      return new ArrayList<LocalPairInstance>();
    }
    return new ArrayList<LocalPairInstance>(instanceList);
  }

  /**
   * コピーグループのインスタンス取得
   *
   * @param storageUk ストレージUK
   * @param copyGroupName copyGroupName
   * @return the instances of the storage that serve the copy group
   */
  public synchronized List<LocalPairInstance> getCopyGroupInstance(long storageUk, String copyGroupName) {
    List<LocalPairInstance> copyGroupInstanceList = new ArrayList<LocalPairInstance>();
    // Iterates the copy from getStorageInstance. The lock is reentrant, so calling it while
    // already holding the lock is fine.
    for (LocalPairInstance instance : getStorageInstance(storageUk)) {
      // Objects.equals lets a null copy group name match instances whose definition also has a
      // null name.
      if (Objects.equals(copyGroupName, instance.getInstanceDef().getCopyGroupName())) {
        copyGroupInstanceList.add(instance);
      }
    }
    return copyGroupInstanceList;
  }

  /**
   * 使い回し可能なインスタンス取得
   *
   * <p>An instance is reused only when it is neither used nor reserved and was started for the
   * same copy group and device groups. Instances started from pair lists are never reused,
   * since their pairs may differ.
   *
   * @param storageUk ストレージUK
   * @param localPair LocalPair
   * @return the reusable instance, null if there is none
   */
  public synchronized LocalPairInstance getAvailableInstance(long storageUk, LocalPairInstanceDef localPair) {
    // A definition with no primary device group name lists its pairs instead. Such instances are
    // never handed out for reuse.
    if (localPair.getPrimaryDeviceGroupName() == null) {
      return null;
    }
    for (LocalPairInstance instance : getCopyGroupInstance(storageUk, localPair.getCopyGroupName())) {
      LocalPairInstanceDef def = instance.getInstanceDef();
      // The primary name is known to be non-null here, so equals is safe. The secondary name uses
      // Objects.equals because either side may be null. The first match in insertion order wins,
      // and this method does not change its used or reserved state.
      if (!instance.isUsed()
          && !instance.isReserved()
          && localPair.getPrimaryDeviceGroupName().equals(def.getPrimaryDeviceGroupName())
          && Objects.equals(localPair.getSecondaryDeviceGroupName(), def.getSecondaryDeviceGroupName())) {
        return instance;
      }
    }
    return null;
  }

  /**
   * ラベル更新時間の記録
   *
   * @param storage ストレージ
   * @param copyGroupName copyGroupName
   */
  public synchronized void updateLabelTime(StorageEntity storage, String copyGroupName) {
    // The inner map is a HashMap, so a null copy group name is accepted as a key.
    Map<String, Long> copyGroupMap = labelTimeMap.get(storage.getUk());
    if (copyGroupMap == null) {
      copyGroupMap = new HashMap<String, Long>();
      labelTimeMap.put(storage.getUk(), copyGroupMap);
    }
    // Overwrites any earlier time for the group with the current wall-clock milliseconds.
    copyGroupMap.put(copyGroupName, System.currentTimeMillis());
  }

  /**
   * ラベル更新時間の取得
   *
   * @param storageUk ストレージUK
   * @param copyGroupName copyGroupName
   * @return the last label update time of the copy group; -1 if none is recorded
   */
  public synchronized long getUpdatedLabelTime(long storageUk, String copyGroupName) {
    Map<String, Long> copyGroupMap = labelTimeMap.get(storageUk);
    if (copyGroupMap == null) {
      // -1 means no record. Recorded times are positive epoch milliseconds, so the two cannot be
      // confused.
      return -1;
    }
    Long updateTime = copyGroupMap.get(copyGroupName);
    if (updateTime == null) {
      return -1;
    }
    return updateTime.longValue();
  }
}
