package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base;

import com.elbelio.hscs.focus.core.fw.logger.CommonLoggerFactory;
import com.elbelio.hscs.focus.core.fw.logger.ICommonLogger;
import com.elbelio.hscs.focus.rip.dmn.db.keeper.object.JsonDkcLockedSession;
import com.elbelio.hscs.focus.rip.fw.db.base.DbException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * JsonConnection.
 */
public class JsonConnection {
    /**
     * logger.
     */
    private static final ICommonLogger LOGGER = CommonLoggerFactory.getLogger(JsonConnection.class);

    /**
     * session id
     */
    private String                     sessionId = null;

    /**
     * increment number
     */
    private String                     incNumber;
    
    /**
     * session registered as locked by this connection (null until registered)
     */
    private JsonDkcLockedSession        lockedSession;

    /**
     * whether to lock automatically
     */
    private boolean autoLock = true;

    /**
     * current session id
     * @return session id
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * set session id
     * @param sessionId session id
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * get current inc number
     * @return inc number
     */
    public String getIncNumber() {
        return incNumber;
    }

    /**
     * set inc number
     * @param incNumber inc number
     */
    public void setIncNumber(String incNumber) {
        this.incNumber = incNumber;
    }

    /**
     * clear cached incNumber.
     */
    public void clearIncNumber() {
        incNumber = null;
    }

    /**
     * get autoLock
     *
     * @return whether to lock automatically
     */
    public boolean isAutoLock() {
        return autoLock;
    }

    /**
     * set autoLock
     *
     * @param autoLock whether to lock automatically
     */
    public void setAutoLock(boolean autoLock) {
        this.autoLock = autoLock;
    }
    
    /**
     * The session ID is captured only on the first call. Later setSessionId changes are not
     * reflected in the saved lock record.
     */
    public void registerAsLockedDkcSession() {
        if(lockedSession == null) {
            lockedSession = new JsonDkcLockedSession(getSessionId());
        }
        
        try {
            // A save failure is only logged, so the lock is treated as held even when it was not
            // stored.
            JsonDkcLockStatusKeeperAdapter.getAdapter().save(lockedSession);
        } catch (DbException e) {
            // A failure to store the lock status is only logged
            LOGGER.put("registerAsLockedDkcSession", 
                    RipMessage.get().TRACE_EXCEPTION(ExceptionUtils.getStackTrace(e)));
        }
    }
    
    /**
     * Does nothing if register was never called. The lockedSession reference is kept, so a later
     * register saves the same object again.
     */
    public void registerAsUnlockedDkcSession() {
        if(lockedSession == null) {
            return;
        }
        JsonDkcLockStatusKeeperAdapter.getAdapter().remove(lockedSession);
    }
    
}
