/*
 * Tells whether a call targets an unspecified number of instances, one instance or a collection,
 * with indexes 0 to 2.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

public enum NumOfInstance {
    INDEFINITE(0),
    SINGLE(1),
    COLLECTION(2);

    private int id = -1;

    private NumOfInstance(int index) {
        id = index;
    }

    public int getIndex() {
        return id;
    }
}
