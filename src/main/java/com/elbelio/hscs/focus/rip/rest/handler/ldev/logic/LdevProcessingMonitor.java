package com.elbelio.hscs.focus.rip.rest.handler.ldev.logic;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Class: LdevProcessingMonitor
 * <p>
 * This class has capacity to moniter Ldev Process by using concurrency.
 * </p>
 * 
 * LdevProcessingMonitor has the below Items.
 *             <table border=1 >
 *             <tr><th> Field Name       </th><th>         Explanation        </th></tr>
 *             <tr><td>processingCount  </td><td>An atomic processing count     </td></tr>
 *             </table>
 */
public class LdevProcessingMonitor {

    /** The intance of LdevProcessingMonitor */
    private static LdevProcessingMonitor instance = new LdevProcessingMonitor();

    /** The processing count */
    private AtomicInteger processingCount = new AtomicInteger(0);

    /** LdevProcessingMonitor private constructor */
    private LdevProcessingMonitor() {
    }

    /** Get the instance of LdevProcessingMonitor
     * 
     * @return LdevProcessingMonitor
     */
    public static LdevProcessingMonitor getInstance() {
        return instance;
    }

    /**
     * Get the proccessing count.
     * 
     * @return The number of processing count
     */
    public int getCount() {
        return processingCount.get();
    }

    /**
     * Increment the number of processing count.
     */
    public void increment() {
        processingCount.incrementAndGet();
    }

    /**
     * Decrement the number of processing count.
     */
    public void decrement() {
        processingCount.decrementAndGet();
    }

}
