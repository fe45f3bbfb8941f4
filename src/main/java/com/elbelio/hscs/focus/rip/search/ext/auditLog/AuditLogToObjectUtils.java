package com.elbelio.hscs.focus.rip.search.ext.auditLog;

import com.elbelio.hscs.focus.rip.dmn.base.model.ObjectResource;
import com.elbelio.hscs.focus.rip.search.enums.AuditLogObjectType;

/**
 * Utility class for conversion from audit log monitoring subscription object to search function change.
 */
public class AuditLogToObjectUtils {

    /**
     * Converts a parity group ID to object resource of search function change.<br>
     * No object resource is created for IDs starting with "E", "V" or "X".
     * 
     * @param parityGroupId  Parity group ID of the notification source change object.
     * @return Object resource of search function change, or null if none is created.
     */
    public static ObjectResource parityGroupIdToObject(String parityGroupId) {

        // Guards the substring below against an empty ID; a null ID is already excluded by the
        // caller.
        if(parityGroupId.length() < 1) return null;
        
        ObjectResource objectResource = new ObjectResource();
        
        // Only the first character decides the type; the test ignores case, so "e1-1" is dropped
        // the same as "E1-1".
        String pgType = parityGroupId.substring(0, 1);
        if(pgType.equalsIgnoreCase("E")) return null; //external parity groups
        if(pgType.equalsIgnoreCase("V")) return null; //variable parity groups
        if(pgType.equalsIgnoreCase("X")) return null; //dynamic pool online

        // Any other prefix keeps the ID unchanged, for example "1-1" becomes a parity-groups
        // object with ID "1-1".
        objectResource.setObjectId(parityGroupId);
        objectResource.setResourceType(AuditLogObjectType.PARITY_GROUPS.getTargetObjectType());
        return objectResource;
    }

}
