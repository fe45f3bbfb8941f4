/*
 * Hands JAX-RS the single JAXBContext stored in RestConfigHolder, ignoring the requested type, so
 * RestConfigHolder.init must run first.
 */
package com.elbelio.hscs.focus.rip.fw.rest.provider;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;
import javax.xml.bind.JAXBContext;

@Provider
public class JAXBContextResolver implements ContextResolver<JAXBContext> {
    @Override
    public JAXBContext getContext(Class<?> type) {
        return RestConfigHolder.getConfig().getContext();
    }
}
