package com.elbelio.hscs.focus.rip.search.updater.async.pool.monitoring.data;

import com.elbelio.hscs.focus.rip.search.config.SearchConfigHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pool Monitoring Storage Data.
 */
public class PoolMonitoringStorageData {

    private String storageDeviceId;

    /**
     * Pool Monitoring Data List.
     */
    private List<PoolMonitoringData> poolMonitoringDataList = new ArrayList<>();

    /**
     * Next refresh time.
     */
    private long nextRefreshTime = 0;
    
    /**
     * Previous incremental param.
     */
    private long previousIncrementalParam = 0;
    
    /**
     * Is exist processing data.
     */
    private boolean isExistProcessingData = false;

    /**
     * Constructor.
     * @param storageDeviceId Storage Device ID
     */
    public PoolMonitoringStorageData(String storageDeviceId) {
        this.storageDeviceId = storageDeviceId;
    }

    /**
     * Get storage device id.
     * @return storage device id
     */
    public String getStorageDeviceId() {
        return storageDeviceId;
    }

    /**
     * Add pool monitoring data list.
     * @param poolMonitoringData PoolMonitoringData
     */
    public void addPoolMonitoringDataList(PoolMonitoringData poolMonitoringData) {
        poolMonitoringDataList.add(poolMonitoringData);
        // Each added entry restarts the schedule: the next refresh is one interval from now and
        // the backoff step resets to the base interval.
        nextRefreshTime = System.currentTimeMillis() + SearchConfigHolder.getConfig().getSearchEnv()
        		.getPoolTableMonitorInterval();
        previousIncrementalParam = SearchConfigHolder.getConfig().getSearchEnv().getPoolTableMonitorInterval();
        // Set only, never cleared here; clearing happens in deletePoolMonitoringDataList.
        if (poolMonitoringData.getPoolCondition().isProcessingData()) {
            this.isExistProcessingData = true;
        }
    }

    /**
     * Delete pool monitoring data list.
     * @param poolMonitoringData pool Monitoring data
     */
    public void deletePoolMonitoringDataList(PoolMonitoringData poolMonitoringData) {
        // Removal uses equals, which is not overridden, so only the same instance is removed.
        poolMonitoringDataList.remove(poolMonitoringData);
        // Clears the processing flag only when no remaining entry is processing data.
        for (PoolMonitoringData checkPoolMonitoringData : poolMonitoringDataList) {
            if (checkPoolMonitoringData.getPoolCondition().isProcessingData()) {
                return;
            }
        }
        this.isExistProcessingData = false;
        return;
    }

    /**
     * Get pool monitoring data list.
     * @return pool monitoring data list
     */
    public List<PoolMonitoringData> getPoolMonitoringDataList() {
        // Returns a copy so callers can iterate while entries are deleted.
        ArrayList<PoolMonitoringData> result = new ArrayList<>();
        result.addAll(poolMonitoringDataList);
        return result;
    }

    /**
     * Update next refresh time.
     */
    public void updateNextRefreshtime() {
        if (!SearchConfigHolder.getConfig().getSearchEnv().isPoolTableMonitorLengthenInterval()) {
            nextRefreshTime += previousIncrementalParam;
            return;
        }
        previousIncrementalParam = previousIncrementalParam * 2;
        //When having processing data, set previousIncrementalParam to poolTableMonitorProcessingMaxWaitTime
        //at maximum.
        if (isExistProcessingData) {
            long processingMaxWaitTime = SearchConfigHolder.getConfig().getSearchEnv()
                    .getPoolTableMonitorProcessingMaxWaitTime();
            // With an interval of 10s and a max wait of 30s, the steps run 20s, 30s, 30s.
            if (processingMaxWaitTime < previousIncrementalParam) {
                previousIncrementalParam = processingMaxWaitTime;
            }
        }
        nextRefreshTime += previousIncrementalParam;
    }

    /**
     * Get next refresh time.
     * @return next refresh time
     */
    public long getNextRefreshTime() {
        return nextRefreshTime;
    }

}
