package com.elbelio.hscs.focus.rip.rest.handler.journal.logic;

/**
 * Rest template object
 */
public class CreateJournalTemplete {

    /**
     * All fields are strings passed as raidcfg arguments.
     */
    private String varJournalId;
    /**
     * When varCount is null, this holds a space-separated list of LDEV IDs; otherwise it holds a
     * single start LDEV ID.
     */
    private String varLdevId;
    /**
     * A null count selects list mode in CreateJournalJob.
     */
    private String varCount;

    /**
     * @return journal ID
     */
    public String getVarJournalId() {
        return varJournalId;
    }

    /**
     * @param varJournalId journal ID
     */
    public void setVarJournalId(String varJournalId) {
        this.varJournalId = varJournalId;
    }

    /**
     * @return LDEV ID
     */
    public String getVarLdevId() {
        return varLdevId;
    }

    /**
     * @param ldevId ldev ID
     */
    public void setVarLdevId(String ldevId) {
        this.varLdevId = ldevId;
    }

    /**
     * @return count
     */
    public String getVarCount() {
        return varCount;
    }

    /**
     * @param count count
     */
    public void setVarCount(String count) {
        this.varCount = count;
    }
}
