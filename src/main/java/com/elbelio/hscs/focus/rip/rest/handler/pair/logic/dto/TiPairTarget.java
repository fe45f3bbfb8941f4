/*
 * Carries a list of candidate LDEV ids, with a clone that gives the copy a list of its own.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto;

import java.util.ArrayList;
import java.util.List;

public class TiPairTarget implements Cloneable {

    private List<Integer> candidateLdevIdList;

    public List<Integer> getCandidateLdevIdList() {
        return candidateLdevIdList;
    }

    public void setCandidateLdevIdList(List<Integer> candidateLdevIdList) {
        this.candidateLdevIdList = candidateLdevIdList;
    }

    @Override
    public TiPairTarget clone() {
        TiPairTarget c = new TiPairTarget();
        // Copying the list keeps later changes to one object's list from showing in the other;
        // Integer elements are immutable, so a shallow copy is enough, and a list that was never
        // set makes this constructor throw NullPointerException.
        c.candidateLdevIdList = new ArrayList<>(candidateLdevIdList);
        return c;
    }

}
