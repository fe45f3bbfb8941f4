/*
 * Three REST targets that ClientUtils and TargetPlatformRestUtils branch on per storage.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.client.enums;

public enum TargetPlatformRest {
    SVP_MAPP,
    GUM,
    REMOTE,
    ;
}
