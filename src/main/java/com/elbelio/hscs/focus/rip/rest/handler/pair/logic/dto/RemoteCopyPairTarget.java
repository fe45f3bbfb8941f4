/*
 * Holds the inputs for choosing a remote copy pair target: a local storage entity, a set of
 * replication types and a list of candidate LDEV ids. It is a plain mutable bean; setters keep the
 * given references, so callers that share a set or list see each other's changes.
 */
package com.elbelio.hscs.focus.rip.rest.handler.pair.logic.dto;

import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.rest.enums.ReplicationType;

import java.util.List;
import java.util.Set;

public class RemoteCopyPairTarget {
    private StorageEntity localStorage;
    private Set<ReplicationType> replicationTypes;
    private List<Integer> candidateLdevIdList;

    public StorageEntity getLocalStorage() {
        return localStorage;
    }

    public void setLocalStorage(StorageEntity localStorage) {
        this.localStorage = localStorage;
    }

    public Set<ReplicationType> getReplicationTypes() {
        return replicationTypes;
    }

    public void setReplicationTypes(
            Set<ReplicationType> replicationTypes) {
        this.replicationTypes = replicationTypes;
    }

    public List<Integer> getCandidateLdevIdList() {
        return candidateLdevIdList;
    }

    public void setCandidateLdevIdList(List<Integer> candidateLdevIdList) {
        this.candidateLdevIdList = candidateLdevIdList;
    }

}
