/*
 * Maps a port T10 PI setting to its display value. getT10piMode finds the constant holding a given
 * setting by identity.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

import com.elbelio.hscs.focus.rip.dmn.enums.RmiPortT10pi;

/**
 * This enum class is handling 'T10piMode'.
 *
 *
 */
public enum T10piMode {
    /**
     * A NOT_SUPPORTED setting is shown as Unknown.
     */
    UNKNOWN("Unknown", RmiPortT10pi.NOT_SUPPORTED),
    ENABLE("Enable", RmiPortT10pi.ENABLE),
    DISABLE("Disable", RmiPortT10pi.DISABLE);

    private String t10piModeValue;
    private RmiPortT10pi portT10pis;

    /**
     * Get T10piMode which enum specified "RmiPortT10pi".
     *
     *
     * @param type , RmiPortT10pi
     * @return T10piMode
     */
    public static T10piMode getT10piMode(RmiPortT10pi type) {
        // A null setting returns null at once rather than UNKNOWN, and so does any setting that no
        // constant holds.
        if (type == null) {
            return null;
        }
        for (T10piMode t10piMode : values()) {
            if (t10piMode.portT10pis == type) {
                return t10piMode;
            }
        }
        return null;
    }

    private T10piMode(String t10piMode, RmiPortT10pi portT10pis) {
        this.t10piModeValue = t10piMode;
        this.portT10pis = portT10pis;
    }

    public String getT10piValue() {
        return t10piModeValue;
    }

    public RmiPortT10pi getPortT10pis() {
        return portT10pis;
    }

}
