/*
 * Lock state of one user-and-storage unit as seen by a session.
 */
package com.elbelio.hscs.focus.rip.rest.lock;

public enum RestLockStatus {
    LockedSelf,
    LockedAnother,
    Unlocked;
}
