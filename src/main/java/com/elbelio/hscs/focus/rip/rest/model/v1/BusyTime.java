/*
 * Holds busy-time figures as six Long values: a total and five parts for open target, open
 * initiator, open external initiator, back end and system. It has plain accessors and extends
 * BodyRootModelBase.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class BusyTime extends BodyRootModelBase {
    /**
     * total is stored on its own. Nothing here sums the other five fields or checks total against
     * them, so callers must supply consistent values themselves.
     */
    private Long total;
    private Long openTarget;
    private Long openInitiator;
    private Long openExternalInitiator;
    private Long backEnd;
    private Long system;

    public Long getTotal() {
        return this.total;
    }
    public void setTotal(Long total) {
        this.total = total;
    }
    public Long getOpenTarget() {
        return this.openTarget;
    }
    public void setOpenTarget(Long openTarget) {
        this.openTarget = openTarget;
    }
    public Long getOpenInitiator() {
        return this.openInitiator;
    }
    public void setOpenInitiator(Long openInitiator) {
        this.openInitiator = openInitiator;
    }
    public Long getOpenExternalInitiator() {
        return this.openExternalInitiator;
    }
    public void setOpenExternalInitiator(Long openExternalInitiator) {
        this.openExternalInitiator = openExternalInitiator;
    }
    public Long getBackEnd() {
        return this.backEnd;
    }
    public void setBackEnd(Long backEnd) {
        this.backEnd = backEnd;
    }
    public Long getSystem() {
        return this.system;
    }
    public void setSystem(Long system) {
        this.system = system;
    }
}
