/*
 * Holds one process-wide traffic controller for JSON invocations. It is created once through init
 * with a permit count and a fixed 600-second timeout, and is then fetched through getInstance. For
 * the timeout case it supplies a retryable exception that wraps a server-busy error.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json;

import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.gum.json.base.JsonInvocationRetryableException;
import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.TrafficControler;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;

/**
 * NewCommunicationTrafficControler
 */
public class NewCommunicationTrafficControler extends TrafficControler<JsonInvocationRetryableException> {
    /**
     * Timeout period(second).
     */
    private static final int TIMEOUT_SECONDS = 600;

    private static NewCommunicationTrafficControler instance;

    private NewCommunicationTrafficControler(int permit) {
        super(permit, TIMEOUT_SECONDS);
    }

    /**
     * Only the first call creates the instance. Later calls, even with a different permit count,
     * are ignored.
     */
    public static synchronized void init(int permit) {
        if (null == instance) {
            instance = new NewCommunicationTrafficControler(permit);
        }
    }

    /**
     * init must have run before this is called; otherwise Assert.fail is called.
     */
    public static synchronized NewCommunicationTrafficControler getInstance() {
        if (null == instance) {
            Assert.fail();
        }
        return instance;
    }

    @Override
    protected JsonInvocationRetryableException getTimeoutException() {
        // The server-busy message goes into an inner JsonInvocationException, which is then
        // wrapped, so the retryable exception carries that message.
        return new JsonInvocationRetryableException(
                                                    new JsonInvocationException(RipMessage.get()
                                                            .COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO()));
    }
}
