package com.elbelio.hscs.focus.rip.search.updater.async.pool.enums;

/**
 * The enumeration of pool monitoring audit log.
 */
public enum PoolMonitoringAuditLogEnum {
    
    /**
     * [PROV] Create/Expand Pools.
     */
    PROV_CREATE_EXPAND_POOLS("[PROV]", "Create/Expand Pools", PoolConditionEnum.NOTIFICATION_CREATE),
    
    /**
     * [PROV] Edit/Delete Pools.
     */
    PROV_EDIT_DELETE_POOLS("[PROV]", "Edit/Delete Pools", PoolConditionEnum.NOTIFICATION_DELETE),
    
    /**
     * [Config Command] Add DP Pool.
     */
    CONFIG_COMMAND_ADD_DP_POOL("[Config Command]", "Add DP Pool", PoolConditionEnum.NOTIFICATION_CREATE),
    
    /**
     * [Config Command] Add DP Pool(Drive).
     */
    CONFIG_COMMAND_ADD_DP_POOL_DRIVE("[Config Command]", "Add DP Pool(Drive)", PoolConditionEnum.NOTIFICATION_CREATE),
    
    /**
     * [Config Command] Add DP Pool(Parity Group).
     */
    CONFIG_COMMAND_ADD_DP_POOL_PARITY_GROUP("[Config Command]", "Add DP Pool(Parity Group)",
    		PoolConditionEnum.NOTIFICATION_CREATE),

    /**
     * [Config Command] Add THP Pool.
     */
    CONFIG_COMMAND_ADD_THP_POOL("[Config Command]", "Add THP Pool", PoolConditionEnum.NOTIFICATION_CREATE),
    
    /**
     * [Config Command] Add TP Pool.
     */
    CONFIG_COMMAND_ADD_TP_POOL("[Config Command]", "Add TP Pool", PoolConditionEnum.NOTIFICATION_CREATE),
    
    /**
     * [Config Command] Add Snap Pool.
     */
    CONFIG_COMMAND_ADD_SNAP_POOL("[Config Command]", "Add Snap Pool", PoolConditionEnum.NOTIFICATION_CREATE),
    
    /**
     * [Config Command] Add Snap Pool(Drive).
     */
    CONFIG_COMMAND_ADD_SNAP_POOL_DRIVE("[Config Command]", "Add Snap Pool(Drive)",
    		PoolConditionEnum.NOTIFICATION_CREATE),
    
    /**
     * [Config Command] Add Snap Pool(Parity Group).
     */
    CONFIG_COMMAND_ADD_SNAP_POOL_PARITY_GROUP("[Config Command]", "Add Snap Pool(Parity Group)",
    		PoolConditionEnum.NOTIFICATION_CREATE),
    
    /**
     * [Config Command] Delete Pool.
     */
    CONFIG_COMMAND_DELETE_POOL("[Config Command]", "Delete Pool", PoolConditionEnum.NOTIFICATION_DELETE),
    
    /**
     * [ConfigurationChange] Add Pools.
     */
    CONFIGURATION_CHANGE_ADD_POOLS("[ConfigurationChange]", "Add Pools", PoolConditionEnum.NOTIFICATION_CREATE),
    
    /**
     * [ConfigurationChange] Delete Pools.
     */
    CONFIGURATION_CHANGE_DELETE_POOLS("[ConfigurationChange]", "Delete Pools", PoolConditionEnum.NOTIFICATION_DELETE);
    
    /**
     * Bracketed category prefix such as "[PROV]" or "[Config Command]", kept exactly as written
     * with its brackets.
     */
    private String functionName;
    /**
     * Event text paired with the function name; several constants share a prefix but differ in
     * this text.
     */
    private String eventName;
    /**
     * Every constant maps to a notification condition, never PROCESSING_CREATE, so these audit
     * events never mark data as processing.
     */
    private PoolConditionEnum poolCondition;
    
    /**
     * Fields are set once here and have no setters, so each constant's mapping is fixed.
     */
    private PoolMonitoringAuditLogEnum(String functionName, String eventName, PoolConditionEnum poolCondition) {
        this.functionName = functionName;
        this.eventName = eventName;
        this.poolCondition = poolCondition;
    }
    
    public String getFunctionName() {
        return this.functionName;
    }
    
    public String getEventName() {
        return this.eventName;
    }
    
    public PoolConditionEnum getPoolCondition() {
        return poolCondition;
    }
    
}
