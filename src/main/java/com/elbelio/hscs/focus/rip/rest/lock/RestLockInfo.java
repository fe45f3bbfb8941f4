/*
 * One held REST lock. The lock ID is the token of the session that took it, and
 * ServerLockController attaches that session after construction.
 */
package com.elbelio.hscs.focus.rip.rest.lock;

import com.elbelio.hscs.focus.rip.rest.usr.session.UserSession;

public class RestLockInfo {
    private String lockId;
    private UserSession session;

    public RestLockInfo(String lockId) {
        this.lockId = lockId;
    }

    public String getLockId() {
        return lockId;
    }

    public UserSession getSession() {
        return session;
    }

    public void setSession(UserSession session) {
        this.session = session;
    }
}
