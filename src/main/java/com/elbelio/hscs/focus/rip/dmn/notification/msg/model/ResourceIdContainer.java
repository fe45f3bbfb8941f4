/*
 * Holds a resource type together with a map from id keys to id strings, built from JSON by a
 * custom deserializer. isAcquiredProperty treats two containers as matching when their id maps are
 * equal and does not compare their types.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.model;

import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceIdKey;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceType;
import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.util.Map;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

@JsonDeserialize(using=ResourceIdContainerDeserializer.class)
public final class ResourceIdContainer {

    private final ResourceType resourceType;
    private final Map<ResourceIdKey, String> idMap;

    public ResourceIdContainer(ResourceType resourceType, Map<ResourceIdKey, String> idMap) {
        this.resourceType = resourceType;
        this.idMap = idMap;
    }

    public ResourceType getResourceType() {
        return this.resourceType;
    }

    public Map<ResourceIdKey, String> getIdMap() {
        return this.idMap;
    }

    /**
     * Rejects a null argument through Assert.check; the comparison uses Map.equals, so the same
     * keys with the same strings match in any order.
     */
    public boolean isAcquiredProperty(ResourceIdContainer resourceIdContainer) {
        Assert.check(resourceIdContainer != null, "Don't pass null as a parameter.");

        Map<ResourceIdKey, String> comparedIdMap = resourceIdContainer.getIdMap();
        Map<ResourceIdKey, String> currentIdMap = this.getIdMap();
        return comparedIdMap.equals(currentIdMap);
    }
}
