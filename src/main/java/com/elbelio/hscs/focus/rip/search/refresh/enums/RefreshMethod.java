/*
 * Constants naming refresh methods; the enum carries no fields or behaviour.
 */
package com.elbelio.hscs.focus.rip.search.refresh.enums;

public enum RefreshMethod {
    RM,
    RMI,
    REST_CONNECTION,
    LIMIT_SALAMANDER,
    SALAMANDER_ON_REST_CONNECTION,
    SALAMANDER,
}
