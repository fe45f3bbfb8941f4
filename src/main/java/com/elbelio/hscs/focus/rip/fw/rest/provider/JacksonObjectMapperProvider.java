package com.elbelio.hscs.focus.rip.fw.rest.provider;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Supplies the ObjectMapper that reads and writes REST JSON bodies. Null fields are left out of
 * the output, and unknown keys in a request body are still rejected (the Jackson default).
 */
@Provider
public class JacksonObjectMapperProvider implements ContextResolver<ObjectMapper> {

    private final ObjectMapper mapper;

    public JacksonObjectMapperProvider() {
        // One mapper is built for the provider's lifetime, and getContext hands out this same
        // instance.
        mapper = new ObjectMapper();
        // Null-valued fields are left out of written JSON rather than written as null; reading is
        // unaffected.
        mapper.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
    }

    /**
     * The same mapper is returned for every type; the type argument is ignored and may be null.
     */
    @Override
    public ObjectMapper getContext(Class<?> type) {
        return mapper;
    }
}
