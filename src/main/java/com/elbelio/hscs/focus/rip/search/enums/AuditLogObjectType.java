package com.elbelio.hscs.focus.rip.search.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resource type that audit log monitoring in search function.
 */
public enum AuditLogObjectType {
    /**
     * Each constant carries the resource type string that other code uses as a map key, so the
     * strings must stay unique.
     */
    LDEVS("ldevs"), 
    POOLS("pools"), 
    PORTS("ports"), 
    HOST_GROUPS("host-groups"),
    HOST_ISCSIS("host-iscsis"),
    LUNS("luns"), 
    PARITY_GROUPS("parity-groups"), 
    HOST_WWNS("host-wwns"), 
    RESOURCE_GROUPS("resource-groups");

    private String targetObjectType;
    /**
     * Keyed by target object type string; only the resource-groups entry is filled, so every other
     * constant maps to nothing.
     */
    private static Map<String, List<String>> specialObjectMap = new HashMap<String, List<String>>();        
    
    
    static {
        List<String> resourceGroupSpecialObjectList = new ArrayList<String>();
        resourceGroupSpecialObjectList.add("ldevs");
        resourceGroupSpecialObjectList.add("external-parity-groups");
        resourceGroupSpecialObjectList.add("parity-groups");
        resourceGroupSpecialObjectList.add("ports");
        resourceGroupSpecialObjectList.add("host-groups");
        
        // The static block runs after all constants are built, which is why RESOURCE_GROUPS can be
        // read here.
        specialObjectMap.put(RESOURCE_GROUPS.getTargetObjectType(), resourceGroupSpecialObjectList);
    }
    
    /**
     * Constructor that sets {@code targetObjectType}, which is resource type that audit log monitoring in search function.
     * 
     * @param targetObjectType  resource type that audit log monitoring in search function.
     */
    private AuditLogObjectType(String targetObjectType) {
        this.targetObjectType = targetObjectType;
    }
    
    /**
     * Gets {@code targetObjectType}, which is resource type that audit log monitoring in search function.
     * 
     * @return {@code targetObjectType}
     */
    public String getTargetObjectType() {
        return targetObjectType;
    }

    /**
     * Gets the list of resource types related to this type (defined only for the Resource-Group type).
     * 
     * @return list of related resource types, or null if none is defined
     */
    public List<String> getSpecialObjectList (){
        // Returns null for every type except RESOURCE_GROUPS; callers must handle null, and the
        // returned list is the shared one, not a copy.
        return specialObjectMap.get(getTargetObjectType());
    }
    
}
