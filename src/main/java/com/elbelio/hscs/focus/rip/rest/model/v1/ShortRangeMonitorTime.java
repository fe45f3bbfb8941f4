/*
 * Pairs an Integer id with a monitor time stored as a String, so no date parsing or format check
 * happens here; both values start null and pass through the accessors unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

import com.elbelio.hscs.focus.rip.fw.rest.model.BodyRootModelBase;

public class ShortRangeMonitorTime extends BodyRootModelBase {

    private Integer shortRangeMonitorTimeId;
    private String monitorTime;

    public Integer getShortRangeMonitorTimeId() {
        return shortRangeMonitorTimeId;
    }

    public void setShortRangeMonitorTimeId(Integer shortRangeMonitorTimeId) {
        this.shortRangeMonitorTimeId = shortRangeMonitorTimeId;
    }

    public String getMonitorTime() {
        return monitorTime;
    }

    public void setMonitorTime(String monitorTime) {
        this.monitorTime = monitorTime;
    }
}
