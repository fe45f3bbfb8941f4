/*
 * Jackson JSON provider for JAX-RS whose mapper lookup ignores the media type and asks a newly
 * created JacksonObjectMapperProvider, on each call, for the mapper matching the entity type.
 */
package com.elbelio.hscs.focus.rip.fw.rest.provider;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.ext.Provider;

import org.codehaus.jackson.jaxrs.JacksonJsonProvider;
import org.codehaus.jackson.map.ObjectMapper;

@Provider
public class RipJacksonJsonProvider extends JacksonJsonProvider {

    @Override
    public ObjectMapper locateMapper(Class<?> type, MediaType mediaType) {
        JacksonObjectMapperProvider provider = new JacksonObjectMapperProvider();
        return provider.getContext(type);
    }

}
