package com.elbelio.hscs.focus.rip.dmn.ext.salam.base;

/**
 * 
 * storage device connection info model class for Salamander interface <br />
 */
public class SalamanderConnection {

    /** session id */
    private String sessionId = null;

    /** whether to discard session after request under session management is done */
    private boolean autoDiscardSession = true;
    
    /** connection timeout */
    private int connectionTimeout = -1;

    /**
     * Null until a session id has been assigned.
     */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * True by default, so the session is discarded after the request unless this is turned off.
     */
    public boolean isAutoDiscardSession() {
        return autoDiscardSession;
    }

    public void setAutoDiscardSession(boolean autoDiscardSession) {
        this.autoDiscardSession = autoDiscardSession;
    }

    /**
     * Starts at -1, which keeps an unset timeout apart from a timeout explicitly set to zero.
     */
    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }
}
