/*
 * Jackson 1 deserializer that turns one detailLog element into a ResourceTypeProperty. It reads
 * the element as a tree, resolves "type" to a ResourceType constant, then walks the fields of
 * "typeParam" in order. Each field name becomes a ResourceIdKey and its object becomes
 * ResourceIdValueMetaData built from objectName, fieldName and format. A missing or empty required
 * part raises JsonMappingException, which ExchangeTable receives as an IOException while loading a
 * file.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.build.parser;

import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceIdKey;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceType;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.JsonMappingException;

public class ResourceTypePropertyDeserializer extends JsonDeserializer<ResourceTypeProperty> {

    @Override
    public ResourceTypeProperty deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        // The whole element is read as a tree first so fields can be looked up by name regardless
        // of their order.
        JsonNode node = parser.readValueAsTree();
        ResourceType type = getResourceType(node);
        LinkedHashMap<ResourceIdKey, ResourceIdValueMetaData> ids = handleIds(type, node);

        return new ResourceTypeProperty(type, ids);
    }

    private ResourceType getResourceType(JsonNode node) throws JsonMappingException {
        String resourceTypeFieldName = "type";
        JsonNode typeNode = node.get(resourceTypeFieldName);

        if (typeNode == null || typeNode.asText().isEmpty()) {
            throw new JsonMappingException("resourceType Undefined");
        }

        String typeStr = typeNode.asText();
        // Enum.valueOf throws IllegalArgumentException, not JsonMappingException, for a name that
        // matches no constant.
        return ResourceType.valueOf(typeStr);
    }

    private LinkedHashMap<ResourceIdKey, ResourceIdValueMetaData> handleIds(ResourceType type, JsonNode node) throws JsonMappingException {
        LinkedHashMap<ResourceIdKey, ResourceIdValueMetaData> ids = new LinkedHashMap<ResourceIdKey, ResourceIdValueMetaData>();

        // typeParam must be present, as the result of get is used directly; getFields yields the
        // entries in document order.
        Iterator<Map.Entry<String, JsonNode>> nodeFields = node.get("typeParam").getFields();
        while (nodeFields.hasNext()) {
            Map.Entry<String, JsonNode> entry = nodeFields.next();
            String key = entry.getKey();

            if (key.isEmpty()) {
                throw new JsonMappingException("resourceIdKey Undefined: " + type);
            }

            // Field names must exactly match a ResourceIdKey constant name.
            ResourceIdKey resourceIdKey = ResourceIdKey.valueOf(key);

            ids.put(resourceIdKey, getIdFieldValue(entry.getValue(), resourceIdKey));
        }

        // An empty typeParam object is rejected, so every property carries at least one id.
        if (ids.isEmpty()) {
            throw new JsonMappingException("typeParam Undefined: " + type);
        }
        return ids;
    }

    private ResourceIdValueMetaData getIdFieldValue(JsonNode node, ResourceIdKey resourceIdKey) throws JsonMappingException {
        ResourceIdValueMetaData paramInfo = new ResourceIdValueMetaData();

        JsonNode objectName = node.get("objectName");
        // objectName only has to be present and may be empty, unlike fieldName and format.
        if (objectName == null) {
            throw new JsonMappingException("objectName Undefined: " + resourceIdKey.toString());
        } else {
            paramInfo.setObjectName(objectName.asText());
        }

        JsonNode fieldName = node.get("fieldName");
        if (fieldName == null || fieldName.asText().isEmpty()) {
            throw new JsonMappingException("fieldName Undefined: " + resourceIdKey.toString());
        } else {
            paramInfo.setFieldName(fieldName.asText());
        }

        JsonNode format = node.get("format");
        if (format == null || format.asText().isEmpty()) {
            throw new JsonMappingException("formatType Undefined: " + resourceIdKey.toString());
        } else {
            // The format text must exactly match a ValueFormatType name, such as "HEXADECIMAL".
            paramInfo.setFormat(ValueFormatType.valueOf(format.asText()));
        }

        return paramInfo;
    }

}
