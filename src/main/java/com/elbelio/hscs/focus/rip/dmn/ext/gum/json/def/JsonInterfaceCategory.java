package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.def;

/**
 * Tells callers whether a call only reads, writes, or writes without taking a lock first.
 */
public enum JsonInterfaceCategory {
    Get,
    Set,
    // Note: DKCRelease, DKCLock, Login, Logout
    SetWithoutLock;
}
