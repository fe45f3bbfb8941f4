/*
 * Pairs a resource type with an ordered map from id key to metadata saying which object and field
 * hold that id and in what format. Jackson builds instances only through
 * ResourceTypePropertyDeserializer, named in the annotation, which calls the two-argument
 * constructor.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceIdKey;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceType;

import java.util.LinkedHashMap;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

@JsonDeserialize(using = ResourceTypePropertyDeserializer.class)
public class ResourceTypeProperty {

    private ResourceType type;

    /**
     * LinkedHashMap keeps the typeParam entries in the order they appear in the JSON.
     */
    private LinkedHashMap<ResourceIdKey, ResourceIdValueMetaData> typeParam;

    public ResourceTypeProperty(ResourceType resourceType, LinkedHashMap<ResourceIdKey, ResourceIdValueMetaData> typeParam) {
        setType(resourceType);
        setTypeParam(typeParam);
    }

    public ResourceType getType() {
        return type;
    }

    public void setType(ResourceType type) {
        this.type = type;
    }

    public LinkedHashMap<ResourceIdKey, ResourceIdValueMetaData> getTypeParam() {
        return typeParam;
    }

    public void setTypeParam(LinkedHashMap<ResourceIdKey, ResourceIdValueMetaData> typeParam) {
        this.typeParam = typeParam;
    }

}
