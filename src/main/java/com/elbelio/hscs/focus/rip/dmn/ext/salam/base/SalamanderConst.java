/*
 * Constants for reading the Retry-After wait, in seconds, from busy-server responses.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.salam.base;

public class SalamanderConst {
    
    private SalamanderConst() {
    }
    public static final String HEADER_RETRY_AFTER = "Retry-After";
    public static final int DEFAULT_RETRY_AFTER = 60;
}
