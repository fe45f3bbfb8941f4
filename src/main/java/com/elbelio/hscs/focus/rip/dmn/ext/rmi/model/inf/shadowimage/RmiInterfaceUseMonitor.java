package com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.inf.shadowimage;

import com.elbelio.hscs.focus.rip.dmn.ext.rmi.model.RmiDataModel;

/**
 * This class is used to Get the useMonitor, refer to vision eye.
 */
public class RmiInterfaceUseMonitor extends RmiDataModel {
    /**
     * Represents property for user counter.
     */
    private int userCnt;

    /**
     * Represents property for monitor enable status.
     */
    private boolean monitorStatus;

    /**
     * Gets user counter.
     * 
     * @return the user countter
     */
    public int getUserCnt() {
        // Zero when never set, which cannot be told apart from a real count of zero.
        return userCnt;
    }

    /**
     * Sets user counter.
     * 
     * @param userCnt
     *            the user counter to set
     */
    public void setUserCnt(int userCnt) {
        this.userCnt = userCnt;
    }

    /**
     * Gets monitor enable status.
     * 
     * @return the monitor status
     */
    public boolean isMonitorStatus() {
        // False when never set, so an unset object reads as monitoring disabled.
        return monitorStatus;
    }

    /**
     * Sets monitor enable status.
     * 
     * @param monitorStatus
     *            the monitor status to set
     */
    public void setMonitorStatus(boolean monitorStatus) {
        this.monitorStatus = monitorStatus;
    }

}
