/*
 * Jersey feature that, when enabled, records its name under the JSON feature property and
 * registers RipJacksonJsonProvider.
 */
package com.elbelio.hscs.focus.rip.top.servlet;

import com.elbelio.hscs.focus.rip.fw.rest.provider.RipJacksonJsonProvider;

import javax.ws.rs.core.Configuration;
import javax.ws.rs.core.Feature;
import javax.ws.rs.core.FeatureContext;

import org.glassfish.jersey.internal.util.PropertiesHelper;

/**
 * Jackson feature class
 */
public class JacksonFeature implements Feature {

    private static final String JSON_FEATURE = JacksonFeature.class.getSimpleName();

    @Override
    public boolean configure(FeatureContext context) {
        final Configuration config = context.getConfiguration();
        // The property name is resolved for the configuration's runtime type (server or client),
        // and returning true marks the feature as enabled.
        context.property(PropertiesHelper.getPropertyNameForRuntime("jersey.config.jsonFeature",
                config.getRuntimeType()), JSON_FEATURE);
        context.register(RipJacksonJsonProvider.class);
        return true;
    }
}
