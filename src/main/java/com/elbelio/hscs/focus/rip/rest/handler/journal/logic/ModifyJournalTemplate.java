/*
 * Carries the requested journal changes into ModifyJournalJob. journalId is a primitive int, so an
 * unset one reads as 0. Every other field is null when not requested, and the job treats any
 * non-null field as a change to apply. The string fields are mostly passed on as given:
 * isCacheModeEnabled "true" or "false" becomes y or n, and copyPace L, M or H becomes 1, 3 or 4.
 */
package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

public class ModifyJournalTemplate {
    private int journalId;
    private String dataOverflowWatch;
    private String isCacheModeEnabled;
    private String copyPace;
    private String pathBlockadeWatch;
    private String muNumber;
    /**
     * Together with the storage series, a non-null value decides whether copy speed goes through
     * RAID Manager or RMI. On the RMI path the value 3 also triggers a server version check.
     */
    private Integer copySpeed;

    public int getJournalId() {
        return this.journalId;
    }

    public void setJournalId(int journalId) {
        this.journalId = journalId;
    }

    public String getDataOverflowWatch() {
        return this.dataOverflowWatch;
    }

    public void setDataOverflowWatch(String dataOverflowWatch) {
        this.dataOverflowWatch = dataOverflowWatch;
    }

    public String getIsCacheModeEnabled() {
        return this.isCacheModeEnabled;
    }

    public void setIsCacheModeEnabled(String isCacheModeEnabled) {
        this.isCacheModeEnabled = isCacheModeEnabled;
    }

    public String getCopyPace() {
        return this.copyPace;
    }

    public void setCopyPace(String copyPace) {
        this.copyPace = copyPace;
    }

    public String getPathBlockadeWatch() {
        return this.pathBlockadeWatch;
    }

    public void setPathBlockadeWatch(String pathBlockadeWatch) {
        this.pathBlockadeWatch = pathBlockadeWatch;
    }

    public String getMuNumber() {
        return this.muNumber;
    }

    public void setMuNumber(String muNumber) {
        this.muNumber = muNumber;
    }

    public Integer getCopySpeed() {
        return this.copySpeed;
    }

    public void setCopySpeed(Integer copySpeed) {
        this.copySpeed = copySpeed;
    }
}
