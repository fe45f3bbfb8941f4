/*
 * A mutable pair of resource type and object ID; both start as null and change only through the
 * setters.
 */
package com.elbelio.hscs.focus.rip.dmn.base.model;

public class ObjectResource {
    private String resourceType;
    private String objectId;

    public String getResourceType() {
        return resourceType;
    }
    
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
    
    public String getObjectId() {
        return objectId;
    }
    
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
