package com.elbelio.hscs.focus.rip.dmn.ext.salam.client;

import com.elbelio.hscs.focus.core.fw.cmn.base.LogMsg;
import com.elbelio.hscs.focus.rip.dmn.db.model.StorageEntity;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderAdditionalRequest;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.base.SalamanderRetryableInvocationException;
import com.elbelio.hscs.focus.rip.dmn.ext.salam.def.SalamanderModelDef;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.RipException;
import com.elbelio.hscs.focus.rip.fw.msg.RipMessage;
import com.elbelio.hscs.focus.rip.fw.rest.base.RestException;

import java.util.Map;

/**
 * SalamanderClient with retry
 *
 */
public class SalamanderClientWithRetry extends SalamanderClient {

    /** max retry count */
    protected int maxRetryCount;

    /** default max retry interval (=wait time) [msec] */
    protected long maxRetryIntervalMs;

    /**
     * constructor
     * 
     * @param storage
     * @param sessionId
     * @param additionalRequest
     * @throws SalamanderInvocationException
     * @throws RestException
     */
    public SalamanderClientWithRetry(StorageEntity storage, String sessionId,
            SalamanderAdditionalRequest additionalRequest) throws SalamanderInvocationException, RestException {
        // The super constructor has already built the HTTP client and attached the session.
        // initRetryParameters is overridable; a subclass's own field initializers run after this
        // call returns and can overwrite what its override sets.
        super(storage, sessionId, additionalRequest);
        initRetryParameters();
    }

    /**
     * initialize retry parameter
     */
    protected void initRetryParameters() {
        maxRetryCount = 5;
        maxRetryIntervalMs = 60;
    }

    /**
     * add retry when get collection
     */
    @Override
    public ModelBase getCollection(SalamanderModelDef salamanderDef, Map<String, String> requestQueries)
            throws RipException {

        // Counts 0 to 4 wait and retry, and count 5 rethrows, so a maxRetryCount of 5 allows up to
        // six calls. Only SalamanderRetryableInvocationException is retried.
        for (int currentRetryCount = 0; true; currentRetryCount++) {
            try {
                return super.getCollection(salamanderDef, requestQueries);

            } catch (SalamanderRetryableInvocationException e) {
                // when has not been retried max count
                if (currentRetryCount < maxRetryCount) {
                    waitFor(decideWaitTimeMs(currentRetryCount, e)); // retry
                } else {
                    // max retry count over
                    throw e;
                }
            }
        }
    }

    /**
     * wait for
     * 
     * @param waitTimeMs
     * @throws RipException
     */
    private void waitFor(long waitTimeMs) throws RipException {
        try {
            Thread.sleep(waitTimeMs);
        } catch (InterruptedException ie) {
            LogMsg msg = RipMessage.get().COMMON_SERVER_BUSY_ERROR_WITHOUT_INFO();
            // An interrupt during the wait ends the retries with a server-busy RipException.
            throw new RipException(msg, ie);
        }
    }

    /**
     * decide wait time between retry.
     * 
     * @param currentRetryCount
     * @param exception
     * @return retry-after [ms]
     * @throws SalamanderRetryableInvocationException
     * 
     */
    protected long decideWaitTimeMs(int currentRetryCount, SalamanderRetryableInvocationException exception)
            throws SalamanderRetryableInvocationException {

        // Retry-After is in seconds and is converted to milliseconds. For example, 2.5 becomes
        // 2500 ms, and the cast truncates any fractional milliseconds. Without it, the default is
        // used, so 3 becomes 3000 ms. The wait does not grow with currentRetryCount.
        return exception.getRetryAfter() != null ? (long) (exception.getRetryAfter() * 1000)
                : exception.getDefaultRetryAfter() * 1000;
    }

}
