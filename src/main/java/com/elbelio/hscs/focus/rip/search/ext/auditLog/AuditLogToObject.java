package com.elbelio.hscs.focus.rip.search.ext.auditLog;

import com.elbelio.hscs.focus.rip.dmn.base.model.ObjectResource;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceIdKey;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceType;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.model.ResourceIdContainer;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;
import com.elbelio.hscs.focus.rip.rest.handler.hbaiscsi.HbaIscsiObjectIdUtill;
import com.elbelio.hscs.focus.rip.rest.handler.hbawwn.HbaWwnObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.handler.hostgroup.HostGroupObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.handler.lun.LunObjectIdUtil;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaIscsi;
import com.elbelio.hscs.focus.rip.rest.model.v1.HbaWwn;
import com.elbelio.hscs.focus.rip.rest.model.v1.HostGroup;
import com.elbelio.hscs.focus.rip.rest.model.v1.Lun;
import com.elbelio.hscs.focus.rip.search.base.SearchException;
import com.elbelio.hscs.focus.rip.search.enums.AuditLogObjectType;

/**
 * Conversion from audit log monitoring subscription object to search function change.
 */
public class AuditLogToObject {

    /**
     * Converts information of {@link ResourceIdContainer} that inherit the change source object ID (resource type, resource ID, and device ID) to object resource of search function change.
     * 
     * @param affectedResourceInfo  Information of notification source change object (resource type, resource ID, and device ID).
     * @return Object resource of search function change.
     * @throws RestException REST exception handling.
     */
    public static ObjectResource auditLogToObjectResource(ResourceIdContainer affectedResourceInfo) throws RestException{
        // A missing type or an empty ID map gives null, not an exception, so callers must check
        // for null.
        if(affectedResourceInfo == null || affectedResourceInfo.getResourceType() == null ||
                affectedResourceInfo.getIdMap() == null || affectedResourceInfo.getIdMap().isEmpty() ) return null;
        switch (affectedResourceInfo.getResourceType()) {
        
        case LDEV:
            return createLdevObject(affectedResourceInfo); 
        case POOL:
            return createPoolObject(affectedResourceInfo); 
        case PORT:
            return createPortObject(affectedResourceInfo); 
        case HOSTGROUP:
            return createHostGroupObject(affectedResourceInfo);
        case HOST_WWN:
            return createHostWwnObject(affectedResourceInfo);
        case HOST_ISCSINAME:
            return createHostIscsiObject(affectedResourceInfo);
        case LUN:
            return createLunObject(affectedResourceInfo);
        case PG:
            return createParityGroupObject(affectedResourceInfo);
        // Resource groups give a type mapping in auditLogToResourceType but no object resource
        // here.
        case RESOURCEGROUP:
            // No object resource is created for resource groups.
            return null;
        default:
            return null;
        }
    }
    
    /**
     * Gets value of {@link AuditLogObjectType}, which is the resource type of audit log monitoring in search function, from {@link com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceType} used in audit log.
     * 
     * @param resourceType Notification source resource type.
     * @return Value of {@link AuditLogObjectType}, which is the resource type of audit log monitoring in search function.
     */
    public static AuditLogObjectType auditLogToResourceType(ResourceType resourceType) {
        // Every audit log type listed, resource groups included, maps to a search type; unknown
        // types give null.
        if(resourceType == null) return null;
        switch (resourceType) {
        
        case LDEV:
            return AuditLogObjectType.LDEVS;
        case POOL:
            return AuditLogObjectType.POOLS; 
        case PORT:
            return AuditLogObjectType.PORTS; 
        case HOSTGROUP:
            return AuditLogObjectType.HOST_GROUPS;
        case HOST_WWN:
            return AuditLogObjectType.HOST_WWNS;
        case HOST_ISCSINAME:
            return AuditLogObjectType.HOST_ISCSIS;
        case LUN:
            return AuditLogObjectType.LUNS;
        case PG:
            return AuditLogObjectType.PARITY_GROUPS;
        case RESOURCEGROUP:
            return AuditLogObjectType.RESOURCE_GROUPS;
        default:
            return null;
        }
    }

