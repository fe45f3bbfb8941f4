package com.elbelio.hscs.focus.rip.search.ext.auditLog;

import com.elbelio.hscs.focus.rip.dmn.base.model.ObjectResource;
import com.elbelio.hscs.focus.rip.search.enums.AuditLogObjectType;

import java.util.List;

/**
 * Decides the target object type of an audit log resource.<br />
 *
 */
public class TargetObjectTypeUpdater {

	
	/**
	 * Get target object type.<br />
	 *
	 * @param targetObjectType Target Object Type (include special objects)
	 * @param objectResource Object resource.
	 * @return Target object type
	 */
	public String updateTargetObjectType(
			AuditLogObjectType targetObjectType, 
			ObjectResource objectResource)
	{
		// Get normal target object type because of special object is empty.
		final List<String> specialObjectList = targetObjectType.getSpecialObjectList();
		// With no special list, the main type's default view is always used.
		if (null == specialObjectList) {
			return targetObjectType.getTargetObjectType(); 
		}
		
		// Check targetObjectType includes resourceType
		for (String specialObject : specialObjectList) {
			// The comparison ignores case, but the resource's own spelling of the type is
			// returned, not the list entry.
			if (specialObject.equalsIgnoreCase(objectResource.getResourceType())){
				return objectResource.getResourceType();
			}
		}
		
		// Normal return
		return targetObjectType.getTargetObjectType();
	}
	
}
