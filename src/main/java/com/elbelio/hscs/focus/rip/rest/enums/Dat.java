package com.elbelio.hscs.focus.rip.rest.enums;

/**
 * Data direct mapping attribute of a pool (DAT column). Each name is the text the CLI reports; any
 * other text maps to Unknown.
 */
public enum Dat {
    /**
     * Unknown takes any other reported text, so do not remove it.
     */
    VAL, INV, Unknown
}
