package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Read hit counts kept as boxed Long values, so a count that was never set is null rather than 0.
 */
public class HitIoCount{
    private Long randomRead;
    private Long sequentialRead;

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
}
