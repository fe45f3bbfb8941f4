package com.elbelio.hscs.focus.rip.dmn.ext.rest.header;

/**
 * The class for header creation of REST API request.
 */
public class RestClientHeaderFactory {

    /**
     * Holds the one factory shared by every caller; it stays null until init is called, and a
     * later init replaces it for everyone.
     */
    private static IRestClientHeaderFactory factory;

    /**
     * Initialization.
     * 
     * @param factory
     *            Interface class for header creation for REST API request
     */
    public static void init(IRestClientHeaderFactory factory) {
        RestClientHeaderFactory.factory = factory;
    }

    /**
     * Returns null if init has not been called yet, so callers must check or make sure init runs
     * first.
     */
    public static IRestClientHeaderFactory getFactory() {
        return factory;
    }
}
