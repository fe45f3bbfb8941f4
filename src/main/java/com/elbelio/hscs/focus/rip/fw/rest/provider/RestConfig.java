/*
 * Mutable holder for per-service REST settings: supported locales, the JAXBContext that
 * JAXBContextResolver returns for every type, and a RestEnv. It is filled through setters and
 * published through RestConfigHolder.init. Fields stay null until set, and setters store the given
 * references without validation.
 */
package com.elbelio.hscs.focus.rip.fw.rest.provider;

import com.elbelio.hscs.focus.rip.fw.rest.base.RestEnv;

import java.util.List;
import java.util.Locale;

import javax.xml.bind.JAXBContext;

/**
 * RIP framework provide service specific setting
 */
public class RestConfig {
	/** List of support locale */
    private List<Locale> supportLocales;
    /** Context of JAXBContext class */
    private JAXBContext context;
    /** Context of RestEnv class */
    private RestEnv restEnv;

    public List<Locale> getSupportLocales() {
        return supportLocales;
    }

    public void setSupportLocales(List<Locale> supportLocales) {
        this.supportLocales = supportLocales;
    }

    /**
     * Returns null before setContext is called, and JAXBContextResolver passes this value straight
     * to JAX-RS.
     */
    public JAXBContext getContext() {
        return context;
    }

    public void setContext(JAXBContext context) {
        this.context = context;
    }

    public RestEnv getRestEnv() {
        return restEnv;
    }

    public void setRestEnv(RestEnv restEnv) {
        this.restEnv = restEnv;
    }
}