    /**
     * Creates execution object with LDEV ID.
     * 
     * @param affectedResourceInfo  Information of notification source change object (resource type, resource ID, and device ID).
     * @return Object resource of search function change
     * @throws SearchException Search exception handling.
     */
    private static ObjectResource createLdevObject(ResourceIdContainer affectedResourceInfo) throws SearchException {

        // Every creator returns null when a key it needs is absent from the ID map.
        String ldevId = affectedResourceInfo.getIdMap().get(ResourceIdKey.LDEV_ID);
        if(ldevId == null) return null;

        ObjectResource objectResource = new ObjectResource();
        objectResource.setObjectId(ldevId);
        objectResource.setResourceType(AuditLogObjectType.LDEVS.getTargetObjectType());
        return objectResource;
    }
    
    /**
     * Creates execution object with Pool ID.
     * 
     * @param affectedResourceInfo  Information of notification source change object (resource type, resource ID, and device ID).
     * @return Object resource of search function change
     * @throws SearchException Search exception handling.
     */
    private static ObjectResource createPoolObject(ResourceIdContainer affectedResourceInfo) throws SearchException {
  
        String poolId = affectedResourceInfo.getIdMap().get(ResourceIdKey.POOL_ID);
        if(poolId == null) return null;
        
        ObjectResource objectResource = new ObjectResource();
        objectResource.setObjectId(poolId);
        objectResource.setResourceType(AuditLogObjectType.POOLS.getTargetObjectType());
        return objectResource;
    }

    /**
     * Creates execution object with Port ID.
     * 
     * @param affectedResourceInfo  Information of notification source change object (resource type, resource ID, and device ID).
     * @return Object resource of search function change
     * @throws SearchException Search exception handling.
     */
    private static ObjectResource createPortObject(ResourceIdContainer affectedResourceInfo) throws SearchException {
    
        String portId = affectedResourceInfo.getIdMap().get(ResourceIdKey.PORT_ID);
        if(portId == null) return null;
        
        ObjectResource objectResource = new ObjectResource();
        objectResource.setObjectId(portId);
        objectResource.setResourceType(AuditLogObjectType.PORTS.getTargetObjectType());
        return objectResource;
    }
    
    /**
     * Creates execution object with Port ID and host group number.
     * 
     * @param affectedResourceInfo  Information of notification source change object (resource type, resource ID, and device ID).
     * @return Object resource of search function change
     * @throws RestException REST exception handling.
     */
    private static ObjectResource createHostGroupObject(ResourceIdContainer affectedResourceInfo) throws RestException{
        
        String portId = affectedResourceInfo.getIdMap().get(ResourceIdKey.PORT_ID);
        String hostGroupNumber = affectedResourceInfo.getIdMap().get(ResourceIdKey.HOSTGROUP_ID);
        if(portId == null || hostGroupNumber == null) return null;
        
        HostGroup hostGroup = new HostGroup();
        hostGroup.setPortId(portId);
        // Integer.valueOf throws NumberFormatException on a non-numeric host group number; that
        // exception is not declared and passes through to the caller.
        hostGroup.setHostGroupNumber(Integer.valueOf(hostGroupNumber));
        
        ObjectResource objectResource = new ObjectResource();
        // The object ID is composed from port and host group number by the host group utility, so
        // it must match the IDs used by the REST handlers.
        objectResource.setObjectId(HostGroupObjectIdUtil.makeObjectIdForHostGroup(hostGroup));
        objectResource.setResourceType(AuditLogObjectType.HOST_GROUPS.getTargetObjectType());
        return objectResource;
    }
    
