/*
 * Holds one static factory: init stores it and getFactory returns it, which is null before init is
 * called.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.raidmgr.ctrl.base;

public class RaidManagerCommunicationFactory {
    private static IRaidManagerCommunicationFactory factory;

    public static void init(IRaidManagerCommunicationFactory factory) {
        RaidManagerCommunicationFactory.factory = factory;
    }

    public static IRaidManagerCommunicationFactory getFactory() {
        return factory;
    }
}
