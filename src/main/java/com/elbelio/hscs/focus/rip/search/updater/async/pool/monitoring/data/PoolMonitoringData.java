/*
 * Holds one pending pool watch: the pool's object ID model, the condition expected for it, and the
 * time it was created. All three fields are set in the constructor and have no setters. The
 * checker reads the condition to choose its test and compares the registered time against the
 * configured continue time. There is no equals override, so removing an entry from a list matches
 * only the same instance.
 */
package com.elbelio.hscs.focus.rip.search.updater.async.pool.monitoring.data;

import com.elbelio.hscs.focus.rip.rest.objectid.v1.PoolObjectIdModel;
import com.elbelio.hscs.focus.rip.search.updater.async.pool.enums.PoolConditionEnum;

/**
 * Pool Monitoring Data.
 */
public class PoolMonitoringData {
    
    /**
     * PoolObjectId Model.
     */
    private PoolObjectIdModel poolObjectIdModel;
    
    /**
     * Pool Condition.
     */
    private PoolConditionEnum poolCondition;
    
    /**
     * Registered time.
     */
    private long registeredTime;

    /**
     * Constructor.
     * @param poolObjectIdModel PoolObjectId Model
     * @param poolCondition Pool Condition
     */
    public PoolMonitoringData(PoolObjectIdModel poolObjectIdModel, PoolConditionEnum poolCondition) {
        this.poolObjectIdModel = poolObjectIdModel;
        this.poolCondition = poolCondition;
        // Wall-clock milliseconds taken when the entry is built, not when it is added to storage
        // data, and used as the start of the continue-time window.
        this.registeredTime = System.currentTimeMillis();
    }
    
    public PoolObjectIdModel getPoolObjectIdModel() {
        return this.poolObjectIdModel;
    }
    
    public PoolConditionEnum getPoolCondition() {
        return this.poolCondition;
    }

    public long getRegisteredTime() {
        return this.registeredTime;
    }
    
    @Override
    public String toString() {
        // Prints "null" for a missing model or condition instead of throwing, so a partly built
        // entry can still be logged.
        StringBuilder result = new StringBuilder();
        result.append("PoolObjectIdModel:");
        if (poolObjectIdModel != null) {
            result.append(poolObjectIdModel.getPoolId());
        } else {
            result.append("null");
        }
        result.append(", PoolCondition:");
        if (poolCondition != null) {
            result.append(poolCondition.toString());
        } else {
            result.append("null");
        }
        result.append(", RegisteredTime:").append(registeredTime);
        return result.toString();
    }
    
}
