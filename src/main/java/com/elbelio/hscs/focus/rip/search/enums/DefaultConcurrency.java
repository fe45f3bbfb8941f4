package com.elbelio.hscs.focus.rip.search.enums;

/**
 * Parameter definition for search function that changes execution parameters according for the amount of memory assigned to RIP.
 */
public  enum DefaultConcurrency{

    /**
     * Ranges are in megabytes and must not overlap, since the first match in declaration order
     * wins; LOWER and UPPER cover everything below 512 and above 16384.
     */
    LOWER(Integer.MIN_VALUE, 511, 5, 2),
    HEAP512MB(512, 1023, 5, 2),
    HEAP1024MB(1024, 16384, 7, 4),
    UPPER(16385, Integer.MAX_VALUE, 5, 2);
    
    /**
     * Used only when no range matches, which cannot happen with the present ranges because they
     * cover the whole int span.
     */
    private static final DefaultConcurrency OMMITTED_DEFAULT_CONCURRENCY = HEAP512MB;
    private int minHeapSize;
    private int maxHeapSize;
    private int dbUpdateCount;
    private int refreshCount;


    /**
     * Constructor that sets various parameters of target definition enumeration type.
     * 
     * @param minHeapSize minimum heap size setting value of target definition enumeration type.
     * @param maxHeapSize maximum heap size setting value of target definition enumeration type.
     * @param dbUpdateCount DB update count setting value of target definition enumeration type.
     * @param refreshCount refresh count setting value of target definition enumeration type.
     */
    private DefaultConcurrency(int minHeapSize, int maxHeapSize, int dbUpdateCount, int refreshCount){
        this.minHeapSize = minHeapSize;
        this.maxHeapSize = maxHeapSize;
        this.dbUpdateCount = dbUpdateCount;
        this.refreshCount = refreshCount;
    }

    /**
     * Gets definition enumeration type according for amount of RIP memory.
     * If heap size corresponds to none of the amount of memory, definition enumeration type of {@link #OMMITTED_DEFAULT_CONCURRENCY} is returned.
     *
     * @param heapSize amount of RIP memory.
     * @return {@code DefaultConcurrency} definition enumeration type according for amount of RIP memory.
     */
    public static DefaultConcurrency getDefaultConcurrencyByHeapSize(int heapSize) {

        // Scans in declaration order; for example a heap size of 2048 fails LOWER and HEAP512MB
        // and matches HEAP1024MB, giving 7 DB updates and 4 refreshes.
        for (DefaultConcurrency defaultConcurrency : DefaultConcurrency.values()) {
            // Both bounds are inclusive, so 511 falls in LOWER and 512 in HEAP512MB.
            if ((defaultConcurrency.getMinHeapSize() <= heapSize) && (heapSize <= defaultConcurrency.getMaxHeapSize())) {
                return defaultConcurrency;
            }
        }

        return OMMITTED_DEFAULT_CONCURRENCY;
    }

    /**
     * Gets minimum heap size setting value of definition enumeration type.
     *
     * @return {@code minHeapSize}
     */
    public int getMinHeapSize() {
        return minHeapSize;
    }

    /**
     * Gets maximum heap size setting value of definition enumeration type.
     *
     * @return {@code maxHeapSize}
     */
    public int getMaxHeapSize() {
        return maxHeapSize;
    }

    /**
     * Gets DB update count setting value of definition enumeration type.
     *
     * @return {@code dbUpdateCount}
     */
    public int getDbUpdateCount() {
        return dbUpdateCount;
    }

    /**
     * Gets refresh count setting value of definition enumeration type.
     *
     * @return {@code refreshCount}
     */
	public int getRefreshCount() {
		return refreshCount;
	}

}