    /**
     * Creates execution object with Port ID, host group number, and host WWN.
     * 
     * @param affectedResourceInfo  Information of notification source change object (resource type, resource ID, and device ID).
     * @return Object resource of search function change
     * @throws RestException REST exception handling.
     */
    private static ObjectResource createHostWwnObject(ResourceIdContainer affectedResourceInfo) throws RestException{

        String portId = affectedResourceInfo.getIdMap().get(ResourceIdKey.PORT_ID);
        String hostGroupNumber = affectedResourceInfo.getIdMap().get(ResourceIdKey.HOSTGROUP_ID);
        String wwn = affectedResourceInfo.getIdMap().get(ResourceIdKey.HOST_WWN_ID);
        if(portId == null || hostGroupNumber == null || wwn == null) return null;
        
        HbaWwn hbaWwn = new HbaWwn();
        hbaWwn.setPortId(portId);
        hbaWwn.setHostGroupNumber(Integer.valueOf(hostGroupNumber));
        hbaWwn.setHostWwn(wwn);        

        ObjectResource objectResource = new ObjectResource();
        // The object ID is built from port, host group number and WWN together; all three are
        // required.
        objectResource.setObjectId(HbaWwnObjectIdUtil.makeObjectIdForHbaWwn(hbaWwn));
        objectResource.setResourceType(AuditLogObjectType.HOST_WWNS.getTargetObjectType());
        
        return objectResource;
    }
    
    /**
     * Creates execution object with Port ID, host group number, and iSCSI name.
     * 
     * @param affectedResourceInfo  Information of notification source change object (resource type, resource ID, and device ID).
     * @return Object resource of search function change
     * @throws RestException REST exception handling.
     */
    private static ObjectResource createHostIscsiObject(ResourceIdContainer affectedResourceInfo) throws RestException{
        
        String portId = affectedResourceInfo.getIdMap().get(ResourceIdKey.PORT_ID);
        String hostGroupNumber = affectedResourceInfo.getIdMap().get(ResourceIdKey.HOSTGROUP_ID);
        String iscsi = affectedResourceInfo.getIdMap().get(ResourceIdKey.HOST_ISCSINAME_ID);
        if(portId == null || hostGroupNumber == null || iscsi == null) return null;

        HbaIscsi hbaIscsi = new HbaIscsi();
        hbaIscsi.setPortId(portId);
        hbaIscsi.setHostGroupNumber(Integer.valueOf(hostGroupNumber));
        hbaIscsi.setIscsiName(iscsi);
    
        ObjectResource objectResource = new ObjectResource();
        // Same composition as for WWNs, with the iSCSI name in place of the WWN.
        objectResource.setObjectId(HbaIscsiObjectIdUtill.makeObjectIdForHbaIscsi(hbaIscsi));
        objectResource.setResourceType(AuditLogObjectType.HOST_ISCSIS.getTargetObjectType());

        return objectResource;
    }
    
    /**
     * Creates execution object with Port ID, host group number, and LUN ID.
     * 
     * @param affectedResourceInfo  Information of notification source change object (resource type, resource ID, and device ID).
     * @return Object resource of search function change
     * @throws RestException REST exception handling.
     */
    private static ObjectResource createLunObject(ResourceIdContainer affectedResourceInfo) throws RestException{
        
        String portId = affectedResourceInfo.getIdMap().get(ResourceIdKey.PORT_ID);
        String hostGroupNumber = affectedResourceInfo.getIdMap().get(ResourceIdKey.HOSTGROUP_ID);
        String luNumber = affectedResourceInfo.getIdMap().get(ResourceIdKey.LUN_ID);
        if(portId == null || hostGroupNumber == null || luNumber == null) return null;
        
        Lun lun = new Lun();
        lun.setPortId(portId);
        lun.setHostGroupNumber(Integer.valueOf(hostGroupNumber));
        // Both the host group number and the LUN are parsed as integers; a non-numeric value
        // throws NumberFormatException.
        lun.setLun(Integer.valueOf(luNumber));

        ObjectResource objectResource = new ObjectResource();
        objectResource.setObjectId(LunObjectIdUtil.makeObjectIdForLun(lun));
        objectResource.setResourceType(AuditLogObjectType.LUNS.getTargetObjectType());

        return objectResource;
    }

    /**
     * Creates execution object with parity group ID.
     * 
     * @param affectedResourceInfo  Information of notification source change object (resource type, resource ID, and device ID).
     * @return Object resource of search function change
     */
    private static ObjectResource createParityGroupObject(ResourceIdContainer affectedResourceInfo) {
        String parityGroupId = affectedResourceInfo.getIdMap().get(ResourceIdKey.PG_ID);
        if(parityGroupId == null) return null; 
        // The prefix filtering is done in the utility and may also give null.
        return AuditLogToObjectUtils.parityGroupIdToObject(parityGroupId);
    }


}
