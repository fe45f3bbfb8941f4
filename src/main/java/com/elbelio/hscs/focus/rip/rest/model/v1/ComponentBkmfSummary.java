package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * BKMFのサマリー
 */
public class ComponentBkmfSummary {

    //ファンの状態
    private String fanStatus;

    /**
     * @return fanStatus
     */
    public String getFanStatus() {
        return fanStatus;
    }

    /**
     * @param fanStatus セットする fanStatus
     */
    public void setFanStatus(String fanStatus) {
        this.fanStatus = fanStatus;
    }
}
