/*
 * Names quorum storage type identifiers plus Unknown; each constant holds a string that is null
 * until set through its setter.
 */
package com.elbelio.hscs.focus.rip.rest.enums;

public enum QuorumStorageTypeId {
    R5,
    R6,
    R7,
    M7,
    R8,
    M8,
    R9,
    Unknown;

    private String quorumStorageTypeId;

    public String getQuorumStorageTypeId() {
        return quorumStorageTypeId;
    }

    public void setQuorumStorageTypeId(String quorumStorageTypeId) {
        this.quorumStorageTypeId = quorumStorageTypeId;
    }
}
