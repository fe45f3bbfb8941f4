/*
 * Holds four Long block counters (random and sequential, each for reads and for writes), with
 * accessors that store or return the fields unchanged.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

public class BlockCount {
    private Long randomRead;
    private Long sequentialRead;
    private Long randomWrite;
    private Long sequentialWrite;

    public Long getRandomRead() {
        return this.randomRead;
    }
    public void setRandomRead(Long randomRead) {
        this.randomRead = randomRead;
    }
    public Long getSequentialRead() {
        return this.sequentialRead;
    }
    public void setSequentialRead(Long sequentialRead) {
        this.sequentialRead = sequentialRead;
    }
    public Long getRandomWrite() {
        return this.randomWrite;
    }
    public void setRandomWrite(Long randomWrite) {
        this.randomWrite = randomWrite;
    }
    public Long getSequentialWrite() {
        return this.sequentialWrite;
    }
    public void setSequentialWrite(Long sequentialWrite) {
        this.sequentialWrite = sequentialWrite;
    }
    /**
     * Writes the same sequentialWrite field as setSequentialWrite. A value set through either
     * setter name is the one getSequentialWrite returns.
     */
    public void setSewquentialWrite(Long sequentialWrite) {
        this.sequentialWrite = sequentialWrite;
    }
}
