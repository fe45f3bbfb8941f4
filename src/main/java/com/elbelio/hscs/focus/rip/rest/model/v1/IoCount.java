package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Read and write counts split into random and sequential. Each is a boxed Long, so an unset count
 * is null.
 */
public class IoCount{
    private Long randomRead;
    private Long randomWrite;
    private Long sequentialRead;
    private Long sequentialWrite;

    /**
     * @return randomRead を戻します。
     */
    public Long getRandomRead() {
        return randomRead;
    }
    /**
     * @param randomRead セットする randomRead。
     */
    public void setRandomRead(Long randomRead) {
        this.randomRead = randomRead;
    }
    /**
     * @return randomWrite を戻します。
     */
    public Long getRandomWrite() {
        return randomWrite;
    }
    /**
     * @param randomWrite セットする randomWrite。
     */
    public void setRandomWrite(Long randomWrite) {
        this.randomWrite = randomWrite;
    }
    /**
     * @return sequentialRead を戻します。
     */
    public Long getSequentialRead() {
        return sequentialRead;
    }
    /**
     * @param sequentialRead セットする sequentialRead。
     */
    public void setSequentialRead(Long sequentialRead) {
        this.sequentialRead = sequentialRead;
    }
    /**
     * @return sequentialWrite を戻します。
     */
    public Long getSequentialWrite() {
        return sequentialWrite;
    }
    /**
     * @param sequentialWrite セットする sequentialWrite。
     */
    public void setSequentialWrite(Long sequentialWrite) {
        this.sequentialWrite = sequentialWrite;
    }
}
