/*
 * Builds a ResourceIdContainer from JSON by hand. It reads the whole object as a tree, turns the
 * resourceType text into a ResourceType, and keeps the idMap entries whose names are ResourceIdKey
 * constants. A missing resourceType or idMap field throws JsonMappingException. An unknown type
 * name, or an idMap with no known keys, is logged and yields a container whose type and map are
 * both null.
 */
package com.elbelio.hscs.focus.rip.dmn.notification.msg.model;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.notification.base.CnLoggerFactory;
import com.elbelio.hscs.focus.rip.dmn.notification.base.ICnLogger;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceIdKey;
import com.elbelio.hscs.focus.rip.dmn.notification.msg.base.ResourceType;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.JsonMappingException;

/**
 * ID情報のJSONからのデシリアライズは特殊なためカスタムで実装する。
 *
 */
class ResourceIdContainerDeserializer extends JsonDeserializer<ResourceIdContainer> {
    private static final ICnLogger logger = CnLoggerFactory.getLogger(ResourceIdContainerDeserializer.class);

    @Override
    public ResourceIdContainer deserialize(JsonParser jp, DeserializationContext dc) throws IOException, JsonParseException {
        // The type is checked first, so an unknown type returns before idMap is looked at, and a
        // missing idMap then raises no error.
        JsonNode node = jp.readValueAsTree();
        ResourceType type = getResourceType(node);
        if (type == null) {
            return new ResourceIdContainer(null, null);
        }
        Map<ResourceIdKey, String> ids = handleIds(getIdsNode(node));
        if (ids.isEmpty()) {
            return new ResourceIdContainer(null, null);
        }
        return new ResourceIdContainer(type, ids);
    }

    private JsonNode getIdsNode(JsonNode node) throws JsonMappingException {
        String fieldName = "idMap";
        JsonNode idMapNode = node.get(fieldName);
        if (idMapNode == null) {
            throw new JsonMappingException ("Unexpected JSON format");
        }
        return idMapNode;
    }

    /**
     * The JsonMappingException for a missing field is not an IllegalArgumentException, so it
     * escapes the catch. Only valueOf failures on unknown names are logged and mapped to null;
     * resourceType is declared outside the try so the log can name the bad value.
     */
    private ResourceType getResourceType(JsonNode node) throws JsonMappingException {
        final String METHOD_NAME = "getResourceType";
        String resourceType = null;
        try {
            String resourceTypeFieldName = "resourceType";
            JsonNode typeNode = node.get(resourceTypeFieldName);
            if (typeNode == null) {
                throw new JsonMappingException ("Unexpected JSON format");
            }

            resourceType = typeNode.asText();
            return ResourceType.valueOf(resourceType);
        } catch (IllegalArgumentException ex) {
            LogMsg log = RipMessage.get().TRACE_MAINTENANCE_ERROR("ResourceType is not found. :" + resourceType);
            logger.put(METHOD_NAME, log);
            return null;
        }
    }

    /**
     * Unknown field names are logged and dropped rather than failing the parse; each kept value is
     * stored as its text form from asText.
     */
    private Map<ResourceIdKey, String> handleIds(JsonNode node) throws JsonMappingException {

        Map<ResourceIdKey, String> ids = new HashMap<ResourceIdKey, String>();

        Iterator<String> fieldNames = node.getFieldNames();
        while (fieldNames.hasNext()) {
            String fieldName = fieldNames.next();
            ResourceIdKey resourceIdKey = getResourceIdKey(fieldName);
            if (resourceIdKey != null){
                JsonNode value = node.get(fieldName);
                ids.put(resourceIdKey, value.asText());
            }
        }

        return ids;
    }
    /**
     * valueOf matches the exact constant name, case included, so any other spelling counts as
     * unknown and returns null.
     */
    private ResourceIdKey getResourceIdKey(String key){
        final String METHOD_NAME = "getResourceIdKey";
        try {
            return ResourceIdKey.valueOf(key);
        } catch (IllegalArgumentException ex) {
            LogMsg log = RipMessage.get().TRACE_MAINTENANCE_ERROR("ResourceIdKey is not found. :" + key);
            logger.put(METHOD_NAME, log);
            return null;
        }
    }
}
