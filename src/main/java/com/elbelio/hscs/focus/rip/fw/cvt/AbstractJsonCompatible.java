package com.elbelio.hscs.focus.rip.fw.cvt;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * JSON conversion and restoration.
 * For JSON conversion and restoration, use {@link ObjectMapper}.
 *
 */
public abstract class AbstractJsonCompatible implements JsonConvertable {
    /**
     * JSON serialization and deserialization conversion methodology.
     */
    protected final static ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * @return JSON formatted byte array
     * @throws IOException
     *             JSON output conversion failed.
     * @see com.elbelio.hscs.focus.rip.fw.cvt.JsonConvertable#toJsonBytes()
     */
    public final byte[] toJsonBytes() throws IOException {
        // Serializes this instance through the shared static mapper, so every subclass uses the
        // same mapper settings.
        return OBJECT_MAPPER.writer().writeValueAsBytes(this);
    }

    /**
     * @return JSON formatted string
     * @throws IOException
     *             JSON output conversion failed.
     * @see com.elbelio.hscs.focus.rip.fw.cvt.JsonConvertable#toJsonString()
     */
    public final String toJsonString() throws IOException {
        return OBJECT_MAPPER.writer().writeValueAsString(this);
    }

    /**
     * Restore JSON format string (as byte array) to object.
     * @param jsonBytes    JSON format text (bytes)
     * @param clazz        Class representative for object
     * @return             Restored object
     * @throws IOException Restoration failed.
     */
    protected static <T extends AbstractJsonCompatible> T value(byte[] jsonBytes, Class<T> clazz) throws IOException {
        // The class argument fixes the target type; JSON that does not match it fails with an
        // IOException rather than returning null.
        return OBJECT_MAPPER.reader(clazz).readValue(jsonBytes);
    }
    /**
     * Restore JSON format string object to object.
     * @param jsonString   JSON format text (string)
     * @param clazz        Class representative for object
     * @return             Restored object
     * @throws IOException Restoration failed.
     */
    protected static <T extends AbstractJsonCompatible> T value(String jsonString, Class<T> clazz) throws IOException {
        // Same restoration as the byte-array overload, but reading from a string.
        return OBJECT_MAPPER.reader(clazz).readValue(jsonString);
    }

}
