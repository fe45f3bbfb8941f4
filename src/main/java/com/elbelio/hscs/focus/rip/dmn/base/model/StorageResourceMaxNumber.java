package com.elbelio.hscs.focus.rip.dmn.base.model;

import java.util.HashMap;
import java.util.Map;

/**
 * An object that represents each max number of storage resource. this object is made from each
 * {@link StorageModel} . There are no value if there are no hardwired resources in storage.
 */
public final class StorageResourceMaxNumber {

    public static final String STORAGE_RESOURCE_KEY_LDEV = "ldev";

    /**
     * {@link StorageModel} and Map for max number of each storage resource.
     */
    private static final Map<StorageModel, HashMap<String, Integer>> storageResourceMaxNumbers = new HashMap<StorageModel, HashMap<String, Integer>>();

    private static final int LDEV_NUM_2K    = 2 * 1024;
    private static final int LDEV_NUM_4K    = 4 * 1024;
    private static final int LDEV_NUM_16K   = 16 * 1024;
    private static final int LDEV_NUM_32K   = 32 * 1024;
    private static final int LDEV_NUM_48K   = 48 * 1024;
    /**
     * This is not a full 64K. It is 65536 - 256 = 65280. The other constants are exact multiples
     * of 1024, for example 48K = 49152.
     */
    private static final int LDEV_NUM_64K   = 64 * 1024 -256; // 65536 - 256

    static {

        // HM800
        storageResourceMaxNumbers.put(StorageModel.HM800H, new HashMap<String, Integer>());
        // Each model gets its own inner map, filled with the ldev key straight after the put.
        // Adding another resource type means adding a put to each of these inner maps.
        storageResourceMaxNumbers.get(StorageModel.HM800H).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_16K);
        storageResourceMaxNumbers.put(StorageModel.HM800M, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM800M).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_4K);
        storageResourceMaxNumbers.put(StorageModel.HM800S, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM800S).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_2K);

        // HM850
        storageResourceMaxNumbers.put(StorageModel.HM850H, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM850H).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_64K);
        storageResourceMaxNumbers.put(StorageModel.HM850M, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM850M).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_48K);
        storageResourceMaxNumbers.put(StorageModel.HM850XS, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM850XS).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_2K);
        storageResourceMaxNumbers.put(StorageModel.HM850S0, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM850S0).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_16K);
        storageResourceMaxNumbers.put(StorageModel.HM850S1, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM850S1).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_16K);
        storageResourceMaxNumbers.put(StorageModel.HM850S2, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM850S2).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_32K);

        // HM900
        storageResourceMaxNumbers.put(StorageModel.HM900HN, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM900HN).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_64K);
        storageResourceMaxNumbers.put(StorageModel.HM900MN, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM900MN).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_48K);
        storageResourceMaxNumbers.put(StorageModel.HM900SN, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM900SN).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_32K);

        // HM700
        storageResourceMaxNumbers.put(StorageModel.HM700, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.HM700).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_16K);
        // RAID900
        storageResourceMaxNumbers.put(StorageModel.R900, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.R900).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_64K);
        // RAID800
        storageResourceMaxNumbers.put(StorageModel.R800, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.R800).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_64K);
        // RAID700
        storageResourceMaxNumbers.put(StorageModel.R700, new HashMap<String, Integer>());
        storageResourceMaxNumbers.get(StorageModel.R700).put(STORAGE_RESOURCE_KEY_LDEV, LDEV_NUM_64K);
    }

    /**
     * Method to get max number of indicated resource type in indicated {@link StorageModel}
     *
     * @param model {@link StorageModel}
     * @param resourceType Resource type
     * @return max number if resource exists, or null
     */
    public static Integer getMaxNumber(StorageModel model, String resourceType) {
        // Only models that were put into the map in the static block are covered. Any other model,
        // such as R500, makes the first get return null, and then null is returned. A known
        // model asked about an unknown resource type returns null.
        HashMap<String, Integer> maxNumbers = storageResourceMaxNumbers.get(model);
        return maxNumbers == null ? null : maxNumbers.get(resourceType);
    }
}
